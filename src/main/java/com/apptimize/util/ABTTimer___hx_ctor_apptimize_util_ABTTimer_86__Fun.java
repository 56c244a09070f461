/*
 * Takes no arguments, does nothing and returns null. __hx_current caches a single instance that
 * timers share as their default run.
 */
package com.apptimize.util;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class ABTTimer___hx_ctor_apptimize_util_ABTTimer_86__Fun extends haxe.lang.Function
{
	public  ABTTimer___hx_ctor_apptimize_util_ABTTimer_86__Fun()
	{
		super(0, 0);
	}
	
	
	public static ABTTimer___hx_ctor_apptimize_util_ABTTimer_86__Fun __hx_current;
	
	@Override public java.lang.Object __hx_invoke0_o()
	{
		return null;
	}
	
	
}
