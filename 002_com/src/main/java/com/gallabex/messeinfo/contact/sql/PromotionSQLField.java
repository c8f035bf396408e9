/*
 * Defines the person promotion field, an integer column holding ordinals of DoubleOptInStatus.
 * getValues maps each ordinal to the status's language-independent string. getSelectTerm turns the
 * stored number into a language-specific label with a SQL CASE built by DBHelper.
 */
package com.gallabex.messeinfo.contact.sql;

import com.gallabex.messeinfo.contact.Person;
import com.gallabex.messeinfo.contact.data.DoubleOptInStatus;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.IntegerSQLField;
import com.gallabex.util.MapHelper;

import java.util.List;
import java.util.Map;

public class PromotionSQLField extends IntegerSQLField {

	private static final long serialVersionUID = 1L;


	public PromotionSQLField(List<SQLFieldPath> pathList) {
		super("promotion", "PROMOTION", true, true, Person.PROMOTION, pathList); //$NON-NLS-1$ //$NON-NLS-2$
	}


	// ************************************************************************
	// * Value map with ordinal() as key and language independent string as value

	@Override
	@SuppressWarnings("rawtypes")
	public Map getValues() {
		// Built into the inherited values field on first call, then reused. Entries are put in
		// enum declaration order, keyed by ordinal.
		if (values == null) {
			DoubleOptInStatus[] enumArray = DoubleOptInStatus.values();
			values = MapHelper.createLinkedHashMap(enumArray.length);

			for (DoubleOptInStatus doubleOptInStatus : enumArray) {
				values.put(doubleOptInStatus.ordinal(), doubleOptInStatus.getString());
			}
		}
		return values;
	}


	// ************************************************************************
	// * Select Term

	private String sqlTerm = null;
	private String language = null;

	@Override
	public String getSelectTerm(String language) {
		// The term is cached for the last language only. It is rebuilt when none exists, when the
		// cached language is null (so a null language rebuilds on every call), or when another
		// language is asked for.
		if (sqlTerm == null || this.language == null || !this.language.equals(language)) {
			this.language = language;

			int size = DoubleOptInStatus.values().length;
			String caseExpression = "PROMOTION"; //$NON-NLS-1$

			String[] whenExpressions = new String[size];
			String[] thenExpressions = new String[size];
			String elseExpression = "''"; //$NON-NLS-1$


			for (DoubleOptInStatus doubleOptInStatus : DoubleOptInStatus.values()) {
				int statusIndex = doubleOptInStatus.ordinal();
				// The arrays are indexed by ordinal so each WHEN lines up with its THEN. For three
				// statuses, 0, 1 and 2 map to their quoted labels, and any other value maps to an
				// empty string.
				whenExpressions[statusIndex] = String.valueOf(statusIndex);
				thenExpressions[statusIndex] = "'" + doubleOptInStatus.getString(language) + "'";  //$NON-NLS-1$//$NON-NLS-2$
			}


			sqlTerm = DBHelper.getCaseStatement(caseExpression, whenExpressions, thenExpressions, elseExpression);
		}
		return sqlTerm;
	}

}
