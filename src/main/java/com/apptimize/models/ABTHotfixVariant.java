/*
 * A variant that also carries a hotfix name. Its data object goes to the ABTVariant constructor.
 * The fromJSON override reads "hotfixName" after the parent has processed the same data. Its __hx_
 * overrides add hotfixName to dynamic get, set and field listing, and defer other names to
 * ABTVariant.
 */
package com.apptimize.models;

public class ABTHotfixVariant extends com.apptimize.models.ABTVariant{
	public java.lang.String hotfixName;
	public  ABTHotfixVariant(haxe.lang.EmptyObject empty){
		super(haxe.lang.EmptyObject.EMPTY);
	}
	/**
	 * The data is passed straight to the parent constructor routine and is not read here.
	 */
	public  ABTHotfixVariant(java.lang.Object data){
		super(haxe.lang.EmptyObject.EMPTY);
		com.apptimize.models.ABTHotfixVariant.__hx_ctor_apptimize_models_ABTHotfixVariant(this, data);
	}
	protected static void __hx_ctor_apptimize_models_ABTHotfixVariant(com.apptimize.models.ABTHotfixVariant variant, java.lang.Object data){
		com.apptimize.models.ABTVariant.__hx_ctor_apptimize_models_ABTVariant(variant, data);
	}
	@Override public  void fromJSON(java.lang.Object data){
		super.fromJSON(data);
		// super.fromJSON runs first, so the parent's fields are filled before the hotfix name is
		// read from the same object.
		this.hotfixName = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(data, "hotfixName", true));
	}
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties){
		if (field == null){
			return super.__hx_setField(field, value, handleProperties);
		}
		switch (field){
			case "hotfixName":
			{
				// Runtime.toString converts the value before it is stored, and the caller gets
				// back the original unconverted value.
				this.hotfixName = haxe.lang.Runtime.toString(value);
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
			case "hotfixName":
			{
				return this.hotfixName;
			}
			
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
		// hotfixName is listed before the parent's fields are added.
		baseArr.push("hotfixName");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
}
