/*
 * Success callback shared by every downloadMetaDataForKey call. It takes the downloaded JSON text
 * and its etag, and parses the text into ABTMetadata. It then stamps the etag on that metadata and
 * passes it to ABTDataStore.onMetadataReceived.
 */
package com.apptimize.api;

public class ABTApiClient_downloadMetaDataForKey_19__Fun extends haxe.lang.Function
{
	public ABTApiClient_downloadMetaDataForKey_19__Fun()
	{
		super(2, 0);
	}
	
	
	/**
	 * One shared instance, filled lazily by ABTApiClient.
	 */
	public static com.apptimize.api.ABTApiClient_downloadMetaDataForKey_19__Fun __hx_current;
	
	@Override public java.lang.Object __hx_invoke2_o(double dataStringFloat, java.lang.Object dataString, double etagFloat, java.lang.Object etag)
	{
		// An undefined object argument means the value was passed as the float
		java.lang.String etagString = (etag == haxe.lang.Runtime.undefined ? haxe.lang.Runtime.toString(java.lang.Double.valueOf(etagFloat)) : haxe.lang.Runtime.toString(etag));
		com.apptimize.models.ABTMetadata metadata = com.apptimize.models.ABTMetadata.loadFromString(dataString == haxe.lang.Runtime.undefined ? haxe.lang.Runtime.toString(java.lang.Double.valueOf(dataStringFloat)) : haxe.lang.Runtime.toString(dataString));
		// The etag is set before the store receives the metadata. This way the stored object
		// carries the etag of the response it came from.
		metadata.setEtag(etagString);
		com.apptimize.ABTDataStore.sharedInstance().onMetadataReceived(metadata);
		return null;
	}
	
	
}
