package com.gallabex.report.parameter;

/*
 * Replacement of the maker's helper library, written from its callers in this code base.
 */

/**
 * A parameter of a report request, or a part of one.
 */
public interface IReportParameter {

	/**
	 * @return true if the parameter holds all values the report needs
	 */
	boolean isComplete();

}
