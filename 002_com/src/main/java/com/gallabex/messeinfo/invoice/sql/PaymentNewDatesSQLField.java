/*
 * Search and display field for the days on which a payer's non-cancelled payments were recorded,
 * read from PAYMENT.NEW_TIME. getWhereTerm tests whether any such payment's day satisfies the
 * comparison. getSelectTerm fetches all those days as one aggregated string. getExtendedData turns
 * that string into an I18NPattern for display, and hasExtendedData returning true makes that step
 * apply.
 */
package com.gallabex.messeinfo.invoice.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.InvoiceLabel;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.DaySQLField;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.List;
import java.util.Objects;

/**
 * Die Dates, an dem eine Zahlung erfasst wurde
 */
public class PaymentNewDatesSQLField extends DaySQLField {

	private static final long serialVersionUID = 1L;

	public PaymentNewDatesSQLField(List<SQLFieldPath> pathList) {
		super(
				"paymentNewDates",
				"ps.ID",
				true,
				true,
				InvoiceLabel.PaymentNewDates,
				pathList
		);
		// Only equality and ordering comparisons are offered for this field.
		sqlOperators = new SQLOperator[] { SQLOperator.EQUAL, SQLOperator.GREATER, SQLOperator.GREATER_OR_EQUAL,
				SQLOperator.LESS, SQLOperator.LESS_OR_EQUAL };
	}


	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values)
	throws ErrorMessageException {
		Objects.requireNonNull(sqlOperator);

		// A missing value is reported to the user as an InvalidValuesException that names the
		// field key, not as an IllegalArgumentException.
		if (value == null) {
			String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
			I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(key);
			message.add(")");
			throw new InvalidValuesException(errorCode, message);
		}

		StringBuilder sql = new StringBuilder();
		sql.append("exists (");
		sql.append("select ID ");
		sql.append("from PAYMENT ");
		sql.append("where FK_PAYER = ps.ID ");
		sql.append("and CANCELATION_DATE is null ");
		sql.append("and (");
		// Truncating the timestamp to a date makes the comparison day-based, so EQUAL on a day
		// matches a payment recorded at any time that day.
		sql.append( super.getWhereTerm( DBHelper.getTruncTimestampToDateFunction("PAYMENT.NEW_TIME"), value, sqlOperator, values) );
		sql.append("))");

		return sql.toString();
	}


	@Override
	public boolean hasExtendedData() {
		return true;
	}


	/**
	 * Fetch the creation dates of all non-cancelled payments of the payer as one aggregated string.
	 */
	@Override
	public String getSelectTerm(String language) {
		// The same formatted expression is passed twice to the aggregate helper, as the aggregated
		// value and as its ordering term.
		String dateToCharExpression = DBHelper.getDateToCharExpression("NEW_TIME");
		String sql = DBHelper.getStringAggregateExpression(
				false,
				dateToCharExpression,
				"from PAYMENT",
				"where FK_PAYER = ps.ID and CANCELATION_DATE is null",
				dateToCharExpression
			);
		return sql;
	}


	/**
	 * Convert the aggregated date string to an I18NPattern to show
	 */
	@Override
	public Object getExtendedData(Object value) throws ErrorMessageException {
		I18NPattern result =dateStringToI18NPattern(value);
		return result;
	}
}
