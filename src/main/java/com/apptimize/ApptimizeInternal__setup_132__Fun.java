package com.apptimize;

/**
 * Continuation passed to loadFromHighLatency; it takes no arguments.
 */
public class ApptimizeInternal__setup_132__Fun extends haxe.lang.Function
{
	public    ApptimizeInternal__setup_132__Fun(int[] threadCount, haxe.lang.Function setupComplete) {
		super(((int) (0) ), ((int) (0) ));
		this.threadCount = threadCount;
		this.setupComplete = setupComplete;
	}
	
	
	/**
	 * The array filled in by _setup; its element is read only when this callback runs.
	 */
	public   int[] threadCount;
	
	public   haxe.lang.Function setupComplete;
	
	
	@Override public   java.lang.Object __hx_invoke0_o() {
		// The data store and the platform are initialized once persistence has loaded, so the
		// stored result logs are read rather than overwritten.
		com.apptimize.ABTDataStore.sharedInstance().initialize();
		com.apptimize.support.initialize.ABTPlatformInitialize.initialize();
		// Pending logs are restored before dispatching starts, so the dispatcher sees them.
		// setupComplete must be non-null.
		com.apptimize.api.ABTApiResultsPost.loadPendingLogs();
		setupComplete.__hx_invoke0_o();
		com.apptimize.api.ABTApiResultsPost.startDispatching(this.threadCount[0]);
		return null;
	}
	
	
}
