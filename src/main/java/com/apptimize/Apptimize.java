/*
 * Public static entry point for the SDK. It covers setup and shutdown, registering callbacks,
 * reading dynamic variables and feature flags, running code blocks, reporting variant info and
 * tracking events. Most per-user calls take the same path. They reset an unusable user id to null
 * and convert the caller's native attributes map into a StringMap. They then build an
 * ABTFilterEnvParams from the user id, the persisted anonymous id, the attributes, the current app
 * key and the two shared property singletons, and hand it to ApptimizeInternal or
 * ABTApptimizeVariable. Shared state lives outside this class, in ABTDataStore, ABTPersistence and
 * ABTApplicationProperties. setup must run first: until _isInitialized is true, the typed getters
 * return their defaults and the tracking calls only log a warning.
 */
package com.apptimize;

/**
 * Holds no instance state: every working member is static, so callers use the class name and never
 * need an instance.
 */
public class Apptimize extends haxe.lang.HxObject
{
	/**
	 * Constructor that takes the runtime's EmptyObject marker. It leaves the object as is and
	 * skips __hx_ctor_apptimize_Apptimize.
	 */
	public Apptimize(haxe.lang.EmptyObject empty)
	{
	}
	
	
	/**
	 * Default constructor. It routes through the static constructor helper, and since that helper
	 * is empty the new object has no state of its own.
	 */
	public Apptimize()
	{
		com.apptimize.Apptimize.__hx_ctor_apptimize_Apptimize(((Apptimize) (this) ));
	}
	
	
	/**
	 * Constructor body shared by the public constructor. It is empty because the class keeps all
	 * of its data in static collaborators.
	 */
	protected static  void __hx_ctor_apptimize_Apptimize(com.apptimize.Apptimize __hx_this)
	{
	}
	
	
	/**
	 * Reports whether the SDK is ready for use by asking ApptimizeInternal. The getters, the
	 * tracking calls, flushTracking and _getAlterations in this class all gate on this result.
	 */
	public static   boolean _isInitialized()
	{
		return com.apptimize.ApptimizeInternal._isInitialized();
	}
	
	
	/**
	 * Returns the anonymous user id that every filter environment carries alongside the caller's
	 * user id. The id is created on demand: the first call with nothing stored generates and saves
	 * a GUID, and later calls read it back from persistence. Each getter and track call therefore
	 * performs a persistence read.
	 */
	public static   String _getApptimizeAnonUserId()
	{
		// The null second argument is passed through to loadString as given.
		java.lang.String guid = com.apptimize.support.persistence.ABTPersistence.loadString(com.apptimize.support.persistence.ABTPersistence.kAnonymousGuidKey, null);
		
		// null is tested first, so isValidGuid only ever sees a string. An empty string or a value
		// that fails validation is treated the same as a missing one and replaced.
		if (guid == null || haxe.lang.Runtime.valEq(guid, "") || ! com.apptimize.api.ABTUserGuid.isValidGuid(((java.lang.String) (guid) )))
		{
			guid = com.apptimize.api.ABTUserGuid.generateUserGuid();
			// Saving before returning keeps the id stable. Without it, a fresh GUID would be made
			// on every call and the same device would look like a new user each time.
			com.apptimize.support.persistence.ABTPersistence.saveString(com.apptimize.support.persistence.ABTPersistence.kAnonymousGuidKey, ((java.lang.String) (guid) ), null, null);
		}
		
		return guid;
	}
	
	
	/**
	 * Stores the version under the "app_version" key of the shared application properties, where
	 * filter environments can see it through ABTApplicationProperties.sharedInstance().
	 */
	public static   void setAppVersion(java.lang.String appVersion)
	{
		com.apptimize.support.properties.ABTApplicationProperties.sharedInstance().setProperty("app_version", ((java.lang.String) (appVersion) ));
		// Reads the value back from the property store rather than echoing the argument, so the
		// verbose log shows what was actually stored.
		java.lang.String res = haxe.lang.Runtime.toString(com.apptimize.support.properties.ABTApplicationProperties.sharedInstance().valueForProperty("app_version"));
		
		com.apptimize.ABTLogger.v((("App Version set to: "
		) + res), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.Apptimize", "src/apptimize/Apptimize.hx", "setAppVersion"}, new java.lang.String[]{"lineNumber"}, new double[]{264.0}));
	}
	
	
	/**
	 * Stores the name under the "app_name" key of the shared application properties, then logs the
	 * value read back from the store.
	 */
	public static   void setAppName(java.lang.String appName)
	{
		com.apptimize.support.properties.ABTApplicationProperties.sharedInstance().setProperty("app_name", ((java.lang.String) (appName) ));
		java.lang.String res = haxe.lang.Runtime.toString(com.apptimize.support.properties.ABTApplicationProperties.sharedInstance().valueForProperty("app_name"));
		
		com.apptimize.ABTLogger.v((("App Name set to: "
		) + res), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.Apptimize", "src/apptimize/Apptimize.hx", "setAppName"}, new java.lang.String[]{"lineNumber"}, new double[]{275.0}));
	}
	
	
	/**
	 * Registers the listener with ABTEventManager and then logs a warning that points callers to
	 * setOnParticipatedInExperimentCallback. The listener is still registered despite the warning.
	 */
	public static   void setOnParticipationCallback(com.apptimize.events.OnParticipationListener callback)
	{
		com.apptimize.events.ABTEventManager.setOnParticipationCallback(callback);
		com.apptimize.ABTLogger.w("setOnParticipationCallback is deprecated - please use setOnParticipatedInExperimentCallback.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.Apptimize", "src/apptimize/Apptimize.hx", "setOnParticipationCallback"}, new java.lang.String[]{"lineNumber"}, new double[]{296.0}));
	}
	
	
	/**
	 * Hands the metadata-updated listener to ABTEventManager, which owns it from then on, and logs
	 * at verbose level.
	 */
	public static   void setOnMetadataUpdatedCallback(com.apptimize.events.OnMetadataUpdatedListener callback)
	{
		com.apptimize.events.ABTEventManager.setOnMetadataUpdatedCallback(callback);
		com.apptimize.ABTLogger.v("OnMetadataProcessedCallback set!", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.Apptimize", "src/apptimize/Apptimize.hx", "setOnMetadataUpdatedCallback"}, new java.lang.String[]{"lineNumber"}, new double[]{315.0}));
	}
	
	
	/**
	 * Registers the listener that _initialize fires through
	 * ABTEventManager.dispatchOnApptimizeInitialized once metadata is present and the ready state
	 * is reached.
	 */
	public static   void setOnApptimizeInitializedCallback(com.apptimize.events.OnApptimizeInitializedListener callback)
	{
		com.apptimize.events.ABTEventManager.setOnApptimizeInitializedCallback(callback);
		com.apptimize.ABTLogger.v("OnApptimizeInitializedCallback set!", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.Apptimize", "src/apptimize/Apptimize.hx", "setOnApptimizeInitializedCallback"}, new java.lang.String[]{"lineNumber"}, new double[]{334.0}));
	}
	
	
	/**
	 * Registers the participation listener with ABTEventManager and logs at verbose level.
	 */
	public static   void setOnParticipatedInExperimentCallback(com.apptimize.events.OnParticipatedInExperimentListener callback)
	{
		com.apptimize.events.ABTEventManager.setOnParticipatedInExperimentCallback(callback);
		com.apptimize.ABTLogger.v("OnParticipatedInExperimentCallback set!", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.Apptimize", "src/apptimize/Apptimize.hx", "setOnParticipatedInExperimentCallback"}, new java.lang.String[]{"lineNumber"}, new double[]{352.0}));
	}
	
	
	/**
	 * Convenience overload that runs setup with a null options map.
	 */
	public  static   void setup(java.lang.String applicationKey)
	{
		com.apptimize.Apptimize.setup(haxe.lang.Runtime.toString(applicationKey), ((java.util.Map) (null) ));
	}
	
	
	/**
	 * Starts the SDK for an app key. A null or empty key logs a critical message and returns
	 * without touching any state. A key equal to the one ABTDataStore already holds only logs a
	 * warning, so repeating setup with the same key does nothing. For example, setup("k1")
	 * followed by setup("k1") stops at the second call, while setup("k2") after setup("k1") goes
	 * on to ApptimizeInternal._setup.
	 */
	public static   void setup(java.lang.String applicationKey, java.util.Map appTimizeOptions)
	{
		if (( applicationKey == null ) || haxe.lang.Runtime.valEq(applicationKey, ""))
		{
			com.apptimize.ABTLogger.c("Unable to initialize Apptimize due to missing app key.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.Apptimize", "src/apptimize/Apptimize.hx", "setup"}, new java.lang.String[]{"lineNumber"}, new double[]{404.0}));
			return;
		}
		
		// The null check comes before valEq, so no comparison is made against a store that has no
		// key yet, such as on the very first setup.
		if (( com.apptimize.ABTDataStore.getAppKey() != null ) && haxe.lang.Runtime.valEq(com.apptimize.ABTDataStore.getAppKey(), applicationKey))
		{
			com.apptimize.ABTLogger.w((("Apptimize is already initialized with app key: \""
			) + applicationKey + "\"."), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.Apptimize", "src/apptimize/Apptimize.hx", "setup"}, new java.lang.String[]{"lineNumber"}, new double[]{407.0}));
			return;
		}
		
		// The options map and an Apptimize_setup_411__Fun built from the key are passed to
		// ApptimizeInternal._setup, which takes over from here.
		com.apptimize.ApptimizeInternal._setup(applicationKey, appTimizeOptions, new com.apptimize.Apptimize_setup_411__Fun(applicationKey));
	}
	
	
	/**
	 * Delegates shutdown entirely to ApptimizeInternal.
	 */
	public static   void shutdown()
	{
		com.apptimize.ApptimizeInternal.shutdown();
	}
	
	
	/**
	 * Asks ABTDataStore to check for updated metadata, passing true. It does not check
	 * _isInitialized first. Any Throwable is caught and logged, so this call never throws to its
	 * caller.
	 */
	public static   void updateApptimizeMetadataOnce()
	{
		try
		{
			com.apptimize.ABTDataStore.checkForUpdatedMetaData(true);
		}
		catch (java.lang.Throwable caughtException)
		{
			// Records the raw throwable as the runtime's current native exception before it is
			// unwrapped.
			haxe.NativeStackTrace.exception.set(caughtException);
			// haxe.Exception.caught wraps the throwable and unwrap returns the underlying thrown
			// value, which is what the error log then prints through Std.string.
			java.lang.Object e = haxe.Exception.caught(caughtException).unwrap();
			
			com.apptimize.ABTLogger.e((("Failed to update Metadata: "
			) + haxe.root.Std.string(e)), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.Apptimize", "src/apptimize/Apptimize.hx", "updateApptimizeMetadataOnce"}, new java.lang.String[]{"lineNumber"}, new double[]{451.0}));
		}
	}
	
	
	/**
	 * Only forwards to ABTDataStore's flushTracking once the SDK is initialized. Before that it
	 * logs a warning and leaves any queued data alone.
	 */
	public static   void flushTracking()
	{
		if (com.apptimize.Apptimize._isInitialized())
		{
			com.apptimize.ABTDataStore.sharedInstance().flushTracking();
		}
		else
		{
			com.apptimize.ABTLogger.w("Tracking can only be flushed after setup().", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.Apptimize", "src/apptimize/Apptimize.hx", "flushTracking"}, new java.lang.String[]{"lineNumber"}, new double[]{466.0}));
		}
	}
	
	
	/**
	 * Returns a fixed version string. It reads no state and works before setup.
	 */
	public static   java.lang.String getApptimizeSDKVersion()
	{
		return "1.2.35";
	}
	
	
	/**
	 * Always reports "Java" as the platform name.
	 */
	public static   java.lang.String getApptimizeSDKPlatform()
	{
		return "Java";
	}
	
	
	/**
	 * Loads the metadata for the given key into the shared data store and moves ApptimizeInternal
	 * to state 2. Only after that does it try to reach the ready state and fire the initialized
	 * callback. The info log is written whether or not the callback fired.
	 */
	public static   void _initialize(java.lang.String applicationKey)
	{
		com.apptimize.ABTDataStore.sharedInstance().loadMetaData(applicationKey);
		// The state must be set before _trySetReady below, because that call works from
		// ApptimizeInternal's current state.
		com.apptimize.ApptimizeInternal.setState(2);
		// Because of short-circuit evaluation, _trySetReady runs only when the store already has
		// metadata for the current app key. The callback is dispatched only if both parts succeed.
		// The check uses ABTDataStore.getAppKey() rather than the applicationKey argument.
		if (com.apptimize.ABTDataStore.sharedInstance().hasMetadata(com.apptimize.ABTDataStore.getAppKey()) && com.apptimize.ApptimizeInternal._trySetReady())
		{
			com.apptimize.events.ABTEventManager.dispatchOnApptimizeInitialized();
		}
		
		com.apptimize.ABTLogger.i((("Apptimize initialized with app key \""
		) + applicationKey + "\"."), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.Apptimize", "src/apptimize/Apptimize.hx", "_initialize"}, new java.lang.String[]{"lineNumber"}, new double[]{521.0}));
	}
	
	
	/**
	 * Returns the alterations that apply to a user. It first lets ABTDataStore refresh metadata if
	 * that is due, even when the SDK is not initialized. When the SDK is not initialized it
	 * returns a new empty array, never null, so callers can loop over the result without a null
	 * check.
	 */
	public static   haxe.root.Array<com.apptimize.models.ABTAlteration> _getAlterations(java.lang.String userId, haxe.ds.StringMap<java.lang.Object> properties)
	{
		com.apptimize.ABTDataStore._checkForUpdatedMetadataIfNecessary();
		if (com.apptimize.Apptimize._isInitialized())
		{
			// Builds the filter environment from the user id, the anonymous id, the supplied
			// properties, the current app key and both shared property singletons.
			// ApptimizeInternal uses it to decide which alterations match.
			com.apptimize.filter.ABTFilterEnvParams filterEnv = new com.apptimize.filter.ABTFilterEnvParams(haxe.lang.Runtime.toString(userId), haxe.lang.Runtime.toString(com.apptimize.Apptimize._getApptimizeAnonUserId()), properties, haxe.lang.Runtime.toString(com.apptimize.ABTDataStore.getAppKey()), ((com.apptimize.support.properties.ABTApplicationProperties) (com.apptimize.support.properties.ABTApplicationProperties.sharedInstance()) ), ((com.apptimize.support.properties.ABTInternalProperties) (com.apptimize.support.properties.ABTInternalProperties.sharedInstance()) ));
			return com.apptimize.ApptimizeInternal._getAlterations(filterEnv);
		}
		else
		{
			return new haxe.root.Array<com.apptimize.models.ABTAlteration>();
		}
	}
	
	
	/**
	 * Resolves a code block key to the name of the method chosen for this user. It refreshes
	 * metadata if due, builds a filter environment and asks ApptimizeInternal for the method name.
	 * runCodeBlock treats a null or empty result as no match.
	 */
	public static   java.lang.String _getCodeBlockMethod(java.lang.String codeBlockKey, java.lang.String userID, haxe.ds.StringMap<java.lang.Object> properties)
	{
		com.apptimize.ABTDataStore._checkForUpdatedMetadataIfNecessary();
		com.apptimize.filter.ABTFilterEnvParams filterEnv = new com.apptimize.filter.ABTFilterEnvParams(haxe.lang.Runtime.toString(userID), haxe.lang.Runtime.toString(com.apptimize.Apptimize._getApptimizeAnonUserId()), properties, haxe.lang.Runtime.toString(com.apptimize.ABTDataStore.getAppKey()), ((com.apptimize.support.properties.ABTApplicationProperties) (com.apptimize.support.properties.ABTApplicationProperties.sharedInstance()) ), ((com.apptimize.support.properties.ABTInternalProperties) (com.apptimize.support.properties.ABTInternalProperties.sharedInstance()) ));
		return com.apptimize.ApptimizeInternal._getCodeBlockMethod(filterEnv, codeBlockKey);
	}
	
	
	/**
	 * Overload that runs a code block with a null attributes map.
	 */
	public static   void runCodeBlock(java.lang.String codeBlockKey, java.lang.Object callbacksObject, java.lang.String userID)
	{
		com.apptimize.Apptimize.runCodeBlock(haxe.lang.Runtime.toString(codeBlockKey), callbacksObject, haxe.lang.Runtime.toString(userID), ((java.util.Map) (null) ));
	}
	
	
	/**
	 * Picks the code block variant for this user and calls the callback with that name. A callback
	 * found in the converted callbacks map must be a function and is invoked with no arguments.
	 * Otherwise the name is looked up as a property of callbacksObject and called through
	 * reflection. For example, with callbacks {"variantA": f} and a chosen name "variantA", f is
	 * invoked once; a chosen name absent from both lookups only logs a warning.
	 */
	public static   void runCodeBlock(java.lang.String codeBlockKey, java.lang.Object callbacksObject, java.lang.String userID, java.util.Map attributesObject)
	{
		// A non-string userID, or one that is empty after removing leading whitespace, is reset to
		// null. For example, "   " trims to "" and becomes null. " bob" trims to "bob", so it is
		// kept unchanged, leading space included.
		if (( ! com.apptimize.util.ABTTypes.isNullOrString(userID) ) || ( userID != null && haxe.lang.Runtime.valEq(haxe.root.StringTools.ltrim(userID), "") ))
		{
			com.apptimize.ABTLogger.w("The `userID` argument cannot be set to a non-string value, be empty or be whitespace only, setting to null instead.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.Apptimize", "src/apptimize/macros/ABTClientMacro.hx", "runCodeBlock"}, new java.lang.String[]{"lineNumber"}, new double[]{46.0}));
			userID = null;
		}
		
		
		// The caller's native attributes map is converted to the StringMap form that the filter
		// environment expects.
		haxe.ds.StringMap attributes = com.apptimize.util.ABTUtilDictionary.nativeObjectToStringMap(((java.util.Map) (attributesObject) ));
		java.lang.String name = com.apptimize.Apptimize._getCodeBlockMethod(codeBlockKey, haxe.lang.Runtime.toString(userID), attributes);
		// The callbacks object is converted after the method name is resolved. Both the map lookup
		// below and the reflective fallback use the same name.
		haxe.ds.StringMap callbacks = com.apptimize.util.ABTUtilDictionary.nativeObjectToStringMap(callbacksObject);
		// No matching code block gives a null or empty name. In that case neither lookup is
		// attempted and no callback runs.
		if (( name == null ) || haxe.lang.Runtime.valEq(name, ""))
		{
			com.apptimize.ABTLogger.w((("No Code Block with variable name "
			) + codeBlockKey + " found, skipping callback."), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.Apptimize", "src/apptimize/Apptimize.hx", "runCodeBlock"}, new java.lang.String[]{"lineNumber"}, new double[]{615.0}));
			return;
		}
		
		// The map path is taken only when the caller passed a callbacks object and the converted
		// map has an entry for the chosen name.
		if (( ( callbacksObject != null ) && ( ((java.lang.Object) (callbacks.get(name)) ) != null ) ))
		{
			com.apptimize.ABTLogger.v((("Calling callback method: "
			) + name), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.Apptimize", "src/apptimize/Apptimize.hx", "runCodeBlock"}, new java.lang.String[]{"lineNumber"}, new double[]{626.0}));
			java.lang.Object cb = ((java.lang.Object) (callbacks.get(name)) );
			
			// A non-function entry logs an error and returns instead of being invoked, so no cast
			// failure is thrown.
			if (! haxe.root.Reflect.isFunction(((java.lang.Object) (cb) )))
			{
				com.apptimize.ABTLogger.e("runCodeBlock() called with callback that isn't a function/method.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.Apptimize", "src/apptimize/Apptimize.hx", "runCodeBlock"}, new java.lang.String[]{"lineNumber"}, new double[]{630.0}));
				return;
			}
			((haxe.lang.Function) (cb) ).__hx_invoke0_o();
		}
		else
		{
			// Otherwise look the method up as a property of the callbacks object
			java.lang.Object func = haxe.root.Reflect.getProperty(callbacksObject, name);
			
			// A null property means the callbacks object has no member with that name. That case
			// only logs a warning.
			if (func != null)
			{
				// The method is called with callbacksObject as its receiver and an empty argument
				// array.
				haxe.root.Reflect.callMethod(callbacksObject, func, new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{}));
			}
			else
			{
				com.apptimize.ABTLogger.w((("Supplied callbacks do not include method: "
				) + name), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.Apptimize", "src/apptimize/Apptimize.hx", "runCodeBlock"}, new java.lang.String[]{"lineNumber"}, new double[]{623.0}));
				return;
			}
		}
	}
	
	
	/**
	 * Overload that checks a feature flag with a null attributes map.
	 */
	public static   boolean isFeatureFlagEnabled(java.lang.String featureFlagName, java.lang.String userId)
	{
		return com.apptimize.Apptimize.isFeatureFlagEnabled(haxe.lang.Runtime.toString(featureFlagName), haxe.lang.Runtime.toString(userId), ((java.util.Map) (null) ));
	}
	
	
	/**
	 * A feature flag is read as a boolean dynamic variable with false as the default. An unknown
	 * flag or an uninitialized SDK therefore reports the flag as disabled.
	 */
	public static   boolean isFeatureFlagEnabled(java.lang.String featureFlagName, java.lang.String userId, java.util.Map attributesObject)
	{
		return com.apptimize.Apptimize.getBool(haxe.lang.Runtime.toString(featureFlagName), haxe.lang.Runtime.toBool(false), haxe.lang.Runtime.toString(userId), attributesObject);
	}
	
	
	/**
	 * Overload that reads a string variable with a null attributes map.
	 */
	public static   java.lang.String getString(java.lang.String name, java.lang.String defaultValue, java.lang.String userId)
	{
		return com.apptimize.Apptimize.getString(haxe.lang.Runtime.toString(name), haxe.lang.Runtime.toString(defaultValue), haxe.lang.Runtime.toString(userId), ((java.util.Map) (null) ));
	}
	
	
	/**
	 * Reads a String variable. The result is converted with Runtime.toString, and a null after
	 * conversion means no value, so defaultValue is returned. The element type is null because a
	 * string is a scalar.
	 */
	public static   java.lang.String getString(java.lang.String name, java.lang.String defaultValue, java.lang.String userId, java.util.Map attributesObject)
	{
		java.lang.Object result = com.apptimize.Apptimize._getValue(name, haxe.lang.Runtime.toString(userId), com.apptimize.ABTApptimizeVariableType.String, null, attributesObject);
		java.lang.String stringValue = haxe.lang.Runtime.toString(result);
		return ( ( stringValue == null) ? (defaultValue) : stringValue );
	}
	
	
	/**
	 * Overload that reads a boolean variable with a null attributes map.
	 */
	public static   boolean getBool(java.lang.String name, boolean defaultValue, java.lang.String userId)
	{
		return com.apptimize.Apptimize.getBool(haxe.lang.Runtime.toString(name), haxe.lang.Runtime.toBool(defaultValue), haxe.lang.Runtime.toString(userId), ((java.util.Map) (null) ));
	}
	
	
	/**
	 * Reads a Boolean variable. A null result, which includes the uninitialized case, returns
	 * defaultValue. Otherwise the result is cast to java.lang.Boolean, so this code expects
	 * _getValue to return a Boolean for the Boolean variable type.
	 */
	public static   boolean getBool(java.lang.String name, boolean defaultValue, java.lang.String userId, java.util.Map attributesObject)
	{
		java.lang.Object result = com.apptimize.Apptimize._getValue(name, haxe.lang.Runtime.toString(userId), com.apptimize.ABTApptimizeVariableType.Boolean, null, attributesObject);
		if (haxe.lang.Runtime.eq(result, null))
		{
			return defaultValue;
		}
		else
		{
			return haxe.lang.Runtime.toBool(((java.lang.Boolean) (result) ));
		}
	}
	
	
	/**
	 * Overload that reads an integer variable with a null attributes map.
	 */
	public static   int getInt(java.lang.String name, int defaultValue, java.lang.String userId)
	{
		return com.apptimize.Apptimize.getInt(haxe.lang.Runtime.toString(name), defaultValue, haxe.lang.Runtime.toString(userId), ((java.util.Map) (null) ));
	}
	
	
	/**
	 * Reads an Integer variable and converts any non-null result with Runtime.toInt. A null result
	 * returns defaultValue.
	 */
	public static   int getInt(java.lang.String name, int defaultValue, java.lang.String userId, java.util.Map attributesObject)
	{
		java.lang.Object result = com.apptimize.Apptimize._getValue(name, haxe.lang.Runtime.toString(userId), com.apptimize.ABTApptimizeVariableType.Integer, null, attributesObject);
		if (haxe.lang.Runtime.eq(result, null))
		{
			return defaultValue;
		}
		else
		{
			return haxe.lang.Runtime.toInt(result);
		}
	}
	
	
	/**
	 * Overload that reads a double variable with a null attributes map.
	 */
	public static   double getDouble(java.lang.String name, double defaultValue, java.lang.String userId)
	{
		return com.apptimize.Apptimize.getDouble(haxe.lang.Runtime.toString(name), defaultValue, haxe.lang.Runtime.toString(userId), ((java.util.Map) (null) ));
	}
	
	
	public static   double getDouble(java.lang.String name, double defaultValue, java.lang.String userId, java.util.Map attributesObject)
	{
		java.lang.Object result = com.apptimize.Apptimize._getValue(name, haxe.lang.Runtime.toString(userId), com.apptimize.ABTApptimizeVariableType.Double, null, attributesObject);
		if (haxe.lang.Runtime.eq(result, null))
		{
			return defaultValue;
		}
		else
		{
			return haxe.lang.Runtime.toDouble(result);
		}
	}
	
	
	/**
	 * Overload that reads a string array with a null attributes map.
	 */
	public static   java.util.List<java.lang.String> getStringArray(java.lang.String name, java.util.List<java.lang.String> defaultValue, java.lang.String userId)
	{
		return com.apptimize.Apptimize.getStringArray(haxe.lang.Runtime.toString(name), defaultValue, haxe.lang.Runtime.toString(userId), ((java.util.Map) (null) ));
	}
	
	
	/**
	 * Asks for an Array whose elements are Strings. The runtime Array result is cast and, when not
	 * null, converted by ABTUtilArray.toNativeArray into a java.util.List. A null result returns
	 * defaultValue.
	 */
	public static   java.util.List<java.lang.String> getStringArray(java.lang.String name, java.util.List<java.lang.String> defaultValue, java.lang.String userId, java.util.Map attributesObject)
	{
		java.lang.Object arrayResult = com.apptimize.Apptimize._getValue(name, haxe.lang.Runtime.toString(userId), com.apptimize.ABTApptimizeVariableType.Array, com.apptimize.ABTApptimizeVariableType.String, attributesObject);
		
		haxe.root.Array<java.lang.Object> array = ((haxe.root.Array<java.lang.Object>) (arrayResult) );
		if (array == null)
		{
			return defaultValue;
		}
		
		return ((java.util.List) (com.apptimize.util.ABTUtilArray.toNativeArray(((haxe.root.Array<java.lang.Object>) (array) ), com.apptimize.util.ArrayType.String)) );
	}
	
	
	/**
	 * Overload that reads a boolean array with a null attributes map.
	 */
	public static   java.util.List<java.lang.Boolean> getBoolArray(java.lang.String name, java.util.List<java.lang.Boolean> defaultValue, java.lang.String userId)
	{
		return com.apptimize.Apptimize.getBoolArray(haxe.lang.Runtime.toString(name), defaultValue, haxe.lang.Runtime.toString(userId), ((java.util.Map) (null) ));
	}
	
	
	/**
	 * Same flow as getStringArray, with Boolean elements and ArrayType.Bool for the native
	 * conversion.
	 */
	public static   java.util.List<java.lang.Boolean> getBoolArray(java.lang.String name, java.util.List<java.lang.Boolean> defaultValue, java.lang.String userId, java.util.Map attributesObject)
	{
		java.lang.Object arrayResult = com.apptimize.Apptimize._getValue(name, haxe.lang.Runtime.toString(userId), com.apptimize.ABTApptimizeVariableType.Array, com.apptimize.ABTApptimizeVariableType.Boolean, attributesObject);
		
		haxe.root.Array<java.lang.Object> array = ((haxe.root.Array<java.lang.Object>) (arrayResult) );
		if (array == null)
		{
			return defaultValue;
		}
		
		return ((java.util.List) (com.apptimize.util.ABTUtilArray.toNativeArray(((haxe.root.Array<java.lang.Object>) (array) ), com.apptimize.util.ArrayType.Bool)) );
	}
	
	
	/**
	 * Overload that reads an integer array with a null attributes map.
	 */
	public static   java.util.List<java.lang.Integer> getIntArray(java.lang.String name, java.util.List<java.lang.Integer> defaultValue, java.lang.String userId)
	{
		return com.apptimize.Apptimize.getIntArray(haxe.lang.Runtime.toString(name), defaultValue, haxe.lang.Runtime.toString(userId), ((java.util.Map) (null) ));
	}
	
	
	/**
	 * Same flow as getStringArray, with Integer elements and ArrayType.Int for the native
	 * conversion.
	 */
	public static   java.util.List<java.lang.Integer> getIntArray(java.lang.String name, java.util.List<java.lang.Integer> defaultValue, java.lang.String userId, java.util.Map attributesObject)
	{
		java.lang.Object arrayResult = com.apptimize.Apptimize._getValue(name, haxe.lang.Runtime.toString(userId), com.apptimize.ABTApptimizeVariableType.Array, com.apptimize.ABTApptimizeVariableType.Integer, attributesObject);
		
		haxe.root.Array<java.lang.Object> array = ((haxe.root.Array<java.lang.Object>) (arrayResult) );
		if (array == null)
		{
			return defaultValue;
		}
		
		return ((java.util.List) (com.apptimize.util.ABTUtilArray.toNativeArray(((haxe.root.Array<java.lang.Object>) (array) ), com.apptimize.util.ArrayType.Int)) );
	}
	
	
	/**
	 * Overload that reads a double array with a null attributes map.
	 */
	public static   java.util.List<java.lang.Double> getDoubleArray(java.lang.String name, java.util.List<java.lang.Double> defaultValue, java.lang.String userId)
	{
		return com.apptimize.Apptimize.getDoubleArray(haxe.lang.Runtime.toString(name), defaultValue, haxe.lang.Runtime.toString(userId), ((java.util.Map) (null) ));
	}
	
	
	/**
	 * Same flow as getStringArray, with Double elements and ArrayType.Double for the native
	 * conversion.
	 */
	public static   java.util.List<java.lang.Double> getDoubleArray(java.lang.String name, java.util.List<java.lang.Double> defaultValue, java.lang.String userId, java.util.Map attributesObject)
	{
		java.lang.Object arrayResult = com.apptimize.Apptimize._getValue(name, haxe.lang.Runtime.toString(userId), com.apptimize.ABTApptimizeVariableType.Array, com.apptimize.ABTApptimizeVariableType.Double, attributesObject);
		
		haxe.root.Array<java.lang.Object> array = ((haxe.root.Array<java.lang.Object>) (arrayResult) );
		if (array == null)
		{
			return defaultValue;
		}
		
		return ((java.util.List) (com.apptimize.util.ABTUtilArray.toNativeArray(((haxe.root.Array<java.lang.Object>) (array) ), com.apptimize.util.ArrayType.Double)) );
	}
	
	
	/**
	 * Overload that reads a string dictionary with a null attributes map.
	 */
	public static   java.util.Map<java.lang.String, java.lang.String> getStringDictionary(java.lang.String name, java.util.Map<java.lang.String, java.lang.String> defaultValue, java.lang.String userId)
	{
		return com.apptimize.Apptimize.getStringDictionary(haxe.lang.Runtime.toString(name), defaultValue, haxe.lang.Runtime.toString(userId), ((java.util.Map) (null) ));
	}
	
	
	/**
	 * Asks for a Dictionary of String values and casts the result straight to a java.util.Map
	 * without converting its entries. A null result returns defaultValue.
	 */
	public static   java.util.Map<java.lang.String, java.lang.String> getStringDictionary(java.lang.String name, java.util.Map<java.lang.String, java.lang.String> defaultValue, java.lang.String userId, java.util.Map attributesObject)
	{
		java.lang.Object objResult = com.apptimize.Apptimize._getValue(name, haxe.lang.Runtime.toString(userId), com.apptimize.ABTApptimizeVariableType.Dictionary, com.apptimize.ABTApptimizeVariableType.String, attributesObject);
		
		java.util.Map<java.lang.String, java.lang.String> dictionaryResult = ((java.util.Map<java.lang.String, java.lang.String>) (objResult) );
		return ( ( dictionaryResult == null) ? (defaultValue) : dictionaryResult );
	}
	
	
	/**
	 * Overload that reads a boolean dictionary with a null attributes map.
	 */
	public static   java.util.Map<java.lang.String, java.lang.Boolean> getBoolDictionary(java.lang.String name, java.util.Map<java.lang.String, java.lang.Boolean> defaultValue, java.lang.String userId)
	{
		return com.apptimize.Apptimize.getBoolDictionary(haxe.lang.Runtime.toString(name), defaultValue, haxe.lang.Runtime.toString(userId), ((java.util.Map) (null) ));
	}
	
	
	/**
	 * Same flow as getStringDictionary, with Boolean values requested from _getValue.
	 */
	public static   java.util.Map<java.lang.String, java.lang.Boolean> getBoolDictionary(java.lang.String name, java.util.Map<java.lang.String, java.lang.Boolean> defaultValue, java.lang.String userId, java.util.Map attributesObject)
	{
		java.lang.Object objResult = com.apptimize.Apptimize._getValue(name, haxe.lang.Runtime.toString(userId), com.apptimize.ABTApptimizeVariableType.Dictionary, com.apptimize.ABTApptimizeVariableType.Boolean, attributesObject);
		
		java.util.Map<java.lang.String, java.lang.Boolean> dictionaryResult = ((java.util.Map<java.lang.String, java.lang.Boolean>) (objResult) );
		return ( ( dictionaryResult == null) ? (defaultValue) : dictionaryResult );
	}
	
	
	/**
	 * Overload that reads an integer dictionary with a null attributes map.
	 */
	public static   java.util.Map<java.lang.String, java.lang.Integer> getIntDictionary(java.lang.String name, java.util.Map<java.lang.String, java.lang.Integer> defaultValue, java.lang.String userId)
	{
		return com.apptimize.Apptimize.getIntDictionary(haxe.lang.Runtime.toString(name), defaultValue, haxe.lang.Runtime.toString(userId), ((java.util.Map) (null) ));
	}
	
	
	/**
	 * Same flow as getStringDictionary, with Integer values requested from _getValue.
	 */
	public static   java.util.Map<java.lang.String, java.lang.Integer> getIntDictionary(java.lang.String name, java.util.Map<java.lang.String, java.lang.Integer> defaultValue, java.lang.String userId, java.util.Map attributesObject)
	{
		java.lang.Object objResult = com.apptimize.Apptimize._getValue(name, haxe.lang.Runtime.toString(userId), com.apptimize.ABTApptimizeVariableType.Dictionary, com.apptimize.ABTApptimizeVariableType.Integer, attributesObject);
		
		java.util.Map<java.lang.String, java.lang.Integer> dictionaryResult = ((java.util.Map<java.lang.String, java.lang.Integer>) (objResult) );
		return ( ( dictionaryResult == null) ? (defaultValue) : dictionaryResult );
	}
	
	
	/**
	 * Overload that reads a double dictionary with a null attributes map.
	 */
	public static   java.util.Map<java.lang.String, java.lang.Double> getDoubleDictionary(java.lang.String name, java.util.Map<java.lang.String, java.lang.Double> defaultValue, java.lang.String userId)
	{
		return com.apptimize.Apptimize.getDoubleDictionary(haxe.lang.Runtime.toString(name), defaultValue, haxe.lang.Runtime.toString(userId), ((java.util.Map) (null) ));
	}
	
	
	/**
	 * A null result yields defaultValue. Otherwise each value is converted to a Double, as JSON
	 * holds a whole number such as 2 as an Integer.
	 */
	public static   java.util.Map<java.lang.String, java.lang.Double> getDoubleDictionary(java.lang.String name, java.util.Map<java.lang.String, java.lang.Double> defaultValue, java.lang.String userId, java.util.Map attributesObject)
	{
		java.lang.Object objResult = com.apptimize.Apptimize._getValue(name, haxe.lang.Runtime.toString(userId), com.apptimize.ABTApptimizeVariableType.Dictionary, com.apptimize.ABTApptimizeVariableType.Double, attributesObject);
		
		java.util.Map<java.lang.String, java.lang.Object> dictionaryResult = ((java.util.Map<java.lang.String, java.lang.Object>) (objResult) );
		if (dictionaryResult == null)
		{
			return defaultValue;
		}
		
		// The result is a new HashMap, so the caller never gets the map that _getValue returned,
		// and the iteration order of entries is not kept.
		java.util.Map<java.lang.String, java.lang.Double> doubles = new java.util.HashMap<java.lang.String, java.lang.Double>();
		for (java.util.Map.Entry<java.lang.String, java.lang.Object> entry : dictionaryResult.entrySet())
		{
			doubles.put(entry.getKey(), haxe.lang.Runtime.toDouble(entry.getValue()));
		}
		
		return doubles;
	}
	
	
	/**
	 * Shared lookup behind every typed getter. It returns null when the SDK is not initialized,
	 * which each getter turns into its defaultValue. Otherwise it resets an unusable userId to
	 * null, converts the attributes and builds the filter environment. It then asks
	 * ABTApptimizeVariable for the named value, passing variableType and, for arrays and
	 * dictionaries, the element type; for scalars the element type is null.
	 */
	public static   java.lang.Object _getValue(java.lang.String name, java.lang.String userId, com.apptimize.ABTApptimizeVariableType variableType, com.apptimize.ABTApptimizeVariableType elementType, java.util.Map attributesObject)
	{
		if (! com.apptimize.Apptimize._isInitialized())
		{
			return null;
		}
		
		// Applies the same userId rule as runCodeBlock. It runs after the initialization check, so
		// no warning is logged before setup.
		if (( ! com.apptimize.util.ABTTypes.isNullOrString(userId) ) || ( userId != null && haxe.lang.Runtime.valEq(haxe.root.StringTools.ltrim(userId), "") ))
		{
			com.apptimize.ABTLogger.w("The `userID` argument cannot be set to a non-string value, be empty or be whitespace only, setting to null instead.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.Apptimize", "src/apptimize/macros/ABTClientMacro.hx", "_getValue"}, new java.lang.String[]{"lineNumber"}, new double[]{46.0}));
			userId = null;
		}
		
		
		haxe.ds.StringMap attributes = com.apptimize.util.ABTUtilDictionary.nativeObjectToStringMap(attributesObject);
		com.apptimize.filter.ABTFilterEnvParams filterEnv = new com.apptimize.filter.ABTFilterEnvParams(haxe.lang.Runtime.toString(userId), haxe.lang.Runtime.toString(com.apptimize.Apptimize._getApptimizeAnonUserId()), attributes, haxe.lang.Runtime.toString(com.apptimize.ABTDataStore.getAppKey()), ((com.apptimize.support.properties.ABTApplicationProperties) (com.apptimize.support.properties.ABTApplicationProperties.sharedInstance()) ), ((com.apptimize.support.properties.ABTInternalProperties) (com.apptimize.support.properties.ABTInternalProperties.sharedInstance()) ));
		return com.apptimize.ABTApptimizeVariable.getValue(filterEnv, name, variableType, elementType);
	}
	
	
	/**
	 * Overload that lists variant info with a null attributes map.
	 */
	public static   java.util.List<com.apptimize.VariantInfo> getVariantInfo(java.lang.String userId)
	{
		return com.apptimize.Apptimize.getVariantInfo(haxe.lang.Runtime.toString(userId), ((java.util.Map) (null) ));
	}
	
	
	/**
	 * Lists a VariantInfo for every variant that ApptimizeInternal._getVariants returns for this
	 * user, in the same order. It does not consult _isInitialized itself; whatever _getVariants
	 * returns is wrapped.
	 */
	public static   java.util.List<com.apptimize.VariantInfo> getVariantInfo(java.lang.String userId, java.util.Map attributesObject)
	{
		if (( ! com.apptimize.util.ABTTypes.isNullOrString(userId) ) || ( userId != null && haxe.lang.Runtime.valEq(haxe.root.StringTools.ltrim(userId), "") ))
		{
			com.apptimize.ABTLogger.w("The `userID` argument cannot be set to a non-string value, be empty or be whitespace only, setting to null instead.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.Apptimize", "src/apptimize/macros/ABTClientMacro.hx", "getVariantInfo"}, new java.lang.String[]{"lineNumber"}, new double[]{46.0}));
			userId = null;
		}
		
		
		haxe.root.Array<com.apptimize.VariantInfo> variantList = new haxe.root.Array<com.apptimize.VariantInfo>();
		// The anonymous id is fetched once and reused, both in the filter environment and in every
		// VariantInfo built below, so all entries carry the same id.
		java.lang.String anonymousId = com.apptimize.Apptimize._getApptimizeAnonUserId();
		haxe.ds.StringMap attributes = com.apptimize.util.ABTUtilDictionary.nativeObjectToStringMap(attributesObject);
		
		com.apptimize.filter.ABTFilterEnvParams filterEnv = new com.apptimize.filter.ABTFilterEnvParams(haxe.lang.Runtime.toString(userId), haxe.lang.Runtime.toString(anonymousId), attributes, haxe.lang.Runtime.toString(com.apptimize.ABTDataStore.getAppKey()), ((com.apptimize.support.properties.ABTApplicationProperties) (com.apptimize.support.properties.ABTApplicationProperties.sharedInstance()) ), ((com.apptimize.support.properties.ABTInternalProperties) (com.apptimize.support.properties.ABTInternalProperties.sharedInstance()) ));
		haxe.root.Array<com.apptimize.models.ABTVariant> variants = com.apptimize.ApptimizeInternal._getVariants(filterEnv);
		{
			int i = 0;
			
			
			
			// The index is advanced before the push. Each variant is still visited exactly once,
			// from index 0 up to length - 1.
			while (( i < variants.length ))
			{
				com.apptimize.models.ABTVariant variant = variants.__get(i);
				
				i = ( i + 1 );
				variantList.push(com.apptimize.VariantInfo.initWithVariant(variant, userId, anonymousId));
			}
			
		}
		
		// The runtime array is converted to a native java.util.List using ArrayType.VariantInfo.
		return ((java.util.List<com.apptimize.VariantInfo>) (com.apptimize.util.ABTUtilArray.toNativeArray(((haxe.root.Array) (variantList) ), com.apptimize.util.ArrayType.VariantInfo)) );
	}
	
	
	/**
	 * Finds the first alteration whose key equals key and returns the VariantInfo for that
	 * alteration's variant. It returns null when nothing matches, including when _getAlterations
	 * returns its empty array because the SDK is not initialized. The userId is used as given; the
	 * public caller is expected to have reset it already.
	 */
	public static   com.apptimize.VariantInfo _getVariantInfoForAlteration(java.lang.String key, java.lang.String userId, haxe.ds.StringMap<java.lang.Object> attributes)
	{
		java.lang.String anonymousId = com.apptimize.Apptimize._getApptimizeAnonUserId();
		{
			haxe.root.Array<com.apptimize.models.ABTAlteration> alterations = com.apptimize.Apptimize._getAlterations(userId, attributes);
			
			
			
			{
				int i = 0;
				
				
				
				while (( i < alterations.length ))
				{
					com.apptimize.models.ABTAlteration alteration = alterations.__get(i);
					
					i = ( i + 1 );
					// The match is by value equality on the alteration key, and the loop returns
					// on the first hit. If several alterations share a key, only the earliest in
					// the array counts.
					if (haxe.lang.Runtime.valEq(alteration.getKey(), key))
					{
						return com.apptimize.VariantInfo.initWithVariant(alteration.getVariant(), userId, anonymousId);
					}
				}
				
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Overload that looks up a dynamic variable's variant info with a null attributes map.
	 */
	public static   com.apptimize.VariantInfo _getVariantInfoForDynamicVariable(java.lang.String name, java.lang.String userId)
	{
		return com.apptimize.Apptimize._getVariantInfoForDynamicVariable(haxe.lang.Runtime.toString(name), haxe.lang.Runtime.toString(userId), ((java.util.Map) (null) ));
	}
	
	
	/**
	 * Resets an unusable userId to null, converts the attributes, and resolves the variable name
	 * as an alteration key through _getVariantInfoForAlteration.
	 */
	public static   com.apptimize.VariantInfo _getVariantInfoForDynamicVariable(java.lang.String name, java.lang.String userId, java.util.Map attributesObject)
	{
		if (( ! com.apptimize.util.ABTTypes.isNullOrString(userId) ) || ( userId != null && haxe.lang.Runtime.valEq(haxe.root.StringTools.ltrim(userId), "") ))
		{
			com.apptimize.ABTLogger.w("The `userID` argument cannot be set to a non-string value, be empty or be whitespace only, setting to null instead.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.Apptimize", "src/apptimize/macros/ABTClientMacro.hx", "_getVariantInfoForDynamicVariable"}, new java.lang.String[]{"lineNumber"}, new double[]{46.0}));
			userId = null;
		}
		
		
		return com.apptimize.Apptimize._getVariantInfoForAlteration(name, userId, com.apptimize.util.ABTUtilDictionary.nativeObjectToStringMap(attributesObject));
	}
	
	
	/**
	 * Overload that looks up an experiment's variant info with a null attributes map.
	 */
	public static   com.apptimize.VariantInfo _getVariantInfoForExperiment(java.lang.String name, java.lang.String userId)
	{
		return com.apptimize.Apptimize._getVariantInfoForExperiment(haxe.lang.Runtime.toString(name), haxe.lang.Runtime.toString(userId), ((java.util.Map) (null) ));
	}
	
	
	/**
	 * Returns the VariantInfo for the first variant whose experiment name equals name, or null if
	 * none does. It applies the same userId rule and builds the same kind of filter environment as
	 * getVariantInfo.
	 */
	public static   com.apptimize.VariantInfo _getVariantInfoForExperiment(java.lang.String name, java.lang.String userId, java.util.Map attributesObject)
	{
		if (( ! com.apptimize.util.ABTTypes.isNullOrString(userId) ) || ( userId != null && haxe.lang.Runtime.valEq(haxe.root.StringTools.ltrim(userId), "") ))
		{
			com.apptimize.ABTLogger.w("The `userID` argument cannot be set to a non-string value, be empty or be whitespace only, setting to null instead.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.Apptimize", "src/apptimize/macros/ABTClientMacro.hx", "_getVariantInfoForExperiment"}, new java.lang.String[]{"lineNumber"}, new double[]{46.0}));
			userId = null;
		}
		
		
		java.lang.String anonymousId = com.apptimize.Apptimize._getApptimizeAnonUserId();
		haxe.ds.StringMap attributes = com.apptimize.util.ABTUtilDictionary.nativeObjectToStringMap(attributesObject);
		com.apptimize.filter.ABTFilterEnvParams filterEnv = new com.apptimize.filter.ABTFilterEnvParams(haxe.lang.Runtime.toString(userId), haxe.lang.Runtime.toString(anonymousId), attributes, haxe.lang.Runtime.toString(com.apptimize.ABTDataStore.getAppKey()), ((com.apptimize.support.properties.ABTApplicationProperties) (com.apptimize.support.properties.ABTApplicationProperties.sharedInstance()) ), ((com.apptimize.support.properties.ABTInternalProperties) (com.apptimize.support.properties.ABTInternalProperties.sharedInstance()) ));
		haxe.root.Array<com.apptimize.models.ABTVariant> variants = com.apptimize.ApptimizeInternal._getVariants(filterEnv);
		{
			int i = 0;
			
			
			
			while (( i < variants.length ))
			{
				com.apptimize.models.ABTVariant test = variants.__get(i);
				
				i = ( i + 1 );
				// The comparison is by value equality on the experiment name, and the first match
				// in _getVariants order wins.
				if (haxe.lang.Runtime.valEq(test.getExperimentName(), name))
				{
					return com.apptimize.VariantInfo.initWithVariant(test, userId, anonymousId);
				}
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Overload that tracks an event with a null attributes map.
	 */
	public static   void track(java.lang.String eventName, java.lang.String userId)
	{
		com.apptimize.Apptimize.track(haxe.lang.Runtime.toString(eventName), haxe.lang.Runtime.toString(userId), ((java.util.Map) (null) ));
	}
	
	
	/**
	 * Records a named event for the user. The initialization check comes first, so before setup
	 * the event is dropped with a warning and the userId is never examined. The filter environment
	 * is built inline. null is passed as the value, while trackValue passes its number.
	 */
	public static   void track(java.lang.String eventName, java.lang.String userId, java.util.Map attributesObject)
	{
		if (com.apptimize.Apptimize._isInitialized())
		{
			if (( ! com.apptimize.util.ABTTypes.isNullOrString(userId) ) || ( userId != null && haxe.lang.Runtime.valEq(haxe.root.StringTools.ltrim(userId), "") ))
			{
				com.apptimize.ABTLogger.w("The `userID` argument cannot be set to a non-string value, be empty or be whitespace only, setting to null instead.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.Apptimize", "src/apptimize/macros/ABTClientMacro.hx", "track"}, new java.lang.String[]{"lineNumber"}, new double[]{46.0}));
				userId = null;
			}
			
			
			com.apptimize.filter.ABTFilterEnvParams filterEnv = new com.apptimize.filter.ABTFilterEnvParams(haxe.lang.Runtime.toString(userId), haxe.lang.Runtime.toString(com.apptimize.Apptimize._getApptimizeAnonUserId()), com.apptimize.util.ABTUtilDictionary.nativeObjectToStringMap(attributesObject), haxe.lang.Runtime.toString(com.apptimize.ABTDataStore.getAppKey()), ((com.apptimize.support.properties.ABTApplicationProperties) (com.apptimize.support.properties.ABTApplicationProperties.sharedInstance()) ), ((com.apptimize.support.properties.ABTInternalProperties) (com.apptimize.support.properties.ABTInternalProperties.sharedInstance()) ));
			com.apptimize.ApptimizeInternal.generateTrackEvent(filterEnv, eventName, null);
		}
		else
		{
			com.apptimize.ABTLogger.w("Events can only be tracked after setup() has been called.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.Apptimize", "src/apptimize/Apptimize.hx", "track"}, new java.lang.String[]{"lineNumber"}, new double[]{1215.0}));
		}
	}
	
	
	/**
	 * Overload that tracks a value with a null attributes map.
	 */
	public static   void trackValue(java.lang.String eventName, double value, java.lang.String userId)
	{
		com.apptimize.Apptimize.trackValue(haxe.lang.Runtime.toString(eventName), value, haxe.lang.Runtime.toString(userId), ((java.util.Map) (null) ));
	}
	
	
	/**
	 * Records a named event that carries a numeric value. It follows the same initialization
	 * check, userId reset and filter-environment construction as track.
	 */
	public static   void trackValue(java.lang.String eventName, double value, java.lang.String userId, java.util.Map attributesObject)
	{
		if (com.apptimize.Apptimize._isInitialized())
		{
			if (( ! com.apptimize.util.ABTTypes.isNullOrString(userId) ) || ( userId != null && haxe.lang.Runtime.valEq(haxe.root.StringTools.ltrim(userId), "") ))
			{
				com.apptimize.ABTLogger.w("The `userID` argument cannot be set to a non-string value, be empty or be whitespace only, setting to null instead.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.Apptimize", "src/apptimize/macros/ABTClientMacro.hx", "trackValue"}, new java.lang.String[]{"lineNumber"}, new double[]{46.0}));
				userId = null;
			}
			
			
			if (( ( ! haxe.lang.Runtime.isDouble(value) ) && ( ! haxe.root.Std.isOfType(value, int.class) ) ))
			{
				com.apptimize.ABTLogger.w("trackValue() called with a non-float value. Event not logged.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.Apptimize", "src/apptimize/Apptimize.hx", "trackValue"}, new java.lang.String[]{"lineNumber"}, new double[]{1246.0}));
				return;
			}
			
			
			com.apptimize.filter.ABTFilterEnvParams filterEnv = new com.apptimize.filter.ABTFilterEnvParams(haxe.lang.Runtime.toString(userId), haxe.lang.Runtime.toString(com.apptimize.Apptimize._getApptimizeAnonUserId()), com.apptimize.util.ABTUtilDictionary.nativeObjectToStringMap(attributesObject), haxe.lang.Runtime.toString(com.apptimize.ABTDataStore.getAppKey()), ((com.apptimize.support.properties.ABTApplicationProperties) (com.apptimize.support.properties.ABTApplicationProperties.sharedInstance()) ), ((com.apptimize.support.properties.ABTInternalProperties) (com.apptimize.support.properties.ABTInternalProperties.sharedInstance()) ));
			// The primitive double is boxed to a java.lang.Double here. For example, 3.5 is passed
			// on as Double 3.5.
			com.apptimize.ApptimizeInternal.generateTrackEvent(filterEnv, eventName, ((java.lang.Number) (value) ));
		}
		else
		{
			com.apptimize.ABTLogger.w("Events can only be tracked after setup() has been called.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.Apptimize", "src/apptimize/Apptimize.hx", "trackValue"}, new java.lang.String[]{"lineNumber"}, new double[]{1254.0}));
		}
	}
	
	
	/**
	 * Returns the sequence number of the metadata held for the current app key. When the data
	 * store has no metadata, for example before setup or before metadata has loaded, it returns 0.
	 * It does not check _isInitialized, so it can be called at any time.
	 */
	public static   int getMetadataSequenceNumber()
	{
		com.apptimize.models.ABTMetadata metaData = ((com.apptimize.models.ABTMetadata) (com.apptimize.ABTDataStore.sharedInstance().getMetaData(com.apptimize.ABTDataStore.getAppKey())) );
		
		
		if (metaData != null)
		{
			return metaData.getSequenceNumber();
		}
		
		return 0;
	}
	
	
}
