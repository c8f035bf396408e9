/*
 * String keys naming the fields of a grouped statistics record. Interface fields are implicitly
 * public static final, so these are constants.
 */
package com.gallabex.messeinfo.hotel.report.groupedRoomStat;

public interface RecordKeys {

	public static String EVENT = "event";
	public static String GROUP_LIST = "groupList";

	public static String GROUP_LABEL = "groupLabel";
	public static String GROUP_NAME = "groupName";
	public static String GROUP_COUNT = "groupCount";

	public static String TOTAL_COUNT = "totalCount";
	public static String PEAK_NIGHT = "peakNight";

	public static String START_DATE = "startDate";
	public static String END_DATE = "endDate";

}
