/*
 * Carries a list of work group keys plus an event key, both read from child elements of the
 * request root, with the work group keys parsed to Long on each read. The event key uses the
 * element name of EventReportParameter and has no setter here.
 */
package com.gallabex.messeinfo.participant.report.parameter;

import com.gallabex.report.parameter.BaseReportParameter;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.TypeHelper;
import com.gallabex.xml.XMLContainer;

import java.text.ParseException;
import java.util.List;

public class WorkGroupListReportParameter extends BaseReportParameter
		implements IWorkGroupListReportParameter
{
	private static final long serialVersionUID = 1L;

	private static final String ATTRIBUTE_WORK_GROUP_PKS = "workGroupPKs";

	public WorkGroupListReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
	}

	@Override
	public List<Long> getWorkGroupPKs() {
		try {
			// Text that is not a number ends in a RuntimeException wrapping the ParseException.
			List<String> valueList = getRootChildElementValues(ATTRIBUTE_WORK_GROUP_PKS);
			List<Long> pkList = TypeHelper.toLongList(valueList);
			return pkList;
		}
		catch (ParseException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void setWorkGroupPKs(List<Long> workGroupPKs) {
		setRootChildElementValues(ATTRIBUTE_WORK_GROUP_PKS, workGroupPKs);
	}

	@Override
	public Long getEventPK() {
		Long pk = getRootChildElementValueAsLong(EventReportParameter.EVENT_ELEMENT_NAME);
		return pk;
	}

	/**
	 * Complete when at least one work group key is present; the event key is not checked.
	 */
	public boolean isComplete() {
		List<Long> pkList = getWorkGroupPKs();
		return CollectionsHelper.notEmpty(pkList);
	}

}
