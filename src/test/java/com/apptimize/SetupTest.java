/*
 * Checks two edge cases: an empty app key makes setup throw and leaves the library uninitialized,
 * and logging through redirected trace statements completes without throwing.
 */
package com.apptimize;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SetupTest
{
	@Test
	void emptyAppKeyIsRefusedAndLeavesTheLibraryUninitialized()
	{
		assertThrows(RuntimeException.class, () -> Apptimize.setup("", null));
		assertFalse(Apptimize._isInitialized());
	}

	@Test
	void traceLoggingThroughTheRedirectedTracePrintsInsteadOfLooping()
	{
		ABTLogger.redirectTraceStatements();
		ABTLogger.useTraceForLogging = true;
		try
		{
			assertDoesNotThrow(() -> ABTLogger.i("traced once", null));
		}
		finally
		{
			// The flag is static, so it is reset even on failure.
			ABTLogger.useTraceForLogging = false;
		}
	}
}
