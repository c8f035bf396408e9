/*
 * Builds the lower block of a Greek address label: the street on one line, then the postal code
 * and the city on the next. The city is upper-cased with Greek casing rules. A five-digit postal
 * code is split into groups of three and two. The country part comes from appendCountryName.
 * getInstance shares one lazily created instance, and generateLowerPart delegates to the static
 * builder.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

public class AddressLabelGeneratorGR extends AddressLabelGeneratorDefault {


	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorGR instance = null;

	// locale ---------------------------------------

	private static final Locale LOCALE = new Locale("el", "GR");

	// country codes --------------------------------

	private static final String[] COUNTRIES = new String[] { "GR" };

	// AddressLabelGeneratorIF --------------------------------

	public static AddressLabelGeneratorGR getInstance() {
		// The first call creates the shared instance; later calls return it.
		if (instance == null) {
			instance = new AddressLabelGeneratorGR();
		}

		return instance;
	}


	protected AddressLabelGeneratorGR() {
	}

	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}

	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartGR(addressData);
	}




	public static String generateLowerPartGR(AddressData addressData) throws Exception {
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
			// The break is added only when a street was already written and a postal code or city
			// follows.
			result.append("\n");
		}
		if (zip != null) {
	    	// Only a code of exactly five characters that isDigitsOnly accepts is split. Example:
	    	// "12345" becomes "123 45". Any other code is copied as it stands, without
	    	// upper-casing.
	    	if (zip.length() == 5 && StringHelper.isDigitsOnly(zip)) {
	    		// make a space between 3 left and 2 right digits
	    		int pos = 3;
	        	result.append(zip.substring(0, pos));
	        	result.append(' ');
	        	result.append(zip.substring(pos));
	    	}
	    	else {
				result.append(zip);
	    	}
		}
		if (city != null) {
			// make a space after zip?
			if (zip != null) {
				result.append(' ');
			}
	    	// Greek casing rules apply here, which can differ from upper-casing with the default
	    	// locale.
	    	city = city.toUpperCase(LOCALE);
			result.append(city);
		}

		appendCountryName(result, addressData);

		return result.toString();
	}

}
