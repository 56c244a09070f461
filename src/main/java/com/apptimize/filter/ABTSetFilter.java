/*
 * Builds its value once in fromJSON as a list of strings, then each match looks up a list fetched
 * for its URL key in the environment and checks the two lists for a shared string. The filter
 * operator plays no part in the result.
 */
package com.apptimize.filter;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;

/**
 * Stores its value as a list of strings and matches when any of them is in the list fetched from
 * the call server for its key; Unknown while no list has been fetched.
 */
public class ABTSetFilter extends ABTFilter
{
	public ABTSetFilter(EmptyObject empty)
	{
		super(haxe.lang.EmptyObject.EMPTY);
	}
	protected static void __hx_ctor_apptimize_filter_ABTSetFilter(ABTSetFilter instance)
	{
		com.apptimize.filter.ABTFilter.__hx_ctor_apptimize_filter_ABTFilter(instance);
	}
	public ABTSetFilter()
	{
		super(haxe.lang.EmptyObject.EMPTY);
		com.apptimize.filter.ABTSetFilter.__hx_ctor_apptimize_filter_ABTSetFilter(this);
	}
	@Override public void fromJSON(Object json)
	{
		super.fromJSON(json);
		// Each JSON entry is converted with toString, so numbers are compared as their string
		// forms; "value" must be an array, or the cast fails.
		Array<String> values = new Array<String>();
		{
			Array<Object> array = ((Array<Object>) (haxe.lang.Runtime.getField(json, "value", true)) );
			{
				int index = 0;
				while (( index < array.length ))
				{
					int i = index++;
					values.push(haxe.lang.Runtime.toString(array.__get(i)));
				}
				
			}
			
		}
		
		this.value = values;
	}
	@Override public ABTFilterResult filterMatchesEnvironment(ABTFilterEnvironment env)
	{
		// The URL comes from the inherited callServerURLKey; a null URL, a missing map or no entry
		// for the URL all give Unknown.
		String url = env.secondaryUrlForKey(this.callServerURLKey);
		Array<String> fetched = ( (( url == null ) || ( env.secondaryValueLists == null )) ? (null) : ((Array<String>) (env.secondaryValueLists.get(url))) );
		if (( fetched == null ))
		{
			return com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown;
		}
		Array<String> values = ((Array<String>) (this.value) );
		int index = 0;
		// Returns True on the first shared string, e.g. value ["a","b"] against fetched ["b"]
		// stops at the second entry; an empty value list gives False.
		while (( index < values.length ))
		{
			if (( fetched.indexOf(values.__get(index++), null) > -1 ))
			{
				return com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue;
			}
		}
		return com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse;
	}
	/**
	 * Exposes the two overridden methods as bound closures; other names go to the superclass.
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
