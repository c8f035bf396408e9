package de.brirotra.common;

import com.gallabex.time.I18NTimestamp;
import com.gallabex.util.FileHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Snapshot of cache hit and miss counters plus one record per cached file. totalSize is fixed at
 * construction and is not recomputed from the records added later.
 */
public class FileCacheStatistics implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * How often was a file retrieved from the cache?
	 */
    private long cacheHitCount = 0;

    /**
     * How often was a file not found in the cache?
     */
    private long cacheMissCount = 0;


    /**
     * The total size of all {@link FileCacheStatisticsRecord}s this statistics refers to.
     */
    private long totalSize;


    /**
     * List of records with statistical data for single files.
     */
    private List<FileCacheStatisticsRecord> fileCacheStatisticsRecordList;


    /**
     * Create FileCacheStatistics with the given counters and total size.
     */
    public FileCacheStatistics(long cacheHitCount, long cacheMissCount, long totalSize) {
        this.cacheHitCount = cacheHitCount;
        this.cacheMissCount = cacheMissCount;
        this.totalSize = totalSize;
        // Presized for 1024 records. The list grows beyond that as needed.
        fileCacheStatisticsRecordList = new ArrayList<FileCacheStatisticsRecord>(1024);
    }


    /**
     * Appends without checking for duplicates. Adding the same path twice gives two records, and
     * both count in getTotalCount.
     */
    public void addStatisticsRecord(String intPath, long size, int requestCount, I18NTimestamp lastAccess) {
        FileCacheStatisticsRecord statisticsRecord = new FileCacheStatisticsRecord(intPath, size, requestCount, lastAccess);
        fileCacheStatisticsRecordList.add(statisticsRecord);
    }


	public long getCacheHitCount() {
		return cacheHitCount;
	}

	public long getCacheMissCount() {
		return cacheMissCount;
	}


	/**
	 * @return the number of statistics records
	 */
	public int getTotalCount() {
		return fileCacheStatisticsRecordList.size();
	}


	/**
	 * @return the totalSize
	 */
	public long getTotalSize() {
		return totalSize;
	}


	/**
	 * @return the fileCacheStatisticsRecordList
	 */
	public List<FileCacheStatisticsRecord> getFileStatisticsRecordList() {
		// Returns the live list, so changes made by callers show up in getTotalCount and toString.
		return fileCacheStatisticsRecordList;
	}


	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(256);

		builder.append("FileCacheStatistics:");

        builder.append("\n\tcacheHitCount: ");
        builder.append(cacheHitCount);

        builder.append("\n\tcacheMissCount: ");
        builder.append(cacheMissCount);


        builder.append("\n\ttotalCount: ");
        builder.append(getTotalCount());

        builder.append("\n\ttotalSize: ");
        // The size is printed in readable units. The individual records are not printed.
        builder.append(FileHelper.computeReadableFileSize(totalSize));

		return builder.toString();
	}


}
