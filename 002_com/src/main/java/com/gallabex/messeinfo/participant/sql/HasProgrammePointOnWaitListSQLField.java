/*
 * Builds a correlated SQL condition that selects participants holding a waiting-list entry for one
 * programme point, identified by the id given as the filter value. The constructor registers the
 * field under its key and label, without sorting. getWhereTerm validates the operator and value,
 * appends the id to the shared bind list and returns an exists or not exists subquery whose single
 * placeholder lines up with that appended value.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.LongIDSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;

import java.util.List;

/**
 * SQLField for querying all participants of a special programme point, which
 * are registered on the waitlist.
 *
 */
public class HasProgrammePointOnWaitListSQLField extends LongIDSQLField {
	private static final long serialVersionUID = 3L;

	public static final String KEY = "hasProgrammePointOnWaitList";

	public HasProgrammePointOnWaitListSQLField(List<SQLFieldPath> pathList) {
		super(
				KEY, // Key
				null, // Alias
				false, // Sorting
				true, // Export
				ParticipantLabel.HasProgrammePointOnWaitList, // Label
				pathList); // Reference
	}

	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values)
			throws InvalidValuesException {
		// A null operator is rejected before the value is checked, so that error wins when both
		// are missing.
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		if (value == null) {
			final String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
			final I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(key);
			message.add(")");

			throw new InvalidValuesException(errorCode, message);
		}

		// The caller's bind list receives the id here; the one placeholder in FK_PROGRAMME_POINT=?
		// takes it, keeping positions aligned with other terms.
		values.add(value);

		StringBuilder sqlTerm = new StringBuilder(200);

		if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
			sqlTerm.append("not ");
		}
		else if (!SQLOperator.EQUAL.equals(sqlOperator)) {
			throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
		}

		sqlTerm.append("exists (select FK_BOOKING");
		sqlTerm.append(" from EXT_PROG_BOOK_BEN_RECIP");
		sqlTerm.append(" where FK_RECIPIENT = ps.ID");

		// A row counts as waiting only when it is unbooked, not cancelled, not deleted and has a
		// wait position; a row with BOOKING_DATE set no longer matches.
		sqlTerm.append(" and BOOKING_DATE is null");
		sqlTerm.append(" and CANCELATION_DATE is null");
		sqlTerm.append(" and DELETE_TIME is null");
		sqlTerm.append(" and WAIT_POSITION is not null");
		sqlTerm.append(" and FK_PROGRAMME_POINT=?)");

		return sqlTerm.toString();
	}
}
