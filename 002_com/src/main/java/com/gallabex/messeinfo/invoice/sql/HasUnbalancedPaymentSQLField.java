/*
 * Supplies the positive condition of a boolean search field that marks a person row aliased ps
 * whose uncancelled payments are not fully offset by CLEARING rows. The BooleanSQLField superclass
 * decides how this positive term is used. The term is a fixed SQL string without placeholders, so
 * nothing is added to the bind values list.
 */
package com.gallabex.messeinfo.invoice.sql;

import com.gallabex.messeinfo.invoice.InvoiceLabel;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;

import java.util.List;

public class HasUnbalancedPaymentSQLField extends BooleanSQLField {
	private static final long serialVersionUID = 1L;

	/**
	 * Static and built on the first call, so every instance shares one string, and the
	 * null-substitution function name is fixed by whatever DBHelper returns at that time.
	 */
	protected static String whereTerm = null;


	public HasUnbalancedPaymentSQLField(List<SQLFieldPath> pathList) {
		super("hasUnbalancedPayment", null, false, true, InvoiceLabel.HasUnbalancedPayment, pathList);
	}


	@Override
	protected String getPositiveWhereTerm(List values){
		// Both sums pass through the null-substitution function with 0, so a payer without rows
		// counts as 0 instead of null, which would make the comparison fail to match. Example:
		// payments of 100 and -30 sum to 70; clearings of 70 give 0 and no match, clearings of 50
		// give 20 > 0 and a match.
		if (whereTerm == null) {
			// Algorithmus:
			// Differenz des Clearing-Accounts und der Summe aller PAYMENTs.
			// Wenn diese Differenz nicht 0 ist, dann gab es Änderungen an den PAYMENTs, welche nicht durch ein CLEARING kompensiert wurden
			whereTerm = "\n (" +
							"\n\tABS( " + "\n\t(" +
									"select " + DBHelper.getNullValueSubstitutionFunction() + "(sum(AMOUNT),0) " +
									"\n\tfrom PAYMENT " +
									"\n\twhere FK_PAYER = ps.ID " +
									"\n\tand CANCELATION_DATE is null" +
								") " +
								"\n\t- " +
								"\n\t(" +
									"select " + DBHelper.getNullValueSubstitutionFunction() + "(sum(cl.AMOUNT),0) " +
									"\n\tfrom PAYMENT pay, CLEARING cl " +
									"\n\twhere pay.ID = cl.FK_PAYMENT " +
									"\n    and pay.CANCELATION_DATE is null " +
									"\n\tand pay.FK_PAYER = ps.ID" +
								") " +
							"\n\t) " +
							"> 0 \n)";
		}
		return whereTerm;
	}
}
