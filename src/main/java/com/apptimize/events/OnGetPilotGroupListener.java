/*
 * Base listener asked for pilot group assignments: given a current value, a type and a time in
 * seconds, an override returns a list of group names, while the default returns null. Name-based
 * lookup resolves only that method and delegates other names to the parent class. Invocation by
 * name converts the arguments, then wraps any Throwable through haxe.Exception.thrown and rethrows
 * the result as a RuntimeException.
 */
package com.apptimize.events;

/**
 * Apptimize OnGetPilotGroupListener
 *
 * A callback that Apptimize will call when it needs to make a decision regarding
 * pilot group assignment.
 * 
 */

public class OnGetPilotGroupListener extends haxe.lang.HxObject {
	
	public  OnGetPilotGroupListener(haxe.lang.EmptyObject empty)
	{
	}
	
	public  OnGetPilotGroupListener()
	{
		com.apptimize.events.OnGetPilotGroupListener.__hx_ctor_apptimize_events_OnGetPilotGroupListener(((com.apptimize.events.OnGetPilotGroupListener) (this) ));
	}
	
	
	protected static  void __hx_ctor_apptimize_events_OnGetPilotGroupListener(com.apptimize.events.OnGetPilotGroupListener instance)
	{
	}
	
	
	/**
	 * When not overridden this returns null rather than an empty list.
	 */
	public  java.util.List<java.lang.String> onGetPilotGroups(java.lang.String currentValue, java.lang.String type, int timestampSeconds) throws java.lang.Exception
	{
		return null;
	}
	
	
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "onGetPilotGroups":
				{
					return new haxe.lang.Closure(this, "onGetPilotGroups");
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
		// onGetPilotGroups may throw a checked Exception, which cannot escape this override's
		// signature, so every Throwable is passed to haxe.Exception.thrown and its result is
		// rethrown unchecked.
		try {
			if (field != null)
			{
				switch (field)
				{
					case "onGetPilotGroups":
					{
						// The first two arguments go through Runtime.toString and the third
						// through Runtime.toInt before the call, and the returned list is passed
						// back unchanged.
						return this.onGetPilotGroups(haxe.lang.Runtime.toString(dynargs[0]), haxe.lang.Runtime.toString(dynargs[1]), haxe.lang.Runtime.toInt(dynargs[2]));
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
