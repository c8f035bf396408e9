/*
 * Checks the SQL text that DBHelper builds for search fields: CASE expressions, string
 * aggregation, date formatting and truncation, and the LIKE wild card. It also checks
 * isViolatingConstraint, which finds a constraint name either in a Hibernate
 * ConstraintViolationException or in the message of its driver error.
 */
package com.gallabex.messeinfo.kernel.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.SQLException;

import javax.persistence.EntityExistsException;

import org.hibernate.exception.ConstraintViolationException;
import org.junit.jupiter.api.Test;

/**
 * The SQL fragments of DBHelper that the search fields build on.
 */
class DBHelperTest {

	@Test
	void caseStatementTestsNullWithIsNull() {
		// A plain value gives the simple CASE form with an ELSE branch.
		assertEquals("(case (GENDER) when ('m') then ('Mr') else ('') end)", DBHelper.getCaseStatement("GENDER", "'m'", "'Mr'", "''"));
		// A value " NULL ", blanks and case ignored, switches to the searched form with "is null";
		// a null else value drops the ELSE branch.
		assertEquals("(case when (GENDER) is null then ('?') end)", DBHelper.getCaseStatement("GENDER", " NULL ", "'?'", null));
		// A null value acts like " NULL ".
		assertEquals("(case when (GENDER) is null then ('?') end)", DBHelper.getCaseStatement("GENDER", (String) null, "'?'", null));

		// The array form always uses the searched form, with "=" per value and "is null" for
		// "null"; note the two blanks after "case".
		assertEquals("(case  when (S) = ('a') then (1) when (S) is null then (0) else (9) end)",
				DBHelper.getCaseStatement("S", new String[] { "'a'", "null" }, new String[] { "1", "0" }, "9"));
		// Empty arrays still give a valid shell.
		assertEquals("(case  end)", DBHelper.getCaseStatement("S", new String[0], new String[0], null));
	}


	@Test
	void aggregateAndDateFragments() {
		assertEquals("select string_agg(distinct h.NAME, ', ' order by h.NAME) from HOTEL h where h.ID > 0",
				DBHelper.getStringAggregateExpression(true, "h.NAME", "from HOTEL h", "where h.ID > 0", "h.NAME"));
		assertEquals("to_char(INVOICE_DATE, 'DD.MM.YYYY')", DBHelper.getDateToCharExpression("INVOICE_DATE"));
		assertEquals("date_trunc('day', cast(NEW_TIME as timestamp))", DBHelper.getTruncTimestampToDateFunction("NEW_TIME"));
		// The asterisk of a search is "%" in SQL.
		assertEquals("%", DBHelper.getAsterisk());
	}


	@Test
	void constraintViolationIsFoundByNameOrInTheDriverMessage() {
		// SQLState 23505 with the constraint name in lower case inside the driver message.
		SQLException driverError = new SQLException("ERROR: duplicate key value violates unique constraint \"uk_person_web_id\"", "23505");
		EntityExistsException named = new EntityExistsException(new ConstraintViolationException("dup", driverError, "UK_PERSON_WEB_ID"));
		EntityExistsException unnamed = new EntityExistsException(new ConstraintViolationException("dup", driverError, null));

		// A named constraint is matched with case ignored.
		assertTrue(DBHelper.isViolatingConstraint(named, "uk_person_web_id"));
		// Without a name, the driver message is searched, again with case ignored.
		assertTrue(DBHelper.isViolatingConstraint(unnamed, "UK_PERSON_WEB_ID"));
		assertFalse(DBHelper.isViolatingConstraint(named, "uk_person_email"));
		// A bare SQLException, not wrapped in a ConstraintViolationException, does not count even
		// though its message holds the name.
		assertFalse(DBHelper.isViolatingConstraint(new EntityExistsException(driverError), "uk_person_web_id"));
	}

}
