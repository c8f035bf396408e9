/*
 * Search and display field for the part of a payer's non-cancelled payments not yet covered by
 * clearings. It takes the sum of their amounts minus the sum of the CLEARING amounts linked to
 * them, rounded to two decimals. getSelectTerm returns this expression, and getWhereTerm compares
 * it through the inherited number comparison.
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
 * Summe der nicht verrechneten Zahlungen
 */
public class UnbalancedPaymentsAmountSQLField extends NumberSQLField {

	private static final long serialVersionUID = 1L;

	/**
	 * The field is static, so the expression is built on the first call to getSQLTerm and then
	 * shared by every instance.
	 */
	private static String sqlTerm = null;

	private String getSQLTerm() {
		if (sqlTerm == null) {
			// Example: payments of 100 and 50 with clearings of 120 give 30; a payer without
			// payments gets 0, since both sums fall back to 0.
			sqlTerm = 
			"\n round( " +
				"(select " + DBHelper.getNullValueSubstitutionFunction() + "(sum(AMOUNT), 0) \n" + 
					"         from PAYMENT \n" + 
					"         where CANCELATION_DATE is null \n" + 
					"         and FK_PAYER=ps.ID\n" + 
					"   ) - \n" + 
					"   (select " + DBHelper.getNullValueSubstitutionFunction() + "(sum(cl.AMOUNT),0) \n" + 
					"         from PAYMENT pay, CLEARING cl \n" +
					"         where pay.ID = cl.FK_PAYMENT \n" + 
					"         and pay.CANCELATION_DATE is null \n" + 
					"         and pay.FK_PAYER = ps.ID\n" + 
					" ),  " + 
			"2)";
		}
		
		return sqlTerm;
	}
	
	
	public UnbalancedPaymentsAmountSQLField(List<SQLFieldPath> pathList) {
		super(
				"unbalancedPaymentsAmount",
				null, // dbField
				true, // page
				true, // view
				InvoiceLabel.UnbalancedPaymentsAmount,
				pathList
		);
	}


	@Override
	public String getSelectTerm(String language) {
		return getSQLTerm();
	}


	@Override
	protected String getWhereTerm(String dbField, Object value, SQLOperator sqlOperator, List values)
	throws InvalidValuesException {
		if (value == null) {
			throw new IllegalArgumentException("Search-Parameter '" + value + "' must not be null.");
		}

		String whereTerm = super.getWhereTerm(getSQLTerm(), value, sqlOperator, values);

		return whereTerm;
	}

}
