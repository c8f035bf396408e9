/*
 * Carries a list of programme point keys and an event key, both read from child elements of the
 * request root. The programme point keys are parsed to Long on each read and need at least one
 * entry for the parameter to count as complete. The event key is only read here, under the same
 * element name EventReportParameter writes.
 */
package com.gallabex.messeinfo.participant.report.parameter;

import com.gallabex.report.parameter.BaseReportParameter;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.TypeHelper;
import com.gallabex.xml.XMLContainer;

import java.text.ParseException;
import java.util.List;

public class ProgrammePointListReportParameter extends BaseReportParameter
		implements IProgrammePointListReportParameter
{
	private static final long serialVersionUID = 1L;

	private static final String ATTRIBUTE_PROGRAMME_POINT_PKS = "programmePointPKs";

	public ProgrammePointListReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
	}

	@Override
	public List<Long> getProgrammePointPKs() {
		try {
			List<String> valueList = getRootChildElementValues(ATTRIBUTE_PROGRAMME_POINT_PKS);
			List<Long> pkList = TypeHelper.toLongList(valueList);
			return pkList;
		}
		catch (ParseException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void setProgrammePointPKs(List<Long> programmePointPKs) {
		setRootChildElementValues(ATTRIBUTE_PROGRAMME_POINT_PKS, programmePointPKs);
	}

	@Override
	public Long getEventPK() {
		// Sharing EventReportParameter.EVENT_ELEMENT_NAME lets an event key stored through that
		// class be read here without a second name.
		Long pk = getRootChildElementValueAsLong(EventReportParameter.EVENT_ELEMENT_NAME);
		return pk;
	}

	/**
	 * Looks only at the programme point keys; a missing event key does not make this incomplete.
	 */
	public boolean isComplete() {
		List<Long> pkList = getProgrammePointPKs();
		return CollectionsHelper.notEmpty(pkList);
	}

}
