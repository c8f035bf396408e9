/*
 * Tests DBExceptionAnalyzer, which searches an exception's cause chain for a Hibernate
 * JDBCException and derives a user message, a root exception and a details text from it. The
 * message follows the SQL state first and otherwise the kind of statement: insert, update, delete
 * or other. analyze returns true for a chain holding a JDBCException and false for a chain without
 * one. In that case the deepest cause becomes the root and the message is OperationFailed.
 */
package com.gallabex.messeinfo.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.kernel.KernelMessages;

import java.sql.SQLException;

import javax.ejb.EJBException;
import javax.persistence.PersistenceException;

import org.hibernate.JDBCException;
import org.hibernate.exception.ConstraintViolationException;
import org.junit.jupiter.api.Test;

/**
 * Database error to user message.
 */
class DBExceptionAnalyzerTest {

	@Test
	void duplicateKeyBelowAServerExceptionGivesThePrimaryKeyMessage() {
		// SQL state 23505 is the unique-violation class of the SQL standard.
		SQLException duplicate = new SQLException("duplicate key value violates unique constraint \"person_pkey\"", "23505", 0);
		// The EJBException and PersistenceException wrappers put the Hibernate exception two
		// causes deep.
		Exception exception = new EJBException(new PersistenceException(
				new ConstraintViolationException("could not execute statement", duplicate, "insert into PERSON (ID) values (?)", "person_pkey")));

		DBExceptionAnalyzer analyzer = new DBExceptionAnalyzer();
		assertTrue(analyzer.analyze(exception));
		assertTrue(analyzer.isDBException());
		assertEquals(KernelMessages.ObjectCouldNotBeCreatedCausePKExists, analyzer.getMessage());
		// The root is the SQLException itself, not the Hibernate exception around it.
		assertSame(duplicate, analyzer.getRootException());
		assertTrue(analyzer.getDetails().contains("SQL State: 23505"), analyzer.getDetails());
		assertTrue(analyzer.getDetails().contains("insert into PERSON"), analyzer.getDetails());

		// the same exception handed in itself, without a wrapper
		DBExceptionAnalyzer unwrapped = new DBExceptionAnalyzer();
		// Two getCause calls remove both wrappers and hand in the ConstraintViolationException
		// directly.
		assertTrue(unwrapped.analyze(exception.getCause().getCause()));
		assertEquals(KernelMessages.ObjectCouldNotBeCreatedCausePKExists, unwrapped.getMessage());
	}


	@Test
	void messageFollowsTheSqlStateAndThenTheKindOfStatement() {
		// 23503 is a foreign key violation; it decides the message before the delete statement
		// does.
		assertEquals(KernelMessages.ObjectCouldNotBeRemovedCauseReferenced, messageOf("23503", "delete from EVENT where ID=?"));
		// For 22001 and 40001 the statement decides: insert gives Created, update gives Updated
		// and delete gives Removed.
		assertEquals(KernelMessages.ObjectCouldNotBeCreated, messageOf("22001", "insert into EVENT (NAME) values (?)"));
		assertEquals(KernelMessages.ObjectCouldNotBeUpdated, messageOf("22001", "update EVENT set NAME=? where ID=?"));
		assertEquals(KernelMessages.ObjectCouldNotBeRemoved, messageOf("40001", "delete from EVENT where ID=?"));
		// A select is none of the three statement kinds, so the generic message remains.
		assertEquals(KernelMessages.OperationFailed, messageOf("40001", "select ID from EVENT"));
	}


	/**
	 * Wraps a SQLException of the given state in a JDBCException that carries the SQL, inside a
	 * PersistenceException, and returns only the chosen message.
	 */
	private static Object messageOf(String sqlState, String sql) {
		DBExceptionAnalyzer analyzer = new DBExceptionAnalyzer();
		analyzer.analyze(new PersistenceException(new JDBCException("failed", new SQLException("failed", sqlState), sql)));
		return analyzer.getMessage();
	}


	@Test
	void rootIsTheLastChainedSqlExceptionOrTheDeepestCause() {
		SQLException batch = new SQLException("batch entry 0 failed", "23503");
		SQLException next = new SQLException("update or delete violates foreign key constraint", "23503");
		// The chain is linked through setNextException, not through getCause.
		batch.setNextException(next);
		DBExceptionAnalyzer analyzer = new DBExceptionAnalyzer();
		analyzer.analyze(new PersistenceException(new JDBCException("failed", batch, "delete from EVENT where ID=?")));
		// The root is the last SQLException of that chain, and its text appears in the details.
		assertSame(next, analyzer.getRootException());
		assertTrue(analyzer.getDetails().contains("violates foreign key constraint"));

		IllegalStateException deepest = new IllegalStateException("no connection");
		DBExceptionAnalyzer other = new DBExceptionAnalyzer();
		// No JDBCException appears anywhere, so analyze returns false and the innermost of the
		// three nested causes is the root.
		assertFalse(other.analyze(new RuntimeException(new RuntimeException(deepest))));
		assertFalse(other.isDBException());
		assertSame(deepest, other.getRootException());
		assertEquals(KernelMessages.OperationFailed, other.getMessage());
		assertTrue(other.getDetails().contains("Could not find any org.hibernate.JDBCException"));
	}

}
