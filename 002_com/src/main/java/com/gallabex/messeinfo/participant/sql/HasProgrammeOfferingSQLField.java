/*
 * Tests whether the participant ps holds a confirmed booking for one given programme offering: a
 * booking date set, not cancelled and not deleted. The offering ID is required and bound as the
 * single parameter. EQUAL yields exists, NOT_EQUAL yields not exists, and any other operator
 * raises IllegalArgumentException.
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

public class HasProgrammeOfferingSQLField extends LongIDSQLField {

	private static final long serialVersionUID = 2L;

	public static final String KEY = "hasProgrammeOffering";

	public HasProgrammeOfferingSQLField(final List<SQLFieldPath> pathList) {
		super(KEY, null, false, true, ParticipantLabel.HasProgrammeOffering, pathList);
	}

	@Override
	public String getWhereTerm(final Object value, final SQLOperator sqlOperator, final List values) throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		// Null has no offering to compare, so it raises InvalidValuesException with the kernel
		// message and the field key instead of producing SQL.
		if (value == null) {
			String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
			I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(key);
			message.add(")");

			throw new InvalidValuesException(errorCode, message);
		}
		values.add(value);

		StringBuilder sqlTerm = new StringBuilder(200);

		if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
			sqlTerm.append("not ");
		} else if (!SQLOperator.EQUAL.equals(sqlOperator)) {
			throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
		}

		sqlTerm.append("exists (select FK_BOOKING");
		sqlTerm.append(" from EXT_PROG_BOOK_BEN_RECIP");
		sqlTerm.append(" where FK_RECIPIENT = ps.ID");
		// A set booking date separates confirmed bookings from wait-list entries, which the
		// wait-list offering field selects with a null booking date instead.
		sqlTerm.append(" and BOOKING_DATE is not null");
		sqlTerm.append(" and CANCELATION_DATE is null");
		sqlTerm.append(" and DELETE_TIME is null");

		sqlTerm.append(" and FK_PROGRAMME_OFFERING=?)");

		return sqlTerm.toString();
	}

}
