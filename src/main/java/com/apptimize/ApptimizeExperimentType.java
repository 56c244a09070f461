/*
 * Enumerates experiment kinds, one of which is Unknown.
 */
package com.apptimize;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public enum ApptimizeExperimentType {
	CodeBlock,
	FeatureFlag,
	DynamicVariables,
	Visual,
	Unknown,
	FeatureVariables;
}
