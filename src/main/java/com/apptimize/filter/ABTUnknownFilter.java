/*
 * A fallback filter that parses only the common base fields and never matches: each evaluation
 * logs an error and returns ABTFilterResultUnknown, whatever the environment holds.
 */
package com.apptimize.filter;

public class ABTUnknownFilter extends com.apptimize.filter.ABTFilter
{
    /**
     * Builds the object without running the constructor chain; the no-argument constructor runs
     * the static initializer instead.
     */
    public    ABTUnknownFilter(haxe.lang.EmptyObject empty)
    {
        super((haxe.lang.EmptyObject.EMPTY));
    }


    public    ABTUnknownFilter()
    {
        super((haxe.lang.EmptyObject.EMPTY));
        com.apptimize.filter.ABTUnknownFilter.__hx_ctor_apptimize_filter_ABTUnknownFilter(this);
    }


    protected static   void __hx_ctor_apptimize_filter_ABTUnknownFilter(com.apptimize.filter.ABTUnknownFilter __hx_this)
    {
        com.apptimize.filter.ABTFilter.__hx_ctor_apptimize_filter_ABTFilter(__hx_this);
    }


    /**
     * Only the fields that ABTFilter reads are parsed; no value of its own is stored.
     */
    @Override public   void fromJSON(java.lang.Object json)
    {
        super.fromJSON(json);
    }


    /**
     * The environment is ignored, so the result is always unknown and an error-level entry is
     * logged on every call.
     */
    @Override public   com.apptimize.filter.ABTFilterResult filterMatchesEnvironment(com.apptimize.filter.ABTFilterEnvironment environment)
    {
        com.apptimize.ABTLogger.e("Unknown filter requested. Filter match is unknown.", new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.filter.ABTUnknownFilter", "src/apptimize/filter/ABTFilter.hx", "filterMatchesEnvironment"}, new java.lang.String[]{"lineNumber"}, new double[]{600.0}));
        return com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown;
    }


    /**
     * Returns bound closures for the two overridden methods so dynamic calls reach these versions;
     * other names go to the base class.
     */
    @Override public   java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        if (field != null)
        {
            switch (field)
            {
                case "fromJSON":
                {
                    return new haxe.lang.Closure(this, "fromJSON");
                }


                case "filterMatchesEnvironment":
                {
                    return new haxe.lang.Closure(this, "filterMatchesEnvironment");
                }


                default:
                {
                    break;
                }

            }
        }

        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }


}
