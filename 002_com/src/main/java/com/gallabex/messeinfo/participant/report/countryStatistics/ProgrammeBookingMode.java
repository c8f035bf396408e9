/*
 * Two modes for programme bookings: registrations or paid registrations only.
 */
package com.gallabex.messeinfo.participant.report.countryStatistics;

public enum ProgrammeBookingMode {
	REGISTRATIONS,
	PAID_REGISTRATIONS
	;

}
