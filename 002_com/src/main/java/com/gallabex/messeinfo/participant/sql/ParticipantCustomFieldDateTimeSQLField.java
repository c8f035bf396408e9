package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.SecondSQLField;
import com.gallabex.messeinfo.participant.ParticipantCustomField;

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
public class ParticipantCustomFieldDateTimeSQLField extends SecondSQLField {

	private static final long serialVersionUID = 1L;

	/**
	 * The stored text is cast to a timestamp in the database, so every stored VALUE of this field
	 * must be valid timestamp text.
	 */
	private static final String sqlValue = "cast(pcfv.VALUE as timestamp)";

	private ParticipantCustomField customField;

	public ParticipantCustomFieldDateTimeSQLField(ParticipantCustomField customField, List<SQLFieldPath> pathList) {
		super("ParticipantCustomField_" + customField.getID(), null, true, true, customField.getSearchLabel(), pathList);
		this.customField = customField;
	}

	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values)
	throws InvalidValuesException {

		Objects.requireNonNull(sqlOperator);

		StringBuilder sql = new StringBuilder();

		// Filter whether null as value is selected for value (information in DB is missing value)
		// or a value is selected (information in DB is existing)
		if (!sqlOperator.equals(SQLOperator.NOT_EQUAL) && value == null) {
			sql.append("not ");
		}

		if (sqlOperator.equals(SQLOperator.NOT_EQUAL) && value != null) {
			sql.append("not ");
			// NOT_EQUAL with a value becomes "not exists" around an equality. Participants with no
			// stored value therefore match as well. The superclass then only builds the EQUAL
			// comparison.
			sqlOperator = SQLOperator.EQUAL;
		}

		sql.append("exists (");
		sql.append("select pcfv.ID");
		sql.append(" from PARTICIPANT_CUSTOM_FIELD_VALUE pcfv");
		sql.append(" where pcfv.FK_PARTICIPANT = ps.ID");
		sql.append(" and pcfv.FK_CUSTOM_FIELD = ?");
		// This placeholder comes before those the superclass adds below. Adding the parameter here
		// keeps the values list in the same order.
		values.add(this.customField.getID());

		sql.append(" and (");

		if (value == null) {
			sql.append(sqlValue);
			sql.append(" is not null");
		}
		else {
			// The superclass compares the cast expression rather than a plain column, and appends
			// its own parameters to values.
			sql.append(super.getWhereTerm(sqlValue, value, sqlOperator, values));
		}
		sql.append("))");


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
