/*
 * Loop run by each timer's thread. While ApptimizeInternal._state is non-zero, it waits on the
 * timer's event for interval milliseconds and then calls run if it is set. Any exception is
 * logged, and the loop goes on.
 */
package com.apptimize.util;

import haxe.NativeStackTrace;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class ABTTimer___hx_ctor_apptimize_util_ABTTimer_60__Fun extends haxe.lang.Function
{
	public  ABTTimer___hx_ctor_apptimize_util_ABTTimer_60__Fun(com.apptimize.util.ABTTimer _gthis)
	{
		super(0, 0);
		this._gthis = _gthis;
	}
	
	
	public  com.apptimize.util.ABTTimer _gthis;
	
	@Override public java.lang.Object __hx_invoke0_o()
	{
		while (com.apptimize.ApptimizeInternal._state != 0)
		{
			try
			{
				synchronized (this._gthis.event)
				{
					// run is read after the wait, while still holding the monitor, so a stop
					// during the wait is seen and the call is skipped.
					this._gthis.event.wait(((long) (this._gthis.interval) ));
					haxe.lang.Function run = this._gthis.run;
					if (run != null)
					{
						run.__hx_invoke0_o();
					}
					
				}
				
			}
			catch (final Throwable caught)
			{
				NativeStackTrace.exception.set(caught);
				java.lang.Object e = haxe.Exception.caught(caught).unwrap();
				com.apptimize.ABTLogger.e(("Exception in ABTTimer: " + haxe.root.Std.string(e)), ((haxe.lang.DynamicObject) (new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.util.ABTTimer", "src/apptimize/util/ABTTimer.hx", "new"}, new java.lang.String[]{"lineNumber"}, new double[]{71.0})) ));
			}
			
		}
		
		return null;
	}
	
	
}
