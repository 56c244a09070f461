/*
 * Base listener handed a byte array of user results together with a user ID, and the default
 * method does nothing. Name-based lookup and invocation resolve only onResultsProcessed and pass
 * other names to the parent class. Because the method may throw a checked Exception, invocation by
 * name catches any Throwable, converts it with haxe.Exception.thrown and rethrows it unchecked.
 */
package com.apptimize.events;

public class OnResultsProcessedListener extends haxe.lang.HxObject {
	
	public  OnResultsProcessedListener(haxe.lang.EmptyObject empty)
	{
	}
	
	public  OnResultsProcessedListener()
	{
		com.apptimize.events.OnResultsProcessedListener.__hx_ctor_apptimize_events_OnResultsProcessedListener(((com.apptimize.events.OnResultsProcessedListener) (this) ));
	}
	
	
	protected static  void __hx_ctor_apptimize_events_OnResultsProcessedListener(com.apptimize.events.OnResultsProcessedListener instance)
	{
	}
	
	
	public  void onResultsProcessed(byte[] userResultsToSerialize, java.lang.String userID) throws java.lang.Exception
	{
	}
	
	
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "onResultsProcessed":
				{
					return new haxe.lang.Closure(this, "onResultsProcessed");
				}
				
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs)
	{
		try {
			if (field != null)
			{
				switch (field)
				{
					case "onResultsProcessed":
					{
						// The first argument is cast straight to byte[] with no conversion, while
						// the second goes through Runtime.toString.
						this.onResultsProcessed(( (byte[]) (dynargs[0]) ), haxe.lang.Runtime.toString(dynargs[1]));
						return null;
					}
					
					
					default:
					{
						break;
					}
					
				}
			}
			
			return super.__hx_invokeField(field, dynargs);
		}
		catch (java.lang.Throwable e) {
			throw ((java.lang.RuntimeException)(haxe.Exception.thrown(e)));
		}
	}
	
	
}
