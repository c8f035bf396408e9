/*
 * Shows each participant's highest reminder level over all of their invoices as a number. A CASE
 * expression maps LEVEL1 to LEVEL5 onto 1 to 5, and MAX picks the largest, so invoices at LEVEL2
 * and LEVEL4 give 4.
 */
package com.gallabex.messeinfo.invoice.sql;

import com.gallabex.messeinfo.invoice.InvoiceLabel;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.IntegerSQLField;

import java.util.List;

public class MaxReminderStateSQLField extends IntegerSQLField {

	private static final long serialVersionUID = 1L;
	
	public MaxReminderStateSQLField(List<SQLFieldPath> pathList) {
		super(
			"maxReminderState",
			null,
			true,
			false,
			InvoiceLabel.MaxReminderState,
			pathList
			);
	}

	@Override
	public String getSelectTerm(String language) {
		// Convert ReminderState Enum to Integer in Database SQL Code
		final String caseReminderLevel = DBHelper.getCaseStatement("REMINDER_STATE", 
																	new String[] { "'LEVEL1'", "'LEVEL2'", "'LEVEL3'", "'LEVEL4'", "'LEVEL5'" }, 
																	new String[] { "1", "2", "3", "4", "5" }, 
																	null);
		// A correlated subquery on ps.ID, so each participant row gets its own maximum over its
		// invoices.
		String sqlTerm = "select max(" + caseReminderLevel + ")from INVOICE where FK_RECIPIENT = ps.ID";
		
		return sqlTerm;
	}
	
}
