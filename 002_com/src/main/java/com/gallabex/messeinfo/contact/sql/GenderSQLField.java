package com.gallabex.messeinfo.contact.sql;

import com.gallabex.messeinfo.contact.Person;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;

import de.brirotra.common.Gender;

import java.util.List;

/**
 * The GENDER column is shown as localized names through a CASE over every Gender value.
 */
public class GenderSQLField extends StringSQLField {
	private static final long serialVersionUID = 1L;


	public GenderSQLField(List<SQLFieldPath> pathList, boolean withValues) {
		super(
			// key
			Person.GENDER.getProperty(),

			// fieldName
			"gender", // This must be the name of the java.sql.ResultSet's column

			// (is) selectable
			true,

			// filterable
			true,

			// distinct
			false,

			// label
			Person.GENDER,

			// pathList
			pathList
		);

		if (withValues) {
			values = Gender.getMap();
		}
	}

	/**
	 * The CASE term is cached together with the language it was built for.
	 */
	private String sqlTerm = null;
	private String language = null;

	@Override
	public String getSelectTerm(String language) {

		// The term is rebuilt on first use or when the language differs from the cached one.
		if (sqlTerm == null || this.language == null || ! this.language.equals(language) ) {

			this.language = language;

			String caseExpression = "GENDER";
			String[] whenExpressions = new String[Gender.values().length];
			String[] thenExpressions = new String[Gender.values().length];
			// A GENDER value that matches no Gender key is shown as an empty string.
			String elseExpression = "''";

			int i = 0;
			for (Gender gender : Gender.values()) {
				// Keys and names go between single quotes; a quote in a name is doubled.
				whenExpressions[i] = "'" + gender.getDbKey() + "'";
				thenExpressions[i] = "'" + gender.getString(language).replace("'", "''") + "'";
				i++;
			}
			sqlTerm = DBHelper.getCaseStatement(caseExpression, whenExpressions, thenExpressions, elseExpression);
		}

		return sqlTerm;
	}

}
