/*
 * Search parameter for a work-group statistics report that needs only an event primary key. It
 * forwards that key to an EventReportParameter built on the same XML container, and it is complete
 * only when both the base parameter and that helper are complete.
 */
package com.gallabex.messeinfo.participant.report.workGroupStatistics;

import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

public class WorkGroupStatisticsReportParameter extends DefaultReportParameter implements IEventReportParameter {

    private static final long serialVersionUID = 1L;

    /**
     * The parameter class which wraps the eventPK
     */
    protected EventReportParameter eventReportParameter;

    /**
     * Initialize the parameter from the XML-Document
     */
    public WorkGroupStatisticsReportParameter(XMLContainer xmlContainer) {
        super(xmlContainer);
        // Created after super(xmlContainer), so the helper reads the same request container that
        // the base class was given.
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

    @Override
    public boolean isComplete() {
        boolean complete = super.isComplete()
                && eventReportParameter.isComplete();
        return complete;
    }

}
