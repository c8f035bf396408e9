/*
 * Builds an exists test for leads of the participant ps, optionally limited to one collection day.
 * Only EQUAL and NOT_EQUAL are accepted, and NOT_EQUAL negates the whole test.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.DaySQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;

import java.util.List;
import java.util.Objects;

public class HasLeadOnDateSQLField extends DaySQLField {

	private static final long serialVersionUID = 3L;

	public static final String KEY = "hasLeadOnDate";

	public HasLeadOnDateSQLField(final List<SQLFieldPath> pathList) {
		super(KEY, null, false, true, ParticipantLabel.HasLeadOnDate, pathList);
	}

	@Override
	public String getWhereTerm(final Object value, final SQLOperator sqlOperator, final List values) throws InvalidValuesException {
		// A null operator fails here with a NullPointerException before any SQL is built.
		Objects.requireNonNull(sqlOperator);

		StringBuilder sqlTerm = new StringBuilder(256);

		if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
			sqlTerm.append("not ");
		} else if (!SQLOperator.EQUAL.equals(sqlOperator)) {
			throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
		}

		sqlTerm.append("exists (select ID");
		sqlTerm.append(" from LEAD");
		sqlTerm.append(" where FK_PARTICIPANT = ps.ID");

		// Exclude leads with a negative response
		sqlTerm.append(" and RESPONSE >= 0");

		// With no value, the term only asks whether any lead with a non-negative response exists.
		// Otherwise the day is bound as a parameter and compared with the date part of
		// COLLECT_TIME, so the parameter is added only when its placeholder is.
		if (value != null) {
			sqlTerm.append(" and date(COLLECT_TIME) = ?");
			values.add(value);
		}

		sqlTerm.append(")");

		return sqlTerm.toString();
	}

}
