/*
 * Contract for a list of work group keys plus an event key that is only read, identified as
 * workGroups.
 */
package com.gallabex.messeinfo.participant.report.parameter;

import com.gallabex.report.parameter.IReportParameter;

import java.util.List;

public interface IWorkGroupListReportParameter
		extends IReportParameter
{
	String DESCRIPTION_ID = "workGroups";

	List<Long> getWorkGroupPKs();

	void setWorkGroupPKs(List<Long> workGroupPKs);

	Long getEventPK();
}
