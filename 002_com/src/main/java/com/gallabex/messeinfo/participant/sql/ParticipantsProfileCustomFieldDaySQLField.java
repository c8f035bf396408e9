/*
 * Works like the date-time variant but for a day-valued profile custom field.
 * PROFILE_CUSTOM_FIELD_VALUE.VALUE is reached from the participant through PERSON_LINK, cast to
 * date, and compared by the inherited DaySQLField logic inside an exists subquery.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.DaySQLField;
import com.gallabex.messeinfo.profile.ProfileCustomField;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.List;
import java.util.Objects;

public class ParticipantsProfileCustomFieldDaySQLField extends DaySQLField {

	private static final long serialVersionUID = 1L;


	/**
	 * Used for both the is-not-null test and the inherited comparison, so filters always compare
	 * the cast date.
	 */
	private static final String sqlValue = "cast(pcfv.VALUE as date)";


	private ProfileCustomField customField;


	public ParticipantsProfileCustomFieldDaySQLField(ProfileCustomField customField, List<SQLFieldPath> pathList) {
		super(
			"ParticipantsProfileCustomField_" + customField.getID(),
			// field name
			null,
			true,	// selectable
			true,	// filterable
			ParticipantsProfileCustomFieldSQLFieldHelper.buildLabel(customField),
			pathList);
		this.customField = customField;
	}


	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws ErrorMessageException {
		Objects.requireNonNull(sqlOperator);

		StringBuilder sql = new StringBuilder(256);

		// Example: EQUAL with null yields not exists(... cast(pcfv.VALUE as date) is not null),
		// which matches participants whose profile has no value for this field. NOT_EQUAL with
		// null drops the not and matches those that have one.
		if ( ! sqlOperator.equals(SQLOperator.NOT_EQUAL) && value == null) {
			// EQUAL null means "IS NULL"
			sql.append("not ");
		}
		// For a given date, NOT_EQUAL becomes not exists over an EQUAL comparison, so participants
		// with no stored value are included too.
		if (sqlOperator.equals(SQLOperator.NOT_EQUAL) && value != null) {
			// NOT_EQUAL means "NOT ( ... = value)
			sql.append("not ");
			sqlOperator = SQLOperator.EQUAL;
		}

		sql.append("exists (");
		sql.append("	select pr.ID ");
		sql.append("	from PROFILE pr join PROFILE_CUSTOM_FIELD_VALUE pcfv on pcfv.FK_PROFILE = pr.ID ");
		sql.append("	where pr.PERSON_LINK = ps.PERSON_LINK ");
		sql.append("	and ps.PERSON_LINK is not null ");
		sql.append("	and pcfv.FK_CUSTOM_FIELD = ? ");
		sql.append("	and (");

		// The field ID must be added before super appends its bind values, because its placeholder
		// comes first in the SQL text.
		values.add(customField.getID());

		if (value == null) {
			sql.append(sqlValue);
			sql.append(" is not null");
		}
		else {
			sql.append(super.getWhereTerm(sqlValue, value, sqlOperator, values));
		}

		sql.append(")");	// where.and()

		sql.append(")");	//Exists

		System.out.println("whereTerm: " + sql);
		return sql.toString();
	}


	@Override
	public String getSelectTerm(String language) {
		String sqlTerm =
				"select cast(pcfv.VALUE as date)"
				+ " from PROFILE_CUSTOM_FIELD_VALUE pcfv join PROFILE pr on pcfv.FK_PROFILE = pr.ID "
				+ " where pr.PERSON_LINK = ps.PERSON_LINK "
				+ " and ps.PERSON_LINK IS NOT NULL "
				+ " and pcfv.FK_CUSTOM_FIELD = "
				+ customField.getID();

		return sqlTerm;
	}
}
