/*
 * Keeps one shared set of SDK configuration settings. The static *_KEY strings name the settings,
 * and setPropertyDefaults seeds the inherited availableProperties map with a starting value for
 * every key except the region key. sharedInstance builds the single instance on first use and
 * keeps it in _instance. Values are stored as plain objects (strings, integers, booleans or null),
 * so a reader has to cast to the type a key expects. Only setPropertyDefaults is exposed here for
 * lookup by name; all other dynamic access goes to the parent class.
 */
package com.apptimize.support.properties;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;

public class ABTConfigProperties extends ABTProperties {

	public ABTConfigProperties(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public ABTConfigProperties() {
		super(EmptyObject.EMPTY);
		__hx_ctor_apptimize_support_properties_ABTConfigProperties(this);
	}

	protected static void __hx_ctor_apptimize_support_properties_ABTConfigProperties(final ABTConfigProperties properties) {
		ABTProperties.__hx_ctor_apptimize_support_properties_ABTProperties(properties);
	}

	/**
	 * Lazy creation: the first call builds the instance and later calls return the same object.
	 */
	public static ABTConfigProperties sharedInstance() {
		if (ABTConfigProperties._instance == null) {
			ABTConfigProperties._instance = new ABTConfigProperties();
		}
		return ABTConfigProperties._instance;
	}

	static public String META_DATA_URL_KEY = "meta_data_url";

	static public String META_DATA_URL_LL_KEY = "meta_data_ll_url";

	static public String META_DATA_URL_HL_KEY = "meta_data_hl_url";

	static public String LOG_LEVEL_KEY = "log_level";

	static public String FOREGROUND_PERIOD_MS_KEY = "foreground_period_ms";

	static public String RESULT_POST_DELAY_MS_KEY = "result_post_delay_ms";

	static public String THREADING_ENABLED_KEY = "threading_enabled";

	static public String RESULT_POST_THREAD_POOL_SIZE_KEY = "result_post_thread_pool_size";

	static public String ALTERATION_CACHE_SIZE_KEY = "alteration_cache_size";

	static public String RESULTS_CACHE_SIZE_KEY = "results_cache_size";

	static public String MAXIMUM_RESULT_ENTRIES_KEY = "maximum_result_entries";

	static public String MAXIMUM_PENDING_RESULTS_KEY = "maximum_pending_results";

	static public String METADATA_POLLING_INTERVAL_MS_KEY = "metadata_polling_interval_ms";

	static public String METADATA_POLLING_BACKGROUND_INTERVAL_MS_KEY = "metadata_polling_background_interval_ms";

	static public String EXCEPTIONS_ENABLED_KEY = "exceptions_enabled";

	/**
	 * The stored string is "maximum_result_failures", which differs from the constant's name, so
	 * look this key up through the constant rather than by retyping the name.
	 */
	static public String MAXIMUM_RESULT_POST_FAILURE_KEY = "maximum_result_failures";

	static public String MAXIMUM_RESULT_POST_SENDER_TIMEOUT_MS_KEY = "maximum_result_post_sender_timeout_ms";

	static public String STORAGE_TYPE_KEY = "storage_type";

	/**
	 * Unlike the others, this constant's name has no _KEY suffix, but setPropertyDefaults uses it
	 * as a key in the same way.
	 */
	static public String AUTOMATIC_SHUTDOWN_HOOK = "automatic_shutdown_hook";

	static public String APPTIMIZE_ENVIRONMENT_KEY = "apptimize_environment";

	/**
	 * setPropertyDefaults gives this key no entry, unlike every other key declared here.
	 */
	static public String APPTIMIZE_REGION_KEY = "apptimize_region";

	static public String COMPRESS_PERSISTENCE_STORE_KEY = "compress_persistence_store";

	static public String GROUPS_BASE_URL_KEY = "groups_base_url";

	static public String REACT_NATIVE_STORAGE_KEY = "react_native_storage";

	static public String LOCAL_DISK_STORAGE_PATH_KEY = "local_disk_storage_path";

	static public ABTConfigProperties _instance;

	@Override
	public void setPropertyDefaults() {
		// Both metadata endpoint variants get fixed string defaults, while the plain metadata key
		// just below is stored as null.
		this.availableProperties.set(ABTConfigProperties.META_DATA_URL_LL_KEY, "https://md-ll.apptimize.com/api/metadata/v4/");
		this.availableProperties.set(ABTConfigProperties.META_DATA_URL_HL_KEY, "https://md-hl.apptimize.com/api/metadata/v4/");
		this.availableProperties.set(ABTConfigProperties.META_DATA_URL_KEY, null);
		// The log level is stored as a level name string, not as a number.
		this.availableProperties.set(ABTConfigProperties.LOG_LEVEL_KEY, "LOG_LEVEL_WARN");
		// Durations are in milliseconds: 10000 is 10 s and 60000 is 1 min. Further down, the
		// polling intervals are 600000, which is 10 min, and 86400000, which is 24 h, and the
		// sender timeout is 3000, which is 3 s.
		this.availableProperties.set(ABTConfigProperties.FOREGROUND_PERIOD_MS_KEY, 10000);
		this.availableProperties.set(ABTConfigProperties.RESULT_POST_DELAY_MS_KEY, 60000);
		// Sizes and limits are plain counts: both cache sizes are 10, the result-entry and
		// pending-result limits are 1000 each, and the post-failure limit is 3.
		this.availableProperties.set(ABTConfigProperties.ALTERATION_CACHE_SIZE_KEY, 10);
		this.availableProperties.set(ABTConfigProperties.RESULTS_CACHE_SIZE_KEY, 10);
		this.availableProperties.set(ABTConfigProperties.MAXIMUM_RESULT_ENTRIES_KEY, 1000);
		this.availableProperties.set(ABTConfigProperties.MAXIMUM_PENDING_RESULTS_KEY, 1000);
		this.availableProperties.set(ABTConfigProperties.METADATA_POLLING_INTERVAL_MS_KEY, 600000);
		this.availableProperties.set(ABTConfigProperties.MAXIMUM_RESULT_POST_FAILURE_KEY, 3);
		this.availableProperties.set(ABTConfigProperties.MAXIMUM_RESULT_POST_SENDER_TIMEOUT_MS_KEY, 3000);
		this.availableProperties.set(ABTConfigProperties.METADATA_POLLING_BACKGROUND_INTERVAL_MS_KEY, 86400000);
		// These keys are stored with null values rather than left out of the map.
		this.availableProperties.set(ABTConfigProperties.STORAGE_TYPE_KEY, null);
		this.availableProperties.set(ABTConfigProperties.APPTIMIZE_ENVIRONMENT_KEY, null);
		// Booleans and integers are autoboxed into the Object-valued map.
		this.availableProperties.set(ABTConfigProperties.AUTOMATIC_SHUTDOWN_HOOK, true);
		this.availableProperties.set(ABTConfigProperties.GROUPS_BASE_URL_KEY, "https://mapi.apptimize.com");
		this.availableProperties.set(ABTConfigProperties.LOCAL_DISK_STORAGE_PATH_KEY, "data/apptimize/");
		this.availableProperties.set(ABTConfigProperties.REACT_NATIVE_STORAGE_KEY, null);
		// Threading is on by default, with a result-post pool size of 20.
		this.availableProperties.set(ABTConfigProperties.THREADING_ENABLED_KEY, true);
		this.availableProperties.set(ABTConfigProperties.RESULT_POST_THREAD_POOL_SIZE_KEY, 20);
		this.availableProperties.set(ABTConfigProperties.EXCEPTIONS_ENABLED_KEY, true);
		this.availableProperties.set(ABTConfigProperties.COMPRESS_PERSISTENCE_STORE_KEY, false);
	}

	@Override
	public Object __hx_getField(final String field, final boolean throwErrors, final boolean isCheck, final boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "setPropertyDefaults":
					{
						return new Closure(this, "setPropertyDefaults");
					}
			}
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

}
