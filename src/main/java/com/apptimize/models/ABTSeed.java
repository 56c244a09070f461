/*
 * Turns a seed definition from JSON, a type and an optional value, into bytes as a SHA-1 digest.
 * For the guid type, the digest comes from the user id passed in and the stored value is ignored;
 * for any other type, it comes from the stored value. fromDef must run before
 * computedSeedMaterial, and the JSON constructor does this.
 */
package com.apptimize.models;

import haxe.NativeStackTrace;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.StringTools;

public class ABTSeed extends HxObject {
	/**
	 * Leaves type and value null; computedSeedMaterial would then log an error and return null.
	 */
	public ABTSeed(final EmptyObject empty) {
	}
	
	
	public ABTSeed(final Object seedDef) {
		ABTSeed.__hx_ctor_apptimize_models_ABTSeed(this, seedDef);
	}
	
	
	protected static void __hx_ctor_apptimize_models_ABTSeed(final ABTSeed seed, final Object seedDef) {
		seed.fromDef(seedDef);
	}
	
	
	public java.lang.String value;
	/**
	 * Overwrites both fields without validating the type string, so an unknown type surfaces only
	 * later, in computedSeedMaterial.
	 */
	public void fromDef(final java.lang.Object seedDef) {
		this.type = Runtime.toString(Runtime.getField(seedDef, "type", true));
		this.value = Runtime.toString(Runtime.getField(seedDef, "value", true));
	}
	
	public java.lang.String type;
	/**
	 * Returns null only when the type is not guid and value is null.
	 */
	public haxe.io.Bytes computedSeedMaterial(final java.lang.String userId) {
		if (Runtime.valEq(this.type, "guid")) {
			// The codec's alphabet is lowercase, which is why the id is lowercased first. Hyphens
			// are stripped so that a 36-character dashed GUID becomes 32 hex digits, which decode
			// to 16 bytes.
			final haxe.crypto.BaseCode hexCodec = new haxe.crypto.BaseCode(haxe.io.Bytes.ofString("0123456789abcdef", null));
			final java.lang.String cleanedId = StringTools.replace(userId, "-", "").toLowerCase();
			try {
				// a well-formed GUID is hashed from its raw bytes, anything else from the id string
				if (cleanedId.length() == 32) return com.apptimize.util.ABTHash.Sha1(hexCodec.decodeBytes(haxe.io.Bytes.ofString(cleanedId, null)));
			}
			catch (final Throwable e) {
				// A thrown String is logged as a warning and control falls through to hashing the
				// id as text; any other exception propagates.
				NativeStackTrace.exception.set(e);
				if (haxe.Exception.caught(e).unwrap() instanceof java.lang.String) {
					com.apptimize.ABTLogger.w("Invalid GUID supplied - treating as string user ID.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.models.ABTSeed", "src/apptimize/models/ABTSeed.hx", "computedSeedMaterial"}, new java.lang.String[]{"lineNumber"}, new double[]{33.0}));
				} else {
					throw e;
				}
				
			}
			
			// The fallback hashes the original userId with hyphens and case intact, not the
			// cleaned form. This path also covers ids whose cleaned length is not 32.
			return com.apptimize.util.ABTHash.Sha1(haxe.io.Bytes.ofString(userId, null));
		}
		
		if (this.value != null) return com.apptimize.util.ABTHash.Sha1(haxe.io.Bytes.ofString(this.value, null));
		com.apptimize.ABTLogger.e("Unable to calculate seed for supplied user ID of type: " + this.type + ".", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.models.ABTSeed", "src/apptimize/models/ABTSeed.hx", "computedSeedMaterial"}, new java.lang.String[]{"lineNumber"}, new double[]{41.0}));
		return null;
	}
	
	
	/**
	 * Values go through Runtime.toString before being stored, since both fields are strings.
	 */
	@Override
	public Object __hx_setField(final String field, final Object value, final boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "type":
				{
					this.type = Runtime.toString(value);
					return value;
				}
				
				
				case "value":
				{
					this.value = Runtime.toString(value);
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
				case "type":
				{
					return this.type;
				}
				
				
				case "value":
				{
					return this.value;
				}
				
				
				case "fromDef":
				{
					return new Closure(this, "fromDef");
				}
				
				
				case "computedSeedMaterial":
				{
					return new Closure(this, "computedSeedMaterial");
				}
				
				
				default:
					break;
			}
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * The computedSeedMaterial argument is converted to String, while fromDef receives its
	 * argument unchanged.
	 */
	@Override
	public Object __hx_invokeField(final String field, final Object[] dynargs) {
		if (field != null) {
			switch (field) {
				case "computedSeedMaterial":
				{
					return this.computedSeedMaterial(Runtime.toString(dynargs[0]));
				}
				
				
				case "fromDef":
				{
					this.fromDef(dynargs[0]);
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
		baseArr.push("value");
		baseArr.push("type");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
