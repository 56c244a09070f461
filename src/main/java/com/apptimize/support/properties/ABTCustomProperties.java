/*
 * Stores custom properties under namespaced keys, where each key is a one-character sigil for the
 * namespace followed by the caller's name. setProperty defaults to the user-attribute namespace.
 * setPropertyForNamespace and valueForNamespacedProperty build the prefixed key and then delegate
 * to the parent's setProperty and valueForProperty. addJSONProperties exports every stored key
 * except those in the local namespace. Unlike the application and config classes, this class has
 * no shared instance and sets no defaults, and dynamic callers reach each of its methods by name
 * through __hx_getField and __hx_invokeField.
 */
package com.apptimize.support.properties;

import haxe.ds.StringMap;
import haxe.ds._StringMap.StringMapKeyIterator;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.lang.StringExt;

public class ABTCustomProperties extends ABTProperties {

	public ABTCustomProperties(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public ABTCustomProperties() {
		super(EmptyObject.EMPTY);
		__hx_ctor_apptimize_support_properties_ABTCustomProperties(this);
	}

	protected static void __hx_ctor_apptimize_support_properties_ABTCustomProperties(final ABTCustomProperties properties) {
		ABTProperties.__hx_ctor_apptimize_support_properties_ABTProperties(properties);
	}

	/**
	 * Empty body, so this class adds no default entries.
	 */
	@Override
	public void setPropertyDefaults(){
	}

	@Override
	public void setProperty(final String propertyKey, final Object value) {
		// Example: setProperty("age", 30) stores the value under "%age".
		this.setPropertyForNamespace(propertyKey, value, (CustomPropertyNamespace) (CustomPropertyNamespace.UserAttribute));
	}

	public void setPropertyForNamespace(final String propertyKey, final Object value, final CustomPropertyNamespace namespace) {
		// The sigil is prepended before the parent's setProperty is called, so keys written this
		// way carry the prefix, and the same name can hold separate values in different
		// namespaces.
		super.setProperty((this.sigilForNamespace(namespace) + propertyKey), value);
	}

	public String sigilForNamespace(final CustomPropertyNamespace namespace) {
		// Each namespace maps to a one-character string; the null at the end is returned only for
		// a value not listed in the cases.
		switch (namespace) {
			case UserAttribute:
				return "%";
			case ApptimizeLocal:
				return "l";
			case ApptimizeInternal:
				return "^";
			case Mixpanel:
				return "m";
		}
		return null;
	}

	public Object valueForNamespacedProperty(final String propertyKey, final CustomPropertyNamespace namespace) {
		// Example: reading "plan" in UserAttribute looks up "%plan" through the parent.
		return super.valueForProperty((this.sigilForNamespace(namespace) + propertyKey));
	}

	// Copies all properties into the given map, except those in the local namespace.
	public void addJSONProperties(final StringMap<Object> json) {
		final StringMapKeyIterator iterator = new StringMapKeyIterator<>(this.availableProperties);
		// Computed once before the loop rather than for each key.
		final String localSigil = this.sigilForNamespace((CustomPropertyNamespace) (CustomPropertyNamespace.ApptimizeLocal));
		while (Runtime.toBool((Boolean) Runtime.callField(iterator, "hasNext", (Object[]) null))) {
			final String propertyKey = Runtime.toString(Runtime.callField(iterator, "next", (Object[]) null));
			// Only the first character is compared, so any key beginning with "l", such as
			// "lcount", is left out, while "%age" and "^flag" are copied.
			if (!Runtime.valEq(StringExt.charAt(propertyKey, 0), localSigil)) {
				final Object value = this.availableProperties.get(propertyKey);
				// Keys are copied unchanged with their sigils, unlike the application export,
				// which adds "$".
				json.set(propertyKey, value);
			}
		}
	}

	@Override
	public Object __hx_getField(final String field, final boolean throwErrors, final boolean isCheck, final boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "setPropertyDefaults":
					{
						return new Closure(this, "setPropertyDefaults");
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
				case "sigilForNamespace":
					{
						return new Closure(this, "sigilForNamespace");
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
		switch (field) {
			case "setPropertyDefaults":
				{
					return Runtime.slowCallField(this, field, dynargs);
				}
			case "setPropertyForNamespace":
				{
					// Arguments are read by position (key, value, namespace), and the namespace
					// must already be a CustomPropertyNamespace instance or the cast throws.
					this.setPropertyForNamespace(Runtime.toString(dynargs[0]), dynargs[1], ((CustomPropertyNamespace) (dynargs[2])));
					return null;
				}
			case "valueForNamespacedProperty":
				{
					// Key, then namespace; the looked-up value is returned straight to the dynamic
					// caller.
					return this.valueForNamespacedProperty(Runtime.toString(dynargs[0]), ((CustomPropertyNamespace) (dynargs[1])));
				}
			case "setProperty":
				{
					return Runtime.slowCallField(this, field, dynargs);
				}
			case "sigilForNamespace":
				{
					return this.sigilForNamespace(((CustomPropertyNamespace) (dynargs[0])));
				}
			case "addJSONProperties":
				{
					// dynargs[0] must be a StringMap; the void call is reported as null.
					this.addJSONProperties(((StringMap<Object>) (((StringMap) (dynargs[0])))));
					return null;
				}
		}
		return super.__hx_invokeField(field, dynargs);
	}

}
