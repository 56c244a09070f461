/*
 * Base listener for the general participation event, receiving the experiment and variant names as
 * strings. ABTEventManager calls it for each participation passed to dispatchOnParticipation,
 * including those forwarded after the experiment-specific listener. Override the no-op method to
 * react. Name-based invocation converts both arguments with Runtime.toString before calling it,
 * and other names go to the parent class.
 */
package com.apptimize.events;

/**
 * Apptimize OnParticipationListener callback
 *
 * Use this callback to get notified each time a user participates in an experiment,
 * with the experiment and variant names.
 * 
 */

public class OnParticipationListener extends haxe.lang.HxObject {
	
	public  OnParticipationListener(haxe.lang.EmptyObject empty)
	{
	}
	
	public  OnParticipationListener()
	{
		com.apptimize.events.OnParticipationListener.__hx_ctor_apptimize_events_OnParticipationListener(((com.apptimize.events.OnParticipationListener) (this) ));
	}
	
	
	protected static  void __hx_ctor_apptimize_events_OnParticipationListener(com.apptimize.events.OnParticipationListener instance)
	{
	}
	
	
	/**
	 * When reached through dispatchOnParticipatedInExperiment, these values come from
	 * VariantInfo.getExperimentName and getVariantName.
	 */
	public  void onParticipation(java.lang.String experimentLabel, java.lang.String variantLabel)
	{
	}
	
	
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "onParticipation":
				{
					return new haxe.lang.Closure(this, "onParticipation");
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
				case "onParticipation":
				{
					this.onParticipation(haxe.lang.Runtime.toString(dynargs[0]), haxe.lang.Runtime.toString(dynargs[1]));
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
