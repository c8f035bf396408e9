/*
 * Reads and writes a list of event keys kept as repeated child elements named eventPKs under the
 * request root, converting the text values to Long on each read. It counts as complete whatever
 * the list holds, including no entries at all.
 */
package com.gallabex.messeinfo.participant.report.parameter;

import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.util.TypeHelper;
import com.gallabex.xml.XMLContainer;

import java.text.ParseException;
import java.util.List;

public class EventListReportParameter extends DefaultReportParameter
		implements IEventListReportParameter
{
	private static final long serialVersionUID = 1L;

	public static final String ELEMENT = "eventPKs";

	public EventListReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
	}

	@Override
	public List<Long> getEventPKs() {
		// TypeHelper.toLongList raises a checked ParseException on text that is not a number; it
		// is rethrown unchecked so callers of getEventPKs need no throws clause.
		try {
			List<String> valueList = getRootChildElementValues(ELEMENT);
			List<Long> pkList = TypeHelper.toLongList(valueList);
			return pkList;
		}
		catch (ParseException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void setEventPKs(List<Long> eventPKs) {
		setRootChildElementValues(ELEMENT, eventPKs);
	}

	@Override
	public boolean isComplete() {
		boolean complete = true;	// an empty list is allowed
		return complete;
	}
}
