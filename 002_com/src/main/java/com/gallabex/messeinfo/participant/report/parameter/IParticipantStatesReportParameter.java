/*
 * Contract for a report parameter carrying a list of participant state keys, identified by the
 * description id participantStates.
 */
package com.gallabex.messeinfo.participant.report.parameter;

import com.gallabex.report.parameter.IReportParameter;

import java.util.List;

public interface IParticipantStatesReportParameter
extends IReportParameter
{
    String DESCRIPTION_ID = "participantStates";

    List<Long> getParticipantStatePKs();

    void setParticipantStatePKs(List<Long> participantStatePKs);
}
