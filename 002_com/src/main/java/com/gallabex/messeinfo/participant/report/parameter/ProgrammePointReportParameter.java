/*
 * Holds one programme point key and reads the event key from the root child element named by
 * EventReportParameter. It is complete once a programme point key is present; the event key plays
 * no part in that check.
 */
package com.gallabex.messeinfo.participant.report.parameter;

import com.gallabex.report.parameter.BaseReportParameter;
import com.gallabex.xml.XMLContainer;

public class ProgrammePointReportParameter extends BaseReportParameter
		implements IProgrammePointReportParameter
{
	private static final long serialVersionUID = 1L;

	/**
	 * Used with the child element methods, not the attribute ones.
	 */
	private static final String ATTRIBUTE_PROGRAMME_POINT_PK = "programmePointPK";

	public ProgrammePointReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
	}

	@Override
	public Long getProgrammePointPK() {
		Long pkValue = getRootChildElementValueAsLong(ATTRIBUTE_PROGRAMME_POINT_PK);
		return pkValue;
	}

	@Override
	public void setProgrammePointPK(Long programmePointPK) {
		setRootChildElementValue(ATTRIBUTE_PROGRAMME_POINT_PK, programmePointPK);
	}

	@Override
	public Long getEventPK() {
		return getRootChildElementValueAsLong(EventReportParameter.EVENT_ELEMENT_NAME);
	}

	public boolean isComplete() {
		boolean complete = getProgrammePointPK() != null;
		return complete;
	}

}
