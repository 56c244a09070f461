/*
 * Value types for dynamic variables; Invalid marks unrecognized type strings.
 */
package com.apptimize;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public enum ABTApptimizeVariableType {
	Invalid,
	String,
	Double,
	Integer,
	Boolean,
	Array,
	Dictionary;
}
