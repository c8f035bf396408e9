package com.gallabex.messeinfo.kernel.interfaces;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Default implementation for ResultSetConverter.
 * Return is list of column lists.
 */
public class DefaultResultSetConverter implements Serializable, ResultSetConverter {

	/**
	 * Fixed at 1, so serialized instances stay compatible until the fields change in an
	 * incompatible way.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Build and return list of column lists.
	 */
	@Override
	public Object convert(ResultSet rs) throws SQLException {
		List<List<Object>> recordList = new ArrayList<>();
		ResultSetMetaData metaData = rs.getMetaData();
		// The column count is read once from the metadata, so every row list has the same length.
		int columnCount = metaData.getColumnCount();

		// iterate over rows of ResultSet
		while ( rs.next() ) {

			List<Object> record = new ArrayList<>();
			// The row list is added before it is filled. A result set with no rows gives an empty
			// outer list, not null.
			recordList.add(record);

			// iterate over columns of current row
			for (int i = 0; i < columnCount; i++) {
				// JDBC columns are 1-based, so list position i is read from column i + 1.
				Object value = rs.getObject( i + 1 );
				record.add(value);
			}
		}

		return recordList;
	}

}
