package com.apptimize.util;

/**
 * A lock made by ABTDataLock.getNewLock; every acquire is paired with a release by the caller.
 */
public interface PlatformLock
{
	void acquire();
	
	/**
	 * Call in a finally, so that a section that throws still frees the lock.
	 */
	void release();
}
