package com.gallabex.messeinfo.invoice.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.invoice.InvoiceLabel;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.DaySQLField;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.List;
import java.util.Objects;

/**
 * Die Dates, an dem eine Zahlung gebucht wurde, als String<br>
 * Selektiert alle entsprechenden Payments in einem einzigen String<br>
 * Wird benutzt um die Buchungsdaten in der Suchergebnisliste in einer Zeile anzuzeigen
 */
public class PaymentBookingDatesSQLField extends DaySQLField {

	private static final long serialVersionUID = 1L;

	public PaymentBookingDatesSQLField(List<SQLFieldPath> pathList) {
		super(
				"paymentDates",
				"ps.ID",
				true,
				true,
				InvoiceLabel.PaymentBookingDates,
				pathList
		);
		// Replaces the inherited operators; only equality and ordering comparisons are offered for
		// dates.
		sqlOperators = new SQLOperator[] { SQLOperator.EQUAL, SQLOperator.GREATER, SQLOperator.GREATER_OR_EQUAL,
				SQLOperator.LESS, SQLOperator.LESS_OR_EQUAL };
	}


	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values)
	throws ErrorMessageException {
		// Fails fast with a NullPointerException when no operator is given.
		Objects.requireNonNull(sqlOperator);

		StringBuilder sql = new StringBuilder(256);

		// True when at least one non-cancelled payment of the payer was booked on a matching day;
		// cancelled payments are ignored.
		sql.append("exists (");
		sql.append("select ID ");
		sql.append("from PAYMENT ");
		sql.append("where FK_PAYER = ps.ID ");
		sql.append("and CANCELATION_DATE is null ");
		sql.append("and (");
		// The column is qualified with the table name because this subquery has no alias.
		sql.append( super.getWhereTerm("PAYMENT.BOOKING_DATE", value, sqlOperator, values) );
		sql.append("))");

		return sql.toString();
	}


	/**
	 * Signals that raw select results must go through getExtendedData before display.
	 */
	@Override
	public boolean hasExtendedData() {
		return true;
	}


	/**
	 * Fetch the booking dates of all non-cancelled payments of the payer as one aggregated string.
	 */
	@Override
	public String getSelectTerm(String language) {
		// The dates of all non-cancelled payments are joined into one string, so each payer stays
		// a single result row.
		String dateToCharExpression = DBHelper.getDateToCharExpression("BOOKING_DATE");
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
