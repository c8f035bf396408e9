/*
 * Builds the lower block of a Hungarian address label, putting city, street and postal code each
 * on a line of their own in that order. None of the parts are upper-cased. The country part
 * follows from appendCountryName. getInstance shares one lazily created instance.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

public class AddressLabelGeneratorHU extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorHU instance = null;

	// The special thing about HUNGARY: the lines are sorted
	// country code --------------------------------

	private static final String[] COUNTRIES = new String[] { "HU" };

	// AddressLabelGeneratorIF --------------------------------

	public static AddressLabelGeneratorHU getInstance() {
		// The first call creates the shared instance; later calls return it.
		if (instance == null) {
			instance = new AddressLabelGeneratorHU();
		}

		return instance;
	}


	protected AddressLabelGeneratorHU() {
	}

	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}

	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartHU(addressData);
	}

	/**
	 * A line break goes before a part only when text already precedes it, so missing parts leave
	 * no blank lines. Example: city "Budapest", street "Fő utca 1" and zip "1051" give
	 * "Budapest\nFő utca 1\n1051".
	 */
	public static String generateLowerPartHU(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// line 1: city
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		if (city != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(city);
		}

		// line 2: street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(street);
		}

		// line 3: zip
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		if (zip != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(zip);
		}

		appendCountryName(result, addressData);

		return result.toString();
	}

}
