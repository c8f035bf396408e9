/*
 * Search-only text field, set with selectable false and whereable true, that matches a column with
 * LIKE against a reduced form of the user's input. getWhereTerm normalises the input through
 * StringSQLField.processUserInput, reduces it with DBFunctions.reduce and builds either a prefix
 * pattern or a contains pattern. Only EQUAL and NOT_EQUAL are registered. getSQLParameter just
 * converts the value to a String.
 */
package com.gallabex.messeinfo.kernel.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.DBFunctions;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.util.TypeHelper;

import java.util.List;

public class FastFuzzyStringSQLField extends AbstractSQLField {

	private static final long serialVersionUID = 1L;

	public FastFuzzyStringSQLField(String key, String dbField, I18NString label, List<SQLFieldPath> pathList) {
		set(
			key,
			new String[]{ dbField },
			false,
			true,
			new SQLOperator[] {
				SQLOperator.EQUAL,
				SQLOperator.NOT_EQUAL
			},
			label,
			pathList,
			null
		);
	}

	public Class getParameterType() {
		return String.class;
	}

	@Override
	public String getSelectTerm(String language) {
		return dbFields[0];
	}

	@Override
	public String getWhereTerm(	String dbField, Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		// A null result counts as empty input and is handled with null tests instead of a pattern.
		String strValue = StringSQLField.processUserInput(value, false, true);
		if (strValue == null) {

			if (SQLOperator.EQUAL.equals(sqlOperator)) {
				return dbField + " is null";
			}
			else if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
				return dbField + " is not null";
			}
			else {
				String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
				I18NPattern message = new I18NPattern();
				message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
				message.add(" (");
				message.add(key);
				message.add(")");
				throw new InvalidValuesException(errorCode, message);
			}

		} // if strValue


		// The first character of the input, taken before reduction, decides the shape of the
		// pattern.
		char firstChar = strValue.charAt(0);

		String reducedValue = DBFunctions.reduce(strValue);
		// A leading % asks for a contains match, "%" + reduced + "%". Any other input gets a
		// prefix match, reduced + "%". Example: input abc yields reduce("abc") followed by %.
		if (firstChar == '%') {
			reducedValue = "%" + reducedValue + "%";
		}
		else {
			reducedValue = reducedValue + "%";
		}

		if (SQLOperator.EQUAL.equals(sqlOperator)) {
			// EQUAL keeps only rows whose column is non-null and matches the pattern.
			values.add(reducedValue);
			return "("
				+ dbField + " is not null"
				+ " and (" + dbField + " like ?)"
				+ ")";
		}
		else if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
			values.add(reducedValue);
			// NOT_EQUAL keeps rows whose column is null as well as rows that do not match.
			return dbField + " is null"
				+ " or " + dbField + " not like ?";
		}
		else {
			throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
		}

	} // getWhereTerm()


	@Override
	public SQLParameter getSQLParameter(Object value, SQLOperator sqlOperator) throws InvalidValuesException {
		validateSQLOperator(sqlOperator);

		String strValue = TypeHelper.toString(value);
		return new SQLParameter(this, strValue, sqlOperator);
	}

}
