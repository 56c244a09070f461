/*
 * Exposes SHA-1 hashing of a byte buffer as a static helper.
 */
package com.apptimize.util;

public class ABTHash extends haxe.lang.HxObject
{
	public ABTHash(final haxe.lang.EmptyObject empty)
	{
	}
	
	
	public ABTHash()
	{
		com.apptimize.util.ABTHash.__hx_ctor_apptimize_util_ABTHash(this);
	}
	
	
	protected static void __hx_ctor_apptimize_util_ABTHash(final com.apptimize.util.ABTHash hash)
	{
	}
	
	
	public static haxe.io.Bytes Sha1(final haxe.io.Bytes bytes)
	{
		// Delegates wholly to the native Sha1.make and returns its Bytes result.
		return com.apptimize._native.java.Sha1.make(bytes);
	}
	
	
}


/*
com.apptimize.util.ABTHash
*/
