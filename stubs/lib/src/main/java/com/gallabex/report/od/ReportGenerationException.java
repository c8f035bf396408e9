package com.gallabex.report.od;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Thrown when a report document can not be generated: no template, a template that can not be
 * read or filled, or a failed conversion.
 */
public class ReportGenerationException extends Exception {

	private static final long serialVersionUID = 1L;


	public ReportGenerationException(String message) {
		super(message);
	}

	public ReportGenerationException(String message, Throwable cause) {
		super(message, cause);
	}

	public ReportGenerationException(Throwable cause) {
		super(cause);
	}

}
