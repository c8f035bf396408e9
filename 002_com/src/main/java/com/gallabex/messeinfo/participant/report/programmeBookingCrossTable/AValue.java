/*
 * Lists the A value choices for the programme booking cross table, each with a display label read
 * from ParticipantLabel once, when the enum is first initialised.
 */
package com.gallabex.messeinfo.participant.report.programmeBookingCrossTable;

import com.gallabex.messeinfo.participant.ParticipantLabel;

public enum AValue {

    //@formatter:off
	PROGRAMME_POINT(          ParticipantLabel.ProgrammePoint.getString()),
	PROGRAMME_OFFERING(       ParticipantLabel.ProgrammeOffering.getString()),
    ;
	//@formatter:on

        private String label;

        AValue(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
}
