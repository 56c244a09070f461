/*
 * Tracks the SDK's lifecycle state and routes setup, shutdown, event tracking and experiment
 * lookups through it. Every read or write of _state happens while the INITIALIZATION lock is held:
 * it is acquired before a try block and released on both the normal path and the exception path,
 * before the rethrow. _setup moves the state from 0 to 1, applies custom properties such as the
 * log level and region endpoints, and then passes the thread pool size and completion callback to
 * a persistence load. _trySetReady moves the state from 2 to 3, and shutdown returns 2 or 3 to 0,
 * while the lookup methods read alterations from the shared data store's metadata.
 */
package com.apptimize;

public class ApptimizeInternal extends haxe.lang.HxObject
{
	/**
	 * Creates an instance without running the constructor helper.
	 */
	public    ApptimizeInternal(haxe.lang.EmptyObject empty) {
	}
	
	
	public    ApptimizeInternal() {
		com.apptimize.ApptimizeInternal.__hx_ctor_apptimize_ApptimizeInternal(this);
	}
	
	
	/**
	 * Runs no steps, so both constructors leave the object in the same state.
	 */
	protected static   void __hx_ctor_apptimize_ApptimizeInternal(com.apptimize.ApptimizeInternal __hx_this) {
	}
	
	
	// 0 = uninitialized, 1 = initializing, 2 = initialized, 3 = ready
	public static volatile int _state = 0;
	
	/**
	 * Source tag attached to every event that generateTrackEvent creates.
	 */
	public static String kABTEventSourceApptimize = "a";
	
	/**
	 * Key under which generateTrackEvent stores a non-null event value in the event's parameter
	 * map.
	 */
	public static String kABTValueEventKey = "value";
	
	
	/**
	 * Returns true for state 2 or 3, and reads it under the same lock that the methods changing
	 * the state hold.
	 */
	public static   boolean _isInitialized() {
		{
			com.apptimize.util.ABTDataLock.INITIALIZATION.acquire();
		}
		
		
		boolean ready = false;
		try {
			ready = ((com.apptimize.ApptimizeInternal._state == 2) || (com.apptimize.ApptimizeInternal._state == 3));
		}
		catch (java.lang.Throwable throwable) {
			haxe.NativeStackTrace.exception.set(throwable);
			java.lang.Object e = haxe.Exception.caught(throwable).unwrap();
			
			{
				com.apptimize.util.ABTDataLock.INITIALIZATION.release();
			}
			
			
			throw ((java.lang.RuntimeException) haxe.Exception.thrown(e) );
		}
		
		{
			com.apptimize.util.ABTDataLock.INITIALIZATION.release();
		}
		
		
		return ready;
	}
	
	
	/**
	 * Writes any value without checking the current state or the 0 to 3 range, unlike _setup and
	 * _trySetReady, which test the state first.
	 */
	public static   void setState(int state) {
		{
			com.apptimize.util.ABTDataLock.INITIALIZATION.acquire();
		}
		
		
		try {
			com.apptimize.ApptimizeInternal._state = state;
		}
		catch (java.lang.Throwable throwable) {
			haxe.NativeStackTrace.exception.set(throwable);
			java.lang.Object e = haxe.Exception.caught(throwable).unwrap();
			
			{
				com.apptimize.util.ABTDataLock.INITIALIZATION.release();
			}
			
			
			throw ((java.lang.RuntimeException) haxe.Exception.thrown(e) );
		}
		
		{
			com.apptimize.util.ABTDataLock.INITIALIZATION.release();
		}
		
		
	}
	
	
	/**
	 * Moves state 2 to 3 in one locked check-and-set and returns true only for the call that made
	 * the move. From any other state, including 3, it changes nothing and returns false, so a
	 * second call after a success returns false.
	 */
	public static   boolean _trySetReady() {
		{
			com.apptimize.util.ABTDataLock.INITIALIZATION.acquire();
		}
		
		
		boolean becameReady = false;
		try {
			if ((com.apptimize.ApptimizeInternal._state == 2)) {
				becameReady = true;
				com.apptimize.ApptimizeInternal._state = 3;
			}
		}
		catch (java.lang.Throwable throwable) {
			haxe.NativeStackTrace.exception.set(throwable);
			java.lang.Object e = haxe.Exception.caught(throwable).unwrap();
			
			{
				com.apptimize.util.ABTDataLock.INITIALIZATION.release();
			}
			
			
			throw ((java.lang.RuntimeException) haxe.Exception.thrown(e) );
		}
		
		{
			com.apptimize.util.ABTDataLock.INITIALIZATION.release();
		}
		
		
		return becameReady;
	}
	
	
	/**
	 * Only a call that finds state 0 proceeds. It sets state 1 under the lock and does the rest of
	 * its work after releasing it, and it never moves the state past 1 itself.
	 */
	public static   void _setup(java.lang.String appKey, java.util.Map properties, haxe.lang.Function complete) {
		{
			com.apptimize.util.ABTDataLock.INITIALIZATION.acquire();
		}
		
		
		boolean shouldSetup = true;
		try {
			// A repeat call, or one made while an earlier setup is at state 1, logs a warning and
			// returns without touching any properties.
			if ((com.apptimize.ApptimizeInternal._state != 0)) {
				{
					java.lang.String message = "Apptimize setup has already been called.";
					com.apptimize.ABTLogger.w(message, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.ApptimizeInternal", "src/apptimize/ApptimizeInternal.hx", "_setup"}, new java.lang.String[]{"lineNumber"}, new double[]{68.0}));
				}
				
				shouldSetup = false;
			}
			else {
				com.apptimize.ApptimizeInternal._state = 1;
			}
		}
		catch (java.lang.Throwable throwable) {
			haxe.NativeStackTrace.exception.set(throwable);
			java.lang.Object e = haxe.Exception.caught(throwable).unwrap();
			
			{
				com.apptimize.util.ABTDataLock.INITIALIZATION.release();
			}
			
			
			throw ((java.lang.RuntimeException) haxe.Exception.thrown(e) );
		}
		
		{
			com.apptimize.util.ABTDataLock.INITIALIZATION.release();
		}
		
		
		if ( ! (shouldSetup) ) {
			return;
		}
		
		com.apptimize.ABTLogger.redirectTraceStatements();
		// The caller's properties are applied to the shared config before any key is read, so the
		// log level and endpoint checks below see them.
		com.apptimize.support.properties.ABTConfigProperties customProperties = com.apptimize.support.properties.ABTConfigProperties.sharedInstance();
		if ((properties != null)) {
			customProperties.setProperties(com.apptimize.util.ABTUtilDictionary.nativeObjectToStringMap(properties));
		}
		
		if (customProperties.isPropertyAvailable(com.apptimize.support.properties.ABTConfigProperties.LOG_LEVEL_KEY)) {
			java.lang.Object rawLogLevel = customProperties.valueForProperty(com.apptimize.support.properties.ABTConfigProperties.LOG_LEVEL_KEY);
			com.apptimize.ABTLogger.setLogLevel(com.apptimize.ABTLogger.logLevelFromString(haxe.lang.Runtime.toString(rawLogLevel)));
		}
		
		// Endpoints are overridden only when an environment or a region is set. A missing
		// environment counts as prod and a missing region as default, so the switches below never
		// receive null; for example, region eucs with no environment writes the prod low- and
		// high-latency metadata URLs and the groups URL.
		if ((customProperties.isPropertyAvailable(com.apptimize.support.properties.ABTConfigProperties.APPTIMIZE_ENVIRONMENT_KEY) || customProperties.isPropertyAvailable(com.apptimize.support.properties.ABTConfigProperties.APPTIMIZE_REGION_KEY))) {
			java.lang.Object rawEnv = customProperties.valueForProperty(com.apptimize.support.properties.ABTConfigProperties.APPTIMIZE_ENVIRONMENT_KEY);
			java.lang.String environment = haxe.lang.Runtime.toString(rawEnv);
			if ((environment == null)) {
				environment = "prod";
			}
			
			{
				java.lang.Object rawRegion = customProperties.valueForProperty(com.apptimize.support.properties.ABTConfigProperties.APPTIMIZE_REGION_KEY);
				java.lang.String region = haxe.lang.Runtime.toString(rawRegion);
				if ((region == null)) {
					region = "default";
				}
				
				// Any region other than "gcp" and "eucs" uses the default region endpoints
				boolean useDefaultRegion = true;
				switch (region) {
					case "gcp":
						useDefaultRegion = false;
						// Region gcp writes endpoints only for staging and local; for prod it
						// writes nothing, leaving whatever the config already holds.
						switch (environment) {
							case "staging":
								customProperties.setProperty(com.apptimize.support.properties.ABTConfigProperties.META_DATA_URL_KEY, "https://gcp-stag-md.apptimize.co/api/metadata/v4/");
								customProperties.setProperty(com.apptimize.support.properties.ABTConfigProperties.GROUPS_BASE_URL_KEY, "https://gcp-stag-mapi.apptimize.co");
								break;
							case "local":
								customProperties.setProperty(com.apptimize.support.properties.ABTConfigProperties.META_DATA_URL_KEY, "https://local.apptimize.co/api/metadata/v4/");
								customProperties.setProperty(com.apptimize.support.properties.ABTConfigProperties.GROUPS_BASE_URL_KEY, "https://local.apptimize.co");
								break;
							default:
								break;
						}
						break;
					case "eucs":
						useDefaultRegion = false;
						switch (environment) {
							case "staging":
								// The region is always eucs in this branch, so the check passes
								// and the fallback message is logged before the staging endpoints
								// are written.
								if ( ! (haxe.lang.Runtime.valEq(region, "default")) ) {
									java.lang.String message = (((("Apptimize region \'" + region) + "\' does not have a staging environment. ") + "Falling back to default region.") );
									com.apptimize.ABTLogger.v(message, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.ApptimizeInternal", "src/apptimize/ApptimizeInternal.hx", "_setup"}, new java.lang.String[]{"lineNumber"}, new double[]{109.0}));
								}
								
								customProperties.setProperty(com.apptimize.support.properties.ABTConfigProperties.META_DATA_URL_KEY, "https://staging-md.apptimize.co/api/metadata/v4/");
								customProperties.setProperty(com.apptimize.support.properties.ABTConfigProperties.GROUPS_BASE_URL_KEY, "https://staging-mapi.apptimize.co");
								break;
							case "prod":
								customProperties.setProperty(com.apptimize.support.properties.ABTConfigProperties.META_DATA_URL_LL_KEY, "https://md-ll.apptimize.eu/api/metadata/v4/");
								customProperties.setProperty(com.apptimize.support.properties.ABTConfigProperties.META_DATA_URL_HL_KEY, "https://md-hl.apptimize.eu/api/metadata/v4/");
								customProperties.setProperty(com.apptimize.support.properties.ABTConfigProperties.GROUPS_BASE_URL_KEY, "https://mapi.apptimize.eu");
								break;
							case "local":
								customProperties.setProperty(com.apptimize.support.properties.ABTConfigProperties.META_DATA_URL_KEY, "https://local.apptimize.co/api/metadata/v4/");
								customProperties.setProperty(com.apptimize.support.properties.ABTConfigProperties.GROUPS_BASE_URL_KEY, "https://local.apptimize.co");
								break;
							default:
								break;
						}
						break;
					default:
						break;
				}
				
				// This branch is reached for region default and for any unrecognized region. Only
				// staging and local write endpoints, and staging logs the fallback message when a
				// region was named, as with region xyz and environment staging.
				if (useDefaultRegion) {
					switch (environment) {
						case "staging":
							if ( ! (haxe.lang.Runtime.valEq(region, "default")) ) {
								java.lang.String message1 = (((("Apptimize region \'" + region) + "\' does not have a staging environment. ") + "Falling back to default region.") );
								com.apptimize.ABTLogger.v(message1, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.ApptimizeInternal", "src/apptimize/ApptimizeInternal.hx", "_setup"}, new java.lang.String[]{"lineNumber"}, new double[]{109.0}));
							}
							
							customProperties.setProperty(com.apptimize.support.properties.ABTConfigProperties.META_DATA_URL_KEY, "https://staging-md.apptimize.co/api/metadata/v4/");
							customProperties.setProperty(com.apptimize.support.properties.ABTConfigProperties.GROUPS_BASE_URL_KEY, "https://staging-mapi.apptimize.co");
							break;
						case "local":
							customProperties.setProperty(com.apptimize.support.properties.ABTConfigProperties.META_DATA_URL_KEY, "https://local.apptimize.co/api/metadata/v4/");
							customProperties.setProperty(com.apptimize.support.properties.ABTConfigProperties.GROUPS_BASE_URL_KEY, "https://local.apptimize.co");
							break;
						default:
							break;
					}
				}
				
			}
			
		}
		
		if ((appKey != null)) {
			{
				java.lang.String message2 = ((("Initializing Apptimize with app key: \"" + appKey) + "\".") );
				com.apptimize.ABTLogger.v(message2, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.ApptimizeInternal", "src/apptimize/ApptimizeInternal.hx", "_setup"}, new java.lang.String[]{"lineNumber"}, new double[]{120.0}));
			}
			
		}
		
		// A one-element array holds the result-post thread pool size. It defaults to 8, is
		// overridden by the property's integer value when present, and is read by the callback
		// from element 0 when the callback runs.
		int[] nThreadPool = new int[]{8};
		{
			if (customProperties.isPropertyAvailable(com.apptimize.support.properties.ABTConfigProperties.RESULT_POST_THREAD_POOL_SIZE_KEY)) {
				{
					java.lang.Object rawThreadSize = customProperties.valueForProperty(com.apptimize.support.properties.ABTConfigProperties.RESULT_POST_THREAD_POOL_SIZE_KEY);
					int threadPoolSize = haxe.lang.Runtime.toInt(rawThreadSize);
					nThreadPool[0] = threadPoolSize;
				}
				
			}
			
		}
		
		// The rest of startup continues in the callback given to the persistence load, which
		// receives the pool size and the caller's completion callback.
		com.apptimize.support.persistence.ABTPersistence.loadFromHighLatency(new com.apptimize.ApptimizeInternal__setup_132__Fun(nThreadPool, complete));
	}
	
	
	/**
	 * Only states 2 and 3 are shut down; from 0 or 1 the method logs a warning and changes
	 * nothing, and the whole sequence runs under the lock.
	 */
	public static   void shutdown() {
		{
			com.apptimize.util.ABTDataLock.INITIALIZATION.acquire();
		}
		
		
		try {
			boolean notInitialized = false;
			if (( ! (((com.apptimize.ApptimizeInternal._state == 2))) )) {
				if ( ! (((com.apptimize.ApptimizeInternal._state == 3))) ) {
					notInitialized = true;
				}
				
			}
			
			if (notInitialized) {
				{
					java.lang.String message = "Apptimize is not initialized. Unable to shutdown().";
					com.apptimize.ABTLogger.w(message, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.ApptimizeInternal", "src/apptimize/ApptimizeInternal.hx", "shutdown"}, new java.lang.String[]{"lineNumber"}, new double[]{153.0}));
				}
				
			}
			else {
				// Pending logs and persisted data are saved before the platform, data store and
				// persistence are shut down. The state returns to 0 only after all of these calls,
				// which lets a later _setup pass its state check.
				com.apptimize.api.ABTApiResultsPost.savePendingLogs();
				com.apptimize.support.persistence.ABTPersistence.saveToHighLatency();
				com.apptimize.support.initialize.ABTPlatformInitialize.shutdownPlatform();
				com.apptimize.ABTDataStore.shutdown();
				com.apptimize.support.persistence.ABTPersistence.shutdown();
				com.apptimize.ApptimizeInternal._state = 0;
				java.lang.String message1 = "Apptimize has shutdown";
				com.apptimize.ABTLogger.i(message1, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.ApptimizeInternal", "src/apptimize/ApptimizeInternal.hx", "shutdown"}, new java.lang.String[]{"lineNumber"}, new double[]{151.0}));
			}
			
		}
		catch (java.lang.Throwable throwable) {
			haxe.NativeStackTrace.exception.set(throwable);
			java.lang.Object e = haxe.Exception.caught(throwable).unwrap();
			
			{
				com.apptimize.util.ABTDataLock.INITIALIZATION.release();
			}
			
			
			throw ((java.lang.RuntimeException) haxe.Exception.thrown(e) );
		}
		
		{
			com.apptimize.util.ABTDataLock.INITIALIZATION.release();
		}
		
		
	}
	
	
	/**
	 * With a null value the event carries no parameters; otherwise a one-entry map holds the value
	 * under the value key. The event is tagged with the fixed source and passed to the shared data
	 * store.
	 */
	public static   void generateTrackEvent(com.apptimize.filter.ABTFilterEnvParams filterEnvParams, java.lang.String name, java.lang.Object value) {
		haxe.ds.StringMap params = null;
		if (( ! (haxe.lang.Runtime.eq(value, null)) )) {
			haxe.ds.StringMap tempParams = new haxe.ds.StringMap();
			tempParams.set(com.apptimize.ApptimizeInternal.kABTValueEventKey, value);
			params = tempParams;
		}
		
		java.lang.String eventSource = com.apptimize.ApptimizeInternal.kABTEventSourceApptimize;
		com.apptimize.ABTDataStore.sharedInstance().generateEvent(name, eventSource, params, filterEnvParams);
	}
	
	
	/**
	 * Returns the method name of the first block alteration whose variant has this code block name
	 * and counts a run for that variant. It returns baseline when the name is null or empty, or
	 * when no alteration matches.
	 */
	public static   java.lang.String _getCodeBlockMethod(com.apptimize.filter.ABTFilterEnvParams filterEnvParams, java.lang.String codeBlockName) {
		if (((codeBlockName == null) || haxe.lang.Runtime.valEq(codeBlockName, ""))) {
			java.lang.String message = "Attempting to runCodeBlock() without specifying a code block name! " +
			"Returning baseline original variant.";
			com.apptimize.ABTLogger.w(message, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.ApptimizeInternal", "src/apptimize/ApptimizeInternal.hx", "_getCodeBlockMethod"}, new java.lang.String[]{"lineNumber"}, new double[]{170.0}));
			return "baseline";
		}
		
		haxe.root.Array applicableAlterations = com.apptimize.ApptimizeInternal._getAlterations(filterEnvParams);
		{
			int index = 0;
			while ((index < applicableAlterations.length)) {
				com.apptimize.models.ABTAlteration alteration = ((com.apptimize.models.ABTAlteration) (applicableAlterations.__get(index)) );
				index++;
				// The class test is exact, so subclasses of the block alteration type are skipped
				// along with null entries and other kinds of alteration.
				if (((alteration != null) && (haxe.root.Type.getClass(alteration) == com.apptimize.models.ABTBlockAlteration.class))) {
					com.apptimize.models.ABTBlockAlteration blockAlteration = ((com.apptimize.models.ABTBlockAlteration) (alteration) );
					if ( ! (haxe.lang.Runtime.valEq(blockAlteration.getVariant().getCodeBlockName(), codeBlockName)) ) {
						continue;
					}
					
					// The run count rises only when a match is about to be returned, once per
					// call.
					com.apptimize.ABTDataStore.sharedInstance().incrementVariantRunCount(filterEnvParams, blockAlteration.getVariant());
					return blockAlteration.methodName;
				}
				
			}
			
		}
		
		java.lang.String message1 = (((("Not participating in any code block experiments with name \"" + codeBlockName) + "\". ") + "Returning baseline original variant.") );
		com.apptimize.ABTLogger.w(message1, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.ApptimizeInternal", "src/apptimize/ApptimizeInternal.hx", "_getCodeBlockMethod"}, new java.lang.String[]{"lineNumber"}, new double[]{185.0}));
		return "baseline";
	}
	
	
	/**
	 * Collects each distinct variant behind the active alterations, keyed by variant ID with the
	 * first one found kept, and leaves out variants whose exact class is the hotfix type. For
	 * alterations whose variants have IDs 5, 5 and 7, two variants are returned.
	 */
	public static   haxe.root.Array<com.apptimize.models.ABTVariant> _getVariants(com.apptimize.filter.ABTFilterEnvParams filterEnvParams) {
		com.apptimize.ABTDataStore._checkForUpdatedMetadataIfNecessary();
		haxe.root.Array activeAlterations = com.apptimize.ApptimizeInternal._getAlterations(filterEnvParams);
		haxe.ds.IntMap variantIDsSet = new haxe.ds.IntMap();
		{
			int index = 0;
			while ((index < activeAlterations.length)) {
				com.apptimize.models.ABTAlteration alteration = ((com.apptimize.models.ABTAlteration) (activeAlterations.__get(index)) );
				index++;
				com.apptimize.models.ABTVariant variant = alteration.getVariant();
				if (((haxe.root.Type.getClass(variant) != com.apptimize.models.ABTHotfixVariant.class) && ! (variantIDsSet.exists(variant.getVariantID())))) {
					variantIDsSet.set(variant.getVariantID(), variant);
				}
				
			}
			
		}
		
		return haxe.root.Lambda.array(variantIDsSet);
	}
	
	
	/**
	 * filterEnvParams must be non-null because its appkey is read. With no metadata for that key
	 * the result is an empty array.
	 */
	public static   haxe.root.Array<com.apptimize.models.ABTAlteration> _getAlterations(com.apptimize.filter.ABTFilterEnvParams filterEnvParams) {
		{
			haxe.root.Array<com.apptimize.models.ABTAlteration> out = new haxe.root.Array<com.apptimize.models.ABTAlteration>(new com.apptimize.models.ABTAlteration[]{});
			com.apptimize.ABTDataStore dataStore = com.apptimize.ABTDataStore.sharedInstance();
			com.apptimize.models.ABTMetadata metadata = dataStore.getMetaData(filterEnvParams.appkey);
			if ((metadata != null)) {
				// The environment built from the parameters decides which alterations the metadata
				// selects.
				return metadata.selectAlterationsIntoArray(dataStore.makeEnvironment(filterEnvParams));
			}
			
			return out;
		}
		
	}
	
	
}
