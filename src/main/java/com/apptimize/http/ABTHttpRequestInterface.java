package com.apptimize.http;

/**
* An interface for performing HTTP requests.
**/
public interface ABTHttpRequestInterface  extends haxe.lang.IHxObject
{
	/**
	 * Issues a GET with the given headers and reports the outcome through the success or failure
	 * callback.
	 */
	public abstract   void get(java.lang.String url, haxe.ds.StringMap<java.lang.String> headers, haxe.lang.Function success, haxe.lang.Function failure);
	
	/**
	 * Sends the body with the given content type.
	 */
	public abstract   void post(java.lang.String url, haxe.io.Bytes body, java.lang.String contentType, haxe.lang.Function success, haxe.lang.Function failure);
	
}
