/*
 * Builds the result entry of type "us", which adds the ID of the previous user to the base entry
 * data. It follows the same pattern as the "ue" entry. JSON output puts the ID under "p", and
 * serialization appends type and previous user ID after the base data. The __hx_ accessors expose
 * both fields by name before deferring to ABTResultEntry.
 */
package com.apptimize.models.results;

import com.apptimize.filter.ABTFilterEnvironment;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

public class ABTResultEntryUserStart extends ABTResultEntry {
    /**
     * Leaves _type and _previousUserID null until hxUnserialize or __hx_setField fills them.
     */
    public ABTResultEntryUserStart(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }

    public ABTResultEntryUserStart(ABTFilterEnvironment filterEnvironment, String previousUserID) {
        super(EmptyObject.EMPTY);
        __hx_ctor_apptimize_models_results_ABTResultEntryUserStart(this, filterEnvironment, previousUserID);
    }

    /**
     * _type is set to "us" before the base initializer runs with the filter environment; the
     * previous user ID is stored afterwards exactly as passed.
     */
    protected static void __hx_ctor_apptimize_models_results_ABTResultEntryUserStart(ABTResultEntryUserStart __hx_this, ABTFilterEnvironment filterEnvironment, String previousUserID) {
        __hx_this._type = "us";
        ABTResultEntry.__hx_ctor_apptimize_models_results_ABTResultEntry(__hx_this, filterEnvironment);
        __hx_this._previousUserID = previousUserID;
    }

    @Override
    public StringMap JSONRepresentation() {
        StringMap json = super.JSONRepresentation();
        // Both keys are added to the map the base produced, replacing any key of the same name.
        json.set("ty", _type);
        json.set("p", _previousUserID);

        return json;
    }

    @Override
    public void hxSerialize(Serializer s) {
        super.hxSerialize(s);
        // Written after the base data in this order, which hxUnserialize reads back identically;
        // changing one method without the other misreads stored entries.
        s.serialize(this._type);
        s.serialize(this._previousUserID);
    }

    @Override
    public void hxUnserialize(Unserializer u) {
        super.hxUnserialize(u);
        this._type = Runtime.toString(u.unserialize());
        this._previousUserID = Runtime.toString(u.unserialize());
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        // Both fields are converted with Runtime.toString, and the value is returned as passed;
        // unknown or null names go to the base class.
        if (field != null) {
            switch (field) {
                case "_previousUserID": {
                    this._previousUserID = (Runtime.toString(value));
                    return value;
                }
                case "_type": {
                    this._type = (Runtime.toString(value));
                    return value;
                }
            }
        }
        return super.__hx_setField(field, value, handleProperties);
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        // Method names return a Closure bound to this object, field names return their current
        // value, and other names are handled by the base class.
        if (field != null) {
            switch (field) {
                case "JSONRepresentation": {
                    return (new Closure(this, "JSONRepresentation"));
                }
                case "_previousUserID": {
                    return this._previousUserID;
                }
                case "_type": {
                    return this._type;
                }
                case "hxSerialize": {
                    return (new Closure(this, "hxSerialize"));
                }
                case "hxUnserialize": {
                    return (new Closure(this, "hxUnserialize"));
                }
            }
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    @Override
    public void __hx_getFields(Array<String> baseArr) {
        baseArr.push("_previousUserID");
        baseArr.push("_type");
        super.__hx_getFields(baseArr);
    }

    public String _type;
    public String _previousUserID;
}
