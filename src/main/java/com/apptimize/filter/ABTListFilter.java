/*
 * Filter whose value is a list, matching the device's value for the filter's property against the
 * list's entries. fromJSON keeps the raw "value" array, and filterMatchesEnvironment compares the
 * current device value with each entry, then applies the in-list or not-in-list operator. An
 * unsupported property yields Unknown, and a null device value is looked up in the list as null.
 */
package com.apptimize.filter;

import com.apptimize.ABTLogger;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Std;
import haxe.root.Type;

public class ABTListFilter extends ABTFilter
{
	public ABTListFilter(EmptyObject empty)
	{
		super(haxe.lang.EmptyObject.EMPTY);
	}
	protected static void __hx_ctor_apptimize_filter_ABTListFilter(ABTListFilter instance)
	{
		com.apptimize.filter.ABTFilter.__hx_ctor_apptimize_filter_ABTFilter(instance);
	}
	public ABTListFilter()
	{
		super(haxe.lang.EmptyObject.EMPTY);
		com.apptimize.filter.ABTListFilter.__hx_ctor_apptimize_filter_ABTListFilter(this);
	}
	@Override public void fromJSON(Object json)
	{
		super.fromJSON(json);
		// Stored as is; filterMatchesEnvironment casts it to an array, so the JSON "value" must be
		// an array.
		this.value = haxe.lang.Runtime.getField(json, "value", true);
	}
	@Override public ABTFilterResult filterMatchesEnvironment(ABTFilterEnvironment env)
	{
		// Checked first, so an unsupported property gives Unknown without reading the list or the
		// device value.
		if (( ! (this.hasSupportedProperty(env)) ))
		{
			return com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown;
		}
		
		Array<Object> list = ((Array<Object>) (this.value) );
		String val = this.currentDeviceValue(env);
		if (( val == null ))
		{
			ABTLogger.w("Filter \"" + Std.string(this) + "\" is attempting to match against a null device property.", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.apptimize.filter.ABTListFilter", "src/apptimize/filter/ABTFilter.hx", "filterMatchesEnvironment"}, new String[]{"lineNumber"}, new double[]{502.0}));
			// A missing device value still matches a null entry in the list
			if (( list.indexOf(val, null) > -1 ))
			{
				if (( this.filterOperator == com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorInList ))
				{
					return com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue;
				}
				
				return com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse;
			}
			
			// Null is not in the list: InList gives False, and any other operator gives True.
			if (( this.filterOperator == com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorInList ))
			{
				return com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse;
			}
			
			return com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue;
		}
		else
		{
			// Starts false and is ORed with the equality test for each entry; the loop runs over
			// the whole list without stopping early.
			boolean matched = false;
			{
				int index = 0;
				while (( index < list.length ))
				{
					Object v = list.__get(index);
					++ index;
					{
						if (( Type.getClass(haxe.lang.Runtime.toString(val)) == String.class ))
						{
							matched = ( matched || ( com.apptimize.filter.ABTFilterUtils.ABTEvaluateString(val, ABTFilterOperator.ABTFilterOperatorEquals, v) == com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue ) );
						}
						else
						{
							matched = ( matched || ( com.apptimize.filter.ABTFilterUtils.ABTEvaluateNumber(val, ABTFilterOperator.ABTFilterOperatorEquals, v) == com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue ) );
						}
						
					}
					
				}
				
			}
			
			// NotInList negates the match, e.g. list ["a","b"] with device value "b" gives False
			// here and True under InList.
			if (( this.filterOperator == com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorNotInList ))
			{
				if (( ! (matched) ))
				{
					return com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue;
				}
				
				return com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse;
			}
			else
			{
				// Any operator other than NotInList is treated as in-list and returns the match
				// directly.
				if (matched)
				{
					return com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue;
				}
				
				return com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse;
			}
			
		}
		
	}
	/**
	 * Exposes the two overridden methods as bound closures; other names resolve in the superclass.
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
				
				default:
					break;
			}
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
}
