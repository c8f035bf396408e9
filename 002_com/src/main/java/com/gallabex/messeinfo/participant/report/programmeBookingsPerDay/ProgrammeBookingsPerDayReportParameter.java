/*
 * Collects the parameters for a programme bookings per day report: an event and the programme
 * points chosen within it. Both values are kept in the container through two delegates. Setting
 * the event resets the programme point list whenever the new event differs from the stored one, so
 * point PKs chosen for another event are not kept.
 */
package com.gallabex.messeinfo.participant.report.programmeBookingsPerDay;

import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IProgrammePointListReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.ProgrammePointListReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.List;

public class ProgrammeBookingsPerDayReportParameter extends DefaultReportParameter implements IEventReportParameter, IProgrammePointListReportParameter {

	private static final long serialVersionUID = 1L;

	public final static String DESCRIPTION_ID = "programmeBookingsPerDay";

	// DELEGATES
	protected EventReportParameter eventReportParameter = new EventReportParameter(this.getXMLContainer());
	/**
	 * Field initializers run after the super constructor returns, so getXMLContainer() is called
	 * only once the base class has been built from the request.
	 */
	protected ProgrammePointListReportParameter programmePointListReportParameter = new ProgrammePointListReportParameter(this.getXMLContainer());

	// CONSTRUCTORS
	public ProgrammeBookingsPerDayReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
	}

    // DELEGATED PROPERTIES
	@Override
	public Long getEventPK() {
		return eventReportParameter.getEventPK();
	}

	@Override
	public void setEventPK(Long eventPK) {
		// The old value is read before the write. For example, changing 5 to 5 keeps the point
		// list, while 5 to 7 or null to 7 clears it, and setting null always clears it.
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
		boolean complete = super.isComplete() 
		    && eventReportParameter.isComplete()
            && programmePointListReportParameter.isComplete();
		;
		
		return complete;
	}

}
