/*
 * Day-precision search field: each value is converted to I18NDate before it reaches the shared
 * date logic in DateSQLField, which truncates both the column and the parameter to whole days.
 * dateStringToI18NPattern turns a comma-separated list of day strings into a sorted display
 * pattern without duplicates.
 */
package com.gallabex.messeinfo.kernel.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.time.I18NDate;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.StringHelper;
import com.gallabex.util.TypeHelper;
import com.gallabex.util.exception.ErrorMessageException;

import java.text.ParseException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class DaySQLField extends DateSQLField {

	private static final long serialVersionUID = 1L;

	public DaySQLField(String key, String dbField, boolean selectable, boolean whereable, I18NString label, List<SQLFieldPath> pathList) {
		super(key, dbField, selectable, whereable, label, pathList);
	}


	@Override
	public Class<I18NDate> getParameterType() {
		return I18NDate.class;
	}


	@Override
	protected String getDateTruncField() {
		return "day";
	}


	@Override
	protected String getWhereTerm(String dbField, Object value, SQLOperator sqlOperator, List values) throws ErrorMessageException {

		// The conversion happens here, before the I18NTemporal overload in DateSQLField, so
		// strings and other accepted inputs reach the shared logic as an I18NDate.
		Objects.requireNonNull(dbField);
		Objects.requireNonNull(sqlOperator);

		I18NDate dateValue = null;
		try {
			dateValue = TypeHelper.toI18NDate(value);
		}
		catch (ParseException e) {
			// A parse failure surfaces here as IllegalArgumentException, while getSQLParameter
			// reports the same failure as InvalidValuesException.
			throw new IllegalArgumentException("Search-Parameter '" + dbField + "' must be of type " + I18NDate.class.getName() + " or a String representing a day.");
		}

		return super.getWhereTerm(dbField, dateValue, sqlOperator, values);
	}


	@Override
	public SQLParameter getSQLParameter(Object value, SQLOperator sqlOperator) throws InvalidValuesException {
		validateSQLOperator(sqlOperator);

		try {
			// The parameter holds the day as an I18NDate, which matches getParameterType.
			I18NDate dayValue = TypeHelper.toI18NDate(value);

			return new SQLParameter(this, dayValue, sqlOperator);
		}
		catch (ParseException e) {
			throw new InvalidValuesException("Parameter 'value' must be of type java.lang.Date or a String representing a date/time value.");
		}
	}


	@Override
	public DaySQLField clone() {
		// Narrows the return type so callers need no cast.
		return (DaySQLField) super.clone();
	}


	protected I18NPattern dateStringToI18NPattern(Object value) throws ErrorMessageException {
		I18NPattern result = null;

		// The value is cast to String, so any other type throws ClassCastException. Null or empty
		// input returns null.
		String str = (String) value;
		if (StringHelper.isNotEmpty(str)) {
			String[] strArray = str.split(",");
			if (strArray != null && strArray.length > 0) {

				List<I18NDate> dateList = CollectionsHelper.createArrayList(strArray.length);

				for (int i = 0; i < strArray.length; i++) {
					str = strArray[i];

					try {
						I18NDate date = TypeHelper.toI18NDate(str);
						// Duplicates are dropped after parsing, so two spellings of the same day
						// count only once.
						if (! dateList.contains(date)) {
							dateList.add(date);
						}
					}
					catch (ParseException e) {
						// A single unparseable entry aborts the whole list.
						throw new ErrorMessageException(e);
					}
				}

				// Dates are sorted by their natural order. Example: parts b,a,b with a before b
				// yield the pattern "a, b".
				Collections.sort(dateList);

				result = new I18NPattern(strArray.length * 2);
				for (I18NDate date : dateList) {
					// A separator goes before every date except the first.
					if (result.size() > 0) {
						result.append(", ");
					}
					result.append(date);
				}

				return result;
			}
		}

		return result;
	}
}
