/*
 * Contract for a report parameter carrying a list of event keys, identified as eventList.
 */
package com.gallabex.messeinfo.participant.report.parameter;

import com.gallabex.report.parameter.IReportParameter;

import java.util.List;

public interface IEventListReportParameter
		extends IReportParameter
{
	String DESCRIPTION_ID = "eventList";

	List<Long> getEventPKs();

	void setEventPKs(List<Long> eventPKs);
}
