package com.gallabex.report.od;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Thrown when the rows or columns of a table can not be laid out, because the repeated rows or
 * cells make the table larger than a spreadsheet can be.
 */
public class IllegalRowRangeException extends Exception {

	private static final long serialVersionUID = 1L;


	public IllegalRowRangeException(String message) {
		super(message);
	}

}
