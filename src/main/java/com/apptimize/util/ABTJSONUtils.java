package com.apptimize.util;

public class ABTJSONUtils extends haxe.lang.HxObject
{
	public ABTJSONUtils(final haxe.lang.EmptyObject empty)
	{
	}
	
	
	public ABTJSONUtils()
	{
		com.apptimize.util.ABTJSONUtils.__hx_ctor_apptimize_util_ABTJSONUtils(this);
	}
	
	
	protected static void __hx_ctor_apptimize_util_ABTJSONUtils(final com.apptimize.util.ABTJSONUtils utils)
	{
	}
	
	
	// Strips the quoted markers added by ABTInt64Utils.toPreprocessedString so 64-bit values print as bare numbers
	public static java.lang.String stringify(final haxe.ds.StringMap object)
	{
		// A string value that itself starts with wideInt_ or ends with _wideInt also loses its
		// quote.
		return haxe.root.StringTools.replace(
				haxe.root.StringTools.replace(
						haxe.format.JsonPrinter.print(object, null, null),
						"\"wideInt_",
						""
				),
				"_wideInt\"",
				""
		);
	}
	
	
}


/*
com.apptimize.util.ABTJSONUtils
*/
