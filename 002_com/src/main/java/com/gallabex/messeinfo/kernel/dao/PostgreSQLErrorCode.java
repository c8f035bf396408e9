package com.gallabex.messeinfo.kernel.dao;

/**
 * This class comprises several well-known
 * PostgreSQL error codes.
 */
public class PostgreSQLErrorCode {

	/**
	 * This is the SQLSTATE for foreign key violation. SQLException.getSQLState() returns a String,
	 * so compare accordingly.
	 */
	public static final int FOREIGN_KEY_VIOLATION = 23503;

}
