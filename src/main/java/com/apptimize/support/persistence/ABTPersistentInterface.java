/*
 * Base storage contract. save and load throw unless a subclass overrides them, and saveObject,
 * loadObject and sync are built on top of those two. saveObject serializes a value plus the SDK
 * version string with haxe.Serializer and stores the text. loadObject fetches that text and turns
 * it back into an object through a helper function, and sync is a loadObject whose result is
 * forwarded to the caller's callback. __hx_getField and __hx_invokeField let dynamic code look up
 * and call these methods by name.
 */
package com.apptimize.support.persistence;

import haxe.lang.HxObject;

public class ABTPersistentInterface extends HxObject {
	public    ABTPersistentInterface(haxe.lang.EmptyObject empty) {
	}
	
	
	public    ABTPersistentInterface() {
		com.apptimize.support.persistence.ABTPersistentInterface.__hx_ctor_apptimize_support_persistence_ABTPersistentInterface(this);
	}
	
	
	protected static   void __hx_ctor_apptimize_support_persistence_ABTPersistentInterface(com.apptimize.support.persistence.ABTPersistentInterface self) {
	}
	
	
	/**
	 * Applies its defaults and then throws, so saveObject works only on a subclass that overrides
	 * this method.
	 */
	public     void save(java.lang.String key, java.lang.String value, java.lang.Object persistLevel, java.lang.Object postToSubmitQueue) {
		boolean postToSubmitQueueBool = (( (haxe.lang.Runtime.eq(postToSubmitQueue, null)) ) ? (false) : (haxe.lang.Runtime.toBool(((java.lang.Boolean) (postToSubmitQueue) ))));
		int saveToLevel = (( (haxe.lang.Runtime.eq(persistLevel, null)) ) ? (0) : (haxe.lang.Runtime.toInt(persistLevel)));
		throw ((java.lang.RuntimeException) (haxe.Exception.thrown("ABTPersistentInterface.save not implemented")) );
	}
	
	
	public     java.lang.String load(java.lang.String key, java.lang.Object persistLevel, java.lang.Object callback) {
		int loadFromLevel = (( (haxe.lang.Runtime.eq(persistLevel, null)) ) ? (0) : (haxe.lang.Runtime.toInt(persistLevel)));
		throw ((java.lang.RuntimeException) (haxe.Exception.thrown("ABTPersistentInterface.load not implemented")) );
	}
	
	
	/**
	 * Defaults a null level to 2 (ALL_LATENCY) and does nothing else in this base class.
	 */
	public     void clear(java.lang.Object persistLevel) {
		int clearLevel = (( (haxe.lang.Runtime.eq(persistLevel, null)) ) ? (2) : (haxe.lang.Runtime.toInt(persistLevel)));
	}
	
	
	/**
	 * Serializes two values into one string: first the object, then the SDK version. The
	 * loadObject helper unserializes only the first value, so the version travels with the data
	 * but is not read back there.
	 */
	public     void saveObject(java.lang.String key, java.lang.Object value, java.lang.Object persistLevel, java.lang.Object postToSubmitQueue) {
		boolean postToSubmitQueueBool = (( (haxe.lang.Runtime.eq(postToSubmitQueue, null)) ) ? (false) : (haxe.lang.Runtime.toBool(((java.lang.Boolean) (postToSubmitQueue) ))));
		int saveToLevel = (( (haxe.lang.Runtime.eq(persistLevel, null)) ) ? (0) : (haxe.lang.Runtime.toInt(persistLevel)));
		haxe.Serializer s = new haxe.Serializer();
		s.serialize(value);
		s.serialize(com.apptimize.Apptimize.getApptimizeSDKVersion());
		this.save(key, s.toString(), saveToLevel, postToSubmitQueueBool);
	}
	
	
	/**
	 * With a callback, load receives handleLoad; this method returns load's own return value, and
	 * the unserialized object reaches the callback. Without a callback, load runs with null, and
	 * its returned string goes straight into handleLoad, whose decoded object is returned.
	 */
	public     java.lang.Object loadObject(java.lang.String key, java.lang.Object persistLevel, java.lang.Object callback) {
		int loadFromLevel = (( (haxe.lang.Runtime.eq(persistLevel, null)) ) ? (0) : (haxe.lang.Runtime.toInt(persistLevel)));
		// One-element box that handleLoad writes the decoded object into.
		java.lang.Object[] object = new java.lang.Object[]{null};
		haxe.lang.Function handleLoad = ((haxe.lang.Function) (new com.apptimize.support.persistence.ABTPersistentInterface_loadObject_41__Fun(object, callback, this)) );
		if ((callback != null)) {
			return this.load(key, loadFromLevel, handleLoad);
		}
		else {
			return handleLoad.__hx_invoke2_o(0.0, key, 0.0, this.load(key, loadFromLevel, callback));
		}
		
	}
	
	
	/**
	 * onLoad is never null, so loadObject always takes its callback branch here, even when the
	 * caller's callback is null.
	 */
	public     void sync(java.lang.String key, int loadFromLevel, int saveToLevel, java.lang.Object callback) {
		haxe.lang.Function onLoad = ((haxe.lang.Function) (new com.apptimize.support.persistence.ABTPersistentInterface_sync_77__Fun(callback)) );
		this.loadObject(key, loadFromLevel, onLoad);
	}
	
	
	/**
	 * Checked by the loadObject helper before it calls didUnserialize on a freshly decoded object.
	 */
	public     boolean hasDidUnserialize(java.lang.Object object) {
		return haxe.root.Reflect.hasField(object, "didUnserialize");
	}
	
	
	/**
	 * Returns a Closure bound to this for each method name handled here. Null or unknown names are
	 * deferred to the superclass.
	 */
	@Override public   java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		{
			if (field == null) {
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
			switch (field) {
				case "clear":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), "clear")) );
				}
				
				
				case "hasDidUnserialize":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), "hasDidUnserialize")) );
				}
				
				
				case "load":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), "load")) );
				}
				
				
				case "loadObject":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), "loadObject")) );
				}
				
				
				case "save":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), "save")) );
				}
				
				
				case "saveObject":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), "saveObject")) );
				}
				
				
				case "sync":
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), "sync")) );
				}
				
				
				default:
				{
					return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Missing trailing arguments become null, but leading ones are read directly. So sync needs at
	 * least three entries, save and saveObject need two, and load, loadObject and
	 * hasDidUnserialize need one. The void methods break out and return null.
	 */
	@Override public   java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs) {
		{
			if (field == null) {
				return super.__hx_invokeField(field, dynargs);
			}
			
			switch (field) {
				case "clear":
				{
					this.clear(( ((dynargs.length == 0)) ) ? (null) : (dynargs[0]));
					break;
				}
				
				
				case "hasDidUnserialize":
				{
					return this.hasDidUnserialize(dynargs[0]);
				}
				
				
				case "load":
				{
					return this.load(haxe.lang.Runtime.toString(dynargs[0]), ( ((dynargs.length <= 1)) ) ? (null) : (dynargs[1]), ( ((dynargs.length <= 2)) ) ? (null) : (dynargs[2]));
				}
				
				
				case "loadObject":
				{
					return this.loadObject(haxe.lang.Runtime.toString(dynargs[0]), ( ((dynargs.length <= 1)) ) ? (null) : (dynargs[1]), ( ((dynargs.length <= 2)) ) ? (null) : (dynargs[2]));
				}
				
				
				case "save":
				{
					this.save(haxe.lang.Runtime.toString(dynargs[0]), haxe.lang.Runtime.toString(dynargs[1]), ( ((dynargs.length <= 2)) ) ? (null) : (dynargs[2]), ( ((dynargs.length <= 3)) ) ? (null) : (dynargs[3]));
					break;
				}
				
				
				case "saveObject":
				{
					this.saveObject(haxe.lang.Runtime.toString(dynargs[0]), dynargs[1], ( ((dynargs.length <= 2)) ) ? (null) : (dynargs[2]), ( ((dynargs.length <= 3)) ) ? (null) : (dynargs[3]));
					break;
				}
				
				
				case "sync":
				{
					this.sync(haxe.lang.Runtime.toString(dynargs[0]), haxe.lang.Runtime.toInt(dynargs[1]), haxe.lang.Runtime.toInt(dynargs[2]), ( ((dynargs.length <= 3)) ) ? (null) : (dynargs[3]));
					break;
				}
				
				
				default:
				{
					return super.__hx_invokeField(field, dynargs);
				}
				
			}
			
		}
		
		return null;
	}
	
	
}
