/*
 * Contract for one programme point key with a read-only event key, identified as programmePoint.
 */
package com.gallabex.messeinfo.participant.report.parameter;

import com.gallabex.report.parameter.IReportParameter;

public interface IProgrammePointReportParameter
		extends IReportParameter
{
	String DESCRIPTION_ID = "programmePoint";

	Long getProgrammePointPK();

	void setProgrammePointPK(Long programmePointPK);

	Long getEventPK();
}
