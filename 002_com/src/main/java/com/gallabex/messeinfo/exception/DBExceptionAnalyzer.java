/*
 * Walks an exception's cause chain to find a Hibernate JDBCException, records its SQL state and
 * SQL text, and builds a multi-line diagnostic report. analyze must run first: isDBException,
 * getDetails and getRootException only reflect what it found. getMessage then maps the recorded
 * SQL state, or the verb of the recorded statement, to a localized kernel message. That message is
 * computed on the first call and cached afterwards.
 */
package com.gallabex.messeinfo.exception;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.kernel.KernelMessages;

import java.sql.SQLException;
import java.util.Objects;

import org.hibernate.JDBCException;

public class DBExceptionAnalyzer {

	private boolean isDBException = false;

	private I18NString message;
	private String details;
	private Throwable rootException;

	private String sqlState;
	private String sql;


	/**
	 * Returns true when a JDBCException appears anywhere in the cause chain. rootException ends as
	 * the deepest cause if none is found, and otherwise as the last chained SQLException, or as
	 * the JDBCException itself if it has none.
	 */
	public boolean analyze(Throwable exception) {
		Objects.requireNonNull(exception);

		rootException = exception;
		StringBuilder detailsSB = new StringBuilder();

		detailsSB.append("Top Level Exception: ").append(exception.getClass().getName());
		detailsSB.append("\n\tMessage: ").append(exception.getLocalizedMessage());

		// search for a JDBCException and SQLExceptions
		JDBCException jdbcException = null;
		Throwable cause = exception;
		// The loop stops at the first JDBCException without moving on, so that exception becomes
		// rootException. Without a match it ends when getCause returns null.
		while (cause != null && jdbcException == null) {
			rootException = cause;

			if (cause instanceof JDBCException) {
				jdbcException = (JDBCException) cause;
			}
			else {
				cause = cause.getCause();
			}
		}
		if (jdbcException != null) {
			this.isDBException = true;

			detailsSB.append("\n\nJDBCException: " + jdbcException.getClass().getName());
			detailsSB.append("\n\tError Code: " + jdbcException.getErrorCode());
			detailsSB.append("\n\tSQL State: " + jdbcException.getSQLState());
			detailsSB.append("\n\tSQL: " + jdbcException.getSQL());
			detailsSB.append("\n\tMessage: " + jdbcException.getLocalizedMessage());

			sqlState = jdbcException.getSQLState();
			sql = jdbcException.getSQL();

			// Follows getNextException so that every chained SQLException is added to the report
			// and rootException lands on the last one.
			SQLException sqlException = jdbcException.getSQLException();
			while (sqlException != null) {
				rootException = sqlException;

				detailsSB.append("\n\nSQLException: " + sqlException.getClass().getName());
				detailsSB.append("\n\tError Code: " + sqlException.getErrorCode());
				detailsSB.append("\n\tSQL State: " + sqlException.getSQLState());
				detailsSB.append("\n\tMessage: " + sqlException.getLocalizedMessage());

				sqlException = sqlException.getNextException();
			}

		}
		else {
			detailsSB.append("\nCould not find any org.hibernate.JDBCException");
		}

		this.details = detailsSB.toString();

		return this.isDBException;
	}


	public boolean isDBException() {
		return isDBException;
	}


	/**
	 * 23503 and 23505 are the standard SQLSTATE codes for a foreign key violation and a unique
	 * violation. Other states fall back to the statement verb. Without a JDBCException, sqlState
	 * and sql stay null, so the result is OperationFailed.
	 */
	public I18NString getMessage() {
		if (message == null) {
			if ("23503".equals(sqlState)) {
				message = KernelMessages.ObjectCouldNotBeRemovedCauseReferenced;
			}
			else if ("23505".equals(sqlState)) {
				message = KernelMessages.ObjectCouldNotBeCreatedCausePKExists;
			}
			else if (isCreateStatement()) {
				message = KernelMessages.ObjectCouldNotBeCreated;
			}
			else if (isUpdateStatement()) {
				message = KernelMessages.ObjectCouldNotBeUpdated;
			}
			else if (isDeleteStatement()) {
				message = KernelMessages.ObjectCouldNotBeRemoved;
			}
			else {
				message = KernelMessages.OperationFailed;
			}
		}

		return message;
	}


	public String getDetails() {
		return details;
	}


	public Throwable getRootException() {
		return rootException;
	}


	/**
	 * Only a lowercase "insert" prefix matches; text such as "INSERT ..." or a leading space falls
	 * through to the next check.
	 */
	private boolean isCreateStatement() {
		if (sql != null && sql.startsWith("insert")) {
			return true;
		}
		return false;
	}


	private boolean isUpdateStatement() {
		if (sql != null && sql.startsWith("update")) {
			return true;
		}
		return false;
	}


	private boolean isDeleteStatement() {
		if (sql != null && sql.startsWith("delete")) {
			return true;
		}
		return false;
	}
}
