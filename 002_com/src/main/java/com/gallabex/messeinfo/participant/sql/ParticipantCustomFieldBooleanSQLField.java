package com.gallabex.messeinfo.participant.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.messeinfo.participant.ParticipantCustomField;
import com.gallabex.util.TypeHelper;

import java.text.ParseException;
import java.util.List;

/**
 * Der Key setzt sich aus dem String "ParticipantCustomField_" und der jeweiligen ID zusammen.
 * Die ID ergibt sich dann auch aus dem Key.
 * Beispiel für Key / CustomFieldID:
 * ParticipantCustomField_1 / 1
 * ParticipantCustomField_2 / 2
 * ParticipantCustomField_3 / 3
 */
public class ParticipantCustomFieldBooleanSQLField extends BooleanSQLField {

	private static final long serialVersionUID = 1L;

	/**
	 * This is never null after construction, because the constructor already reads its ID for the
	 * key.
	 */
	private ParticipantCustomField customField;

	public ParticipantCustomFieldBooleanSQLField(ParticipantCustomField customField, List<SQLFieldPath> pathList) {
		super("ParticipantCustomField_" + customField.getID(), null, true, true, customField.getSearchLabel(), pathList);
		this.customField = customField;
	}

	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values)
	throws InvalidValuesException {

		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		// Check the value type.
		if (value == null) {
			String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
			I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(key);
			message.add(")");
			throw new InvalidValuesException(errorCode, message);
		}

		Boolean booleanValue = null;
		try {
			// Accepts a Boolean or a parseable string. A parse failure becomes an
			// IllegalArgumentException, not an InvalidValuesException.
			booleanValue = TypeHelper.toBoolean(value);
		}
		catch (ParseException e) {
			throw new IllegalArgumentException("Search-Parameter '" + key + "' must be of type java.lang.Boolean or a " + "String representing an Boolean.");
		}

		StringBuilder sql = new StringBuilder();

		// EQUAL false and NOT_EQUAL true negate the subquery, so a participant with no stored row
		// counts as false. EQUAL true, NOT_EQUAL false and every other operator leave it as
		// "exists", which matches stored '1' only.
		if (   sqlOperator.equals(SQLOperator.EQUAL) && booleanValue == false
			|| sqlOperator.equals(SQLOperator.NOT_EQUAL) && booleanValue == true
			)
		{
			sql.append("not ");  // only true is matched by the subquery below
		}
		sql.append("exists (");
		sql.append(" select pcfv.ID");
		sql.append(" from PARTICIPANT_CUSTOM_FIELD_VALUE pcfv");
		sql.append(" where pcfv.FK_PARTICIPANT = ps.ID");
		sql.append(" and pcfv.FK_CUSTOM_FIELD = ").append(this.customField.getID());
		sql.append(" and pcfv.VALUE is not null");

		sql.append(" and pcfv.VALUE = '1'");

		sql.append(")");

		System.out.println("whereTerm: " + sql);

		return sql.toString();
	}


	@Override
	public String getSelectTerm(String language) {
		// This function shows an existing boolean of a customfield as table-information with subquery
		// It can be ...
		// ...1 for true,
		// ...0 for false
		// ...null if boolean custom field is not saved
		String sql =  "select pcfv.VALUE from PARTICIPANT_CUSTOM_FIELD_VALUE pcfv"
			+ " where pcfv.FK_PARTICIPANT = ps.ID"
			+ " and pcfv.FK_CUSTOM_FIELD = "
			+ this.customField.getID();

		// The CASE tests the subquery result against '1'. A stored '0', and a missing row that
		// yields null, both fall into the else branch and show the "no" text.
		String caseExpression = "'1'";
		String thenExpression = "'" + this.getYes(language) + "'";
		String elseExpression = "'" + this.getNo(language) + "'";

		sql = DBHelper.getCaseStatement(sql, caseExpression, thenExpression, elseExpression);

		return sql;
	}
}
