package com.gallabex.messeinfo.kernel.interfaces;

import com.gallabex.util.exception.ErrorMessageException;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Converts ResultSet lines into a Java object
 */
public interface ResultSetConverter<T> {

	/**
	 * DefaultResultSetConverter implements the raw type, so its convert returns Object.
	 */
	T convert(ResultSet rs) throws SQLException, ErrorMessageException;

}
