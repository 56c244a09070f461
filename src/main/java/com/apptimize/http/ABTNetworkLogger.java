/*
 * Writes verbose-level log entries for outgoing HTTP requests and their responses. Callers check
 * shouldLog first so that the message strings are only built when verbose logging is on.
 */
package com.apptimize.http;

import haxe.root.Std;

public class ABTNetworkLogger extends haxe.lang.HxObject
{
	public    ABTNetworkLogger(haxe.lang.EmptyObject empty) 
	{
	}
	
	
	public    ABTNetworkLogger() 
	{
		com.apptimize.http.ABTNetworkLogger.__hx_ctor_apptimize_http_ABTNetworkLogger(this);
	}
	
	
	protected static   void __hx_ctor_apptimize_http_ABTNetworkLogger(com.apptimize.http.ABTNetworkLogger __hx_this)
	{
	}
	
	
	/**
	 * True only when the logger level is exactly the verbose level, not at any other level.
	 */
	public static   boolean shouldLog()
	{
		return com.apptimize.ABTLogger.logLevel == com.apptimize.ABTLogger.LOG_LEVEL_VERBOSE;
	}
	
	
	/**
	 * Logs the method, URL, headers and body as one multi-line verbose entry.
	 */
	public static   void logRequest(java.lang.String method, java.lang.String url, java.lang.Object headers, java.lang.String body)
	{
		com.apptimize.ABTLogger.v("URL Request " + method + " " + url + "\nHeaders: " + Std.string(headers) + "\nBody: " + body, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.http.ABTNetworkLogger", "src/apptimize/http/ABTNetworkLogger.hx", "logRequest"}, new java.lang.String[]{"lineNumber"}, new double[]{9.0}));
	}
	
	
	/**
	 * Adds the response time in milliseconds after the body, so one entry holds the URL, headers,
	 * body and timing.
	 */
	public static   void logResponse(java.lang.String url, double responseTime, java.lang.Object headers, java.lang.String body)
	{
		com.apptimize.ABTLogger.v((((((((("URL Response " + url + "\nHeaders: ") + Std.string(headers) )) + "\n" )) + "Body: " )) + body + "\nResponse Time(ms): " ) + haxe.lang.Runtime.toString(responseTime), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.http.ABTNetworkLogger", "src/apptimize/http/ABTNetworkLogger.hx", "logResponse"}, new java.lang.String[]{"lineNumber"}, new double[]{13.0}));
	}
	
	
}
