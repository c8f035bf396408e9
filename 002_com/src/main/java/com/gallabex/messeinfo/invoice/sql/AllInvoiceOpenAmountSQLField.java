/*
 * Supplies a numeric column with the summed open amount of the current person's invoices, read
 * from EXT_INVOICE. It uses a subquery correlated with the outer alias ps and rounds the result to
 * two decimals.
 */
package com.gallabex.messeinfo.invoice.sql;

import com.gallabex.messeinfo.invoice.InvoiceLabel;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.NumberSQLField;

import java.util.List;

public class AllInvoiceOpenAmountSQLField extends NumberSQLField {

	private static final long serialVersionUID = 1L;

	public AllInvoiceOpenAmountSQLField(List<SQLFieldPath> pathList) {
		super("allInvoiceOpenAmount", null, true, false, InvoiceLabel.AllInvoiceOpenAmount, pathList);
	}


	@Override
    public String getSelectTerm(final String language) {
		// With no matching rows, sum returns null, so the substitution function makes it 0 before
		// rounding.
		String sqlTerm = "(select " + DBHelper.getNullValueSubstitutionFunction() + "(sum(OPEN_AMOUNT), 0) from EXT_INVOICE where FK_RECIPIENT=ps.ID)";
		sqlTerm = "round(" + sqlTerm + ", 2)";
		return sqlTerm;
    }

}
