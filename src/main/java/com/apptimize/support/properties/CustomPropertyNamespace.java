/*
 * Four namespace constants with no fields or methods of their own.
 */
package com.apptimize.support.properties;

public enum CustomPropertyNamespace
{
	UserAttribute,
	ApptimizeLocal,
	ApptimizeInternal,
	Mixpanel
	;
	
	
}


/*
com.apptimize.support.properties.CustomPropertyNamespace
*/
