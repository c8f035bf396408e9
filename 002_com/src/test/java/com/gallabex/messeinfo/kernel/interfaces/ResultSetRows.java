/*
 * Builds a fake ResultSet as a dynamic proxy over rows given as arrays, with a second proxy for
 * its metadata. next advances a shared row index, the getters read the current row and record the
 * value, and wasNull reports whether that last value was null. next must be called before any
 * getter.
 */
package com.gallabex.messeinfo.kernel.interfaces;

import java.lang.reflect.Proxy;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.Arrays;
import java.util.List;

/**
 * A java.sql.ResultSet over rows given in the test (a dynamic proxy): next, getObject, getString,
 * getLong, wasNull and getMetaData().getColumnCount(). Columns are 1-based as in JDBC.
 */
public final class ResultSetRows {

	private ResultSetRows() {
	}


	public static ResultSet of(int columnCount, Object[]... rows) {
		List<Object[]> rowList = Arrays.asList(rows);
		// One-element arrays hold the cursor and the last value, so the lambdas can change them;
		// -1 puts the cursor before the first row.
		int[] row = { -1 };
		Object[] last = { null };
		ResultSetMetaData metaData = (ResultSetMetaData) Proxy.newProxyInstance(ResultSetRows.class.getClassLoader(),
				new Class<?>[] { ResultSetMetaData.class }, (proxy, method, args) -> {
					if (method.getName().equals("getColumnCount")) {
						return columnCount;
					}
					// Every other metadata method throws.
					throw new UnsupportedOperationException(method.getName());
				});
		return (ResultSet) Proxy.newProxyInstance(ResultSetRows.class.getClassLoader(), new Class<?>[] { ResultSet.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
						case "next":
							// Returns false once the index passes the last row; with no rows the
							// first call already returns false.
							return ++row[0] < rowList.size();
						case "getMetaData":
							return metaData;
						case "wasNull":
							// As in JDBC, this refers to the value read by the last getter call.
							return last[0] == null;
						case "getObject":
						case "getString":
						case "getLong":
							// Only index getters work: args[0] is cast to Integer and lowered by
							// one, so column 1 is array element 0.
							Object value = rowList.get(row[0])[(Integer) args[0] - 1];
							last[0] = value;
							if (method.getName().equals("getString")) {
								return value == null ? null : value.toString();
							}
							if (method.getName().equals("getLong")) {
								// A null column gives 0 from getLong, as in JDBC; wasNull then
								// tells it apart.
								return value == null ? 0L : ((Number) value).longValue();
							}
							return value;
						default:
							// Any other ResultSet method throws UnsupportedOperationException.
							throw new UnsupportedOperationException(method.getName());
					}
				});
	}

}
