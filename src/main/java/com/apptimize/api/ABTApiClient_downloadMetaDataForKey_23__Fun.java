/*
 * Failure callback shared by every metadata download. It turns its one argument, the error
 * message, into a string and logs it as an error, tagged as coming from downloadMetaDataForKey.
 */
package com.apptimize.api;

public class ABTApiClient_downloadMetaDataForKey_23__Fun extends haxe.lang.Function
{
	public ABTApiClient_downloadMetaDataForKey_23__Fun()
	{
		super(1, 0);
	}
	
	
	/**
	 * One shared instance, filled lazily by ABTApiClient.
	 */
	public static com.apptimize.api.ABTApiClient_downloadMetaDataForKey_23__Fun __hx_current;
	
	@Override public java.lang.Object __hx_invoke1_o(double messageFloat, java.lang.Object message)
	{
		// An undefined object argument means the value was passed as the float
		java.lang.String error = (message == haxe.lang.Runtime.undefined ? haxe.lang.Runtime.toString(java.lang.Double.valueOf(messageFloat)) : haxe.lang.Runtime.toString(message));
		// Logging is the only action taken on a failed download.
		com.apptimize.ABTLogger.e("Failed to download metadata with error: " + error, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.api.ABTApiClient", "src/apptimize/api/ABTApiClient.hx", "downloadMetaDataForKey"}, new java.lang.String[]{"lineNumber"}, new double[]{24.0}));
		return null;
	}
	
	
}
