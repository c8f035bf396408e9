/*
 * Builds SQL fragments that filter and display profiles by a date-typed custom field whose value
 * is stored as text in PROFILE_CUSTOM_FIELD_VALUE and cast to date. getWhereTerm wraps the test in
 * a correlated exists subquery on the outer profile alias ps. It binds the custom field ID first
 * and leaves the comparison itself to DaySQLField, using the cast expression as the column.
 * getSelectTerm returns a scalar subquery for the same value, so both methods rely on the outer
 * query aliasing the profile table as ps.
 */
package com.gallabex.messeinfo.profile.sql;

import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.DaySQLField;
import com.gallabex.messeinfo.profile.ProfileCustomField;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.List;
import java.util.Objects;

/**
 * A ProfileCustomFieldDaySQLField can be used for SQL where statements
 */
public class ProfileCustomFieldDaySQLField extends DaySQLField {

	private static final long serialVersionUID = 1L;

	/**
	 * Column expression handed to the parent comparison and to the select term, so the stored text
	 * is compared as a date.
	 */
	private static final String sqlValue = "cast(pcfv.VALUE as date)";

	private ProfileCustomField customField;

	public ProfileCustomFieldDaySQLField(
			ProfileCustomField customField,
			List<SQLFieldPath> pathList) {
		// The key uses the same prefix as the factory's PREFIX_KEY.
		super("ProfileCustomField_" + customField.getID(),
				null, true, true, customField.getSearchLabel(),
				pathList);
		this.customField = customField;
	}

	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator,
			List values) throws ErrorMessageException {
		Objects.requireNonNull(sqlOperator);
		StringBuilder sql = new StringBuilder(256);
		// Cases for the term built here: EQUAL with null gives "not exists (... is not null)",
		// meaning profiles with no value. NOT_EQUAL with null gives "exists (...)".
		if (!sqlOperator.equals(SQLOperator.NOT_EQUAL) && value == null) {
			sql.append("not ");
		}
		// Abfragen auf leere Felder werden genauso beahndelt wie auf den Wert "equal null".
		// Nur "not_equal null" ergibt im Gegensatz zu "not equal null" alle Wert, die nicht null sind.
		if (sqlOperator.equals(SQLOperator.NOT_EQUAL) && value != null) {
			sql.append("not ");
			sqlOperator = SQLOperator.EQUAL;
		}
		// The custom field ID is always the first bound parameter. Any values added by the parent
		// call follow it in placeholder order.
		sql.append("exists (select pcfv.ID from PROFILE_CUSTOM_FIELD_VALUE pcfv where pcfv.FK_PROFILE = ps.ID and pcfv.FK_CUSTOM_FIELD = ?");
		values.add(customField.getID());
		sql.append(" and (");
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
		// The field ID is inlined here because this term has no parameter list.
		String sqlTerm = "select " + sqlValue + " from PROFILE_CUSTOM_FIELD_VALUE pcfv where pcfv.FK_PROFILE = ps.ID and pcfv.FK_CUSTOM_FIELD = " + customField.getID();
		return sqlTerm;
	}

	
}
