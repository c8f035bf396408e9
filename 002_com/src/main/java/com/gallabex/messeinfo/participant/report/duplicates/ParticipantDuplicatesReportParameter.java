/*
 * Holds the settings for a participant duplicates report on top of an XML request: six comparison
 * operators, one per participant field, plus an event key. Each operator is stored as a root
 * attribute holding the operator's key. Each getter reads that key text and turns it back into an
 * SQLOperator through SQLOperator.from, and each setter writes the key, or null when no operator
 * is given. The event key is never kept on this object's own root; it is read and written only
 * through a separate EventReportParameter built from the same request.
 */
package com.gallabex.messeinfo.participant.report.duplicates;

import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.participant.report.parameter.EventReportParameter;
import com.gallabex.messeinfo.participant.report.parameter.IEventReportParameter;
import com.gallabex.report.parameter.DefaultReportParameter;
import com.gallabex.xml.XMLContainer;

public class ParticipantDuplicatesReportParameter extends DefaultReportParameter
		implements IEventReportParameter
{
	private static final long serialVersionUID = 1L;

	/**
	 * Attribute names under which each operator key is stored on the request root; a field's
	 * getter and setter must use the same name, or a stored operator is never read back.
	 */
	public static final String ATTRIBUTE_FUNCTION_OPERATOR = "functionOperator";
	public static final String ATTRIBUTE_ORGANISATION_OPERATOR = "organisationOperator";
	public static final String ATTRIBUTE_LAST_NAME_OPERATOR = "lastNameOperator";
	public static final String ATTRIBUTE_FIRST_NAME_OPERATOR = "firstNameOperator";
	public static final String ATTRIBUTE_EMAIL1_OPERATOR = "email1Operator";
	public static final String ATTRIBUTE_MAIN_CITY_OPERATOR = "mainCityOperator";

	/**
	 * Delegate that owns the event key; it is created in the constructor from the same request, so
	 * it is set from construction on.
	 */
	protected EventReportParameter eventReportParameter;

	public ParticipantDuplicatesReportParameter(XMLContainer xmlRequest) {
		super(xmlRequest);
		this.eventReportParameter = new EventReportParameter(xmlRequest);
	}

	public SQLOperator getFunctionOperator() {
		// Reads the stored key text; turning it into an operator, including what happens when no
		// attribute is present, is left to SQLOperator.from.
		String key = getRootAttribute(ATTRIBUTE_FUNCTION_OPERATOR);
		return SQLOperator.from(key);
	}

	public void setFunctionOperator(SQLOperator functionOperator) {
		// A null operator becomes a null key instead of calling getKey on it, so clearing the
		// setting does not throw.
		String key = functionOperator != null ? functionOperator.getKey() : null;
		setRootAttribute(ATTRIBUTE_FUNCTION_OPERATOR, key);
	}

	public SQLOperator getOrganisationOperator() {
		String key = getRootAttribute(ATTRIBUTE_ORGANISATION_OPERATOR);
		return SQLOperator.from(key);
	}

	public void setOrganisationOperator(SQLOperator organisationOperator) {
		String key = organisationOperator != null ? organisationOperator.getKey() : null;
		setRootAttribute(ATTRIBUTE_ORGANISATION_OPERATOR, key);
	}

	public SQLOperator getLastNameOperator() {
		String key = getRootAttribute(ATTRIBUTE_LAST_NAME_OPERATOR);
		return SQLOperator.from(key);
	}

	public void setLastNameOperator(SQLOperator lastNameOperator) {
		String key = lastNameOperator != null ? lastNameOperator.getKey() : null;
		setRootAttribute(ATTRIBUTE_LAST_NAME_OPERATOR, key);
	}

	public SQLOperator getFirstNameOperator() {
		String key = getRootAttribute(ATTRIBUTE_FIRST_NAME_OPERATOR);
		return SQLOperator.from(key);
	}

	public void setFirstNameOperator(SQLOperator firstNameOperator) {
		String key = firstNameOperator != null ? firstNameOperator.getKey() : null;
		setRootAttribute(ATTRIBUTE_FIRST_NAME_OPERATOR, key);
	}

	public SQLOperator getEmail1Operator() {
		String key = getRootAttribute(ATTRIBUTE_EMAIL1_OPERATOR);
		return SQLOperator.from(key);
	}

	public void setEmail1Operator(SQLOperator email1Operator) {
		String key = email1Operator != null ? email1Operator.getKey() : null;
		setRootAttribute(ATTRIBUTE_EMAIL1_OPERATOR, key);
	}

	public SQLOperator getMainCityOperator() {
		String key = getRootAttribute(ATTRIBUTE_MAIN_CITY_OPERATOR);
		return SQLOperator.from(key);
	}

	public void setMainCityOperator(SQLOperator mainCityOperator) {
		String key = mainCityOperator != null ? mainCityOperator.getKey() : null;
		setRootAttribute(ATTRIBUTE_MAIN_CITY_OPERATOR, key);
	}

	/**
	 * Goes through the delegate, so IEventReportParameter callers see the value written by
	 * setEventPK and not anything on this object's own root.
	 */
	@Override
	public Long getEventPK() {
		return this.eventReportParameter.getEventPK();
	}

	@Override
	public void setEventPK(Long eventPK) {
		this.eventReportParameter.setEventPK(eventPK);
	}
}
