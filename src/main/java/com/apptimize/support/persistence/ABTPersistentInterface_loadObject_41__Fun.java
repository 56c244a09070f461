/*
 * Completion step for loadObject. Given (key, data), it unserializes the stored text into an
 * object and, when that object has a didUnserialize field, calls it. It then hands (key, object)
 * to the caller's callback if there is one. The decoded object is also written into the
 * one-element array shared with the loadObject call and returned.
 */
package com.apptimize.support.persistence;

public class ABTPersistentInterface_loadObject_41__Fun extends haxe.lang.Function {
	public    ABTPersistentInterface_loadObject_41__Fun(java.lang.Object[] result, java.lang.Object callback, com.apptimize.support.persistence.ABTPersistentInterface gthis) {
		super(2, 0);
		this.result = result;
		this.callback = callback;
		this._gthis = gthis;
	}
	
	
	@Override public   java.lang.Object __hx_invoke2_o(double __fn_float1, java.lang.Object __fn_dyn1, double __fn_float2, java.lang.Object __fn_dyn2) {
		java.lang.String data = haxe.lang.Runtime.toString(( (__fn_dyn2 == haxe.lang.Runtime.undefined) ) ? (((java.lang.Object) (__fn_float2) )) : (__fn_dyn2));
		java.lang.String key = haxe.lang.Runtime.toString(( (__fn_dyn1 == haxe.lang.Runtime.undefined) ) ? (((java.lang.Object) (__fn_float1) )) : (__fn_dyn1));
		// Null data skips decoding entirely, and the callback still receives (key, null).
		if ((data != null)) {
			try {
				haxe.Unserializer s = new haxe.Unserializer(haxe.lang.Runtime.toString(data));
				this.result[0] = s.unserialize();
				if (((this.result[0] != null) && this._gthis.hasDidUnserialize(this.result[0]))) {
					haxe.lang.Runtime.callField(this.result[0], "didUnserialize", null);
				}
				
			}
			catch (java.lang.Throwable ex) {
				// A decoding error is logged and swallowed, leaving result null. If the error
				// comes from didUnserialize instead, result already holds the decoded object,
				// which is still passed on and returned.
				haxe.NativeStackTrace.exception.set(ex);
				java.lang.Object e = haxe.Exception.caught(ex).unwrap();
				com.apptimize.ABTLogger.e((("Error deserializing \"" + key) + "\" from persistent storage. Error: ") + haxe.root.Std.string(e), new haxe.lang.DynamicObject(new java.lang.String [] {"className", "fileName", "methodName"}, new java.lang.Object [] {"com.apptimize.support.persistence.ABTPersistentInterface", "src/apptimize/support/persistence/ABTPersistence.hx", "loadObject"}, new java.lang.String [] {"lineNumber"}, new double[] {50.0}));
			}
			
			if ((this.callback != null)) {
				((haxe.lang.Function) (this.callback) ).__hx_invoke2_o(0.0, key, 0.0, this.result[0]);
			}
			
			return this.result[0];
		}
		
		if ((this.callback != null)) {
			((haxe.lang.Function) (this.callback) ).__hx_invoke2_o(0.0, key, 0.0, null);
		}
		
		return this.result[0];
	}
	
	
	public   java.lang.Object[] result;
	
	public   java.lang.Object callback;
	
	public   com.apptimize.support.persistence.ABTPersistentInterface _gthis;
	
}
