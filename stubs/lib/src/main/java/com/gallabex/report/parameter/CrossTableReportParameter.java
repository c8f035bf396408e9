package com.gallabex.report.parameter;

/*
 * Replacement of the maker's helper library, written from its callers in this code base.
 */

import com.gallabex.xml.XMLContainer;

/**
 * The two axes of a cross table report: the value shown in the rows (A) and the one shown in the
 * columns (B), kept as the root attributes "aValue" and "bValue".
 */
public class CrossTableReportParameter extends BaseReportParameter {

	private static final long serialVersionUID = 1L;

	public static final String A_VALUE_ATTRIBUTE = "aValue";
	public static final String B_VALUE_ATTRIBUTE = "bValue";


	public CrossTableReportParameter(XMLContainer xmlContainer) {
		super(xmlContainer);
	}


	public String getAValue() {
		return getRootAttribute(A_VALUE_ATTRIBUTE);
	}

	/**
	 * null removes the value.
	 */
	public void setAValue(String aValue) {
		setRootAttribute(A_VALUE_ATTRIBUTE, aValue);
	}

	public String getBValue() {
		return getRootAttribute(B_VALUE_ATTRIBUTE);
	}

	/**
	 * null removes the value.
	 */
	public void setBValue(String bValue) {
		setRootAttribute(B_VALUE_ATTRIBUTE, bValue);
	}

}
