/*
 * Matches participants by a programme point ID. For EQUAL it builds an exists subquery over
 * EXT_PROG_BOOK_BEN_RECIP for rows where ps is the recipient, the booking was made and later
 * cancelled, the row is not deleted, AMOUNT_CF is above zero and FK_PROGRAMME_POINT equals the
 * bound parameter. NOT_EQUAL prefixes not. The value is added to values to fill the single ?
 * placeholder.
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

public class HasCancelledProgrammePointWithFeeSQLField extends LongIDSQLField{
	private static final long serialVersionUID = 3L;

	public final static String KEY = "hasCancelledProgrammePointWithFee";


	public HasCancelledProgrammePointWithFeeSQLField(final List<SQLFieldPath> pathList) {
		super(KEY, null, false, true, ParticipantLabel.HasCancelledProgrammePointWithFee, pathList);
	}

	@Override
	public String getWhereTerm(final Object value, final SQLOperator sqlOperator, final List values) throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}
		// Null is rejected for every operator, so a programme point ID is always required.
		if (value == null) {
			String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
			I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(key);
			message.add(")");
			throw new InvalidValuesException(errorCode, message);
		}

		// add value to values
		values.add(value);

		final StringBuilder sqlTerm = new StringBuilder(200);

		// a NOT_EQUAL operator negates the condition
		if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
			sqlTerm.append("not ");
		} else if (!SQLOperator.EQUAL.equals(sqlOperator)) {
			// Operators other than EQUAL and NOT_EQUAL, for example LESS, throw here.
			throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
		}

		sqlTerm.append("exists (select FK_BOOKING");
		sqlTerm.append(" from EXT_PROG_BOOK_BEN_RECIP");
		sqlTerm.append(" where FK_RECIPIENT = ps.ID");
		sqlTerm.append(" and BOOKING_DATE is not null");
		sqlTerm.append(" and CANCELATION_DATE is not null");
		sqlTerm.append(" and DELETE_TIME is null");
		// A positive AMOUNT_CF restricts matches to cancellations that carried a fee. The same
		// test on FK_PROGRAMME_POINT instead of FK_PROGRAMME_OFFERING forms the offering variant.
		sqlTerm.append(" and AMOUNT_CF > 0");
		sqlTerm.append(" and FK_PROGRAMME_POINT=?)");

		return sqlTerm.toString();
	}

}
