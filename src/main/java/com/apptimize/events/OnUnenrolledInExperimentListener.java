package com.apptimize.events;

/**
 * Apptimize OnUnenrolledInExperimentCallback
 *
 * A callback that Apptimize will call when a user is unenrolled from an experiment.
 * 
 * The params include the VariantInfo associated with the unenrollment as well as the reason as to why the user
 * was unenrolled from the experiment.
 */
public class OnUnenrolledInExperimentListener extends haxe.lang.HxObject {
	
	public  OnUnenrolledInExperimentListener(haxe.lang.EmptyObject empty)
	{
	}
	
	public  OnUnenrolledInExperimentListener()
	{
		com.apptimize.events.OnUnenrolledInExperimentListener.__hx_ctor_apptimize_events_OnUnenrolledInExperimentListener(((com.apptimize.events.OnUnenrolledInExperimentListener) (this) ));
	}
	
	
	protected static  void __hx_ctor_apptimize_events_OnUnenrolledInExperimentListener(com.apptimize.events.OnUnenrolledInExperimentListener instance)
	{
	}
	
	
	/**
	 * Does nothing by default; it receives the variant left and the reason for leaving it.
	 */
	public  void onUnenrolledInExperiment(com.apptimize.VariantInfo variantInfo, com.apptimize.events.ApptimizeUnenrollmentReason reason)
	{
	}
	
	
	/**
	 * Returns the method as a closure for dynamic lookups by name; any other name goes to the
	 * parent class.
	 */
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "onUnenrolledInExperiment":
				{
					return new haxe.lang.Closure(this, "onUnenrolledInExperiment");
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
				case "onUnenrolledInExperiment":
				{
					// Both arguments are plain casts, so dynargs[1] must already be an
					// ApptimizeUnenrollmentReason value and is not parsed from a string.
					this.onUnenrolledInExperiment(( ((com.apptimize.VariantInfo) (dynargs[0]) ) ), ( (com.apptimize.events.ApptimizeUnenrollmentReason) (dynargs[1]) ));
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
