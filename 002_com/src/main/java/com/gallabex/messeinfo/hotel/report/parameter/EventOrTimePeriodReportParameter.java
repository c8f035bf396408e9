/*
 * Report parameter that selects data either by an event or by a date range. The choice sits in a
 * "selection" root attribute, and the start and end dates sit in root attributes too. The event
 * key sits in an "eventPK" child element. isComplete reads all of them back from the XML, so the
 * setters must have run before the request is checked.
 */
package com.gallabex.messeinfo.hotel.report.parameter;

import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.util.TypeHelper;
import com.gallabex.xml.XMLContainer;

import java.util.Date;

public class EventOrTimePeriodReportParameter extends DefaultReportParameter implements IEventReportParameter {

	private static final long serialVersionUID = 1L;
	
	// parameter / attribute names
	private final static String ATTRIBUTE_START_DATE = "startDate";
	private final static String ATTRIBUTE_END_DATE = "endDate";
	public final static String ATTRIBUTE_SELECTION = "selection";
	// parameter values
	public final static String VALUE_EVENT = "event";
	public final static String VALUE_TIME_PERIOD = "timePeriod";
	
	
	public EventOrTimePeriodReportParameter() {
		this(null);
	}
	
	public EventOrTimePeriodReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
	}
	
	public Date getStartDate() {
		Date startDate = getRootAttributeAsDate(ATTRIBUTE_START_DATE);
		
		return startDate;
	}
	
	public void setStartDate(Date startDate) {
		// Only the calendar date is kept: the value passes through a LocalDate, so any time of day
		// in startDate is dropped before it is written as a date string.
		setRootAttribute(ATTRIBUTE_START_DATE, TypeHelper.toDateString(TypeHelper.toLocalDate(startDate)));
	}
	
	public Date getEndDate() {
		Date endDate = getRootAttributeAsDate(ATTRIBUTE_END_DATE);
		
		return endDate;
	}
	
	public void setEndDate(Date endDate) {
		setRootAttribute(ATTRIBUTE_END_DATE, TypeHelper.toDateString(TypeHelper.toLocalDate(endDate)));
	}	
	
	@Override
	public Long getEventPK() {
		Long eventPK = getRootChildElementValueAsLong("eventPK");
		
		return eventPK;
	}
		
	@Override
	public void setEventPK(Long eventPK) {
		setRootChildElementValue("eventPK", eventPK);
	}
	
	public boolean isSelectionByEvent() {
		// If the attribute is missing or holds any other string, both this and
		// isSelectionByTimePeriod return false.
		return VALUE_EVENT.equals(getRootAttribute(ATTRIBUTE_SELECTION));
	}
	
	public boolean isSelectionByTimePeriod() {
		return VALUE_TIME_PERIOD.equals(getRootAttribute(ATTRIBUTE_SELECTION));
	}
	
	public void setSelection(String selectionValue) {
		setRootAttribute(ATTRIBUTE_SELECTION, selectionValue);
	}
	
	@Override
	public boolean isComplete(){
		// The two checks are independent. Selection "event" with only start and end dates set
		// still passes, and so does "timePeriod" with only an eventPK. A time period needs both
		// dates; one date alone fails unless eventPK is set.
		boolean complete = super.isComplete()
				&& (isSelectionByEvent() || isSelectionByTimePeriod())
				&& (getEventPK()!=null || (getStartDate() != null && getEndDate() != null))
				;
		
		return complete;
	}
}
