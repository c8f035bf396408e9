/*
 * Holds the parameters of the event hotel reminder list report in an XML request container. The
 * event PK is delegated to an EventReportParameter, and the selected reminder statuses are kept as
 * repeated "status" child elements of the root. Every status method re-reads that XML and writes
 * it back, so there is no cached list. addStatus and removeStatus read the list, change it and
 * store it again.
 */
package com.gallabex.messeinfo.hotel.report.eventHotelReminderList;

import com.gallabex.messeinfo.hotel.data.EventHotelReminderStatus;
import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.xml.XMLContainer;

import java.util.List;

/**
 * Parameter class for the EventHotelReminderListReport
 */
public class EventHotelReminderListReportParameter extends DefaultReportParameter implements IEventReportParameter {

	private static final long serialVersionUID = 1L;

	public static final String STATUS_DESCRIPTION_ID = "eventHotelReminderStatus";
	public static final String STATUS_ELEMENT = "status";

	protected EventReportParameter eventReportParameter;

	public EventHotelReminderListReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
		// The event part is built on getXMLContainer(), so reading and writing the event PK goes
		// through that container.
		this.eventReportParameter = new EventReportParameter(getXMLContainer());
	}

	@Override
	public Long getEventPK() {
		return eventReportParameter.getEventPK();
	}

	@Override
	public void setEventPK(Long eventPK) {
		eventReportParameter.setEventPK(eventPK);
	}

	/**
	 * Builds a new list on each call, so callers may change it freely. For example, stored values
	 * "foo" plus one valid constant name give a one-element list, because "foo" fails valueOf, is
	 * printed to stderr and is skipped. If no values are stored, the result is an empty list,
	 * never null.
	 */
	public List<EventHotelReminderStatus> getEventHotelReminderStatusList() {
		List<EventHotelReminderStatus> statusList = CollectionsHelper
				.createArrayList(EventHotelReminderStatus.values().length);

		List<String> valueList = getRootChildElementValues(STATUS_ELEMENT);
		if (valueList != null) {
			for (String value : valueList) {
				try {
					EventHotelReminderStatus status = EventHotelReminderStatus.valueOf(value);
					statusList.add(status);
				} catch (Exception e) {
					System.err.println(e);
				}
			}
			return statusList;
		} else {
			return statusList;
		}
	}

	/**
	 * Stores each constant by name(), which is the form valueOf in the getter expects. A null
	 * argument stores an empty list, and order and duplicates are kept as given.
	 */
	public void setEventHotelReminderStatusList(List<EventHotelReminderStatus> eventHotelReminderStatus) {
		List<Object> valueList = CollectionsHelper.createArrayList(EventHotelReminderStatus.values().length);
		if (eventHotelReminderStatus != null) {
			for (EventHotelReminderStatus status : eventHotelReminderStatus) {
				valueList.add(status.name());
			}
		}

		setRootChildElementValues(STATUS_ELEMENT, valueList);
	}

	public boolean containsStatus(EventHotelReminderStatus status) {
		List<EventHotelReminderStatus> statusList = getEventHotelReminderStatusList();

		if (statusList != null) {
			if (statusList.contains(status)) {
				return true;
			}
		}

		return false;
	}

	public void setStatus(EventHotelReminderStatus status, boolean set) {
		if (set) {
			addStatus(status);
		} else {
			removeStatus(status);
		}
	}

	/**
	 * The XML is written only when the status is missing, so repeated adds never create
	 * duplicates.
	 */
	public void addStatus(EventHotelReminderStatus status) {
		List<EventHotelReminderStatus> statusList = getEventHotelReminderStatusList();

		if (!statusList.contains(status)) {
			statusList.add(status);
			setEventHotelReminderStatusList(statusList);
		}
	}

	public void removeStatus(EventHotelReminderStatus status) {
		List<EventHotelReminderStatus> statusList = getEventHotelReminderStatusList();

		// List.remove drops only the first match and returns false when there is none, in which
		// case nothing is rewritten.
		if (statusList.remove(status)) {
			setEventHotelReminderStatusList(statusList);
		}
	}


	@Override
	public boolean isComplete() {
		boolean complete = super.isComplete() && eventReportParameter.isComplete();
		return complete;
	}

}
