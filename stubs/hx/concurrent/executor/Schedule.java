// Stand-in for the haxe-concurrent library's Schedule: the ONCE schedule alone, a run after a delay.
package hx.concurrent.executor;

public class Schedule
{
	public final long delayMs;
	
	private Schedule(final long delayMs)
	{
		this.delayMs = delayMs;
	}
	
	
	/**
	 * A null delay runs at once.
	 */
	public static hx.concurrent.executor.Schedule ONCE(final java.lang.Object delayMs)
	{
		return new hx.concurrent.executor.Schedule(delayMs == null ? 0 : haxe.lang.Runtime.toInt(delayMs));
	}
}
