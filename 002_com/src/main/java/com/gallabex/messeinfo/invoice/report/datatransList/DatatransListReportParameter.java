/*
 * Holds the parameters of a Datatrans list report inside the XML request container: a begin time,
 * an end time and an only-problems flag. The event key is delegated to an EventReportParameter
 * built over the container, and the report counts as complete only when both the base parameters
 * and the event part are complete.
 */
package com.gallabex.messeinfo.invoice.report.datatransList;

import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.Date;

public class DatatransListReportParameter extends DefaultReportParameter implements IEventReportParameter {

	private static final long serialVersionUID = 1L;

	public static final String DESCRIPTION_ID_BEGIN_TIME = "beginTime";
	public static final String DESCRIPTION_ID_END_TIME = "endTime";
	public static final String DESCRIPTION_ID_ONLY_PROBLEMS = "onlyProblems";

	/**
	 * The XML element names reuse the description ids, so both stay equal.
	 */
	public static final String ATTRIBUTE_BEGIN_TIME = DESCRIPTION_ID_BEGIN_TIME;
	public static final String ATTRIBUTE_END_TIME = DESCRIPTION_ID_END_TIME;
	public static final String ATTRIBUTE_ONLY_PROBLEMS = DESCRIPTION_ID_ONLY_PROBLEMS;

	/**
	 * Field initialisers run after super(xmlRequest) returns, so the delegate sees the container
	 * the superclass has already set.
	 */
	protected EventReportParameter eventReportParameter = new EventReportParameter(getXMLContainer());

	public DatatransListReportParameter( XMLContainer xmlRequest ) {
		super( xmlRequest );
	}

	@Override
	public Long getEventPK() {
		return eventReportParameter.getEventPK();
	}

	@Override
	public void setEventPK( Long eventPK ) {
		eventReportParameter.setEventPK( eventPK );
	}

	public Date getBeginTime() {
		// The time is read from a child element of the XML root, not from an attribute.
		Date d = getRootChildElementValueAsDate( ATTRIBUTE_BEGIN_TIME);
		return d;
	}

	public void setBeginTime(Date beginTime) {
		setRootChildElementValue(ATTRIBUTE_BEGIN_TIME, beginTime);
	}

	public Date getEndTime() {
		Date d = getRootChildElementValueAsDate( ATTRIBUTE_END_TIME);
		return d;
	}

	public void setEndTime(Date endTime) {
		setRootChildElementValue(ATTRIBUTE_END_TIME, endTime);
	}

	public boolean isOnlyProblems() {
		// A missing or unreadable flag yields null, and that counts as false.
		Boolean b = getRootChildElementValueAsBoolean( ATTRIBUTE_ONLY_PROBLEMS);
		if (b != null && b.booleanValue()) {
			return true;
		}
		return false;
	}

	public void setOnlyProblems(Boolean b) {
		setRootChildElementValue(ATTRIBUTE_ONLY_PROBLEMS, b);
	}

	@Override
	public boolean isComplete() {
		// Both parts must be complete; either one failing makes the whole report incomplete.
		if ( super.isComplete() && eventReportParameter.isComplete())
		{
			return true;
		}
		return false;
	}
}
