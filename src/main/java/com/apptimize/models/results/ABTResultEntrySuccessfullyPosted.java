/*
 * Builds the result entry of type "sp", which records a server-supplied timestamp and a first and
 * last entry ID as 64-bit values. It passes null as the filter environment to the base
 * initializer. Every long goes through ABTInt64Utils: JSON output gets a preprocessed string, and
 * serialization uses the Int64 helpers. hxSerialize and hxUnserialize must keep the order of base
 * data, type, timestamp, first ID, last ID.
 */
package com.apptimize.models.results;

import com.apptimize.util.ABTInt64Utils;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

public class ABTResultEntrySuccessfullyPosted extends ABTResultEntry {
    public ABTResultEntrySuccessfullyPosted(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }

    public ABTResultEntrySuccessfullyPosted(long timestampFromServer, long firstEntryID, long lastEntryID) {
        super(EmptyObject.EMPTY);
        __hx_ctor_apptimize_models_results_ABTResultEntrySuccessfullyPosted(this, timestampFromServer, firstEntryID, lastEntryID);
    }

    protected static void __hx_ctor_apptimize_models_results_ABTResultEntrySuccessfullyPosted(ABTResultEntrySuccessfullyPosted __hx_this, long timestampFromServer, long firstEntryID, long lastEntryID) {
        // The longs are zeroed and _type is set before the base initializer, which gets null in
        // place of a filter environment; the arguments are stored only after it returns.
        __hx_this._timestampFromServer = 0;
        __hx_this._firstEntryID = 0;
        __hx_this._lastEntryID = 0;
        __hx_this._type = "sp";
        ABTResultEntry.__hx_ctor_apptimize_models_results_ABTResultEntry(__hx_this, null);
        __hx_this._timestampFromServer = timestampFromServer;
        __hx_this._firstEntryID = firstEntryID;
        __hx_this._lastEntryID = lastEntryID;
    }

    @Override
    public StringMap JSONRepresentation() {
        StringMap json = super.JSONRepresentation();
        json.set("ty", _type);
        {
            // Each 64-bit value goes into the map as the string from toPreprocessedString rather
            // than as a number, for "t", "f" and "l" alike.
            String value = ABTInt64Utils.toPreprocessedString(this._timestampFromServer);
            json.set("t", value);
        }
        json.set("f", ABTInt64Utils.toPreprocessedString(_firstEntryID));
        json.set("l", ABTInt64Utils.toPreprocessedString(_lastEntryID));

        return json;
    }

    @Override
    public void hxSerialize(Serializer s) {
        super.hxSerialize(s);
        s.serialize(this._type);
        // The longs use ABTInt64Utils instead of s.serialize, so hxUnserialize must read each with
        // _deserializeInt64 in the same order: timestamp, first ID, last ID.
        ABTInt64Utils._serializeInt64(this._timestampFromServer, s);
        ABTInt64Utils._serializeInt64(this._firstEntryID, s);
        ABTInt64Utils._serializeInt64(this._lastEntryID, s);
    }

    @Override
    public void hxUnserialize(Unserializer u) {
        super.hxUnserialize(u);
        this._type = Runtime.toString(u.unserialize());
        this._timestampFromServer = ABTInt64Utils._deserializeInt64(u);
        this._firstEntryID = ABTInt64Utils._deserializeInt64(u);
        this._lastEntryID = ABTInt64Utils._deserializeInt64(u);
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        // Runtime.toLong converts the dynamic value for the three long fields, and the value
        // returned is the one passed in, unconverted. Unknown or null names go to the base class.
        if (field != null) {
            switch (field) {
                case "_firstEntryID": {
                    this._firstEntryID = Runtime.toLong(value);
                    return value;
                }
                case "_lastEntryID": {
                    this._lastEntryID = Runtime.toLong(value);
                    return value;
                }
                case "_timestampFromServer": {
                    this._timestampFromServer = Runtime.toLong(value);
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
        // Field names return the long values boxed, method names return a Closure bound to this
        // object, and anything else is delegated to the base.
        if (field != null) {
            switch (field) {
                case "JSONRepresentation": {
                    return (new Closure(this, "JSONRepresentation"));
                }
                case "_firstEntryID": {
                    return this._firstEntryID;
                }
                case "_lastEntryID": {
                    return this._lastEntryID;
                }
                case "_timestampFromServer": {
                    return this._timestampFromServer;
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
        // Appends this class's four field names, then the base class appends its own.
        baseArr.push("_lastEntryID");
        baseArr.push("_firstEntryID");
        baseArr.push("_timestampFromServer");
        baseArr.push("_type");
        super.__hx_getFields(baseArr);
    }

    public String _type;
    public long _timestampFromServer;
    public long _firstEntryID;
    public long _lastEntryID;
}
