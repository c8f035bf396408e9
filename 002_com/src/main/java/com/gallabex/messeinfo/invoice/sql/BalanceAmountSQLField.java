/*
 * Computes a person's balance as their uncancelled payments minus the gross total of invoices
 * addressed to them. Both subqueries are correlated with the outer alias ps, and the difference is
 * rounded to two decimals. The same expression serves as the select column and as the filter,
 * where getWhereTerm passes it to the inherited comparison builder in place of a column name.
 */
package com.gallabex.messeinfo.invoice.sql;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.InvoiceLabel;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.NumberSQLField;

import java.util.List;

/**
 * Returns the difference between money received by the financial recipient and money send to him.<br/>
 * Values are rounded to 2 decimal places.
 */
public class BalanceAmountSQLField extends NumberSQLField {

	private static final long serialVersionUID = 1L;

	public BalanceAmountSQLField(List<SQLFieldPath> pathList) {
		super("balanceAmount", null, true, true, InvoiceLabel.Balance, pathList);
	}


	@Override
    public String getSelectTerm(final String language) {
		// Example: payments of 150 plus a cancelled 20, against invoices of 100, give 150 - 100 =
		// 50. A person with neither payments nor invoices gets 0 - 0 = 0 through the null
		// substitution.
		String sqlTerm =
			"((select " + DBHelper.getNullValueSubstitutionFunction() + "(sum(AMOUNT), 0) from PAYMENT where CANCELATION_DATE is null and FK_PAYER=ps.ID) - (select " + DBHelper.getNullValueSubstitutionFunction() + "(sum(AMOUNT_BRUTTO), 0) from INVOICE where FK_RECIPIENT=ps.ID))";
		sqlTerm = "round(" + sqlTerm + ", 2)";
		return sqlTerm;
	}


	@Override
	protected String getWhereTerm(String dbField, Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {
		if (value == null) {
			throw new IllegalArgumentException("Search-Parameter '" + value + "' must not be null.");
		}

		String sqlTerm =
			"((select " + DBHelper.getNullValueSubstitutionFunction() + "(sum(AMOUNT), 0) from PAYMENT where CANCELATION_DATE is null and FK_PAYER=ps.ID) - (select " + DBHelper.getNullValueSubstitutionFunction() + "(sum(AMOUNT_BRUTTO), 0) from INVOICE where FK_RECIPIENT=ps.ID))";

		// create the SQL code
		sqlTerm = "round(" + sqlTerm + ", 2)";
		// The dbField argument is not used; the superclass compares value against the rounded
		// subquery expression instead.
		sqlTerm = super.getWhereTerm(sqlTerm, value, sqlOperator, values);

		return sqlTerm;
	}

}
