/*
 * Stores one event key as the root child element eventPK and reads it back as a Long. The
 * parameter counts as complete only when that read gives a non-null key.
 */
package com.gallabex.messeinfo.participant.report.parameter;

import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

public class EventReportParameter extends DefaultReportParameter
		implements IEventReportParameter
{
	private static final long serialVersionUID = 1L;

	public static final String EVENT_ELEMENT_NAME = "eventPK";

	public EventReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
	}

	@Override
	public Long getEventPK() {
		Long pk = getRootChildElementValueAsLong(EVENT_ELEMENT_NAME);
		return pk;
	}

	@Override
	public void setEventPK(Long eventPK) {
		setRootChildElementValue(EVENT_ELEMENT_NAME, eventPK);
	}

	@Override
	public boolean isComplete() {
		// Reuses getEventPK, so whatever that getter returns for an absent element decides
		// completeness.
		boolean complete = getEventPK() != null;
		return complete;
	}
}
