/*
 * Long identifier column searchable by equality and inequality only. getWhereTerm first folds
 * EMPTY_KEY into null. It then emits either an is null / is not null test or a comparison with one
 * placeholder, appending the converted Long to whereParameters. getSQLParameter converts the value
 * with TypeHelper.toLong and does not fold EMPTY_KEY.
 */
package com.gallabex.messeinfo.kernel.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.util.TypeHelper;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;

public class LongIDSQLField extends AbstractSQLField {

	private static final long serialVersionUID = 1L;

	/** If this value is used as value, it's interpreted the same way as null.  */
	public static final Long EMPTY_KEY = Long.valueOf(-2);


	public LongIDSQLField(String key, String dbField, boolean selectable, boolean whereable, I18NString label, List<SQLFieldPath> pathList, HashMap values) {
		set(
			key,
			new String[]{dbField},
			selectable,
			whereable,
			new SQLOperator[] {
				SQLOperator.EQUAL,
				SQLOperator.NOT_EQUAL,
			},
			label,
			pathList,
			values
		);
	}


	public LongIDSQLField(String key, String dbField, boolean selectable, boolean whereable, I18NString label, List<SQLFieldPath> pathList) {
		this(key, dbField, selectable, whereable, label, pathList, null);
	}


	@Override
	public Class getParameterType() {
		return Long.class;
	}


	@Override
	public String getSelectTerm(String language) {
		return dbFields[0];
	}


	@Override
	protected String getWhereTerm(String dbField, Object value, SQLOperator sqlOperator, List whereParameters) throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		validateSQLOperator(sqlOperator);

		// The test relies on value.equals(EMPTY_KEY), so only a value equal to the Long -2 is
		// folded. An Integer -2 or the String "-2" is not equal to a Long and goes on to
		// conversion as an ordinary id.
		if (value != null && value.equals(EMPTY_KEY)) {
			value = null;
		}

		if (value == null) {

			// EQUAL and NOT_EQUAL become null tests that add no parameter; any other operator
			// raises InvalidValuesException with the field key.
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

			Long longValue = null;
			try {
				longValue = TypeHelper.toLong(value);
			}
			catch (ParseException e) {
				// Unparseable input is reported with the field key substituted for <key>.
				I18NPattern message = new I18NPattern(KernelMessages.SearchParameterMustBeTypeOfLong);
				message.putReplacement("<key>", key);
				throw new InvalidValuesException(message);
			}

			if (SQLOperator.EQUAL.equals(sqlOperator)) {
				whereParameters.add(longValue);
				return dbField + "=?";
			}
			else if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
				whereParameters.add(longValue);
				// NOT_EQUAL also matches rows with a null column, which != alone would exclude.
				return dbField + " is null or " + dbField + " !=?";
			}
			else {
				// Reached only for an operator other than these two.
				throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
			}
		}
	}


	@Override
	public SQLParameter getSQLParameter(Object value, SQLOperator sqlOperator) throws InvalidValuesException {
		validateSQLOperator(sqlOperator);

		try {
			// EMPTY_KEY is stored here as -2 like any other id; the folding to null happens only
			// in getWhereTerm.
			Long longValue = TypeHelper.toLong(value);
			return new SQLParameter(this, longValue, sqlOperator);
		}
		catch (ParseException e) {
			I18NPattern message = new I18NPattern(KernelMessages.SearchParameterMustBeTypeOfLong);
			message.putReplacement("<key>", key);
			throw new InvalidValuesException(message);
		}
	}


	@Override
	public LongIDSQLField clone() {
		// Narrows the return type so callers need no cast.
		return (LongIDSQLField) super.clone();
	}

}
