/*
 * Starts the SDK's two network calls: a metadata download for an app key and a post of a result
 * log. sharedInstance lazily creates one client, and each request it builds keeps that client as
 * its owner. Download outcomes go to callback objects that feed ABTDataStore or the error log. A
 * post is built with its own pair of callbacks and queued through ABTApiResultsPost.pushRequest.
 * The __hx_getField and __hx_invokeField overrides let Haxe dynamic code look up and call both
 * methods by name.
 */
package com.apptimize.api;

/**
	@brief Client that starts metadata download and results post requests.
*/
public class ABTApiClient extends haxe.lang.HxObject
{
	public ABTApiClient(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public ABTApiClient()
	{
		com.apptimize.api.ABTApiClient.__hx_ctor_apptimize_api_ABTApiClient(this);
	}
	
	
	protected static void __hx_ctor_apptimize_api_ABTApiClient(com.apptimize.api.ABTApiClient client)
	{
	}
	
	
	/**
	 * Set only by sharedInstance on first use. Because it is public, other code can also replace
	 * or clear it.
	 */
	public static com.apptimize.api.ABTApiClient _instance;
	
	public static com.apptimize.api.ABTApiClient sharedInstance()
	{
		// The client is created on the first call only; every later call returns that same object.
		if (com.apptimize.api.ABTApiClient._instance == null)
		{
			com.apptimize.api.ABTApiClient._instance = new com.apptimize.api.ABTApiClient();
		}
		
		return com.apptimize.api.ABTApiClient._instance;
	}
	
	
	/**
		Downloads the metadata for the given appKey
	*/
	public void downloadMetaDataForKey(java.lang.String appKey, java.lang.String etag)
	{
		// Each callback is one stateless object, cached in its class's static __hx_current field.
		// It is created on first use and reused for every later download.
		com.apptimize.api.ABTApiClient_downloadMetaDataForKey_19__Fun successCallback = (com.apptimize.api.ABTApiClient_downloadMetaDataForKey_19__Fun.__hx_current != null ? com.apptimize.api.ABTApiClient_downloadMetaDataForKey_19__Fun.__hx_current : (com.apptimize.api.ABTApiClient_downloadMetaDataForKey_19__Fun.__hx_current = new com.apptimize.api.ABTApiClient_downloadMetaDataForKey_19__Fun()));
		com.apptimize.api.ABTApiClient_downloadMetaDataForKey_23__Fun failureCallback = (com.apptimize.api.ABTApiClient_downloadMetaDataForKey_23__Fun.__hx_current != null ? com.apptimize.api.ABTApiClient_downloadMetaDataForKey_23__Fun.__hx_current : (com.apptimize.api.ABTApiClient_downloadMetaDataForKey_23__Fun.__hx_current = new com.apptimize.api.ABTApiClient_downloadMetaDataForKey_23__Fun()));
		// The request object is not kept, because its constructor already starts the HTTP GET.
		// Building it is what sends the download.
		new com.apptimize.api.ABTApiMetadataRequest(this, appKey, etag, successCallback, failureCallback);
	}
	
	
	public void postResultsForKey(java.lang.String appKey, com.apptimize.models.results.ABTResultLog resultLog)
	{
		// Both post callbacks are cached and shared in the same way as the download callbacks.
		com.apptimize.api.ABTApiResultsPost request = new com.apptimize.api.ABTApiResultsPost(this, appKey, resultLog, com.apptimize.api.ABTApiClient_postResultsForKey_29__Fun.__hx_current != null ? com.apptimize.api.ABTApiClient_postResultsForKey_29__Fun.__hx_current : (com.apptimize.api.ABTApiClient_postResultsForKey_29__Fun.__hx_current = new com.apptimize.api.ABTApiClient_postResultsForKey_29__Fun()), com.apptimize.api.ABTApiClient_postResultsForKey_31__Fun.__hx_current != null ? com.apptimize.api.ABTApiClient_postResultsForKey_31__Fun.__hx_current : (com.apptimize.api.ABTApiClient_postResultsForKey_31__Fun.__hx_current = new com.apptimize.api.ABTApiClient_postResultsForKey_31__Fun()));
		com.apptimize.api.ABTApiResultsPost.pushRequest(request, null);
	}
	
	
	/**
	 * For either method name, returns a Closure bound to this client so it can be called later.
	 * Other names, and a null name, are passed to the superclass.
	 */
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "postResultsForKey":
				{
					return new haxe.lang.Closure(this, "postResultsForKey");
				}
				
				
				case "downloadMetaDataForKey":
				{
					return new haxe.lang.Closure(this, "downloadMetaDataForKey");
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
	 * Casts dynargs in order, with the app key first, and calls the named method. Both methods are
	 * void, so a handled name breaks out and returns null. Unknown or null names fall through to
	 * the superclass.
	 */
	@Override public java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs)
	{
		if (field != null)
		{
			switch (field)
			{
				case "postResultsForKey":
				{
					this.postResultsForKey(haxe.lang.Runtime.toString(dynargs[0]), ((com.apptimize.models.results.ABTResultLog) (dynargs[1]) ));
					break;
				}
				
				
				case "downloadMetaDataForKey":
				{
					this.downloadMetaDataForKey(haxe.lang.Runtime.toString(dynargs[0]), haxe.lang.Runtime.toString(dynargs[1]));
					break;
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
	
	
}
