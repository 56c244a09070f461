/*
 * Converts 64-bit integers for JSON output and for Haxe serialization.
 */
package com.apptimize.util;

public class ABTInt64Utils extends haxe.lang.HxObject
{
	public ABTInt64Utils(final haxe.lang.EmptyObject empty)
	{
	}
	
	
	public ABTInt64Utils()
	{
		com.apptimize.util.ABTInt64Utils.__hx_ctor_apptimize_util_ABTInt64Utils(this);
	}
	
	
	protected static void __hx_ctor_apptimize_util_ABTInt64Utils(final com.apptimize.util.ABTInt64Utils utils)
	{
	}
	
	
	/**
	 * Marks a value for ABTJSONUtils.stringify: 5 becomes wideInt_5_wideInt, and stripping the
	 * quoted markers leaves a bare number.
	 */
	public static java.lang.String toPreprocessedString(final long value)
	{
		return (("wideInt_" +
				"") +
				haxe.root.Std.string(value)) +
				"_wideInt";
	}
	
	
	// Written as two 32-bit ints: high half first, then low half
	public static void _serializeInt64(final long value, final haxe.Serializer serializer)
	{
		serializer.serialize(
				((int) ((value >> 32)))
		);
		serializer.serialize(
				((int) (value))
		);
	}
	
	
	public static long _deserializeInt64(final haxe.Unserializer unserializer)
	{
		// The left read runs first, so it yields the high half. Masking the low half stops sign
		// extension: 4294967295 serializes as 0 and -1, and the mask turns that -1 back into
		// 4294967295.
		return (((long) (haxe.lang.Runtime.toInt(unserializer.unserialize()))) <<
				32) | (
				haxe.lang.Runtime.toInt(unserializer.unserialize()) & ((long) (4294967295.))
		);
	}
	
	
}


/*
com.apptimize.util.ABTInt64Utils
*/
