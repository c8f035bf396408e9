/*
 * Report parameter for the profiles-at-events-per-city report that combines an event list and a
 * participant state list. The superclass and two helper parameter objects are all built on the XML
 * container passed to the constructor. The four interface methods forward to the matching helper,
 * so event IDs and participant state IDs are read and written through those helpers rather than
 * here.
 */
package com.gallabex.messeinfo.profile.report.profileAtEventsPerCity;

import com.gallabex.messeinfo.participant.report.parameter.EventListReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventListReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IParticipantStatesReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.ParticipantStatesReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.List;

/**
 * Class for the report profilesAtEventsPerCity.
 */
public class ProfileAtEventsPerCityReportParameter extends DefaultReportParameter
		implements IEventListReportParameter, IParticipantStatesReportParameter {
	private static final long serialVersionUID = 1L;
	
	private EventListReportParameter eventListReportParameter;
	private ParticipantStatesReportParameter participantStatesReportParameter;

	public ProfileAtEventsPerCityReportParameter(XMLContainer xmlContainer) {
		super(xmlContainer);
		
		// Both helpers get the constructor's container, so their values live in the same request
		// document as the superclass data.
		this.eventListReportParameter = new EventListReportParameter(xmlContainer);
		this.participantStatesReportParameter = new ParticipantStatesReportParameter(xmlContainer);
	}

	@Override
	public List<Long> getEventPKs() {
		return this.eventListReportParameter.getEventPKs();
	}

	@Override
	public void setEventPKs(List<Long> eventPKs) {
		this.eventListReportParameter.setEventPKs(eventPKs);
	}

	@Override
	public List<Long> getParticipantStatePKs() {
		return this.participantStatesReportParameter.getParticipantStatePKs();
	}

	@Override
	public void setParticipantStatePKs(List<Long> participantStatePKs) {
		this.participantStatesReportParameter.setParticipantStatePKs(participantStatePKs);
	}
	
}
