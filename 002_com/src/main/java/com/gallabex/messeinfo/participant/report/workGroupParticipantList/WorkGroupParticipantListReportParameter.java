/*
 * Search parameters for a work-group participant list report: an event primary key plus a list of
 * work-group primary keys. Both values live in helper parameter objects that read from and write
 * to the request's XML container. The getters and setters only forward to those helpers, and the
 * report counts as complete only when the base parameter and both helpers report complete.
 */
package com.gallabex.messeinfo.participant.report.workGroupParticipantList;

import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IWorkGroupListReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.WorkGroupListReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.List;

public class WorkGroupParticipantListReportParameter extends DefaultReportParameter implements
IEventReportParameter, IWorkGroupListReportParameter {

    private static final long serialVersionUID = 1L;

    /**
     * The attributes of this class
     */
    protected EventReportParameter eventReportParameter = new EventReportParameter(getXMLContainer());
    /**
     * Both helpers are built in field initializers, which Java runs right after super(xmlRequest)
     * returns, so getXMLContainer() is called only once the superclass constructor has finished.
     */
    protected WorkGroupListReportParameter workGroupListReportParameter = new WorkGroupListReportParameter(getXMLContainer());

    public WorkGroupParticipantListReportParameter(XMLContainer xmlRequest) {
        super(xmlRequest);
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
    public List<Long> getWorkGroupPKs() {
        return workGroupListReportParameter.getWorkGroupPKs();
    }

    @Override
    public void setWorkGroupPKs(List<Long> workGroupPKs) {
        workGroupListReportParameter.setWorkGroupPKs(workGroupPKs);
    }

    @Override
    public boolean isComplete() {
        // Short-circuit and: the first part that is incomplete ends the check without asking the
        // rest.
        boolean complete = super.isComplete()
                && eventReportParameter.isComplete()
                && workGroupListReportParameter.isComplete();
        return complete;
    }
}
