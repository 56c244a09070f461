/*
 * An alteration created when the JSON "type" is "block". After the base fromJSON runs, it fills
 * the key and a method name from the same data. Its __hx_ overrides expose methodName to dynamic
 * access by name and defer every other name to ABTAlteration.
 */
package com.apptimize.models;

public class ABTBlockAlteration extends com.apptimize.models.ABTAlteration{
	public java.lang.String methodName;
	public  ABTBlockAlteration(haxe.lang.EmptyObject empty){
		super(haxe.lang.EmptyObject.EMPTY);
	}
	public  ABTBlockAlteration(){
		super(haxe.lang.EmptyObject.EMPTY);
		com.apptimize.models.ABTBlockAlteration.__hx_ctor_apptimize_models_ABTBlockAlteration(this);
	}
	protected static void __hx_ctor_apptimize_models_ABTBlockAlteration(com.apptimize.models.ABTBlockAlteration alteration){
		com.apptimize.models.ABTAlteration.__hx_ctor_apptimize_models_ABTAlteration(alteration);
	}
	@Override public  void fromJSON(java.lang.Object data){
		super.fromJSON(data);
		// The key is set here from the "key" field, because the shown base fromJSON only delegates
		// upward and never assigns _key.
		this._key = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(data, "key", true));
		// Both values pass through Runtime.toString, so they are stored as strings whatever JSON
		// type they arrive as.
		this.methodName = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(data, "methodName", true));
	}
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties){
		if (field == null){
			return super.__hx_setField(field, value, handleProperties);
		}
		switch (field){
			case "methodName":
			{
				this.methodName = haxe.lang.Runtime.toString(value);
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
			case "methodName":
			{
				return this.methodName;
			}
			
			// fromJSON is listed again so that a closure lookup resolves to this override.
			case "fromJSON":
			{
				return (new haxe.lang.Closure(this, "fromJSON"));
			}
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
	}
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr){
		// methodName is pushed first, ahead of the names the parent classes add.
		baseArr.push("methodName");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
}
