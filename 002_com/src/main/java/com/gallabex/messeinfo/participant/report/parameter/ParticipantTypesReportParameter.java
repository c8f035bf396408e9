/*
 * Keeps a list of participant type keys as repeated root child elements named by ELEMENT, parsing
 * them to Long on each read. Completeness never depends on the list, so a request with no type
 * keys is accepted.
 */
package com.gallabex.messeinfo.participant.report.parameter;

import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.util.TypeHelper;
import com.gallabex.xml.XMLContainer;

import java.text.ParseException;
import java.util.List;

public class ParticipantTypesReportParameter extends DefaultReportParameter
		implements IParticipantTypesReportParameter
{
	private static final long serialVersionUID = 1L;

	/**
	 * Public so other code can use the same element name that the getter and setter use.
	 */
	public static final String ELEMENT = "participantTypePKs";

	public ParticipantTypesReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
	}

	@Override
	public List<Long> getParticipantTypePKs() {
		try {
			List<String> valueList = getRootChildElementValues(ELEMENT);
			List<Long> pkList = TypeHelper.toLongList(valueList);
			return pkList;
		}
		catch (ParseException e) {
			// Unparsable values surface as unchecked exceptions from the getter.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void setParticipantTypePKs(List<Long> participantTypePKs) {
		setRootChildElementValues(ELEMENT, participantTypePKs);
	}

	@Override
	public boolean isComplete() {
		return true;	// an empty list is allowed
	}
}
