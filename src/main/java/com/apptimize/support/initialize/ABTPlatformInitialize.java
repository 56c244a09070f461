/*
 * Starts and stops the SDK's platform services. initialize records the SDK version, reads the
 * threading setting, starts metadata polling and then may register a JVM shutdown hook.
 * shutdownPlatform unregisters that hook and stops polling. The hook is a ShutdownThread kept in
 * the shared _shutdownHook field, so both paths see the same instance.
 */
package com.apptimize.support.initialize;

import com.apptimize.ABTLogger;
import com.apptimize.Apptimize;
import com.apptimize.api.ABTMetadataPoller;
import com.apptimize.support.persistence.ABTPersistence;
import com.apptimize.support.properties.ABTConfigProperties;

import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

public class ABTPlatformInitialize extends HxObject
{
	public ABTPlatformInitialize(EmptyObject empty)
	{
	}
	
	public ABTPlatformInitialize()
	{
		__hx_ctor_apptimize_support_initialize_ABTPlatformInitialize(this);
	}
	
	protected static void __hx_ctor_apptimize_support_initialize_ABTPlatformInitialize(ABTPlatformInitialize platform)
	{
	}
	
	
	/**
	 * Set by initialize from the threading configuration property and passed on to hookShutdown.
	 */
	public static boolean _isThreadingEnabled;
	
	/**
	 * Volatile so that a hook registered on one thread is visible to shutdownPlatform running on
	 * another, including the hook thread itself.
	 */
	public static volatile Object _shutdownHook;
	
	public static  void  initialize() {
		ABTPersistence.saveString(ABTPersistence.kApptimizeVersionKey, Apptimize.getApptimizeSDKVersion(), null, null);
		// The property value is cast to Boolean, so a configured value of another type throws
		// ClassCastException here.
		ABTPlatformInitialize._isThreadingEnabled = haxe.lang.Runtime.toBool((Boolean) ABTConfigProperties.sharedInstance().valueForProperty(ABTConfigProperties.THREADING_ENABLED_KEY));
		ABTMetadataPoller.startPolling(null);
		ABTPlatformInitialize.hookShutdown(ABTPlatformInitialize._isThreadingEnabled);
	}
	
	
	public static  void  hookShutdown(boolean isThreadingEnabled) {
		// A hook is registered only when both the automatic-shutdown-hook property and threading
		// are enabled; with threading off this returns without logging anything.
		if (! haxe.lang.Runtime.toBool((Boolean) ABTConfigProperties.sharedInstance().valueForProperty(ABTConfigProperties.AUTOMATIC_SHUTDOWN_HOOK)) ) {
			ABTLogger.v("Process exits will not be handled to persist Apptimize library state across server restarts.", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.apptimize.support.initialize.ABTPlatformInitialize", "src/apptimize/support/initialize/ABTPlatformInitialize.hx", "hookShutdown"}, new String[]{"lineNumber"}, new double[]{119.0}));
			return;
		}
		
		if (isThreadingEnabled) {
			ABTPlatformInitialize._shutdownHook = new ShutdownThread();
			java.lang.Runtime.getRuntime().addShutdownHook(((Thread) (Object) ABTPlatformInitialize._shutdownHook ));
		}
		
	}
	
	
	/**
	 * Unregisters the hook so ShutdownThread no longer runs at process exit. Clearing the field
	 * makes repeated calls skip this step. The hook itself, running at exit, is not removed:
	 * Runtime.removeShutdownHook throws IllegalStateException once the JVM has begun shutting down.
	 */
	public static  void  shutdownPlatform() {
		if (ABTPlatformInitialize._shutdownHook != null) {
			if (Thread.currentThread() != ABTPlatformInitialize._shutdownHook) {
				java.lang.Runtime.getRuntime().removeShutdownHook(((Thread) (Object) ABTPlatformInitialize._shutdownHook ));
			}
			ABTPlatformInitialize._shutdownHook = null;
		}
		
		// Polling stops whether or not a hook was registered.
		ABTMetadataPoller.stopPolling();
	}
	
	
}
