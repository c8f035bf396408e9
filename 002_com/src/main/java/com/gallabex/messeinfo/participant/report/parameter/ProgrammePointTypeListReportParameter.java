/*
 * Keeps a list of programme point type keys as repeated root child elements named
 * programmePointTypePKs, parsing them to Long each time they are read. It counts as complete only
 * when at least one type key is present, unlike the participant type parameter, which accepts
 * none.
 */
package com.gallabex.messeinfo.participant.report.parameter;

import com.gallabex.report.parameter.BaseReportParameter;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.TypeHelper;
import com.gallabex.xml.XMLContainer;

import java.text.ParseException;
import java.util.List;

public class ProgrammePointTypeListReportParameter extends BaseReportParameter
		implements IProgrammePointTypeListReportParameter
{
	private static final long serialVersionUID = 1L;

	private static final String ATTRIBUTE_PROGRAMME_POINT_TYPE_PKS = "programmePointTypePKs";

	public ProgrammePointTypeListReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
	}

	@Override
	public List<Long> getProgrammePointTypePKs() {
		try {
			// A value TypeHelper cannot parse raises ParseException, wrapped in RuntimeException
			// so the interface method needs no checked exception.
			List<String> valueList = getRootChildElementValues(ATTRIBUTE_PROGRAMME_POINT_TYPE_PKS);
			List<Long> pkList = TypeHelper.toLongList(valueList);
			return pkList;
		}
		catch (ParseException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void setProgrammePointTypePKs(List<Long> programmePointTypePKs) {
		setRootChildElementValues(ATTRIBUTE_PROGRAMME_POINT_TYPE_PKS, programmePointTypePKs);
	}

	public boolean isComplete() {
		// Parses the whole list again just to test for emptiness, so a bad value makes this throw
		// instead of returning false.
		List<Long> pkList = getProgrammePointTypePKs();
		return CollectionsHelper.notEmpty(pkList);
	}

}
