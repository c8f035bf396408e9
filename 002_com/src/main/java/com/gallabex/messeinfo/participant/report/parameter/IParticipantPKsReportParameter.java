package com.gallabex.messeinfo.participant.report.parameter;

import com.gallabex.report.parameter.IReportParameter;

import java.util.List;

public interface IParticipantPKsReportParameter
        extends IReportParameter
{
    String DESCRIPTION_ID = "participantPKs";
    /**
     * Same value as DESCRIPTION_ID, but it is a separate constant. The implementation reads and
     * writes the XML through ELEMENT only.
     */
    String ELEMENT = "participantPKs";

    /**
     * @return the list of selected Participant PKs
     */
    List<Long> getParticipantPKs();

    /**
     * Setter for the Participant PKs.
     */
    void setParticipantPKs(List<Long> participantPKs);
}
