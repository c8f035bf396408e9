/*
 * Parameters for the programme point report: an event plus a list of programme point PKs, both
 * stored in one container through two delegates created in the constructor. setEventPK and
 * setProgrammePointPKs work on the same list delegate. Changing the event therefore clears the
 * chosen points, and the points must be set again after the event.
 */
package com.gallabex.messeinfo.participant.report.programmePoint;

import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IProgrammePointListReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.ProgrammePointListReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.List;

public class ProgrammePointReportParameter extends DefaultReportParameter implements IEventReportParameter, IProgrammePointListReportParameter {
	private static final long serialVersionUID = 1L;

	public static final String DESCRIPTION_ID = "programmePoint";

	//DELEGATES
	protected EventReportParameter eventReportParameter;
	protected ProgrammePointListReportParameter programmePointListReportParameter;

	// CONSTRUCTORS
	public ProgrammePointReportParameter(XMLContainer xmlContainer) {
		super(xmlContainer);
		
		eventReportParameter = new EventReportParameter(xmlContainer);
		programmePointListReportParameter = new ProgrammePointListReportParameter(xmlContainer);
    }

	// ABSTRACT METHOD IMPLEMENTATIONS, DELEGATED PROPERTIES
	@Override
	public Long getEventPK() {
		return eventReportParameter.getEventPK();
	}

	@Override
	public void setEventPK(Long eventPK) {
		// Captured before the write so the comparison sees the previous event; if it were read
		// after the write, the new PK would always equal itself and the list would never be
		// cleared.
		Long oldEventPK = eventReportParameter.getEventPK();
		eventReportParameter.setEventPK(eventPK);
		
		// if the event has changed, our programmePointPKs are no longer valid
        if (eventPK == null || !eventPK.equals(oldEventPK)) {
            this.setProgrammePointPKs(null);
        }
    } 
	
    @Override
    public List<Long> getProgrammePointPKs() {
        return programmePointListReportParameter.getProgrammePointPKs();
    }
    
    @Override
    public void setProgrammePointPKs(List<Long> programmePointPKs) {
        programmePointListReportParameter.setProgrammePointPKs(programmePointPKs);
    }

	@Override
	public boolean isComplete(){
		// Complete only when the base check passes, the event delegate accepts its value and the
		// point list passes its own check.
		boolean complete = super.isComplete()
		    && eventReportParameter.isComplete()
		    && programmePointListReportParameter.isComplete();

		return complete;
	}

}
