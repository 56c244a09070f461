/*
 * An object type with no fields, whose constructors add nothing beyond the base HxObject
 * construction.
 */
package com.apptimize.models;

public class ABTJSONObject extends haxe.lang.HxObject {
    public ABTJSONObject(haxe.lang.EmptyObject empty) {
    }

    public ABTJSONObject() {
        __hx_ctor_apptimize_models_ABTJSONObject(this);
    }

    protected static void __hx_ctor_apptimize_models_ABTJSONObject(com.apptimize.models.ABTJSONObject o) {
    }
}
