/*
 * Copies entries between dynamic objects, Java maps and StringMaps into new containers.
 * nativeObjectToStringMap picks one of the converters from the value's runtime type, and
 * filterNullValues drops entries whose value is null.
 */
package com.apptimize.util;

import haxe.ds.StringMap;
import haxe.ds._StringMap.StringMapKeyIterator;
import haxe.lang.HxObject;
import haxe.root.Array;

public class ABTUtilDictionary extends HxObject
{
	public ABTUtilDictionary()
	{
		__hx_ctor_apptimize_util_ABTUtilDictionary(this);
	}
	
	
	protected static void __hx_ctor_apptimize_util_ABTUtilDictionary(com.apptimize.util.ABTUtilDictionary dictionary)
	{
	}
	
	
	/**
	 * Copies each reflected field into a HashMap keyed by the field name; a null input gives an
	 * empty map.
	 */
	public static java.lang.Object dynamicToNativeDictionary(java.lang.Object dynamicDict)
	{
		java.util.HashMap<java.lang.Object, java.lang.Object> nativeDict = new java.util.HashMap<java.lang.Object, java.lang.Object>();
		java.lang.Object source = dynamicDict;
		if (source != null)
		{
			Array fields = haxe.root.Reflect.fields(source);
			int i = 0;
			int len = fields.length;
			while (i < len)
			{
				String field = (String) fields.__get(i++);
				nativeDict.put(field.toString(), haxe.root.Reflect.field(source, field));
			}
			
		}
		
		
		return nativeDict;
	}
	
	
	/**
	 * Anonymous objects go through reflection, and Java Maps and StringMaps are copied entry by
	 * entry. Any other value gives an empty map.
	 */
	public static StringMap nativeObjectToStringMap(java.lang.Object obj)
	{
		final haxe.root.ValueType valueType = haxe.root.Type.typeof(obj);
		switch (valueType.index)
		{
			// TObject
			case 4:
			{
				return com.apptimize.util.ABTUtilDictionary.dynamicObjectToStringMap(obj);
			}
			
			
			default:
			{
				// Map is tested before StringMap, so a value that is both is read as a Java Map.
				if (obj instanceof java.util.Map)
				{
					return com.apptimize.util.ABTUtilDictionary.nativeDictionaryToStringMap(obj);
				}
				else if (obj instanceof StringMap)
				{
					return com.apptimize.util.ABTUtilDictionary.dynamicMapToStringMap(obj);
				}
				else
				{
					return new StringMap<java.lang.Object>();
				}
			}
			
		}
		
	}
	
	
	/**
	 * Each key is cast to String, so a non-String key throws ClassCastException. A null map gives
	 * an empty result.
	 */
	public static StringMap nativeDictionaryToStringMap(java.lang.Object obj)
	{
		java.util.Map<java.lang.Object, java.lang.Object> map = ((java.util.Map<java.lang.Object, java.lang.Object>) (obj) );
		StringMap<java.lang.Object> stringMap = new StringMap<java.lang.Object>();
		if (map != null)
		{
			java.util.Iterator<java.lang.Object> iterator = map.keySet().iterator();
			while (iterator.hasNext())
			{
				String key = (String) iterator.next();
				stringMap.set(key, map.get(key));
			}
			
		}
		
		
		return stringMap;
	}
	
	
	/**
	 * Reads fields through Reflect.getProperty, which uses a property getter where one exists.
	 */
	public static StringMap dynamicObjectToStringMap(java.lang.Object obj)
	{
		StringMap<java.lang.Object> stringMap = new StringMap<java.lang.Object>();
		Array fields = haxe.root.Reflect.fields(obj);
		int i = 0;
		int len = fields.length;
		while (i < len)
		{
			String field = (String) fields.__get(i++);
			stringMap.set(field, haxe.root.Reflect.getProperty(obj, field));
		}
		
		return stringMap;
	}
	
	
	/**
	 * Copies every key and value into a new StringMap, walking keys with dynamic hasNext and next
	 * calls.
	 */
	public static StringMap dynamicMapToStringMap(java.lang.Object dynamicMap)
	{
		StringMap<java.lang.Object> stringMap = new StringMap<java.lang.Object>();
		StringMap<java.lang.Object> map = ((StringMap<java.lang.Object>) (dynamicMap) );
		StringMapKeyIterator<Object> iterator = new StringMapKeyIterator<java.lang.Object>(map);
		while (haxe.lang.Runtime.toBool((java.lang.Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", (java.lang.Object[]) null)))
		{
			String key = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(iterator, "next", (java.lang.Object[]) null));
			java.lang.Object value = map.get(key);
			stringMap.set(key, value);
		}
		
		return stringMap;
	}
	
	
	/**
	 * Builds a new map and leaves the input unchanged; for example, {a: 1, b: null} gives {a: 1}.
	 */
	public static StringMap<java.lang.Object> filterNullValues(StringMap<java.lang.Object> map)
	{
		StringMap<java.lang.Object> filteredMap = new StringMap<java.lang.Object>();
		StringMapKeyIterator<Object> iterator = new StringMapKeyIterator<java.lang.Object>(map);
		while (haxe.lang.Runtime.toBool((java.lang.Boolean) haxe.lang.Runtime.callField(iterator, "hasNext", (java.lang.Object[]) null)))
		{
			String key = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(iterator, "next", (java.lang.Object[]) null));
			java.lang.Object value = map.get(key);
			if (value != null)
			{
				filteredMap.set(key, value);
			}
			
		}
		
		return filteredMap;
	}
	
	
	public ABTUtilDictionary(haxe.lang.EmptyObject empty)
	{
	}
	
	
}
