package com.gallabex.messeinfo.report.data;

import java.io.Serializable;

/**
 * Settings for retrieving a User Report CVO
 */
public class UserReportCVOSettings implements Serializable {

	/**
	 * All flags default to false, so each optional part of a UserReportCVO must be requested
	 * separately.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Whether to fetch <code>UserReportCVO &rarr; baseReportVO</code>
	 */
	public boolean withBaseReportVO = false;

	/**
	 * Whether to fetch <code>UserReportCVO &rarr; templateData</code>
	 */
	public boolean withTemplateContent = false;

	/**
	 * Whether to fetch <code>UserReportCVO &rarr; directoryPath</code>
	 */
	public boolean withDirectoryPath = false;
}
