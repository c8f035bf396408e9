/*
 * Three choices for group managers: all, without them, or only them.
 */
package com.gallabex.messeinfo.participant.report.countryStatistics;

public enum GroupManagerMode {
	ALL,
	WITHOUT_GROUP_MANAGER,
	ONLY_GROUP_MANAGER
	;

}
