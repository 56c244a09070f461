/*
 * Builds the result entry of type "ue", which adds the ID of the next user to the base entry data.
 * JSON output puts that ID under "n". Serialization appends type and next user ID after the base
 * data, and the __hx_ accessors expose both fields by name before deferring to ABTResultEntry.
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

public class ABTResultEntryUserEnd extends ABTResultEntry {
    /**
     * Leaves _type and _nextUserID null until hxUnserialize or __hx_setField fills them.
     */
    public ABTResultEntryUserEnd(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }

    public ABTResultEntryUserEnd(ABTFilterEnvironment filterEnvironment, String nextUserID) {
        super(EmptyObject.EMPTY);
        __hx_ctor_apptimize_models_results_ABTResultEntryUserEnd(this, filterEnvironment, nextUserID);
    }

    /**
     * _type is set to "ue" before the base initializer runs with the filter environment; the user
     * ID is stored afterwards exactly as passed.
     */
    protected static void __hx_ctor_apptimize_models_results_ABTResultEntryUserEnd(ABTResultEntryUserEnd __hx_this, ABTFilterEnvironment filterEnvironment, String nextUserID) {
        __hx_this._type = "ue";
        ABTResultEntry.__hx_ctor_apptimize_models_results_ABTResultEntry(__hx_this, filterEnvironment);
        __hx_this._nextUserID = nextUserID;
    }

    @Override
    public StringMap JSONRepresentation() {
        StringMap json = super.JSONRepresentation();
        // Both keys are added to the map the base produced, replacing any key of the same name.
        json.set("ty", _type);
        json.set("n", _nextUserID);

        return json;
    }

    @Override
    public void hxSerialize(Serializer s) {
        super.hxSerialize(s);
        // Written after the base data in this order, which hxUnserialize reads back identically;
        // changing one method without the other misreads stored entries.
        s.serialize(this._type);
        s.serialize(this._nextUserID);
    }

    @Override
    public void hxUnserialize(Unserializer u) {
        super.hxUnserialize(u);
        this._type = Runtime.toString(u.unserialize());
        this._nextUserID = Runtime.toString(u.unserialize());
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        // Both fields are converted with Runtime.toString, and the value is returned as passed;
        // unknown or null names go to the base class.
        if (field != null) {
            switch (field) {
                case "_nextUserID": {
                    this._nextUserID = (Runtime.toString(value));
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
                case "_nextUserID": {
                    return this._nextUserID;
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
        baseArr.push("_nextUserID");
        baseArr.push("_type");
        super.__hx_getFields(baseArr);
    }

    public String _type;
    public String _nextUserID;
}
