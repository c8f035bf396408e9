/*
 * Single-column numeric search field that allows equality and the four ordering comparisons.
 * getWhereTerm builds a SQL fragment with one "?" placeholder and appends the converted Number to
 * the caller's values list, so that list order matches placeholder order. A null value maps to IS
 * NULL or IS NOT NULL instead. getSQLParameter validates the operator and wraps the converted
 * number in an SQLParameter. Parse failures on both paths become InvalidValuesException whose
 * message names the field key.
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

public class NumberSQLField extends AbstractSQLField {


	private final static long serialVersionUID = 1L;


	/**
	 * These six operators are the whole set this field accepts. The values map is passed on as
	 * given and is null when one of the shorter constructors is used.
	 */
	public NumberSQLField(String key, String dbField, boolean selectable, boolean whereable, I18NString label, List<SQLFieldPath> pathList, HashMap values){
		set(key, new String [] {dbField}, selectable, whereable, new SQLOperator[] { SQLOperator.EQUAL, SQLOperator.NOT_EQUAL, SQLOperator.GREATER, SQLOperator.GREATER_OR_EQUAL, SQLOperator.LESS, SQLOperator.LESS_OR_EQUAL }, label, pathList,  values);
	}


	public NumberSQLField(String key, String dbField, boolean selectable, boolean whereable, I18NString label, List<SQLFieldPath> pathList){
		this(key, dbField, selectable, whereable,  label, pathList, null);
	}
	public NumberSQLField(String key, String dbField, boolean selectable, boolean whereable, I18NString primaryLabel, I18NString secondaryLabel, List<SQLFieldPath> pathList){
		// The label is built as primary text followed by the secondary text in parentheses, so
		// "Price" and "EUR" become "Price (EUR)".
		this(key, dbField, selectable, whereable,  new LanguageString(primaryLabel).append(" (").append(secondaryLabel).append(")"), pathList, null);
	}

	/**
	 *
	 * @return Number.class
	 */
	public Class getParameterType(){
		return Number.class;
	}
	/**
	 *
	 * @param language is not used.
	 */
	public String getSelectTerm(String language){
		// The select term is the bare column name, so the same term is returned for every
		// language.
		return dbFields[0];
	}


	@Override
	protected String getWhereTerm(String dbField, Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException{
		Number numberValue = null;

		// The null operator is rejected before the null-value branch, so a missing operator never
		// produces an IS NULL fragment.
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		} else if (value == null) {
			// Without a value, only equality and inequality can be expressed as IS NULL or IS NOT
			// NULL. Ordering operators have nothing to compare against and are rejected.
			if (SQLOperator.EQUAL.equals(sqlOperator)) {
				return dbField + " is null";
			} else if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
				return dbField + " is not null";
			} else {
				// The error code is the enum constant's name. The message is the localized text
				// followed by the key in parentheses, so key "price" ends in " (price)".
				String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();
				I18NPattern message = new I18NPattern();
				message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue); // 1. message line
				message.add(" (");
				message.add(key);
				message.add(")");
				throw new InvalidValuesException(errorCode, message);
			}
		}

		try {
			// Converts strings and other inputs to a Number. A ParseException is reported with the
			// field key substituted for "<key>" in the localized message.
			numberValue = TypeHelper.toNumber(value);
		} catch(final ParseException e) {
			final I18NPattern message = new I18NPattern(KernelMessages.SearchParameterMustBeTypeOfNumber); // 1. message line
			message.putReplacement("<key>", key);
			throw new InvalidValuesException(message);
		}

		// Each branch adds the value exactly once, which keeps one list entry per "?" in the
		// returned fragment.
		if (SQLOperator.EQUAL.equals(sqlOperator)) {
			values.add(numberValue);
			return dbField + "=?";
		} else if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
			values.add(numberValue);
			// SQL "col != ?" is unknown for NULL rows and would drop them, so NULL rows are
			// matched explicitly. The fragment contains a top-level OR, so whoever joins it with
			// other conditions has to wrap it in parentheses.
			return dbField + " is null or " + dbField + " !=?";   //Als erstes den Nullwert überprüfen, damit es nicht zu null Pointer Exceptions kommt
		} else	if (SQLOperator.GREATER.equals(sqlOperator)) {
			values.add(numberValue);
			return dbField + ">?";
		} else	if (SQLOperator.GREATER_OR_EQUAL.equals(sqlOperator)) {
			values.add(numberValue);
			return dbField + ">=?";
		} else	if (SQLOperator.LESS.equals(sqlOperator)) {
			values.add(numberValue);
			return dbField + "<?";
		} else	if (SQLOperator.LESS_OR_EQUAL.equals(sqlOperator)) {
			values.add(numberValue);
			return dbField + "<=?";
		} else {
			// Reached only for an operator outside the six handled above.
			throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
		}
	}

	@Override
	public SQLParameter getSQLParameter(Object value, SQLOperator sqlOperator) throws InvalidValuesException{
		// Unlike getWhereTerm, a null value gets no IS NULL handling here and goes straight to
		// TypeHelper.toNumber.
		validateSQLOperator(sqlOperator);

		try{
			Number numberValue = TypeHelper.toNumber(value);

			return new SQLParameter(this, numberValue, sqlOperator);

		}catch(ParseException e){
			I18NPattern message = new I18NPattern(KernelMessages.SearchParameterMustBeTypeOfNumber); // 1. message line
			message.putReplacement("<key>", key);

			throw new InvalidValuesException(message);
		}
	}
}
