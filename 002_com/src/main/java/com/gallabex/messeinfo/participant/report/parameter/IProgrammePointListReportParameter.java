/*
 * Contract for a list of programme point keys plus an event key that can be read but has no setter
 * here.
 */
package com.gallabex.messeinfo.participant.report.parameter;

import com.gallabex.report.parameter.IReportParameter;

import java.util.List;

public interface IProgrammePointListReportParameter
		extends IReportParameter
{
	String DESCRIPTION_ID = "programmePoints";

	List<Long> getProgrammePointPKs();

	void setProgrammePointPKs(List<Long> programmePointPKs);

	Long getEventPK();
}
