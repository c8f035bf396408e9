/*
 * Builds a filter on persons that checks whether they have an invoice in a given state. The Mode
 * chosen at construction fixes the label, the key derived from it, and the table and condition
 * used by getWhereTerm. getWhereTerm yields an exists subquery correlated with the outer person
 * alias ps. That subquery can be narrowed to one invoice number range.
 */
package com.gallabex.messeinfo.invoice.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.InvoiceLabel;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.LongIDSQLField;

import java.util.List;

public class HasInvoiceSQLField extends LongIDSQLField {

	private static final long serialVersionUID = 1L;


	public enum Mode {
		ANY,
		CLOSED,
		UNCLOSED,
		UNDERPAID,
		OVERPAID,
		UNBALANCED,
		CLOSED_UNPRINTED
		;
	}

	private Mode mode;

	public HasInvoiceSQLField(List<SQLFieldPath> pathList, Mode mode) {
		super(null, null, false, true, null, pathList);
		this.mode = mode;
		InvoiceLabel invoiceLabel = null;
		if (mode == Mode.ANY) {
			invoiceLabel = InvoiceLabel.HasInvoice;
		} else if (mode == Mode.CLOSED) {
			invoiceLabel = InvoiceLabel.HasClosedInvoice;
		} else if (mode == Mode.UNCLOSED) {
			invoiceLabel = InvoiceLabel.HasUnclosedInvoice;
		} else if (mode == Mode.UNDERPAID) {
			invoiceLabel = InvoiceLabel.HasUnderpaidInvoice;
		} else if (mode == Mode.OVERPAID) {
			invoiceLabel = InvoiceLabel.HasOverpaidInvoice;
		} else if (mode == Mode.UNBALANCED) {
			invoiceLabel = InvoiceLabel.HasUnbalancedInvoice;
		} else if (mode == Mode.CLOSED_UNPRINTED) {
			invoiceLabel = InvoiceLabel.HasClosedUnprintedInvoice;
		}
		// The key is the label's enum name with a lowercase first letter, so HasClosedInvoice
		// gives hasClosedInvoice. A null mode leaves invoiceLabel null, and this line then throws
		// a NullPointerException.
		key = Character.toLowerCase(invoiceLabel.name().charAt(0)) + invoiceLabel.name().substring(1);
		label = invoiceLabel;
		sqlOperators = new SQLOperator[] {SQLOperator.EQUAL};
	}


	public Mode getMode() {
		return mode;
	}


	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		// A null value counts as a user input error and is reported as InvalidValuesException
		// naming the key. A null or non-EQUAL operator instead raises IllegalArgumentException.
		if (value == null) {
			String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();

			I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(key);
			message.add(")");

			throw new InvalidValuesException(errorCode, message);
		}

		if (!SQLOperator.EQUAL.equals(sqlOperator)) {
			throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
		}

		// create an empty sqlTerm
		StringBuilder sqlTerm = new StringBuilder(200);

		// create a whereTerm using the invoices of the person
		sqlTerm.append("exists (");
		sqlTerm.append("select inv.ID");
		// Only the three open-amount modes read EXT_INVOICE, because their conditions test
		// OPEN_AMOUNT; all other modes use INVOICE.
		if (mode == Mode.UNDERPAID || mode == Mode.OVERPAID || mode == Mode.UNBALANCED) {
			sqlTerm.append(" from EXT_INVOICE inv");
		}
		else {
			sqlTerm.append(" from INVOICE inv");
		}
		sqlTerm.append(" where inv.FK_RECIPIENT=ps.ID");
		// ANY adds no condition, so any invoice of the person satisfies the subquery.
		if (mode == Mode.CLOSED) {
			sqlTerm.append(" and inv.NO is not null");
		} else if (mode == Mode.UNCLOSED) {
			sqlTerm.append(" and inv.NO is null");
		}  else if (mode == Mode.UNDERPAID) {
			sqlTerm.append(" and inv.OPEN_AMOUNT > 0");
		}  else if (mode == Mode.OVERPAID) {
			sqlTerm.append(" and inv.OPEN_AMOUNT < 0");
		}  else if (mode == Mode.UNBALANCED) {
			sqlTerm.append(" and inv.OPEN_AMOUNT != 0");
		} else if (mode == Mode.CLOSED_UNPRINTED) {
			// The PRINT column name is wrapped in the database-specific field delimiter.
			sqlTerm.append(" and inv.INVOICE_DATE is not null and inv.");
			sqlTerm.append(DBHelper.getFieldDelimiter());
			sqlTerm.append("PRINT");
			sqlTerm.append(DBHelper.getFieldDelimiter());
			sqlTerm.append(" is null");
		}
		// Any value other than YES_KEY is treated as an invoice number range and bound as a
		// parameter. For example, mode UNCLOSED with value 7 requires an invoice with NO null and
		// FK_INVOICE_NO_RANGE equal to 7.
		if ( ! value.equals(YES_KEY) ) { // 'Yes' means <any>
			sqlTerm.append(" and inv.FK_INVOICE_NO_RANGE=?");
			values.add(value);
		}
		sqlTerm.append(')');

		return sqlTerm.toString();
	}

}
