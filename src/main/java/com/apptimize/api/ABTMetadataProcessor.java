/*
 * Turns a gzip-compressed metadata download into JSON text. ABTUtilGzip.decompress inflates the
 * bytes, and the whole result is read back as one string.
 */
package com.apptimize.api;

import com.apptimize.util.ABTUtilGzip;

import haxe.io.Bytes;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

public class ABTMetadataProcessor extends HxObject
{
	public ABTMetadataProcessor(EmptyObject empty)
	{
	}
	
	
	public ABTMetadataProcessor()
	{
		ABTMetadataProcessor.__hx_ctor_apptimize_api_ABTMetadataProcessor(this);
	}
	
	
	protected static void __hx_ctor_apptimize_api_ABTMetadataProcessor(ABTMetadataProcessor processor)
	{
	}
	
	
	public static String jsonFromMetadataDownload(byte[] metadataDownload)
	{
		Bytes decompressedMetadataBytes = ABTUtilGzip.decompress(metadataDownload);
		// The null encoding argument leaves the character decoding to Bytes.getString's default.
		return decompressedMetadataBytes.getString(0, decompressedMetadataBytes.length, null);
	}
	
	
}
