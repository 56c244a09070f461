/*
 * Filter kinds: Simple, List, Set, Compound, Propertyless and Named, plus Unknown.
 */
package com.apptimize.filter;

@SuppressWarnings("all")
public enum ABTFilterType
{
    ABTFilterTypeUnknown,
    ABTFilterTypeSimple,
    ABTFilterTypeList,
    ABTFilterTypeSet,
    ABTFilterTypeCompound,
    ABTFilterTypePropertyless,
    ABTFilterTypeNamed;
    
    ABTFilterType()
    {
    }
    
}
