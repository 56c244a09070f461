/*
 * Performs one HTTPS POST of a JSON body on whichever thread runs it and reports the outcome
 * through callbacks stored by the constructor. All instances share one static SSLSocketFactory,
 * which the first constructor takes from ABTHttpRequestJava's SSL context. run sets the app key
 * and content type, lets willSendRequest see the connection and body, writes the body, reads the
 * status and body, and then calls the success or failure callback. Any throwable leads to a
 * failure response with code -1. Afterwards the input stream, output stream and connection are
 * each closed in their own try block, so a failure while closing one does not skip the others.
 */
package com.apptimize.http;

import haxe.NativeStackTrace;

public class _POSTRequest extends haxe.lang.HxObject implements java.lang.Runnable
{
	public    _POSTRequest(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public    _POSTRequest(java.lang.String url, haxe.io.Bytes data, java.lang.String appKey, haxe.lang.Function successCallback, haxe.lang.Function failureCallback, haxe.lang.Function willSendRequest, haxe.lang.Function onReceivedResponse)
	{
		com.apptimize.http._POSTRequest.__hx_ctor_apptimize_http__POSTRequest(this, url, data, appKey, successCallback, failureCallback, willSendRequest, onReceivedResponse);
	}
	
	
	protected static   void __hx_ctor_apptimize_http__POSTRequest(com.apptimize.http._POSTRequest __hx_this, java.lang.String url, haxe.io.Bytes data, java.lang.String appKey, haxe.lang.Function successCallback, haxe.lang.Function failureCallback, haxe.lang.Function willSendRequest, haxe.lang.Function onReceivedResponse)
	{
		__hx_this._url = url;
		__hx_this._data = data;
		__hx_this._appKey = appKey;
		__hx_this._failureCallback = failureCallback;
		__hx_this._successCallback = successCallback;
		__hx_this._willSendRequest = willSendRequest;
		__hx_this._onReceivedResponse = onReceivedResponse;
		// The SSL socket factory is created once and shared by all POST requests
		if (( com.apptimize.http._POSTRequest.contextSocketFactory == null )) 
		{
			com.apptimize.http._POSTRequest.contextSocketFactory = ((javax.net.ssl.SSLSocketFactory) (com.apptimize.http.ABTHttpRequestJava.getSSLContext().getSocketFactory()) );
		}
		
	}
	
	
	@Override public   void run()
	{
		java.io.OutputStream outputStream = null;
		java.io.InputStream inputStream = null;
		javax.net.ssl.HttpsURLConnection connection = null;
		try 
		{
			final java.net.URL connectionUrl = new java.net.URL(this._url);
			connection = ((javax.net.ssl.HttpsURLConnection) (connectionUrl.openConnection()) );
			connection.setSSLSocketFactory(((javax.net.ssl.SSLSocketFactory) (com.apptimize.http._POSTRequest.contextSocketFactory) ));
			// setRequestProperty replaces any earlier value, so each request carries exactly one
			// X-App-Key.
			connection.setRequestProperty("X-App-Key", this._appKey);
			connection.setRequestProperty("Content-Type", "application/json");
			// Output must be enabled before getOutputStream, which otherwise throws
			// ProtocolException. The method must be set before the connection is made.
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			// This runs before getOutputStream opens the connection, so the callback can still
			// change headers, and it also receives the body about to be sent.
			this._willSendRequest.__hx_invoke3_o(0.0, "POST", 0.0, connection, 0.0, this._data);
			outputStream = connection.getOutputStream();
			// The whole byte array held by _data is written. A null _data throws here and takes
			// the failure path.
			outputStream.write(this._data.b);
			outputStream.flush();
			// An error status answers through the error stream, which may be absent, so its code
			// reaches the failure callback rather than the connection failure below.
			final int responseCode = connection.getResponseCode();
			inputStream = (responseCode >= 400) ? connection.getErrorStream() : connection.getInputStream();
			// bytes is never null, even when no error stream exists.
			final byte[] bytes = (inputStream == null) ? new byte[0] : com.apptimize.http.ABTHttpRequestJava.readFromInputStream(inputStream);
			final com.apptimize.http.ABTHttpResponse httpResponse = new com.apptimize.http.ABTHttpResponse();
			httpResponse.bytes = bytes;
			httpResponse.responseCode = responseCode;
			// The raw bytes reach this callback for every received status, before the
			// success/failure split.
			this._onReceivedResponse.__hx_invoke2_o(0.0, connection, 0.0, bytes);
			if (httpResponse.isSuccess()) 
			{
				this._successCallback.__hx_invoke1_o(0.0, httpResponse);
			}
			 else 
			{
				// The status message is stored only on the failure path.
				httpResponse.text = connection.getResponseMessage();
				this._failureCallback.__hx_invoke1_o(0.0, httpResponse);
			}
			
		}
		catch (java.lang.Throwable ex)
		{
			NativeStackTrace.exception.set(ex);
			Object e = haxe.Exception.caught(ex).unwrap();
			try 
			{
				final com.apptimize.http.ABTHttpResponse httpResponse = new com.apptimize.http.ABTHttpResponse();
				httpResponse.text = haxe.lang.Runtime.toString((("Failed to connect " + haxe.root.Std.string(e))));
				// A -1 code tells a request that never produced an HTTP status apart from any real
				// status.
				httpResponse.responseCode = -1;
				this._failureCallback.__hx_invoke1_o(0.0, httpResponse);
			}
			catch (java.lang.Throwable ignored)
			{
				// Errors thrown by the failure callback are ignored
			}
			
		}
		
		// Cleanup runs after both the success and failure paths. The null checks skip resources
		// that were never opened: when the URL cannot be parsed, all three are still null.
		try 
		{
			if (( inputStream != null )) 
			{
				inputStream.close();
			}
			
		}
		catch (java.lang.Throwable ex)
		{
			NativeStackTrace.exception.set(ex);
		}
		
		try 
		{
			if (( outputStream != null )) 
			{
				outputStream.close();
			}
			
		}
		catch (java.lang.Throwable ex)
		{
			NativeStackTrace.exception.set(ex);
		}
		
		try 
		{
			if (( connection != null )) 
			{
				// Disconnecting releases the connection after both streams have been closed.
				connection.disconnect();
			}
			
		}
		catch (java.lang.Throwable ex)
		{
			NativeStackTrace.exception.set(ex);
		}
		
	}
	
	
	public  java.lang.String _url;
	
	public  haxe.io.Bytes _data;
	
	public  java.lang.String _appKey;
	
	public  haxe.lang.Function _successCallback;
	
	public  haxe.lang.Function _failureCallback;
	
	public  haxe.lang.Function _willSendRequest;
	
	public  haxe.lang.Function _onReceivedResponse;
	
	/**
	 * The factory is shared by every instance and created by the first constructor. It is null
	 * until then.
	 */
	public static    javax.net.ssl.SSLSocketFactory contextSocketFactory = null;
	
	
	/**
	 * String fields are converted through Runtime.toString, while the others are cast. Unknown
	 * names go to HxObject.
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
				
				
				case "_url":
				{
					this._url = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "_data":
				{
					this._data = ((haxe.io.Bytes) (value) );
					return value;
				}
				
				
				case "_appKey":
				{
					this._appKey = haxe.lang.Runtime.toString(value);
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
				
				
				case "_url":
				{
					return this._url;
				}
				
				
				case "_data":
				{
					return this._data;
				}
				
				
				case "_appKey":
				{
					return this._appKey;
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
	 * Field names are added before the superclass's, so this class's fields come first in the
	 * list.
	 */
	@Override public   void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("_onReceivedResponse");
		baseArr.push("_willSendRequest");
		baseArr.push("_failureCallback");
		baseArr.push("_successCallback");
		baseArr.push("_appKey");
		baseArr.push("_data");
		baseArr.push("_url");
		super.__hx_getFields(baseArr);
	}
	
	
}
