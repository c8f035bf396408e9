package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

/**
 * A basic embodiment of {@link AddressLabelGenerator} for generating Israeli address labels.<br>
 */
public class AddressLabelGeneratorIL extends AddressLabelGeneratorDefault {
	private static final long serialVersionUID = 1L;

	// a singleton
	private static AddressLabelGeneratorIL instance = null;

	// locale ---------------------------------------

	private static final Locale LOCALE = new Locale("he", "IL");

	// country codes --------------------------------

	private static final String[] COUNTRIES = new String[] { "IL" };


	/**
	 * Get singleton
	 */
	public static AddressLabelGeneratorIL getInstance() {
		// Created lazily on the first call. Later calls return the same object.
		if (instance == null) {
			instance = new AddressLabelGeneratorIL();
		}

		return instance;
	}


	protected AddressLabelGeneratorIL() {
	}


	@Override
	public String[] getCountries() {

		return AddressLabelGeneratorIL.COUNTRIES;
	}


	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartIL(addressData);
	}


	/**
	 * Israeli labels: the street, then ZIP and city on one line, both upper-cased with the he-IL
	 * locale.
	 */
	public static String generateLowerPartIL(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// Street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		// ZIP
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		// City
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		// if there is a ZIP or city, create a new line after street
		if ((zip != null || city != null) && result.length() > 0 ) {
			// The break is written only after street text, so a missing street leaves no empty
			// first line.
			result.append("\n");
		}
		if (zip != null) {
	    	zip = zip.toUpperCase(LOCALE);
			result.append(zip);
		}
		if (city != null) {
    		// make a space between zip and city?
			if (zip != null) {
				// Example: ZIP "6100101" and city "Tel Aviv" give "6100101 TEL AVIV".
				result.append(' ');
			}
	    	city = city.toUpperCase(LOCALE);
			result.append(city);
		}

		appendCountryName(result, addressData);

		return result.toString();
	}

}
