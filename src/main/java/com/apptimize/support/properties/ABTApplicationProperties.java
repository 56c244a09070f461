/*
 * Holds one shared set of application-level properties, namely the SDK version and platform, the
 * app version and name, and the runtime's Java version, and copies them into a JSON-style map with
 * every key prefixed by "$". sharedInstance builds the instance on its first call and caches it in
 * the static _instance field. setPropertyDefaults supplies the starting values, and
 * addJSONProperties reads them back out. The __hx_getField and __hx_invokeField overrides let
 * dynamic callers find and call those two methods by name, and hand any other name to the parent
 * class.
 */
package com.apptimize.support.properties;

import com.apptimize.Apptimize;

import haxe.ds.StringMap;
import haxe.ds._StringMap.StringMapKeyIterator;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;

public class ABTApplicationProperties extends ABTProperties {

	/**
	 * Builds the object without running the initializer chain; the argument is ignored.
	 */
	public ABTApplicationProperties(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public ABTApplicationProperties() {
		super(EmptyObject.EMPTY);
		// Runs the initializer after the bare super call, and the initializer delegates to the
		// parent's, so each level of the hierarchy initializes in turn.
		__hx_ctor_apptimize_support_properties_ABTApplicationProperties(this);
	}

	protected static void __hx_ctor_apptimize_support_properties_ABTApplicationProperties(final ABTApplicationProperties properties) {
		ABTProperties.__hx_ctor_apptimize_support_properties_ABTProperties(properties);
	}

	public static ABTApplicationProperties sharedInstance(){
		// The first call builds the instance and every later call returns that same object.
		if (ABTApplicationProperties._instance == null) {
			ABTApplicationProperties._instance = new ABTApplicationProperties();
		}
		return ABTApplicationProperties._instance;
	}

	public static ABTApplicationProperties _instance;

	@Override
	public void setPropertyDefaults(){
		this.availableProperties.set("apptimize_version", Apptimize.getApptimizeSDKVersion());
		this.availableProperties.set("apptimize_platform", Apptimize.getApptimizeSDKPlatform());
		// app_version and app_name are stored as keys with null values, so addJSONProperties still
		// emits "$app_version" and "$app_name" entries holding null.
		this.availableProperties.set("app_version", null);
		this.availableProperties.set("app_name", null);
		this.availableProperties.set("system_version", ABTApplicationProperties.getPlatformVersion());
	}

	/**
	 * Prefix added to every key written by addJSONProperties; it is a mutable static, so changing
	 * it changes the keys of all later exports.
	 */
	static public String _sigilForApplicationNamespace = "$";

	// Copies every application property into the given map, keys prefixed with the application sigil.
	public void addJSONProperties(final StringMap<Object> json) {
		final StringMapKeyIterator iterator = new StringMapKeyIterator<>(this.availableProperties);
		while (Runtime.toBool((Boolean) Runtime.callField(iterator, "hasNext", (Object[]) null))) {
			final String propertyKey = Runtime.toString(Runtime.callField(iterator, "next", (Object[]) null));
			final Object value = this.availableProperties.get(propertyKey);
			// Example: key "system_version" is written as "$system_version", replacing any entry
			// of that name already in json.
			json.set((ABTApplicationProperties._sigilForApplicationNamespace + propertyKey), value);
		}
	}

	public static String getPlatformVersion() {
		// Example: a java.version of "1.8.0_292" yields "1.8.0".
		return ABTApplicationProperties.formatPlatformVersion(java.lang.System.getProperty("java.version"));
	}

	// Keeps only the part of the version before the first underscore.
	public static String formatPlatformVersion(final Object platformVersion) {
		// Splits on "_" and takes element 0, so a string without an underscore comes back whole,
		// e.g. "17.0.2" stays "17.0.2".
		return Runtime.toString(Runtime.callField(Runtime.callField(platformVersion, "split", new Object[] {"_"}), "__get", new Object[] {Integer.valueOf(0)}));
	}

	@Override
	public Object __hx_getField(final String field, final boolean throwErrors, final boolean isCheck, final boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "setPropertyDefaults":
					{
						return new Closure(this, "setPropertyDefaults");
					}
				case "addJSONProperties":
					{
						return new Closure(this, "addJSONProperties");
					}
			}
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public Object __hx_invokeField(final String field, final Object[] dynargs) {
		if (field != null) {
			switch (field) {
				case "setPropertyDefaults":
					{
						return Runtime.slowCallField(this, field, dynargs);
					}
				case "addJSONProperties":
					{
						// dynargs[0] must be a StringMap; the void call is reported to the dynamic
						// caller as null.
						this.addJSONProperties(((StringMap<Object>) (((StringMap) (dynargs[0])))));
						return null;
					}
			}
		}
		return super.__hx_invokeField(field, dynargs);
	}

}
