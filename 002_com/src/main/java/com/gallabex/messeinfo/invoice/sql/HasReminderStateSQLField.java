/*
 * Builds a search criterion that matches a person row aliased ps when one of the INVOICE rows
 * addressed to it has a given reminder state. getWhereTerm normalises the chosen value to a
 * ReminderState name and lets the StringIDSQLField superclass compare INVOICE.REMINDER_STATE,
 * wrapping that comparison in an exists subquery. getValues lists every state by name, and
 * getSQLParameter keeps the raw value so that this conversion happens only in getWhereTerm.
 */
package com.gallabex.messeinfo.invoice.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.InvoiceLabel;
import com.gallabex.messeinfo.invoice.data.ReminderState;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.SQLParameter;
import com.gallabex.messeinfo.kernel.sql.StringIDSQLField;
import com.gallabex.util.MapHelper;

import java.util.List;
import java.util.Map;

public class HasReminderStateSQLField extends StringIDSQLField {
	private static final long serialVersionUID = 1L;

	public HasReminderStateSQLField(List<SQLFieldPath> pathList) {
		super("hasReminderState", null, false, true, InvoiceLabel.HasReminderState, pathList);

		// Restricted to equality; the exists wrapper does not support negation or ranges.
		sqlOperators = new SQLOperator[] {SQLOperator.EQUAL};
	}

	@Override
	public Map getValues() {
		if(values == null){
			// Filled once, keyed by constant name in declaration order, with no yes entry, so a
			// concrete state must always be chosen.
			values = MapHelper.createLinkedHashMap(ReminderState.values().length);
			for(ReminderState reminderState: ReminderState.values()) {
				values.put(reminderState.name(), reminderState);
			}
		}
		return values;
	}

	@Override
	protected String getWhereTerm(String dbField, Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {
		if(sqlOperator == null){
			throw new IllegalArgumentException("sqlOperator == null");
		}
		// An empty string counts as no value and triggers the same InvalidValuesException as null.
		if(value != null && value.equals("")){
			value = null;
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

		String strValue = null;
		if (value instanceof ReminderState) {
			strValue = ((ReminderState) value).name();
		}
		else if (value instanceof String) {
			strValue = (String) value;
		}
		else if (value instanceof Number) {
			// A number is taken as an index into the constants in declaration order. Example: 1
			// selects the second state and compares by its name, while an index outside the range
			// throws ArrayIndexOutOfBoundsException. Values of any other type leave strValue null
			// for the superclass.
			int i = ((Number) value).intValue();
			ReminderState reminderState = ReminderState.values()[i];
			strValue = reminderState.name();
		}

		StringBuilder sql = new StringBuilder();
		sql.append("exists (");
			sql.append("select ID ");
			sql.append("from INVOICE ");
			sql.append("where FK_RECIPIENT = ps.ID ");
			sql.append("and (");
				// The superclass writes the comparison against the invoice column and adds its
				// bind values to values, so the exists subquery matches if any single invoice
				// qualifies.
				sql.append(super.getWhereTerm("INVOICE.REMINDER_STATE", strValue, sqlOperator, values));
			sql.append("))");

		return sql.toString();
	}

	@Override
	public SQLParameter getSQLParameter(Object value, SQLOperator sqlOperator) throws InvalidValuesException {
		// Creates the parameter directly from the raw value, bypassing any conversion in the
		// superclass.
		return new SQLParameter(this, value, sqlOperator);
	}

}
