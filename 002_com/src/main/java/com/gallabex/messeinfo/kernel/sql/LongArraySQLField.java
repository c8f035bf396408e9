/*
 * Column holding an array of longs, searchable only with ANY, which tests whether the column
 * equals any element of a bound array parameter. getParameterType reports Long[]. Neither
 * getWhereTerm nor getSQLParameter converts the value: it is passed through as given.
 */
package com.gallabex.messeinfo.kernel.sql;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;

import java.util.HashMap;
import java.util.List;

public class LongArraySQLField extends AbstractSQLField {

	private static final long serialVersionUID = 1L;

	/**
	 * ANY is the only registered operator.
	 */
	public LongArraySQLField(String key, String dbField, boolean selectable, boolean whereable, I18NString label, List<SQLFieldPath> pathList, HashMap values) {
		set(
			key,
			new String[]{dbField},
			selectable,
			whereable,
			new SQLOperator[] {
				SQLOperator.ANY,
			},
			label,
			pathList,
			values
		);
	}

	public LongArraySQLField(String key, String dbField, boolean selectable, boolean whereable, I18NString label, List<SQLFieldPath> pathList) {
		this(key, dbField, selectable, whereable, label, pathList, null);
	}


	@Override
	public Class getParameterType() {
		return Long[].class;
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

		// Without a value, ANY becomes a plain is null test, and no parameter is added.
		if (value == null) {
			if (SQLOperator.ANY.equals(sqlOperator)) {
				return dbField + " is null";
			}
			else {
				throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
			}
		}
		else {
			if (SQLOperator.ANY.equals(sqlOperator)) {
				// The value is bound as given. Example: a Long[] of 3 and 7 yields col = ANY (?)
				// with that array as the only parameter.
				whereParameters.add(value);
				return  dbField + " = ANY (?)";
			}
			else {
				throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
			}
		}
	}


	@Override
	public SQLParameter getSQLParameter(Object value, SQLOperator sqlOperator) throws InvalidValuesException {
		validateSQLOperator(sqlOperator);
		// The value is neither converted nor checked here.
		return new SQLParameter(this, value, sqlOperator);
	}


	@Override
	public LongArraySQLField clone() {
		return (LongArraySQLField) super.clone();
	}

}
