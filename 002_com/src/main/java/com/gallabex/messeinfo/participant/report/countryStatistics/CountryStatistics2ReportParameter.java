/*
 * Parameters for a country statistics report, read from and written to an XML request. The event,
 * participant state and participant type filters go through delegates that share the superclass's
 * container. The grouping mode and the separate-group-managers flag are root attributes, and the
 * grouping mode is stored as an enum constant name and parsed back on read. The report is complete
 * only when the base and event checks pass and a grouping mode other than NONE is set; the state
 * and type filters play no part in that check.
 */
package com.gallabex.messeinfo.participant.report.countryStatistics;

import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IParticipantStatesReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IParticipantTypesReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.ParticipantStatesReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.ParticipantTypesReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.report.parameter.IReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.List;

public class CountryStatistics2ReportParameter extends DefaultReportParameter implements
	IReportParameter,
	IEventReportParameter,
	IParticipantStatesReportParameter,
	IParticipantTypesReportParameter
{
	private static final long serialVersionUID = 1L;

	public final static String DESCRIPTION_ID = "countryStatistics"; //$NON-NLS-1$

	/**
	 * These attribute names are private, so the values are reachable only through the accessors
	 * below.
	 */
	private static final String ATTRIBUTE_GROUPING_MODE = "groupingMode"; //$NON-NLS-1$
	private static final String ATTRIBUTE_SEPARATE_GROUP_MANAGERS = "separateGroupManagers"; //$NON-NLS-1$

	protected EventReportParameter eventReportParameter;
	protected ParticipantStatesReportParameter participantStatesReportParameter;
	protected ParticipantTypesReportParameter participantTypesReportParameter;


	public CountryStatistics2ReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);

		// Participant Filter Fields
		eventReportParameter = new EventReportParameter(getXMLContainer());
		participantStatesReportParameter = new ParticipantStatesReportParameter(getXMLContainer());
		participantTypesReportParameter = new ParticipantTypesReportParameter(getXMLContainer());
	}


	// -----------------------------------------------------------------------------
	// --- Parameters                                                            ---
	// -----------------------------------------------------------------------------

	@Override
	public Long getEventPK() {
		return eventReportParameter.getEventPK();
	}
	@Override
	public void setEventPK(Long eventPK) {
		eventReportParameter.setEventPK(eventPK);
	}

	@Override
	public List<Long> getParticipantStatePKs() {
		return participantStatesReportParameter.getParticipantStatePKs();
	}
	@Override
	public void setParticipantStatePKs(List<Long> participantStatePKs) {
		participantStatesReportParameter.setParticipantStatePKs(participantStatePKs);
	}

	@Override
	public List<Long> getParticipantTypePKs() {
		return participantTypesReportParameter.getParticipantTypePKs();
	}
	@Override
	public void setParticipantTypePKs(List<Long> participantTypePKs) {
		participantTypesReportParameter.setParticipantTypePKs(participantTypePKs);
	}


	public GroupingMode getGroupingMode() {
		GroupingMode groupingMode = null;
		// A missing attribute yields null rather than a default. The stored text must match a
		// constant name exactly, because valueOf throws IllegalArgumentException otherwise:
		// "REGION_2" gives REGION_2, while "region_2" fails.
		String s = getRootAttribute(ATTRIBUTE_GROUPING_MODE);
		if (s != null) {
			groupingMode = GroupingMode.valueOf(s);
		}
		return groupingMode;
	}
	public void setGroupByValue(GroupingMode groupByValue) {
		// A null argument is stored as COUNTRY, so this setter never writes an absent mode. NONE
		// can still be stored explicitly, and it then fails isComplete.
		if (groupByValue == null) {
			groupByValue = GroupingMode.COUNTRY;
		}
		setRootAttribute(ATTRIBUTE_GROUPING_MODE, groupByValue.name());
	}


	public boolean isSeparateGroupManagers() {
		// Defaults to false when the attribute is absent.
		return getRootAttributeAsBoolean(ATTRIBUTE_SEPARATE_GROUP_MANAGERS, false);
	}
	public void setSeparateGroupManagers(boolean separateGroupManagers) {
		setRootAttribute(ATTRIBUTE_SEPARATE_GROUP_MANAGERS, separateGroupManagers);
	}


	// -----------------------------------------------------------------------------
	// --- Complete                                                            ---
	// -----------------------------------------------------------------------------

	/**
	 * Checks if all parameters have been set and are valid.
	 * @return Returns <code>true</code> if the parameters are complete, otherwise <code>false</code>.
	 */
	@Override
	public boolean isComplete() {

		// getGroupingMode is evaluated twice and parses the attribute each time. Null and NONE
		// both make the result false: an attribute of "COUNTRY" passes this part, while a missing
		// attribute or "NONE" does not.
		boolean complete =
			super.isComplete() &&
			eventReportParameter.isComplete() &&
			getGroupingMode() != null && getGroupingMode() != GroupingMode.NONE;

		return complete;
	}

}
