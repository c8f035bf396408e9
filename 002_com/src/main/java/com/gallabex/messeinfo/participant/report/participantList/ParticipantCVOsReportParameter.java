/*
 * Keeps participant report settings in an XML document. The event, group manager and where clause
 * are handed to helper objects built on the same container. Sort keys are stored as "order"
 * children of the root, and two booking flags are stored as root attributes. setOrderSQLFields
 * replaces the order elements, and getOrderFields reads them back in document order. The static
 * getOrderSQLFields turns the stored keys of a ParticipantListReportParameter into SQL fields
 * through a ParticipantSearch.
 */
package com.gallabex.messeinfo.participant.report.participantList;

import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.kernel.sql.SQLParameter;
import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.GroupManagerReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IGroupManagerReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IOrderFieldsReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.WhereField;
import com.gallabex.messeinfo.participant.sql.ParticipantSearch;
import com.gallabex.messeinfo.report.IWhereClauseReportParameter;
import com.gallabex.messeinfo.report.WhereClauseReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.ArrayList;
import java.util.List;

public class ParticipantCVOsReportParameter extends DefaultReportParameter implements IEventReportParameter, IGroupManagerReportParameter, IWhereClauseReportParameter, IOrderFieldsReportParameter {

	private static final long serialVersionUID = 1L;

	public static final String DESCRIPTION_ORDER_ID = "participantOrderFields";

	public static final String ORDER_ELEMENT = "order";

	public static final String KEY_ATTRIBUTE = "key";
	public static final String LABEL_ATTRIBUTE = "label";
	public static final String ATTRIBUTE_WITH_PROGRAMME_BOOKINGS = "withProgrammeBookings";
	public static final String ATTRIBUTE_WITH_HOTEL_BOOKINGS = "withHotelBookings";

	/**
	 * The constructor builds these helpers on the same container it passes to super, so their
	 * reads and writes touch the same document as the order and booking methods here.
	 */
	protected EventReportParameter eventReportParameter;
	protected GroupManagerReportParameter groupManagerReportParameter;
	protected WhereClauseReportParameter whereClauseReportParameter;

	public ParticipantCVOsReportParameter(XMLContainer xmlContainer) {
		super(xmlContainer);
		this.eventReportParameter = new EventReportParameter(xmlContainer);
		this.groupManagerReportParameter = new GroupManagerReportParameter(xmlContainer);
		this.whereClauseReportParameter = new WhereClauseReportParameter(xmlContainer);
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
	public Long getGroupManagerPK() {
		return groupManagerReportParameter.getGroupManagerPK();
	}
	
	@Override
	public void setGroupManagerPK(Long groupManagerPK) {
		groupManagerReportParameter.setGroupManagerPK(groupManagerPK);
	}
	
	@Override
	public List<WhereField> getWhereFields() {
		return whereClauseReportParameter.getWhereFields();
	}
	
	public void setWhereFields(List<WhereField> whereFields) {
		whereClauseReportParameter.setWhereFields(whereFields);
	}

	@Override
	public void setSQLParameters(List<SQLParameter> sqlParameters) {
		whereClauseReportParameter.setSQLParameters(sqlParameters);
	}

	@Override
	public List<OrderField> getOrderFields() {
		// Each "order" child of the root becomes one OrderField, in document order. Elements
		// without a key attribute are skipped. If an exception is thrown, the fields gathered so
		// far are still returned.
		List<OrderField> orderFields = new ArrayList<OrderField>();
		try {
			org.jdom2.Document document = xmlContainer.getDocument();
			org.jdom2.Element rootElement = document.getRootElement();
			List<org.jdom2.Element> selectElems = rootElement.getChildren(ORDER_ELEMENT);
			if (selectElems != null) {
				for (org.jdom2.Element selectElem : selectElems) {
					String key = selectElem.getAttributeValue(KEY_ATTRIBUTE);
					if (key != null) {
						OrderField orderField = new OrderField();
						orderField.key = key;
						orderFields.add(orderField);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderFields;
	}

	@Override
	public void setOrderSQLFields(List<SQLField> sqlFields) {
		try {
			org.jdom2.Document document = xmlContainer.getDocument();
			org.jdom2.Element rootElement = document.getRootElement();
			// The old order elements are dropped first, so the list passed in replaces the sort
			// order instead of extending it. For example, keys "name", "" and "city" leave exactly
			// two new elements, appended at the end of the root in that order.
			rootElement.removeChildren(ORDER_ELEMENT);
			if (sqlFields != null) {
				for (SQLField sqlField : sqlFields) {
					if (sqlField != null) {
						String key = sqlField.getKey();
						if (key != null && key.length() > 0) {
							org.jdom2.Element orderElement = new org.jdom2.Element(ORDER_ELEMENT);
							orderElement.setAttribute(KEY_ATTRIBUTE, key);
							rootElement.addContent(orderElement);
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Looks up each stored order key in participantSearch and drops any key it returns null for,
	 * so keys "name" and "unknown" give a one-element list. A runtime failure partway through
	 * returns the fields found before it.
	 */
	public static List<SQLField> getOrderSQLFields(ParticipantListReportParameter reportParameters, ParticipantSearch participantSearch) {
		List<SQLField> sqlFieldList = new ArrayList<SQLField>();
		try {
			List<OrderField> orderFields = reportParameters.getOrderFields();
			if (orderFields != null) {
				for (OrderField orderField : orderFields) {
					if (orderField.key != null) {
						SQLField sqlField = participantSearch.getSQLField(orderField.key);
						if (sqlField != null) {
							sqlFieldList.add(sqlField);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		
		return sqlFieldList;
	}

	public boolean isWithProgrammeBookings() {
		// Read from a root attribute, with false passed as the fallback when the attribute is not
		// set.
		return getRootAttributeAsBoolean(ATTRIBUTE_WITH_PROGRAMME_BOOKINGS, false);
	}

	public void setWithProgrammeBookings(boolean withProgrammeBookings) {
		this.setRootAttribute(ATTRIBUTE_WITH_PROGRAMME_BOOKINGS, withProgrammeBookings);
	}

	public boolean isWithHotelBookings() {
		return getRootAttributeAsBoolean(ATTRIBUTE_WITH_HOTEL_BOOKINGS, false);
	}

	public void setWithHotelBookings(boolean withHotelBookings) {
		this.setRootAttribute(ATTRIBUTE_WITH_HOTEL_BOOKINGS, withHotelBookings);
	}

	@Override
	public boolean isComplete() {
		// Only the event is required here. The group manager, where clause and order settings play
		// no part in completeness.
		boolean complete = super.isComplete() && eventReportParameter.isComplete();

		return complete;
	}

}
