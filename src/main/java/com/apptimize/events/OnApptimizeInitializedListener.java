/*
 * Base listener for the initialization event: applications subclass it and override the no-op
 * method, which ABTEventManager.dispatchOnApptimizeInitialized calls once the listener is
 * registered. The two overrides let the object be used by member name at run time; they resolve
 * that one name here and pass any other name to the parent class.
 */
package com.apptimize.events;

/**
 * Apptimize OnApptimizeInitializedListener
 *
 * A callback that Apptimize will call when it has been initialized.
 *
 * To remove the callback, set your OnApptimizeInitializedCallback to null.
 * 
 */

public class OnApptimizeInitializedListener extends haxe.lang.HxObject {
	
	public  OnApptimizeInitializedListener(haxe.lang.EmptyObject empty)
	{
	}
	
	public  OnApptimizeInitializedListener()
	{
		com.apptimize.events.OnApptimizeInitializedListener.__hx_ctor_apptimize_events_OnApptimizeInitializedListener(((com.apptimize.events.OnApptimizeInitializedListener) (this) ));
	}
	
	
	protected static  void __hx_ctor_apptimize_events_OnApptimizeInitializedListener(com.apptimize.events.OnApptimizeInitializedListener instance)
	{
	}
	
	
	/**
	 * Does nothing by default, so dispatching to a listener that was not overridden has no effect.
	 */
	public  void onApptimizeInitialized()
	{
	}
	
	
	/**
	 * A matching name yields a Closure bound to this object and the method name, not the result of
	 * calling the method.
	 */
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "onApptimizeInitialized":
				{
					return new haxe.lang.Closure(this, "onApptimizeInitialized");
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
				case "onApptimizeInitialized":
				{
					this.onApptimizeInitialized();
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
