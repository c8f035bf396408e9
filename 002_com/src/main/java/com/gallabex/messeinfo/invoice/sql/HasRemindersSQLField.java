/*
 * Builds a search criterion and a result column about due reminders: a person row aliased ps
 * qualifies when one of the INVOICE rows addressed to it has a NEXT_REMINDER at or before the
 * database's current time. Only EQUAL is accepted. The yes value matches any due invoice, while
 * any other value is bound as the invoice number range to which due invoices are limited. The
 * select column always reports the unrestricted check.
 */
package com.gallabex.messeinfo.invoice.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.InvoiceLabel;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.messeinfo.kernel.sql.LongIDSQLField;

import java.util.List;

public class HasRemindersSQLField extends LongIDSQLField {
	private static final long serialVersionUID = 1L;

	public HasRemindersSQLField(List<SQLFieldPath> pathList) {
		super("hasReminders", null, true, true, InvoiceLabel.HasReminders, pathList);
		
		// Only EQUAL is offered, matching the check in getWhereTerm, which rejects every other
		// operator.
		sqlOperators = new SQLOperator[]{SQLOperator.EQUAL};
	}

    @Override
    public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {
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
        if (!SQLOperator.EQUAL.equals(sqlOperator)) {
            throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
        }
        
        StringBuilder sqlTerm = new StringBuilder(200);
        sqlTerm.append("exists (");
        sqlTerm.append("select inv.ID");
        sqlTerm.append(" from INVOICE inv");
        sqlTerm.append(" where inv.FK_RECIPIENT=ps.ID");
        // now() is evaluated by the database, so the result depends on the database clock, not the
        // application's.
        sqlTerm.append(" and inv.NEXT_REMINDER <= now()");
        // The yes value adds no placeholder. Any other value, for example a range id 5, adds "and
        // inv.FK_INVOICE_NO_RANGE=?" and appends 5 to values.
        if (!value.equals(YES_KEY)){
            sqlTerm.append(" and inv.FK_INVOICE_NO_RANGE=?");
            values.add(value);
        }
        sqlTerm.append(')');

        return sqlTerm.toString();
    }

	@Override
	public String getSelectTerm(String language) {

		// No range filter is applied here, so the column shows whether any reminder is due at all.
		String sqlTerm = "exists( select * from INVOICE i where i.FK_RECIPIENT = ps.ID and i.NEXT_REMINDER <= now() )";
		sqlTerm = BooleanSQLField.convertBooleanSqlTermToString(sqlTerm, language);
		return sqlTerm;
	}

}
