/*
 * Holds the settings of the participant change report in a shared XML container. The event key is
 * handed to an embedded event parameter built on the same container, and the reference time is
 * stored as a root child element. The parameters count as complete only when the base check, the
 * event check and a present reference time all pass.
 */
package com.gallabex.messeinfo.participant.report.participantChange;

import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.Date;

/**
 * Report parameter of the participant change report.
 */
public class ParticipantChangeReportParameter extends DefaultReportParameter implements IEventReportParameter {
	private static final long serialVersionUID = 1L;

	private static final String REFERENCE_TIME_ELEMENT = "referenceTime";

    public static final String DESCRIPTION_REFERENCE_TIME = "referenceTime";

    protected EventReportParameter eventReportParameter;

    public ParticipantChangeReportParameter(XMLContainer xmlContainer) {
    	super(xmlContainer);
    	eventReportParameter = new EventReportParameter(xmlContainer);
    }

    @Override
    public Long getEventPK() {
        return eventReportParameter.getEventPK();
    }

    @Override
    public void setEventPK(Long eventPK) {
        eventReportParameter.setEventPK(eventPK);
    }

    public Date getReferenceTime() {
        Date referenceTime = getRootChildElementValueAsDate(REFERENCE_TIME_ELEMENT);
        return referenceTime;
    }

    public void setReferenceTime(Date referenceTime) {
        setRootChildElementValue(REFERENCE_TIME_ELEMENT, referenceTime);
    }

    @Override
    public boolean isComplete() {
    	// A null reference time, including one that was never set, leaves the report incomplete.
    	boolean complete = super.isComplete() && eventReportParameter.isComplete() && this.getReferenceTime() != null;
    	return complete;
    }
}
