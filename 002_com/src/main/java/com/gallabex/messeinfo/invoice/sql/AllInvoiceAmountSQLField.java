/*
 * Supplies a numeric column with the gross total of every invoice addressed to the current row's
 * person. It uses a subquery correlated with the outer alias ps and rounds the result to two
 * decimals.
 */
package com.gallabex.messeinfo.invoice.sql;

import com.gallabex.messeinfo.invoice.InvoiceLabel;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.NumberSQLField;

import java.util.List;

public class AllInvoiceAmountSQLField extends NumberSQLField {

	private static final long serialVersionUID = 1L;

	public AllInvoiceAmountSQLField(List<SQLFieldPath> pathList) {
		super("allInvoiceAmount", null, true, false, InvoiceLabel.AllInvoiceAmount, pathList);
	}


	@Override
    public String getSelectTerm(final String language) {
		// Sum over zero invoice rows yields null, so the substitution function turns it into 0 and
		// a person without invoices shows 0.
		String sqlTerm = "(select " + DBHelper.getNullValueSubstitutionFunction() + "(sum(AMOUNT_BRUTTO), 0) from INVOICE where FK_RECIPIENT=ps.ID)";
		sqlTerm = "round(" + sqlTerm + ", 2)";
		return sqlTerm;
    }

}
