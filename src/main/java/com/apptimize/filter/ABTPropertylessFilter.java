/*
 * Filter that tests something about a name rather than comparing a property's value. Its value,
 * read from JSON, is used as a property name or, for the two operator-recognition operators, as an
 * operator name. filterMatchesEnvironment chooses a test by filterOperator: whether the device
 * value for that property is null, whether the property is supported, or whether the operator is
 * supported. A missing value or an unhandled operator logs a warning and gives Unknown.
 */
package com.apptimize.filter;

import com.apptimize.ABTLogger;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.root.Reflect;
import haxe.root.Type;

public class ABTPropertylessFilter extends ABTFilter
{
	public ABTPropertylessFilter(EmptyObject empty)
	{
		super(haxe.lang.EmptyObject.EMPTY);
	}
	protected static void __hx_ctor_apptimize_filter_ABTPropertylessFilter(ABTPropertylessFilter instance)
	{
		com.apptimize.filter.ABTFilter.__hx_ctor_apptimize_filter_ABTFilter(instance);
	}
	public ABTPropertylessFilter()
	{
		super(haxe.lang.EmptyObject.EMPTY);
		com.apptimize.filter.ABTPropertylessFilter.__hx_ctor_apptimize_filter_ABTPropertylessFilter(this);
	}
	@Override public void fromJSON(Object json)
	{
		super.fromJSON(json);
		// Read under the key ABTFilter.kABTFilterKeyValue and stored without conversion.
		this.value = Reflect.field(json, com.apptimize.filter.ABTFilter.kABTFilterKeyValue);
	}
	@Override public ABTFilterResult filterMatchesEnvironment(ABTFilterEnvironment env)
	{
		// A null value skips every test and gives Unknown.
		if (( ( this.value != null ) && ( Type.getClass(haxe.lang.Runtime.toString(this.value)) == String.class ) ))
		{
			String propertyName = haxe.lang.Runtime.toString(this.value);
			// Both null tests look the name up in the device source only, e.g. IsNull gives True
			// when the environment returns no device value for the name.
			if (( this.filterOperator == com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorPropertyIsNull ))
			{
				if (( env.valueForProperty(propertyName, ABTFilterPropertySource.ABTFilterPropertySourceDevice) == null ))
				{
					return com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue;
				}
				
				return com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse;
			}
			else
			if (( this.filterOperator == com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorPropertyIsNotNull ))
			{
				if (( env.valueForProperty(propertyName, ABTFilterPropertySource.ABTFilterPropertySourceDevice) != null ))
				{
					return com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue;
				}
				
				return com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse;
			}
			else
			if (( this.filterOperator == com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorPropertyIsRecognized ))
			{
				// Uses the same device source as the null tests, so support in another source is
				// not considered.
				if (this.isSupportedProperty(env, propertyName, ABTFilterPropertySource.ABTFilterPropertySourceDevice))
				{
					return com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue;
				}
				
				return com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse;
			}
			else
			if (( this.filterOperator == com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorPropertyIsNotRecognized ))
			{
				if (( ! (this.isSupportedProperty(env, propertyName, ABTFilterPropertySource.ABTFilterPropertySourceDevice)) ))
				{
					return com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue;
				}
				
				return com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse;
			}
			else
			if (( this.filterOperator == com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorOperatorIsRecognized ))
			{
				// Here the value is treated as an operator name, not a property name, and the
				// environment is not consulted.
				if (this.isSupportedOperator(propertyName))
				{
					return com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue;
				}
				
				return com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse;
			}
			else
			if (( this.filterOperator == com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorOperatorIsNotRecognized ))
			{
				if (( ! (this.isSupportedOperator(propertyName)) ))
				{
					return com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue;
				}
				
				return com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse;
			}
			
			// Reached when filterOperator is none of the six operators handled above.
			ABTLogger.w("Property-less filter attempted with an invalid operator. Filter match is unknown.", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.apptimize.filter.ABTPropertylessFilter", "src/apptimize/filter/ABTFilter.hx", "filterMatchesEnvironment"}, new String[]{"lineNumber"}, new double[]{652.0}));
			return com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown;
		}
		
		ABTLogger.w("Property-less filter requires a string value. Filter match is unknown.", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.apptimize.filter.ABTPropertylessFilter", "src/apptimize/filter/ABTFilter.hx", "filterMatchesEnvironment"}, new String[]{"lineNumber"}, new double[]{620.0}));
		return com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown;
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
