package com.gallabex.messeinfo.invoice.sql;

import com.gallabex.messeinfo.invoice.InvoiceLabel;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;

import java.util.List;

/**
 * A balanced account contains one or more payments or credit memos that exactly equal the recipient's total invoice
 * amount, so Amount = Payments sum and created amount = cleared amount.
 */
public class HasBalancedAccountSQLField extends BooleanSQLField {

	private static final long serialVersionUID = 1L;


	public HasBalancedAccountSQLField(List<SQLFieldPath> pathList) {
		super("hasBalancedAccount", (String) null, false, true, InvoiceLabel.HasBalancedAccount, pathList);
	}


	@Override
	protected String getPositiveWhereTerm(List values) {
		// Built once and cached in a static field shared by all instances; the term takes no
		// parameters, so values is never used, and the null-substitution function is fixed at the
		// first build.
		if (whereTerm == null) {
			// Three conditions, each ABS(x) <= 0 meaning x = 0: uncancelled payments are fully
			// cleared, uncancelled payments equal the gross sum of all invoice positions, and no
			// invoice lacks an INVOICE_DATE.
			whereTerm =
				// There is no money left
				"\n (" +
				"\n\tABS( " +
				"\n\t(select " + DBHelper.getNullValueSubstitutionFunction() + "(sum(AMOUNT),0) " +
				"\n\tfrom PAYMENT " +
				"\n\twhere FK_PAYER = ps.ID " +
				"\n\tand CANCELATION_DATE is null) " +
				"\n\t- " +
				"\n\t(select " + DBHelper.getNullValueSubstitutionFunction() + "(sum(cl.AMOUNT),0) " +
				"\n\tfrom PAYMENT pay, CLEARING cl " +
				"\n\twhere pay.ID = cl.FK_PAYMENT " +
				"\n    and pay.CANCELATION_DATE is null " +
				"\n\tand pay.FK_PAYER = ps.ID) " +
				"\n\t) <= 0 " +
				"\n\tand " +
				// And there is no money needed
				"\n\tABS( " +
				"\n\t(select " + DBHelper.getNullValueSubstitutionFunction() + "(sum(AMOUNT),0) " +
				"\n\tfrom PAYMENT " +
				"\n\twhere FK_PAYER = ps.ID " + "\n\tand CANCELATION_DATE is null) " +
				"\n\t- " +
					"\n\t(select " + DBHelper.getNullValueSubstitutionFunction() + "(sum(ip.AMOUNT_BRUTTO),0) " +
				"\n\tfrom INVOICE i, INVOICE_POSITION ip " +
				"\n\twhere i.FK_RECIPIENT = ps.ID " + "\n\tand ip.FK_INVOICE = i.ID) " +
				"\n\t) <= 0 " +
				"\n\tand " +
				// And no unclosed invoice
				"\n\t(select count(id) " +
				"\n\tfrom INVOICE " +
				"\n\twhere INVOICE_DATE is null " +
				"\n\tand FK_RECIPIENT = ps.ID)=0" + "\n)";
		}

		return whereTerm;
	}

	/**
	 * The SQL where term may not be dependent on user parameters, so we buffer it here.
	 */
	protected static String whereTerm;

}
