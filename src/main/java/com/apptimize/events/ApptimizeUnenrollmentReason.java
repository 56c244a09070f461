package com.apptimize.events;

/**
 * Apptimize Unenrollment Reason Enumeration
 *
 * Describes the reason the user has been unenrolled. This value is passed to the callback 
 * in onUnenrolledInExperiment.
 */
public enum ApptimizeUnenrollmentReason  {
	
	/**
	 * The user has been unenrolled from the experiment because the experiment has been stopped
	 */
	ExperimentStopped,
	/**
	 * The user has been unenrolled from the experiment because a winner has been selected
	 */
	ExperimentWinnerSelected,
	/**
	 * The user has been unenrolled from the experiment because the variant has been changed
	 */
	VariantChanged,
	/**
	 * The user has been unenrolled from the experiment because their userID has changed
	 */
	UserIdChanged,
	/**
	 * The user has been unenrolled from the experiment for any other reason
	 */
	Other,
	/**
	 * Unenrollment reason unknown.
	 */
	Unknown;
	
}
