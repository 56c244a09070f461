/*
 * Holds an integer start and end read from a two-element JSON array. It also supports reading,
 * writing and calling its members by name.
 */
package com.apptimize.models;

import haxe.lang.HxObject;

public class ABTRange extends HxObject
{
	/**
	 * Skips fromJSON, so start and end keep the int default of 0.
	 */
	public    ABTRange(haxe.lang.EmptyObject empty){
	}
	
	
	public    ABTRange(haxe.root.Array<java.lang.Object> json){
		com.apptimize.models.ABTRange.__hx_ctor_apptimize_models_ABTRange(this, json);
	}
	
	
	protected static  void __hx_ctor_apptimize_models_ABTRange(com.apptimize.models.ABTRange range, haxe.root.Array<java.lang.Object> json)
	{
		range.fromJSON(json);
	}
	
	
	// The JSON form is a two-element array: [start, end]
	public  void fromJSON(haxe.root.Array<java.lang.Object> json)
	{
		// Converts each element with toInt and ignores any elements after index 1. The values are
		// not checked, so start may be greater than end.
		this.start = haxe.lang.Runtime.toInt(json.__get(0));
		this.end = haxe.lang.Runtime.toInt(json.__get(1));
	}
	
	
	/**
	 * The double is narrowed with a cast, which truncates toward zero, so 3.9 becomes 3 and -3.9
	 * becomes -3.
	 */
	@Override
	public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		if (( field != null )) 
		{
			switch (field)
			{
				case "end":
				{
					this.end = ((int) (value) );
					return value;
				}
				
				
				case "start":
				{
					this.start = ((int) (value) );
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
	 * Generic writes go through toInt instead of a plain cast, and unknown names go to the
	 * superclass.
	 */
	@Override
	public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		if (( field != null )) 
		{
			switch (field)
			{
				case "end":
				{
					this.end = haxe.lang.Runtime.toInt(value);
					return value;
				}
				
				
				case "start":
				{
					this.start = haxe.lang.Runtime.toInt(value);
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
	
	
	/**
	 * fromJSON comes back as a closure bound to this instance, while end and start come back as
	 * their current int values.
	 */
	@Override
	public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (( field != null )) 
		{
			switch (field)
			{
				case "fromJSON":
				{
					return new haxe.lang.Closure(this, "fromJSON");
				}
				
				
				case "end":
				{
					return this.end;
				}
				
				
				case "start":
				{
					return this.start;
				}
				
				
				default:
				{
					break;
				}
				
			}
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override
	public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		if (( field != null )) 
		{
			switch (field)
			{
				case "end":
				{
					return ((double) (this.end) );
				}
				
				
				case "start":
				{
					return ((double) (this.start) );
				}
				
				
				default:
				{
					break;
				}
				
			}
			
		}
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	/**
	 * Only fromJSON can be invoked by name. Its single argument is cast to an array, and the call
	 * returns null.
	 */
	@Override
	public  java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs)
	{
		if (( field != null )) 
		{
			switch (field)
			{
				case "fromJSON":
				{
					this.fromJSON(((haxe.root.Array<java.lang.Object>) (((haxe.root.Array) (dynargs[0]) )) ));
					return null;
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
	 * Lists both field names before the superclass adds its own, so this list must match the
	 * fields declared below.
	 */
	@Override
	public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("end");
		baseArr.push("start");
		super.__hx_getFields(baseArr);
	}
	
	
	public  int end;
	public  int start;
}
