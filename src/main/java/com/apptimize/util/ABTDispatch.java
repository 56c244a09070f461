/*
 * Runs task functions on an executor that start creates. Before start, dispatch records each task
 * in delayedTasks with an absolute deadline. start builds the executor, submits each queued task
 * with whatever time remains and clears the queue; after that, dispatch submits straight to the
 * executor with a one-shot delay. dispatch and start are synchronized on the instance, so queuing
 * and draining cannot interleave. Submission errors are logged under the dispatcher's name rather
 * than thrown, and dispatchImmediately bypasses all of this.
 */
package com.apptimize.util;

public class ABTDispatch extends haxe.lang.HxObject
{
	/**
	 * Leaves delayedTasks null, so the queue must be assigned before dispatch is called while no
	 * executor exists.
	 */
	public ABTDispatch(final haxe.lang.EmptyObject empty)
	{
	}
	
	
	public ABTDispatch(final java.lang.String name)
	{
		com.apptimize.util.ABTDispatch.__hx_ctor_apptimize_util_ABTDispatch(this, name);
	}
	
	
	/**
	 * A null executor marks the dispatcher as not started; the queue starts empty.
	 */
	protected static void __hx_ctor_apptimize_util_ABTDispatch(
			final com.apptimize.util.ABTDispatch dispatcher,
			final java.lang.String name
	)
	{
		dispatcher.delayedTasks = hx.concurrent.collection._SynchronizedLinkedList.SynchronizedLinkedList_Impl_._new(
				((hx.concurrent.internal._Either3._Either3) (null))
		);
		dispatcher.executor = null;
		dispatcher.name = name;
	}
	
	
	/**
	 * Runs the task at once on the calling thread, without the executor or the instance lock; any
	 * exception reaches the caller.
	 */
	public static void dispatchImmediately(final haxe.lang.Function task)
	{
		task.__hx_invoke0_o();
	}
	
	
	public java.lang.String                                                                                              name;
	public hx.concurrent.collection._SynchronizedLinkedList.SynchronizedLinkedListImpl<com.apptimize.util.ABTDispatchTask> delayedTasks;
	/**
	 * Null until start; no method here resets it, and only a by-name assignment through
	 * __hx_setField can change it.
	 */
	public hx.concurrent.executor.Executor                                                                               executor;
	
	public synchronized void dispatch(final haxe.lang.Function task, java.lang.Object delayMs)
	{
		// A missing delay means 0, so dispatch(task, null) after start submits Schedule.ONCE(0).
		if ( haxe.lang.Runtime.eq(delayMs, null) )
		{
			delayMs = 0;
		}
		
		// Tasks dispatched before start() are queued until an executor exists
		if ( this.executor == null )
		{
			// The int delay becomes an absolute deadline: queued at 10000 ms with 250 gives 10250,
			// which start later turns back into a remaining delay.
			this.delayedTasks.add(
					new com.apptimize.util.ABTDispatchTask(
							task,
							haxe.lang.Runtime.toInt(delayMs)
					)
			);
			return;
		}
		
		try
		{
			// Wraps the function as the first alternative of the Either2 that submit accepts.
			final hx.concurrent.internal._Either2._Either2 runnable =
					hx.concurrent.internal._Either2._Either2.a(
							task
					);
			this.executor.submit(
					runnable,
					hx.concurrent.executor.Schedule.ONCE(
							delayMs
					)
			);
		}
		catch ( final java.lang.Throwable ex )
		{
			// A failed submit is logged and the task dropped; the caller gets no error.
			haxe.NativeStackTrace.exception.set(ex);
			final java.lang.Object error = haxe.Exception.caught(ex).unwrap();
			com.apptimize.ABTLogger.e(
					"Dispatcher \'" + this.name + "\' threw an exception submitting a task: " + haxe.root.Std.string(error),
					new haxe.lang.DynamicObject(
							new java.lang.String[]{
									"className", "fileName", "methodName"
							},
							new java.lang.Object[]{
									"com.apptimize.util.ABTDispatch",
									"src/apptimize/util/ABTDispatch.hx",
									"dispatch"
							},
							new java.lang.String[]{
									"lineNumber"
							},
							new double[]{
									56.0
							}
					)
			);
		}
		
		
		return;
	}
	
	
	/**
	 * Calling again after a start does nothing, since the branch for an existing executor is
	 * empty. A null count means 1, and a count below 1 is logged and replaced by 1, so start(0) or
	 * start(-3) gives a single-thread pool.
	 */
	public synchronized void start(java.lang.Object threadCount)
	{
		if ( haxe.lang.Runtime.eq(threadCount, null) )
		{
			threadCount = 1;
		}
		
		final int size = haxe.lang.Runtime.toInt(threadCount);
		if ( this.executor != null )
		{
		
		}
		else
		{
			if ( size < 1 )
			{
				com.apptimize.ABTLogger.w(
						"Invalid thread count of " + size + ". Starting dispatcher \'" + this.name + "\' with minimum thread pool size of 1.",
						new haxe.lang.DynamicObject(
								new java.lang.String[]{
										"className", "fileName", "methodName"
								},
								new java.lang.Object[]{
										"com.apptimize.util.ABTDispatch",
										"src/apptimize/util/ABTDispatch.hx",
										"start"
								},
								new java.lang.String[]{
										"lineNumber"
								},
								new double[]{
										76.0
								}
						)
				);
				
				threadCount = 1;
			}
			
			
			// The executor is set before the queue is drained; a dispatch from another thread
			// waits for the drain, as both hold this dispatcher's lock.
			this.executor = hx.concurrent.executor.Executor.create(
					haxe.lang.Runtime.toInt(threadCount),
					null
			);
			// Failures are collected per task, so one bad submit does not stop the rest from being
			// submitted.
			final haxe.ds.List<java.lang.Object> errors = new haxe.ds.List<>();
			final java.lang.Object iterator = this.delayedTasks.iterator();
			
			// Submit the queued tasks with whatever delay remains of their original schedule
			while ( true )
			{
				final boolean hasNext = haxe.lang.Runtime.toBool(
						(java.lang.Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", (java.lang.Object[]) null)
				);
				if ( hasNext == false )
				{
					break;
				}
				
				final com.apptimize.util.ABTDispatchTask task =
						(com.apptimize.util.ABTDispatchTask) haxe.lang.Runtime.callField(iterator, "next", (java.lang.Object[]) null);
				try
				{
					// Remaining delay is the deadline minus now: deadline 10250 at now 10100 gives
					// 150 ms.
					final double timeMs =
							task.startTimestampMs - haxe.root.Date.now().date.getTimeInMillis();
					final hx.concurrent.internal._Either2._Either2 runnable =
							hx.concurrent.internal._Either2._Either2.a(
									task.task
							);
					// Overdue tasks get a negative value, which max clamps to 0 so they run at
					// once; the int cast drops any fraction.
					this.executor.submit(
							runnable,
							hx.concurrent.executor.Schedule.ONCE(
									((int) (java.lang.Math.max(0., timeMs)))
							)
					);
				}
				catch ( final java.lang.Throwable ex )
				{
					haxe.NativeStackTrace.exception.set(ex);
					final java.lang.Object error = haxe.Exception.caught(ex).unwrap();
					errors.add(error);
				}
			}
			
			
			// The queue is cleared after every submit attempt, including failed ones, so those
			// tasks are not retried.
			this.delayedTasks.clear();
			if ( errors.isEmpty() == false )
			{
				// A summary line is logged first, then one line per collected error in the order
				// they were added.
				com.apptimize.ABTLogger.e(
						"One or more errors occurred starting dispatcher \'" + this.name + "\':",
						new haxe.lang.DynamicObject(
								new java.lang.String[]{
										"className", "fileName", "methodName"
								},
								new java.lang.Object[]{
										"com.apptimize.util.ABTDispatch",
										"src/apptimize/util/ABTDispatch.hx",
										"start"
								},
								new java.lang.String[]{
										"lineNumber"
								},
								new double[]{
										97.0
								}
						)
				);
				
				haxe.ds._List.ListNode node = errors.h;
				while ( node != null )
				{
				
					final java.lang.Object error = node.item;
					node = node.next;
					final java.lang.String err   = haxe.lang.Runtime.toString(error);
					com.apptimize.ABTLogger.e(
							"Dispatcher \'" + this.name + "\' threw an exception submitting a task: " + err,
							new haxe.lang.DynamicObject(
									new java.lang.String[]{
											"className", "fileName", "methodName"
									},
									new java.lang.Object[]{
											"com.apptimize.util.ABTDispatch",
											"src/apptimize/util/ABTDispatch.hx",
											"start"
									},
									new java.lang.String[]{
											"lineNumber"
									},
									new double[]{
											99.0
									}
							)
					);
				}
				
				return;
			}
		}
		
		
		return;
	}
	
	
	/**
	 * Assigns the three data fields by name; other names go to the parent.
	 */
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
				case "delayedTasks":
				{
					executeDefault = 0;
					this.delayedTasks = ((hx.concurrent.collection._SynchronizedLinkedList.SynchronizedLinkedListImpl) (value));
					return value;
				}
				
				case "name":
				{
					executeDefault = 0;
					this.name = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				case "executor":
				{
					executeDefault = 0;
					this.executor = ((hx.concurrent.executor.Executor) (value));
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
	
	
	/**
	 * Data fields return their values, while start and dispatch return Closures bound to this
	 * instance.
	 */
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
				case "delayedTasks":
				{
					executeDefault = 0;
					return this.delayedTasks;
				}
				
				case "name":
				{
					executeDefault = 0;
					return this.name;
				}
				
				case "start":
				{
					executeDefault = 0;
					return new haxe.lang.Closure(this, "start");
				}
				
				case "dispatch":
				{
					executeDefault = 0;
					return new haxe.lang.Closure(this, "dispatch");
				}
				
				case "executor":
				{
					executeDefault = 0;
					return this.executor;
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
	
	
	/**
	 * start accepts an empty argument array, which gives a null count and so one thread. dispatch
	 * needs dynargs[0] as its function and treats a missing second argument as no delay.
	 */
	@Override
	public java.lang.Object __hx_invokeField(final java.lang.String field, final java.lang.Object[] dynargs)
	{
		int executeDefault = 1;
		if ( field != null )
		{
			switch ( field )
			{
				case "start":
				{
					executeDefault = 0;
					this.start(
							((java.lang.Object) (((dynargs.length > 0) ? dynargs[0] : null)))
					);
					break;
				}
				
				
				case "dispatch":
				{
					executeDefault = 0;
					this.dispatch(
							((haxe.lang.Function) (dynargs[0])),
							((java.lang.Object) (((dynargs.length > 1) ? dynargs[1] : null)))
					);
					break;
				}
				
			}
		}
		
		
		if ( executeDefault == 1 )
		{
			return super.__hx_invokeField(field, dynargs);
		}
		else
		{
			return null;
		}
	}
	
	
	/**
	 * Lists this class's three data fields before the parent adds its own.
	 */
	@Override
	public void __hx_getFields(final haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("name");
		baseArr.push("delayedTasks");
		baseArr.push("executor");
		super.__hx_getFields(baseArr);
	}
	
	
}
