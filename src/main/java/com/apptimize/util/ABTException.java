/*
 * Raises errors only when a shared configuration flag allows it.
 */
package com.apptimize.util;

public class ABTException extends haxe.lang.HxObject
{
	public ABTException(final haxe.lang.EmptyObject empty)
	{
	}
	
	
	public ABTException()
	{
		com.apptimize.util.ABTException.__hx_ctor_apptimize_util_ABTException(this);
	}
	
	
	protected static void __hx_ctor_apptimize_util_ABTException(final com.apptimize.util.ABTException exception)
	{
	}
	
	
	public static void throwException(final java.lang.String message)
	{
		// Reads the flag from the ABTConfigProperties shared instance on each call. The cast
		// requires a Boolean value, and when the flag reads false the message is dropped and the
		// method returns.
		if ( haxe.lang.Runtime.toBool(
				(java.lang.Boolean) com.apptimize.support.properties.ABTConfigProperties.sharedInstance()
						.valueForProperty(
								com.apptimize.support.properties.ABTConfigProperties.EXCEPTIONS_ENABLED_KEY
						)
		) )
		{
			throw ((RuntimeException) (haxe.Exception.thrown(message)));
		}
	}
	
	
}


/*
com.apptimize.util.ABTException
*/
