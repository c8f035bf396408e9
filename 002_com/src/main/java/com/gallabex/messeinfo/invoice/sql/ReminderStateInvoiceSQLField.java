/*
 * Search field on the REMINDER_STATE column whose selectable values are the ReminderState
 * constants. getValues offers them by name, and getWhereTerm turns whatever the caller passes into
 * a constant name before the inherited string-ID comparison builds the SQL.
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

public class ReminderStateInvoiceSQLField extends StringIDSQLField {

	private static final long serialVersionUID = 1L;

	public ReminderStateInvoiceSQLField(List<SQLFieldPath> pathList) {
		super(
				"reminderState",
				"REMINDER_STATE",
		        false,
		        true,
		        InvoiceLabel.ReminderState,
		        pathList
				);
	}

	@Override
	public Map getValues() {
		if (values == null) {

			// The map is built once and cached in the inherited values field; the linked map keeps
			// the enum's declaration order for the choice list.
			values = MapHelper.createLinkedHashMap( ReminderState.values().length );

			for (ReminderState reminderState : ReminderState.values()) {
				values.put( reminderState.name(), reminderState );
			}
		}
		return values;
	}



	@Override
	protected String getWhereTerm(String dbField, Object value, SQLOperator sqlOperator, List values)
	throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		// An empty string counts as no value, so it is rejected just like null.
		if (value != null && value.equals("")) {
			value = null;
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


		String strValue = null;
		if (value instanceof ReminderState) {
			strValue = ((ReminderState) value).name();
		}
		else if (value instanceof String) {
			strValue = (String) value;
		}
		else if (value instanceof Number) {
			// A number is taken as a position in ReminderState.values(), so 0 gives the first
			// declared constant; an index outside that range throws
			// ArrayIndexOutOfBoundsException.
			int i = ((Number) value).intValue();
			ReminderState reminderState = ReminderState.values()[i];
			strValue = reminderState.name();
		}

		return super.getWhereTerm(dbField, strValue, sqlOperator, values);
	}


	@Override
	public SQLParameter getSQLParameter(Object value, SQLOperator sqlOperator) throws InvalidValuesException {
		// The parameter is built from the value as passed, without the name conversion done in
		// getWhereTerm.
		return new SQLParameter(this, value, sqlOperator);
	}

}
