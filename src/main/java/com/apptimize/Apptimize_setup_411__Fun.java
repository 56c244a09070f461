/*
 * Callback built with an app key. When invoked, it clears the data store if the store already
 * holds a different app key, logs the anonymous user ID and the SDK platform and version, and then
 * calls _initialize with the captured key.
 */
package com.apptimize;

public class Apptimize_setup_411__Fun extends haxe.lang.Function
{
	public    Apptimize_setup_411__Fun(java.lang.String appKey) {
		super(((int) (0) ), ((int) (0) ));
		this.appKey = appKey;
	}
	
	
	public   java.lang.String appKey;
	
	
	@Override public   java.lang.Object __hx_invoke0_o() {
		// A null stored key means there is nothing to clear, and an equal key keeps the stored
		// data, so only switching keys discards it.
		if (((com.apptimize.ABTDataStore.getAppKey() != null) && ! (haxe.lang.Runtime.valEq(com.apptimize.ABTDataStore.getAppKey(), this.appKey)) )) {
			com.apptimize.ABTDataStore.clear();
		}
		
		java.lang.String anonId = com.apptimize.Apptimize._getApptimizeAnonUserId();
		{
			java.lang.String message = (("Set Anonymous User ID: " + anonId) );
			com.apptimize.ABTLogger.v(message, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.Apptimize", "src/apptimize/Apptimize.hx", "setup"}, new java.lang.String[]{"lineNumber"}, new double[]{418.0}));
		}
		
		{
			java.lang.String message1 = ((((("Apptimize " + com.apptimize.Apptimize.getApptimizeSDKPlatform()) + " SDK initialized.") + "\n") + "Apptimize SDK Version: ") + com.apptimize.Apptimize.getApptimizeSDKVersion()) ;
			com.apptimize.ABTLogger.i(message1, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.Apptimize", "src/apptimize/Apptimize.hx", "setup"}, new java.lang.String[]{"lineNumber"}, new double[]{419.0}));
		}
		
		com.apptimize.Apptimize._initialize(this.appKey);
		return null;
	}
	
	
}
