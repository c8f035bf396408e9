/*
 * Finds participants who, as recipients, hold an active programme booking that has no work group
 * assigned. Active means a booking date is set, with no cancellation date and no delete time. The
 * value is either YES_KEY, meaning any programme point of the participant's event that has at
 * least one work group, or a programme point ID bound as a parameter. EQUAL and NOT_EQUAL are
 * accepted, and NOT_EQUAL prefixes not. A null value raises InvalidValuesException naming the
 * field key.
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

public class HasOpenWorkGroupSQLField extends LongIDSQLField {

	private static final long serialVersionUID = 1L;

	public HasOpenWorkGroupSQLField(final List<SQLFieldPath> pathList) {
		super("hasOpenWorkGroup", null, false, true, ParticipantLabel.HasOpenWorkGroup, pathList);
	}

	@Override
	public String getWhereTerm(final Object value, final SQLOperator sqlOperator, final List values) throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		StringBuilder sqlTerm = new StringBuilder(300);

		if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
			sqlTerm.append("not ");
		} else if (!SQLOperator.EQUAL.equals(sqlOperator)) {
			throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
		}

		// This check comes after the operator check, so an unsupported operator is reported before
		// a missing value. The message combines the kernel text with the field key in parentheses.
		if (value == null) {
			String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
			I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(key);
			message.add(")");

			throw new InvalidValuesException(errorCode, message);
		}

		// give key "yes", find recipients that have a booking which is not cancelled and has no workgroup,
		// on any programme point of the event that has work groups
		if (value.equals(YES_KEY)) {
			// No parameter is added in this branch, so the returned term contains no placeholder.
			sqlTerm.append("exists (");
			sqlTerm.append("\n  select FK_BOOKING");
			sqlTerm.append("\n  from EXT_PROG_BOOK_BEN_RECIP epbbr");
			sqlTerm.append("\n  where epbbr.FK_RECIPIENT = ps.ID");
			sqlTerm.append("\n  and epbbr.BOOKING_DATE is not null");
			sqlTerm.append("\n  and epbbr.CANCELATION_DATE is null");
			sqlTerm.append("\n  and epbbr.DELETE_TIME is null");
			sqlTerm.append("\n  and epbbr.FK_WORK_GROUP is null");

			// Restricts the booking to programme points of the participant's own event that own at
			// least one work group.
			sqlTerm.append("\n  and epbbr.FK_PROGRAMME_POINT in(");
				sqlTerm.append("\n   select pp.ID from programme_point pp ");
				sqlTerm.append("\n   where pp.fk_event = ps.FK_EVENT and exists(");

					sqlTerm.append("\n    select wg.ID from WORK_GROUP wg ");
					sqlTerm.append("\n    where wg.FK_PROGRAMME_POINT = pp.ID");
				sqlTerm.append("\n   )");
			sqlTerm.append("\n  )");

			sqlTerm.append("\n )");

			return sqlTerm.toString();
		}

		// give programme point ID, find recipients that have a booking which is not cancelled and has no workgroup
		values.add(value);
		// The value was added to values just before this, matching the single placeholder at the
		// end. For example, value 42 yields a term testing FK_PROGRAMME_POINT=? with 42 bound.
		sqlTerm.append("exists (");
		sqlTerm.append("\n  select FK_BOOKING");
		sqlTerm.append("\n  from EXT_PROG_BOOK_BEN_RECIP");
		sqlTerm.append("\n  where FK_RECIPIENT = ps.ID");
		sqlTerm.append("\n  and BOOKING_DATE is not null");
		sqlTerm.append("\n  and CANCELATION_DATE is null");
		sqlTerm.append("\n  and DELETE_TIME is null");
		sqlTerm.append("\n  and FK_WORK_GROUP is null");
		sqlTerm.append("\n  and FK_PROGRAMME_POINT=?)");

		return sqlTerm.toString();
	}

}
