/*
 * Type tests on dynamic values. isString holds only for a value whose class name is String, and
 * isNullOrString also accepts null.
 */
package com.apptimize.util;

import haxe.lang.HxObject;

public class ABTTypes extends HxObject
{
	public ABTTypes()
	{
		__hx_ctor_apptimize_util_ABTTypes(this);
	}
	
	
	protected static void __hx_ctor_apptimize_util_ABTTypes(com.apptimize.util.ABTTypes types)
	{
	}
	
	
	/**
	 * A value that is not a class instance, or whose class has no name, gives false.
	 */
	public static boolean isString(java.lang.Object s)
	{
		final haxe.root.ValueType valueType = haxe.root.Type.typeof(s);
		switch (valueType.index)
		{
			// TClass
			case 6:
			{
				java.lang.Class c = ((java.lang.Class) (valueType.params[0]) );
				String className = haxe.root.Type.getClassName(c);
				if (className == null)
				{
					return false;
				}
				
				switch (className)
				{
					case "String":
					{
						return true;
					}
					
					
					default:
					{
						return false;
					}
					
				}
				
			}
			
			
			default:
			{
				return false;
			}
			
		}
		
	}
	
	
	public static boolean isNullOrString(java.lang.Object s)
	{
		if (s != null)
		{
			return com.apptimize.util.ABTTypes.isString(s);
		}
		else
		{
			return true;
		}
	}
	
	
	public ABTTypes(haxe.lang.EmptyObject empty)
	{
	}
	
	
}
