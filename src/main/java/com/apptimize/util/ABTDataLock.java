/*
 * Supplies named platform locks: four static ones, each built once at class load and shared by
 * every caller, and fresh ones on request.
 */
package com.apptimize.util;

public class ABTDataLock extends haxe.lang.HxObject
{
	public ABTDataLock(final haxe.lang.EmptyObject empty)
	{
	}
	
	
	public ABTDataLock()
	{
		com.apptimize.util.ABTDataLock.__hx_ctor_apptimize_util_ABTDataLock(this);
	}
	
	
	protected static void __hx_ctor_apptimize_util_ABTDataLock(final com.apptimize.util.ABTDataLock lock)
	{
	}
	
	
	public static com.apptimize.util.PlatformLock SYSTEM_DATA_LOCK =
			com.apptimize.util.ABTDataLock.getNewLock(
					((java.lang.String) (("system_data_lock")))
			);
	
	public static com.apptimize.util.PlatformLock METADATA_LOCK =
			com.apptimize.util.ABTDataLock.getNewLock(
					((java.lang.String) (("meta_data_lock")))
			);
	
	public static com.apptimize.util.PlatformLock CHECK_TIME_LOCK =
			com.apptimize.util.ABTDataLock.getNewLock(
					((java.lang.String) (("last_check_time_lock")))
			);
	
	public static com.apptimize.util.PlatformLock INITIALIZATION =
			com.apptimize.util.ABTDataLock.getNewLock(
					((java.lang.String) (("initialize_lock")))
			);
	
	
	/**
	 * Returns a new JavaPlatformLock on every call, so equal names still give separate locks; this
	 * is how ABTProperties gets its own lock per instance.
	 */
	public static com.apptimize.util.PlatformLock getNewLock(final java.lang.String name)
	{
		return new com.apptimize.util.JavaPlatformLock(
				haxe.lang.Runtime.toString(name)
		);
	}
	
	
}


/*
com.apptimize.util.ABTDataLock
*/
