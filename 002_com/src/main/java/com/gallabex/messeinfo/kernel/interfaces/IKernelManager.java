package com.gallabex.messeinfo.kernel.interfaces;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.kernel.data.Statistics;
import com.gallabex.util.IVersion;
import com.gallabex.util.Licence;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.auth.AuthorizationException;

import java.security.interfaces.RSAPublicKey;
import java.util.Date;
import java.util.List;

/**
 * Central kernel service for time, user, server identity, licence, version and URL lookups.
 */
public interface IKernelManager {

	/**
	 * Server IDs run from 1 to 99. setServerID takes an Integer and declares a checked Exception.
	 */
	public static final int MIN_SERVER_ID = 1;
	public static final int MAX_SERVER_ID = 99;

	/**
	 * Results of getEquality that say which values are already lower ASCII. They act as two bit
	 * flags: value 1 gives 1, value 2 gives 2, and both give 1 | 2 = 3.
	 */
	public static final int NO_VALUE_IS_LOWER_ASCII = 0;
	public static final int VALUE_1_IS_LOWER_ASCII = 1;
	public static final int VALUE_2_IS_LOWER_ASCII = 2;
	public static final int ALL_VALUES_ARE_LOWER_ASCII = 3;


	public void clearEntityManager();

	public String printCurrentUser();

	public void printMessage(String message);

	public void printErrorMessage(String message);

	public void printConnectionInfo();

	/**
	 * Two clocks: getTimeFromDB asks the database, so its result can differ from getTime.
	 */
	public Date getTime();

	public Date getTimeFromDB();

	public int getDBSchemaVersion();

	public void runDatabaseUpdateBean();

	public String getVigenere1FromDB(long pk);

	public String getVigenere2FromDB(long pk);

	public String getTimeAsString();

	public String formatTime(Date javaDate);

	public String getUser();

	public String getEncodedDisplayUser();

	public List<String> getRoles();

	public void assertApplicationAccess() throws AuthorizationException;

	public Integer getServerID();

	public void setServerID(Integer serverID) throws Exception;

	public ServerRole getServerRole();

	public Long getDefaultEventPK();

	public String getDefaultLanguage();

	public List<String> getDefaultLanguages();

	public String getDefaultCountry();

	public String getDefaultCurrency();

	public Statistics getStatistics() throws ErrorMessageException;

	public void updateLicenceKey(String licenceKey) throws AuthorizationException, ErrorMessageException;

	public Licence getCurrentLicence() throws ErrorMessageException;

	/**
	 * The Soundex key lets names that sound alike match even when they are spelt differently.
	 */
	public String getSoundexKey(String value);


	public String getLowerAscii(String key);
	/**
	 * Only this overload takes basisValue2BaseRank; the three-argument form leaves it out.
	 */
	public int getEquality(String value1, String value2, int indexToCompare, int basisValue2BaseRank);
	public int getEquality(String value1, String value2, int indexToCompare);

	/**
	 * Returns the list of I18N warnings about version differences between the client and the server.
	 * @param clientVersion an object implementing the IVersion interface that represents
	 *     the version of Brirotra that is present in the calling Client
	 * @return I18N warnings about version differences between the client and the server or an empty list.
	 */
	public List<I18NString> getVersionWarnings(IVersion clientVersion);

	/**
	 * Returns the list of I18N warnings about version differences between the client and the server.
	 * @return I18N warnings about version differences between the client and the server or an empty list.
	 */
	public List<I18NString> getVersionWarnings();

	/**
	 * Returns an IVersion object representing the version of the server implementation.
	 */
	public IVersion getServerImplementationVersion();

	/**
	 * Returns an IVersion object representing the version of the server interfaces.
	 */
	public IVersion getServerInterfaceVersion();

	/**
	 * Returns an IVersion object representing the version of the server entities.
	 */
	public IVersion getServerEntityVersion();

	/**
	 * Clearing the server cache requires authorization and may be refused with
	 * AuthorizationException.
	 */
	public void clearServerCache() throws AuthorizationException;

	public String getPublicKey();

	public RSAPublicKey getRSAPublicKey();

	public String getOnlineClientId() throws ErrorMessageException;

	/**
	 * Return the Base URL for URLs to the Web server.
	 *
	 * @return Base URL
	 */
	public String getBaseURL() throws ErrorMessageException;

	public String getAuthURL() throws ErrorMessageException;

	public String getWebServiceURL() throws ErrorMessageException;

	public String getOnlineFormURL() throws ErrorMessageException;

	public String getPortalURL() throws ErrorMessageException;

	public String getEasyCheckoutServletURL() throws ErrorMessageException;

}
