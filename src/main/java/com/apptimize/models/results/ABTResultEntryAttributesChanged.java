/*
 * Records an attributes-changed result entry, typed "ac", that carries the enrolled
 * variant/cycle/phase records given by the caller. The constructor sets the type, runs the base
 * initialisation, then builds a separate list of variant IDs from each record's "v" field.
 * JSONRepresentation adds the type, the IDs and the records to the base keys. Serialization
 * appends type, IDs and records after the base fields, and they are read back in the same order.
 */
package com.apptimize.models.results;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;

public class ABTResultEntryAttributesChanged extends ABTResultEntry
{
	public String _type;
	public Array<java.lang.Object> _enrolledVariantsCyclesPhases;
	public Array<java.lang.Object> _enrolledVariantIDs;
	public ABTResultEntryAttributesChanged(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
	/**
	 * Allocates the object empty, then runs this class's static initialiser, which in turn runs
	 * the base one.
	 */
	public ABTResultEntryAttributesChanged(com.apptimize.filter.ABTFilterEnvironment filterEnvironment, Array<java.lang.Object> enrolledVariantsCyclesPhases)
	{
		super(EmptyObject.EMPTY);
		com.apptimize.models.results.ABTResultEntryAttributesChanged.__hx_ctor_apptimize_models_results_ABTResultEntryAttributesChanged(this, filterEnvironment, enrolledVariantsCyclesPhases);
	}
	protected static void __hx_ctor_apptimize_models_results_ABTResultEntryAttributesChanged(com.apptimize.models.results.ABTResultEntryAttributesChanged __hx_this, com.apptimize.filter.ABTFilterEnvironment filterEnvironment, Array<java.lang.Object> enrolledVariantsCyclesPhases)
	{
		__hx_this._type = "ac";
		com.apptimize.models.results.ABTResultEntry.__hx_ctor_apptimize_models_results_ABTResultEntry(__hx_this, filterEnvironment);
		__hx_this._enrolledVariantsCyclesPhases = enrolledVariantsCyclesPhases;
		// Built from the records in order; for records whose v values are 12 and 15, the list is
		// [12, 15]. The array passed in must be non-null, because the loop reads its length, and
		// an empty array gives an empty list.
		__hx_this._enrolledVariantIDs = new Array<java.lang.Object>();
		{
			int index = 0;
			Array<java.lang.Object> phases = __hx_this._enrolledVariantsCyclesPhases;
			while (index < phases.length)
			{
				java.lang.Object variantCyclePhase = phases.__get(index);
				index = (index + 1);
				// Each v is read with getField_f and cast to int before being boxed into the list.
				__hx_this._enrolledVariantIDs.push(((java.lang.Object) (((int) (haxe.lang.Runtime.getField_f(variantCyclePhase, "v", true)) )) ));
			}
			
		}
		
	}
	
	@Override public StringMap JSONRepresentation()
	{
		StringMap json = super.JSONRepresentation();
		json.set("ty", this._type);
		json.set("v", this._enrolledVariantIDs);
		// 'vp' is left out when there are no records, while 'v' is written every time, even as an
		// empty list.
		if (this._enrolledVariantsCyclesPhases.length > 0) 
		{
			json.set("vp", this._enrolledVariantsCyclesPhases);
		}

		return json;
	}
	@Override public void hxSerialize(Serializer s)
	{
		super.hxSerialize(s);
		s.serialize(this._type);
		s.serialize(this._enrolledVariantIDs);
		s.serialize(this._enrolledVariantsCyclesPhases);
	}
	/**
	 * Reads the base fields first, then the three fields in the order hxSerialize wrote them; the
	 * IDs are restored as saved and not rebuilt from the records.
	 */
	@Override public void hxUnserialize(Unserializer s)
	{
		super.hxUnserialize(s);
		this._type = haxe.lang.Runtime.toString(s.unserialize());
		this._enrolledVariantIDs = ((Array<Object>) (s.unserialize()));
		this._enrolledVariantsCyclesPhases = ((Array<Object>) (s.unserialize()));
	}
	/**
	 * Assigns these fields by name, converting _type with Runtime.toString; any other name is
	 * passed to the superclass.
	 */
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		switch ((field == null) ? "" : field)
		{
			case "_enrolledVariantIDs":
			{
				this._enrolledVariantIDs = ((Array<Object>) (value));
				return value;
			}
			
			
			case "_type":
			{
				this._type = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "_enrolledVariantsCyclesPhases":
			{
				this._enrolledVariantsCyclesPhases = ((Array<Object>) (value));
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
			
			
			case "hxUnserialize":
			{
				return (new Closure(this, "hxUnserialize"));
			}
			
			
			case "_enrolledVariantIDs":
			{
				return this._enrolledVariantIDs;
			}
			
			
			case "_type":
			{
				return this._type;
			}
			
			
			case "hxSerialize":
			{
				return (new Closure(this, "hxSerialize"));
			}
			
			
			case "_enrolledVariantsCyclesPhases":
			{
				return this._enrolledVariantsCyclesPhases;
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	/**
	 * Adds the three field names, then the superclass appends the base names.
	 */
	@Override public void __hx_getFields(Array<java.lang.String> baseArr)
	{
		baseArr.push("_enrolledVariantIDs");
		baseArr.push("_enrolledVariantsCyclesPhases");
		baseArr.push("_type");
		super.__hx_getFields(baseArr);
	}
	
	
}
