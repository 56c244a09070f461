/*
 * Static entry point for HTTP calls: get and post forward to an ABTHttpRequestInterface built
 * fresh on each call, so every request gets its own ABTHttpRequestJava instance and with it its
 * own send time.
 */
package com.apptimize.http;

public class ABTHttpRequest extends haxe.lang.HxObject
{
	public    ABTHttpRequest(haxe.lang.EmptyObject empty) 
	{
	}
	
	
	public    ABTHttpRequest() 
	{
		com.apptimize.http.ABTHttpRequest.__hx_ctor_apptimize_http_ABTHttpRequest(this);
	}
	
	
	protected static   void __hx_ctor_apptimize_http_ABTHttpRequest(com.apptimize.http.ABTHttpRequest __hx_this)
	{
	}
	
	
	/**
	 * Each call returns a new implementation object; nothing is cached between requests.
	 */
	public static   com.apptimize.http.ABTHttpRequestInterface getRequestInterface() 
	{
		return com.apptimize.http.ABTHttpRequest.getRealRequestInterface();
	}
	
	
	public static   com.apptimize.http.ABTHttpRequestInterface getRealRequestInterface() 
	{
		return new com.apptimize.http.ABTHttpRequestJava();
	}
	
	
	public static   void get(java.lang.String url, haxe.ds.StringMap<java.lang.String> headers, haxe.lang.Function success, haxe.lang.Function failure) 
	{
		com.apptimize.http.ABTHttpRequest.getRequestInterface().get(url, headers, success, failure);
	}
	
	
	public static   void post(java.lang.String url, haxe.io.Bytes body, java.lang.String contentType, haxe.lang.Function success, haxe.lang.Function failure) 
	{
		com.apptimize.http.ABTHttpRequest.getRequestInterface().post(url, body, contentType, success, failure);
	}
	
	
}
