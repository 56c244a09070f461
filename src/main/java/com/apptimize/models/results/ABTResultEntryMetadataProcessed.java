/*
 * Builds the result entry of type "md". It stores a metadata sequence number and a list of
 * association objects, and each association is read for a variant ID under "v". Construction keeps
 * the association objects as given and derives from them a parallel list of plain variant IDs.
 * JSONRepresentation, hxSerialize, hxUnserialize and the __hx_ field accessors each build on or
 * fall back to the ABTResultEntry version and add this entry's four fields. The serialized form is
 * the base data followed by type, sequence number, IDs and associations, so the write and read
 * methods must stay in step.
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

public class ABTResultEntryMetadataProcessed extends ABTResultEntry {
    /**
     * Leaves every field at its Java default (null or 0); the state has to be filled in
     * afterwards, for instance through hxUnserialize or __hx_setField.
     */
    public ABTResultEntryMetadataProcessed(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }

    public ABTResultEntryMetadataProcessed(ABTFilterEnvironment filterEnvironment, int metadataSequenceNumber, Array<Object> associations) {
        super(EmptyObject.EMPTY);
        __hx_ctor_apptimize_models_results_ABTResultEntryMetadataProcessed(this, filterEnvironment, metadataSequenceNumber, associations);
    }

    /**
     * _type is assigned "md" before the base initializer runs, and the subclass fields only after
     * it, so the type is already in place while the base setup runs.
     */
    protected static void __hx_ctor_apptimize_models_results_ABTResultEntryMetadataProcessed(ABTResultEntryMetadataProcessed __hx_this, ABTFilterEnvironment filterEnvironment, int metadataSequenceNumber, Array<Object> associations) {
        __hx_this._type = "md";
        ABTResultEntry.__hx_ctor_apptimize_models_results_ABTResultEntry(__hx_this, filterEnvironment);
        __hx_this._metadataSequenceNumber = metadataSequenceNumber;
        __hx_this._enrolledVariantsCyclesPhases = associations;
        // The ID list is rebuilt on each construction and ends up with the same length and order
        // as associations. For example, associations [{v: 5, ...}, {v: 9, ...}] give [5, 9].
        // associations must not be null, since the loop reads its length.
        __hx_this._enrolledVariantIDs = new Array<Object>();
        int index = 0;
        Array phases = __hx_this._enrolledVariantsCyclesPhases;
        while (index < phases.length) {
            Object enrolledVariantsCyclesPhase = phases.__get(index);
            ++index;
            // Reads "v" through the Haxe runtime's numeric field getter and casts the double to
            // int, so a fractional value such as 5.7 becomes 5.
            Integer data = ((int) Runtime.getField_f(enrolledVariantsCyclesPhase, "v", true));
            __hx_this._enrolledVariantIDs.push((int) data);
        }

    }

    @Override
    public StringMap JSONRepresentation() {
        StringMap output = super.JSONRepresentation();

        if (_enrolledVariantsCyclesPhases.length > 0) {
            // Cycle/phase info is only included when there is any.
            output.set("vp", _enrolledVariantsCyclesPhases);
        }
        // Unlike "vp", the ID list is written even when it is empty, so every metadata entry's
        // JSON has a "v" key.
        output.set("v", _enrolledVariantIDs);
        output.set("s", _metadataSequenceNumber);

        // Set last, so it replaces any "ty" key the base map may already hold.
        output.set("ty", _type);

        return output;
    }

    @Override
    public void hxSerialize(Serializer s) {
        super.hxSerialize(s);
        // This write order is the stored format; hxUnserialize reads the same four values back in
        // the same sequence after the base data.
        s.serialize(this._type);
        s.serialize(this._metadataSequenceNumber);
        s.serialize(this._enrolledVariantIDs);
        s.serialize(this._enrolledVariantsCyclesPhases);
    }

    @Override
    public void hxUnserialize(Unserializer u) {
        super.hxUnserialize(u);
        this._type = Runtime.toString(u.unserialize());
        this._metadataSequenceNumber = Runtime.toInt(u.unserialize());
        this._enrolledVariantIDs = (Array) u.unserialize();
        this._enrolledVariantsCyclesPhases = (Array) u.unserialize();
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        // Dynamic assignment by field name. Each known name converts the value to the field's
        // type, stores it, and returns the value as passed in; any other name, or null, goes to
        // the base class.
        if (field != null) {
            switch (field) {
                case "_enrolledVariantIDs": {
                    this._enrolledVariantIDs = ((Array) value);
                    return value;
                }
                case "_enrolledVariantsCyclesPhases": {
                    this._enrolledVariantsCyclesPhases = ((Array) value);
                    return value;
                }
                case "_metadataSequenceNumber": {
                    this._metadataSequenceNumber = (Runtime.toInt(value));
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
    public double __hx_setField_f(String field, double value, boolean handleProperties) {
        // Double-typed assignment path; only the int sequence number is handled here, and the cast
        // truncates it.
        if (field != null) {
            switch (field) {
                case "_metadataSequenceNumber": {
                    this._metadataSequenceNumber = ((int) value);
                    return value;
                }
            }
        }
        return super.__hx_setField_f(field, value, handleProperties);
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        // Method names return a Closure bound to this object, field names return the current value
        // boxed, and everything else, including null, is delegated to the base.
        if (field != null) {
            switch (field) {
                case "JSONRepresentation": {
                    return (new Closure(this, "JSONRepresentation"));
                }
                case "_enrolledVariantIDs": {
                    return this._enrolledVariantIDs;
                }
                case "_enrolledVariantsCyclesPhases": {
                    return this._enrolledVariantsCyclesPhases;
                }
                case "_metadataSequenceNumber": {
                    return this._metadataSequenceNumber;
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
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
        if (field != null) {
            switch (field) {
                case "_metadataSequenceNumber": {
                    return (double) (this._metadataSequenceNumber);
                }
            }
        }
        return super.__hx_getField_f(field, throwErrors, handleProperties);
    }

    @Override
    public void __hx_getFields(Array<String> baseArr) {
        // Appends this class's field names first, then the base class appends its own to the same
        // array.
        baseArr.push("_enrolledVariantIDs");
        baseArr.push("_enrolledVariantsCyclesPhases");
        baseArr.push("_metadataSequenceNumber");
        baseArr.push("_type");
        super.__hx_getFields(baseArr);
    }

    public String _type;
    public int _metadataSequenceNumber;
    public Array<Object> _enrolledVariantIDs;
    public Array<Object> _enrolledVariantsCyclesPhases;
}
