/*
 * Filter that stores a name read from JSON and that, when checked, logs an error and reports an
 * Unknown match for every environment. The name is kept as a string field that the reflective
 * accessors can read and set by name.
 */
package com.apptimize.filter;

import com.apptimize.ABTLogger;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Reflect;

public class ABTNamedFilter extends ABTFilter
{
	public ABTNamedFilter(EmptyObject empty)
	{
		super(haxe.lang.EmptyObject.EMPTY);
	}
	protected static void __hx_ctor_apptimize_filter_ABTNamedFilter(ABTNamedFilter instance)
	{
		com.apptimize.filter.ABTFilter.__hx_ctor_apptimize_filter_ABTFilter(instance);
	}
	public ABTNamedFilter()
	{
		super(haxe.lang.EmptyObject.EMPTY);
		com.apptimize.filter.ABTNamedFilter.__hx_ctor_apptimize_filter_ABTNamedFilter(this);
	}
	/**
	 * Read from the JSON key given by ABTFilter.kABTFilterKeyNamedFilter and converted to a
	 * string.
	 */
	public String namedFilter;
	/**
	 * Runs the base parsing first, then reads the name.
	 */
	@Override public void fromJSON(Object json)
	{
		super.fromJSON(json);
		this.namedFilter = haxe.lang.Runtime.toString(Reflect.field(json, com.apptimize.filter.ABTFilter.kABTFilterKeyNamedFilter));
	}
	/**
	 * Ignores the environment and the stored name; after logging an error it returns Unknown every
	 * time.
	 */
	@Override public ABTFilterResult filterMatchesEnvironment(ABTFilterEnvironment env)
	{
		ABTLogger.e("Named filter not implemented. Filter match is unknown.", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.apptimize.filter.ABTNamedFilter", "src/apptimize/filter/ABTFilter.hx", "filterMatchesEnvironment"}, new String[]{"lineNumber"}, new double[]{669.0}));
		return com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown;
	}
	/**
	 * Converts the value to a string before storing it in namedFilter; other names go to the
	 * superclass.
	 */
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		if (( field != null ))
		{
			switch (field)
			{
				case "namedFilter":
				{
					this.namedFilter = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				default:
					break;
			}
			
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	/**
	 * Returns namedFilter directly and the two overridden methods as bound closures; other names
	 * go to the superclass.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (( field != null ))
		{
			switch (field)
			{
				case "filterMatchesEnvironment":
				{
					return (new Closure(this, "filterMatchesEnvironment"));
				}
				
				case "fromJSON":
				{
					return (new Closure(this, "fromJSON"));
				}
				
				case "namedFilter":
				{
					return this.namedFilter;
				}
				
				default:
					break;
			}
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	/**
	 * Adds namedFilter before the superclass adds its own field names.
	 */
	@Override public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("namedFilter");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
