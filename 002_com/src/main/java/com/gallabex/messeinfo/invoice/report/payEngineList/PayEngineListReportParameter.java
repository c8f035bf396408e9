/*
 * Combines an event key, an optional begin and end time and an only-problems flag in one request
 * XML. The event key is handed to an EventReportParameter built on this object's container, so
 * event reads and writes go to the same document. The times and the flag are root child elements
 * handled here, and completeness needs the inherited check plus the event check.
 */
package com.gallabex.messeinfo.invoice.report.payEngineList;

import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.time.I18NDateMinute;
import com.gallabex.time.I18NTemporal;
import com.gallabex.xml.XMLContainer;

public class PayEngineListReportParameter
extends DefaultReportParameter
implements IEventReportParameter{

	private static final long serialVersionUID = 1L;

	// Description IDs
	public static final String DESCRIPTION_ID_BEGIN_TIME = "beginTime";
	public static final String DESCRIPTION_ID_END_TIME = "endTime";
	public static final String DESCRIPTION_ID_ONLY_PROBLEMS = "onlyProblems";

	// Attribute IDs
	public static final String ATTRIBUTE_BEGIN_TIME = "beginTime";
	public static final String ATTRIBUTE_END_TIME = "endTime";
	public static final String ATTRIBUTE_ONLY_PROBLEMS = "onlyProblems";

	/**
	 * Field initializers run after super(xmlRequest) returns, so getXMLContainer() here already
	 * sees the container that the base constructor stored.
	 */
	protected EventReportParameter eventReportParameter = new EventReportParameter(
		this.getXMLContainer()
	);

	public PayEngineListReportParameter(
		XMLContainer xmlRequest
	) {
		super(xmlRequest);
	}

	@Override
	public Long getEventPK() {
		return eventReportParameter.getEventPK();
	}

	@Override
	public void setEventPK(Long eventPK) {
		eventReportParameter.setEventPK(eventPK);
	}

	public I18NDateMinute getBeginTime() {
		I18NTemporal i18nTemporal = getRootChildElementValueAsI18NTemporal(ATTRIBUTE_BEGIN_TIME);
		// I18NDateMinute.from is only called on a non-null temporal, so an absent value gives null
		// instead of a conversion.
		if (i18nTemporal != null) {
			return I18NDateMinute.from(i18nTemporal);
		}
		return null;
	}

	public void setBeginTime(I18NDateMinute beginTime) {
		this.setRootChildElementValue(ATTRIBUTE_BEGIN_TIME, beginTime);
	}

	public I18NDateMinute getEndTime() {
		// Uses the same read-and-convert path as getBeginTime, for the end-time element.
		I18NTemporal i18nTemporal = getRootChildElementValueAsI18NTemporal(ATTRIBUTE_END_TIME);
		if (i18nTemporal != null) {
			return I18NDateMinute.from(i18nTemporal);
		}
		return null;
	}

	public void setEndTime(I18NDateMinute endTime) {
		this.setRootChildElementValue(ATTRIBUTE_END_TIME, endTime);
	}

	public boolean isOnlyProblems() {
		Boolean b = getRootChildElementValueAsBoolean(ATTRIBUTE_ONLY_PROBLEMS);
		// A null or false stored value both give false, so an unset flag behaves like an explicit
		// false and callers never get null.
		if (b != null && b) {
			return true;
		}
		else {
			return false;
		}
	}

	public void setOnlyProblems(Boolean b) {
		this.setRootChildElementValue(ATTRIBUTE_ONLY_PROBLEMS, b);
	}




	@Override
	public boolean isComplete() {
		// beginTime and endTime may be null
		if (
			   super.isComplete()
			&& eventReportParameter.isComplete()   // PK must have a value
		) {
			return true;
		}
		else {
			return false;
		}
	}
}
