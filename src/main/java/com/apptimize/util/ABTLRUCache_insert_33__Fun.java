/*
 * Holds one evicted cache value and a callback so that a dispatcher can later run the callback
 * with that value as its only argument, returning null.
 */
package com.apptimize.util;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class ABTLRUCache_insert_33__Fun<T> extends haxe.lang.Function
{
	public  ABTLRUCache_insert_33__Fun(java.lang.Object value, haxe.lang.Function callback)
	{
		super(0, 0);
		this.value = value;
		this.callback = callback;
	}
	
	
	public  java.lang.Object value;
	
	public  haxe.lang.Function callback;
	
	@Override public java.lang.Object __hx_invoke0_o()
	{
		this.callback.__hx_invoke1_o(0.0, this.value);
		return null;
	}
	
	
}
