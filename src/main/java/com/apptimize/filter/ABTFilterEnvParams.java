/*
 * Bundles a user ID, an anonymous ID, custom attributes, an app key and two property objects into
 * one object, and lets the Haxe dynamic runtime read and write them by name. The constructor
 * copies its arguments into public fields. The string switches in __hx_setField and __hx_getField
 * map six names to those fields and pass any other name to HxObject. __hx_getFields reports the
 * same six names.
 */
package com.apptimize.filter;

import com.apptimize.support.properties.ABTApplicationProperties;
import com.apptimize.support.properties.ABTInternalProperties;

import haxe.ds.StringMap;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

public class ABTFilterEnvParams extends HxObject {
    /**
     * Does not run the initializer, so every field stays null until it is set directly or through
     * __hx_setField.
     */
    public ABTFilterEnvParams(EmptyObject empty) {
    }
    
    public ABTFilterEnvParams(String userID, String anonID, Object customAttributes, String appkey, ABTApplicationProperties appProps, ABTInternalProperties internalProps) {
        __hx_ctor_apptimize_filter_ABTFilterEnvParams(this, userID, anonID, customAttributes, appkey, appProps, internalProps);
    }
    
    /**
     * Assigns the arguments without any checks, so null IDs, a null map or null property objects
     * are stored as they are.
     */
    protected static void __hx_ctor_apptimize_filter_ABTFilterEnvParams(ABTFilterEnvParams params, String userID, String anonID, Object customAttributes, String appkey, ABTApplicationProperties appProps, ABTInternalProperties internalProps) {
        params.userID = userID;
        params.anonID = anonID;
        params.internalProps = internalProps;
        // A null customAttributes casts cleanly, but any non-null object that is not a StringMap
        // throws ClassCastException here.
        params.customAttrs = ((StringMap) customAttributes );
        params.appkey = appkey;
        params.appProps = appProps;
    }
    
    public String userID;
    
    public String anonID;
    
    public StringMap customAttrs;
    
    public ABTApplicationProperties appProps;
    
    public String appkey;
    
    public ABTInternalProperties internalProps;
    
    /**
     * String fields go through Runtime.toString and the object fields are cast, so a wrongly typed
     * value fails with ClassCastException. The value passed in is returned, not the stored field.
     */
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        // a null field name goes to the default branch
        switch (field == null ? "" : field) {
            case "customAttrs":
            {
                this.customAttrs = ((StringMap) value );
                return value;
            }
            
            
            case "anonID":
            {
                this.anonID = haxe.lang.Runtime.toString(value);
                return value;
            }
            
            
            case "appkey":
            {
                this.appkey = haxe.lang.Runtime.toString(value);
                return value;
            }
            
            
            case "userID":
            {
                this.userID = haxe.lang.Runtime.toString(value);
                return value;
            }
            
            
            case "appProps":
            {
                this.appProps = ((ABTApplicationProperties) value );
                return value;
            }
            
            
            case "internalProps":
            {
                this.internalProps = ((ABTInternalProperties) value );
                return value;
            }
            
            
            default:
            {
                return super.__hx_setField(field, value, handleProperties);
            }
            
        }
        
    }
    
    
    /**
     * Returns the stored field even when it is null. throwErrors and isCheck are only used for
     * names handed on to the superclass.
     */
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        switch (field == null ? "" : field) {
            case "customAttrs":
            {
                return this.customAttrs;
            }
            
            
            case "anonID":
            {
                return this.anonID;
            }
            
            
            case "appkey":
            {
                return this.appkey;
            }
            
            
            case "userID":
            {
                return this.userID;
            }
            
            
            case "appProps":
            {
                return this.appProps;
            }
            
            
            case "internalProps":
            {
                return this.internalProps;
            }
            
            
            default:
            {
                return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
            }
            
        }
        
    }
    
    
    /**
     * Pushes this class's six names first, then lets HxObject append its own, so the inherited
     * names come last in baseArr.
     */
    public void __hx_getFields(Array<String> baseArr) {
        baseArr.push("internalProps");
        baseArr.push("appkey");
        baseArr.push("appProps");
        baseArr.push("customAttrs");
        baseArr.push("anonID");
        baseArr.push("userID");
        {
            super.__hx_getFields(baseArr);
        }
        
    }
    
    
}
