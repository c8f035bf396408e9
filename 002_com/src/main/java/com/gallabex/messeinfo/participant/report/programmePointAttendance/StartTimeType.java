/*
 * Lists the ways the report's start time can be chosen, each labelled from ParticipantLabel at
 * enum initialisation. ProgrammePointAttendanceReportParameter falls back to FIRST_LEAD and, for
 * USER_DEFINED, needs a user-defined start time.
 */
package com.gallabex.messeinfo.participant.report.programmePointAttendance;

import com.gallabex.messeinfo.participant.ParticipantLabel;

public enum StartTimeType {
    //@formatter:off
    OFFICIAL_START_TIME(ParticipantLabel.StartTimeType_OFFICIAL_START_TIME.getString()),
    ENTRANCE_TIME(ParticipantLabel.StartTimeType_ENTRANCE_TIME.getString()),
    REAL_START_TIME(ParticipantLabel.StartTimeType_REAL_START_TIME.getString()), 
    FIRST_LEAD(ParticipantLabel.StartTimeType_FIRST_LEAD.getString()),
    USER_DEFINED(ParticipantLabel.StartTimeType_USER_DEFINED.getString());
    ;
	//@formatter:on

    private String label;

    StartTimeType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
