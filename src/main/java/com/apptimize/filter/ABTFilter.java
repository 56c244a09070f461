package com.apptimize.filter;

import com.apptimize.ABTLogger;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Reflect;
import haxe.root.Std;
import haxe.root.Type;

/**
 * Base class for filters.
 *
 * Subclass this and implement appropriate methods to create a new filter distinct from those in the specification.
 */
public class ABTFilter extends HxObject {
    public ABTFilter(EmptyObject empty) {
    }
    
    public ABTFilter() {
        __hx_ctor_apptimize_filter_ABTFilter(this);
    }
    
    protected static void __hx_ctor_apptimize_filter_ABTFilter(ABTFilter filter) {
    }
    /**
     * The JSON key used to indicate a filter value.
     */
    
    public static String kABTFilterKeyValue;
    /**
     * The JSON key used to indicate a filter type.
     */
    
    public static String kABTFilterKeyType;
    /**
     * The JSON key used to indicate a device property.
     */
    
    public static String kABTFilterKeyProperty;
    /**
     * The JSON key used to indicate an operator.
     */
    
    public static String kABTFilterKeyOperator;
    /**
     * The JSON key used to denote the property source for a property.
     */
    
    public static String kABTFilterKeyPropertySource;
    /**
     * The JSON key used to denote input to a callServer() filter.
     */
    
    public static String kABTFilterKeyCallServerInputs;
    /**
     * The JSON key used to denote the server variable referenced by a callServer() filter.
     */
    
    public static String kABTFilterKeyCallURLKey;
    /**
     * The JSON key used to denote the ABTFilterPropertySourceUser filter type.
     */
    
    public static String kABTFilterKeyUserAttribute;
    /**
     * The JSON key used to denote the ABTFilterPropertySourcePrefixed filter type.
     */
    
    public static String kABTFilterKeyPrefixedAttribute;
    /**
     * The JSON key used to denote named filters.
     */
    
    public static String kABTFilterKeyNamedFilter;
    /**
     * The device property being filtered.
     */
    
    public String property;
    /**
     * Type of property.
     * @see ABTFilterPropertySource
     */
    
    public ABTFilterPropertySource propertySource;
    /**
     * The value to filter against.
     */
    
    public Object value;
    /**
     * The type of filter.
     * @see ABTFilterType
     */
    
    public ABTFilterType filterType;
    /**
     * The type of operator used in creating this filter.
     * @see ABTFilterOperator
     */
    
    public ABTFilterOperator filterOperator;
    /**
     * In the case of a callServer() filter, the server variable to be looked up.
     */
    
    public String callServerURLKey;
    
    /**
     * Convenience method for creating filters from JSON.
     * @param jsonFilter The JSON used to create a filter.
     * @return The newly created filter based on the JSON data.
     */
    public static ABTFilter filterFromJSON(Object jsonFilter) {
        // The type is derived from the "operator" key alone; any "type" key in the JSON is not
        // consulted here.
        ABTFilterType type = ABTFilter.filterForTypeFromJSON(jsonFilter);
        // The Unknown type falls through classForType to ABTUnknownFilter, so filterClass is never null
        // for the types shown and the error branch below is defensive.
        Class<? extends ABTFilter> filterClass = (Class<? extends ABTFilter>) ABTFilter.classForType(type);
        if (filterClass == null) {
            ABTLogger.e(("Unable to find filter type: " + Std.string(type)), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.apptimize.filter.ABTFilter", "src/apptimize/filter/ABTFilter.hx", "filterFromJSON"}, new String[]{"lineNumber"}, new double[]{110.0}));
            return null;
        }
        // Instantiated reflectively with no arguments, so every class returned by classForType
        // needs a public no-argument constructor; the EmptyObject constructor is not used here.
        ABTFilter filter = Type.createInstance(filterClass, new Array<Object>(new Object[]{}));
        // fromJSON is dispatched on the subclass, so each subclass reads its own fields from the
        // same JSON object.
        filter.fromJSON(jsonFilter);
        return filter;
    }
    
    
    /**
     * Returns a Class as Object for the dynamic runtime; any type without its own branch maps to
     * ABTUnknownFilter.
     */
    public static Object classForType(ABTFilterType type) {
        if (type == ABTFilterType.ABTFilterTypeSimple) {
            return ABTSimpleFilter.class;
        }
         else if (type == ABTFilterType.ABTFilterTypeCompound) {
            return ABTCompoundFilter.class;
        }
         else if (type == ABTFilterType.ABTFilterTypeList) {
            return ABTListFilter.class;
        }
         else if (type == ABTFilterType.ABTFilterTypeSet) {
            return ABTSetFilter.class;
        }
         else if (type == ABTFilterType.ABTFilterTypeNamed) {
            return ABTNamedFilter.class;
        }
         else if (type == ABTFilterType.ABTFilterTypePropertyless) {
            return ABTPropertylessFilter.class;
        }
         else {
            return ABTUnknownFilter.class;
        }
        
    }
    
    
    /**
     * Determine filter type from operator in JSON filter.
     * @param jsonFilter The JSON data describing the filter.
     * @return The type that would be used to create the filter.
     */
    public static ABTFilterType filterForTypeFromJSON(Object jsonFilter) {
        // A missing "operator" key yields a null string, which matches no branch in
        // operatorFromString and becomes ABTFilterOperatorUnknown.
        ABTFilterOperator operator = ABTFilter.operatorFromString(haxe.lang.Runtime.toString(Reflect.field(jsonFilter, ABTFilter.kABTFilterKeyOperator)));
        return ABTFilter.typeFromOperator(operator);
    }
    
    
    /**
     * Determine operator type from raw operator value in JSON
     * @param operatorString operator string in JSON to be resolved into an ABTFilterOperator
     * @return the operator corresponding to the given string
     * @see ABTFilterOperator
     */
    public static ABTFilterOperator operatorFromString(String operatorString) {
        // Matching is exact and case-sensitive, so "IN" or " in" resolves to Unknown; null input
        // also resolves to Unknown.
        if (haxe.lang.Runtime.valEq(("="), (operatorString))) {
            return ABTFilterOperator.ABTFilterOperatorEquals;
        }
         else if (haxe.lang.Runtime.valEq(("!="), (operatorString))) {
            return ABTFilterOperator.ABTFilterOperatorNotEquals;
        }
         else if (haxe.lang.Runtime.valEq(("regex"), (operatorString))) {
            return ABTFilterOperator.ABTFilterOperatorRegex;
        }
         else if (haxe.lang.Runtime.valEq(("not_regex"), (operatorString))) {
            return ABTFilterOperator.ABTFilterOperatorNotRegex;
        }
         else if (haxe.lang.Runtime.valEq((">"), (operatorString))) {
            return ABTFilterOperator.ABTFilterOperatorGreaterThan;
        }
         else if (haxe.lang.Runtime.valEq((">="), (operatorString))) {
            return ABTFilterOperator.ABTFilterOperatorGreaterThanOrEqual;
        }
         else if (haxe.lang.Runtime.valEq(("<"), (operatorString))) {
            return ABTFilterOperator.ABTFilterOperatorLessThan;
        }
         else if (haxe.lang.Runtime.valEq(("<="), (operatorString))) {
            return ABTFilterOperator.ABTFilterOperatorLessThanOrEqual;
        }
         else if (haxe.lang.Runtime.valEq(("in"), (operatorString))) {
            return ABTFilterOperator.ABTFilterOperatorInList;
        }
         else if (haxe.lang.Runtime.valEq(("not_in"), (operatorString))) {
            return ABTFilterOperator.ABTFilterOperatorNotInList;
        }
         else if (haxe.lang.Runtime.valEq(("intersection"), (operatorString))) {
            return ABTFilterOperator.ABTFilterOperatorIntersection;
        }
         else if (haxe.lang.Runtime.valEq(("or"), (operatorString))) {
            return ABTFilterOperator.ABTFilterOperatorCompoundOr;
        }
         else if (haxe.lang.Runtime.valEq(("and"), (operatorString))) {
            return ABTFilterOperator.ABTFilterOperatorCompoundAnd;
        }
         else if (haxe.lang.Runtime.valEq(("not"), (operatorString))) {
            return ABTFilterOperator.ABTFilterOperatorCompoundSingleNot;
        }
         else if (haxe.lang.Runtime.valEq(("is_null"), (operatorString))) {
            return ABTFilterOperator.ABTFilterOperatorCompoundSingleIsNull;
        }
         else if (haxe.lang.Runtime.valEq(("is_not_null"), (operatorString))) {
            return ABTFilterOperator.ABTFilterOperatorCompoundSingleIsNotNull;
        }
         else if (haxe.lang.Runtime.valEq(("is_property_null"), (operatorString))) {
            return ABTFilterOperator.ABTFilterOperatorPropertyIsNull;
        }
         else if (haxe.lang.Runtime.valEq(("is_property_not_null"), (operatorString))) {
            return ABTFilterOperator.ABTFilterOperatorPropertyIsNotNull;
        }
         else if (haxe.lang.Runtime.valEq(("is_recognized_property"), (operatorString))) {
            return ABTFilterOperator.ABTFilterOperatorPropertyIsRecognized;
        }
         else if (haxe.lang.Runtime.valEq(("is_not_recognized_property"), (operatorString))) {
            return ABTFilterOperator.ABTFilterOperatorPropertyIsNotRecognized;
        }
         else if (haxe.lang.Runtime.valEq(("is_recognized_operator"), (operatorString))) {
            return ABTFilterOperator.ABTFilterOperatorOperatorIsRecognized;
        }
         else if (haxe.lang.Runtime.valEq(("is_not_recognized_operator"), (operatorString))) {
            return ABTFilterOperator.ABTFilterOperatorOperatorIsNotRecognized;
        }
         else if (haxe.lang.Runtime.valEq(("value_of"), (operatorString))) {
            return ABTFilterOperator.ABTFilterOperatorValueOf;
        }
         else {
            return ABTFilterOperator.ABTFilterOperatorUnknown;
        }
        
    }
    
    
    /**
     * Determine filter type from operator.
     * @param operator op type of JSON filter
     * @return the type of filter
     * @see ABTFilterType
     */
    public static ABTFilterType typeFromOperator(ABTFilterOperator operator) {
        {
            // Every known operator has a case; only Unknown reaches the default branch, which logs
            // an error on every call, including the second call made by fromJSON.
            switch (operator) {
                case ABTFilterOperatorEquals:
                case ABTFilterOperatorNotEquals:
                case ABTFilterOperatorRegex:
                case ABTFilterOperatorNotRegex:
                case ABTFilterOperatorGreaterThan:
                case ABTFilterOperatorGreaterThanOrEqual:
                case ABTFilterOperatorLessThan:
                case ABTFilterOperatorLessThanOrEqual:
                {
                    return ABTFilterType.ABTFilterTypeSimple;
                }
                
                
                case ABTFilterOperatorInList:
                case ABTFilterOperatorNotInList:
                {
                    return ABTFilterType.ABTFilterTypeList;
                }
                
                
                case ABTFilterOperatorIntersection:
                {
                    return ABTFilterType.ABTFilterTypeSet;
                }
                
                
                // The single-operand operators not, is_null and is_not_null are grouped with
                // and/or as compound filters.
                case ABTFilterOperatorCompoundOr:
                case ABTFilterOperatorCompoundAnd:
                case ABTFilterOperatorCompoundSingleNot:
                case ABTFilterOperatorCompoundSingleIsNull:
                case ABTFilterOperatorCompoundSingleIsNotNull:
                {
                    return ABTFilterType.ABTFilterTypeCompound;
                }
                
                
                // These operators test whether a property or operator is recognized or null, so
                // they need no comparison value.
                case ABTFilterOperatorPropertyIsNull:
                case ABTFilterOperatorPropertyIsNotNull:
                case ABTFilterOperatorPropertyIsRecognized:
                case ABTFilterOperatorPropertyIsNotRecognized:
                case ABTFilterOperatorOperatorIsRecognized:
                case ABTFilterOperatorOperatorIsNotRecognized:
                {
                    return ABTFilterType.ABTFilterTypePropertyless;
                }
                
                
                case ABTFilterOperatorValueOf:
                {
                    return ABTFilterType.ABTFilterTypeNamed;
                }
                
                
                default:
                {
                    ABTLogger.e("Unknown filter type. Filter match is unknown.", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.apptimize.filter.ABTFilter", "src/apptimize/filter/ABTFilter.hx", "typeFromOperator"}, new String[]{"lineNumber"}, new double[]{298.0}));
                    return ABTFilterType.ABTFilterTypeUnknown;
                }
                
            }
            
        }
        
    }
    
    
    /**
     * Create filter from JSON.
     * @param jsonData The JSON that the filter should be created from.
     */
    public void fromJSON(Object jsonData) {
        // Source precedence is device "property", then "userAttribute", then "prefixedAttribute";
        // the first non-null key wins and the others are ignored.
        String prop = haxe.lang.Runtime.toString(Reflect.field(jsonData, ABTFilter.kABTFilterKeyProperty));
        if (prop != null) {
            this.property = prop;
            this.propertySource = ABTFilterPropertySource.ABTFilterPropertySourceDevice;
        }
         else {
            prop = haxe.lang.Runtime.toString(Reflect.field(jsonData, ABTFilter.kABTFilterKeyUserAttribute));
            if (prop != null) {
                this.property = prop;
                this.propertySource = ABTFilterPropertySource.ABTFilterPropertySourceUser;
            }
             else {
                // If none of the three keys is present, property and propertySource keep their
                // previous values, null on a fresh instance.
                prop = haxe.lang.Runtime.toString(Reflect.field(jsonData, ABTFilter.kABTFilterKeyPrefixedAttribute));
                if (prop != null) {
                    this.property = prop;
                    this.propertySource = ABTFilterPropertySource.ABTFilterPropertySourcePrefixed;
                }
                
            }
            
        }
        
        String operatorString = haxe.lang.Runtime.toString(Reflect.field(jsonData, ABTFilter.kABTFilterKeyOperator));
        // The operator key is read twice: once here and once inside filterForTypeFromJSON, which
        // resolves it again to derive the type.
        this.filterOperator = ABTFilter.operatorFromString(operatorString);
        this.filterType = ABTFilter.filterForTypeFromJSON(jsonData);
        // Value is copied untyped only for Unknown filters; for every other type the base class
        // leaves value unset and a subclass is expected to read it.
        if (this.filterType == ABTFilterType.ABTFilterTypeUnknown) {
            ABTLogger.w("Unknown filter type: setting value without type checking.", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.apptimize.filter.ABTFilter", "src/apptimize/filter/ABTFilter.hx", "fromJSON"}, new String[]{"lineNumber"}, new double[]{149.0}));
            this.value = Reflect.field(jsonData, ABTFilter.kABTFilterKeyValue);
        }
        
        // Null when the key is absent, which makes getUrlKeys return an empty array.
        this.callServerURLKey = haxe.lang.Runtime.toString(Reflect.field(jsonData, ABTFilter.kABTFilterKeyCallURLKey));
    }
    
    
    /**
     * Test if this filter supports the given operator.
     * @param operatorString Raw operator value from JSON.
     */
    public boolean isSupportedOperator(String operatorString) {
        // Checks only whether the string is a known operator at all, not whether this particular
        // filter class handles it.
        return ABTFilter.operatorFromString(operatorString) != ABTFilterOperator.ABTFilterOperatorUnknown;
    }
    
    
    /**
     * If filter property exists, then it's a supported property. Otherwise it's not a supported
     * property.
     */
    public boolean isSupportedProperty(ABTFilterEnvironment env, String propertyName, ABTFilterPropertySource propertySource) {
        // A property counts as supported whenever the environment returns any non-null value, an
        // empty string included.
        boolean result = null != env.valueForProperty(propertyName, propertySource);
        if (! result) {
            ABTLogger.d((("Property \"" + propertyName) + "\" not found which is expected by a filter."), new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.apptimize.filter.ABTFilter", "src/apptimize/filter/ABTFilter.hx", "isSupportedProperty"}, new String[]{"lineNumber"}, new double[]{166.0}));
        }
        
        return result;
    }
    
    
    /**
     * Find the current device value for the filter. Does not compare values, so <code>value</code>
     * and the returned device value might be different.
     * @param env An ABTFilterEnvironment from which to retrieve device values.
     * @return The current value on the device.
     * @see ABTFilterEnvironment
     */
    public String currentDeviceValue(ABTFilterEnvironment env) {
        // Returns null if property was never set by fromJSON or the environment has no value for
        // it.
        return env.valueForProperty(this.property, this.propertySource);
    }
    
    
    /**
     * If filter property exists, then it's a supported property. Otherwise it's not a supported
     * property.
     */
    public boolean hasSupportedProperty(ABTFilterEnvironment env) {
        return this.isSupportedProperty(env, this.property, this.propertySource);
    }
    
    
    /**
     * Determine whether this filter matches the environment.
     * @param env The ABTFilterEnvironment to compare against.
     * @return The result of the comparison.
     * @see ABTFilterResult
     * @see ABTFilterEnvironment
     */
    public ABTFilterResult filterMatchesEnvironment(ABTFilterEnvironment env) {
        // Base implementation always answers Unknown and logs an error; concrete filters override
        // it to give a real result.
        ABTLogger.e("Unknown filter type. Filter match is unknown.", new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"com.apptimize.filter.ABTFilter", "src/apptimize/filter/ABTFilter.hx", "filterMatchesEnvironment"}, new String[]{"lineNumber"}, new double[]{181.0}));
        return ABTFilterResult.ABTFilterResultUnknown;
    }
    
    
    /**
     * Return the URL keys this filter depends on.
     */
    public Array<String> getUrlKeys() {
        // At most one key is returned, because a filter carries a single callServerURLKey.
        if (this.callServerURLKey == null) {
            return new Array<String>(new String[]{});
        }
         else {
            return new Array<String>(new String[]{this.callServerURLKey});
        }
        
    }
    
    
    /**
     * Numeric setter path; the double is boxed into the untyped value field.
     */
    public double __hx_setField_f(String field, double value, boolean handleProperties) {
        // a null field name goes to the default branch
        switch (field == null ? "" : field) {
            case "value":
            {
                this.value = value;
                return value;
            }
            
            
            default:
            {
                return super.__hx_setField_f(field, value, handleProperties);
            }
            
        }
        
    }
    
    
    /**
     * Dynamic field writes by name; unlisted names defer to the superclass.
     */
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        switch (field == null ? "" : field) {
            case "propertySource":
            {
                this.propertySource = ((ABTFilterPropertySource) value );
                return value;
            }
            
            
            case "filterType":
            {
                this.filterType = ((ABTFilterType) value );
                return value;
            }
            
            
            case "callServerURLKey":
            {
                // Strings are converted with Runtime.toString, while enum fields are cast directly
                // and fail with ClassCastException on a wrong type.
                this.callServerURLKey = haxe.lang.Runtime.toString(value);
                return value;
            }
            
            
            case "property":
            {
                this.property = haxe.lang.Runtime.toString(value);
                return value;
            }
            
            
            case "filterOperator":
            {
                this.filterOperator = ((ABTFilterOperator) value );
                return value;
            }
            
            
            case "value":
            {
                this.value = value;
                return value;
            }
            
            
            default:
            {
                return super.__hx_setField(field, value, handleProperties);
            }
            
        }
        
    }
    
    
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        switch (field == null ? "" : field) {
            case "isSupportedOperator":
            {
                return new Closure(this, "isSupportedOperator");
            }
            
            
            case "propertySource":
            {
                return this.propertySource;
            }
            
            
            case "filterMatchesEnvironment":
            {
                return new Closure(this, "filterMatchesEnvironment");
            }
            
            
            case "filterType":
            {
                return this.filterType;
            }
            
            
            case "callServerURLKey":
            {
                return this.callServerURLKey;
            }
            
            
            case "fromJSON":
            {
                return new Closure(this, "fromJSON");
            }
            
            
            case "property":
            {
                return this.property;
            }
            
            
            case "filterOperator":
            {
                return this.filterOperator;
            }
            
            
            case "value":
            {
                return this.value;
            }
            
            
            case "hasSupportedProperty":
            {
                return new Closure(this, "hasSupportedProperty");
            }
            
            
            case "getUrlKeys":
            {
                return new Closure(this, "getUrlKeys");
            }
            
            
            case "isSupportedProperty":
            {
                return new Closure(this, "isSupportedProperty");
            }
            
            
            case "currentDeviceValue":
            {
                return new Closure(this, "currentDeviceValue");
            }
            
            
            default:
            {
                return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
            }
            
        }
        
    }
    
    
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
        switch (field == null ? "" : field) {
            case "value":
            {
                // Converts the untyped value to double when it is read on the numeric path.
                return haxe.lang.Runtime.toDouble(this.value);
            }
            
            
            default:
            {
                return super.__hx_getField_f(field, throwErrors, handleProperties);
            }
            
        }
        
    }
    
    
    /**
     * Arguments are read positionally from dynargs; too few entries throw
     * ArrayIndexOutOfBoundsException.
     */
    public Object __hx_invokeField(String field, Object[] dynargs) {
        switch (field == null ? "" : field) {
            case "isSupportedOperator":
            {
                return this.isSupportedOperator(haxe.lang.Runtime.toString(dynargs[0]));
            }
            
            
            case "filterMatchesEnvironment":
            {
                return this.filterMatchesEnvironment(((ABTFilterEnvironment) dynargs[0] ));
            }
            
            
            case "fromJSON":
            {
                // fromJSON returns nothing, so this case breaks out and the method returns null.
                this.fromJSON(dynargs[0]);
                break;
            }
            
            
            case "hasSupportedProperty":
            {
                return this.hasSupportedProperty(((ABTFilterEnvironment) dynargs[0] ));
            }
            
            
            case "getUrlKeys":
            {
                return this.getUrlKeys();
            }
            
            
            case "isSupportedProperty":
            {
                return this.isSupportedProperty(((ABTFilterEnvironment) dynargs[0] ), haxe.lang.Runtime.toString(dynargs[1]), ((ABTFilterPropertySource) dynargs[2] ));
            }
            
            
            case "currentDeviceValue":
            {
                return this.currentDeviceValue(((ABTFilterEnvironment) dynargs[0] ));
            }
            
            
            default:
            {
                return super.__hx_invokeField(field, dynargs);
            }
            
        }
        
        return null;
    }
    
    
    /**
     * Names every instance field for reflection; methods are not listed, although __hx_getField
     * exposes them as closures.
     */
    public void __hx_getFields(Array<String> baseArr) {
        baseArr.push("callServerURLKey");
        baseArr.push("filterOperator");
        baseArr.push("filterType");
        baseArr.push("value");
        baseArr.push("propertySource");
        baseArr.push("property");
        {
            super.__hx_getFields(baseArr);
        }
        
    }
    
    
    static {
        // These keys must match the JSON sent to the filter parser; changing one silently stops
        // the matching key from being read.
        ABTFilter.kABTFilterKeyValue = "value";
        ABTFilter.kABTFilterKeyType = "type";
        ABTFilter.kABTFilterKeyProperty = "property";
        ABTFilter.kABTFilterKeyOperator = "operator";
        ABTFilter.kABTFilterKeyPropertySource = "propertySource";
        ABTFilter.kABTFilterKeyCallServerInputs = "callServerInputs";
        ABTFilter.kABTFilterKeyCallURLKey = "callServerUrlKey";
        ABTFilter.kABTFilterKeyUserAttribute = "userAttribute";
        ABTFilter.kABTFilterKeyPrefixedAttribute = "prefixedAttribute";
        ABTFilter.kABTFilterKeyNamedFilter = "namedFilter";
    }
    
    
}
