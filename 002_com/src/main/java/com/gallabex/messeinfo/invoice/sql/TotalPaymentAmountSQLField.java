/*
 * Search and display field for the sum of a payer's non-cancelled payment amounts, rounded to two
 * decimals, with a payer who has no payments counting as 0. The sum can be limited to one payment
 * type. getSelectTerm and getWhereTerm build the same subquery: the first writes the type name
 * into the SQL, and the second uses a TYPE placeholder whose value it adds to values.
 */
package com.gallabex.messeinfo.invoice.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.InvoiceLabel;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.NumberSQLField;

import de.brirotra.finance.PaymentType;

import java.util.List;

public class TotalPaymentAmountSQLField extends NumberSQLField {

	private static final long serialVersionUID = 1L;

	/**
	 * Null sums all payment types.
	 */
	private PaymentType type;

	public TotalPaymentAmountSQLField(List<SQLFieldPath> pathList, PaymentType paymentType) {
		super (
				"totalPaymentAmount" + (paymentType == null ? "" : "." + paymentType.name()),
				null, // dbField
				true, // page
				true, // view
				null, // label
				pathList
		);
		if (paymentType == null) {
			setLabel(InvoiceLabel.TotalPaymentAmount);
		}
		else {
			I18NPattern label = new I18NPattern(InvoiceLabel.TotalPaymentAmount);
			label.append(" (");
			label.append(paymentType);
			label.append(")");
			setLabel(label);
		}
		
		type = paymentType;
	}


	@Override
	public String getSelectTerm(String language) {

		// Example: non-cancelled payments of 10.004 and 5 give round(15.004, 2) = 15.00, and a
		// payer with no payments gives 0 instead of null.
		String sqlTerm =
			"(select " +
				DBHelper.getNullValueSubstitutionFunction() + "(sum(AMOUNT), 0) " +
				"from PAYMENT " +
				"where CANCELATION_DATE is null and FK_PAYER=ps.ID";

		if (type != null) {
			sqlTerm += " and TYPE='" + type.name() + "')";
		}
		else {
			sqlTerm += ")";
		}

		sqlTerm = "round(" + sqlTerm + ", 2)";
		
		return sqlTerm;
	}


	@Override
	protected String getWhereTerm(String dbField, Object value, SQLOperator sqlOperator, List values)
	throws InvalidValuesException {

		if (value == null) {
			throw new IllegalArgumentException("Search-Parameter '" + value + "' must not be null.");
		}

		String sqlTerm =
				"(select " +
					DBHelper.getNullValueSubstitutionFunction() + "(sum(AMOUNT), 0) " +
					"from PAYMENT " +
					"where CANCELATION_DATE is null and FK_PAYER=ps.ID";

		if (type != null) {
			sqlTerm += " and TYPE = ?)";
			// The type is added before super appends the comparison value, matching the
			// placeholder order in the SQL.
			values.add(type.name());
		}
		else {
			sqlTerm += ")";
		}

		sqlTerm = "round(" + sqlTerm + ", 2)";

		sqlTerm = super.getWhereTerm(sqlTerm, value, sqlOperator, values);

		if (type != null && SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
			// the NOT_EQUAL term holds the sum twice, so its TYPE placeholder needs a second value
			// before the comparison value
			values.add(values.size() - 1, type.name());
		}

		return sqlTerm;
	}
}
