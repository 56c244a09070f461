package com.apptimize.util;

import haxe.lang.HxObject;
import haxe.root.Array;

import java.util.ArrayList;

public class ABTUtilArray extends HxObject
{
	public ABTUtilArray()
	{
		__hx_ctor_apptimize_util_ABTUtilArray(this);
	}
	
	
	protected static void __hx_ctor_apptimize_util_ABTUtilArray(com.apptimize.util.ABTUtilArray utilArray)
	{
	}
	
	
	/**
	 * Every listed type gets an ArrayList of the elements in order; Int and Double elements are
	 * converted to that type, others are kept as they are. Any other type leaves nativeList null,
	 * so an empty list returns null.
	 */
	public static java.lang.Object toNativeArray(Array list, ArrayType type)
	{
		java.lang.Object nativeList = null;
		switch (type)
		{
			case Int:
			case Bool:
			case Double:
			case String:
			case VariantInfo:
			{
				nativeList = new ArrayList<java.lang.Object>();
				break;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		int i = 0;
		int len = list.length;
		while (i < len)
		{
			java.lang.Object v = list.__get(i++);
			if (type == ArrayType.Double)
			{
				v = haxe.lang.Runtime.toDouble(v);
			}
			else if (type == ArrayType.Int)
			{
				v = haxe.lang.Runtime.toInt(v);
			}
			
			haxe.lang.Runtime.callField(nativeList, "add", new java.lang.Object[]{v});
		}
		
		return nativeList;
	}
	
	
	public ABTUtilArray(haxe.lang.EmptyObject empty)
	{
	}
	
	
}
