package com.gallabex.report.od;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Thrown when the value of a table cell is read as a type that the cell's value can not be taken
 * as, e.g. a text cell read as a number.
 */
public class IncompatibleCellTypeException extends Exception {

	private static final long serialVersionUID = 1L;


	public IncompatibleCellTypeException(String message) {
		super(message);
	}

}
