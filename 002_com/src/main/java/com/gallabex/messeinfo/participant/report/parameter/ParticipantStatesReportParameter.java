/*
 * Keeps a list of participant state keys as repeated root child elements named participantStatePKs
 * and reports itself complete whatever the list holds, so a request with no states passes the
 * check.
 */
package com.gallabex.messeinfo.participant.report.parameter;

import com.gallabex.report.parameter.BaseReportParameter;
import com.gallabex.util.TypeHelper;
import com.gallabex.xml.XMLContainer;

import java.text.ParseException;
import java.util.List;

public class ParticipantStatesReportParameter extends BaseReportParameter
implements IParticipantStatesReportParameter
{
	private static final long serialVersionUID = 1L;

	public ParticipantStatesReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
	}

	@Override
	public List<Long> getParticipantStatePKs() {
		try {
			// The element name is a literal repeated in getter and setter; changing one without
			// the other stops stored values from being read back.
			List<String> valueList = getRootChildElementValues("participantStatePKs");
			List<Long> pkList = TypeHelper.toLongList(valueList);
			return pkList;
		}
		catch (ParseException e) {
			// Unparsable text surfaces as an unchecked exception from this getter.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void setParticipantStatePKs(List<Long> participantStatePKs) {
		setRootChildElementValues("participantStatePKs", participantStatePKs);
	}

	public boolean isComplete() {
		return true;	// an empty list is allowed
	}

}
