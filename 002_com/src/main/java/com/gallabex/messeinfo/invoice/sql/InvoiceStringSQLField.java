/*
 * Base for string fields whose values live in the INVOICE table while the search runs over
 * participants aliased ps. Filters become an exists subquery over the participant's invoices, and
 * the shown value aggregates the column across all of them. Only equality and case-insensitive
 * fuzzy matching are offered.
 */
package com.gallabex.messeinfo.invoice.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;

import java.util.List;

public abstract class InvoiceStringSQLField extends StringSQLField {

	private static final long serialVersionUID = 1L;

	/**
	 * The INVOICE column that is matched and shown; "ps.ID" handed to the superclass is not the
	 * compared column.
	 */
	protected String invoiceColumn = null;

	protected InvoiceStringSQLField(
			String key,
			I18NString label,
			String invoiceColumn,
			List<SQLFieldPath> pathList
			)
	{
		super(
			key,
			"ps.ID",
			true,
			true,
			true,
			label,
			pathList
			);

		this.invoiceColumn = invoiceColumn;

		sqlOperators = new SQLOperator[] {
			SQLOperator.EQUAL,
			SQLOperator.FUZZY_IGNORE_CASE
		};
	}


	@Override
	protected String getWhereTerm(String dbField, Object value, SQLOperator sqlOperator, @SuppressWarnings("rawtypes") List values)
	throws InvalidValuesException {
		// A null operator is a programming error, while a null value is a user input error that
		// carries the field key in its message.
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		if (value == null) {
			String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
			I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(key);
			message.add(")");
			throw new InvalidValuesException(errorCode, message);
		}
		else {
			StringBuilder sql = new StringBuilder();

			// exists-subquery is necessary in order to prevent duplicates in the result set
			// Just in case a participant has 2 or more invoices.
			sql.append("exists (");
			sql.append("select ID ");
			sql.append("from INVOICE ");
			sql.append("where FK_RECIPIENT = ps.ID ");
			sql.append("and (");
			// The superclass builds the plain condition on INVOICE.<column>. Wrapping it in exists
			// keeps a participant with two matching invoices to a single result row.
			sql.append(super.getWhereTerm(
					"INVOICE." + invoiceColumn,
					value,
					sqlOperator,
					values
					));
			sql.append("))");

			return sql.toString();
		}

	}


	@Override
	public String getSelectTerm(String language) {

		// add from and where parts
		String fromClause = " from INVOICE inv";
		String whereClause = " where inv." + "FK_RECIPIENT" + "= ps.ID ";

		// Returns one aggregated string per participant, collected over every invoice whose
		// FK_RECIPIENT is that participant.
		return DBHelper.getStringAggregateExpression(
				true,
				"inv." + invoiceColumn,
				fromClause,
				whereClause,
				"inv." + invoiceColumn
				);
	}


}
