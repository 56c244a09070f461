// Stand-in for the haxe-concurrent library's Executor: only the members the project calls, run on a
// java.util.concurrent.ScheduledThreadPoolExecutor with daemon threads.
package hx.concurrent.executor;

public class Executor
{
	private final java.util.concurrent.ScheduledThreadPoolExecutor pool;
	
	private Executor(final int threadCount)
	{
		this.pool = new java.util.concurrent.ScheduledThreadPoolExecutor(threadCount, runnable -> {
			final java.lang.Thread thread = new java.lang.Thread(runnable);
			thread.setDaemon(true);
			return thread;
		});
	}
	
	
	/**
	 * Threads start as tasks arrive, so the second argument (start at once) changes nothing here.
	 */
	public static hx.concurrent.executor.Executor create(final int threadCount, final java.lang.Object autostart)
	{
		return new hx.concurrent.executor.Executor(threadCount);
	}
	
	
	/**
	 * Runs the task once on a pool thread after the schedule's delay.
	 */
	public void submit(final hx.concurrent.internal._Either2._Either2 task, final hx.concurrent.executor.Schedule schedule)
	{
		this.pool.schedule(() -> task.function.__hx_invoke0_o(), schedule.delayMs, java.util.concurrent.TimeUnit.MILLISECONDS);
	}
}
