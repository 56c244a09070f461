/*
 * Completion counter for loadFromHighLatency. Each sync report removes its key from the shared
 * list copy, and the outer callback runs with no arguments whenever that list is left empty.
 */
package com.apptimize.support.persistence;

public class ABTPersistence_loadFromHighLatency_170__Fun extends haxe.lang.Function {
	public    ABTPersistence_loadFromHighLatency_170__Fun(haxe.root.Array<java.lang.String> syncedKeys, java.lang.Object callback) {
		super(2, 0);
		this.syncedKeys = syncedKeys;
		this.callback = callback;
	}
	
	
	/**
	 * A report for a key already removed changes nothing. However, any report arriving after the
	 * list is empty triggers callback again.
	 */
	@Override public   java.lang.Object __hx_invoke2_o(double __fn_float1, java.lang.Object __fn_dyn1, double __fn_float2, java.lang.Object __fn_dyn2) {
		java.lang.Object object = (( (__fn_dyn2 == haxe.lang.Runtime.undefined) ) ? (((java.lang.Object) (__fn_float2) )) : (__fn_dyn2));
		java.lang.String key = (( (__fn_dyn1 == haxe.lang.Runtime.undefined) ) ? (haxe.lang.Runtime.toString(((java.lang.Object) (__fn_float1) ))) : (haxe.lang.Runtime.toString(__fn_dyn1)));
		this.syncedKeys.remove(key);
		if ((this.syncedKeys.length == 0)) {
			((haxe.lang.Function) (this.callback) ).__hx_invoke0_o();
		}
		
		return null;
	}
	
	
	public   haxe.root.Array<java.lang.String> syncedKeys;
	
	public   java.lang.Object callback;
	
}
