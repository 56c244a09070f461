/*
 * Static entry point for persisted key/value data. It lazily picks one shared storage backend,
 * then wraps each save, load, clear and bulk sync in the global SYSTEM_DATA_LOCK. Levels are plain
 * ints (LOW_LATENCY 0, HIGH_LATENCY 1, ALL_LATENCY 2) passed through to the backend, and a null
 * level means 0 for saves and loads. The two bulk methods walk a fixed list of key names and call
 * the backend's sync on each: loadFromHighLatency goes from level 1 to level 0 and reports
 * completion through a callback, and saveToHighLatency goes from level 0 to level 1 without one.
 * shutdown drops the backend, so the next access rebuilds it from configuration.
 */
package com.apptimize.support.persistence;

import haxe.lang.HxObject;

public class ABTPersistence extends HxObject {
	public    ABTPersistence(haxe.lang.EmptyObject empty) {
	}
	
	
	public    ABTPersistence() {
		com.apptimize.support.persistence.ABTPersistence.__hx_ctor_apptimize_support_persistence_ABTPersistence(this);
	}
	
	
	protected static   void __hx_ctor_apptimize_support_persistence_ABTPersistence(com.apptimize.support.persistence.ABTPersistence self) {
	}
	
	
	/**
	 * Level ints handed to the backend. 0 is also the default the save and load wrappers use when
	 * persistLevel is null, and 2 is what clear passes so that every level is covered.
	 */
	public static   int LOW_LATENCY;
	
	public static   int HIGH_LATENCY;
	
	public static   int ALL_LATENCY;
	
	static {
		com.apptimize.support.persistence.ABTPersistence.LOW_LATENCY = 0;
		com.apptimize.support.persistence.ABTPersistence.HIGH_LATENCY = 1;
		com.apptimize.support.persistence.ABTPersistence.ALL_LATENCY = 2;
	}
	
	
	/**
	 * Shared backend, created on first use by getPersistentInterface and reset to null by
	 * shutdown. Every wrapper below reaches storage only through that getter, never through this
	 * field directly.
	 */
	public static  com.apptimize.support.persistence.ABTPersistentInterface _persistentInterface;
	
	/**
	 * The storage-type property is read only when no backend exists yet. For example, a configured
	 * value equal to "memory" yields a lone ABTPICacheStorage, while an absent property or any
	 * other value yields an ABTPISmartStorage built over a fresh ABTPICacheStorage and
	 * ABTPIDiskStorage. Once the field is set, later calls return the same instance even if the
	 * property changes, until shutdown clears it.
	 */
	public static   com.apptimize.support.persistence.ABTPersistentInterface getPersistentInterface() {
		if (com.apptimize.support.persistence.ABTPersistence._persistentInterface == null) {
			if (com.apptimize.support.properties.ABTConfigProperties.sharedInstance().isPropertyAvailable(com.apptimize.support.properties.ABTConfigProperties.STORAGE_TYPE_KEY)) {
				java.lang.Object lvalue = com.apptimize.support.properties.ABTConfigProperties.sharedInstance().valueForProperty(com.apptimize.support.properties.ABTConfigProperties.STORAGE_TYPE_KEY);
				if (haxe.lang.Runtime.eq(lvalue, "memory")) {
					com.apptimize.support.persistence.ABTPersistence._persistentInterface = new com.apptimize.support.persistence.ABTPICacheStorage();
					return com.apptimize.support.persistence.ABTPersistence._persistentInterface;
				}
			}
			
			com.apptimize.support.persistence.ABTPersistence._persistentInterface = new com.apptimize.support.persistence.ABTPISmartStorage(new com.apptimize.support.persistence.ABTPICacheStorage(), new com.apptimize.support.persistence.ABTPIDiskStorage());
		}
		
		return com.apptimize.support.persistence.ABTPersistence._persistentInterface;
	}
	
	
	/**
	 * Only forgets the backend; nothing is flushed or cleared here. The next
	 * getPersistentInterface call re-reads configuration and builds a new instance.
	 */
	public static   void shutdown() {
		com.apptimize.support.persistence.ABTPersistence._persistentInterface = null;
	}
	
	
	/**
	 * Key names shared by callers of the save and load wrappers. Both bulk key lists below contain
	 * every one of these except kDisabledVersions, so that key is not synced by
	 * loadFromHighLatency or saveToHighLatency.
	 */
	public static  java.lang.String kMetadataKey;
	
	public static  java.lang.String kUserIDKey;
	
	public static  java.lang.String kAnonymousGuidKey;
	
	public static  java.lang.String kCustomPropertiesKey;
	
	public static  java.lang.String kInternalPropertiesKey;
	
	public static  java.lang.String kResultLogsKey;
	
	public static  java.lang.String kResultPostsKey;
	
	public static  java.lang.String kResultPostsListKey;
	
	public static  java.lang.String kResultEntrySequenceKey;
	
	public static  java.lang.String kResultEntryTimestampKey;
	
	public static  java.lang.String kApptimizeVersionKey;
	
	public static  java.lang.String kLockAccessKey;
	
	public static  java.lang.String kPostManagementKey;
	
	public static  java.lang.String kResultLastSubmitTimeKey;
	
	public static  java.lang.String kMetadataLastCheckTimeKey;
	
	public static  java.lang.String kDisabledVersions;
	
	static {
		com.apptimize.support.persistence.ABTPersistence.kMetadataKey = "METADATA_KEY";
		com.apptimize.support.persistence.ABTPersistence.kUserIDKey = "USER_ID_KEY";
		com.apptimize.support.persistence.ABTPersistence.kAnonymousGuidKey = "ANONYMOUS_GUID_KEY";
		com.apptimize.support.persistence.ABTPersistence.kCustomPropertiesKey = "CUSTOM_PROPERTIES_KEY";
		com.apptimize.support.persistence.ABTPersistence.kInternalPropertiesKey = "INTERNAL_PROPERTIES_KEY";
		com.apptimize.support.persistence.ABTPersistence.kResultLogsKey = "RESULT_LOGS_KEY";
		com.apptimize.support.persistence.ABTPersistence.kResultPostsKey = "RESULT_POSTS_KEY";
		com.apptimize.support.persistence.ABTPersistence.kResultPostsListKey = "RESULT_POSTS_LIST_KEY";
		com.apptimize.support.persistence.ABTPersistence.kResultEntrySequenceKey = "RESULT_ENTRY_SEQUENCE_KEY";
		com.apptimize.support.persistence.ABTPersistence.kResultEntryTimestampKey = "RESULT_ENTRY_TIMESTAMP_KEY";
		com.apptimize.support.persistence.ABTPersistence.kApptimizeVersionKey = "APPTIMIZE_VERSION_KEY";
		com.apptimize.support.persistence.ABTPersistence.kLockAccessKey = "LOCK_ACCESS_KEY";
		com.apptimize.support.persistence.ABTPersistence.kPostManagementKey = "POST_MANAGEMENT_KEY";
		com.apptimize.support.persistence.ABTPersistence.kResultLastSubmitTimeKey = "RESULT_LAST_SUBMIT_TIME_KEY";
		com.apptimize.support.persistence.ABTPersistence.kMetadataLastCheckTimeKey = "METADATA_LAST_CHECK_TIME_KEY";
		com.apptimize.support.persistence.ABTPersistence.kDisabledVersions = "DISABLED_VERSIONS_KEY";
	}
	
	
	/**
	 * Syncs each of the 15 listed keys with loadFromLevel HIGH_LATENCY and saveToLevel
	 * LOW_LATENCY, all under one hold of the lock, and passes the same onSync to every call. If a
	 * key never reports back, callback is never invoked. If the backend reports synchronously,
	 * callback runs inside this loop while the lock is still held. callback must be a Function,
	 * because onSync casts it and invokes it with no arguments.
	 */
	public static   void loadFromHighLatency(java.lang.Object callback) {
		haxe.root.Array<java.lang.String> loadFromHighLatencyKeys = new haxe.root.Array<java.lang.String>(new java.lang.String[]{com.apptimize.support.persistence.ABTPersistence.kMetadataKey, com.apptimize.support.persistence.ABTPersistence.kUserIDKey, com.apptimize.support.persistence.ABTPersistence.kAnonymousGuidKey, com.apptimize.support.persistence.ABTPersistence.kCustomPropertiesKey, com.apptimize.support.persistence.ABTPersistence.kInternalPropertiesKey, com.apptimize.support.persistence.ABTPersistence.kResultLogsKey, com.apptimize.support.persistence.ABTPersistence.kResultPostsKey, com.apptimize.support.persistence.ABTPersistence.kResultEntrySequenceKey, com.apptimize.support.persistence.ABTPersistence.kResultEntryTimestampKey, com.apptimize.support.persistence.ABTPersistence.kApptimizeVersionKey, com.apptimize.support.persistence.ABTPersistence.kLockAccessKey, com.apptimize.support.persistence.ABTPersistence.kPostManagementKey, com.apptimize.support.persistence.ABTPersistence.kResultLastSubmitTimeKey, com.apptimize.support.persistence.ABTPersistence.kMetadataLastCheckTimeKey, com.apptimize.support.persistence.ABTPersistence.kResultPostsListKey});
		// The callback runs once every key has reported back from its sync.
		haxe.root.Array<java.lang.String> syncedKeys = loadFromHighLatencyKeys.copy();
		// onSync shrinks the copy, not the list being iterated. This way, keys removed during a
		// synchronous report cannot shift the loop below.
		haxe.lang.Function onSync = ((haxe.lang.Function) (new com.apptimize.support.persistence.ABTPersistence_loadFromHighLatency_170__Fun(syncedKeys, callback)) );
		// The lock is taken only after onSync exists and is held across all 15 sync calls.
		com.apptimize.util.ABTDataLock.SYSTEM_DATA_LOCK.acquire();
		try {
			{
				int _g_current = 0;
				haxe.root.Array<java.lang.String> _g_array = loadFromHighLatencyKeys;
				while (_g_current < _g_array.length) {
					java.lang.String key = _g_array.__get(_g_current);
					_g_current++;
					com.apptimize.support.persistence.ABTPersistence.getPersistentInterface().sync(key, com.apptimize.support.persistence.ABTPersistence.HIGH_LATENCY, com.apptimize.support.persistence.ABTPersistence.LOW_LATENCY, onSync);
				}
				
			}
			
		}
		catch (java.lang.Throwable ex) {
			// A throwable from any sync releases the lock and is rethrown as a runtime exception,
			// while the normal path releases it after the loop, so each exit releases once. A
			// failure also ends the loop early, so the remaining keys are not synced and callback
			// cannot fire.
			haxe.NativeStackTrace.exception.set(ex);
			java.lang.Object error = haxe.Exception.caught(ex).unwrap();
			com.apptimize.util.ABTDataLock.SYSTEM_DATA_LOCK.release();
			throw ((java.lang.RuntimeException) (haxe.Exception.thrown(error)) );
		}
		
		com.apptimize.util.ABTDataLock.SYSTEM_DATA_LOCK.release();
	}
	
	
	/**
	 * Mirror of the bulk load over the same 15 keys, but with loadFromLevel LOW_LATENCY and
	 * saveToLevel HIGH_LATENCY. Because the callback is null, the caller gets no completion signal
	 * and the method simply returns once every sync call has returned.
	 */
	public static   void saveToHighLatency() {
		haxe.root.Array<java.lang.String> saveToHighLatencyKeys = new haxe.root.Array<java.lang.String>(new java.lang.String[]{com.apptimize.support.persistence.ABTPersistence.kMetadataKey, com.apptimize.support.persistence.ABTPersistence.kUserIDKey, com.apptimize.support.persistence.ABTPersistence.kAnonymousGuidKey, com.apptimize.support.persistence.ABTPersistence.kCustomPropertiesKey, com.apptimize.support.persistence.ABTPersistence.kInternalPropertiesKey, com.apptimize.support.persistence.ABTPersistence.kResultLogsKey, com.apptimize.support.persistence.ABTPersistence.kResultPostsKey, com.apptimize.support.persistence.ABTPersistence.kResultEntrySequenceKey, com.apptimize.support.persistence.ABTPersistence.kResultEntryTimestampKey, com.apptimize.support.persistence.ABTPersistence.kApptimizeVersionKey, com.apptimize.support.persistence.ABTPersistence.kLockAccessKey, com.apptimize.support.persistence.ABTPersistence.kPostManagementKey, com.apptimize.support.persistence.ABTPersistence.kResultLastSubmitTimeKey, com.apptimize.support.persistence.ABTPersistence.kMetadataLastCheckTimeKey, com.apptimize.support.persistence.ABTPersistence.kResultPostsListKey});
		com.apptimize.util.ABTDataLock.SYSTEM_DATA_LOCK.acquire();
		try {
			{
				int _g_current = 0;
				haxe.root.Array<java.lang.String> _g_array = saveToHighLatencyKeys;
				while (_g_current < _g_array.length) {
					java.lang.String key = _g_array.__get(_g_current);
					_g_current++;
					com.apptimize.support.persistence.ABTPersistence.getPersistentInterface().sync(key, com.apptimize.support.persistence.ABTPersistence.LOW_LATENCY, com.apptimize.support.persistence.ABTPersistence.HIGH_LATENCY, null);
				}
				
			}
			
		}
		catch (java.lang.Throwable ex) {
			haxe.NativeStackTrace.exception.set(ex);
			java.lang.Object error = haxe.Exception.caught(ex).unwrap();
			com.apptimize.util.ABTDataLock.SYSTEM_DATA_LOCK.release();
			throw ((java.lang.RuntimeException) (haxe.Exception.thrown(error)) );
		}
		
		com.apptimize.util.ABTDataLock.SYSTEM_DATA_LOCK.release();
	}
	
	
	/**
	 * Passes ALL_LATENCY so the backend clears every level. Unlike the save and load wrappers, an
	 * error here is not logged: it is rethrown after the lock is released.
	 */
	public static   void clear() {
		com.apptimize.util.ABTDataLock.SYSTEM_DATA_LOCK.acquire();
		try {
			com.apptimize.support.persistence.ABTPersistence.getPersistentInterface().clear(com.apptimize.support.persistence.ABTPersistence.ALL_LATENCY);
		}
		catch (java.lang.Throwable ex) {
			haxe.NativeStackTrace.exception.set(ex);
			java.lang.Object error = haxe.Exception.caught(ex).unwrap();
			com.apptimize.util.ABTDataLock.SYSTEM_DATA_LOCK.release();
			throw ((java.lang.RuntimeException) (haxe.Exception.thrown(error)) );
		}
		
		com.apptimize.util.ABTDataLock.SYSTEM_DATA_LOCK.release();
	}
	
	
	/**
	 * Before the lock is taken, a null postToSubmitQueue becomes false and a null persistLevel
	 * becomes 0 (LOW_LATENCY). A non-null postToSubmitQueue must be a Boolean because of the cast.
	 * Errors from getting the backend or from save are caught by the inner block, which logs them,
	 * calls flushTracking and lets the method return normally. Only an error thrown while logging
	 * or flushing reaches the outer block, which releases the lock and rethrows.
	 */
	public static   void saveString(java.lang.String key, java.lang.String value, java.lang.Object persistLevel, java.lang.Object postToSubmitQueue) {
		boolean postToSubmitQueueBool = (( (haxe.lang.Runtime.eq(postToSubmitQueue, null)) ) ? (false) : (haxe.lang.Runtime.toBool(((java.lang.Boolean) (postToSubmitQueue) ))));
		// Any numeric value is converted with Runtime.toInt; for example, persistLevel 1 saves to
		// HIGH_LATENCY.
		int saveToLevel = (( (haxe.lang.Runtime.eq(persistLevel, null)) ) ? (0) : (haxe.lang.Runtime.toInt(persistLevel)));
		com.apptimize.util.ABTDataLock.SYSTEM_DATA_LOCK.acquire();
		try {
			try {
				{
					com.apptimize.support.persistence.ABTPersistence.getPersistentInterface().save(key, value, saveToLevel, postToSubmitQueueBool);
				}
				
			}
			catch (java.lang.Throwable inner) {
				haxe.NativeStackTrace.exception.set(inner);
				java.lang.Object e = haxe.Exception.caught(inner).unwrap();
				com.apptimize.ABTLogger.e((("Unable to store \"" + key) + "\" to persistent storage. Submitting all pending results data. Error: ") + haxe.root.Std.string(e), new haxe.lang.DynamicObject(new java.lang.String [] {"className", "fileName", "methodName"}, new java.lang.Object [] {"com.apptimize.support.persistence.ABTPersistence", "src/apptimize/support/persistence/ABTPersistence.hx", "saveString"}, new java.lang.String [] {"lineNumber"}, new double[] {213.0}));
				// The flush runs while SYSTEM_DATA_LOCK is still held, and runs on any failed
				// save.
				com.apptimize.Apptimize.flushTracking();
			}
			
		}
		catch (java.lang.Throwable ex) {
			haxe.NativeStackTrace.exception.set(ex);
			java.lang.Object error = haxe.Exception.caught(ex).unwrap();
			com.apptimize.util.ABTDataLock.SYSTEM_DATA_LOCK.release();
			throw ((java.lang.RuntimeException) (haxe.Exception.thrown(error)) );
		}
		
		com.apptimize.util.ABTDataLock.SYSTEM_DATA_LOCK.release();
	}
	
	
	/**
	 * Same defaults, lock handling and error handling as saveString, but it calls the backend's
	 * saveObject; in the base interface, that method serializes the value to text before saving
	 * it.
	 */
	public static   void saveObject(java.lang.String key, java.lang.Object value, java.lang.Object persistLevel, java.lang.Object postToSubmitQueue) {
		boolean postToSubmitQueueBool = (( (haxe.lang.Runtime.eq(postToSubmitQueue, null)) ) ? (false) : (haxe.lang.Runtime.toBool(((java.lang.Boolean) (postToSubmitQueue) ))));
		int saveToLevel = (( (haxe.lang.Runtime.eq(persistLevel, null)) ) ? (0) : (haxe.lang.Runtime.toInt(persistLevel)));
		com.apptimize.util.ABTDataLock.SYSTEM_DATA_LOCK.acquire();
		try {
			try {
				{
					com.apptimize.support.persistence.ABTPersistence.getPersistentInterface().saveObject(key, value, saveToLevel, postToSubmitQueueBool);
				}
				
			}
			catch (java.lang.Throwable inner) {
				haxe.NativeStackTrace.exception.set(inner);
				java.lang.Object e = haxe.Exception.caught(inner).unwrap();
				com.apptimize.ABTLogger.e((("Unable to store \"" + key) + "\" to persistent storage. Submitting all pending results data. Error: ") + haxe.root.Std.string(e), new haxe.lang.DynamicObject(new java.lang.String [] {"className", "fileName", "methodName"}, new java.lang.Object [] {"com.apptimize.support.persistence.ABTPersistence", "src/apptimize/support/persistence/ABTPersistence.hx", "saveObject"}, new java.lang.String [] {"lineNumber"}, new double[] {224.0}));
				com.apptimize.Apptimize.flushTracking();
			}
			
		}
		catch (java.lang.Throwable ex) {
			haxe.NativeStackTrace.exception.set(ex);
			java.lang.Object error = haxe.Exception.caught(ex).unwrap();
			com.apptimize.util.ABTDataLock.SYSTEM_DATA_LOCK.release();
			throw ((java.lang.RuntimeException) (haxe.Exception.thrown(error)) );
		}
		
		com.apptimize.util.ABTDataLock.SYSTEM_DATA_LOCK.release();
	}
	
	
	/**
	 * Returns null both when the backend has nothing for the key and when loading throws, because
	 * the inner catch logs the error and resets value; callers cannot tell these two cases apart.
	 * No callback is passed, so the backend's direct return value is what comes back.
	 */
	public static   java.lang.String loadString(java.lang.String key, java.lang.Object persistLevel) {
		int loadFromLevel = (( (haxe.lang.Runtime.eq(persistLevel, null)) ) ? (0) : (haxe.lang.Runtime.toInt(persistLevel)));
		java.lang.String value = null;
		com.apptimize.util.ABTDataLock.SYSTEM_DATA_LOCK.acquire();
		try {
			try {
				{
					value = com.apptimize.support.persistence.ABTPersistence.getPersistentInterface().load(key, loadFromLevel, null);
				}
				
			}
			catch (java.lang.Throwable inner) {
				haxe.NativeStackTrace.exception.set(inner);
				java.lang.Object e = haxe.Exception.caught(inner).unwrap();
				com.apptimize.ABTLogger.e((("Unable to retrieve \"" + key) + "\" from persistent storage. Error: ") + haxe.root.Std.string(e), new haxe.lang.DynamicObject(new java.lang.String [] {"className", "fileName", "methodName"}, new java.lang.Object [] {"com.apptimize.support.persistence.ABTPersistence", "src/apptimize/support/persistence/ABTPersistence.hx", "loadString"}, new java.lang.String [] {"lineNumber"}, new double[] {240.0}));
				value = null;
			}
			
		}
		catch (java.lang.Throwable ex) {
			haxe.NativeStackTrace.exception.set(ex);
			java.lang.Object error = haxe.Exception.caught(ex).unwrap();
			com.apptimize.util.ABTDataLock.SYSTEM_DATA_LOCK.release();
			throw ((java.lang.RuntimeException) (haxe.Exception.thrown(error)) );
		}
		
		com.apptimize.util.ABTDataLock.SYSTEM_DATA_LOCK.release();
		return value;
	}
	
	
	/**
	 * Same as loadString but goes through the backend's loadObject, so the result is the
	 * unserialized object. It is null for a missing key or a load error, and errors from logging
	 * are rethrown after the lock is released.
	 */
	public static   java.lang.Object loadObject(java.lang.String key, java.lang.Object persistLevel) {
		int loadFromLevel = (( (haxe.lang.Runtime.eq(persistLevel, null)) ) ? (0) : (haxe.lang.Runtime.toInt(persistLevel)));
		java.lang.Object value = null;
		com.apptimize.util.ABTDataLock.SYSTEM_DATA_LOCK.acquire();
		try {
			try {
				{
					value = com.apptimize.support.persistence.ABTPersistence.getPersistentInterface().loadObject(key, loadFromLevel, null);
				}
				
			}
			catch (java.lang.Throwable inner) {
				haxe.NativeStackTrace.exception.set(inner);
				java.lang.Object e = haxe.Exception.caught(inner).unwrap();
				com.apptimize.ABTLogger.e((("Unable to retrieve \"" + key) + "\" from persistent storage. Error: ") + haxe.root.Std.string(e), new haxe.lang.DynamicObject(new java.lang.String [] {"className", "fileName", "methodName"}, new java.lang.Object [] {"com.apptimize.support.persistence.ABTPersistence", "src/apptimize/support/persistence/ABTPersistence.hx", "loadObject"}, new java.lang.String [] {"lineNumber"}, new double[] {253.0}));
				value = null;
			}
			
		}
		catch (java.lang.Throwable ex) {
			haxe.NativeStackTrace.exception.set(ex);
			java.lang.Object error = haxe.Exception.caught(ex).unwrap();
			com.apptimize.util.ABTDataLock.SYSTEM_DATA_LOCK.release();
			throw ((java.lang.RuntimeException) (haxe.Exception.thrown(error)) );
		}
		
		com.apptimize.util.ABTDataLock.SYSTEM_DATA_LOCK.release();
		return value;
	}
	
	
}
