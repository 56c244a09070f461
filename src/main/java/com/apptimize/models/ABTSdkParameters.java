/*
 * Holds two optional SDK settings, a minimum post interval and a map of call server URLs. They are
 * read from JSON and layered by mergeOther, so later non-null values replace earlier ones. A
 * caller builds an accumulator and merges each source into it in order. The __hx_ methods expose
 * both fields and both methods by name, with a separate double path for the interval.
 */
package com.apptimize.models;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;

public class ABTSdkParameters extends HxObject {
	/**
	 * Leaves both fields at their Java default of null without reading any JSON.
	 */
	public ABTSdkParameters(final EmptyObject empty) {
	}
	
	
	public ABTSdkParameters(final Object json) {
		ABTSdkParameters.__hx_ctor_apptimize_models_ABTSdkParameters(this, json);
	}
	
	
	/**
	 * A null json yields an object with both settings null, usable as an empty accumulator for
	 * mergeOther.
	 */
	protected static void __hx_ctor_apptimize_models_ABTSdkParameters(final ABTSdkParameters parameters, final Object json) {
		parameters.minPostFrequencyMs = null;
		parameters.callServerUrls = null;
		if (json != null) parameters.fromJSON(json);
	}
	
	
	public java.lang.Object minPostFrequencyMs;
	public haxe.ds.StringMap<java.lang.String> callServerUrls;
	/**
	 * Each key overwrites only when present and non-null, so calling fromJSON on an existing
	 * object keeps any setting the JSON omits.
	 */
	public void fromJSON(final java.lang.Object json) {
		final java.lang.Object freq = Runtime.getField(json, "minPostFrequencyMs", false);
		if (freq != null) this.minPostFrequencyMs = freq;
		final java.lang.Object urls = Runtime.getField(json, "callServerUrls", false);
		if (urls != null) this.callServerUrls = com.apptimize.util.ABTUtilDictionary.dynamicObjectToStringMap(urls);
	}
	
	/**
	 * Null fields in other never clear this object's values. For example, if this holds an
	 * interval of 1000 and other has none, 1000 stays. The URL map is assigned by reference rather
	 * than merged key by key, so other's map replaces this one whole.
	 */
	public void mergeOther(final ABTSdkParameters other) {
		if (!Runtime.eq(other.minPostFrequencyMs, null)) this.minPostFrequencyMs = other.minPostFrequencyMs;
		if (other.callServerUrls != null) this.callServerUrls = other.callServerUrls;
	}
	
	
	/**
	 * Stores the double boxed in the Object field.
	 */
	@Override
	public double __hx_setField_f(final String field, final double value, final boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "minPostFrequencyMs":
				{
					this.minPostFrequencyMs = value;
					return value;
				}
				
				
				default:
					break;
			}
		}
		
		return super.__hx_setField_f(field, value, handleProperties);
	}
	
	
	@Override
	public Object __hx_setField(final String field, final Object value, final boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "callServerUrls":
				{
					this.callServerUrls = ((haxe.ds.StringMap<java.lang.String>) (value) );
					return value;
				}
				
				
				case "minPostFrequencyMs":
				{
					this.minPostFrequencyMs = value;
					return value;
				}
				
				
				default:
					break;
			}
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	@Override
	public Object __hx_getField(final String field, final boolean throwErrors, final boolean isCheck, final boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "fromJSON":
				{
					return new Closure(this, "fromJSON");
				}
				
				
				case "minPostFrequencyMs":
				{
					return this.minPostFrequencyMs;
				}
				
				
				case "callServerUrls":
				{
					return this.callServerUrls;
				}
				
				
				case "mergeOther":
				{
					return new Closure(this, "mergeOther");
				}
				
				
				default:
					break;
			}
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override
	public double __hx_getField_f(final String field, final boolean throwErrors, final boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "minPostFrequencyMs":
				{
					return Runtime.toDouble(this.minPostFrequencyMs);
				}
				
				
				default:
					break;
			}
		}
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	@Override
	public Object __hx_invokeField(final String field, final Object[] dynargs) {
		if (field != null) {
			switch (field) {
				case "fromJSON":
				{
					this.fromJSON(dynargs[0]);
					return null;
				}
				
				
				case "mergeOther":
				{
					this.mergeOther(((ABTSdkParameters) (dynargs[0]) ));
					return null;
				}
				
				
				default:
					break;
			}
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	@Override
	public void __hx_getFields(final Array<String> baseArr) {
		baseArr.push("callServerUrls");
		baseArr.push("minPostFrequencyMs");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
