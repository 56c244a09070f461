/*
 * Builds one experiment variant from a parsed JSON object and feeds its alterations into
 * filter-based selection. The JSON constructor runs the parent initializer and then fromJSON.
 * fromJSON rebuilds both alteration lists, reads experiment metadata unless the instance is
 * exactly an ABTHotfixVariant, and appends any alterations2 entries onto alterations.
 * selectAlterationsIntoArray later tests this variant's filters against an environment and, only
 * on a true result, asks each alteration to add itself to a caller-owned array. The remaining
 * overrides let the Haxe runtime read, set, list and invoke members by string name, passing names
 * they do not handle to the superclass.
 */
package com.apptimize.models;

import com.apptimize.filter.ABTFilterEnvironment;
import com.apptimize.filter.ABTFilterResult;
import com.apptimize.filter.ABTFilterableObject;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Reflect;
import haxe.root.Type;

public class ABTVariant extends ABTFilterableObject
{
    /**
     * Skips all initialization: the argument is ignored, fromJSON is not run, so the lists stay
     * null and the numeric fields stay 0 until something fills them.
     */
    public ABTVariant(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }

    public ABTVariant(Object object) {
        super(EmptyObject.EMPTY);
        // The real setup lives in a static helper so that subclasses can run the same steps from
        // their own constructor helpers.
        __hx_ctor_apptimize_models_ABTVariant(this, object);
    }

    protected static void __hx_ctor_apptimize_models_ABTVariant(ABTVariant variant, Object object) {
        // The parent's initializer must run before fromJSON, since fromJSON starts by calling the
        // parent's own fromJSON.
        ABTFilterableObject.__hx_ctor_apptimize_filter_ABTFilterableObject(variant);

        // The helper expects the JSON-like object that fromJSON reads through the runtime field
        // lookups.
        Object input = object;
        variant.fromJSON(input);
    }

    // Properties
    public int variantId;
    /**
     * After fromJSON this holds the primary entries followed by every alterations2 entry, so it is
     * the list that selection and URL key providers walk.
     */
    public Array<ABTAlteration> alterations;
    /**
     * Holds only the secondary entries, kept apart even though they are also merged into
     * alterations.
     */
    public Array<ABTAlteration> alterations2;
    public int experimentId;
    public String experimentName;
    public String experimentType;
    /**
     * This and the other integer fields stay 0 for hotfix variants, because fromJSON skips them
     * for that class.
     */
    public int cycle;
    public int phase;
    public int startTime;
    public String variantName;
    public String codeBlockName;

    @Override
    public void fromJSON(Object rawJSON) {
        // The parent parses its own share of the JSON before this class reads its fields.
        super.fromJSON(rawJSON);


        // Both lists are replaced on every call, so parsing the same object twice does not
        // duplicate entries.
        this.alterations = new Array<ABTAlteration>();
        this.alterations2 = new Array<ABTAlteration>();

        // Each raw entry is turned into an ABTAlteration that is given this variant as its owner.
        Array<Object> rawAlterations = (Array) Runtime.getField(rawJSON, "alterations", true);
        int index = 0;
        while (index < rawAlterations.length) {
            Object rawAlteration = rawAlterations.__get(index);
            // The index is advanced before the conversion, so the loop moves forward even if the
            // loop body later changes.
            index++;
            ABTAlteration alteration = ABTAlteration.alterationFromJSON(rawAlteration, this);
            this.alterations.push(alteration);
        }

        // codeBlockName is read for every variant, hotfix or not.
        this.codeBlockName = Runtime.toString(Runtime.getField(rawJSON, "codeBlockName", true));

        // Hotfix variants carry no experiment metadata
        if (Type.getClass(this) != ABTHotfixVariant.class) {
            // Numbers come back as doubles and the int cast truncates toward zero, so 12.9 becomes
            // 12 and -1.5 becomes -1.
            this.experimentId = (int) (Runtime.getField_f(rawJSON, "experimentId", true));
            this.experimentName = Runtime.toString(Runtime.getField(rawJSON, "experimentName", true));
            this.experimentType = Runtime.toString(Runtime.getField(rawJSON, "experimentType", true));
            // startTime is stored as a 32-bit int, so the value must fit that range; doubles
            // outside it are clamped by the cast.
            this.startTime = (int) (Runtime.getField_f(rawJSON, "startTime", true));
            this.variantName = Runtime.toString(Runtime.getField(rawJSON, "variantName", true));
            this.variantId = (int) (Runtime.getField_f(rawJSON, "variantId", true));
            this.cycle = (int) (Runtime.getField_f(rawJSON, "cycle", true));
            this.phase = (int) (Runtime.getField_f(rawJSON, "phase", true));
        }

        // alterations2 is optional: if the key is absent or its value is null, alterations keeps
        // only the primary entries.
        if (Reflect.hasField(rawJSON, "alterations2")) {
            if ((Array<Object>) (Array) Runtime.getField(rawJSON, "alterations2", true) != null) {
                Array<Object> rawAlterations2 = (Array<Object>) (Array) Runtime.getField(rawJSON, "alterations2", true);
                int index2 = 0;

                while (index2 < rawAlterations2.length) {
                    Object rawAlteration2 = rawAlterations2.__get(index2);
                    index2++;
                    // Secondary entries are built the same way and point back to this variant too.
                    ABTAlteration alteration2 = ABTAlteration.alterationFromJSON(rawAlteration2, this);
                    this.alterations2.push(alteration2);
                }

                // concat returns a new array rather than changing the old one; for example, 2
                // primary entries and 1 secondary entry leave alterations with 3 entries and
                // alterations2 with 1.
                this.alterations = this.alterations.concat(this.alterations2);
            }
        }
    }

    // Capture all alterations this variant should contribute in selectedAlterations
    public void selectAlterationsIntoArray(ABTFilterEnvironment env, Array<ABTAlteration> selectedAlterations, boolean parentOverride) {
        // The filter result is an object whose result field carries the ABTFilterResult; the whole
        // object is kept because it is also passed to computeNewOverrideState.
        Object filterResult = performFilterMatchingWithEnvironment(env);

        // Only an exact ABTFilterResultTrue lets the variant contribute; any other result adds
        // nothing to selectedAlterations.
        if (((ABTFilterResult) Runtime.getField(filterResult, "result", true))  != ABTFilterResult.ABTFilterResultTrue) {
            return;
        }

        // The override flag is recomputed from the caller's flag and this variant's filter result,
        // and that new value is what each alteration receives.
        parentOverride = computeNewOverrideState(parentOverride, filterResult);

        int index = 0;
        // Iterates the merged list, so entries from alterations2 are offered as well.
        Array<ABTAlteration> variantAlterations = alterations;
        while (index < variantAlterations.length) {
            ABTAlteration alteration = variantAlterations.__get(index);
            index++;
            // Each alteration decides for itself whether it is added, using the same environment
            // and shared output array.
            alteration.selectAlterationsIntoArray(env, selectedAlterations, parentOverride);
        }
    }

    @Override
    public Array<Object> getUrlKeyProviders() {
        // URL key providers come from the merged alteration list, so secondary entries are
        // included.
        return asUrlProviders(alterations);
    }

    public int getVariantID() {
        return variantId;
    }

    public String getVariantName() {
        return variantName;
    }

    public int getExperimentID() {
        return experimentId;
    }

    public String getExperimentName() {
        return experimentName;
    }

    public String getExperimentType() {
        return experimentType;
    }

    public String getCodeBlockName() {
        return codeBlockName;
    }

    public int getPhase() {
        return phase;
    }

    public int getCycle() {
        return cycle;
    }

    @Override
    public double __hx_setField_f(String field, double value, boolean handleProperties) {
        // The flag is never cleared, so every name not matched below, and a null name, goes to the
        // superclass.
        boolean callSuper = true;

        if (field != null) {
            switch (field) {
                case "cycle": {
                    // The field keeps the truncated int, but the original double is returned, so
                    // 3.7 stores 3 and returns 3.7.
                    this.cycle = (int) (value);
                    return value;
                }

                case "experimentId": {
                    this.experimentId = (int) (value);
                    return value;
                }

                case "phase": {
                    this.phase = (int) (value);
                    return value;
                }

                case "startTime": {
                    this.startTime = (int) (value);
                    return value;
                }

                case "variantId": {
                    this.variantId = (int) (value);
                    return value;
                }

                default:
                    callSuper = true;
            }
        }

        // Superclass handling lets inherited numeric fields be set through the same entry point.
        if (callSuper) {
            return super.__hx_setField_f(field, value, handleProperties);
        }

        throw null;
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        boolean callSuper = true;

        if (field != null) {
            switch (field) {
                case "alterations": {
                    // The value is cast without checking its elements, so it must already be an
                    // Array of ABTAlteration objects.
                    this.alterations = (Array<ABTAlteration>) (Array) (value);
                    return value;
                }

                case "alterations2": {
                    this.alterations2 = (Array<ABTAlteration>) (Array) (value);
                    return value;
                }

                case "codeBlockName": {
                    // Runtime conversion lets values that are not strings be stored as their
                    // string form.
                    this.codeBlockName = Runtime.toString(value);
                    return value;
                }

                case "cycle": {
                    // Runtime.toInt turns a boxed number of any kind into the int field, unlike
                    // the double-only setter above.
                    this.cycle = Runtime.toInt(value);
                    return value;
                }

                case "experimentId": {
                    this.experimentId = Runtime.toInt(value);
                    return value;
                }

                case "experimentName": {
                    this.experimentName = Runtime.toString(value);
                    return value;
                }

                case "experimentType": {
                    this.experimentType = Runtime.toString(value);
                    return value;
                }

                case "phase": {
                    this.phase = Runtime.toInt(value);
                    return value;
                }

                case "startTime": {
                    this.startTime = Runtime.toInt(value);
                    return value;
                }

                case "variantId": {
                    this.variantId = Runtime.toInt(value);
                    return value;
                }

                case "variantName": {
                    this.variantName = Runtime.toString(value);
                    return value;
                }

                default:
                    callSuper = true;
            }
        }

        if (callSuper) {
            return super.__hx_setField(field, value, handleProperties);
        }

        throw null;
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheckField, boolean handleProperties) {
        // Any name not matched here, including a null name, goes to the superclass.
        boolean callSuper = true;

        if (field != null) {
            switch (field) {
                case "alterations": {
                    return this.alterations;
                }

                case "alterations2": {
                    return this.alterations2;
                }

                case "codeBlockName": {
                    return this.codeBlockName;
                }

                case "cycle": {
                    return this.cycle;
                }

                case "experimentId": {
                    return this.experimentId;
                }

                case "experimentName": {
                    return this.experimentName;
                }

                case "experimentType": {
                    return this.experimentType;
                }

                // Method names return a Closure bound to this instance, so a caller can look a
                // method up by name and invoke it later.
                case "fromJSON": {
                    return new Closure(this, "fromJSON");
                }

                case "getCodeBlockName": {
                    return new Closure(this, "getCodeBlockName");
                }

                case "getCycle": {
                    return new Closure(this, "getCycle");
                }

                case "getExperimentID": {
                    return new Closure(this, "getExperimentID");
                }

                case "getExperimentName": {
                    return new Closure(this, "getExperimentName");
                }

                case "getExperimentType": {
                    return new Closure(this, "getExperimentType");
                }

                case "getPhase": {
                    return new Closure(this, "getPhase");
                }

                case "getUrlKeyProviders": {
                    return new Closure(this, "getUrlKeyProviders");
                }

                case "getVariantID": {
                    return new Closure(this, "getVariantID");
                }

                case "getVariantName": {
                    return new Closure(this, "getVariantName");
                }

                case "phase": {
                    return this.phase;
                }

                case "selectAlterationsIntoArray": {
                    return new Closure(this, "selectAlterationsIntoArray");
                }

                case "startTime": {
                    return this.startTime;
                }

                case "variantId": {
                    return this.variantId;
                }

                case "variantName": {
                    return this.variantName;
                }

                default:
                    callSuper = true;
            }
        }

        if (callSuper) {
            return super.__hx_getField(field, throwErrors, isCheckField, handleProperties);
        }

        throw null;
    }

    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean isCheckField) {
        boolean callSuper = true;

        if (field != null) {
            switch (field) {
                case "cycle": {
                    // Int fields are widened to double for numeric reads; the conversion is exact,
                    // since every int fits in a double.
                    return (double) this.cycle;
                }

                case "experimentId": {
                    return (double) this.experimentId;
                }

                case "phase": {
                    return (double) this.phase;
                }

                case "startTime": {
                    return (double) this.startTime;
                }

                case "variantId": {
                    return (double) this.variantId;
                }

                default:
                    callSuper = true;
            }
        }

        if (callSuper) {
            return super.__hx_getField_f(field, throwErrors, isCheckField);
        }

        throw null;
    }

    @Override
    public Object __hx_invokeField(String field, Object[] dynargs) {
        String name = field;
        // The switch jumps on the name's String.hashCode and then confirms with equals, since
        // different names can share a hash.
        int hash = name.hashCode();
        boolean callSuper = true;

        if(field != null) {
            switch (hash) {
                case -2049888875:
                    if (field.equals("getCodeBlockName")) {
                        return this.getCodeBlockName();
                    }
                    break;
                case -1244981358:
                case -159436324:
                    // Because && binds tighter than ||, this sends getUrlKeyProviders under its
                    // own hash, or fromJSON under either shared label, to the runtime's generic
                    // slow call path.
                    if (hash == -159436324 && field.equals("getUrlKeyProviders") || field.equals("fromJSON")) {
                        return Runtime.slowCallField(this, field, dynargs);
                    }
                    break;
                case -91718230:
                    if (field.equals("getVariantID")) {
                        return this.getVariantID();
                    }
                    break;
                case 577780129:
                    if (field.equals("selectAlterationsIntoArray")) {
                        // The method returns void, so clearing callSuper makes the call fall
                        // through to the final null return; the three arguments must arrive in
                        // order as environment, output array and Boolean.
                        callSuper = false;
                        this.selectAlterationsIntoArray((ABTFilterEnvironment) (dynargs[0]), (Array) (dynargs[1]), Runtime.toBool(((Boolean) (dynargs[2]))));
                    }
                    break;
                case 1221946446:
                    if (field.equals("getExperimentID")) {
                        return this.getExperimentID();
                    }
                    break;
                case 1764643102:
                    if (field.equals("getExperimentName")) {
                        return this.getExperimentName();
                    }
                    break;
                case 1764845005:
                    if (field.equals("getExperimentType")) {
                        return this.getExperimentType();
                    }
                    break;
                case 1950957360:
                    if (field.equals("getCycle")) {
                        return this.getCycle();
                    }
                    break;
                case 1962454981:
                    if (field.equals("getPhase")) {
                        return this.getPhase();
                    }
                    break;
                case 2053274490:
                    if (field.equals("getVariantName")) {
                        return this.getVariantName();
                    }
            }
        }

        if (callSuper) {
            return super.__hx_invokeField(field, dynargs);
        }

        // Reached only after selectAlterationsIntoArray, which has no value to return.
        return null;
    }

    @Override
    public void __hx_getFields(Array<String> baseArr) {
        // Adds this class's field names before the superclass adds its own, so the list covers
        // inherited fields too.
        baseArr.push("phase");
        baseArr.push("cycle");
        baseArr.push("variantName");
        baseArr.push("variantId");
        baseArr.push("startTime");
        baseArr.push("experimentType");
        baseArr.push("experimentName");
        baseArr.push("experimentId");
        baseArr.push("codeBlockName");
        baseArr.push("alterations2");
        baseArr.push("alterations");
        super.__hx_getFields(baseArr);
    }
}
