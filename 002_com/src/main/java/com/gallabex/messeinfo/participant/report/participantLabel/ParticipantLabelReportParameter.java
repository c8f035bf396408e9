/*
 * Gathers the participant label report settings in one XML container, which is passed to three
 * embedded parameter objects for the event, the where clause and the participant keys. Each
 * interface method forwards to the matching delegate, while the label number is handled here as a
 * root child element. isComplete needs the base check, the event check, the participant key check
 * and a stored label number.
 */
package com.gallabex.messeinfo.participant.report.participantLabel;

import com.gallabex.messeinfo.kernel.sql.SQLParameter;
import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IParticipantPKsReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.ParticipantPKsReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.WhereField;
import com.gallabex.messeinfo.report.IWhereClauseReportParameter;
import com.gallabex.messeinfo.report.WhereClauseReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.util.exception.ErrorMessageException;
import com.gallabex.xml.XMLContainer;

import java.util.List;

public class ParticipantLabelReportParameter extends DefaultReportParameter implements IEventReportParameter, IWhereClauseReportParameter,
		IParticipantPKsReportParameter, IParticipantLabelReportParameter {
	private static final long serialVersionUID = 1L;

	private static final String PAGE_SIZE_ELEMENT = "pageSize";

	/**
	 * All three delegates are built on the same container as this object, so their values share
	 * one XML document.
	 */
	protected EventReportParameter eventReportParameter;
	protected WhereClauseReportParameter whereClauseReportParameter;
	protected ParticipantPKsReportParameter participantPKsReportParameter;

	public ParticipantLabelReportParameter(XMLContainer xmlContainer) {
		super(xmlContainer);
		eventReportParameter = new EventReportParameter(xmlContainer);
		whereClauseReportParameter = new WhereClauseReportParameter(xmlContainer);
		participantPKsReportParameter = new ParticipantPKsReportParameter(xmlContainer);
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

	/**
	 * Reads the value kept under the pageSize element, which is the same element setLabelNumber
	 * writes.
	 */
	@Override
	public Integer getLabelNumber() {
		return this.getRootChildElementValueAsInteger(PAGE_SIZE_ELEMENT);
	}

	@Override
	public void setLabelNumber(Integer labelNumber) throws ErrorMessageException {
		// Rejects null, zero and negative values before anything is written, so a value set
		// through this method is at least 1; for example, 0 throws and leaves any earlier value in
		// place.
		if (labelNumber == null || labelNumber <= 0) {
			throw new ErrorMessageException("Parameter labelNumber must be greater than 0.");
		}
		this.setRootChildElementValue(PAGE_SIZE_ELEMENT, labelNumber);
	}

	@Override
	public boolean isComplete() {
		// The where clause delegate takes no part in this check.
		boolean complete = super.isComplete() && eventReportParameter.isComplete() && participantPKsReportParameter.isComplete() && this.getLabelNumber() != null;
		return complete;
	}
}
