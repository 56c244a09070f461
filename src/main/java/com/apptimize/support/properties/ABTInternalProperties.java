/*
 * Specializes the custom-property store for internal values: setProperty writes into the internal
 * namespace. Each lookup and setter here first makes sure the backing map exists, creating an
 * empty StringMap when it is null. sharedInstance builds one instance on first use and keeps it in
 * _instance. Writes follow a load, set and save sequence around the parent's namespaced setter.
 * valueForProperty reads the map with the key exactly as given, so the caller must include the
 * sigil, while valueForNamespacedProperty adds the sigil itself.
 */
package com.apptimize.support.properties;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;

public class ABTInternalProperties extends ABTCustomProperties {

	public ABTInternalProperties(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public ABTInternalProperties() {
		super(EmptyObject.EMPTY);
		__hx_ctor_apptimize_support_properties_ABTInternalProperties(this);
	}

	protected static void __hx_ctor_apptimize_support_properties_ABTInternalProperties(final ABTInternalProperties properties) {
		ABTCustomProperties.__hx_ctor_apptimize_support_properties_ABTCustomProperties(properties);
	}

	/**
	 * The first call builds the instance, and later calls return the same object.
	 */
	public static ABTInternalProperties sharedInstance() {
		if (ABTInternalProperties._instance == null) {
			ABTInternalProperties._instance = new ABTInternalProperties();
		}
		return ABTInternalProperties._instance;
	}

	static public ABTInternalProperties _instance;

	@Override
	public boolean isPropertyAvailable(final String propertyName) {
		// The map must exist before the parent's availability check runs.
		this._loadProperties();
		return super.isPropertyAvailable(propertyName);
	}

	@Override
	public Object valueForProperty(final String propertyName) {
		this._loadProperties();
		// Reads the raw key with no sigil added, so a value written by setProperty("x", v) is
		// found under "^x", not "x".
		return this.availableProperties.get(propertyName);
	}

	@Override
	public void setProperty(final String propertyName, final Object value) {
		// Example: setProperty("x", v) stores the value under "^x" instead of the "%" prefix that
		// the parent class's setProperty uses.
		this.setPropertyForNamespace(propertyName, value, (CustomPropertyNamespace) (CustomPropertyNamespace.ApptimizeInternal));
	}

	public void _loadProperties() {
		// Creates a map only when none exists, so repeated calls keep existing entries; nothing is
		// read from outside the object.
		if (this.availableProperties == null) {
			this.availableProperties = new StringMap<>();
		}
	}

	public void _saveProperties() {
	}

	@Override
	public void setPropertyForNamespace(final String propertyKey, final Object value, final CustomPropertyNamespace namespace) {
		// Ensures the map exists before the write is passed up, and the save step runs only after
		// the write.
		this._loadProperties();
		super.setPropertyForNamespace(propertyKey, value, namespace);
		this._saveProperties();
	}

	@Override
	public Object valueForNamespacedProperty(final String propertyKey, final CustomPropertyNamespace namespace) {
		// Same guard as the setter, so a read on a fresh instance does not reach a null map.
		this._loadProperties();
		return super.valueForNamespacedProperty(propertyKey, namespace);
	}

	@Override
	public Object __hx_getField(final String field, final boolean throwErrors, final boolean isCheck, final boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "_saveProperties":
					{
						return new Closure(this, "_saveProperties");
					}
				case "valueForProperty":
					{
						return new Closure(this, "valueForProperty");
					}
				case "isPropertyAvailable":
					{
						return new Closure(this, "isPropertyAvailable");
					}
				case "setPropertyForNamespace":
					{
						return new Closure(this, "setPropertyForNamespace");
					}
				case "valueForNamespacedProperty":
					{
						return new Closure(this, "valueForNamespacedProperty");
					}
				case "setProperty":
					{
						return new Closure(this, "setProperty");
					}
				case "_loadProperties":
					{
						return new Closure(this, "_loadProperties");
					}
			}
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public Object __hx_invokeField(final String field, final Object[] dynargs) {
		switch (field) {
			case "_saveProperties":
				{
					// Called directly, unlike most entries below, and reported to the caller as
					// null because it returns nothing.
					this._saveProperties();
					return null;
				}
			case "valueForProperty":
				// These overridden methods are dispatched through Runtime.slowCallField rather
				// than called directly with cast arguments.
				return Runtime.slowCallField(this, field, dynargs);
			case "isPropertyAvailable":
				return Runtime.slowCallField(this, field, dynargs);
			case "setPropertyForNamespace":
				return Runtime.slowCallField(this, field, dynargs);
			case "valueForNamespacedProperty":
				return Runtime.slowCallField(this, field, dynargs);
			case "setProperty":
				return Runtime.slowCallField(this, field, dynargs);
			case "_loadProperties":
				{
					// Called directly and reported as null, because it returns nothing.
					this._loadProperties();
					return null;
				}
		}
		return super.__hx_invokeField(field, dynargs);
	}

}
