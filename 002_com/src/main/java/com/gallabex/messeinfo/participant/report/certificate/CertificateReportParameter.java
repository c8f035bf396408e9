/*
 * Collects the parameters of a certificate report from one XML container. The event key,
 * participant keys, where-clause fields and programme point each go through their own delegate.
 * Two flags for including programme bookings and hotel bookings are kept as root attributes
 * directly. The superclass and all four delegates receive the same XMLContainer, so setters on
 * this object write into the shared XML and getters read it back.
 */
package com.gallabex.messeinfo.participant.report.certificate;

import com.gallabex.messeinfo.kernel.sql.SQLParameter;
import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IParticipantPKsReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IProgrammePointReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.ParticipantPKsReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.ProgrammePointReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.WhereField;
import com.gallabex.messeinfo.report.IWhereClauseReportParameter;
import com.gallabex.messeinfo.report.WhereClauseReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.List;

public class CertificateReportParameter extends DefaultReportParameter implements 
	IEventReportParameter,
	IParticipantPKsReportParameter,
	IWhereClauseReportParameter,
	IProgrammePointReportParameter{

	private static final long serialVersionUID = 1L;

	/**
	 * Root attribute names for the two booking flags; both getters pass false as the default, so
	 * an absent attribute reads as false.
	 */
	public static final String ATTRIBUTE_WITH_PROGRAMME_BOOKINGS = "withProgrammeBookings"; //$NON-NLS-1$
	public static final String ATTRIBUTE_WITH_HOTEL_BOOKINGS = "withHotelBookings"; //$NON-NLS-1$

	protected EventReportParameter eventReportParameter;
	protected ParticipantPKsReportParameter participantPKsReportParameter;
	protected WhereClauseReportParameter whereClauseReportParameter; 
	protected ProgrammePointReportParameter programmePointReportParameter; 
	
	/**
	 * The delegates are created from the constructor argument itself, not from getXMLContainer(),
	 * so they share whatever container the caller passes in.
	 */
	public CertificateReportParameter(XMLContainer xmlContainer) {
		super(xmlContainer);
		eventReportParameter = new EventReportParameter(xmlContainer);
		participantPKsReportParameter = new ParticipantPKsReportParameter(xmlContainer);
		whereClauseReportParameter = new WhereClauseReportParameter(xmlContainer);
		programmePointReportParameter = new ProgrammePointReportParameter(xmlContainer);
	}

	  
	@Override
	public Long getEventPK() {
		  return eventReportParameter.getEventPK();
	}

	@Override
	public void setEventPK(Long eventPK) {
		eventReportParameter.setEventPK(eventPK);
	}


	@Override
	public List<Long> getParticipantPKs() {
		return participantPKsReportParameter.getParticipantPKs();
	}

	@Override
	public void setParticipantPKs(List<Long> participantPKs) {
		participantPKsReportParameter.setParticipantPKs(participantPKs);
	}
	
	@Override
	public List<WhereField> getWhereFields(){
		return whereClauseReportParameter.getWhereFields();
	}

	/**
	 * Passes the SQL parameters to the where-clause delegate, which is the same object that
	 * supplies getWhereFields.
	 */
	@Override
	public void setSQLParameters(List<SQLParameter> sqlParameters) {
		whereClauseReportParameter.setSQLParameters(sqlParameters);
	}

	@Override
	public Long getProgrammePointPK() {
		 return programmePointReportParameter.getProgrammePointPK();
	}

	@Override
	public void setProgrammePointPK(Long programmePointPK) {
		programmePointReportParameter.setProgrammePointPK(programmePointPK);
	}

	
	/**
	 * Reads the root attribute with false as the default, so a request without the attribute
	 * leaves programme bookings out.
	 */
	public boolean isWithProgrammeBookings() {
		boolean withProgrammeBookings = getRootAttributeAsBoolean(ATTRIBUTE_WITH_PROGRAMME_BOOKINGS, false);
		return withProgrammeBookings;
	}

	public void setWithProgrammeBookings(boolean withProgrammeBookings) {
		setRootAttribute(ATTRIBUTE_WITH_PROGRAMME_BOOKINGS, withProgrammeBookings);
	}


	/**
	 * Follows the same default rule as isWithProgrammeBookings: hotel bookings are off unless the
	 * attribute is set to true.
	 */
	public boolean isWithHotelBookings() {
		boolean withHotelBookings = getRootAttributeAsBoolean(ATTRIBUTE_WITH_HOTEL_BOOKINGS, false);
		return withHotelBookings;
	}

	public void setWithHotelBookings(boolean withHotelBookings) {
		setRootAttribute(ATTRIBUTE_WITH_HOTEL_BOOKINGS, withHotelBookings);
	}
}
