package com.gallabex.report.ooservice;

import com.gallabex.report.od.ChartRefreshParameter;

import java.io.Serializable;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * One conversion for an OpenOfficeProxy: the document, its format and the wanted format (format
 * keys of OpenOfficeConstants), the charts to refresh, the client that asks and free meta info
 * for the converter's log.
 */
public class OOJob implements Serializable {

	private static final long serialVersionUID = 1L;

	private String inputFormat;

	private String outputFormat;

	private byte[] data;

	private String metaInfo;

	private String client;

	private ChartRefreshParameter[] chartRefreshParameters;


	public String getInputFormat() {
		return inputFormat;
	}

	public void setInputFormat(String inputFormat) {
		this.inputFormat = inputFormat;
	}

	public String getOutputFormat() {
		return outputFormat;
	}

	public void setOutputFormat(String outputFormat) {
		this.outputFormat = outputFormat;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public String getMetaInfo() {
		return metaInfo;
	}

	public void setMetaInfo(String metaInfo) {
		this.metaInfo = metaInfo;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public ChartRefreshParameter[] getChartRefreshParameters() {
		return chartRefreshParameters;
	}

	public void setChartRefreshParameters(ChartRefreshParameter[] chartRefreshParameters) {
		this.chartRefreshParameters = chartRefreshParameters;
	}


	@Override
	public String toString() {
		return "OOJob[" + inputFormat + " -> " + outputFormat
			+ ", " + (data != null ? data.length : 0) + " bytes"
			+ (client != null ? ", client " + client : "") + "]";
	}

}
