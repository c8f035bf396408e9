/*
 * Contract for a report parameter carrying one event key, identified as event.
 */
package com.gallabex.messeinfo.participant.report.parameter;

import com.gallabex.report.parameter.IReportParameter;

public interface IEventReportParameter
		extends IReportParameter
{
	String DESCRIPTION_ID = "event";

	Long getEventPK();

	void setEventPK(Long eventPK);
}
