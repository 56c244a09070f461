/*
 * Holds the result of an HTTP call: status code, text, raw bytes and ETag, with isSuccess treating
 * only 200 and 304 as success. The dynamic field methods let untyped code read and write these
 * fields by name, and responseCode also has a numeric fast path that goes through doubles.
 */
package com.apptimize.http;

public class ABTHttpResponse extends haxe.lang.HxObject
{
	public    ABTHttpResponse(haxe.lang.EmptyObject empty) 
	{
	}
	
	
	public    ABTHttpResponse() 
	{
		com.apptimize.http.ABTHttpResponse.__hx_ctor_apptimize_http_ABTHttpResponse(this);
	}
	
	
	protected static   void __hx_ctor_apptimize_http_ABTHttpResponse(com.apptimize.http.ABTHttpResponse __hx_this)
	{
		// Starts at -1 so a response that never gets a real status code reports failure from
		// isSuccess; text starts empty, while bytes and etag stay null.
		__hx_this.responseCode = -1;
		__hx_this.text = "";
		__hx_this.bytes = null;
	}
	
	
	/**
	 * Only 200 and 304 count as success, so for example 204 or the initial -1 return false.
	 */
	public   boolean isSuccess()
	{
		int code = this.responseCode;
		switch (code)
		{
			case 200:
			{
				return true;
			}
			
			
			case 304:
			{
				return true;
			}
			
			
			default:
			{
				return false;
			}
			
		}
		
	}
	
	
	public  java.lang.String etag;
	
	public  int responseCode;
	
	public  java.lang.String text;
	
	public  byte[] bytes;
	
	/**
	 * Numeric setter used for responseCode; the double is truncated to an int, so 200.7 would be
	 * stored as 200.
	 */
	@Override public   double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "responseCode":
				{
					this.responseCode = ((int) (value) );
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
	 * Untyped setter: each known field is converted to its declared type and the value passed in
	 * is returned; unknown names go to the base class.
	 */
	@Override public   java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "etag":
				{
					this.etag = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "responseCode":
				{
					this.responseCode = haxe.lang.Runtime.toInt(value);
					return value;
				}
				
				
				case "text":
				{
					this.text = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "bytes":
				{
					this.bytes = ((byte[]) (value) );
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
	
	
	@Override public   java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "etag":
				{
					return this.etag;
				}
				
				
				case "responseCode":
				{
					return this.responseCode;
				}
				
				
				case "text":
				{
					return this.text;
				}
				
				
				case "bytes":
				{
					return this.bytes;
				}
				
				
				case "isSuccess":
				{
					return new haxe.lang.Closure(this, "isSuccess");
				}
				
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * Lets numeric dynamic reads of responseCode return it as a double without boxing.
	 */
	@Override public   double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		if (field != null)
		{
			switch (field)
			{
				case "responseCode":
				{
					return ((double) (this.responseCode) );
				}
				
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	@Override public   java.lang.Object __hx_invokeField(java.lang.String field, java.lang.Object[] dynargs)
	{
		if (field != null)
		{
			switch (field)
			{
				case "isSuccess":
				{
					return this.isSuccess();
				}
				
				
				default:
				{
					break;
				}
				
			}
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	@Override public   void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("etag");
		baseArr.push("responseCode");
		baseArr.push("text");
		baseArr.push("bytes");
		super.__hx_getFields(baseArr);
	}
	
	
}
