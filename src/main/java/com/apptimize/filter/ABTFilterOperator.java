/*
 * Declares the operator constants a filter can name, from equality and ordering comparisons
 * through regex, list and compound forms to null and recognition checks, plus Unknown and ValueOf;
 * no behaviour is attached here, and ordinals follow declaration order.
 */
package com.apptimize.filter;

@SuppressWarnings("all")
public enum ABTFilterOperator
{
    ABTFilterOperatorUnknown,
    ABTFilterOperatorEquals,
    ABTFilterOperatorNotEquals,
    ABTFilterOperatorRegex,
    ABTFilterOperatorNotRegex,
    ABTFilterOperatorGreaterThan,
    ABTFilterOperatorGreaterThanOrEqual,
    ABTFilterOperatorLessThan,
    ABTFilterOperatorLessThanOrEqual,
    ABTFilterOperatorInList,
    ABTFilterOperatorNotInList,
    ABTFilterOperatorIntersection,
    ABTFilterOperatorCompoundOr,
    ABTFilterOperatorCompoundAnd,
    ABTFilterOperatorCompoundSingleNot,
    ABTFilterOperatorCompoundSingleIsNull,
    ABTFilterOperatorCompoundSingleIsNotNull,
    ABTFilterOperatorPropertyIsNull,
    ABTFilterOperatorPropertyIsNotNull,
    ABTFilterOperatorPropertyIsRecognized,
    ABTFilterOperatorPropertyIsNotRecognized,
    ABTFilterOperatorOperatorIsRecognized,
    ABTFilterOperatorOperatorIsNotRecognized,
    ABTFilterOperatorValueOf;
    
    ABTFilterOperator()
    {
    }
    
}
