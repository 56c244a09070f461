/*
 * Base listener for enrollment in an experiment, receiving the VariantInfo of the assigned
 * variant; subclasses override the no-op method to react. Name-based lookup and invocation resolve
 * only that method here, and every other name is handled by the parent class.
 */
package com.apptimize.events;

/**
 * Apptimize OnEnrolledInExperimentListener
 *
 * A callback that Apptimize will call when a user is enrolled in an experiment.
 * 
 */
public class OnEnrolledInExperimentListener extends haxe.lang.HxObject {
	
	public  OnEnrolledInExperimentListener(haxe.lang.EmptyObject empty)
	{
	}
	
	public  OnEnrolledInExperimentListener()
	{
		com.apptimize.events.OnEnrolledInExperimentListener.__hx_ctor_apptimize_events_OnEnrolledInExperimentListener(((com.apptimize.events.OnEnrolledInExperimentListener) (this) ));
	}
	
	
	protected static  void __hx_ctor_apptimize_events_OnEnrolledInExperimentListener(com.apptimize.events.OnEnrolledInExperimentListener instance)
	{
	}
	
	
	/**
	 * The default body ignores variantInfo, so an override does not need to call super.
	 */
	public  void onEnrolledInExperiment(com.apptimize.VariantInfo variantInfo)
	{
	}
	
	
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "onEnrolledInExperiment":
				{
					return new haxe.lang.Closure(this, "onEnrolledInExperiment");
				}
				
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * dynargs[0] is cast to VariantInfo, so an element of another type throws ClassCastException,
	 * while a null element passes through as null. A matching call returns null because the method
	 * is void.
	 */
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs)
	{
		if (field != null)
		{
			switch (field)
			{
				case "onEnrolledInExperiment":
				{
					this.onEnrolledInExperiment(( ((com.apptimize.VariantInfo) (dynargs[0]) ) ));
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
