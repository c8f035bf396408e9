/*
 * Checks that DefaultResultSetConverter turns each row of a ResultSet into the list of its column
 * values in order, keeping nulls.
 */
package com.gallabex.messeinfo.kernel.interfaces;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

/**
 * Result rows as lists of column values.
 */
class DefaultResultSetConverterTest {

	@Test
	void everyRowBecomesTheListOfItsColumnsInOrder() throws Exception {
		Object rows = new DefaultResultSetConverter().convert(ResultSetRows.of(3,
				new Object[] { 1L, "Meier", null },
				new Object[] { 2L, "Mayer", 7 }));

		assertEquals(Arrays.asList(Arrays.asList(1L, "Meier", null), Arrays.asList(2L, "Mayer", 7)), rows);
		// A result without rows gives an empty list, not null.
		assertEquals(Collections.emptyList(), new DefaultResultSetConverter().convert(ResultSetRows.of(3)));
	}

}
