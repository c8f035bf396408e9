/*
 * Builds an exists test for leads of the participant ps that have a non-negative response,
 * optionally restricted to one programme point ID. EQUAL tests for such a lead and NOT_EQUAL for
 * its absence. Any other operator is rejected with IllegalArgumentException.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.LongIDSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;

import java.util.List;

public class HasLeadSQLField extends LongIDSQLField {

	private static final long serialVersionUID = 3L;

	public static final String KEY = "hasLead";

	public HasLeadSQLField(final List<SQLFieldPath> pathList) {
		super(KEY, null, false, true, ParticipantLabel.HasLead, pathList);
	}

	@Override
	public String getWhereTerm(final Object value, final SQLOperator sqlOperator, final List values) throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		StringBuilder sqlTerm = new StringBuilder(200);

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

		// Do not add a condition on the programme point if a special keyword is
		// entered although the SQLField is nominally of the long value type
		if (value != null && !(value.equals(NO_KEY)) && !(value.equals(YES_KEY)) && !(value.equals(EMPTY_KEY))) {
			// The placeholder and values.add happen together, so the parameter list stays in step
			// with the question marks. For null, NO_KEY, YES_KEY or EMPTY_KEY neither is added,
			// and the term matches any such lead of the participant.
			sqlTerm.append(" and FK_PROGRAMME_POINT = ?");
			values.add(value);
		}

		sqlTerm.append(")");

		return sqlTerm.toString();
	}

}
