/*
 * Per-match callback for injectPropsInUrlTemplate: it looks up the captured name through the
 * environment's prefixed source and returns the URL-encoded value, or sets the shared flag and
 * returns a marker.
 */
package com.apptimize.filter;

@SuppressWarnings("all")
public class ABTFilterEnvironment_injectPropsInUrlTemplate_165__Fun extends haxe.lang.Function
{
    public    ABTFilterEnvironment_injectPropsInUrlTemplate_165__Fun(final boolean[] missingSome, final com.apptimize.filter.ABTFilterEnvironment environment)
    {
        super(1, 0);
        this.missingSome = missingSome;
        this._gthis = environment;
    }
    
    
    @Override public  java.lang.Object __hx_invoke1_o(double floatArg, java.lang.Object dynArg)
    {
        // The match object may come in either argument slot; when dynArg is undefined it is taken
        // from floatArg.
        haxe.root.EReg rx = ( (( dynArg == haxe.lang.Runtime.undefined )) ? (((haxe.root.EReg) (((java.lang.Object) (floatArg) )) )) : (((haxe.root.EReg) (dynArg) )) );
        java.lang.String key = rx.matched(1);
        java.lang.String value = this._gthis.valueForProperty(key, com.apptimize.filter.ABTFilterPropertySource.ABTFilterPropertySourcePrefixed);
        if (( value == null ))
        {
            this.missingSome[0] = true;
            // Callers never see this marker, since injectPropsInUrlTemplate returns null once the
            // flag is set.
            return ( "<MISSING:" + key + "}>" );
        }
        
        return haxe.root.StringTools.urlEncode(value);
    }
    
    
    public  boolean[] missingSome;
    public  com.apptimize.filter.ABTFilterEnvironment _gthis;
}
