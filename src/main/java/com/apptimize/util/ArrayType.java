package com.apptimize.util;

/**
 * The element type that ABTUtilArray.toNativeArray converts each element of a list to.
 */
public enum ArrayType
{
	Int, Bool, Double, String, VariantInfo
}
