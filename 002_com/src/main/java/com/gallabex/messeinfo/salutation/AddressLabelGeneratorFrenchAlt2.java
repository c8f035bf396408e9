/*
 * Builds the lower block of a French-language address label for two country codes, with the city
 * placed before the postal code on their shared line. The street is written first. Then city and
 * postal code go on one line, both upper-cased with French casing rules. Last comes whatever
 * appendCountryName adds. getInstance keeps one lazily created instance, and generateLowerPart
 * delegates to the static builder.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.messeinfo.config.parameterset.AddressLabelConfigParameterSet;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

public class AddressLabelGeneratorFrenchAlt2 extends AddressLabelGeneratorFR {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorFrenchAlt2 instance = null;

	// locale ---------------------------------------

	private static final Locale LOCALE = Locale.FRENCH;

	// country codes --------------------------------

	private static final String[] COUNTRIES = new String[] { "CD", "CG" };

	// AddressLabelGeneratorIF --------------------------------

	public static AddressLabelGeneratorFrenchAlt2 getInstance() {
		// The first call creates the shared instance; later calls return it unchanged.
		if (instance == null) {
			instance = new AddressLabelGeneratorFrenchAlt2();
		}

		return instance;
	}


	protected AddressLabelGeneratorFrenchAlt2() {
	}

	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}

	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartFrenchAlt2(addressData, addressLabelConfigParameterSet);
	}

	public static String generateLowerPartFrenchAlt2(
		AddressData addressData,
		AddressLabelConfigParameterSet addressLabelConfigParameterSet
	)
	throws Exception {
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
		// if there is ZIP or city, make a new line after street
		if ((city != null || zip != null) && result.length() > 0 ) {
			// A line break follows the street only if the street was written and a city or postal
			// code is to come.
			result.append("\n");
		}
		if (city != null) {
	    	city = city.toUpperCase(LOCALE);
			result.append(city);
		}
		if (zip != null) {
			zip = zip.toUpperCase(LOCALE);
			// make a space after city?
			if (city != null) {
				// The space is added only when a city precedes the postal code. Example: city
				// "Ville" and zip "ab1" give "VILLE AB1".
				result.append(' ');
			}
			result.append(zip);
		}

		appendCountryName(result, addressData);

		return result.toString();
	}


}
