/*
 * Grouping level: none, by country, or by one of five regions.
 */
package com.gallabex.messeinfo.participant.report.countryStatistics;

public enum GroupingMode {
	NONE,
	COUNTRY,
	REGION_1,
	REGION_2,
	REGION_3,
	REGION_4,
	REGION_5,
}
