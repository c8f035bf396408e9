package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.NumberSQLField;
import com.gallabex.messeinfo.participant.ParticipantCustomField;

import java.util.List;

/**
 * Der Key setzt sich aus dem String "ParticipantCustomField_" und der jeweiligen ID zusammen.
 * Die ID ergibt sich dann auch aus dem Key.
 * Beispiel für Key / CustomFieldID:
 * ParticipantCustomField_1 / 1
 * ParticipantCustomField_2 / 2
 * ParticipantCustomField_3 / 3
 */
public class ParticipantCustomFieldNumberSQLField extends NumberSQLField {

	private static final long serialVersionUID = 1L;

	/**
	 * The stored text is cast to numeric in the database, so every stored VALUE of this field must
	 * be numeric text.
	 */
	private static final String sqlValue = "cast(pcfv.VALUE as numeric)";

	private ParticipantCustomField customField;

	public ParticipantCustomFieldNumberSQLField(ParticipantCustomField customField, List<SQLFieldPath> pathList) {
		super("ParticipantCustomField_" + customField.getID(), null, true, true, customField.getSearchLabel(), pathList);
		this.customField = customField;
	}

	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values)
	throws InvalidValuesException {

		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		StringBuilder sql = new StringBuilder();

		// Filter whether null as value is selected for value (information in DB is missing value)
		// or a value is selected (information in DB is existing)
		if (!sqlOperator.equals(SQLOperator.NOT_EQUAL) && value == null) {
			sql.append("not ");
		}

		if (sqlOperator.equals(SQLOperator.NOT_EQUAL) && value != null) {
			sql.append("not ");
			// "not exists" around an equality means participants with no stored number also pass
			// NOT_EQUAL. For example, NOT_EQUAL 5 matches both 3 and "no value".
			sqlOperator = SQLOperator.EQUAL;
		}

		sql.append("exists (");
		sql.append("select pcfv.ID");
		sql.append(" from PARTICIPANT_CUSTOM_FIELD_VALUE pcfv");
		sql.append(" where pcfv.FK_PARTICIPANT = ps.ID");
		sql.append(" and pcfv.FK_CUSTOM_FIELD = ?");
		// This binding must come before the superclass parameters, since its placeholder appears
		// first in the SQL.
		values.add(this.customField.getID());

		sql.append(" and (");

		if (value == null) {
			sql.append(sqlValue);
			sql.append(" is not null");
		}
		else {
			// The superclass applies the operator to the cast expression and adds its own
			// parameters to values.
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
