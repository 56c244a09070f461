/*
 * Sends one HTTP GET for an app key's metadata and routes the outcome to the caller's two
 * callbacks. The constructor picks a base URL, appends the key, and adds conditional headers built
 * from any cached etag. It then starts ABTHttpRequest.get with two handler objects bound to this
 * request. A 304 reply is only logged. Other successful replies are parsed by ABTMetadataProcessor
 * and go to successCallback with the response etag, or to failureCallback when parsing gives null.
 * A failed GET passes the response text to failureCallback.
 */
package com.apptimize.api;

/**
	@brief Request that downloads metadata for the input app key.
*/
public class ABTApiMetadataRequest extends haxe.lang.HxObject
{
	public ABTApiMetadataRequest(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public ABTApiMetadataRequest(com.apptimize.api.ABTApiClient apiClient, java.lang.String appKey, java.lang.String etagFromCache, haxe.lang.Function successCallback, haxe.lang.Function failureCallback)
	{
		com.apptimize.api.ABTApiMetadataRequest.__hx_ctor_apptimize_api_ABTApiMetadataRequest(this, apiClient, appKey, etagFromCache, successCallback, failureCallback);
	}
	
	
	/**
	 * Order matters here. appKey must be assigned before _getMetadataUrl runs, because it reads
	 * this.appKey for the hasMetadata check. The callbacks are assigned before the GET starts so
	 * the handlers can reach them.
	 */
	protected static void __hx_ctor_apptimize_api_ABTApiMetadataRequest(com.apptimize.api.ABTApiMetadataRequest request, com.apptimize.api.ABTApiClient apiClient, java.lang.String appKey, java.lang.String etagFromCache, haxe.lang.Function successCallback, haxe.lang.Function failureCallback)
	{
		request.apiClient = apiClient;
		request.appKey = appKey;
		request.successCallback = successCallback;
		request.failureCallback = failureCallback;
		java.lang.String metadataUrl = request._getMetadataUrl();
		// The key is appended with no separator, so a base URL plus key "k1" becomes base + "k1".
		// The configured URL must already end where the key begins.
		java.lang.String url = metadataUrl + appKey;
		com.apptimize.ABTLogger.v(("Checking for new metadata from url: " + url), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.api.ABTApiMetadataRequest", "src/apptimize/api/ABTApiMetadataRequest.hx", "new"}, new java.lang.String[]{"lineNumber"}, new double[]{27.0}));
		// With no cached etag the headers are null, so the first fetch carries no conditional
		// headers.
		haxe.ds.StringMap<java.lang.String> headers = request._headersForRequest(etagFromCache);
		// Both handlers hold this request. The first passes the response to _apiSuccess, and the
		// second passes the response text to failureCallback.
		com.apptimize.http.ABTHttpRequest.get(url, headers, new com.apptimize.api.ABTApiMetadataRequest___hx_ctor_apptimize_api_ABTApiMetadataRequest_29__Fun(request), new com.apptimize.api.ABTApiMetadataRequest___hx_ctor_apptimize_api_ABTApiMetadataRequest_31__Fun(request));
	}
	
	
	/**
		The API client.
	*/
	public com.apptimize.api.ABTApiClient apiClient;
	
	/**
		The application key.
	*/
	public java.lang.String appKey;
	
	/**
		Function that takes two arguments, raw dict and etag
	*/
	public haxe.lang.Function successCallback;
	
	/**
		Function that takes one argument, an error message
	*/
	public haxe.lang.Function failureCallback;
	
	/**
	 * Runs for responses the HTTP layer reports as successful. A 304 means the server's copy still
	 * matches the If-None-Match etag, so neither callback runs.
	 */
	public void _apiSuccess(com.apptimize.http.ABTHttpResponse response)
	{
		if (response.responseCode == 304)
		{
			/* Metadata not updated */
			com.apptimize.ABTLogger.v("Got HTTP response 304, metadata not updated.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.api.ABTApiMetadataRequest", "src/apptimize/api/ABTApiMetadataRequest.hx", "_apiSuccess"}, new java.lang.String[]{"lineNumber"}, new double[]{38.0}));
		}
		else
		{
			// Converts the raw body bytes into a JSON string. A null result is treated as an empty
			// response and reported as a failure.
			java.lang.String parsedResponse = com.apptimize.api.ABTMetadataProcessor.jsonFromMetadataDownload(response.bytes);
			if (parsedResponse != null)
			{
				com.apptimize.ABTLogger.v("Request for metadata completed successfully.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.api.ABTApiMetadataRequest", "src/apptimize/api/ABTApiMetadataRequest.hx", "_apiSuccess"}, new java.lang.String[]{"lineNumber"}, new double[]{45.0}));
				// The arguments go in the object slots, with 0.0 as filler in the float slots. The
				// receiving callback reads the object slot unless it holds Runtime.undefined.
				this.successCallback.__hx_invoke2_o(0.0, parsedResponse, 0.0, response.etag);
			}
			else
			{
				java.lang.String errorUnknown = "Failed to download metadata with error: response was empty.";
				com.apptimize.ABTLogger.w(errorUnknown, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.api.ABTApiMetadataRequest", "src/apptimize/api/ABTApiMetadataRequest.hx", "_apiSuccess"}, new java.lang.String[]{"lineNumber"}, new double[]{49.0}));
				this.failureCallback.__hx_invoke1_o(0.0, errorUnknown);
			}
			
		}
		
	}
	
	
	/**
	 * Resolves the base URL in priority order: the explicit override, then the HL value if
	 * ABTDataStore already has metadata for this.appKey, otherwise the LL value. For example, with
	 * no override and nothing cached for the key, the LL value is returned.
	 */
	public java.lang.String _getMetadataUrl()
	{
		/* Check for an override url */
		java.lang.String metadataUrl = haxe.lang.Runtime.toString(com.apptimize.support.properties.ABTConfigProperties.sharedInstance().valueForProperty(com.apptimize.support.properties.ABTConfigProperties.META_DATA_URL_KEY));
		if (metadataUrl != null)
		{
			return metadataUrl;
		}
		
		/* Use the HL url if metadata was cached before */
		if (com.apptimize.ABTDataStore.sharedInstance().hasMetadata(this.appKey))
		{
			metadataUrl = haxe.lang.Runtime.toString(com.apptimize.support.properties.ABTConfigProperties.sharedInstance().valueForProperty(com.apptimize.support.properties.ABTConfigProperties.META_DATA_URL_HL_KEY));
		}
		else
		{
			/* Use the LL url for the first metadata fetch */
			metadataUrl = haxe.lang.Runtime.toString(com.apptimize.support.properties.ABTConfigProperties.sharedInstance().valueForProperty(com.apptimize.support.properties.ABTConfigProperties.META_DATA_URL_LL_KEY));
		}
		
		return metadataUrl;
	}
	
	
	/**
	 * Returns null rather than an empty map when etag is null. Otherwise it sends the etag both as
	 * If-None-Match, which lets the server answer 304, and as an ETag header.
	 */
	public haxe.ds.StringMap<java.lang.String> _headersForRequest(java.lang.String etag)
	{
		if (etag != null)
		{
			haxe.ds.StringMap<java.lang.String> headers = new haxe.ds.StringMap<java.lang.String>();
			headers.set("ETag", etag);
			headers.set("If-None-Match", etag);
			return headers;
		}
		
		return null;
	}
	
	
	/**
	 * Writes the four stored fields by name. Values are cast directly, so a value of the wrong
	 * type throws ClassCastException. appKey is converted with Runtime.toString instead.
	 */
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "appKey":
				{
					this.appKey = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "failureCallback":
				{
					this.failureCallback = ((haxe.lang.Function) (value) );
					return value;
				}
				
				
				case "apiClient":
				{
					this.apiClient = ((com.apptimize.api.ABTApiClient) (value) );
					return value;
				}
				
				
				case "successCallback":
				{
					this.successCallback = ((haxe.lang.Function) (value) );
					return value;
				}
				
				
				default:
				{
					return super.__hx_setField(field, value, handleProperties);
				}
				
			}
			
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	/**
	 * Stored fields return their current values, and method names return a Closure bound to this
	 * request. Any other name goes to the superclass.
	 */
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "appKey":
				{
					return this.appKey;
				}
				
				
				case "failureCallback":
				{
					return this.failureCallback;
				}
				
				
				case "apiClient":
				{
					return this.apiClient;
				}
				
				
				case "_getMetadataUrl":
				{
					return new haxe.lang.Closure(this, "_getMetadataUrl");
				}
				
				
				case "successCallback":
				{
					return this.successCallback;
				}
				
				
				case "_apiSuccess":
				{
					return new haxe.lang.Closure(this, "_apiSuccess");
				}
				
				
				case "_headersForRequest":
				{
					return new haxe.lang.Closure(this, "_headersForRequest");
				}
				
				
				default:
				{
					return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
				}
				
			}
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * _getMetadataUrl and _headersForRequest return their results directly. _apiSuccess is void,
	 * so its case breaks out and returns null.
	 */
	@Override public java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs)
	{
		if (field != null)
		{
			switch (field)
			{
				case "_getMetadataUrl":
				{
					return this._getMetadataUrl();
				}
				
				
				case "_apiSuccess":
				{
					this._apiSuccess(((com.apptimize.http.ABTHttpResponse) (dynargs[0]) ));
					break;
				}
				
				
				case "_headersForRequest":
				{
					return this._headersForRequest(haxe.lang.Runtime.toString(dynargs[0]));
				}
				
				
				default:
				{
					return super.__hx_invokeField(field, dynargs);
				}
				
			}
			
			return null;
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * Lists the four stored field names before the superclass adds its own, for Haxe reflection.
	 */
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("failureCallback");
		baseArr.push("successCallback");
		baseArr.push("appKey");
		baseArr.push("apiClient");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
