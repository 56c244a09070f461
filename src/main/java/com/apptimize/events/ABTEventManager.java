/*
 * Holds one application-supplied listener per event kind in static fields and forwards each
 * dispatch call to it, so this state is shared across the whole process rather than kept per
 * instance. Each setter replaces any earlier listener for its event, and passing null clears it,
 * after which the matching dispatch does nothing. A participation in an experiment goes to two
 * listeners: the experiment-specific one first, then the general participation one, which gets the
 * experiment and variant names read from the VariantInfo.
 */
package com.apptimize.events;

public class ABTEventManager extends haxe.lang.HxObject  {
	
	/**
	 * These fields are static, so every caller sees the same listener, and a null value means
	 * nobody is notified of that event.
	 */
	public static  OnParticipationListener _onParticipationCallback;
	public static  OnMetadataUpdatedListener _onMetadataUpdatedCallback;
	public static  OnParticipatedInExperimentListener _onParticipatedInExperimentCallback;
	public static  OnApptimizeInitializedListener _onApptimizeInitializedCallback;
	
	/**
	 * This constructor skips the shared initialization routine, which only the no-argument
	 * constructor runs; that routine is empty here.
	 */
	public  ABTEventManager(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public  ABTEventManager()
	{
		com.apptimize.events.ABTEventManager.__hx_ctor_apptimize_events_ABTEventManager(((com.apptimize.events.ABTEventManager) (this) ));
	}
	
	
	protected static  void __hx_ctor_apptimize_events_ABTEventManager(com.apptimize.events.ABTEventManager instance)
	{
	}
	
	
	public static  void setOnMetadataUpdatedCallback(com.apptimize.events.OnMetadataUpdatedListener callback)
	{
		com.apptimize.events.ABTEventManager._onMetadataUpdatedCallback = callback;
	}
	
	
	public static  void dispatchOnMetadataUpdated()
	{
		if (( com.apptimize.events.ABTEventManager._onMetadataUpdatedCallback != null )) 
		{
			com.apptimize.events.ABTEventManager._onMetadataUpdatedCallback.onMetadataUpdated();
		}
	}
	
	
	public static  void setOnParticipationCallback(com.apptimize.events.OnParticipationListener callback)
	{
		com.apptimize.events.ABTEventManager._onParticipationCallback = callback;
	}
	
	
	public static  void dispatchOnParticipation(java.lang.String experimentName, java.lang.String variantName)
	{
		if (( com.apptimize.events.ABTEventManager._onParticipationCallback != null )) 
		{
			com.apptimize.events.ABTEventManager._onParticipationCallback.onParticipation(experimentName, variantName);
		}
	}
	
	
	public static  void setOnParticipatedInExperimentCallback(com.apptimize.events.OnParticipatedInExperimentListener callback)
	{
		com.apptimize.events.ABTEventManager._onParticipatedInExperimentCallback = callback;
	}
	
	
	/**
	 * variantInfo must be non-null, because its experiment and variant names are read for the
	 * general dispatch even when no listener is set. If the first listener throws, the general
	 * listener is never called.
	 */
	public static  void dispatchOnParticipatedInExperiment(com.apptimize.VariantInfo variantInfo, boolean isFirstTime)
	{
		if (( com.apptimize.events.ABTEventManager._onParticipatedInExperimentCallback != null )) 
		{
			com.apptimize.events.ABTEventManager._onParticipatedInExperimentCallback.onParticipatedInExperiment(variantInfo, isFirstTime);
		}
		
		// Every participation also reaches the general participation callback
		com.apptimize.events.ABTEventManager.dispatchOnParticipation(variantInfo.getExperimentName(), variantInfo.getVariantName());
	}
	
	
	public static  void setOnApptimizeInitializedCallback(com.apptimize.events.OnApptimizeInitializedListener callback)
	{
		com.apptimize.events.ABTEventManager._onApptimizeInitializedCallback = callback;
	}
	
	
	public static  void dispatchOnApptimizeInitialized()
	{
		if (( com.apptimize.events.ABTEventManager._onApptimizeInitializedCallback != null )) 
		{
			com.apptimize.events.ABTEventManager._onApptimizeInitializedCallback.onApptimizeInitialized();
		}
	}
	
	
}
