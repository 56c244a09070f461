/*
 * Evaluates a single-property filter: fromJSON stores the JSON value to compare against, and
 * filterMatchesEnvironment reads the device's current value for the filter's property and picks a
 * number, version-string, string or boolean comparison from the runtime types of the two values.
 * The property, filterOperator, hasSupportedProperty and currentDeviceValue are inherited from
 * ABTFilter, so fromJSON has to run before matching. Cases the method cannot classify yield
 * ABTFilterResultUnknown, and mismatched or null values also log a warning.
 */
package com.apptimize.filter;

public class ABTSimpleFilter extends com.apptimize.filter.ABTFilter
{
	/**
	 * Builds the object without running the constructor chain; the no-argument constructor below
	 * is the one that initializes state through the static helper.
	 */
	public    ABTSimpleFilter(haxe.lang.EmptyObject empty) 
	{
		super((haxe.lang.EmptyObject.EMPTY));
	}
	
	
	public    ABTSimpleFilter() 
	{
		super((haxe.lang.EmptyObject.EMPTY));
		com.apptimize.filter.ABTSimpleFilter.__hx_ctor_apptimize_filter_ABTSimpleFilter(this);
	}
	
	
	/**
	 * Delegates to the ABTFilter initializer, so the base filter state is set up exactly as for
	 * any other filter subclass.
	 */
	protected static   void __hx_ctor_apptimize_filter_ABTSimpleFilter(com.apptimize.filter.ABTSimpleFilter __hx_this)
	{
		com.apptimize.filter.ABTFilter.__hx_ctor_apptimize_filter_ABTFilter(__hx_this);
	}
	
	
	/**
	 * Base parsing runs first so the inherited fields are filled before the comparison value is
	 * read; the value is kept as an untyped object because JSON may hold a number, string or
	 * boolean there.
	 */
	@Override public   void fromJSON(java.lang.Object json)
	{
		super.fromJSON(json);
		this.value = haxe.root.Reflect.field(json, com.apptimize.filter.ABTFilter.kABTFilterKeyValue);
	}
	
	
	/**
	 * An unsupported property returns unknown at once, without logging, before any device value is
	 * fetched.
	 */
	@Override public   com.apptimize.filter.ABTFilterResult filterMatchesEnvironment(com.apptimize.filter.ABTFilterEnvironment environment)
	{
		if (false == this.hasSupportedProperty(environment))
		{
			return com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown;
		}

		java.lang.String deviceValue = this.currentDeviceValue(environment);

		java.lang.Object filterValue = this.value;


		// Starts as unknown so that any branch that does not assign a comparison result still
		// returns unknown.
		com.apptimize.filter.ABTFilterResult result = com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown;

		if (( deviceValue != null ) && ( filterValue != null ))
		{
			if (haxe.root.Type.getClass(haxe.lang.Runtime.toString(deviceValue)) == java.lang.String.class)
			{
				java.lang.String theDeviceValue = haxe.lang.Runtime.toString(deviceValue);
				// A numeric filter against a string device value is compared as numbers, so a
				// device value of "12" with a filter value of 10 goes to ABTEvaluateNumber rather
				// than to string comparison.
				if (haxe.root.Type.typeof(filterValue) == haxe.root.ValueType.TFloat || haxe.root.Type.typeof(filterValue) == haxe.root.ValueType.TInt)
				{
					result = com.apptimize.filter.ABTFilterUtils.ABTEvaluateNumber(theDeviceValue, this.filterOperator, filterValue);
				}
				else if (haxe.root.Type.getClass(haxe.lang.Runtime.toString(filterValue)) == java.lang.String.class)
				{
					// These four version properties are routed to version-string evaluation; every
					// other string property uses plain string evaluation.
					if (haxe.lang.Runtime.valEq(this.property,"apptimize_version") || haxe.lang.Runtime.valEq(this.property,"system_version") || haxe.lang.Runtime.valEq(this.property,"app_version") || haxe.lang.Runtime.valEq(this.property,"operating_system_version"))
					{
						result = com.apptimize.filter.ABTFilterUtils.ABTEvaluateVersionString(theDeviceValue, this.filterOperator, filterValue);
					}
					else
					{
						result = com.apptimize.filter.ABTFilterUtils.ABTEvaluateString(theDeviceValue, this.filterOperator, filterValue);
					}

				}
				else
				{
					result = com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown;
					com.apptimize.ABTLogger.w("Filter value does not match property type of string. Filter match is unknown.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.filter.ABTSimpleFilter", "src/apptimize/filter/ABTFilter.hx", "filterMatchesEnvironment"}, new java.lang.String[]{"lineNumber"}, new double[]{340.0}));
				}

			}
			else if (( haxe.root.Type.typeof(deviceValue) == haxe.root.ValueType.TFloat ) || ( haxe.root.Type.typeof(deviceValue) == haxe.root.ValueType.TInt ))
			{
				// A string filter value against a numeric device value is passed to numeric
				// evaluation as it stands, without converting the device value.
				if (haxe.root.Type.getClass(haxe.lang.Runtime.toString(filterValue)) == java.lang.String.class)
				{
					result = com.apptimize.filter.ABTFilterUtils.ABTEvaluateNumber(deviceValue, this.filterOperator, filterValue);
				}
				else if (( haxe.root.Type.typeof(filterValue) == haxe.root.ValueType.TFloat ) || ( haxe.root.Type.typeof(filterValue) == haxe.root.ValueType.TInt ))
				{
					// When both values are numeric, the device value is turned into its string
					// form before numeric evaluation, matching the string-device case above.
					java.lang.String theDeviceValue = haxe.lang.Runtime.toString(deviceValue);
					result = com.apptimize.filter.ABTFilterUtils.ABTEvaluateNumber(theDeviceValue, this.filterOperator, filterValue);
				}
				else
				{
					result = com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown;
					com.apptimize.ABTLogger.w("Filter value does not match property type of number. Filter match is unknown.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.filter.ABTSimpleFilter", "src/apptimize/filter/ABTFilter.hx", "filterMatchesEnvironment"}, new java.lang.String[]{"lineNumber"}, new double[]{358.0}));
				}

			}
			else if (haxe.root.Type.typeof(deviceValue) == haxe.root.ValueType.TBool)
			{
				if (haxe.root.Type.getClass(haxe.lang.Runtime.toString(filterValue)) == java.lang.String.class)
				{
					// Filter strings equal to "true" or "false" in any letter case become
					// booleans, so "TRUE" compares as true.
					if (haxe.lang.Runtime.eq(haxe.lang.Runtime.callField(filterValue, "toLowerCase", null), "true"))
					{
						filterValue = true;
					}
					else if (haxe.lang.Runtime.eq(haxe.lang.Runtime.callField(filterValue, "toLowerCase", null), "false"))
					{
						filterValue = false;
					}

				}

				result = com.apptimize.filter.ABTFilterUtils.ABTEvaluateBool(haxe.lang.Runtime.toBool(((java.lang.Boolean) (java.lang.Object) deviceValue )), this.filterOperator, haxe.lang.Runtime.toBool(((java.lang.Boolean) filterValue )));
			}
			else
			{
				result = com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown;
				com.apptimize.ABTLogger.w("Simple filter match is unknown.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.filter.ABTSimpleFilter", "src/apptimize/filter/ABTFilter.hx", "filterMatchesEnvironment"}, new java.lang.String[]{"lineNumber"}, new double[]{378.0}));
			}

		}
		else
		{
			result = com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown;
			// Reached when either the device value or the filter value is null.
			com.apptimize.ABTLogger.w("Filter has null value type. Filter match is unknown.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.filter.ABTSimpleFilter", "src/apptimize/filter/ABTFilter.hx", "filterMatchesEnvironment"}, new java.lang.String[]{"lineNumber"}, new double[]{329.0}));
		}

		return result;
	}
	
	
	/**
	 * Dynamic field lookup: the two overridden methods are returned as closures bound to this
	 * instance, and every other name falls through to the base class.
	 */
	@Override public   java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "fromJSON":
				{
					return new haxe.lang.Closure(this, "fromJSON");
				}
				
				
				case "filterMatchesEnvironment":
				{
					return new haxe.lang.Closure(this, "filterMatchesEnvironment");
				}
				
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
}
