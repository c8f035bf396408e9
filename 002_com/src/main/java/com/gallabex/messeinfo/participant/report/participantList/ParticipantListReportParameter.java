/*
 * Keeps the settings of a participant list report in an XML document: fields to select, sort keys,
 * the event, the group manager, a where clause and three boolean flags. Select and order choices
 * are stored as "select" and "order" children of the root, each carrying a key attribute. The
 * event, group manager and where clause are handed to helper objects that share the same
 * container. The set*SQLFields methods replace the matching children wholesale. The getters read
 * them back in document order, catching exceptions and returning whatever was read.
 */
package com.gallabex.messeinfo.participant.report.participantList;

import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.kernel.sql.SQLParameter;
import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.GroupManagerReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IGroupManagerReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IOrderFieldsReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.ISelectFieldsReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.WhereField;
import com.gallabex.messeinfo.report.IWhereClauseReportParameter;
import com.gallabex.messeinfo.report.WhereClauseReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

import java.util.ArrayList;
import java.util.List;

public class ParticipantListReportParameter extends DefaultReportParameter implements IEventReportParameter, IGroupManagerReportParameter, IWhereClauseReportParameter, ISelectFieldsReportParameter, IOrderFieldsReportParameter {

	private static final long serialVersionUID = 1L;

	public static final String DESCRIPTION_SELECT_ID = "participantSelectFields";
	public static final String DESCRIPTION_ORDER_ID = "participantOrderFields";
	public static final String DESCRIPTION_WITH_GROUP_MANAGERS_ID = "withGroupManagers";
	public static final String DESCRIPTION_WITH_COMPANIONS_ID = "withCompanions";
	public static final String DESCRIPTION_WITH_ACCOMPANIED_ID = "withAccompanied";
	public static final String SELECT_ELEMENT = "select";
	public static final String ORDER_ELEMENT = "order";
	public static final String KEY_ATTRIBUTE = "key";
	public static final String LABEL_ATTRIBUTE = "label";
	public static final String WITH_GROUP_MANAGERS_ATTRIBUTE = "withGroupManagers";
	public static final String WITH_ACCOMPANIED_ATTRIBUTE = "withAccompanied";
	public static final String WITH_COMPANIONS_ATTRIBUTE = "withCompanions";

	/**
	 * Field initializers run after the superclass constructor returns. So getXMLContainer here
	 * yields the container that constructor set up, and all three helpers work on that same
	 * document.
	 */
	protected EventReportParameter eventReportParameter = new EventReportParameter(this.getXMLContainer());
	protected GroupManagerReportParameter groupManagerReportParameter = new GroupManagerReportParameter(this.getXMLContainer());
	protected WhereClauseReportParameter whereClauseReportParameter = new WhereClauseReportParameter(this.getXMLContainer());

	public ParticipantListReportParameter() {
		super();
	}

	public ParticipantListReportParameter(XMLContainer xmlRequest) {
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

	@Override
	public void setSQLParameters(List<SQLParameter> sqlParameters) {
		whereClauseReportParameter.setSQLParameters(sqlParameters);
	}

	@Override
	public List<SelectField> getSelectFields() {
		// Each "select" child with a key attribute becomes one SelectField. Its label comes from
		// the label attribute and is null when that attribute is absent. If an exception is
		// thrown, the entries read so far are still returned.
		List<SelectField> selectKeys = new ArrayList<SelectField>();
		try {
			org.jdom2.Document document = xmlContainer.getDocument();
			org.jdom2.Element rootElement = document.getRootElement();
			List<org.jdom2.Element> selectElems = rootElement.getChildren(SELECT_ELEMENT);
			if (selectElems != null) {
				for (org.jdom2.Element selectElem : selectElems) {
					String key = selectElem.getAttributeValue(KEY_ATTRIBUTE);
					String label = selectElem.getAttributeValue(LABEL_ATTRIBUTE);
					if (key != null) {
						SelectField selectField = new SelectField();
						selectField.key = key;
						selectField.label = label;
						selectKeys.add(selectField);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return selectKeys;
	}

	@Override
	public void setSelectSQLFields(List<SQLField> sqlFields) {
		try {
			org.jdom2.Document document = xmlContainer.getDocument();
			org.jdom2.Element rootElement = document.getRootElement();
			// Clearing first makes the call a full replacement, so a null or empty list leaves no
			// select elements at all.
			rootElement.removeChildren(SELECT_ELEMENT);
			// select elements go to the front of the root, keeping their order
			int idx = 0;
			if (sqlFields != null) {
				for (SQLField sqlField : sqlFields) {
					if (sqlField != null) {
						String key = sqlField.getKey();
						if (key != null && key.length() > 0) {
							org.jdom2.Element selectElement = new org.jdom2.Element(SELECT_ELEMENT);
							selectElement.setAttribute(KEY_ATTRIBUTE, key);
							// idx counts only the elements inserted here, so keys "a" and "b"
							// become content 0 and 1, ahead of whatever the root already held.
							// Only the key attribute is written, so getSelectFields later reads a
							// null label for these entries.
							rootElement.addContent(idx++, selectElement);
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public List<OrderField> getOrderFields() {
		// Collects the key of each "order" child in document order and skips elements without a
		// key. An exception returns what was gathered up to that point.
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
			// Every order element is replaced. Null entries and entries with an empty key are
			// skipped, and the rest are appended at the end of the root in list order.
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

	public boolean isWithGroupManagers() {
		// The three with* flags are root attributes read with false as the fallback, and each
		// setter writes its attribute through setRootAttribute.
		return getRootAttributeAsBoolean(WITH_GROUP_MANAGERS_ATTRIBUTE, false);
	}

	public void setWithGroupManagers(boolean withGroupManagers) {
		this.setRootAttribute(WITH_GROUP_MANAGERS_ATTRIBUTE, withGroupManagers);
	}

	public boolean isWithAccompanied() {
		return getRootAttributeAsBoolean(WITH_ACCOMPANIED_ATTRIBUTE, false);
	}

	public void setWithAccompanied(boolean withAccompanied) {
		this.setRootAttribute(WITH_ACCOMPANIED_ATTRIBUTE, withAccompanied);
	}

	public boolean isWithCompanions() {
		return getRootAttributeAsBoolean(WITH_COMPANIONS_ATTRIBUTE, false);
	}

	public void setWithCompanions(boolean withCompanions) {
		this.setRootAttribute(WITH_COMPANIONS_ATTRIBUTE, withCompanions);
	}

	@Override
	public boolean isComplete() {
		// getSelectFields always returns a list, possibly empty, so the select check passes even
		// with no select elements. Completeness therefore rests on the base check and the event.
		boolean complete = super.isComplete() && eventReportParameter.isComplete() && getSelectFields() != null;

		return complete;
	}

}
