/*
 * Contract for a report parameter carrying a list of programme point type keys, identified as
 * programmePointTypes.
 */
package com.gallabex.messeinfo.participant.report.parameter;

import com.gallabex.report.parameter.IReportParameter;

import java.util.List;

public interface IProgrammePointTypeListReportParameter
		extends IReportParameter
{
	String DESCRIPTION_ID = "programmePointTypes";

	List<Long> getProgrammePointTypePKs();

	void setProgrammePointTypePKs(List<Long> programmePointTypePKs);
}
