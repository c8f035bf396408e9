/*
 * Lists the B value choices for the programme booking cross table, each paired with a display
 * label taken from Participant, Person or ParticipantLabel when the enum is initialised.
 */
package com.gallabex.messeinfo.participant.report.programmeBookingCrossTable;

import com.gallabex.messeinfo.contact.Person;
import com.gallabex.messeinfo.participant.Participant;
import com.gallabex.messeinfo.participant.ParticipantLabel;

public enum BValue {
    //@formatter:off
    PARTICIPANT_TYPE(          Participant.PARTICIPANT_TYPE.getString()),
    CUSTOMER_NO(               Person.CUSTOMER_NO.getString()),
    NATIONALITY(               Person.NATIONALITY.getString()),
    MAIN_COUNTRY(              ParticipantLabel.MainCountry.getString()),
    INVOICE_COUNTRY(           ParticipantLabel.InvoiceCountry.getString()),
    ;
	//@formatter:on

    private String label;

    /**
     * ProgrammeBookingCrossTableReportParameter stores the constant name, not this label, so
     * renaming a constant changes what is written.
     */
    BValue(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
