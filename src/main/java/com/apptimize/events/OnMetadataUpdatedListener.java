/*
 * Base listener for metadata updates: applications subclass it and override the no-op method,
 * which ABTEventManager.dispatchOnMetadataUpdated calls when a listener is registered. Name-based
 * lookup returns a Closure for that method and name-based invocation calls it, while any other
 * name falls through to the parent class.
 */
package com.apptimize.events;

/**
 * Apptimize OnMetadataUpdatedListener
 *
 * A callback that Apptimize will call when metadata has been updated.
 *
 * To remove the callback, set your OnMetadataUpdatedListener to null.
 * 
 */

public class OnMetadataUpdatedListener extends haxe.lang.HxObject {
	
	public  OnMetadataUpdatedListener(haxe.lang.EmptyObject empty)
	{
	}
	
	public  OnMetadataUpdatedListener()
	{
		com.apptimize.events.OnMetadataUpdatedListener.__hx_ctor_apptimize_events_OnMetadataUpdatedListener(((com.apptimize.events.OnMetadataUpdatedListener) (this) ));
	}
	
	
	protected static  void __hx_ctor_apptimize_events_OnMetadataUpdatedListener(com.apptimize.events.OnMetadataUpdatedListener instance)
	{
	}
	
	
	/**
	 * Does nothing by default and takes no arguments, so dispatch carries no data about the
	 * update.
	 */
	public  void onMetadataUpdated()
	{
	}
	
	
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "onMetadataUpdated":
				{
					return new haxe.lang.Closure(this, "onMetadataUpdated");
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
	 * dynargs is not read for this method, and a matching call always returns null.
	 */
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs)
	{
		if (field != null)
		{
			switch (field)
			{
				case "onMetadataUpdated":
				{
					this.onMetadataUpdated();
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
