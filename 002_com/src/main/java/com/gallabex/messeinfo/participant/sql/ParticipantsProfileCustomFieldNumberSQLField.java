/*
 * Builds SQL fragments for a numeric profile custom field of a participant, matching profiles to
 * the outer query through ps.PERSON_LINK. Stored values are cast to numeric. getWhereTerm wraps
 * the inherited comparison in an exists subquery and appends bind values in placeholder order.
 * getSelectTerm returns the cast value, with the field ID written into the SQL as a literal.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.NumberSQLField;
import com.gallabex.messeinfo.profile.ProfileCustomField;

import java.util.List;

public class ParticipantsProfileCustomFieldNumberSQLField extends NumberSQLField {

	private static final long serialVersionUID = 1L;

	private static final String sqlValue = "cast(pcfv.VALUE as numeric)";

	private ProfileCustomField customField;

	public ParticipantsProfileCustomFieldNumberSQLField(ProfileCustomField customField, List<SQLFieldPath> pathList) {
		super(ParticipantsProfileCustomFieldSQLFieldFactory.PREFIX_KEY + customField.getID(), null, true, true, ParticipantsProfileCustomFieldSQLFieldHelper
				.buildLabel(customField), pathList);
		this.customField = customField;
	}

	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values)
			throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		StringBuilder sql = new StringBuilder();

		// ### exists ( subquery )
		if (!sqlOperator.equals(SQLOperator.NOT_EQUAL) && value == null) {
			// With no value, any operator except NOT_EQUAL selects participants that lack a
			// numeric value. NOT_EQUAL with no value keeps exists and so selects participants that
			// have one.
			sql.append("not ");
		}
		if (sqlOperator.equals(SQLOperator.NOT_EQUAL) && value != null) {
			sql.append("not ");
			// NOT_EQUAL with a value becomes not exists around an EQUAL test, so participants with
			// no value also match. For example, "not equal 5" keeps both an empty value and 7.
			sqlOperator = SQLOperator.EQUAL;
		}

		// kind of exists ( subquery )
		sql.append(
				"exists (" +
				"	select pr.ID " +
				"	from PROFILE pr join PROFILE_CUSTOM_FIELD_VALUE pcfv on pcfv.FK_PROFILE = pr.ID " +
				"	where pr.PERSON_LINK = ps.PERSON_LINK "+
				"	and ps.PERSON_LINK is not null " +
				"	and pcfv.FK_CUSTOM_FIELD = ? " +
				"	and (");
		// The ID is added before the inherited comparison appends its own values, which keeps the
		// placeholder order.
		values.add(customField.getID());
		
		if (value == null) {
			sql.append(sqlValue);
			sql.append(" is not null");
		} else {
			sql.append(super.getWhereTerm(sqlValue, value, sqlOperator, values));
		}
		sql.append("))");

		System.out.println("whereTerm: " + sql);

		return sql.toString();
	}

	@Override
	public String getSelectTerm(String language) {
		String sqlTerm = "select cast(pcfv.VALUE as numeric)"
				+ " from PROFILE_CUSTOM_FIELD_VALUE pcfv join PROFILE pr on pcfv.FK_PROFILE = pr.ID "
				+ " where pr.PERSON_LINK = ps.PERSON_LINK " + " and ps.PERSON_LINK IS NOT NULL " + " and pcfv.FK_CUSTOM_FIELD = "
				+ customField.getID();
		return sqlTerm;
	}
}
