/*
 * Builds the lower block of a French-style address label for the country codes it lists. The
 * street comes first, then the postal code and the city on one shared line, both upper-cased with
 * French casing rules, then whatever appendCountryName adds. getInstance creates one shared
 * instance lazily and reuses it. generateLowerPart hands the address and the inherited parameter
 * set to the static builder, which can also be called without an instance.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.messeinfo.config.parameterset.AddressLabelConfigParameterSet;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

public class AddressLabelGeneratorFrenchAlt1 extends AddressLabelGeneratorFR {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorFrenchAlt1 instance = null;

	// locale ---------------------------------------

	private static final Locale LOCALE = Locale.FRENCH;

	// country codes --------------------------------

	private static final String[] COUNTRIES = new String[] { "BJ", "CF", "CI", "GA", "LU", "ML", "NE", "TN" };

	// AddressLabelGeneratorIF --------------------------------

	public static AddressLabelGeneratorFrenchAlt1 getInstance() {
		// The first call creates the shared instance; every later call returns that same object.
		if (instance == null) {
			instance = new AddressLabelGeneratorFrenchAlt1();
		}

		return instance;
	}


	protected AddressLabelGeneratorFrenchAlt1() {
	}

	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}

	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartFrenchAlt1(addressData, addressLabelConfigParameterSet);

	}

	public static String generateLowerPartFrenchAlt1(
		AddressData addressData,
		AddressLabelConfigParameterSet addressLabelConfigParameterSet
	)
	throws Exception {
		StringBuilder result = new StringBuilder();

		// Street
		String street = addressData.getStreet();
		// A street that is null after trimming is left out, so the label then starts with the
		// postal line.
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
		if ((zip != null || city != null) && result.length() > 0 ) {
			// The break is added only when a street was written, so a label without a street never
			// begins with an empty line.
			result.append("\n");
		}
		if (zip != null) {
			zip = zip.toUpperCase(LOCALE);
			result.append(zip);
		}
		if (city != null) {
	    	city = city.toUpperCase(LOCALE);
			// make a space after ZIP?
			if (zip != null) {
				// The space is added only after a postal code was written; a city alone starts its
				// line directly.
				result.append(' ');
			}
			result.append(city);
		}

		appendCountryName(result, addressData);

		// Example: street "1 rue X", zip "75001" and city "Paris" give "1 rue X\n75001 PARIS",
		// followed by the country part.
		return result.toString();
	}

}
