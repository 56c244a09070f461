/*
 * Records a data-limit result entry, typed "dl", that holds an entry count supplied by the caller.
 * It runs the base initialisation with no filter environment, so of the attribute sources only the
 * internal properties are added. The type and count are added to the base JSON keys, and they are
 * appended after the base fields in the serialized form, then read back in the same order.
 */
package com.apptimize.models.results;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;

public class ABTResultEntryDataTypeLimitReached extends ABTResultEntry
{
	public String _type;
	public long _currentEntryCount;
	public ABTResultEntryDataTypeLimitReached(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
	public ABTResultEntryDataTypeLimitReached(long currentEntryCount)
	{
		super(EmptyObject.EMPTY);
		com.apptimize.models.results.ABTResultEntryDataTypeLimitReached.__hx_ctor_apptimize_models_results_ABTResultEntryDataTypeLimitReached(this, currentEntryCount);
	}
	/**
	 * The count is zeroed first and is assigned the caller's value only after the base
	 * initialisation has taken the sequence number and timestamps.
	 */
	protected static void __hx_ctor_apptimize_models_results_ABTResultEntryDataTypeLimitReached(com.apptimize.models.results.ABTResultEntryDataTypeLimitReached __hx_this, long currentEntryCount)
	{
		__hx_this._currentEntryCount = 0;
		__hx_this._type = "dl";
		// A null environment skips the custom and application properties in the base initialiser.
		com.apptimize.models.results.ABTResultEntry.__hx_ctor_apptimize_models_results_ABTResultEntry(__hx_this, null);
		__hx_this._currentEntryCount = currentEntryCount;
	}
	
	@Override public StringMap JSONRepresentation()
	{
		StringMap json = super.JSONRepresentation();
		json.set("ty", this._type);
		// The count is written through toPreprocessedString, the same as the base id and
		// timestamps, rather than as a raw number.
		json.set("c", com.apptimize.util.ABTInt64Utils.toPreprocessedString(this._currentEntryCount));
		return json;
	}
	@Override public void hxSerialize(Serializer s)
	{
		super.hxSerialize(s);
		s.serialize(this._type);
		// The count is written last as an Int64, matching the final read in hxUnserialize.
		com.apptimize.util.ABTInt64Utils._serializeInt64(this._currentEntryCount, s);
	}
	/**
	 * Reads the base fields, then the type, then the count; the order must match hxSerialize.
	 */
	@Override public void hxUnserialize(Unserializer s)
	{
		super.hxUnserialize(s);
		this._type = haxe.lang.Runtime.toString(s.unserialize());
		this._currentEntryCount = com.apptimize.util.ABTInt64Utils._deserializeInt64(s);
	}
	/**
	 * Assigns by name; the count is converted with Runtime.toLong and the type with
	 * Runtime.toString.
	 */
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		switch ((field == null) ? "" : field)
		{
			case "_currentEntryCount":
			{
				this._currentEntryCount = ((long) (haxe.lang.Runtime.toLong(value)) );
				return value;
			}
			
			
			case "_type":
			{
				this._type = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch ((field == null) ? "" : field)
		{
			case "JSONRepresentation":
			{
				return (new Closure(this, "JSONRepresentation"));
			}
			
			
			case "_currentEntryCount":
			{
				return this._currentEntryCount;
			}
			
			
			case "hxUnserialize":
			{
				return (new Closure(this, "hxUnserialize"));
			}
			
			
			case "_type":
			{
				return this._type;
			}
			
			
			case "hxSerialize":
			{
				return (new Closure(this, "hxSerialize"));
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	/**
	 * Adds both field names, then the superclass appends the base names.
	 */
	@Override public void __hx_getFields(Array<java.lang.String> baseArr)
	{
		baseArr.push("_currentEntryCount");
		baseArr.push("_type");
		super.__hx_getFields(baseArr);
	}
	
	
}
