/*
 * Builds the lower part of address labels for Denmark, the Faroe Islands and Greenland. The
 * trimmed street comes first, then zip and city on one line with the city upper-cased in Danish
 * locale, then the country name. generateLowerPart passes to the static generateLowerPartDK.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

public class AddressLabelGeneratorDK extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;
	
	private static AddressLabelGeneratorDK instance = null;


	public static AddressLabelGeneratorDK getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorDK();
		}
		return instance;
	}


	protected AddressLabelGeneratorDK() {
	}


	// =======================================
	// GENERATE ADDRESS
	// =======================================

	private static final Locale LOCALE = new Locale("da", "DK");


	/**
	 * One generator serves all three country codes, so they share the same zip and city layout.
	 */
	private static final String[] COUNTRIES = { "DK", "FO", "GL" };


	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}

	// =======================================
	// GENERATE LOWER PART OF ADDRESS
	// =======================================

	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartDK(addressData);
	}


	/**
	 * Example: street "Vestergade 5", zip "8000", city "Aarhus" gives "Vestergade 5\n8000 AARHUS"
	 * before the country name.
	 */
	public static String generateLowerPartDK(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		// zip, city
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		// The break is added only when street text exists and a zip or city follows, so no empty
		// first line appears.
		if ((zip != null || city != null) && result.length() > 0) {
			result.append("\n");
		}

		if (zip != null) {
			result.append(zip);
		}

		if (city != null) {
			// The space is added only between a zip and the city; a city on its own starts the
			// line directly.
			if (zip != null) {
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
