/*
 * Holds the settings of a programme point lead report in one XML container. An ignore-errors flag
 * is stored there as a root attribute. The event key and the list of programme point keys are
 * handled by two helper parameter objects built on that same container. The getters and setters
 * for those keys only forward to the helpers, so every value ends up in the shared XML.
 */
package com.gallabex.messeinfo.participant.report.programmePointLead;

import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IProgrammePointListReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.ProgrammePointListReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.List;

public class ProgrammePointLeadReportParameter extends DefaultReportParameter implements IEventReportParameter, IProgrammePointListReportParameter {

	private static final long serialVersionUID = 1L;

	public static final String IGNORE_ERRORS = "ignoreErrors";

	public static final String DESCRIPTION_IGNORE_ERRORS_ID = "ignoreErrors";

	protected EventReportParameter eventReportParameter;

	protected ProgrammePointListReportParameter programmePointListReportParameter;

	/**
	 * Both helpers get the same container as the superclass, so reads and writes through any of
	 * them act on the same XML.
	 */
	public ProgrammePointLeadReportParameter(final XMLContainer xmlContainer) {
		super(xmlContainer);

		this.eventReportParameter = new EventReportParameter(xmlContainer);
		this.programmePointListReportParameter = new ProgrammePointListReportParameter(xmlContainer);
	}

	public boolean isIgnoreErrors() {
		// A missing attribute reads as false.
		return this.getRootAttributeAsBoolean(IGNORE_ERRORS, false);
	}

	public void setIgnoreErrors(final boolean ignoreErrors) {
		this.setRootAttribute(IGNORE_ERRORS, ignoreErrors);
	}

	@Override
	public Long getEventPK() {
		return this.eventReportParameter.getEventPK();
	}

	@Override
	public void setEventPK(final Long eventPK) {
		this.eventReportParameter.setEventPK(eventPK);
	}

	@Override
	public List<Long> getProgrammePointPKs() {
		return this.programmePointListReportParameter.getProgrammePointPKs();
	}

	@Override
	public void setProgrammePointPKs(final List<Long> programmePointPKs) {
		this.programmePointListReportParameter.setProgrammePointPKs(programmePointPKs);
	}

	@Override
	public boolean isComplete() {
		boolean complete = super.isComplete() && this.eventReportParameter.isComplete();
		return complete;
	}
}
