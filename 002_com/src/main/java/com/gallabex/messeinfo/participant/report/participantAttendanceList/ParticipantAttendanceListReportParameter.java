/*
 * Collects the settings of the participant attendance list report in one XML container, which it
 * shares with the two embedded parameter objects built in the constructor. Event and programme
 * point values are passed through to those objects. Begin date, end date and the invalid-leads
 * flag are read and written here as root child elements. isComplete combines the base check, the
 * event check and the presence of both dates.
 */
package com.gallabex.messeinfo.participant.report.participantAttendanceList;

import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IProgrammePointListReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.ProgrammePointListReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.Date;
import java.util.List;

/**
 * Report parameter of the participant attendance list report.
 */
public class ParticipantAttendanceListReportParameter extends DefaultReportParameter implements IEventReportParameter, IProgrammePointListReportParameter {
	private static final long serialVersionUID = 1L;

	/**
	 * Public ids with the same text as the element names below; the getters and setters here use
	 * only the private element constants.
	 */
	public static final String DESCRIPTION_ID_BEGIN_DATE = "beginDate";
	public static final String DESCRIPTION_ID_END_DATE = "endDate";
	public static final String DESCRIPTION_ID_INCLUDE_INVALID_LEADS = "includeInvalidLeads";

	private static final String ELEMENT_BEGIN_DATE = "beginDate";
	private static final String ELEMENT_END_DATE = "endDate";
	private static final String ELEMENT_INCLUDE_INVALID_LEADS = "includeInvalidLeads";

	/**
	 * Both delegates wrap the same container as this object, so their values land in the same XML.
	 */
	protected EventReportParameter eventReportParameter;
	protected ProgrammePointListReportParameter programmePointListReportParameter;

	public ParticipantAttendanceListReportParameter(XMLContainer xmlContainer) {
		super(xmlContainer);
		eventReportParameter = new EventReportParameter(xmlContainer);
		programmePointListReportParameter = new ProgrammePointListReportParameter(xmlContainer);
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
	public List<Long> getProgrammePointPKs() {
		return programmePointListReportParameter.getProgrammePointPKs();
	}

	@Override
	public void setProgrammePointPKs(List<Long> programmePointPKs) {
		programmePointListReportParameter.setProgrammePointPKs(programmePointPKs);
	}

	public Date getBeginDate() {
		Date beginDate = getRootChildElementValueAsDate(ELEMENT_BEGIN_DATE);
		return beginDate;
	}

	public void setBeginDate(Date startDate) {
		setRootChildElementValue(ELEMENT_BEGIN_DATE, startDate);
	}

	public Date getEndDate() {
		Date endDate = getRootChildElementValueAsDate(ELEMENT_END_DATE);
		return endDate;
	}

	public void setEndDate(Date endDate) {
		setRootChildElementValue(ELEMENT_END_DATE, endDate);
	}

	/**
	 * Turns a missing or false element into false, so callers get true only when the stored value
	 * is true; for example, an absent element yields false, not null.
	 */
	public Boolean isIncludeInvalidLeads() {
		Boolean value = getRootChildElementValueAsBoolean(ELEMENT_INCLUDE_INVALID_LEADS);
		if (value != null && value) {
			return true;
		}
		return false;
	}

	public void setIncludeInvalidLeads(Boolean withInvalid) {
		setRootChildElementValue(ELEMENT_INCLUDE_INVALID_LEADS, withInvalid);
	}

	@Override
	public boolean isComplete() {
		// Programme points and the invalid-leads flag are optional here, and a report with no
		// begin date or no end date is never complete.
		boolean complete = super.isComplete() && eventReportParameter.isComplete() && this.getBeginDate() != null && this.getEndDate() != null;
		return complete;
	}
}
