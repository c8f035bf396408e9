package com.gallabex.messeinfo.participant.report.countryStatistics;

/**
 * ALL applies no registration condition. Each other constant adds the registration or payment
 * condition given in its comment.
 */
public enum ParticipantMode {
	ALL,
	/**
	 * at least one registration
	 */
	AT_LEAST_ONE_REGISTRATION,
	/**
	 * at least one paid registration
	 */
	AT_LEAST_ONE_PAID_REGISTRATION,
	/**
	 * at least one registration - all registrations paid
	 */
	AT_LEAST_ONE_REGISTRATION_ALL_REGISTRATION_PAID,
	/**
	 * at least one registration - all bookings paid
	 */
	AT_LEAST_ONE_REGISTRATION_ALL_BOOKINGS_PAID,
	;

}
