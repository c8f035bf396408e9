/*
 * Builds SQL fragments as strings and returns fixed SQL settings, such as function names, a LIKE
 * wildcard, a lock mode and size limits, for DAO code to splice into queries. The case builders
 * and the aggregate and date helpers concatenate their arguments verbatim, so callers must pass
 * ready SQL expressions. isViolatingConstraint inspects a persistence exception to tell whether a
 * named constraint caused it.
 */
package com.gallabex.messeinfo.kernel.dao;

import java.sql.SQLException;

import javax.persistence.EntityExistsException;

import org.hibernate.exception.ConstraintViolationException;

public class DBHelper {

	private static final String FIELD_DELIMITER = "";

	private static String nullValueSubstitutionFunction = "coalesce";

	private static String stringAggregateFunction = "string_agg";

	/** the wildcard character inside an sql LIKE pattern */
	private static String asterisk = "%";
	
	private static String lockMode = "share row exclusive";

	public static String getTruncTimestampToDateFunction(String timestampValue) {
		StringBuilder sb = new StringBuilder(128);
		sb.append("date_trunc('day', cast(");
		sb.append(timestampValue);
		sb.append(" as timestamp))");
		return sb.toString();
	}

	@Deprecated
	public static String getTruncDateToDateFunction(String dateValue) {
		// Always return date
		return dateValue;
	}

	public static String getNullValueSubstitutionFunction() {
		return nullValueSubstitutionFunction;
	}

	public static String getStringAggregateFunction() {
		return stringAggregateFunction;
	}

	public static String getAsterisk() {
		return asterisk;
	}

	public static String getLockMode() {
		return lockMode;
	}
	
	public static String getCaseStatement(String caseExpression, String whenExpression, String thenExpression, String elseExpression) {
		StringBuilder caseStatement = new StringBuilder();
		// A when value of null or the text "null" (any case, trimmed) becomes an is-null test,
		// because the simple case form compares with equality, which never matches null.
		if (whenExpression == null || whenExpression.toLowerCase().trim().equals("null")) {
			// prevent generation of ... (xyz) = null
			caseStatement.append("(case when (").append(caseExpression).append(") is null then (").append(thenExpression).append(")");
		}
		else {
			caseStatement.append("(case (").append(caseExpression).append(") when (").append(whenExpression).append(") then (").append(thenExpression).append(")");
		}
		if (elseExpression != null) {
			caseStatement.append(" else (").append(elseExpression).append(")");
		}
		caseStatement.append(" end)");

		return caseStatement.toString();
	}

	public static String getCaseStatement(String caseExpression, String[] whenExpressions, String[] thenExpressions, String elseExpression) {
		StringBuilder caseStatement = new StringBuilder();
		caseStatement.append("(case ");
		// Uses the searched case form so each branch can be either an equality or an is-null test;
		// thenExpressions needs at least as many entries as whenExpressions, or indexing throws.
		// For example, when values {"1", null} on expression x give (case  when (x) = (1) then
		// (...) when (x) is null then (...) end).
		for (int i = 0; i < whenExpressions.length; i++) {
			caseStatement.append(" when (").append(caseExpression).append(")");

			// prevent generation of xyz = null
			if (whenExpressions[i] == null || whenExpressions[i].toLowerCase().trim().equals("null")) {
				caseStatement.append(" is null");
			}
			else {
				caseStatement.append(" = (").append(whenExpressions[i]).append(")");
			}
			caseStatement.append(" then (").append(thenExpressions[i]).append(")");
		}
		if (elseExpression != null) {
			caseStatement.append(" else (").append(elseExpression).append(")");
		}
		caseStatement.append(" end)");

		return caseStatement.toString();
	}

	public static int getMaxLabellength() {
		return 500;
	}

	public static int getMaxParameter() {
		return 1000;
	}

	public static String getFieldDelimiter() {
		return FIELD_DELIMITER;
	}

	public static String lowerFunction() {
		return "lower";
	}

	public static String getStringFunction() {
		return "getString";
	}
	
	/**
	 * Builds a whole scalar subquery: string_agg of the value joined by comma and space, ordered
	 * by orderByFieldName; fromClause and whereClause must carry their own from and where
	 * keywords, since only a space is inserted before each.
	 */
	public static String getStringAggregateExpression(boolean distinct, String valueFieldName, String fromClause, String whereClause, String orderByFieldName) {
		StringBuilder sql = new StringBuilder();
		sql.append("select ");
		sql.append(getStringAggregateFunction()).append("(");
		if (distinct) {
			sql.append("distinct ");
		}
		sql.append(valueFieldName);
		sql.append(", ', ' order by ");
		sql.append(orderByFieldName);
		sql.append(")");
		sql.append(" ").append(fromClause);
		sql.append(" ").append(whereClause);
		return sql.toString();
	}

	public static String getDateToCharExpression(String dateField) {
		StringBuilder sql = new StringBuilder();
		sql.append("to_char(");
		sql.append(dateField);
		sql.append(", 'DD.MM.YYYY')");
		return sql.toString();
	}

	/**
	 * Returns true when the cause is a Hibernate ConstraintViolationException whose constraint
	 * name matches ignoring case, or, failing that, whose SQL exception message contains the name
	 * ignoring case; any other cause gives false.
	 */
	public static boolean isViolatingConstraint(final EntityExistsException eee, final String constraintName) {
		boolean result = false;
		final Throwable cause = eee.getCause();
		if (cause instanceof ConstraintViolationException) {
			final ConstraintViolationException cve = (ConstraintViolationException) cause;
			if (constraintName.equalsIgnoreCase(cve.getConstraintName())) {
				result = true;
			}
			else {
				final SQLException sqlException = cve.getSQLException();
				if (sqlException != null && sqlException.getMessage() != null) {
					if (sqlException.getMessage().toLowerCase().contains(constraintName.toLowerCase())) {
						result = true;
					}
				}
			}
		}
		return result;
	}

}
