/*
 * Selectable field that shows a person's gender as an abbreviated salutation in the requested
 * language. SQL computes it with a CASE over the GENDER column. Each Gender's database key maps to
 * its abbreviation, and any other value gives an empty string. With withValues, the gender map is
 * attached as the field's values.
 */
package com.gallabex.messeinfo.contact.sql;

import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;

import de.brirotra.common.Gender;

import java.util.List;

public class GenderSalutationAbbreviationSQLField extends StringSQLField {
	private static final long serialVersionUID = 1L;


	public GenderSalutationAbbreviationSQLField(List<SQLFieldPath> pathList, boolean withValues) {
		super(
			// key
			ContactLabel.genderAsSalutationAbbr.name(),

			// fieldName
			"genderSalutationAbbr", // This field should not be used to read data in a ResultSet

			// (is) selectable
			true,

			// filterable
			false,

			// distinct
			false,

			// label
			ContactLabel.genderAsSalutationAbbr,

			// pathList
			pathList
		);

		if (withValues) {
			values = Gender.getMap();
		}
	}


	/**
	 * Cache of the generated CASE text and the language it was built for; a call with a different
	 * language rebuilds it.
	 */
	private String sqlTerm = null;
	private String language = null;

	@Override
	public String getSelectTerm(String language) {
		if (sqlTerm == null || this.language == null || ! this.language.equals(language) ) {
			this.language = language;

			String caseExpression = "GENDER";
			String[] whenExpressions = new String[Gender.values().length];
			String[] thenExpressions = new String[Gender.values().length];
			String elseExpression = "''";

			int i = 0;
			for (Gender gender : Gender.values()) {
				// Each WHEN is a gender's quoted database key and each THEN its quoted
				// abbreviation; both arrays are sized to the number of Gender values.
				whenExpressions[i] = "'" + gender.getDbKey() + "'";
				thenExpressions[i] = "'" + gender.getGenderAsSalutationAbbreviation(language) + "'";
				i++;
			}
			sqlTerm = DBHelper.getCaseStatement(caseExpression, whenExpressions, thenExpressions, elseExpression);
		}

		return sqlTerm;
	}

}
