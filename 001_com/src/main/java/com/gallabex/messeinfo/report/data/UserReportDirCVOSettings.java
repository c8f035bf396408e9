package com.gallabex.messeinfo.report.data;

import java.io.Serializable;

/**
 * Settings for retrieving a User Report Dir CVO
 *
 */
public class UserReportDirCVOSettings implements Serializable {

	/**
	 * Null is allowed. The nested settings apply to every report CVO contained in the directory.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Settings for the user report CVOs contained in the directory, maybe <code>null</code>.
	 */
	public UserReportCVOSettings userReportCVOSettings;

}
