/*
 * Holds the settings of a registrations-per-week report in the one XML container passed to the
 * constructor. A list of event keys and a list of programme point type keys are kept by helper
 * parameter objects on that container. The begin and end dates are stored as root attributes. The
 * getters and setters only forward to the helpers or map to attribute names, and isComplete
 * decides whether enough has been set.
 */
package com.gallabex.messeinfo.participant.report.registrationsPerWeek;

import com.gallabex.messeinfo.participant.report.parameter.EventListReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventListReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IProgrammePointTypeListReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.ProgrammePointTypeListReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.time.I18NDate;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.xml.XMLContainer;

import java.util.List;

public class RegistrationsPerWeekReportParameter extends DefaultReportParameter implements IEventListReportParameter,
	IProgrammePointTypeListReportParameter {

	private static final long serialVersionUID = 1L;

	/**
	 * These description IDs use the same strings as the private attribute names below.
	 */
	public static final String DESCRIPTION_BEGIN_DATE = "beginDate";

	public static final String DESCRIPTION_END_DATE = "endDate";

	private static final String BEGIN_DATE = "beginDate";

	private static final String END_DATE = "endDate";

	protected EventListReportParameter eventListReportParameter;

	protected ProgrammePointTypeListReportParameter programmePointTypeListReportParameter;

	public RegistrationsPerWeekReportParameter(final XMLContainer xmlContainer) {
		super(xmlContainer);
		this.eventListReportParameter = new EventListReportParameter(xmlContainer);
		this.programmePointTypeListReportParameter = new ProgrammePointTypeListReportParameter(xmlContainer);
	}

	@Override
	public List<Long> getEventPKs() {
		return this.eventListReportParameter.getEventPKs();
	}

	@Override
	public void setEventPKs(final List<Long> eventPKs) {
		this.eventListReportParameter.setEventPKs(eventPKs);
	}

	@Override
	public List<Long> getProgrammePointTypePKs() {
		return this.programmePointTypeListReportParameter.getProgrammePointTypePKs();
	}

	@Override
	public void setProgrammePointTypePKs(final List<Long> programmePointTypePKs) {
		this.programmePointTypeListReportParameter.setProgrammePointTypePKs(programmePointTypePKs);
	}

	public I18NDate getBeginDate() {
		// A null result here makes isComplete return false.
		return this.getRootAttributeAsI18NDate(BEGIN_DATE);
	}

	public void setBeginDate(final I18NDate beginDate) {
		this.setRootAttribute(BEGIN_DATE, beginDate);
	}

	public I18NDate getEndDate() {
		return this.getRootAttributeAsI18NDate(END_DATE);
	}

	public void setEndDate(final I18NDate endDate) {
		this.setRootAttribute(END_DATE, endDate);
	}

	@Override
	public boolean isComplete() {
		// The event list must pass CollectionsHelper.notEmpty and both dates must be non-null.
		// Programme point types are not checked, so an empty type list still counts as complete.
		// For example, one event with only a begin date set gives false.
		boolean complete = super.isComplete() && CollectionsHelper.notEmpty(getEventPKs()) && getBeginDate() != null
			&& getEndDate() != null;
		return complete;
	}
}
