/*
 * Matches persons by the latest reminder date among the five reminder columns of any of their
 * invoices. It uses an exists subquery correlated with the outer person alias ps. The value is
 * checked for null before any SQL is built. The date comparison is delegated to the inherited day
 * where-term builder, with the greatest expression passed as the field.
 */
package com.gallabex.messeinfo.invoice.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.InvoiceLabel;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.DaySQLField;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.List;
import java.util.Objects;

/**
 * Matches recipients having an invoice whose last (Reminder1...Reminder5) reminder date is greater/smaller/equal
 * than the given date.
 */
public class HasLastRemindersAtDateSQLField extends DaySQLField {

	private static final long serialVersionUID = 1L;


	public HasLastRemindersAtDateSQLField(List<SQLFieldPath> pathList) {
		super("hasLastRemindersAtDate", (String) null, false, true, InvoiceLabel.HasLastRemindersAtDate, pathList);
		sqlOperators = new SQLOperator[] {
			SQLOperator.EQUAL,
			SQLOperator.LESS,
			SQLOperator.LESS_OR_EQUAL,
			SQLOperator.GREATER,
			SQLOperator.GREATER_OR_EQUAL,
		};
	}

	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws ErrorMessageException {
		Objects.requireNonNull(sqlOperator);

		// A missing date is reported as InvalidValuesException naming this field's key, whereas a
		// null operator has already failed through requireNonNull.
		if (value == null) {
			String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();

			I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(key);
			message.add(")");

			throw new InvalidValuesException(errorCode, message);
		}

		// create an empty sqlTerm
		StringBuilder sql = new StringBuilder(512);

		// create a whereTerm using the invoices of the person
		sql.append("exists (");
		sql.append("  select i.ID");
		sql.append("  from INVOICE i");
		sql.append("  where i.FK_RECIPIENT = ps.ID");
		sql.append("  and ");
		// greatest reduces each invoice to its latest reminder date. Example: with GREATER and a
		// given day, an invoice whose first reminder is before that day and whose second is after
		// it still matches, because only the later date is compared.
		sql.append( super.getWhereTerm("greatest (i.REMINDER1, i.REMINDER2, i.REMINDER3, i.REMINDER4, i.REMINDER5)", value, sqlOperator, values) );
		sql.append(")");

		return sql.toString();
	}

}
