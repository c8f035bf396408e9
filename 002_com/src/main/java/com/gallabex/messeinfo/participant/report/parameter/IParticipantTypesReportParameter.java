/*
 * Contract for a report parameter carrying a list of participant type keys, identified by the
 * description id participantTypes.
 */
package com.gallabex.messeinfo.participant.report.parameter;

import com.gallabex.report.parameter.IReportParameter;

import java.util.List;

public interface IParticipantTypesReportParameter extends IReportParameter {
    String DESCRIPTION_ID = "participantTypes";

    List<Long> getParticipantTypePKs();

    void setParticipantTypePKs(List<Long> participantTypePKs);
}
