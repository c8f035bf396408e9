/*
 * Report parameter for bookings reports whose values live in an XML request. The event key is
 * handled by an EventReportParameter built over the container the superclass holds. Completeness
 * requires both the base checks and the event part.
 */
package com.gallabex.messeinfo.participant.report.bookings;

import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

public class BookingsReportParameter extends DefaultReportParameter implements 
	IEventReportParameter {

	private static final long serialVersionUID = 1L;

	protected EventReportParameter eventReportParameter;


	public BookingsReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);

		// Built from getXMLContainer() after super() so the delegate reads and writes the same XML
		// that the superclass stores.
		this.eventReportParameter = new EventReportParameter(getXMLContainer());
	}


	// -----------------------------------------------------------------------------
	// --- Parameters                                                            ---
	// -----------------------------------------------------------------------------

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
		boolean complete = super.isComplete() &&
			eventReportParameter.isComplete();

		return complete;
	}

}
