package com.gallabex.messeinfo.report.data;

import java.io.Serializable;

/**
 * Settings for retrieving a B_Report CVO
 */
public class BaseReportCVOSettings implements Serializable {

	/**
	 * The flag defaults to false, so template content is only fetched when requested.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Whether to fetch <code>templateDataStoreVO</code> as <i>CVO &rarr; baseReportVO &rarr; templateID &rarr; content</i>
	 */
	public boolean withTemplateDataStoreVO = false;

}
