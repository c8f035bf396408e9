package com.gallabex.messeinfo.contact;

import de.brirotra.LookupService;
import de.brirotra.auth.AuthorizationException;
import de.brirotra.common.Country;

public class DefaultCountryNameProvider implements ICountryNameProvider {

	private static DefaultCountryNameProvider countryNameProvider;
	
	// Cache the most recent CountryName so that it must be retrieved from the server only
	// if the requested CountryName differs from the most recently queried one
	private String cacheCountryPK = null;
	private String cacheLanguage = null;
	private String cacheCountryName = null;	
	
	
	
	/**
	 * Returns an instance of this {@link ICountryNameProvider} implementation
	 */
	public static DefaultCountryNameProvider getInstance() {
		if (countryNameProvider == null) {
			countryNameProvider = new DefaultCountryNameProvider();
		}
		return countryNameProvider;
	}

	
	/**
	 * Constructor is declared private because of Singleton pattern
	 * Only this class can create an instance
	 */
	private DefaultCountryNameProvider() {
	}


	
	/**
	 * @throws AuthorizationException 
	 * @see ICountryNameProvider#getCountryName(String, String) 
	 */
	@Override
	public String getCountryName(String countryPK, String language) throws AuthorizationException {
		return getCountryNameFromCache(countryPK, language);	
	}
	
	
	
	private String getCountryNameFromCache(String countryPK, String language) throws AuthorizationException {
		String name = null;
		// A null countryPK or language returns null without asking the server and leaves the cache
		// unchanged.
		if (countryPK != null && language != null) {
			// Check if cache already contains the CountryName
			if (cacheCountryName == null || !countryPK.equals(cacheCountryPK) || !language.equals(cacheLanguage)) {	
				// Retrieve CountryName from server and fill cache
				cacheCountryName = getCountryNameFromServer(countryPK, language);
				// Only one entry is cached, so alternating between two countries or languages
				// queries the server on every call. A null name is never treated as cached, so an
				// unknown country is queried again each time.
				cacheCountryPK = countryPK;
				cacheLanguage = language;
			}
			name = cacheCountryName;
		}
		return name;
	}
	
	
	
	private String getCountryNameFromServer(String countryPK, String language) throws AuthorizationException {
		String name = null;
		Country country = LookupService.getCountryMgr().read(countryPK);
		// An unknown countryPK leaves name null, and that null is passed back through the cache to
		// the caller.
		if (country != null) {
			name = country.getName().getString(language);
		}
		return name;
	}
	
}
