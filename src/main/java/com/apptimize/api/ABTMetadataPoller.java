/*
 * Runs one shared timer that keeps refreshing Apptimize metadata, with all state held in static
 * volatile fields. startPolling reads the threading flag and both intervals from
 * ABTConfigProperties on every call. It then stops any running timer and picks the foreground or
 * background interval. If that interval is positive, it starts a new ABTTimer whose run closure
 * calls Apptimize.updateApptimizeMetadataOnce. stopPolling tears the timer down and clears
 * _isPolling. _startMetadataTimer and _stopMetadataTimer are the only code shown that replaces or
 * clears _metadataTimer.
 */
package com.apptimize.api;

import com.apptimize.ABTLogger;
import com.apptimize.Apptimize;
import com.apptimize.support.properties.ABTConfigProperties;
import com.apptimize.util.ABTTimer;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

public class ABTMetadataPoller extends HxObject
{
	public ABTMetadataPoller(EmptyObject empty)
	{
	}
	
	
	public ABTMetadataPoller()
	{
		ABTMetadataPoller.__hx_ctor_apptimize_api_ABTMetadataPoller(this);
	}
	
	
	protected static void __hx_ctor_apptimize_api_ABTMetadataPoller(ABTMetadataPoller poller)
	{
	}
	
	
	public static volatile ABTTimer _metadataTimer;
	
	public static volatile int _interval;
	
	public static volatile int _backgroundInterval;
	
	public static volatile boolean _isPolling;
	
	public static volatile boolean _isThreadingEnabled;
	
	public static boolean isPolling()
	{
		return ABTMetadataPoller._isPolling;
	}
	
	
	public static void stopPolling()
	{
		ABTMetadataPoller._stopMetadataTimer();
		ABTMetadataPoller._isPolling = false;
	}
	
	
	public static void startPolling(java.lang.Object foreground)
	{
		// A missing argument is treated as running in the foreground
		boolean isForeground = ( haxe.lang.Runtime.eq(foreground, null) ? true : haxe.lang.Runtime.toBool((Boolean) foreground) );
		// Config is re-read on each start, so calling startPolling again picks up changed property
		// values.
		ABTMetadataPoller._isThreadingEnabled = haxe.lang.Runtime.toBool((Boolean) ABTConfigProperties.sharedInstance().valueForProperty(ABTConfigProperties.THREADING_ENABLED_KEY));
		ABTMetadataPoller._interval = haxe.lang.Runtime.toInt(ABTConfigProperties.sharedInstance().valueForProperty(ABTConfigProperties.METADATA_POLLING_INTERVAL_MS_KEY));
		ABTMetadataPoller._backgroundInterval = haxe.lang.Runtime.toInt(ABTConfigProperties.sharedInstance().valueForProperty(ABTConfigProperties.METADATA_POLLING_BACKGROUND_INTERVAL_MS_KEY));
		// The old timer is stopped before the interval check, so a call that ends in the early
		// return also leaves no timer running. For example, moving to the background with a
		// background interval of 0 stops polling entirely.
		ABTMetadataPoller._stopMetadataTimer();
		int interval = ABTMetadataPoller._interval;
		if ( ! (isForeground) ) 
		{
			interval = ABTMetadataPoller._backgroundInterval;
		}
		
		// A non-positive interval disables polling
		if ( ( interval <= 0 ) ) 
		{
			ABTMetadataPoller._isPolling = false;
			return ;
		}
		
		// The DynamicObject gives the logger the class, file, method and line of the call site.
		ABTLogger.v(( "Metadata update interval set to " + interval + " milliseconds." ), new DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.api.ABTMetadataPoller", "src/apptimize/api/ABTMetadataPoller.hx", "startPolling"}, new java.lang.String[]{"lineNumber"}, new double[]{52.0}));
		ABTMetadataPoller._startMetadataTimer(interval);
		// Set only after a timer was started; the early return above clears it.
		ABTMetadataPoller._isPolling = true;
	}
	
	
	public static void _stopMetadataTimer()
	{
		if ( ! (( (haxe.lang.Runtime.eq(ABTMetadataPoller._metadataTimer, null)) )) ) 
		{
			ABTMetadataPoller._metadataTimer.stop();
			ABTMetadataPoller._metadataTimer = null;
		}
		
	}
	
	
	public static void _startMetadataTimer(int interval)
	{
		// The method stops a live timer itself, so calling it directly never leaves two timers in
		// _metadataTimer's place.
		if ( ! (( (haxe.lang.Runtime.eq(ABTMetadataPoller._metadataTimer, null)) )) ) 
		{
			ABTMetadataPoller._stopMetadataTimer();
		}
		
		ABTMetadataPoller._metadataTimer = new ABTTimer(interval);
		// The timer is only given a reference to the static Apptimize method by name, and it is
		// resolved when run is invoked.
		ABTMetadataPoller._metadataTimer.run = new Closure(Apptimize.class, "updateApptimizeMetadataOnce");
	}
	
	
}
