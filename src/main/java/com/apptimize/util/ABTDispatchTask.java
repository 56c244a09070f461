/*
 * Pairs a task function with the absolute wall-clock time, in epoch milliseconds, at which it
 * should run. ABTDispatch queues these before its executor exists and later turns the stored time
 * back into a remaining delay. The __hx_ overrides give dynamic by-name access to both fields,
 * with separate double-typed paths for the timestamp.
 */
package com.apptimize.util;

public class ABTDispatchTask extends haxe.lang.HxObject
{
	/**
	 * Skips initialization, leaving task null and startTimestampMs at 0.0; ABTDispatch.start would
	 * then compute a negative remaining delay and clamp it to 0.
	 */
	public ABTDispatchTask(final haxe.lang.EmptyObject empty)
	{
	}
	
	
	public ABTDispatchTask(final haxe.lang.Function task, final int delayMs)
	{
		com.apptimize.util.ABTDispatchTask.__hx_ctor_apptimize_util_ABTDispatchTask(this, task, delayMs);
	}
	
	
	/**
	 * Fixes the deadline at construction: created at 10000 ms with delayMs 250 gives 10250. If
	 * start() then runs at 10100, the task is submitted with 150 ms left; at 10400 it is submitted
	 * with 0.
	 */
	protected static void __hx_ctor_apptimize_util_ABTDispatchTask(
			final com.apptimize.util.ABTDispatchTask dispatchTask,
			final haxe.lang.Function task,
			final int delayMs
	)
	{
		dispatchTask.task = task;
		dispatchTask.startTimestampMs =
				haxe.root.Date.now().date.getTimeInMillis() + delayMs;
	}
	
	
	public haxe.lang.Function task;
	/**
	 * Absolute epoch-millisecond deadline, not the original delay.
	 */
	public double             startTimestampMs;
	
	
	/**
	 * The double-typed setter lets the timestamp be assigned by name without boxing; other names
	 * go to the parent.
	 */
	@Override
	public double __hx_setField_f(
			final java.lang.String field,
			final double value,
			final boolean handleProperties
	)
	{
		int executeDefault = 1;
		if ( field != null )
		{
			switch ( field )
			{
				case "startTimestampMs":
				{
					executeDefault = 0;
					return (this.startTimestampMs = value);
				}
				
			}
		}
		
		if ( executeDefault == 1 )
		{
			return super.__hx_setField_f(field, value, handleProperties);
		}
		else
		{
			throw null;
		}
	}
	
	
	@Override
	public java.lang.Object __hx_setField(
			final java.lang.String field,
			final java.lang.Object value,
			final boolean handleProperties
	)
	{
		int executeDefault = 1;
		if ( field != null )
		{
			switch ( field )
			{
				case "task":
				{
					executeDefault = 0;
					this.task = ((haxe.lang.Function) (value));
					return value;
				}
				
				case "startTimestampMs":
				{
					executeDefault = 0;
					this.startTimestampMs = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
			}
		}
		
		if ( executeDefault == 1 )
		{
			return super.__hx_setField(field, value, handleProperties);
		}
		else
		{
			throw null;
		}
	}
	
	
	@Override
	public java.lang.Object __hx_getField(
			final java.lang.String field,
			final boolean throwErrors,
			final boolean isCheck,
			final boolean handleProperties
	)
	{
		int executeDefault = 1;
		if ( field != null )
		{
			switch ( field )
			{
				case "task":
				{
					executeDefault = 0;
					return this.task;
				}
				
				case "startTimestampMs":
				{
					executeDefault = 0;
					return this.startTimestampMs;
				}
				
			}
		}
		
		if ( executeDefault == 1 )
		{
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		else
		{
			throw null;
		}
	}
	
	
	@Override
	public double __hx_getField_f(
			final java.lang.String field,
			final boolean throwErrors,
			final boolean handleProperties
	)
	{
		int executeDefault = 1;
		if ( field != null )
		{
			switch ( field )
			{
				case "startTimestampMs":
				{
					executeDefault = 0;
					return this.startTimestampMs;
				}
				
			}
		}
		
		if ( executeDefault == 1 )
		{
			return super.__hx_getField_f(field, throwErrors, handleProperties);
		}
		else
		{
			throw null;
		}
	}
	
	
	@Override
	public void __hx_getFields(final haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("startTimestampMs");
		baseArr.push("task");
		super.__hx_getFields(baseArr);
	}
	
	
}


/*
com.apptimize.util.ABTDispatchTask
*/
