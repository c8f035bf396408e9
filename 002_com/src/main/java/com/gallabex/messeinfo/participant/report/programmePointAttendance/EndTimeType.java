/*
 * Lists the ways the report's end time can be chosen, each with a label resolved from
 * ParticipantLabel when the enum initialises. LAST_LEAD is the default in
 * ProgrammePointAttendanceReportParameter, and USER_DEFINED requires an explicit end time there.
 */
package com.gallabex.messeinfo.participant.report.programmePointAttendance;

import com.gallabex.messeinfo.participant.ParticipantLabel;

public enum EndTimeType {
    //@formatter:off
    OFFICIAL_END_TIME(ParticipantLabel.EndTimeType_OFFICIAL_END_TIME.getString()),
    EXIT_TIME(ParticipantLabel.EndTimeType_EXIT_TIME.getString()),
    REAL_END_TIME(ParticipantLabel.EndTimeType_REAL_END_TIME.getString()), 
    LAST_LEAD(ParticipantLabel.EndTimeType_LAST_LEAD.getString()),
    USER_DEFINED(ParticipantLabel.EndTimeType_USER_DEFINED.getString());
    ;
	//@formatter:on

    private String label;

    EndTimeType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
