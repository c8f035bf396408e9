package com.gallabex.report.od;

import java.io.Serializable;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Names a chart of a spreadsheet whose data range grew or shrank while the document was filled,
 * with its new range, so that a converter can refresh the chart before it renders it.
 */
public class ChartRefreshParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String chartName;

	private final String cellRangeAddress;


	public ChartRefreshParameter(String chartName, String cellRangeAddress) {
		this.chartName = chartName;
		this.cellRangeAddress = cellRangeAddress;
	}


	/**
	 * The name of the chart's frame in the document (draw:name), or the path of its object if the
	 * frame has no name.
	 */
	public String getChartName() {
		return chartName;
	}


	/**
	 * The chart's data ranges after the fill, in the notation of OpenDocument
	 * (e.g. "Sheet1.A1:Sheet1.B12").
	 */
	public String getCellRangeAddress() {
		return cellRangeAddress;
	}


	@Override
	public String toString() {
		return chartName + ": " + cellRangeAddress;
	}

}
