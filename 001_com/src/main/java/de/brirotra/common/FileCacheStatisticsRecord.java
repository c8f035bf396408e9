/*
 * Holds statistics for one cached file: its internal path, its size, how often it was requested
 * and when it was last accessed. FileCacheStatistics.addStatisticsRecord builds one of these per
 * file, and each field is assigned only in the constructor and exposed through a getter.
 */
package de.brirotra.common;

import com.gallabex.time.I18NTimestamp;

import java.io.Serializable;

public class FileCacheStatisticsRecord implements Serializable {

	private static final long serialVersionUID = 1L;


	private String internalPath;
	private long size;
	private int requestCount;
	private I18NTimestamp lastAccess;


	public FileCacheStatisticsRecord(String internalPath, long size, int requestCount, I18NTimestamp lastAccess) {
		super();
		this.internalPath = internalPath;
		this.size = size;
		this.requestCount = requestCount;
		this.lastAccess = lastAccess;
	}


	/**
	 * @return the internalPath
	 */
	public String getInternalPath() {
		return internalPath;
	}


	/**
	 * @return the size
	 */
	public long getSize() {
		return size;
	}


	/**
	 * @return the requestCount
	 */
	public int getRequestCount() {
		return requestCount;
	}


	/**
	 * @return the lastAccess
	 */
	public I18NTimestamp getLastAccess() {
		return lastAccess;
	}


}
