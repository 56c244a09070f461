/*
 * Records a custom event result entry, typed "ee", with a name, a source and an attribute map
 * supplied by the caller. The base initialisation assigns the id and timestamps and gathers
 * properties from the filter environment. The event fields are stored as given afterwards.
 * JSONRepresentation adds them under short keys, and serialization appends type, name, source and
 * attributes after the base fields, which are read back in the same order.
 */
package com.apptimize.models.results;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;

public class ABTResultEntryEvent extends ABTResultEntry
{
	public String _type;
	public String _name;
	public String _source;
	public StringMap _attributes;
	public ABTResultEntryEvent(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
	public ABTResultEntryEvent(com.apptimize.filter.ABTFilterEnvironment filterEnvironment, String name, String source, StringMap<Object> attributes)
	{
		super(EmptyObject.EMPTY);
		com.apptimize.models.results.ABTResultEntryEvent.__hx_ctor_apptimize_models_results_ABTResultEntryEvent(this, filterEnvironment, name, source, attributes);
	}
	/**
	 * _type is set before the base initialiser runs; the name, source and attributes are assigned
	 * only after it returns.
	 */
	protected static void __hx_ctor_apptimize_models_results_ABTResultEntryEvent(com.apptimize.models.results.ABTResultEntryEvent __hx_this, com.apptimize.filter.ABTFilterEnvironment filterEnvironment, String name, String source, StringMap<Object> attributes)
	{
		__hx_this._type = "ee";
		com.apptimize.models.results.ABTResultEntry.__hx_ctor_apptimize_models_results_ABTResultEntry(__hx_this, filterEnvironment);
		__hx_this._name = name;
		__hx_this._source = source;
		// The caller's map is stored by reference, so later changes the caller makes to it show up
		// in this entry.
		__hx_this._attributes = attributes;
	}
	
	@Override public StringMap JSONRepresentation()
	{
		StringMap json = super.JSONRepresentation();
		json.set("ty", this._type);
		json.set("n", this._name);
		json.set("s", this._source);
		// Unlike 'pa' and 'ua', the event attributes are not passed through filterNullValues, and
		// 'a' is set even when _attributes is null.
		json.set("a", this._attributes);
		return json;
	}
	@Override public void hxSerialize(Serializer s)
	{
		super.hxSerialize(s);
		s.serialize(this._type);
		s.serialize(this._name);
		s.serialize(this._source);
		s.serialize(this._attributes);
	}
	/**
	 * Reads the base fields, then type, name, source and attributes, in the order hxSerialize
	 * wrote them.
	 */
	@Override public void hxUnserialize(Unserializer s)
	{
		super.hxUnserialize(s);
		this._type = haxe.lang.Runtime.toString(s.unserialize());
		this._name = haxe.lang.Runtime.toString(s.unserialize());
		this._source = haxe.lang.Runtime.toString(s.unserialize());
		this._attributes = ((StringMap) (s.unserialize()));
	}
	/**
	 * Assigns by name; the string fields go through Runtime.toString, and _attributes is cast to
	 * StringMap.
	 */
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		switch ((field == null) ? "" : field)
		{
			case "_name":
			{
				this._name = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "_type":
			{
				this._type = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "_attributes":
			{
				this._attributes = ((StringMap) (value));
				return value;
			}
			
			
			case "_source":
			{
				this._source = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	/**
	 * Returns the field values, or a Closure bound to this entry for the three overridden methods.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch ((field == null) ? "" : field)
		{
			case "JSONRepresentation":
			{
				return (new Closure(this, "JSONRepresentation"));
			}
			
			
			case "hxUnserialize":
			{
				return (new Closure(this, "hxUnserialize"));
			}
			
			
			case "_name":
			{
				return this._name;
			}
			
			
			case "_type":
			{
				return this._type;
			}
			
			
			case "hxSerialize":
			{
				return (new Closure(this, "hxSerialize"));
			}
			
			
			case "_attributes":
			{
				return this._attributes;
			}
			
			
			case "_source":
			{
				return this._source;
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	/**
	 * Adds the four event field names, then the superclass appends the base names.
	 */
	@Override public void __hx_getFields(Array<java.lang.String> baseArr)
	{
		baseArr.push("_attributes");
		baseArr.push("_source");
		baseArr.push("_name");
		baseArr.push("_type");
		super.__hx_getFields(baseArr);
	}
	
	
}
