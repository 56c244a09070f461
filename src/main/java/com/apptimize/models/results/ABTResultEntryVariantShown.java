/*
 * Builds the result entry of type "v", which records one variant ID together with the cycle and
 * phase passed in with it. JSON output carries the variant ID twice: flat under "v", and inside a
 * nested "vp" map with "c" and "p". Serialization appends type, variant, cycle and phase after the
 * base data. The __hx_ accessors give both boxed and double-typed access to the three ints by
 * name, falling back to ABTResultEntry for other names.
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

public class ABTResultEntryVariantShown extends ABTResultEntry {
    public ABTResultEntryVariantShown(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }

    public ABTResultEntryVariantShown(ABTFilterEnvironment filterEnvironment, int variantID, int cycle, int phase) {
        super(EmptyObject.EMPTY);
        __hx_ctor_apptimize_models_results_ABTResultEntryVariantShown(this, filterEnvironment, variantID, cycle, phase);
    }

    /**
     * _type is set to "v" before the base initializer runs; the three ints are then stored as
     * given, with no range check.
     */
    protected static void __hx_ctor_apptimize_models_results_ABTResultEntryVariantShown(ABTResultEntryVariantShown __hx_this, ABTFilterEnvironment filterEnvironment, int variantID, int cycle, int phase) {
        __hx_this._type = "v";
        ABTResultEntry.__hx_ctor_apptimize_models_results_ABTResultEntry(__hx_this, filterEnvironment);
        __hx_this._variantID = variantID;
        __hx_this._cycle = cycle;
        __hx_this._phase = phase;
    }

    @Override
    public StringMap JSONRepresentation() {
        StringMap json = super.JSONRepresentation();
        json.set("ty", _type);
        // For example, variant 12, cycle 3, phase 1 produces "v": 12 and "vp": {"v": 12, "c": 3,
        // "p": 1} in addition to the base keys.
        json.set("v", _variantID);

        // The variant together with its cycle and phase.
        StringMap variantCyclePhase = new StringMap();
        variantCyclePhase.set("v", _variantID);
        variantCyclePhase.set("c", _cycle);
        variantCyclePhase.set("p", _phase);
        json.set("vp", variantCyclePhase);

        return json;
    }

    @Override
    public void hxSerialize(Serializer s) {
        // Written in this order after the base data; hxUnserialize reads type, variant, cycle and
        // phase back in the same order.
        super.hxSerialize(s);
        s.serialize(this._type);
        s.serialize(this._variantID);
        s.serialize(this._cycle);
        s.serialize(this._phase);
    }

    @Override
    public void hxUnserialize(Unserializer u) {
        // Runtime.toInt converts each stored number back to int; the read order must match
        // hxSerialize.
        super.hxUnserialize(u);
        this._type = Runtime.toString(u.unserialize());
        this._variantID = Runtime.toInt(u.unserialize());
        this._cycle = Runtime.toInt(u.unserialize());
        this._phase = Runtime.toInt(u.unserialize());
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        // Each int field goes through Runtime.toInt and the original value is returned; unknown or
        // null names go to the base class.
        if (field != null) {
            switch (field) {
                case "_cycle": {
                    this._cycle = (Runtime.toInt(value));
                    return value;
                }
                case "_phase": {
                    this._phase = (Runtime.toInt(value));
                    return value;
                }
                case "_type": {
                    this._type = (Runtime.toString(value));
                    return value;
                }
                case "_variantID": {
                    this._variantID = (Runtime.toInt(value));
                    return value;
                }
            }
        }
        return super.__hx_setField(field, value, handleProperties);
    }

    @Override
    public double __hx_setField_f(String field, double value, boolean handleProperties) {
        // Double-typed assignment for the three ints. The cast truncates, so 2.9 stores 2 while
        // 2.9 is still returned.
        if (field != null) {
            switch (field) {
                case "_cycle": {
                    this._cycle = ((int) value);
                    return value;
                }
                case "_phase": {
                    this._phase = ((int) value);
                    return value;
                }
                case "_variantID": {
                    this._variantID = ((int) value);
                    return value;
                }
            }
        }
        return super.__hx_setField_f(field, value, handleProperties);
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        if (field != null) {
            switch (field) {
                case "JSONRepresentation": {
                    return (new Closure(this, "JSONRepresentation"));
                }
                case "_cycle": {
                    return this._cycle;
                }
                case "_phase": {
                    return this._phase;
                }
                case "_type": {
                    return this._type;
                }
                case "_variantID": {
                    return this._variantID;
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
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
        // Widens each int to double for the numeric read path; other names go to the base.
        if (field != null) {
            switch (field) {
                case "_cycle": {
                    return (double) (this._cycle);
                }
                case "_phase": {
                    return (double) (this._phase);
                }
                case "_variantID": {
                    return (double) (this._variantID);
                }
            }
        }
        return super.__hx_getField_f(field, throwErrors, handleProperties);
    }

    @Override
    public void __hx_getFields(Array<String> baseArr) {
        // Appends this class's four field names, then the base class appends its own.
        baseArr.push("_phase");
        baseArr.push("_cycle");
        baseArr.push("_variantID");
        baseArr.push("_type");
        super.__hx_getFields(baseArr);
    }

    public String _type;
    public int _variantID;
    public int _cycle;
    public int _phase;
}
