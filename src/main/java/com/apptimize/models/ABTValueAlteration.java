/*
 * Holds one value-carrying alteration read from a JSON dictionary: fromJSON copies the key, value,
 * type, nested type and use-default flag into fields, and the four getters return them unchanged.
 * When the type is "dictionary" and a value is present, the raw value is converted with
 * ABTUtilDictionary.dynamicToNativeDictionary before it is stored. The remaining overrides let the
 * fields and getters be read, written and invoked by name, including a double-typed path for
 * _value.
 */
package com.apptimize.models;

public class ABTValueAlteration extends com.apptimize.models.ABTAlteration{
	/**
	 * Skips initialisation; the fields keep their Java defaults (false and null) until fromJSON or
	 * __hx_setField assigns them.
	 */
	public ABTValueAlteration(final haxe.lang.EmptyObject empty) {
		super((haxe.lang.EmptyObject.EMPTY));
	}
	
	
	protected static void __hx_ctor_apptimize_models_ABTValueAlteration(final com.apptimize.models.ABTValueAlteration me) {
		com.apptimize.models.ABTAlteration.__hx_ctor_apptimize_models_ABTAlteration(me);
	}
	
	
	/**
	 * Runs only the parent's setup, so a caller must still call fromJSON to populate the fields.
	 */
	public ABTValueAlteration() {
		super((haxe.lang.EmptyObject.EMPTY));
		com.apptimize.models.ABTValueAlteration.__hx_ctor_apptimize_models_ABTValueAlteration(this);
		
	}
	
	
	public boolean _useDefaultValue;
	
	/**
	 * Holds the raw JSON value, or a native dictionary when _type is "dictionary".
	 */
	public java.lang.Object _value;
	
	public java.lang.String _type;
	
	public java.lang.String _nestedType;
	
	
	@Override public  void fromJSON(java.lang.Object dict) {
		super.fromJSON(dict);
		// _key is declared in ABTAlteration; the parent's fromJSON runs first.
		this._key = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(dict, "key", true));
		this._value = haxe.lang.Runtime.getField(dict, "value", true);
		this._type = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(dict, "type", true));
		this._nestedType = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(dict, "nestedType", true));
		this._useDefaultValue = haxe.lang.Runtime.toBool(((java.lang.Boolean) (haxe.lang.Runtime.getField(dict, "useDefaultValue", true)) ));
		// Conversion needs both conditions: a null value stays null whatever the type, and any
		// other type keeps its raw value.
		if (( this._value != null ) && haxe.lang.Runtime.valEq(this._type, "dictionary")) {
			this._value = ((java.lang.Object) (com.apptimize.util.ABTUtilDictionary.dynamicToNativeDictionary(this._value)) );
		}
		
	}
	
	
	public  boolean useDefaultValue() {
		return this._useDefaultValue;
	}
	
	
	public  java.lang.Object getValue() {
		return this._value;
	}
	
	
	public  java.lang.String getType() {
		return this._type;
	}
	
	
	public  java.lang.String getNestedType() {
		return this._nestedType;
	}
	
	
	/**
	 * The double is boxed into _value; any other field name goes to the parent.
	 */
	@Override public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "_value":
				{
					this._value = value;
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
	 * _type and _nestedType are converted with Runtime.toString, and _useDefaultValue must be a
	 * Boolean or the cast throws.
	 */
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		if (field != null) {
			switch (field) {
				case "_value":
				{
					this._value = ((java.lang.Object) (value) );
					return value;
				}
				
				case "_type":
				{
					this._type = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				case "_nestedType":
				{
					this._nestedType = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				case "_useDefaultValue":
				{
					this._useDefaultValue = haxe.lang.Runtime.toBool(((java.lang.Boolean) (value) ));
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
	
	
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean fieldIsDynamic, boolean maybeCallField) {
		if (field != null) {
			switch (field) {
				case "useDefaultValue":
				{
					return new haxe.lang.Closure(this, "useDefaultValue");
				}
				
				case "_value":
				{
					return this._value;
				}
				
				case "fromJSON":
				{
					return new haxe.lang.Closure(this, "fromJSON");
				}
				
				case "getNestedType":
				{
					return new haxe.lang.Closure(this, "getNestedType");
				}
				
				case "getType":
				{
					return new haxe.lang.Closure(this, "getType");
				}
				
				case "_type":
				{
					return this._type;
				}
				
				case "_nestedType":
				{
					return this._nestedType;
				}
				
				case "_useDefaultValue":
				{
					return this._useDefaultValue;
				}
				
				case "getValue":
				{
					return new haxe.lang.Closure(this, "getValue");
				}
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_getField(field, throwErrors, fieldIsDynamic, maybeCallField);
	}
	
	
	@Override public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean fieldIsDynamic) {
		if (field != null) {
			switch (field) {
				case "_value":
				{
					return haxe.lang.Runtime.toDouble(this._value);
				}
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_getField_f(field, throwErrors, fieldIsDynamic);
	}
	
	
	/**
	 * The getters and useDefaultValue are called directly, fromJSON goes through
	 * Runtime.slowCallField, and null or unknown names fall through to the parent.
	 */
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs) {
		if (field != null) {
			switch (field) {
				case "useDefaultValue":
				{
					return this.useDefaultValue();
				}
				
				case "fromJSON":
				{
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				case "getNestedType":
				{
					return this.getNestedType();
				}
				
				case "getType":
				{
					return this.getType();
				}
				
				case "getValue":
				{
					return this.getValue();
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
	 * Lists the four data fields before the parent appends its own.
	 */
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		baseArr.push("_useDefaultValue");
		baseArr.push("_nestedType");
		baseArr.push("_type");
		baseArr.push("_value");
		super.__hx_getFields(baseArr);
	}
	
	
}
