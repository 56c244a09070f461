/*
 * Adapter that sync hands to loadObject. It unpacks the (key, object) arguments, forwards them
 * unchanged to the caller's callback when one was given, and returns null.
 */
package com.apptimize.support.persistence;

public class ABTPersistentInterface_sync_77__Fun extends haxe.lang.Function {
	public    ABTPersistentInterface_sync_77__Fun(java.lang.Object callback) {
		super(2, 0);
		this.callback = callback;
	}
	
	
	@Override public   java.lang.Object __hx_invoke2_o(double __fn_float1, java.lang.Object __fn_dyn1, double __fn_float2, java.lang.Object __fn_dyn2) {
		// A dyn argument equal to Runtime.undefined means the value was passed in the matching
		// double slot.
		java.lang.Object object = (( (__fn_dyn2 == haxe.lang.Runtime.undefined) ) ? (((java.lang.Object) (__fn_float2) )) : (__fn_dyn2));
		java.lang.String key = (( (__fn_dyn1 == haxe.lang.Runtime.undefined) ) ? (haxe.lang.Runtime.toString(((java.lang.Object) (__fn_float1) ))) : (haxe.lang.Runtime.toString(__fn_dyn1)));
		if ((this.callback != null)) {
			((haxe.lang.Function) (this.callback) ).__hx_invoke2_o(0.0, key, 0.0, object);
		}
		
		return null;
	}
	
	
	public   java.lang.Object callback;
	
}
