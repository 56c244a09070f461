/*
 * Base listener told each time the user participates in an experiment, with the VariantInfo and a
 * flag for whether this is the first participation. ABTEventManager calls it before the general
 * participation listener. The default method does nothing. Name-based lookup and invocation
 * resolve only that method and delegate other names to the parent class.
 */
package com.apptimize.events;

public class OnParticipatedInExperimentListener extends haxe.lang.HxObject {
	
	public  OnParticipatedInExperimentListener(haxe.lang.EmptyObject empty)
	{
	}
	
	public  OnParticipatedInExperimentListener()
	{
		com.apptimize.events.OnParticipatedInExperimentListener.__hx_ctor_apptimize_events_OnParticipatedInExperimentListener(((com.apptimize.events.OnParticipatedInExperimentListener) (this) ));
	}
	
	
	protected static  void __hx_ctor_apptimize_events_OnParticipatedInExperimentListener(com.apptimize.events.OnParticipatedInExperimentListener instance)
	{
	}
	
	
	public  void onParticipatedInExperiment(com.apptimize.VariantInfo variantInfo, boolean isFirstTime)
	{
	}
	
	
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "onParticipatedInExperiment":
				{
					return new haxe.lang.Closure(this, "onParticipatedInExperiment");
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
		if (field != null)
		{
			switch (field)
			{
				case "onParticipatedInExperiment":
				{
					// The second argument is cast to Boolean before Runtime.toBool turns it into a
					// primitive flag, so a value of another type fails with ClassCastException.
					this.onParticipatedInExperiment(( ((com.apptimize.VariantInfo) (dynargs[0]) ) ), haxe.lang.Runtime.toBool(( (java.lang.Boolean) (dynargs[1]) )));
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
	
	
}
