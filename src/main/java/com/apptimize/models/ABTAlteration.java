/*
 * Builds an alteration from JSON data and decides whether it applies to a user. alterationFromJSON
 * reads the "type" field and creates the class named by classForType. It runs initialize, then
 * fromJSON, then attaches the owning variant. selectAlterationsIntoArray runs the inherited filter
 * matching against an environment and appends the alteration to a caller-owned array when it
 * qualifies. The __hx_ methods let the haxe runtime read, write and call the fields and methods by
 * name, passing any other name to the superclass.
 */
package com.apptimize.models;

public class ABTAlteration extends com.apptimize.filter.ABTFilterableObject{
	public com.apptimize.models.ABTVariant _variant;
	public java.lang.String _key;
	public  ABTAlteration(haxe.lang.EmptyObject empty){
		super(haxe.lang.EmptyObject.EMPTY);
	}
	public  ABTAlteration(){
		super(haxe.lang.EmptyObject.EMPTY);
		com.apptimize.models.ABTAlteration.__hx_ctor_apptimize_models_ABTAlteration(this);
	}
	protected static void __hx_ctor_apptimize_models_ABTAlteration(com.apptimize.models.ABTAlteration alteration){
		com.apptimize.filter.ABTFilterableObject.__hx_ctor_apptimize_filter_ABTFilterableObject(alteration);
	}
	public static com.apptimize.models.ABTAlteration alterationFromJSON(java.lang.Object data, com.apptimize.models.ABTVariant variant){
		// The empty argument array selects the no-argument constructor, so the full constructor
		// chain runs before initialize.
		com.apptimize.models.ABTAlteration alteration = ((com.apptimize.models.ABTAlteration) (haxe.root.Type.createInstance(((java.lang.Class) (java.lang.Class<?>) com.apptimize.models.ABTAlteration.classForType(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(data, "type", true)))), new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{}))) );
		alteration.initialize();
		alteration.fromJSON(data);
		// The variant is attached only after fromJSON, so _variant is still null while any
		// fromJSON override runs.
		alteration._variant = variant;
		return alteration;
	}
	/**
	 * Only an exact "block" gives ABTBlockAlteration; any other value, such as "value", gives
	 * ABTValueAlteration.
	 */
	public static java.lang.Object classForType(java.lang.String type){
		if (haxe.lang.Runtime.valEq("block", type)){
			return com.apptimize.models.ABTBlockAlteration.class;
		}
		else {
			return com.apptimize.models.ABTValueAlteration.class;
		}
	}
	@Override public  void fromJSON(java.lang.Object data){
		super.fromJSON(data);
	}
	public  void selectAlterationsIntoArray(com.apptimize.filter.ABTFilterEnvironment environment, haxe.root.Array<com.apptimize.models.ABTAlteration> selectedAlterations, boolean forceIfNoValue){
		// The match result is a dynamic object whose "overriding" and "result" fields are read by
		// name below.
		java.lang.Object filterMatch = this.performFilterMatchingWithEnvironment(environment);
		// Selected only when the filter matched and it is overriding or no forcing was requested
		if (!(haxe.lang.Runtime.toBool(((java.lang.Boolean) (haxe.lang.Runtime.getField(filterMatch, "overriding", true)) )) || haxe.lang.Runtime.toBool((false == forceIfNoValue))) || ( (((com.apptimize.filter.ABTFilterResult) (haxe.lang.Runtime.getField(filterMatch, "result", true)) )) != (com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue) )){
			// Example: with forceIfNoValue true, a result of true and overriding false, the
			// alteration is skipped.
			return;
		}
		// This needs _variant to be set, because getVariantName is called on it to build the
		// verbose log message.
		com.apptimize.ABTLogger.v((((((("Selecting alteration \"" + this.getKey()) + "\" for variant \"") + this.getVariant().getVariantName()) + "\" for user ") + environment.getUserOrAnonID()) + "."), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.models.ABTAlteration", "src/apptimize/models/ABTAlteration.hx", "selectAlterationsIntoArray"}, new java.lang.String[]{"lineNumber"}, new double[]{50.0}));
		// Nothing checks for duplicates, so calling this twice with the same array adds the
		// alteration twice.
		selectedAlterations.push(this);
	}
	public  java.lang.String getKey(){
		return this._key;
	}
	public  com.apptimize.models.ABTVariant getVariant(){
		return this._variant;
	}
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties){
		if (field == null){
			return super.__hx_setField(field, value, handleProperties);
		}
		switch (field){
			case "_key":
			{
				// The value is converted with Runtime.toString, and the original value is returned
				// rather than the stored string.
				this._key = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			case "_variant":
			{
				// A value that is not an ABTVariant fails this cast with a ClassCastException.
				this._variant = ((com.apptimize.models.ABTVariant) (value) );
				return value;
			}
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
	}
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties){
		if (field == null){
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		switch (field){
			case "_key":
			{
				return this._key;
			}
			
			case "_variant":
			{
				return this._variant;
			}
			
			// Method names return closures bound to this instance, so a caller can invoke them
			// later.
			case "getKey":
			{
				return (new haxe.lang.Closure(this, "getKey"));
			}
			
			case "getVariant":
			{
				return (new haxe.lang.Closure(this, "getVariant"));
			}
			
			case "fromJSON":
			{
				return (new haxe.lang.Closure(this, "fromJSON"));
			}
			
			case "selectAlterationsIntoArray":
			{
				return (new haxe.lang.Closure(this, "selectAlterationsIntoArray"));
			}
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
	}
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs){
		if (field == null){
			return super.__hx_invokeField(field, dynargs);
		}
		switch (field){
			case "getKey":
			{
				return this.getKey();
			}
			
			case "getVariant":
			{
				return this.getVariant();
			}
			
			case "selectAlterationsIntoArray":
			{
				// Arguments are positional: environment, target array, then a Boolean flag. This
				// case returns null after the break.
				this.selectAlterationsIntoArray(((com.apptimize.filter.ABTFilterEnvironment) (dynargs[0]) ), ((haxe.root.Array<com.apptimize.models.ABTAlteration>) (dynargs[1]) ), haxe.lang.Runtime.toBool(((java.lang.Boolean) (dynargs[2]) )));
				break;
			}
			
			case "fromJSON":
			{
				// fromJSON goes through the runtime's general slow call path instead of a direct
				// call.
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			}
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		return null;
	}
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr){
		// Own field names are pushed before the superclass adds its own.
		baseArr.push("_key");
		baseArr.push("_variant");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
}
