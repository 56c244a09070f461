/*
 * Runs a background thread that waits on the event monitor for interval milliseconds and then
 * calls whatever function run currently holds. The constructor installs a shared no-op as run and
 * starts that thread. stop clears run and wakes the waiting thread. The reflection helpers read
 * and write run, event and interval by name.
 */
package com.apptimize.util;

import haxe.lang.HxObject;

import sys.thread._Thread.HaxeThread;

public class ABTTimer extends HxObject
{
	public ABTTimer(int interval)
	{
		__hx_ctor_apptimize_util_ABTTimer(this, interval);
	}
	
	protected static void __hx_ctor_apptimize_util_ABTTimer(ABTTimer timer, int interval)
	{
		timer.event = new java.lang.Object();
		// a single shared no-op callback
		timer.run = ((ABTTimer___hx_ctor_apptimize_util_ABTTimer_86__Fun.__hx_current != null) ? ABTTimer___hx_ctor_apptimize_util_ABTTimer_86__Fun.__hx_current : (ABTTimer___hx_ctor_apptimize_util_ABTTimer_86__Fun.__hx_current = new ABTTimer___hx_ctor_apptimize_util_ABTTimer_86__Fun()));
		timer.interval = interval;
		// The thread starts only after event, run and interval are set, since its loop reads all
		// three.
		HaxeThread.create(new ABTTimer___hx_ctor_apptimize_util_ABTTimer_60__Fun(timer), false);
	}
	
	
	public haxe.lang.Function run;
	
	/**
	 * Monitor the loop waits on; notifyAll on it ends a wait early.
	 */
	public java.lang.Object event;
	
	/**
	 * Length of each wait in milliseconds. A value of 0 makes each wait last until notified, as
	 * with Object.wait.
	 */
	public volatile int interval;
	
	/**
	 * Clearing run makes the loop skip its call, and the notify ends the current wait. The thread
	 * itself keeps looping until ApptimizeInternal._state is 0.
	 */
	public  void stop()
	{
		this.run = null;
		synchronized (this.event)
		{
			this.event.notifyAll();
		}
		
	}
	
	
	/**
	 * Sets no field and starts no thread.
	 */
	public ABTTimer(haxe.lang.EmptyObject empty)
	{
	}
	
	
	@Override public double __hx_setField_f(String field, double __hx_value, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "interval":
				{
					// Truncated to an int, so 1500.7 becomes 1500 ms.
					this.interval = (int) (__hx_value);
					return __hx_value;
				}
				
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_setField_f(field, __hx_value, handleProperties);
	}
	
	
	@Override public java.lang.Object __hx_setField(String field, java.lang.Object __hx_value, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "run":
				{
					this.run = ((haxe.lang.Function) (__hx_value));
					return __hx_value;
				}
				
				
				case "event":
				{
					this.event = __hx_value;
					return __hx_value;
				}
				
				
				case "interval":
				{
					this.interval = haxe.lang.Runtime.toInt(__hx_value);
					return __hx_value;
				}
				
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_setField(field, __hx_value, handleProperties);
	}
	
	
	@Override public java.lang.Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "run":
				{
					return this.run;
				}
				
				
				case "stop":
				{
					return new haxe.lang.Closure(this, "stop");
				}
				
				
				case "event":
				{
					return this.event;
				}
				
				
				case "interval":
				{
					return this.interval;
				}
				
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "interval":
				{
					return (double) (this.interval);
				}
				
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	@Override public java.lang.Object __hx_invokeField(String field, java.lang.Object[] dynargs)
	{
		if (field != null)
		{
			switch (field)
			{
				case "stop":
				{
					this.stop();
					return null;
				}
				
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	@Override public void __hx_getFields(haxe.root.Array<String> baseArr)
	{
		baseArr.push("run");
		baseArr.push("event");
		baseArr.push("interval");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
