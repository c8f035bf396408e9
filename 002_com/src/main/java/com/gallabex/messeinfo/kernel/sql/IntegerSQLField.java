/*
 * Integer column that can be selected and searched with equality, inequality and four ordering
 * operators. The constructors pass through to set, optionally with a value map or a combined
 * "primary (secondary)" label. getWhereTerm converts the input with TypeHelper.toInteger, emits a
 * fragment with one placeholder and appends the Integer to the caller's values list.
 * getSQLParameter applies the same conversion up front.
 */
package com.gallabex.messeinfo.kernel.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.util.TypeHelper;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;

public class IntegerSQLField extends AbstractSQLField {

	private static final long serialVersionUID = 1L;

	/**
	 * The values map goes to set unchanged; the shorter constructors pass null for it.
	 */
	public IntegerSQLField(String key, String dbField, boolean selectable, boolean whereable, I18NString label, List<SQLFieldPath> pathList, HashMap values) {
		set(
			key,
			new String[]{ dbField },
			selectable,
			whereable,
			new SQLOperator[] {
				SQLOperator.EQUAL,
				SQLOperator.NOT_EQUAL,
				SQLOperator.GREATER,
				SQLOperator.GREATER_OR_EQUAL,
				SQLOperator.LESS,
				SQLOperator.LESS_OR_EQUAL,
			},
			label, 
			pathList,
			values
		);
	}

	public IntegerSQLField(String key, String dbField, boolean selectable, boolean whereable, I18NString label, List<SQLFieldPath> pathList) {
		this(key, dbField, selectable, whereable, label, pathList, null);
	}


	public IntegerSQLField(String key, String dbField, boolean selectable, boolean whereable, I18NString primaryLabel, I18NString secondaryLabel, List<SQLFieldPath> pathList) {
		this(key, dbField, selectable, whereable, new LanguageString(primaryLabel).append(" (").append(secondaryLabel).append(")"), pathList);
	}

	@Override
	public Class getParameterType() {
		return Integer.class;
	}


	@Override
	public String getSelectTerm(String language) {
		return dbFields[0];
	}


	@Override
	protected String getWhereTerm(String dbField, Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		// Without a value only EQUAL and NOT_EQUAL apply, as null tests that add no parameter. An
		// ordering operator raises InvalidValuesException carrying the field key.
		if (value == null) {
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
		}
		else {

			Integer integerValue = null;
			try {
				integerValue = TypeHelper.toInteger(value);
			}
			catch (ParseException e) {
				// Unparseable input is reported with the field key substituted for <key> in the
				// message.
				I18NPattern message = new I18NPattern(KernelMessages.SearchParameterMustBeTypeOfInteger);
				message.putReplacement("<key>", key);
				throw new InvalidValuesException(message);
			}

			// Each branch appends exactly one Integer to match its single placeholder. Example:
			// value "42" with GREATER adds 42 and returns col>?.
			if (SQLOperator.EQUAL.equals(sqlOperator)) {
				values.add(integerValue);
				return dbField + "=?";
			}
			else if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
				values.add(integerValue);
				// NOT_EQUAL also matches rows with a null column, which a plain != would exclude.
				return dbField + " is null or " + dbField + " !=?";
			}
			else if (SQLOperator.GREATER.equals(sqlOperator)) {
				values.add(integerValue);
				return dbField + ">?";
			}
			else if (SQLOperator.GREATER_OR_EQUAL.equals(sqlOperator)) {
				values.add(integerValue);
				return dbField + ">=?";
			}
			else if (SQLOperator.LESS.equals(sqlOperator)) {
				values.add(integerValue);
				return dbField + "<?";
			}
			else if (SQLOperator.LESS_OR_EQUAL.equals(sqlOperator)) {
				values.add(integerValue);
				return dbField + "<=?";
			}
			else {
				// Reached only for an operator other than the six handled here.
				throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
			}
		}
	}


	@Override
	public SQLParameter getSQLParameter(Object value, SQLOperator sqlOperator) throws InvalidValuesException {
		validateSQLOperator(sqlOperator);

		try {
			// Failures use the same key-bearing message as getWhereTerm.
			Integer integerValue = TypeHelper.toInteger(value);
			return new SQLParameter(this, integerValue, sqlOperator);
		}
		catch (ParseException e) {
			I18NPattern message = new I18NPattern(KernelMessages.SearchParameterMustBeTypeOfInteger);
			message.putReplacement("<key>", key);
			throw new InvalidValuesException(message);
		}
	}

}
