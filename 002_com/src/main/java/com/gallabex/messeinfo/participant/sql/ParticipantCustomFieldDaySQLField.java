package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.DaySQLField;
import com.gallabex.messeinfo.participant.ParticipantCustomField;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.List;
import java.util.Objects;

/**
 * Der Key setzt sich aus dem String "ParticipantCustomField_" und der jeweiligen ID zusammen.
 * Die ID ergibt sich dann auch aus dem Key.
 * Beispiel für Key / CustomFieldID:
 * ParticipantCustomField_1 / 1
 * ParticipantCustomField_2 / 2
 * ParticipantCustomField_3 / 3
 */
public class ParticipantCustomFieldDaySQLField extends DaySQLField {

	private static final long serialVersionUID = 1L;

	/**
	 * Casting to date means the stored text must be a valid date. Only the day is compared.
	 */
	private static final String sqlValue = "cast(pcfv.VALUE as date)";

	private ParticipantCustomField customField;

	public ParticipantCustomFieldDaySQLField(ParticipantCustomField customField, List<SQLFieldPath> pathList) {
		super("ParticipantCustomField_" + customField.getID(), null, true, true, customField.getSearchLabel(), pathList);
		this.customField = customField;
	}

	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values)
	throws ErrorMessageException {

		Objects.requireNonNull(sqlOperator);

		StringBuilder sql = new StringBuilder(256);

		// Filter whether null as value is selected for value (information in DB is missing value)
		// or a value is selected (information in DB is existing)
		if (!sqlOperator.equals(SQLOperator.NOT_EQUAL) && value == null) {
			sql.append("not ");
		}

		if (sqlOperator.equals(SQLOperator.NOT_EQUAL) && value != null) {
			sql.append("not ");
			// The negation is already written in front of "exists". Switching to EQUAL makes the
			// inner test an equality, so participants lacking a date also satisfy NOT_EQUAL.
			sqlOperator = SQLOperator.EQUAL;
		}

		sql.append("exists (");
		sql.append("select pcfv.ID");
		sql.append(" from PARTICIPANT_CUSTOM_FIELD_VALUE pcfv");
		sql.append(" where pcfv.FK_PARTICIPANT = ps.ID");
		sql.append(" and pcfv.FK_CUSTOM_FIELD = ?");
		// This parameter must be added before the superclass call, because its placeholder
		// precedes the ones the superclass writes.
		values.add(this.customField.getID());

		sql.append(" and (");

		if (value == null) {
			sql.append(sqlValue);
			sql.append(" is not null");
		}
		else {
			// The superclass builds the day comparison against the cast expression and adds its
			// own parameters.
			sql.append(super.getWhereTerm(sqlValue, value, sqlOperator, values));
		}
		sql.append("))");

		System.out.println("whereTerm: " + sql);

		return sql.toString();
	}

	@Override
	public String getSelectTerm(String language) {
		String sql = "select " + sqlValue + " from PARTICIPANT_CUSTOM_FIELD_VALUE pcfv"
			+ " where pcfv.FK_PARTICIPANT = ps.ID"
			+ " and pcfv.FK_CUSTOM_FIELD = "
			+ this.customField.getID();

		return sql;
	}
}
