/*
 * Gathers the participant lead report settings in one XML container, which is shared with four
 * embedded parameter objects for the event, programme points, where clause and participant keys.
 * The interface methods forward to these delegates. Only the ignore-errors flag is kept by this
 * class itself, as a root attribute rather than a child element. isComplete combines the base
 * check with the event and participant key checks.
 */
package com.gallabex.messeinfo.participant.report.participantLead;

import com.gallabex.messeinfo.kernel.sql.SQLParameter;
import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IParticipantPKsReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IProgrammePointListReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.ParticipantPKsReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.ProgrammePointListReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.WhereField;
import com.gallabex.messeinfo.report.IWhereClauseReportParameter;
import com.gallabex.messeinfo.report.WhereClauseReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.List;

/**
 * Report parameter of the participant lead report.
 */
public class ParticipantLeadReportParameter extends DefaultReportParameter implements IEventReportParameter,
		IProgrammePointListReportParameter, IWhereClauseReportParameter, IParticipantPKsReportParameter {
	private static final long serialVersionUID = 1L;

	/**
	 * Serves both as the attribute name and, through the alias below, as the public description
	 * id.
	 */
	public static final String IGNORE_ERRORS = "ignoreErrors";
	
	public static final String DESCRIPTION_IGNORE_ERRORS_ID = IGNORE_ERRORS;
	
	/**
	 * Each delegate is built on the container given to the constructor, so reads and writes
	 * through any of them meet in the same XML.
	 */
	protected EventReportParameter eventReportParameter;
	protected ProgrammePointListReportParameter programmePointListReportParameter;
	protected WhereClauseReportParameter whereClauseReportParameter;
	protected ParticipantPKsReportParameter participantPKsReportParameter;

	public ParticipantLeadReportParameter(XMLContainer xmlContainer) {
		super(xmlContainer);
		eventReportParameter = new EventReportParameter(xmlContainer);
		programmePointListReportParameter = new ProgrammePointListReportParameter(xmlContainer);
		whereClauseReportParameter = new WhereClauseReportParameter(xmlContainer);
		participantPKsReportParameter = new ParticipantPKsReportParameter(xmlContainer);
	}

	/**
	 * A missing attribute gives false, through the default passed in.
	 */
	public boolean isIgnoreErrors() {
		return this.getRootAttributeAsBoolean(IGNORE_ERRORS, false);
	}

	/**
	 * Takes a primitive value, so the flag cannot be set to null through this method.
	 */
	public void setIgnoreErrors(boolean ignoreErrors) {
		this.setRootAttribute(IGNORE_ERRORS, ignoreErrors);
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
	public List<Long> getProgrammePointPKs() {
		return programmePointListReportParameter.getProgrammePointPKs();
	}

	@Override
	public void setProgrammePointPKs(List<Long> programmePointPKs) {
		this.programmePointListReportParameter.setProgrammePointPKs(programmePointPKs);
	}

	@Override
	public List<WhereField> getWhereFields() {
		return whereClauseReportParameter.getWhereFields();
	}

	@Override
	public void setSQLParameters(List<SQLParameter> sqlParameters) {
		whereClauseReportParameter.setSQLParameters(sqlParameters);
	}

	@Override
	public List<Long> getParticipantPKs() {
		return participantPKsReportParameter.getParticipantPKs();
	}

	@Override
	public void setParticipantPKs(List<Long> participantPKs) {
		this.participantPKsReportParameter.setParticipantPKs(participantPKs);
	}

	@Override
	public boolean isComplete() {
		// Programme points and the where clause are not checked, so a report without them can
		// still count as complete; the ignore-errors flag has a default and needs no check.
		boolean complete = super.isComplete() && eventReportParameter.isComplete() && participantPKsReportParameter.isComplete();
		return complete;
	}
}
