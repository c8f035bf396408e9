/*
 * Base for date and time search fields that compare one column with a single timestamp parameter,
 * with both sides truncated by PostgreSQL date_trunc to the unit from getDateTruncField. The
 * constructors register the column and six comparison operators through set. getSQLParameter
 * converts raw input into a TemporalAccessor held in an SQLParameter. The protected getWhereTerm
 * turns a temporal and an operator into an SQL fragment and appends the bound ZonedDateTime to the
 * caller's values list. Subclasses change the precision by overriding getDateTruncField, as
 * DaySQLField does with day.
 */
package com.gallabex.messeinfo.kernel.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.time.I18NTemporal;
import com.gallabex.util.TypeHelper;

import java.text.ParseException;
import java.time.ZonedDateTime;
import java.time.temporal.TemporalAccessor;
import java.util.List;
import java.util.Objects;

public abstract class DateSQLField extends AbstractSQLField {

	private static final long serialVersionUID = 1L;

	protected DateSQLField(String key, String dbField, boolean selectable, boolean whereable, I18NString primaryLabel, I18NString secondaryLabel, List<SQLFieldPath> pathList) {
		// Joins both labels as "primary (secondary)" and hands the result to the single-label
		// constructor.
		this(key, dbField, selectable, whereable, new LanguageString(primaryLabel).append(" (").append(secondaryLabel).append(")"), pathList);
	}


	/**
	 * Equality, inequality and the four ordering comparisons are the operators registered for
	 * every date field; the last argument passes no value map to set.
	 */
	protected DateSQLField(String key, String dbField, boolean selectable, boolean whereable, I18NString label, List<SQLFieldPath> pathList) {
		set(key, new String[]{dbField}, selectable, whereable, new SQLOperator[]{
			SQLOperator.EQUAL,
			SQLOperator.NOT_EQUAL,
			SQLOperator.GREATER,
			SQLOperator.GREATER_OR_EQUAL,
			SQLOperator.LESS,
			SQLOperator.LESS_OR_EQUAL,
		}, label, pathList, null);
	}


	@Override
	public String getSelectTerm(String language) {
		// Selection reads the raw column, and the language argument plays no part.
		return dbFields[0];
	}


	protected String getWhereTerm(String dbField, I18NTemporal temporal, SQLOperator sqlOperator, List values)
	throws InvalidValuesException {
		Objects.requireNonNull(dbField);
		Objects.requireNonNull(sqlOperator);

		StringBuilder where = new StringBuilder(256);
		// A null temporal means "no date". EQUAL becomes is null and NOT_EQUAL becomes is not
		// null, and no parameter is added in either case. An ordering operator is rejected with
		// the field key in the message, because it cannot compare against nothing.
		if (temporal == null) {
			if (sqlOperator == SQLOperator.EQUAL) {
				where.append(dbField).append(" is null");
			}
			else if (sqlOperator == SQLOperator.NOT_EQUAL) {
				where.append(dbField).append(" is not null");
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
			final String operator;
			// The prefix lets rows with a null column match NOT_EQUAL, since != on null yields
			// unknown and would drop them.
			if (sqlOperator == SQLOperator.NOT_EQUAL) {
				where.append(dbField).append(" is null or ");
				operator = "!=";
			}
			else if (sqlOperator == SQLOperator.EQUAL) {
				operator = "=";
			}
			else if (sqlOperator == SQLOperator.GREATER) {
				operator = ">";
			}
			else if (sqlOperator == SQLOperator.GREATER_OR_EQUAL) {
				operator = ">=";
			}
			else if (sqlOperator == SQLOperator.LESS) {
				operator = "<";
			}
			else if (sqlOperator == SQLOperator.LESS_OR_EQUAL) {
				operator = "<=";
			}
			else {
				// Reached only when sqlOperator is none of the six handled above.
				throw new IllegalArgumentException( "sqlOperator == " + sqlOperator);
			}

			// Both sides are truncated to the same unit. Example: GREATER on column created with
			// unit day gives date_trunc('day', created) > date_trunc('day', cast(? as TIMESTAMP)),
			// so any time on the same day compares equal.
			String dateTruncField = getDateTruncField();
			where.append("date_trunc('").append(dateTruncField).append("', ").append(dbField).append(") ");
			where.append(operator);
			where.append(" date_trunc('").append(dateTruncField).append("', cast(? as TIMESTAMP))");

			// Exactly one value is appended to match the single placeholder, so the values list
			// must stay in the same order as the placeholders in the fragments that are joined.
			ZonedDateTime zonedDateTime = TypeHelper.toZonedDateTime(temporal);
			values.add(zonedDateTime);
		}

		return where.toString();
	}


	/**
	 * The default unit is milliseconds, so comparisons are nearly exact unless a subclass sets a
	 * coarser unit.
	 */
	protected String getDateTruncField() {
		return "milliseconds";
	}


	@Override
	public SQLParameter getSQLParameter(Object value, SQLOperator sqlOperator) throws InvalidValuesException {
		validateSQLOperator(sqlOperator);

		try {
			// A ParseException from the conversion is reported as InvalidValuesException, so
			// callers see one error type for bad input.
			TemporalAccessor temporalAccessorValue = TypeHelper.toTemporalAccessor(value);
			return new SQLParameter(this, temporalAccessorValue, sqlOperator);
		}
		catch (ParseException e) {
			throw new InvalidValuesException("Parameter 'value' must be of type java.time.TemporalAccessor or a String representing a date/time value.");
		}
	}

}
