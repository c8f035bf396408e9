/*
 * Text column stored as a language string. It reuses StringSQLField for search terms, reads
 * results as LanguageString and builds parameters from the string's data form. getSQLParameter
 * reduces any input to a String, and getValueFromResultSet decodes the column with
 * SQLHelper.getLanguageString.
 */
package com.gallabex.messeinfo.kernel.sql;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;

import de.brirotra.core.sql.SQLHelper;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public class LanguageStringSQLField extends StringSQLField {

	private static final long serialVersionUID = 1L;

	public LanguageStringSQLField(String key, String dbField, boolean selectable, boolean whereable, I18NString label, List<SQLFieldPath> pathList, HashMap values) {
		super(key, new String[]{dbField}, selectable, whereable, false, label, pathList);
	}


	public LanguageStringSQLField(String key, String dbField, boolean selectable, boolean whereable, I18NString label, List<SQLFieldPath> pathList) {
		this(key, dbField, selectable, whereable, label, pathList, null);
	}


	@Override
	public SQLParameter getSQLParameter(Object value, SQLOperator sqlOperator) throws InvalidValuesException {
		validateSQLOperator(sqlOperator);

		String strValue;

		// Null becomes an empty string, so the parameter never holds null. A LanguageString
		// contributes getDataString, and any other value contributes toString.
		if (value == null) {
			strValue = "";
		}
		else {
			if (value instanceof LanguageString) {
				LanguageString languageString = (LanguageString) value;
				strValue = languageString.getDataString();
			}
			else {
				strValue = value.toString();
			}
		}

		return new SQLParameter(this, strValue, sqlOperator);
	}


	@Override
	public Class<LanguageString> getParameterType() {
		// The declared parameter type is LanguageString, although getSQLParameter stores a String.
		return LanguageString.class;
	}


	@Override
	public String getSelectTerm(String language) {
		return dbFields[0];
	}


	@Override
	public Object getValueFromResultSet(ResultSet rs, int columnIndex) throws SQLException {
		// Each column is decoded into a LanguageString rather than read as a plain string.
		LanguageString value = SQLHelper.getLanguageString(rs, columnIndex);
		return value;
	}

}
