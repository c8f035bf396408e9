/*
 * Abstract base for numeric invoice criteria whose subclass names one INVOICE column. getWhereTerm
 * lets NumberSQLField compare INVOICE.<column> inside an exists subquery over the invoices
 * addressed to the person row aliased ps. getSelectTerm joins all of that person's column values
 * into one string. The column name is concatenated into the SQL unescaped, so it must be a fixed
 * column identifier set by a subclass.
 */
package com.gallabex.messeinfo.invoice.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.NumberSQLField;

import java.util.List;

public abstract class InvoiceIntegerSQLField extends NumberSQLField {
	private static final long serialVersionUID = 1L;

	/**
	 * Bare column name without a table prefix; both term builders prepend their own alias or the
	 * INVOICE table name.
	 */
	protected String invoiceColumn;


	protected InvoiceIntegerSQLField(String key, I18NString label, String invoiceColumn, List<SQLFieldPath> pathList) {
		super(key, "ps.ID", true, true, label, pathList);

		this.invoiceColumn = invoiceColumn;

		// Not-equal is left out, since within an exists subquery it would match any person with
		// any other invoice value.
		sqlOperators = new SQLOperator[] {SQLOperator.EQUAL, SQLOperator.GREATER, SQLOperator.GREATER_OR_EQUAL, SQLOperator.LESS, SQLOperator.LESS_OR_EQUAL};

	}


	@Override
	protected String getWhereTerm(String dbField, Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {
		if(sqlOperator == null){
			throw new IllegalArgumentException("sqlOperator == null");
		}
		if(value == null){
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
				// The superclass writes the comparison and adds the bind value to values; a person
				// matches if any single invoice satisfies it.
				sql.append(super.getWhereTerm("INVOICE." + invoiceColumn, value, sqlOperator, values));
			sql.append("))");

		return sql.toString();
	}


	@Override
	public String getSelectTerm(String language) {
		// The values are cast to text for aggregation but ordered by the numeric column. Example:
		// invoice numbers 10 and 2 come out as 2 then 10, not in text order.
		String fromClause = " from INVOICE inv";
		String whereClause = " where inv.FK_RECIPIENT= ps.ID ";


		// Erzeuge String-Aggregat-Ausdruck über die Spalte invoiceColumn
		String sql = DBHelper.getStringAggregateExpression(
			false,
			"CAST(inv." + invoiceColumn + " AS text)",  // column
			fromClause,  // fromClause
			whereClause,  // whereClause
			"inv." + invoiceColumn // orderByClause
		);

		return sql;
	}


}
