/*
 * Parameters for a country statistics report kept in an XML request. The event, participant state
 * and participant type filters are handled by delegates over the container the superclass holds.
 * Three root-attribute flags choose which counts to include: participants, registrations and paid
 * registrations. ICountryStatisticsReportBean takes this class as input when producing
 * CountryStatisticsRecord rows. Completeness depends only on the base check and the event part, so
 * the filters and count flags may be left unset.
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

public class CountryStatisticsReportParameter extends DefaultReportParameter implements
	IReportParameter,
	IEventReportParameter,
	IParticipantStatesReportParameter,
	IParticipantTypesReportParameter
{
	private static final long serialVersionUID = 1L;

	public final static String DESCRIPTION_ID = "countryStatistics";

	/**
	 * Private attribute names for the three count flags. Each getter passes false as the default,
	 * so an absent attribute means that count is not requested.
	 */
	private static final String ATTRIBUTE_WITH_PARTICIPANT_COUNT = "withParticipantCount";
	private static final String ATTRIBUTE_WITH_REGISTRATION_COUNT = "withRegistrationCount";
	private static final String ATTRIBUTE_WITH_PAID_REGISTRATION_COUNT = "withPaidRegistrationCount";

	protected EventReportParameter eventReportParameter;
	protected ParticipantStatesReportParameter participantStatesReportParameter;
	protected ParticipantTypesReportParameter participantTypesReportParameter;


	/**
	 * Passes null up to the superclass; the delegates then get whatever container
	 * getXMLContainer() returns after that constructor has run.
	 */
	public CountryStatisticsReportParameter() {
		this(null);
	}

	public CountryStatisticsReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);

		// The delegates are built from getXMLContainer() after super(), so they share one XML with
		// the root attributes used by the flag accessors.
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


	/**
	 * When a request sets none of the three flags, all of them read as false and no count is
	 * selected, yet isComplete does not reject that state.
	 */
	public boolean isWithParticipantCount() {
		return getRootAttributeAsBoolean(ATTRIBUTE_WITH_PARTICIPANT_COUNT, false);
	}
	public void setWithParticipantCount(boolean withParticipantCount) {
		setRootAttribute(ATTRIBUTE_WITH_PARTICIPANT_COUNT, withParticipantCount);
	}

	public boolean isWithRegistrationCount() {
		return getRootAttributeAsBoolean(ATTRIBUTE_WITH_REGISTRATION_COUNT, false);
	}
	public void setWithRegistrationCount(boolean withRegistrationCount) {
		setRootAttribute(ATTRIBUTE_WITH_REGISTRATION_COUNT, withRegistrationCount);
	}

	public boolean isWithPaidRegistrationCount() {
		return getRootAttributeAsBoolean(ATTRIBUTE_WITH_PAID_REGISTRATION_COUNT, false);
	}
	public void setWithPaidRegistrationCount(boolean withPaidRegistrationCount) {
		setRootAttribute(ATTRIBUTE_WITH_PAID_REGISTRATION_COUNT, withPaidRegistrationCount);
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

		// Requires only the base and event checks. The participant state and type lists are not
		// consulted, so empty or missing filters still count as complete.
		boolean complete =
			super.isComplete() &&
			eventReportParameter.isComplete();

		return complete;
	}

}
