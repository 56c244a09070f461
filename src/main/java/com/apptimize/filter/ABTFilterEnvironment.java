/*
 * Holds a user's identity, an app key and several property stores, and answers property lookups
 * and builds URLs from them. The constructor helper copies IDs, the app key and the application
 * and internal stores from a params object, creates a new custom-property store and records the
 * app key in it. valueForProperty sends each lookup to a store chosen by source;
 * injectPropsInUrlTemplate uses the prefixed route to fill brace placeholders, and
 * secondaryUrlForKey picks a template by key and adds the sequence number. The __hx_ methods
 * expose the same fields and methods by string name for the Haxe runtime's dynamic access.
 */
package com.apptimize.filter;

@SuppressWarnings("all")
public class ABTFilterEnvironment extends haxe.lang.HxObject
{
    /**
     * Runs no initialization, so every field keeps its Java default: null, or 0 for
     * sequenceNumber.
     */
    public    ABTFilterEnvironment(haxe.lang.EmptyObject empty)
    {
    }
    
    
    /**
     * All field setup happens in the static helper below.
     */
    public    ABTFilterEnvironment(com.apptimize.filter.ABTFilterEnvParams params, haxe.ds.StringMap<java.lang.String> secondaryValueUrlTemplates, haxe.ds.StringMap<haxe.root.Array<java.lang.String>> secondaryValueLists, int sequenceNumber)
    {
        com.apptimize.filter.ABTFilterEnvironment.__hx_ctor_apptimize_filter_ABTFilterEnvironment(this, params, secondaryValueUrlTemplates, secondaryValueLists, sequenceNumber);
    }
    
    
    /**
     * params must be non-null because its fields are read without a check; its property stores and
     * the two secondary maps are stored as given, not rebuilt.
     */
    protected static void __hx_ctor_apptimize_filter_ABTFilterEnvironment(com.apptimize.filter.ABTFilterEnvironment environment, com.apptimize.filter.ABTFilterEnvParams params, haxe.ds.StringMap<java.lang.String> secondaryValueUrlTemplates, haxe.ds.StringMap<haxe.root.Array<java.lang.String>> secondaryValueLists, int sequenceNumber)
    {
        environment.userID = params.userID;
        environment.anonID = params.anonID;
        // The custom store is always new, so apart from the app key only params.customAttrs fills
        // it.
        environment.customProperties = new com.apptimize.support.properties.ABTCustomProperties();
        environment.secondaryValueUrlTemplates = secondaryValueUrlTemplates;
        environment.secondaryValueLists = secondaryValueLists;
        environment.applicationProperties = params.appProps;
        environment.internalProperties = params.internalProps;
        environment.appkey = params.appkey;
        environment.sequenceNumber = sequenceNumber;
        // customAttrs is optional; when it is null the store gets only the app key entry written
        // next.
        if (( params.customAttrs != null ))
        {
            environment.customProperties.setProperties(params.customAttrs);
        }
        // The app key is always recorded under the ApptimizeLocal namespace, after any custom
        // attributes have been applied.
        environment.customProperties.setPropertyForNamespace("app_key", params.appkey, com.apptimize.support.properties.CustomPropertyNamespace.ApptimizeLocal);
    }
    
    
    /**
     * Joins the app key and the user-or-anon ID with an underscore and writes the text "null" for
     * a missing part: appkey "k1" with userID "u7" gives "k1_u7", and with no app key and no IDs
     * the result is "null_null".
     */
    public  java.lang.String getUniqueUserID()
    {
        return ( ( ( "" + ( (( this.appkey == null )) ? ("null") : (this.appkey) ) ) + "_" ) + ( (( this.getUserOrAnonID() == null )) ? ("null") : (this.getUserOrAnonID()) ) );
    }
    
    
    /**
     * An explicit user ID wins, even an empty one; anonID is used only when userID is null, and
     * the result is null when both are null.
     */
    public  java.lang.String getUserOrAnonID()
    {
        return ( ( this.userID != null )) ? (this.userID) : (this.anonID);
    }
    
    
    /**
     * Device reads application properties, User reads the user-attribute namespace of the custom
     * store, and Prefixed tries the whole custom store before internal properties; any other
     * source, null included, gives null.
     */
    public  java.lang.String valueForProperty(java.lang.String property, com.apptimize.filter.ABTFilterPropertySource propertySource)
    {
        if (( propertySource == com.apptimize.filter.ABTFilterPropertySource.ABTFilterPropertySourceDevice ))
        {
            return haxe.lang.Runtime.toString(this.applicationProperties.valueForProperty(property));
        }
        else if (( propertySource == com.apptimize.filter.ABTFilterPropertySource.ABTFilterPropertySourceUser ))
        {
            return haxe.lang.Runtime.toString(this.customProperties.valueForNamespacedProperty(property, com.apptimize.support.properties.CustomPropertyNamespace.UserAttribute));
        }
        else if (( propertySource == com.apptimize.filter.ABTFilterPropertySource.ABTFilterPropertySourcePrefixed ))
        {
            java.lang.String value = haxe.lang.Runtime.toString(this.customProperties.valueForProperty(property));
            // Only a null from the custom store leads to the internal store; an empty string
            // counts as a value and is returned.
            if (( value == null ))
            {
                return haxe.lang.Runtime.toString(this.internalProperties.valueForProperty(property));
            }
            return value;
        }
        
        return null;
    }
    
    
    /**
     * Returns null for a null or empty key, a key with no template, or a template with an unfilled
     * placeholder; otherwise the filled URL gets a metadataSequenceNumber query parameter.
     */
    public  java.lang.String secondaryUrlForKey(java.lang.String key)
    {
        if (( ( key == null ) || haxe.lang.Runtime.valEq(key, "") ))
        {
            return null;
        }
        
        java.lang.String urlTemplate = haxe.lang.Runtime.toString(this.secondaryValueUrlTemplates.get(key));
        if (( urlTemplate == null ))
        {
            // Only the unknown-key case is logged; the other null returns are silent.
            com.apptimize.ABTLogger.e("unknown secondary url key " + key, new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.filter.ABTFilterEnvironment", "src/apptimize/filter/ABTFilterEnvironment.hx", "secondaryUrlForKey"}, new java.lang.String[]{"lineNumber"}, new double[]{133.0}));
            return null;
        }
        
        // A null here means at least one placeholder had no value, and no partial URL is ever
        // returned.
        java.lang.String url = this.injectPropsInUrlTemplate(urlTemplate);
        if (( url == null ))
        {
            return null;
        }
        
        // Chooses & when the URL already has a query string and ? otherwise: "/p?a=1" with
        // sequence number 4 becomes "/p?a=1&metadataSequenceNumber=4", and "/p" becomes
        // "/p?metadataSequenceNumber=4".
        java.lang.String suffixDelimiter = "&";
        if (( haxe.lang.StringExt.indexOf(url, "?", null) == -1 ))
        {
            suffixDelimiter = "?";
        }
        
        int sequenceNumber = this.sequenceNumber;
        return ( ( ( "" + url ) + suffixDelimiter ) + ( "metadataSequenceNumber=" + sequenceNumber ) );
    }
    
    
    /**
     * Replaces each {name} placeholder with the URL-encoded value of name from the prefixed
     * source, and returns null if any name has no value.
     */
    public  java.lang.String injectPropsInUrlTemplate(java.lang.String urlTemplate)
    {
        // Group 1 takes the text up to the first closing brace, so "/u/{user_id}/x" yields the key
        // "user_id"; the group needs at least one character, so "{}" is left as it is.
        haxe.root.EReg substitutionExpression = new haxe.root.EReg("\\{([^}]+)}", "g");
        // Set by the substitution function when a placeholder has no property value
        final boolean[] missingSomeWrapper = new boolean[]{false};
        // The callback can only return replacement text, so it reports a missing value by writing
        // into the shared one-element array.
        haxe.lang.Function substitutionFunction = new com.apptimize.filter.ABTFilterEnvironment_injectPropsInUrlTemplate_165__Fun(missingSomeWrapper, this);
        java.lang.String result = substitutionExpression.map(urlTemplate, substitutionFunction);
        boolean missingSome = missingSomeWrapper[0];
        // One missing placeholder discards the whole result, so the marker text the callback wrote
        // never reaches a caller.
        if (missingSome)
        {
            return null;
        }
        
        return result;
    }
    
    
    /**
     * Numeric dynamic setter: only sequenceNumber is handled here, and the double is cut to an int
     * toward zero (3.9 becomes 3); other names go to the superclass.
     */
    @Override public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
    {
        if (( field != null ))
        {
            switch (field)
            {
                case "sequenceNumber":
                {
                    this.sequenceNumber = ((int) (value) );
                    return value;
                }
                
                default:
                {
                    break;
                }
                
            }
        }
        
        return super.__hx_setField_f(field, value, handleProperties);
    }
    
    
    /**
     * Dynamic setter by name: each known field is assigned with a cast, string fields keep null as
     * null and convert other values with Runtime.toString, and the value passed in is returned;
     * unknown or null names go to the superclass.
     */
    @Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
    {
        if (( field != null ))
        {
            switch (field)
            {
                case "secondaryValueLists":
                {
                    this.secondaryValueLists = ( (haxe.ds.StringMap<haxe.root.Array<java.lang.String>>) (value) );
                    return value;
                }
                
                
                case "secondaryValueUrlTemplates":
                {
                    this.secondaryValueUrlTemplates = ( (haxe.ds.StringMap<java.lang.String>) (value) );
                    return value;
                }
                
                
                case "anonID":
                {
                    this.anonID = ( (( value == null )) ? (null) : (haxe.lang.Runtime.toString(value)) );
                    return value;
                }
                
                
                case "appkey":
                {
                    this.appkey = ( (( value == null )) ? (null) : (haxe.lang.Runtime.toString(value)) );
                    return value;
                }
                
                
                case "sequenceNumber":
                {
                    // Unlike the numeric setter, this path converts a boxed value with
                    // Runtime.toInt.
                    this.sequenceNumber = haxe.lang.Runtime.toInt(value);
                    return value;
                }
                
                
                case "userID":
                {
                    this.userID = ( (( value == null )) ? (null) : (haxe.lang.Runtime.toString(value)) );
                    return value;
                }
                
                
                case "customProperties":
                {
                    this.customProperties = ( (com.apptimize.support.properties.ABTCustomProperties) (value) );
                    return value;
                }
                
                
                case "internalProperties":
                {
                    this.internalProperties = ( (com.apptimize.support.properties.ABTInternalProperties) (value) );
                    return value;
                }
                
                
                case "applicationProperties":
                {
                    this.applicationProperties = ( (com.apptimize.support.properties.ABTApplicationProperties) (value) );
                    return value;
                }
                
                
                default:
                {
                    break;
                }
                
            }
        }
        
        return super.__hx_setField(field, value, handleProperties);
    }
    
    
    /**
     * Dynamic getter: field names return the current value, with sequenceNumber boxed; method
     * names return a Closure bound to this instance; anything else goes to the superclass.
     */
    @Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheckField, boolean handleProperties)
    {
        if (( field != null ))
        {
            switch (field)
            {
                case "secondaryValueLists":
                {
                    return this.secondaryValueLists;
                }
                
                
                case "secondaryValueUrlTemplates":
                {
                    return this.secondaryValueUrlTemplates;
                }
                
                
                case "anonID":
                {
                    return this.anonID;
                }
                
                
                case "appkey":
                {
                    return this.appkey;
                }
                
                
                case "sequenceNumber":
                {
                    return this.sequenceNumber;
                }
                
                
                case "userID":
                {
                    return this.userID;
                }
                
                
                case "customProperties":
                {
                    return this.customProperties;
                }
                
                
                case "internalProperties":
                {
                    return this.internalProperties;
                }
                
                
                case "applicationProperties":
                {
                    return this.applicationProperties;
                }
                
                
                case "getUniqueUserID":
                {
                    return new haxe.lang.Closure(this, "getUniqueUserID");
                }
                
                
                case "getUserOrAnonID":
                {
                    return new haxe.lang.Closure(this, "getUserOrAnonID");
                }
                
                
                case "valueForProperty":
                {
                    return new haxe.lang.Closure(this, "valueForProperty");
                }
                
                
                case "secondaryUrlForKey":
                {
                    return new haxe.lang.Closure(this, "secondaryUrlForKey");
                }
                
                
                case "injectPropsInUrlTemplate":
                {
                    return new haxe.lang.Closure(this, "injectPropsInUrlTemplate");
                }
                
                
                default:
                {
                    break;
                }
                
            }
        }
        
        return super.__hx_getField(field, throwErrors, isCheckField, handleProperties);
    }
    
    
    /**
     * Double-typed read; only sequenceNumber is served here, widened from int.
     */
    @Override public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
    {
        if (( field != null ))
        {
            switch (field)
            {
                case "sequenceNumber":
                {
                    return ((double) (this.sequenceNumber) );
                }
                
                default:
                {
                    break;
                }
                
            }
        }
        
        return super.__hx_getField_f(field, throwErrors, handleProperties);
    }
    
    
    /**
     * Calls a method by name with positional arguments from dynargs; valueForProperty needs the
     * property name at index 0 and an ABTFilterPropertySource at index 1, or the cast fails.
     */
    @Override public  java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs)
    {
        if (( field != null ))
        {
            switch (field)
            {
                case "getUniqueUserID":
                {
                    return this.getUniqueUserID();
                }
                
                
                case "getUserOrAnonID":
                {
                    return this.getUserOrAnonID();
                }
                
                
                case "valueForProperty":
                {
                    return this.valueForProperty(haxe.lang.Runtime.toString(dynargs[0]), ( (com.apptimize.filter.ABTFilterPropertySource) (dynargs[1]) ));
                }
                
                
                case "secondaryUrlForKey":
                {
                    return this.secondaryUrlForKey(haxe.lang.Runtime.toString(dynargs[0]));
                }
                
                
                case "injectPropsInUrlTemplate":
                {
                    return this.injectPropsInUrlTemplate(haxe.lang.Runtime.toString(dynargs[0]));
                }
                
                
                default:
                {
                    break;
                }
                
            }
        }
        
        return super.__hx_invokeField(field, dynargs);
    }
    
    
    /**
     * Adds the nine instance field names, but no method names, before the superclass adds its own.
     */
    @Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
    {
        baseArr.push("secondaryValueLists");
        baseArr.push("secondaryValueUrlTemplates");
        baseArr.push("appkey");
        baseArr.push("sequenceNumber");
        baseArr.push("internalProperties");
        baseArr.push("applicationProperties");
        baseArr.push("customProperties");
        baseArr.push("anonID");
        baseArr.push("userID");
        super.__hx_getFields(baseArr);
    }
    
    
    /**
     * Takes precedence over anonID whenever it is non-null.
     */
    public java.lang.String userID;
    
    /**
     * Used as the identity only when userID is null.
     */
    public java.lang.String anonID;
    
    /**
     * Created by the constructor helper; read by User and Prefixed lookups.
     */
    public com.apptimize.support.properties.ABTCustomProperties customProperties;
    
    /**
     * Read only for Device lookups.
     */
    public com.apptimize.support.properties.ABTApplicationProperties applicationProperties;
    
    /**
     * Fallback store for Prefixed lookups when the custom store gives null.
     */
    public com.apptimize.support.properties.ABTInternalProperties internalProperties;
    
    /**
     * Appended to each URL that secondaryUrlForKey returns, as metadataSequenceNumber.
     */
    public int sequenceNumber;
    
    /**
     * Start of getUniqueUserID; it is also copied into customProperties at construction, and
     * setting this field later leaves that copy unchanged.
     */
    public java.lang.String appkey;
    
    /**
     * Maps a key to a template with {name} placeholders; it must be non-null once
     * secondaryUrlForKey gets a non-empty key.
     */
    public haxe.ds.StringMap<java.lang.String> secondaryValueUrlTemplates;
    
    public haxe.ds.StringMap<haxe.root.Array<java.lang.String>> secondaryValueLists;
    
}
