/*
 * Performs one HTTPS GET on whichever thread runs it and reports the outcome through the four
 * callbacks stored by the constructor. run builds a connection that uses the socket factory of
 * ABTHttpRequestJava's SSL context, adds the request headers, hands the connection to
 * willSendRequest, and then reads the status, body and ETag. It passes the raw bytes to
 * onReceivedResponse and then calls the success or failure callback, as decided by the response's
 * isSuccess. Any throwable in run, including one from a callback, ends in the failure callback
 * with only a message set. The remaining overrides give the Haxe runtime by-name access to the
 * fields and to run.
 */
package com.apptimize.http;

import haxe.ds._StringMap.StringMapKeyIterator;

import javax.net.ssl.SSLContext;

public class _GETRequest extends haxe.lang.HxObject implements java.lang.Runnable
{
	public    _GETRequest(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public    _GETRequest(java.lang.String url, haxe.ds.StringMap<java.lang.String> requestHeaders, haxe.lang.Function successCallback, haxe.lang.Function failureCallback, haxe.lang.Function willSendRequest, haxe.lang.Function onReceivedResponse)
	{
		com.apptimize.http._GETRequest.__hx_ctor_apptimize_http__GETRequest(this, url, requestHeaders, successCallback, failureCallback, willSendRequest, onReceivedResponse);
	}
	
	
	protected static   void __hx_ctor_apptimize_http__GETRequest(com.apptimize.http._GETRequest __hx_this, java.lang.String url, haxe.ds.StringMap<java.lang.String> requestHeaders, haxe.lang.Function successCallback, haxe.lang.Function failureCallback, haxe.lang.Function willSendRequest, haxe.lang.Function onReceivedResponse)
	{
		__hx_this._url = url;
		__hx_this._requestHeaders = requestHeaders;
		__hx_this._successCallback = successCallback;
		__hx_this._failureCallback = failureCallback;
		__hx_this._willSendRequest = willSendRequest;
		__hx_this._onReceivedResponse = onReceivedResponse;
	}
	
	
	@Override public   void run()
	{
		try 
		{
			final SSLContext sslContext = com.apptimize.http.ABTHttpRequestJava.getSSLContext();
			final java.net.URL connectionUrl = new java.net.URL(this._url);
			// The cast needs an https URL, and a plain http URL throws ClassCastException here,
			// which ends in the failure callback.
			final javax.net.ssl.HttpsURLConnection connection = ((javax.net.ssl.HttpsURLConnection) (connectionUrl.openConnection()) );
			connection.setSSLSocketFactory(sslContext.getSocketFactory());
			final haxe.root.Array<java.lang.String> headerKeys = new haxe.root.Array<java.lang.String>();
			// With null headers the request goes out carrying only the connection's default
			// headers.
			if (( this._requestHeaders != null )) 
			{
				{
					final StringMapKeyIterator<java.lang.String> keys = new StringMapKeyIterator<java.lang.String>(this._requestHeaders);
					while (haxe.lang.Runtime.toBool((java.lang.Boolean) haxe.lang.Runtime.callField(keys, "hasNext", (Object[]) null)))
					{
						java.lang.String key = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(keys, "next", (Object[]) null));
						// addRequestProperty appends a value instead of replacing it, so a header
						// that is already set gets a second value.
						connection.addRequestProperty(key, ((java.lang.String) (this._requestHeaders.get(key)) ));
					}
					
				}
				
			}
			
			// The request is sent only when getResponseCode connects, so this callback can still
			// change headers on the connection. A GET has no body, so it receives null.
			this._willSendRequest.__hx_invoke3_o(0.0, "GET", 0.0, connection, 0.0, null);
			// An error status answers through the error stream, which may be absent, so its code
			// reaches the failure callback below.
			final int responseCode = connection.getResponseCode();
			final java.io.InputStream inputStream = (responseCode >= 400) ? connection.getErrorStream() : connection.getInputStream();
			// bytes is never null, so callbacks can read it without checking.
			final byte[] bytes = (inputStream == null) ? new byte[0] : com.apptimize.http.ABTHttpRequestJava.readFromInputStream(inputStream);
			final com.apptimize.http.ABTHttpResponse httpResponse = new com.apptimize.http.ABTHttpResponse();
			httpResponse.bytes = bytes;
			httpResponse.responseCode = responseCode;
			// ETag is recorded only for GET, and it is null when the server sends none.
			httpResponse.etag = connection.getHeaderField("etag");
			// The raw bytes reach this callback for every received status, before the
			// success/failure split.
			this._onReceivedResponse.__hx_invoke2_o(0.0, connection, 0.0, bytes);
			if (httpResponse.isSuccess()) 
			{
				this._successCallback.__hx_invoke1_o(0.0, httpResponse);
			}
			 else 
			{
				// The status message, such as Not Found for a 404, is stored only on the failure
				// path.
				httpResponse.text = connection.getResponseMessage();
				this._failureCallback.__hx_invoke1_o(0.0, httpResponse);
			}
			
		}
		catch (java.lang.Throwable ex)
		{
			haxe.NativeStackTrace.exception.set(ex);
			Object e = haxe.Exception.caught(ex).unwrap();
			// This response carries only text: responseCode is left at whatever ABTHttpResponse
			// starts with, and bytes is not set.
			final com.apptimize.http.ABTHttpResponse httpResponse = new com.apptimize.http.ABTHttpResponse();
			httpResponse.text = haxe.lang.Runtime.toString((("Failed to connect " + haxe.root.Std.string(e))));
			this._failureCallback.__hx_invoke1_o(0.0, httpResponse);
		}
		
	}
	
	
	public  java.lang.String _url;
	
	public  haxe.ds.StringMap<java.lang.String> _requestHeaders;
	
	public  haxe.lang.Function _successCallback;
	
	public  haxe.lang.Function _failureCallback;
	
	public  haxe.lang.Function _willSendRequest;
	
	public  haxe.lang.Function _onReceivedResponse;
	
	
	/**
	 * String fields are converted through Runtime.toString, while the callbacks and header map are
	 * cast. Unknown names go to HxObject.
	 */
	@Override public   Object __hx_setField(java.lang.String field, Object value, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "_onReceivedResponse":
				{
					this._onReceivedResponse = ((haxe.lang.Function) (value) );
					return value;
				}
				
				
				case "_successCallback":
				{
					this._successCallback = ((haxe.lang.Function) (value) );
					return value;
				}
				
				
				case "_failureCallback":
				{
					this._failureCallback = ((haxe.lang.Function) (value) );
					return value;
				}
				
				
				case "_requestHeaders":
				{
					this._requestHeaders = ((haxe.ds.StringMap<java.lang.String>) (value) );
					return value;
				}
				
				
				case "_url":
				{
					this._url = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "_willSendRequest":
				{
					this._willSendRequest = ((haxe.lang.Function) (value) );
					return value;
				}
				
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	/**
	 * Fields return their stored values, run returns a bound Closure, and any other name falls
	 * through to HxObject.
	 */
	@Override public   Object __hx_getField(java.lang.String field, boolean throwErrors, boolean handleProperties, boolean isCheck)
	{
		if (field != null)
		{
			switch (field)
			{
				case "_onReceivedResponse":
				{
					return this._onReceivedResponse;
				}
				
				
				case "run":
				{
					return new haxe.lang.Closure(this, "run");
				}
				
				
				case "_successCallback":
				{
					return this._successCallback;
				}
				
				
				case "_failureCallback":
				{
					return this._failureCallback;
				}
				
				
				case "_requestHeaders":
				{
					return this._requestHeaders;
				}
				
				
				case "_url":
				{
					return this._url;
				}
				
				
				case "_willSendRequest":
				{
					return this._willSendRequest;
				}
				
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_getField(field, throwErrors, handleProperties, isCheck);
	}
	
	
	@Override public   Object __hx_invokeField(java.lang.String field, Object[] dynargs)
	{
		if (field != null)
		{
			switch (field)
			{
				case "run":
				{
					this.run();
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
	
	
	/**
	 * Field names are added before calling the superclass, so this class's fields come first in
	 * the list.
	 */
	@Override public   void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("_onReceivedResponse");
		baseArr.push("_willSendRequest");
		baseArr.push("_failureCallback");
		baseArr.push("_successCallback");
		baseArr.push("_requestHeaders");
		baseArr.push("_url");
		super.__hx_getFields(baseArr);
	}
	
	
}
