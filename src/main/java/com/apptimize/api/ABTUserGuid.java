/*
 * Creates and checks user GUIDs. generateUserGuid joins eight S4 results into the shape 8-4-4-4-12
 * hex digits, stores it in the static _userGuid, and returns it. isValidGuid accepts exactly that
 * shape in either letter case, so every generated value passes.
 */
package com.apptimize.api;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.root.EReg;
import haxe.root.StringTools;

public class ABTUserGuid extends HxObject
{
	public ABTUserGuid(EmptyObject empty)
	{
	}
	
	
	public ABTUserGuid()
	{
		ABTUserGuid.__hx_ctor_apptimize_api_ABTUserGuid(this);
	}
	
	
	protected static void __hx_ctor_apptimize_api_ABTUserGuid(ABTUserGuid guid)
	{
	}
	
	
	public static String _userGuid;
	
	public static String generateUserGuid()
	{
		ABTUserGuid._userGuid = ( ( ( ( ( ( ( ( ( ( ( ( ABTUserGuid.S4(null) + ABTUserGuid.S4(null) ) + "-" ) + ABTUserGuid.S4(null) ) + "-" ) + ABTUserGuid.S4(null) ) + "-" ) + ABTUserGuid.S4(null) ) + "-" ) + ABTUserGuid.S4(null) ) + ABTUserGuid.S4(null) ) + ABTUserGuid.S4(null) ) );
		return ABTUserGuid._userGuid;
	}
	
	
	// Four random hex digits; ran defaults to Math.random
	public static String S4(Function ran)
	{
		if ( haxe.lang.Runtime.eq(ran, null) ) 
		{
			ran = new Closure(java.lang.Math.class, "random");
		}
		
		// 65536 times a value in [0, 1) truncates to 0 through 65535, which is at most four hex
		// digits, padded to four. For example, 0.5 gives 32768, which is "8000".
		return StringTools.hex(( ((int) (65536 * ran.__hx_invoke0_f()) ) ), 4);
	}
	
	
	public static boolean isValidGuid(String guid)
	{
		// Both anchors force the whole string to match, so extra leading or trailing characters
		// fail.
		return  ( (  new EReg("(^([0-9A-Fa-f]{8}[-][0-9A-Fa-f]{4}[-][0-9A-Fa-f]{4}[-][0-9A-Fa-f]{4}[-][0-9A-Fa-f]{12})$)", "").match(guid) )  ) ;
	}
	
	
}
