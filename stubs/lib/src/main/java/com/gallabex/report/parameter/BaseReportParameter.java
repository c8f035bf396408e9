package com.gallabex.report.parameter;

/*
 * Replacement of the maker's helper library, written from its callers in this code base.
 */

import com.gallabex.xml.XMLContainer;
import com.gallabex.xml.XMLParameter;

/**
 * Base of the report parameters. A report request is one XML document; the parameter objects of a
 * report, each reading and writing its part of the request, are built on the same
 * {@link XMLContainer} and so share that document.
 */
public class BaseReportParameter extends XMLParameter implements IReportParameter {

	private static final long serialVersionUID = 1L;

	/**
	 * The root element of a new report request.
	 */
	public static final String ROOT_NAME = "reportRequest";


	/**
	 * Starts a new, empty report request.
	 */
	public BaseReportParameter() {
		super();
	}

	/**
	 * Works on the request in the given container; null starts a new one, and an empty container
	 * is given an empty request.
	 */
	public BaseReportParameter(XMLContainer xmlContainer) {
		super(xmlContainer);
	}


	@Override
	public String getRootName() {
		return ROOT_NAME;
	}

	/**
	 * True: this part asks for nothing.
	 */
	@Override
	public boolean isComplete() {
		return true;
	}

}
