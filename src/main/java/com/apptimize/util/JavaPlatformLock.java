package com.apptimize.util;

/**
 * A re-entrant lock: the thread that holds it may acquire it again and must release it as often.
 */
public class JavaPlatformLock implements com.apptimize.util.PlatformLock
{
	public JavaPlatformLock(final java.lang.String name)
	{
		this.name = name;
	}
	
	
	public final java.lang.String                        name;
	/**
	 * Re-entrant: each acquire by the holding thread needs its own release.
	 */
	private final java.util.concurrent.locks.ReentrantLock lock = new java.util.concurrent.locks.ReentrantLock();
	
	@Override
	public void acquire()
	{
		this.lock.lock();
	}
	
	
	@Override
	public void release()
	{
		// Throws IllegalMonitorStateException if the calling thread does not hold the lock.
		this.lock.unlock();
	}
}
