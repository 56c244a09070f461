/*
 * Evaluates a filter made of a list of child filters and joins the children's results according to
 * the filter's operator. fromJSON turns the "value" entry of the parsed object into child filters
 * and stores them in value. filterMatchesEnvironment and getUrlKeys both read value back as an
 * array of ABTFilter, so fromJSON must run before either of them. Matching asks every child about
 * the same environment, then folds, inverts or tests the results, and any case it cannot handle
 * gives unknown.
 */
package com.apptimize.filter;

import haxe.lang.EmptyObject;

public class ABTCompoundFilter extends ABTFilter {

    /**
     * Passes EmptyObject.EMPTY up and runs no setup; the argument itself is ignored.
     */
    public ABTCompoundFilter(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }


    /**
     * Builds the object through the empty path first, then runs the static setup chain so the
     * parent's setup happens once the object exists.
     */
    public ABTCompoundFilter() {
        super((haxe.lang.EmptyObject.EMPTY));
        com.apptimize.filter.ABTCompoundFilter.__hx_ctor_apptimize_filter_ABTCompoundFilter(this);
    }


    /**
     * There is no state of its own to set up, so this only calls the parent's setup.
     */
    protected static void __hx_ctor_apptimize_filter_ABTCompoundFilter(com.apptimize.filter.ABTCompoundFilter __hx_this) {
        com.apptimize.filter.ABTFilter.__hx_ctor_apptimize_filter_ABTFilter(__hx_this);
    }


    /**
     * The parent parse runs first, so the fields it sets, such as the operator, are in place
     * before value is replaced with the parsed children in their listed order.
     */
    @Override
    public void fromJSON(java.lang.Object o) {
        super.fromJSON(o);
        haxe.root.Array<com.apptimize.filter.ABTFilter> array = new haxe.root.Array<com.apptimize.filter.ABTFilter>();
        {
            haxe.root.Array<java.lang.Object> valueArray = ((haxe.root.Array<java.lang.Object>) haxe.lang.Runtime.getField(o, "value", true));
            {
                int _g = 0;
                while ((_g < valueArray.length)) {
                    java.lang.Object child = valueArray.__get(_g);
                    _g = (_g + 1);
                    // A child may itself be compound, so nested filters are parsed recursively
                    // through filterFromJSON.
                    array.push(com.apptimize.filter.ABTFilter.filterFromJSON(child));
                }

            }

        }

        this.value = array;
    }


    @Override
    public com.apptimize.filter.ABTFilterResult filterMatchesEnvironment(com.apptimize.filter.ABTFilterEnvironment environment) {
        haxe.root.Array<com.apptimize.filter.ABTFilter> children = ((haxe.root.Array<com.apptimize.filter.ABTFilter>) this.value);
        // With no children, no operator has anything to evaluate, so the result is unknown rather
        // than a vacuous true or false.
        if ((children.length < 1)) {
            com.apptimize.ABTLogger.w(("Compound filter \"" + haxe.root.Std.string(this) + "\" has an empty compound set. Filter match is unknown."), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.filter.ABTCompoundFilter", "src/apptimize/filter/ABTFilter.hx", "filterMatchesEnvironment"}, new java.lang.String[]{"lineNumber"}, new double[]{407.0}));
            return com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown;
        }
        if ((this.filterOperator == com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorCompoundAnd)) {
            // True is the starting value for and, so a lone child's result is combined with true.
            // Every child is evaluated, with no early exit.
            com.apptimize.filter.ABTFilterResult result = com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue;
            {
                int _g = 0;
                while ((_g < children.length)) {
                    com.apptimize.filter.ABTFilter child = children.__get(_g);
                    _g = (_g + 1);
                    result = com.apptimize.filter.ABTFilterUtils.ABTFilterAnd(result, child.filterMatchesEnvironment(environment));
                }

            }

            return result;
        }
        else if ((this.filterOperator == com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorCompoundOr)) {
            // False is the starting value for or, and again every child is evaluated.
            com.apptimize.filter.ABTFilterResult result = com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse;
            {
                int _g = 0;
                while ((_g < children.length)) {
                    com.apptimize.filter.ABTFilter child = children.__get(_g);
                    _g = (_g + 1);
                    result = com.apptimize.filter.ABTFilterUtils.ABTFilterOr(result, child.filterMatchesEnvironment(environment));
                }

            }

            return result;
        }
        else if (((this.filterOperator == com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorCompoundSingleNot) && (children.length == 1))) {
            com.apptimize.filter.ABTFilterResult result = children.__get(0).filterMatchesEnvironment(environment);
            // Only true and false are swapped, so an unknown child result is returned unchanged as
            // unknown.
            if ((result == com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse)) {
                result = com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue;
            }
            else if ((result == com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue)) {
                result = com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse;
            }

            return result;
        }
        else if (((this.filterOperator == com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorCompoundSingleIsNull) && (children.length == 1))) {
            // An unknown child result counts as null and gives true. A true or false child result
            // gives false.
            return ((children.__get(0).filterMatchesEnvironment(environment) == com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown) ? com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue : com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse);
        }
        else if (((this.filterOperator == com.apptimize.filter.ABTFilterOperator.ABTFilterOperatorCompoundSingleIsNotNull) && (children.length == 1))) {
            // This is the inverse of the null test: any known result, true or false, gives true.
            if ((children.__get(0).filterMatchesEnvironment(environment) != com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown)) {
                return com.apptimize.filter.ABTFilterResult.ABTFilterResultTrue;
            }

            return com.apptimize.filter.ABTFilterResult.ABTFilterResultFalse;
        }

        // Reached for an operator that no branch names, or for a single-child operator that has
        // more than one child.
        com.apptimize.ABTLogger.w((((("Filter \"" + haxe.root.Std.string(this)) + "") + "\" has an unsupported compound operator or children count. Filter match is unknown.") + ""), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"com.apptimize.filter.ABTCompoundFilter", "src/apptimize/filter/ABTFilter.hx", "filterMatchesEnvironment"}, new java.lang.String[]{"lineNumber"}, new double[]{463.0}));
        return com.apptimize.filter.ABTFilterResult.ABTFilterResultUnknown;
    }


    /**
     * Example: children reporting ["a"] and ["b","c"], with callServerURLKey "k", give
     * ["k","a","b","c"]. Keys are not de-duplicated, and with no key the flattened list is
     * returned alone.
     */
    @Override
    public haxe.root.Array<java.lang.String> getUrlKeys() {
        haxe.root.Array<com.apptimize.filter.ABTFilter> children = ((haxe.root.Array<com.apptimize.filter.ABTFilter>) this.value);
        haxe.root.Array<haxe.root.Array<java.lang.String>> foo = new haxe.root.Array<haxe.root.Array<java.lang.String>>();
        {
            int _g = 0;
            while ((_g < children.length)) {
                com.apptimize.filter.ABTFilter child = children.__get(_g);
                ++_g;
                // A child's getUrlKeys may recurse into its own children, so keys come from the
                // whole subtree.
                foo.push(child.getUrlKeys());
            }

        }

        // Flatten the children's key lists into one list
        haxe.root.Array<java.lang.String> bar = new haxe.root.Array<java.lang.String>(new java.lang.String[]{});
        {
            // Walks the outer and inner lists through the runtime's dynamic iterator, hasNext and
            // next calls, turning each key into a string.
            java.lang.Object fooIter = haxe.lang.Runtime.callField(foo, "iterator", (java.lang.Object[]) null);
            while (haxe.lang.Runtime.toBool((java.lang.Boolean) haxe.lang.Runtime.callField(fooIter, "hasNext", (java.lang.Object[]) null))) {
                java.lang.Object barIter = haxe.lang.Runtime.callField(haxe.lang.Runtime.callField(fooIter, "next", (java.lang.Object[]) null), "iterator", (java.lang.Object[]) null);
                while (haxe.lang.Runtime.toBool((java.lang.Boolean) haxe.lang.Runtime.callField(barIter, "hasNext", (java.lang.Object[]) null))) {
                    bar.push(haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(barIter, "next", (java.lang.Object[]) null)));
                }

            }

        }

        // Lambda.array returns a new array holding bar's elements in order.
        haxe.root.Array<java.lang.String> zip = haxe.root.Lambda.array(bar);
        if ((this.callServerURLKey == null)) {
            return zip;
        }
        else {
            // concat returns a new array with the key placed ahead of the children's keys.
            return new haxe.root.Array<java.lang.String>(new java.lang.String[]{this.callServerURLKey}).concat(zip);
        }

    }


    /**
     * Dynamic lookups by name get a Closure bound to this object for the three overridden methods,
     * so calls made through the runtime reach these overrides. Every other name goes to the
     * parent.
     */
    @Override
    public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        // The check keeps a null name out of the switch, since switching on a null String throws a
        // NullPointerException.
        if (field != null) {
            switch (field) {
                case "filterMatchesEnvironment":
                {
                    return new haxe.lang.Closure(this, "filterMatchesEnvironment");
                }
                
                
                case "fromJSON":
                {
                    return new haxe.lang.Closure(this, "fromJSON");
                }
                
                
                case "getUrlKeys":
                {
                    return new haxe.lang.Closure(this, "getUrlKeys");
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
