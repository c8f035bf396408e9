package de.brirotra.portal;

import com.gallabex.time.I18NTimestamp;

import java.io.Serializable;

/**
 * One record holds statistics about one cached portal.
 */
public class PortalCacheStatisticsRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	private String mnemonic;

	/**
	 * The only constructor overwrites this default.
	 */
	private int requestCount = 1;

	private I18NTimestamp lastAccess;

	/**
	 * The values are stored as given. The constructor checks neither the count nor a null
	 * timestamp.
	 */
	public PortalCacheStatisticsRecord(String mnemonic, int requestCount,
			I18NTimestamp lastAccess) {
		this.mnemonic = mnemonic;
		this.requestCount = requestCount;
		this.lastAccess = lastAccess;
	}

	/**
	 * Get the mnemonic of the cached portal.
	 *
	 * @return The cached portal's mnemonic
	 */
	public String getMnemonic() {
		return mnemonic;
	}

	/**
	 * Get the number of requests for a cached portal.
	 *
	 * @return The count of requests.
	 */
	public int getRequestCount() {
		return requestCount;
	}

	/**
	 * Return the I18NTimestamp when the cached portal was last accessed.
	 *
	 * @return The time of the last access.
	 */
	public I18NTimestamp getLastAccess() {
		return lastAccess;
	}

}
