/*
 * Builds the lower part of a Bulgarian (BG) address label. The trimmed street comes first, then
 * zip and city on the next line with the city upper-cased in Bulgarian locale, then the country
 * name from the inherited appendCountryName. generateLowerPart passes straight to the static
 * generateLowerPartBG, so the shared instance and the static call give the same text.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

public class AddressLabelGeneratorBG extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;
	
	private static AddressLabelGeneratorBG instance = null;


	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static AddressLabelGeneratorBG getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorBG();
		}
		return instance;
	}


	protected AddressLabelGeneratorBG() {
	}


	// =======================================
	// GENERATE ADDRESS
	// =======================================

	private static final Locale LOCALE = new Locale("bg", "BG");


	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}

	// =======================================
	// GENERATE LOWER PART OF ADDRESS
	// =======================================

	private static final String[] COUNTRIES = {"BG"};

	
	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartBG(addressData);
	}


	/**
	 * Example: street "ul. Vitosha 1", zip "1000", city "Sofia" gives "ul. Vitosha 1\n1000 SOFIA"
	 * before the country name.
	 */
	public static String generateLowerPartBG(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		// city, zip
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		// The line break is added only after existing street text, so a label without a street
		// does not start with an empty line.
		if ((zip != null || city != null) && result.length() > 0) {
			result.append("\n");
		}

		// Tracks whether a zip was written, so the city is preceded by a space only when the zip
		// comes before it.
		boolean space = false;

		if (zip != null) {
			result.append(zip);
			space = true;
		}

		if (city != null) {
			if (space) {
				result.append(' ');
			}
			city = city.toUpperCase(LOCALE);
			result.append(city);
		}

		// country
		appendCountryName(result, addressData);

		return result.toString();
	}
}
