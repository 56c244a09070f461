/*
 * Hashes a byte buffer with SHA-1. getDigest asks java.security.MessageDigest for a new SHA-1
 * instance on each call, and returns null if none can be had. make uses that digest when one
 * exists and otherwise uses haxe.crypto.Sha1, so callers get the 20-byte result either way.
 */
package com.apptimize._native.java;

public class Sha1 extends haxe.lang.HxObject
{
	public Sha1(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public Sha1()
	{
		com.apptimize._native.java.Sha1.__hx_ctor_apptimize_native_java_Sha1(this);
	}
	
	
	protected static void __hx_ctor_apptimize_native_java_Sha1(com.apptimize._native.java.Sha1 me)
	{
	}
	
	
	public static java.security.MessageDigest getDigest()
	{
		try 
		{
			return java.security.MessageDigest.getInstance(haxe.lang.Runtime.toString("SHA-1"));
		}
		catch(java.lang.Throwable exception)
		{
			// The throwable is recorded with haxe.NativeStackTrace before logging. The null return
			// is what tells make to switch to the library hash.
			haxe.NativeStackTrace.exception.set(exception);
			com.apptimize.ABTLogger.e("No digest found for sha1! Falling back to non-native crypto.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.native.java.Sha1", "src/apptimize/native/java/Sha1.hx", "getDigest"}, new java.lang.String[]{"lineNumber"}, new double[]{13.0}));
			return null;
		}
		
	}
	
	
	public static haxe.io.Bytes make(haxe.io.Bytes input)
	{
		java.security.MessageDigest digest = com.apptimize._native.java.Sha1.getDigest();
		if (digest != null)
		{
			// The whole backing array of input is hashed in one call.
			return haxe.io.Bytes.ofData(digest.digest(((byte[]) (input.b) )));
		}
		else
		{
			return haxe.crypto.Sha1.make(input);
		}
		
	}
	
	
}
