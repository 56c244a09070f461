/*
 * Three-valued outcome in which Unknown stands beside False and True.
 */
package com.apptimize.filter;

@SuppressWarnings("all")
public enum ABTFilterResult
{
    ABTFilterResultUnknown,
    ABTFilterResultFalse,
    ABTFilterResultTrue;
    
    ABTFilterResult()
    {
    }
    
}
