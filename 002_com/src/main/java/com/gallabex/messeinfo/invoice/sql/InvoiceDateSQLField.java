/*
 * Builds a search criterion and a result column for invoice dates of the person row aliased ps.
 * getWhereTerm wraps the date comparison from DaySQLField in an exists subquery over the person's
 * INVOICE rows, so it matches when any single invoice date satisfies the operator. getSelectTerm
 * aggregates all of the person's invoice dates into one string, and because hasExtendedData is
 * true, getExtendedData turns that string back into an I18NPattern through
 * dateStringToI18NPattern.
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

public class InvoiceDateSQLField extends DaySQLField {
	private static final long serialVersionUID = 1L;

	public InvoiceDateSQLField(List<SQLFieldPath> pathList) {
		super("invoiceDate", "ps.ID", true, true, InvoiceLabel.InvoiceDate, pathList);

		// Not-equal is not offered, since within an exists subquery it would match any person with
		// at least one other invoice date.
		sqlOperators = new SQLOperator[]{SQLOperator.EQUAL, SQLOperator.GREATER, SQLOperator.GREATER_OR_EQUAL, SQLOperator.LESS, SQLOperator.LESS_OR_EQUAL};
	}


	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws ErrorMessageException {
		// Throws NullPointerException for a missing operator, whereas the sibling invoice fields
		// throw IllegalArgumentException.
		Objects.requireNonNull(sqlOperator);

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
			sql.append("from INVOICE ");
			sql.append("where FK_RECIPIENT = ps.ID ");
			sql.append("and (");
				// DaySQLField writes the comparison against INVOICE.INVOICE_DATE and adds its bind
				// values to values.
				sql.append(super.getWhereTerm("INVOICE.INVOICE_DATE", value, sqlOperator, values));
			sql.append("))");

		return sql.toString();
	}

	@Override
	public boolean hasExtendedData() {
		return true;
	}

	@Override
	public String getSelectTerm(String language) {
		// The same formatted expression serves as both the aggregated column and the ordering, so
		// dates are joined in the order of their text form.
		String dateToCharExpression = DBHelper.getDateToCharExpression("INVOICE_DATE");

		// Erzeuge String-Aggregat-Ausdruck:
		// INVOICE.INVOICE_DATE
		String sql = DBHelper.getStringAggregateExpression(false,
				dateToCharExpression,  // Column
				"from INVOICE",  // fromClause
				"where FK_RECIPIENT = ps.ID",  // whereClause
				dateToCharExpression // orderByClause
				);

		return sql;
	}


	@Override
	public Object getExtendedData(Object value) throws ErrorMessageException {
		I18NPattern result = dateStringToI18NPattern(value);
		return result;
	}

}
