/*
 * Chooses which store ABTFilterEnvironment.valueForProperty reads: application properties, user
 * attributes, or custom then internal properties.
 */
package com.apptimize.filter;

@SuppressWarnings("all")
public enum ABTFilterPropertySource
{
    ABTFilterPropertySourceDevice,
    ABTFilterPropertySourceUser,
    ABTFilterPropertySourcePrefixed;
    
    private ABTFilterPropertySource()
    {
    }
    
}
