package de.brirotra.portal;

import com.gallabex.time.I18NTimestamp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds read-only statistics about portal server cache usage.
 */
public class PortalCacheStatistics implements Serializable {

	private static final long serialVersionUID = 1L;

	// Cache statistics

	/**
	 * How many portal requests benefited from the cache.
	 */
	private long cacheHitCount = 0;

	/**
	 * How often was a portal not found in the cache.
	 */
	private long cacheMissCount = 0;


	// Data of each portal usage record

	/**
	 * One record per cached portal.
	 */
	private List<PortalCacheStatisticsRecord> portalCacheStatisticsRecordList = null;


	// Constructor

	public PortalCacheStatistics(long cacheHitCount, long cacheMissCount) {
		// Both counters are a snapshot taken by the caller. This object never changes them.
		this.cacheHitCount = cacheHitCount;
		this.cacheMissCount = cacheMissCount;

		// Space for 1024 records is reserved up front, and more records are still accepted.
		portalCacheStatisticsRecordList = new ArrayList<>(1024);
	}

	/**
	 * Each call appends a new record. Records with the same mnemonic are not merged, so
	 * getTotalCount() counts records.
	 */
	public void addStatisticsRecord(String mnemonic, int requestCount,
			I18NTimestamp lastAccess) {
		PortalCacheStatisticsRecord statisticsRecord = new PortalCacheStatisticsRecord(
				mnemonic, requestCount, lastAccess);
		portalCacheStatisticsRecordList.add(statisticsRecord);
	}


	// Getters for cache statistics

	public long getCacheHitCount() {
		return cacheHitCount;
	}


	public long getCacheMissCount() {
		return cacheMissCount;
	}

	// Getters for record statistics

	/**
	 * Get the total count of cached portals.
	 *
	 * @return The number of statistics records.
	 */
	public int getTotalCount() {
		return portalCacheStatisticsRecordList.size();
	}

	/**
	 * Returns the internal list itself. A caller that changes it also changes getTotalCount() and
	 * getPortalMnemonics().
	 */
	public List<PortalCacheStatisticsRecord> getPortalStatisticsRecordList() {
		return portalCacheStatisticsRecordList;
	}

	/**
	 * Mnemonics come in insertion order, and duplicates are kept.
	 */
	public Collection<String> getPortalMnemonics() {
		List<String> portalMnemonics = new ArrayList<>(portalCacheStatisticsRecordList.size());
		for (PortalCacheStatisticsRecord portalCacheStatisticsRecord : portalCacheStatisticsRecordList) {
			portalMnemonics.add(portalCacheStatisticsRecord.getMnemonic());
		}
		return portalMnemonics;
	}


	@Override
	public String toString() {
		// Prints only the number of records, not their contents.
		return new StringBuilder(256)
				.append("PortalCacheStatistics:")
				.append("\n\tcacheHitCount: ")
				.append(cacheHitCount)
				.append("\n\tcacheMissCount: ")
				.append(cacheMissCount)
				.append("\n\ttotalCount: ")
				.append(getTotalCount())
				.toString();
	}

}
