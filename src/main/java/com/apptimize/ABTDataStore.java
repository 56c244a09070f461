/*
 * Holds the SDK's cached experiment metadata and pending result logs in a lazily created
 * singleton, and decides when to fetch new metadata and when to post results. Static members keep
 * the app key, the server guid, and the check and submit timestamps, which are stored through
 * ABTPersistence. loadMetaData records the app key, replays persisted metadata through
 * onMetadataLoaded and may start a download. overrideMetadata installs newer metadata under
 * METADATA_LOCK, persists it and fires update events. Entries from incrementVariantRunCount and
 * generateEvent go through addResultLogEntry into a per-user LRU cache guarded by resultsLock,
 * which initialize must create or restore first.
 */
package com.apptimize;

public class ABTDataStore extends haxe.lang.HxObject
{
	
	/**
	 * Volatile so the unlocked first check in sharedInstance sees a fully built instance. clear
	 * and shutdown set it back to null, and the next sharedInstance call builds a new store.
	 */
	public    static volatile   com.apptimize.ABTDataStore _instance = null;
	
	/**
	 * Guards every change to resultLogs in addResultLogEntry and _flushTrackingInternal. Because
	 * it is static, all store instances share it.
	 */
	public    static          com.apptimize.util.PlatformLock resultsLock = com.apptimize.util.ABTDataLock.getNewLock("datastore_results_lock");
	
	/**
	 * Set by loadMetaData and read through getAppKey. overrideMetadata only installs metadata
	 * whose app key equals it, and writeToDiskIfNeeded persists only that key's entry; shutdown
	 * resets it to null.
	 */
	public  static  String appKey;
	
	/**
	 * Filled on the first getServerGUID call. shutdown clears it, so the next call generates a
	 * fresh guid instead of reusing the old one.
	 */
	public  static  String serverGuid;
	
	
	/**
		* <p>
		* ABTDataStore singleton method
		* </p>
	**/
	public static com.apptimize.ABTDataStore sharedInstance () {
		// Lazy creation under the class lock, checked again inside it, so concurrent first calls
		// share one instance while later calls take no lock. The constructor starts the results
		// dispatch queue, so each new instance also starts a new queue.
		if ( (com.apptimize.ABTDataStore._instance == null) ) {
			synchronized ( com.apptimize.ABTDataStore.class ) {
				if ( (com.apptimize.ABTDataStore._instance == null) ) {
					com.apptimize.ABTDataStore._instance = new com.apptimize.ABTDataStore();
				}
			}
		}
		return com.apptimize.ABTDataStore._instance;
	}
	
	
	/**
		<p>Clear all stores in the DataStore. For testing.</p>
	**/
	public static void clear () {
		// Persisted stores are wiped before the singleton is dropped, while appKey and serverGuid
		// are kept, unlike shutdown.
		com.apptimize.support.persistence.ABTPersistence.clear();
		com.apptimize.ABTDataStore._instance = null;
	}
	
	
	/**
		* When shutdown() is called, drop the singleton and the cached app key and server guid.
	**/
	public static void shutdown () {
		com.apptimize.ABTDataStore._instance = null;
		com.apptimize.ABTDataStore.appKey = null;
		com.apptimize.ABTDataStore.serverGuid = null;
	}
	
	
	/**
		* <p>
		* Class method which fetches the last metadata check update time
		*
		* @return Last metadata check update time as unix time in milliseconds.
		* </p>
	**/
	public static double _getLastCheckTime () {
		// Stored as text by _updateLastCheckTime and parsed back into a double here.
		final java.lang.String storedLastCheckTime = com.apptimize.support.persistence.ABTPersistence.loadString(com.apptimize.support.persistence.ABTPersistence.kMetadataLastCheckTimeKey, null);
		if ( (storedLastCheckTime != null) ) {
			return haxe.root.Std.parseFloat(storedLastCheckTime);
		}
		else {
			// With nothing stored, -10000 makes the elapsed-time test see now + 10000 ms. The
			// first check after a clear therefore passes for any interval below that sum.
			return ( - 10000.0 );
		}
	}
	
	
	/**
		* <p>
		* Class method responsible for updating last metadata update time.
		*
		* @param {Number} timeInMS Time metadata last checked as unix time in milliseconds
		* </p>
	**/
	public static void _updateLastCheckTime (double timeInMS) {
		com.apptimize.support.persistence.ABTPersistence.saveString(com.apptimize.support.persistence.ABTPersistence.kMetadataLastCheckTimeKey, haxe.root.Std.string(timeInMS), null, null);
	}
	
	
	/**
		* <p>
		* Class method which resets the metadata last check update time to the current time if enough
		* time has passed (greater than the configured metadata polling interval) since the previous check.
		*
		* @return Whether enough time has passed and metadata update time was reset to the current time
		* </p>
	**/
	public static boolean _resetCheckTimeIfNeeded () {
		boolean didReset = false;
		// CHECK_TIME_LOCK makes the read, compare and write one step, so of two callers racing
		// within one interval only the first gets true. The submit-time check shares this lock.
		com.apptimize.util.ABTDataLock.CHECK_TIME_LOCK.acquire();
		try {
			// The property is converted to text and then parsed, so both a number and a numeric
			// string work.
			final double checkIntervalMS = haxe.root.Std.parseFloat(haxe.lang.Runtime.toString(com.apptimize.support.properties.ABTConfigProperties.sharedInstance().valueForProperty(com.apptimize.support.properties.ABTConfigProperties.METADATA_POLLING_INTERVAL_MS_KEY)));
			final double dateInMillis = haxe.root.Date.now().date.getTimeInMillis();
			// Example: with an interval of 60000, a last check of 1,000,000 and now at 1,070,000,
			// the difference is 70,000 > 60,000, so now is stored and true is returned. At
			// 1,050,000 nothing is written. A difference exactly equal to the interval does not
			// count.
			if ( (((dateInMillis - com.apptimize.ABTDataStore._getLastCheckTime())) > checkIntervalMS) ) {
				com.apptimize.ABTDataStore._updateLastCheckTime(dateInMillis);
				didReset = true;
			}
		}
		catch (java.lang.Throwable caughtException) {
			haxe.NativeStackTrace.exception.set(caughtException);
			final java.lang.Object error = haxe.Exception.caught(caughtException).unwrap();
			// The lock is released here before rethrowing and again after the try on success, so
			// each path releases it exactly once.
			com.apptimize.util.ABTDataLock.CHECK_TIME_LOCK.release();
			throw ((java.lang.RuntimeException) (haxe.Exception.thrown(error)));
		}
		
		com.apptimize.util.ABTDataLock.CHECK_TIME_LOCK.release();
		return didReset;
	}
	
	
	/**
		* <p>
		* Gets the last time results have been submitted as unix time in milliseconds
		*
		* @return Last submission time as unix time in milliseconds
		* </p>
	**/
	public static double _getLastSubmitTime () {
		// Uses the same text storage and -10000 default as the check time, so the first submit
		// after a clear passes under any interval below now + 10000 ms.
		final java.lang.String storedLastSubmitTime = com.apptimize.support.persistence.ABTPersistence.loadString(com.apptimize.support.persistence.ABTPersistence.kResultLastSubmitTimeKey, null);
		if ( (storedLastSubmitTime != null) ) {
			return haxe.root.Std.parseFloat(storedLastSubmitTime);
		}
		else {
			return ( - 10000.0 );
		}
	}
	
	
	/**
		* <p>
		* Class method responsible for updating the last submission time.
		*
		* @param {Number} timeInMS Time results last checked as unix time in milliseconds
		* </p>
	**/
	public static void _updateLastSubmitTime (double timeInMS) {
		com.apptimize.support.persistence.ABTPersistence.saveString(com.apptimize.support.persistence.ABTPersistence.kResultLastSubmitTimeKey, haxe.root.Std.string(timeInMS), null, null);
	}
	
	
	/**
		* <p>
		* Gets ABTDataStore application key
		*
		* @return ABTDataStore application key
		* </p>
	**/
	public static java.lang.String getAppKey () {
		return com.apptimize.ABTDataStore.appKey;
	}
	
	
	/**
	 * forceUpdate is a boxed Boolean, and null is treated as false.
	 */
	public static void checkForUpdatedMetaData (java.lang.Object forceUpdate) {
		forceUpdate = ( haxe.lang.Runtime.eq(forceUpdate, null) ? ((java.lang.Object) (false) ) : forceUpdate );
		// Reads the disabled-versions list saved by the last metadata installed with
		// writeToDiskOnUpdate.
		if ( com.apptimize.ABTDataStore.shouldDisable() ) {
			com.apptimize.ABTLogger.w("This SDK version disabled; not checking for updated metadata", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.ABTDataStore", "src/apptimize/ABTDataStore.hx", "checkForUpdatedMetaData"}, new java.lang.String[]{"lineNumber"}, new double[]{218.0}));
			return;
		}
		com.apptimize.ABTLogger.v("Checking for updated metadata...", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.ABTDataStore", "src/apptimize/ABTDataStore.hx", "checkForUpdatedMetaData"}, new java.lang.String[]{"lineNumber"}, new double[]{221.0}));
		// Nothing is downloaded before Apptimize is initialized. The time reset is evaluated
		// before forceUpdate, so a forced call still stamps the check time when the interval has
		// elapsed. When the interval has not elapsed, force alone triggers the download without
		// touching the stored time.
		if ( (com.apptimize.Apptimize._isInitialized() && ((com.apptimize.ABTDataStore._resetCheckTimeIfNeeded() || haxe.lang.Runtime.toBool((java.lang.Boolean) forceUpdate)))) ) {
			// The etag of the cached metadata is sent with the request; it is null when nothing is
			// cached for the key.
			com.apptimize.api.ABTApiClient.sharedInstance().downloadMetaDataForKey(com.apptimize.ABTDataStore.getAppKey(), com.apptimize.ABTDataStore.sharedInstance()._getCurrentEtag(com.apptimize.ABTDataStore.getAppKey()));
		}
		
	}
	
	
	public static void _checkForUpdatedMetadataIfNecessary () {
		// A running poller skips this check. A negative polling interval also skips it, while zero
		// or more lets checkForUpdatedMetaData apply its own interval test.
		if ( (com.apptimize.api.ABTMetadataPoller.isPolling() == false) ) {
			if ( (haxe.lang.Runtime.compare(com.apptimize.support.properties.ABTConfigProperties.sharedInstance().valueForProperty(com.apptimize.support.properties.ABTConfigProperties.METADATA_POLLING_INTERVAL_MS_KEY), 0) >= 0) ) {
				com.apptimize.ABTDataStore.checkForUpdatedMetaData(null);
			}
			
		}
		
		// Result submission is attempted whichever way the metadata branch went.
		com.apptimize.ABTDataStore.sharedInstance()._submitResultsIfNecessary();
	}
	
	
	/**
		* Get the cached server guid or generate a new one for this device.
		* @return java.lang.String the server guid
	**/
	public static java.lang.String getServerGUID () {
		// Generated once and cached in the static field until shutdown clears it.
		if ( (com.apptimize.ABTDataStore.serverGuid == null) ) {
			com.apptimize.ABTDataStore.serverGuid = com.apptimize.api.ABTUserGuid.generateUserGuid();
		}
		
		return com.apptimize.ABTDataStore.serverGuid;
	}
	
	
	public static boolean shouldDisable () {
		// The list is written by overrideMetadata from metadata.getDisabledVersions(). When no
		// list is stored, nothing counts as disabled.
		haxe.root.Array disabledVersions = ((haxe.root.Array) (com.apptimize.support.persistence.ABTPersistence.loadObject(com.apptimize.support.persistence.ABTPersistence.kDisabledVersions, null)) );
		if ( (disabledVersions == null) ) {
			return false;
		}
		
		// Example: a stored list that contains the running SDK version string gives indexOf ≥ 0,
		// so the result is true.
		if ( (disabledVersions.indexOf(com.apptimize.Apptimize.getApptimizeSDKVersion(), null) > - 1) ) {
			return true;
		}
		
		return false;
	}
	
	
	/**
	 * Replaced each time metadata is loaded, received or installed, by extracting it from that
	 * metadata in a requestless environment. _getMinTimeBetweenPosts and makeEnvironment read it.
	 */
	public   com.apptimize.models.ABTSdkParameters sdkParameters;
	
	/**
	 * Created and started in the constructor. It is passed with the submit closure to every
	 * insert, remove and clear on resultLogs.
	 */
	public   volatile   com.apptimize.util.ABTDispatch resultDispatchQueue;
	
	public   com.apptimize.api.ABTSecondaryValuesClient propChangeFetcher;
	
	/**
	 * Fetches secondary values for onMetadataLoaded and onMetadataReceived. Its fetching() state
	 * makes onMetadataReceived refuse overlapping calls.
	 */
	public   com.apptimize.api.ABTSecondaryValuesClient newMdFetcher;
	
	/**
	 * Keyed by app key, and every read and write goes through METADATA_LOCK.
	 */
	public   volatile   haxe.ds.StringMap<com.apptimize.models.ABTMetadata> metaDataCache;
	
	/**
	 * Per-user result logs keyed by getUniqueUserID. The field is null until initialize runs and
	 * is guarded by resultsLock.
	 */
	public   volatile   com.apptimize.util.ABTLRUCache<com.apptimize.models.results.ABTResultLog> resultLogs;
	
	
	/**
	 * This constructor leaves every field null and starts no queue; only the no-argument
	 * constructor runs the setup below.
	 */
	public ABTDataStore(haxe.lang.EmptyObject empty) {
	}
	
	
	public ABTDataStore() {
		com.apptimize.ABTDataStore.__hx_ctor_apptimize_ABTDataStore(this);
	}
	
	
	/**
	 * Starts the results queue at once. resultLogs is not created here, so initialize must follow
	 * before any result entries are added.
	 */
	protected static void __hx_ctor_apptimize_ABTDataStore(com.apptimize.ABTDataStore store) {
		store.sdkParameters = new com.apptimize.models.ABTSdkParameters((java.lang.Object) null);
		store.resultDispatchQueue = new com.apptimize.util.ABTDispatch(haxe.lang.Runtime.toString("Results Logging Dispatch Queue"));
		store.resultDispatchQueue.start(null);
		store.newMdFetcher = new com.apptimize.api.ABTSecondaryValuesClient();
		store.propChangeFetcher = new com.apptimize.api.ABTSecondaryValuesClient();
		store.metaDataCache = new haxe.ds.StringMap<com.apptimize.models.ABTMetadata>();
	}
	
	
	public void initialize () {
		// Logs persisted earlier by _saveResultLogs win over a fresh cache, and in that case the
		// configured size is not consulted.
		this.resultLogs = ((com.apptimize.util.ABTLRUCache<com.apptimize.models.results.ABTResultLog> ) (com.apptimize.support.persistence.ABTPersistence.loadObject(com.apptimize.support.persistence.ABTPersistence.kResultLogsKey, null)) );
		if ( (this.resultLogs != null) ) {
			return;
		}
		
		java.lang.Object cacheVal = com.apptimize.support.properties.ABTConfigProperties.sharedInstance().valueForProperty(com.apptimize.support.properties.ABTConfigProperties.RESULTS_CACHE_SIZE_KEY);
		// A text value such as "25" is parsed to 25. Text that does not parse becomes 10, with an
		// error logged.
		if ( (haxe.root.Type.getClass(haxe.lang.Runtime.toString(cacheVal)) == java.lang.String.class) ) {
			cacheVal = haxe.root.Std.parseInt(haxe.lang.Runtime.toString(cacheVal));
			if ( (cacheVal == null) ) {
				com.apptimize.ABTLogger.e("Invalid value specified for results_cache_size, defaulting to 10", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.ABTDataStore", "src/apptimize/ABTDataStore.hx", "initialize"}, new java.lang.String[]{"lineNumber"}, new double[]{101.0}));
				cacheVal = 10;
			}
			
		}
		
		this.resultLogs = new com.apptimize.util.ABTLRUCache<com.apptimize.models.results.ABTResultLog>(haxe.lang.Runtime.toInt(cacheVal));
	}
	
	
	public boolean hasMetadata (java.lang.String appKey) {
		// Checks only that the key is present, unlike getMetaData, which also rejects an entry
		// whose own app key differs.
		com.apptimize.util.ABTDataLock.METADATA_LOCK.acquire();
		boolean exists;
		try {
			exists = this.metaDataCache.exists(appKey);
		}
		catch (java.lang.Throwable caughtException) {
			haxe.NativeStackTrace.exception.set(caughtException);
			final java.lang.Object error = haxe.Exception.caught(caughtException).unwrap();
			com.apptimize.util.ABTDataLock.METADATA_LOCK.release();
			throw ((java.lang.RuntimeException) (haxe.Exception.thrown(error)));
		}
		
		com.apptimize.util.ABTDataLock.METADATA_LOCK.release();
		return exists;
	}
	
	
	/**
	 * Used as the etag sent with metadata downloads. It is null when no metadata is cached or when
	 * the cached entry's app key does not match.
	 */
	public java.lang.String _getCurrentEtag (java.lang.String appKey) {
		final com.apptimize.models.ABTMetadata meta = this.getMetaData(appKey);
		if ( (meta == null) ) {
			return null;
		}
		
		return meta.getEtag();
	}
	
	
	/**
		* <p>
		* Detects whether metadata needs to be loaded and triggers a load
		* </p>
	**/
	public void loadMetaData (java.lang.String key) {
		// Stored first so that getAppKey, the current-app test in overrideMetadata and
		// writeToDiskIfNeeded all see the new key.
		com.apptimize.ABTDataStore.appKey = key;
		// Persisted metadata is replayed through onMetadataLoaded before any download is
		// considered.
		this.reloadFromDisk();
		if ( (com.apptimize.ABTDataStore.shouldDisable() == false) ) {
			// Unlike checkForUpdatedMetaData, this path does not need Apptimize to be initialized
			// and takes no force flag.
			if ( com.apptimize.ABTDataStore._resetCheckTimeIfNeeded() ) {
				com.apptimize.api.ABTApiClient.sharedInstance().downloadMetaDataForKey(key, this._getCurrentEtag(key));
			}
			
		}
		
	}
	
	
	public boolean _resetSubmitTimeIfNeeded (java.lang.Object forcePost) {
		// A null forcePost means an unforced submit.
		final boolean force = ( haxe.lang.Runtime.eq(forcePost, null) ? false : haxe.lang.Runtime.toBool((java.lang.Boolean) forcePost) );
		boolean didReset = false;
		com.apptimize.util.ABTDataLock.CHECK_TIME_LOCK.acquire();
		try {
			// A forced call uses only the SDK minimum; see _getMinTimeBetweenPosts for the cases.
			final int submitIntervalMS = this._getMinTimeBetweenPosts(force);
			final double dateInMillis = haxe.root.Date.now().date.getTimeInMillis();
			// Uses the same strict comparison and stamping as the metadata check, under the same
			// CHECK_TIME_LOCK.
			if ( (((dateInMillis - com.apptimize.ABTDataStore._getLastSubmitTime())) > submitIntervalMS) ) {
				com.apptimize.ABTDataStore._updateLastSubmitTime(dateInMillis);
				didReset = true;
			}
		}
		catch (java.lang.Throwable caughtException) {
			haxe.NativeStackTrace.exception.set(caughtException);
			final java.lang.Object error = haxe.Exception.caught(caughtException).unwrap();
			com.apptimize.util.ABTDataLock.CHECK_TIME_LOCK.release();
			throw ((java.lang.RuntimeException) (haxe.Exception.thrown(error)));
		}
		
		com.apptimize.util.ABTDataLock.CHECK_TIME_LOCK.release();
		return didReset;
	}
	
	
	/**
	 * Returns the gap that must pass between posts. Unforced with config 60000: SDK 120000 gives
	 * 120000, SDK 30000 gives 60000, no SDK value gives 60000. Forced: SDK 30000 gives 30000, and
	 * no SDK value gives -1, which any elapsed time exceeds.
	 */
	public int _getMinTimeBetweenPosts (java.lang.Object force) {
		force = ( haxe.lang.Runtime.eq(force, null) ? ((java.lang.Object) (false) ) : force );
		// The config delay is parsed as a float and truncated, so 1500.9 becomes 1500.
		final int configImpliedMinTime = ((int) (haxe.root.Std.parseFloat(haxe.lang.Runtime.toString(com.apptimize.support.properties.ABTConfigProperties.sharedInstance().valueForProperty(com.apptimize.support.properties.ABTConfigProperties.RESULT_POST_DELAY_MS_KEY)))) );
		final java.lang.Object sdkImpliedMinTime = this.sdkParameters.minPostFrequencyMs;
		if ( haxe.lang.Runtime.toBool((java.lang.Boolean) force) ) {
			return ( (( haxe.lang.Runtime.eq(sdkImpliedMinTime, null) ) ? ( - 1 ) : haxe.lang.Runtime.toInt(sdkImpliedMinTime)) );
		}
		else if ( ((haxe.lang.Runtime.eq(sdkImpliedMinTime, null) == false) && ((configImpliedMinTime < haxe.lang.Runtime.toInt(sdkImpliedMinTime)))) ) {
			return haxe.lang.Runtime.toInt(sdkImpliedMinTime);
		}
		else {
			return configImpliedMinTime;
		}
		
	}
	
	
	public void _submitResultsIfNecessary () {
		// Unforced, so both the config delay and the SDK minimum apply. Before setup and after
		// shutdown there are no result logs to submit.
		if ( (this.resultLogs != null) && this._resetSubmitTimeIfNeeded(null) ) {
			this._flushTrackingInternal();
		}
		
	}
	
	
	public void reloadFromDisk () {
		// Reads the metadata saved by writeToDiskIfNeeded. It is not put into metaDataCache here,
		// only handed to onMetadataLoaded.
		final com.apptimize.models.ABTMetadata existingMetadata = ( (((com.apptimize.models.ABTMetadata) (com.apptimize.support.persistence.ABTPersistence.loadObject(com.apptimize.support.persistence.ABTPersistence.kMetadataKey, null)) )) );
		if ( (existingMetadata != null) ) {
			com.apptimize.ABTLogger.v("Existing metadata loaded from storage, will update if necessary.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.ABTDataStore", "src/apptimize/ABTDataStore.hx", "reloadFromDisk"}, new java.lang.String[]{"lineNumber"}, new double[]{256.0}));
			this.onMetadataLoaded(existingMetadata);
		}
		else {
			com.apptimize.ABTLogger.v("No existing metadata found in storage.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.ABTDataStore", "src/apptimize/ABTDataStore.hx", "reloadFromDisk"}, new java.lang.String[]{"lineNumber"}, new double[]{259.0}));
		}
		
	}
	
	
	public com.apptimize.filter.ABTFilterEnvironment getRequestlessEnvironment (com.apptimize.models.ABTMetadata metadata) {
		// The params hold the literal "anon", nulls in the other optional slots, the metadata's
		// own app key and the shared application and internal properties, with no caller-supplied
		// values.
		final com.apptimize.filter.ABTFilterEnvParams params = new com.apptimize.filter.ABTFilterEnvParams(null, haxe.lang.Runtime.toString("anon"), null, haxe.lang.Runtime.toString(metadata.getAppKey()), com.apptimize.support.properties.ABTApplicationProperties.sharedInstance(), com.apptimize.support.properties.ABTInternalProperties.sharedInstance());
		return metadata.makeEnvironment(params, this.sdkParameters);
	}
	
	
	public haxe.root.Array<java.lang.String> getUrlsForMetadata (com.apptimize.models.ABTMetadata metadata) {
		// Builds the environment again rather than taking one from the caller, so onMetadataLoaded
		// and onMetadataReceived each build it twice.
		final com.apptimize.filter.ABTFilterEnvironment env = this.getRequestlessEnvironment(metadata);
		return metadata.extractNeededSecondaryUrls(env);
	}
	
	
	public void onMetadataLoaded (com.apptimize.models.ABTMetadata metadata) {
		final com.apptimize.ABTDataStore store = this;
		final com.apptimize.filter.ABTFilterEnvironment env = this.getRequestlessEnvironment(metadata);
		// sdkParameters are replaced before the fetch starts, so they change even before the
		// callback has run.
		this.sdkParameters = metadata.extractSdkParameters(env);
		final haxe.root.Array<java.lang.String> secondaryValuesNeeded = this.getUrlsForMetadata(metadata);
		final haxe.lang.Function cb = new com.apptimize.ABTDataStore_onMetadataLoaded_305__Fun(secondaryValuesNeeded, metadata, store);
		// The metadata's own stored secondary values are passed as the values already on hand. cb
		// is built with the needed URLs, the metadata and this store.
		this.newMdFetcher.fetch(secondaryValuesNeeded, metadata.getSecondaryValues(), cb);
	}
	
	
	public void onMetadataReceived (com.apptimize.models.ABTMetadata metadata) {
		// Metadata that arrives while newMdFetcher is busy is dropped with an error log, not
		// queued.
		if ( this.newMdFetcher.fetching() ) {
			com.apptimize.ABTLogger.e("onMetadataReceived called while fetch already in progress", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.ABTDataStore", "src/apptimize/ABTDataStore.hx", "onMetadataReceived"}, new java.lang.String[]{"lineNumber"}, new double[]{330.0}));
			return;
		}
		
		final com.apptimize.ABTDataStore store = this;
		final com.apptimize.filter.ABTFilterEnvironment env = this.getRequestlessEnvironment(metadata);
		this.sdkParameters = metadata.extractSdkParameters(env);
		final haxe.root.Array<java.lang.String> secondaryValuesNeeded = this.getUrlsForMetadata(metadata);
		// The existing secondary values come from the cached metadata for the same app key, not
		// from the incoming metadata, and are null when nothing is cached.
		haxe.ds.StringMap oldSecondaryValues = null;
		final com.apptimize.models.ABTMetadata oldMetadata = this.getMetaData(metadata.getAppKey());
		if ( (oldMetadata != null) ) {
			oldSecondaryValues = oldMetadata.getSecondaryValues();
		}
		
		final haxe.lang.Function cb = new com.apptimize.ABTDataStore_onMetadataReceived_343__Fun(secondaryValuesNeeded, metadata, store);
		this.newMdFetcher.fetch(secondaryValuesNeeded, oldSecondaryValues, cb);
	}
	
	
	/**
	 * writeToDiskOnUpdate persists the disabled versions and the metadata when newer metadata is
	 * installed. alwaysWriteToDisk installs and persists it even when it is not newer.
	 */
	public void overrideMetadata (com.apptimize.models.ABTMetadata metadata, boolean writeToDiskOnUpdate, boolean alwaysWriteToDisk) {
		com.apptimize.models.ABTMetadata oldMetadata = null;
		boolean didOverride = false;
		{
			com.apptimize.util.ABTDataLock.METADATA_LOCK.acquire();
			try {
				// Metadata for any other app key leaves the cache untouched and didOverride false.
				final boolean isCurrentApp = haxe.lang.Runtime.valEq(metadata.getAppKey(), com.apptimize.ABTDataStore.getAppKey());
				final java.lang.String appKey = metadata.getAppKey();
				oldMetadata = ((com.apptimize.models.ABTMetadata) (this.metaDataCache.get(appKey)) );
				if ( isCurrentApp ) {
					// Example: with cached sequence 5, a new sequence of 6 installs. A new
					// sequence of 5 or 4 does not, and "Existing metadata is up-to-date." is
					// logged.
					didOverride = (( (oldMetadata == null) ) || ((oldMetadata.getSequenceNumber() < metadata.getSequenceNumber())));
					// alwaysWriteToDisk replaces the cached entry and sdkParameters even when the
					// sequence number is not newer. didOverride stays false, so no update event
					// fires.
					if ( (didOverride || alwaysWriteToDisk) ) {
						this.metaDataCache.set(appKey, metadata);
						this.sdkParameters = metadata.extractSdkParameters(this.getRequestlessEnvironment(metadata));
						if ( writeToDiskOnUpdate ) {
							// Saves the list that shouldDisable reads, while the lock is still
							// held.
							com.apptimize.support.persistence.ABTPersistence.saveObject(com.apptimize.support.persistence.ABTPersistence.kDisabledVersions, metadata.getDisabledVersions(), null, null);
						}
						
					}
					
				}
				
			}
			catch (java.lang.Throwable caughtException) {
				haxe.NativeStackTrace.exception.set(caughtException);
				final java.lang.Object error = haxe.Exception.caught(caughtException).unwrap();
				com.apptimize.util.ABTDataLock.METADATA_LOCK.release();
				throw ((java.lang.RuntimeException) (haxe.Exception.thrown(error)));
			}
			
			com.apptimize.util.ABTDataLock.METADATA_LOCK.release();
		}
		
		// The disk write and enrollment callbacks run after the lock is released.
		// writeToDiskIfNeeded acquires METADATA_LOCK again through getMetaData.
		if ( ((didOverride && writeToDiskOnUpdate) || alwaysWriteToDisk) ) {
			this.writeToDiskIfNeeded();
			this.dispatchEnrollmentChangeCallbacks(oldMetadata, metadata);
		}
		
		if ( didOverride ) {
			com.apptimize.events.ABTEventManager.dispatchOnMetadataUpdated();
			com.apptimize.ABTLogger.i(( "Updated metadata for app key \"" + metadata.getAppKey() + "\"." ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.ABTDataStore", "src/apptimize/ABTDataStore.hx", "overrideMetadata"}, new java.lang.String[]{"lineNumber"}, new double[]{447.0}));
			com.apptimize.ABTLogger.v(( "New metadata:\n" + haxe.format.JsonPrinter.print(metadata.getMetaData(), null, "  ") ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.ABTDataStore", "src/apptimize/ABTDataStore.hx", "overrideMetadata"}, new java.lang.String[]{"lineNumber"}, new double[]{449.0}));
			// Only the first metadata for the app, with no previous entry, can mark the SDK ready.
			// The initialized event fires only when _trySetReady reports true.
			if ( (oldMetadata == null) ) {
				if ( com.apptimize.ApptimizeInternal._trySetReady() ) {
					com.apptimize.events.ABTEventManager.dispatchOnApptimizeInitialized();
				}
				
			}
			
		}
		else {
			com.apptimize.ABTLogger.i("Existing metadata is up-to-date.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.ABTDataStore", "src/apptimize/ABTDataStore.hx", "overrideMetadata"}, new java.lang.String[]{"lineNumber"}, new double[]{457.0}));
		}
		
	}
	
	
	public com.apptimize.models.ABTMetadata getMetaData (java.lang.String forAppKey) {
		// A store built by the EmptyObject constructor has no cache, so it returns null here
		// without taking the lock.
		if ( (this.metaDataCache == null) ) {
			return null;
		}
		
		com.apptimize.util.ABTDataLock.METADATA_LOCK.acquire();
		com.apptimize.models.ABTMetadata metadata;
		try {
			metadata = ((com.apptimize.models.ABTMetadata) (this.metaDataCache.get(forAppKey)) );
		}
		catch (java.lang.Throwable caughtException) {
			haxe.NativeStackTrace.exception.set(caughtException);
			final java.lang.Object error = haxe.Exception.caught(caughtException).unwrap();
			com.apptimize.util.ABTDataLock.METADATA_LOCK.release();
			throw ((java.lang.RuntimeException) (haxe.Exception.thrown(error)));
		}
		
		com.apptimize.util.ABTDataLock.METADATA_LOCK.release();
		// An entry whose own app key differs from the lookup key is treated as missing, and an
		// error is logged.
		if ( ((metadata != null) && haxe.lang.Runtime.valEq(metadata.getAppKey(), forAppKey) == false) ) {
			com.apptimize.ABTLogger.e("Metadata appkey does not match requested key", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.ABTDataStore", "src/apptimize/ABTDataStore.hx", "getMetaData"}, new java.lang.String[]{"lineNumber"}, new double[]{474.0}));
			return null;
		}
		
		return metadata;
	}
	
	
	public void dispatchEnrollmentChangeCallbacks (com.apptimize.models.ABTMetadata oldMeta, com.apptimize.models.ABTMetadata newMeta) {
	}
	
	
	public com.apptimize.filter.ABTFilterEnvironment makeEnvironment (com.apptimize.filter.ABTFilterEnvParams envParams) {
		// Environments are built only for app keys with cached metadata; otherwise the result is
		// null. sdkParameters are those of the most recently handled metadata.
		final com.apptimize.models.ABTMetadata metaData = this.getMetaData(envParams.appkey);
		if ( (metaData == null) ) {
			return null;
		}
		
		return metaData.makeEnvironment(envParams, this.sdkParameters);
	}
	
	
	public void writeToDiskIfNeeded () {
		// Only the current app key's metadata is persisted, under the single key that
		// reloadFromDisk reads back.
		final com.apptimize.models.ABTMetadata metaData = this.getMetaData(com.apptimize.ABTDataStore.getAppKey());
		if ( (metaData != null) ) {
			com.apptimize.support.persistence.ABTPersistence.saveObject(com.apptimize.support.persistence.ABTPersistence.kMetadataKey, metaData, null, true);
		}
		
	}
	
	
	public void _saveResultLogs () {
		// The whole cache, including every user's pending log, is saved under one key that
		// initialize restores.
		com.apptimize.support.persistence.ABTPersistence.saveObject(com.apptimize.support.persistence.ABTPersistence.kResultLogsKey, this.resultLogs, null, true);
	}
	
	
	public void addResultLogEntry (com.apptimize.filter.ABTFilterEnvironment env, com.apptimize.models.results.ABTResultEntry entry) {
		// Logs are keyed per user, so each user accumulates a single log in the cache.
		final java.lang.String key = env.getUniqueUserID();
		// Dereferences resultLogs, so initialize must have run before this is called.
		com.apptimize.ABTDataStore.resultsLock.acquire();
		try {
			com.apptimize.models.results.ABTResultLog log = this.resultLogs.getValue(key);
			if ( (log == null) ) {
				log = new com.apptimize.models.results.ABTResultLog(env);
				// A new log is registered with the _submitResultLog closure and the results queue,
				// the same pair later passed to remove and clear.
				this.resultLogs.insert(key, log, new haxe.lang.Closure(this, "_submitResultLog"), this.resultDispatchQueue);
			}
			
			log.logEntry(entry);
			// Once the log holds more entries than MAXIMUM_RESULT_ENTRIES_KEY allows, it is
			// removed with the same closure and queue. Example: with a limit of 100, the 101st
			// entry triggers the removal.
			if ( (haxe.lang.Runtime.compare(log.entryCount(), com.apptimize.support.properties.ABTConfigProperties.sharedInstance().valueForProperty(com.apptimize.support.properties.ABTConfigProperties.MAXIMUM_RESULT_ENTRIES_KEY)) > 0) ) {
				this.resultLogs.remove(key, new haxe.lang.Closure(this, "_submitResultLog"), this.resultDispatchQueue);
			}
			
			// Saved after each entry, so pending results are kept in storage between runs.
			this._saveResultLogs();
			// This may reach _flushTrackingInternal, which acquires resultsLock again while this
			// call still holds it.
			this._submitResultsIfNecessary();
		}
		catch (java.lang.Throwable caughtException) {
			haxe.NativeStackTrace.exception.set(caughtException);
			final java.lang.Object error = haxe.Exception.caught(caughtException).unwrap();
			// Released here before rethrowing and after the try on success, so each path releases
			// the lock once.
			com.apptimize.ABTDataStore.resultsLock.release();
			throw ((java.lang.RuntimeException) (haxe.Exception.thrown(error)));
		}
		
		com.apptimize.ABTDataStore.resultsLock.release();
	}
	
	
	public void _submitResultLog (com.apptimize.models.results.ABTResultLog resultLog) {
		// When the running SDK version is disabled, the log is neither posted nor saved.
		if ( com.apptimize.ABTDataStore.shouldDisable() ) {
			return;
		}
		
		// Posted under the log's own app key, after which the remaining cache is persisted.
		com.apptimize.api.ABTApiClient.sharedInstance().postResultsForKey(resultLog.getAppKey(), resultLog);
		this._saveResultLogs();
	}
	
	
	public void flushTracking () {
		// Forced, so only the SDK minimum gap applies; with no SDK value, every call passes.
		if ( this._resetSubmitTimeIfNeeded(true) ) {
			this._flushTrackingInternal();
		}
		
	}
	
	
	public void _flushTrackingInternal () {
		com.apptimize.ABTLogger.v("Posting results...", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.ABTDataStore", "src/apptimize/ABTDataStore.hx", "_flushTrackingInternal"}, new java.lang.String[]{"lineNumber"}, new double[]{732.0}));
		com.apptimize.ABTDataStore.resultsLock.acquire();
		try {
			// Every cached log goes through clear with the submit closure and results queue, and
			// the cache is saved afterwards while the lock is still held.
			this.resultLogs.clear(new haxe.lang.Closure(this, "_submitResultLog"), this.resultDispatchQueue);
			this._saveResultLogs();
		}
		catch (java.lang.Throwable caughtException) {
			haxe.NativeStackTrace.exception.set(caughtException);
			final java.lang.Object error = haxe.Exception.caught(caughtException).unwrap();
			com.apptimize.ABTDataStore.resultsLock.release();
			throw ((java.lang.RuntimeException) (haxe.Exception.thrown(error)));
		}
		
		com.apptimize.ABTDataStore.resultsLock.release();
	}
	
	
	public void incrementVariantRunCount (com.apptimize.filter.ABTFilterEnvParams envParams, com.apptimize.models.ABTVariant variant) {
		// An exact class match, so ABTHotfixVariant instances are never counted.
		if ( ((haxe.root.Type.getClass(( variant )) == com.apptimize.models.ABTHotfixVariant.class)) ) {
			return;
		}
		
		final java.lang.String key = ( "v" + variant.getVariantID() + "_" + variant.getCycle() );
		final java.lang.String cycleExperimentKey = ( "e" + variant.getExperimentID() + "_" + variant.getCycle() );
		final int phase = variant.getPhase();
		final boolean isNewEnrollment = false;
		// The environment comes from cached metadata. With no metadata for the app key it is null,
		// and the run is not counted.
		final com.apptimize.filter.ABTFilterEnvironment env = this.makeEnvironment(envParams);
		if ( (env == null) ) {
			return;
		}
		
		final com.apptimize.models.results.ABTResultEntryVariantShown entry = new com.apptimize.models.results.ABTResultEntryVariantShown(env, variant.getVariantID(), variant.getCycle(), phase);
		com.apptimize.ABTLogger.v(( "Incrementing variant run count for variant ID \"" + variant.getVariantID() + "\"." ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.ABTDataStore", "src/apptimize/ABTDataStore.hx", "incrementVariantRunCount"}, new java.lang.String[]{"lineNumber"}, new double[]{767.0}));
		// The participation event fires before the entry is logged and always reports a non-new
		// enrollment.
		com.apptimize.events.ABTEventManager.dispatchOnParticipatedInExperiment(com.apptimize.VariantInfo.initWithVariant(variant, env.userID, env.anonID), isNewEnrollment);
		this.addResultLogEntry(env, entry);
	}
	
	
	public void generateEvent (java.lang.String eventName, java.lang.String eventType, haxe.ds.StringMap<java.lang.Object> eventProps, com.apptimize.filter.ABTFilterEnvParams envParams) {
		// Requires both Apptimize initialization and cached metadata for the caller's app key.
		// Otherwise only a warning is logged and nothing is stored.
		if ( (com.apptimize.Apptimize._isInitialized() && com.apptimize.ABTDataStore.sharedInstance().getMetaData(envParams.appkey) != null) ) {
			final com.apptimize.filter.ABTFilterEnvironment env = this.makeEnvironment(envParams);
			final com.apptimize.models.results.ABTResultEntryEvent entry = new com.apptimize.models.results.ABTResultEntryEvent(env, haxe.lang.Runtime.toString(eventName), haxe.lang.Runtime.toString(eventType), eventProps);
			java.lang.String logMessage = ( "Event \"" + eventName + "\"" );
			if ( (eventProps != null) ) {
				// Example: an event "buy" with 9.99 under kABTValueEventKey logs: Event "buy" with
				// value 9.99 tracked. Props without that key print the value as null.
				logMessage = ( logMessage + ( " with value " + haxe.root.Std.string(eventProps.get(com.apptimize.ApptimizeInternal.kABTValueEventKey)) ) );
			}
			
			logMessage = ( logMessage + " tracked." );
			com.apptimize.ABTLogger.v(logMessage, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.ABTDataStore", "src/apptimize/ABTDataStore.hx", "generateEvent"}, new java.lang.String[]{"lineNumber"}, new double[]{792.0}));
			this.addResultLogEntry(env, entry);
		}
		else {
			com.apptimize.ABTLogger.w(( ( ( "Event \"" + eventName ) + "\"" ) + " will not be tracked until Apptimize.setup() is called and MetaData available." ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.ABTDataStore", "src/apptimize/ABTDataStore.hx", "generateEvent"}, new java.lang.String[]{"lineNumber"}, new double[]{778.0}));
		}
		
	}
	
	
	/**
	 * Sets a field by its name for dynamic access, and unknown names go to the superclass.
	 * Renaming a field means updating its case here, in __hx_getField and in __hx_getFields.
	 */
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "sdkParameters":
					this.sdkParameters = ((com.apptimize.models.ABTSdkParameters) (value) );
					return value;
				
				case "resultDispatchQueue":
					this.resultDispatchQueue = ((com.apptimize.util.ABTDispatch) (value) );
					return value;
				
				case "propChangeFetcher":
					this.propChangeFetcher = ((com.apptimize.api.ABTSecondaryValuesClient) (value) );
					return value;
				
				case "newMdFetcher":
					this.newMdFetcher = ((com.apptimize.api.ABTSecondaryValuesClient) (value) );
					return value;
				
				case "metaDataCache":
					this.metaDataCache = ((haxe.ds.StringMap<com.apptimize.models.ABTMetadata>) (value) );
					return value;
				
				case "resultLogs":
					this.resultLogs = ((com.apptimize.util.ABTLRUCache<com.apptimize.models.results.ABTResultLog>) (value) );
					return value;
				
				default:
					break;
			}
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	/**
	 * Field names return the field's value, and method names return a new closure bound to this
	 * store. Unknown names fall through to the superclass.
	 */
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "getRequestlessEnvironment":
					return new haxe.lang.Closure(this, "getRequestlessEnvironment");
				
				case "hasMetadata":
					return new haxe.lang.Closure(this, "hasMetadata");
				
				case "onMetadataLoaded":
					return new haxe.lang.Closure(this, "onMetadataLoaded");
				
				case "_getMinTimeBetweenPosts":
					return new haxe.lang.Closure(this, "_getMinTimeBetweenPosts");
				
				case "_getCurrentEtag":
					return new haxe.lang.Closure(this, "_getCurrentEtag");
				
				case "writeToDiskIfNeeded":
					return new haxe.lang.Closure(this, "writeToDiskIfNeeded");
				
				case "sdkParameters":
					return this.sdkParameters;
				
				case "_flushTrackingInternal":
					return new haxe.lang.Closure(this, "_flushTrackingInternal");
				
				case "_resetSubmitTimeIfNeeded":
					return new haxe.lang.Closure(this, "_resetSubmitTimeIfNeeded");
				
				case "getUrlsForMetadata":
					return new haxe.lang.Closure(this, "getUrlsForMetadata");
				
				case "resultDispatchQueue":
					return this.resultDispatchQueue;
				
				case "_saveResultLogs":
					return new haxe.lang.Closure(this, "_saveResultLogs");
				
				case "propChangeFetcher":
					return this.propChangeFetcher;
				
				case "_submitResultLog":
					return new haxe.lang.Closure(this, "_submitResultLog");
				
				case "_submitResultsIfNecessary":
					return new haxe.lang.Closure(this, "_submitResultsIfNecessary");
				
				case "makeEnvironment":
					return new haxe.lang.Closure(this, "makeEnvironment");
				
				case "flushTracking":
					return new haxe.lang.Closure(this, "flushTracking");
				
				case "dispatchEnrollmentChangeCallbacks":
					return new haxe.lang.Closure(this, "dispatchEnrollmentChangeCallbacks");
				
				case "newMdFetcher":
					return this.newMdFetcher;
				
				case "onMetadataReceived":
					return new haxe.lang.Closure(this, "onMetadataReceived");
				
				case "addResultLogEntry":
					return new haxe.lang.Closure(this, "addResultLogEntry");
				
				case "reloadFromDisk":
					return new haxe.lang.Closure(this, "reloadFromDisk");
				
				case "generateEvent":
					return new haxe.lang.Closure(this, "generateEvent");
				
				case "resultLogs":
					return this.resultLogs;
				
				case "getMetaData":
					return new haxe.lang.Closure(this, "getMetaData");
				
				case "loadMetaData":
					return new haxe.lang.Closure(this, "loadMetaData");
				
				case "incrementVariantRunCount":
					return new haxe.lang.Closure(this, "incrementVariantRunCount");
				
				case "metaDataCache":
					return this.metaDataCache;
				
				case "overrideMetadata":
					return new haxe.lang.Closure(this, "overrideMetadata");
				
				case "initialize":
					return new haxe.lang.Closure(this, "initialize");
				
				default:
					break;
			}
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * Calls a method by name with positional arguments. _getMinTimeBetweenPosts and
	 * _resetSubmitTimeIfNeeded accept an empty array and then act as unforced.
	 */
	@Override public java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs) {
		if (field != null) {
			switch (field) {
				case "getRequestlessEnvironment":
					return this.getRequestlessEnvironment(((com.apptimize.models.ABTMetadata) (dynargs[0]) ));
				
				case "hasMetadata":
					return this.hasMetadata(haxe.lang.Runtime.toString(dynargs[0]));
				
				case "onMetadataLoaded":
					this.onMetadataLoaded(((com.apptimize.models.ABTMetadata) (dynargs[0]) ));
					return null;
				
				case "_getMinTimeBetweenPosts":
					return this._getMinTimeBetweenPosts(( dynargs.length > 0 ) ? dynargs[0] : null);
				
				case "_getCurrentEtag":
					return this._getCurrentEtag(haxe.lang.Runtime.toString(dynargs[0]));
				
				case "writeToDiskIfNeeded":
					this.writeToDiskIfNeeded();
					return null;
				
				case "_flushTrackingInternal":
					this._flushTrackingInternal();
					return null;
				
				case "_resetSubmitTimeIfNeeded":
					return this._resetSubmitTimeIfNeeded(( dynargs.length > 0 ) ? dynargs[0] : null);
				
				case "getUrlsForMetadata":
					return this.getUrlsForMetadata(((com.apptimize.models.ABTMetadata) (dynargs[0]) ));
				
				case "_saveResultLogs":
					this._saveResultLogs();
					return null;
				
				case "_submitResultLog":
					this._submitResultLog(((com.apptimize.models.results.ABTResultLog) (dynargs[0]) ));
					return null;
				
				case "_submitResultsIfNecessary":
					this._submitResultsIfNecessary();
					return null;
				
				case "makeEnvironment":
					return this.makeEnvironment(((com.apptimize.filter.ABTFilterEnvParams) (dynargs[0]) ));
				
				case "flushTracking":
					this.flushTracking();
					return null;
				
				case "dispatchEnrollmentChangeCallbacks":
					this.dispatchEnrollmentChangeCallbacks(((com.apptimize.models.ABTMetadata) (dynargs[0]) ), ((com.apptimize.models.ABTMetadata) (dynargs[1]) ));
					return null;
				
				case "onMetadataReceived":
					this.onMetadataReceived(((com.apptimize.models.ABTMetadata) (dynargs[0]) ));
					return null;
				
				case "addResultLogEntry":
					this.addResultLogEntry(((com.apptimize.filter.ABTFilterEnvironment) (dynargs[0]) ), ((com.apptimize.models.results.ABTResultEntry) (dynargs[1]) ));
					return null;
				
				case "reloadFromDisk":
					this.reloadFromDisk();
					return null;
				
				case "generateEvent":
					this.generateEvent(haxe.lang.Runtime.toString(dynargs[0]), haxe.lang.Runtime.toString(dynargs[1]), ((haxe.ds.StringMap<java.lang.Object>) (dynargs[2]) ), ((com.apptimize.filter.ABTFilterEnvParams) (dynargs[3]) ));
					return null;
				
				case "getMetaData":
					return this.getMetaData(haxe.lang.Runtime.toString(dynargs[0]));
				
				case "loadMetaData":
					this.loadMetaData(haxe.lang.Runtime.toString(dynargs[0]));
					return null;
				
				case "incrementVariantRunCount":
					this.incrementVariantRunCount(((com.apptimize.filter.ABTFilterEnvParams) (dynargs[0]) ), ((com.apptimize.models.ABTVariant) (dynargs[1]) ));
					return null;
				
				case "overrideMetadata":
					this.overrideMetadata(((com.apptimize.models.ABTMetadata) (dynargs[0]) ), haxe.lang.Runtime.toBool((java.lang.Boolean) dynargs[1]), haxe.lang.Runtime.toBool((java.lang.Boolean) dynargs[2]));
					return null;
				
				case "initialize":
					this.initialize();
					return null;
				
				default:
					break;
			}
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * Appends the six instance field names, not the methods, before the superclass adds its own.
	 */
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		baseArr.push("sdkParameters");
		baseArr.push("resultDispatchQueue");
		baseArr.push("propChangeFetcher");
		baseArr.push("newMdFetcher");
		baseArr.push("metaDataCache");
		baseArr.push("resultLogs");
		super.__hx_getFields(baseArr);
	}
	
	
}
