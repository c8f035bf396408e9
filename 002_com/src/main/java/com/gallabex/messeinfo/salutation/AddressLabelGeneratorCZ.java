/*
 * Builds the lower part of Czech (CZ) address labels. The trimmed street comes first. Then comes
 * the zip, split into groups of three and two digits, followed by two spaces and the city
 * upper-cased in Czech locale. The country name comes last.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

public class AddressLabelGeneratorCZ extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;
	
	private static AddressLabelGeneratorCZ instance = null;


	public static AddressLabelGeneratorCZ getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorCZ();
		}
		return instance;
	}


	protected AddressLabelGeneratorCZ() {
	}


	// =======================================
	// GENERATE ADDRESS
	// =======================================

	private static final Locale LOCALE = new Locale("cs", "CZ");

	private static final String[] COUNTRIES = {"CZ"};


	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}

	// =======================================
	// GENERATE LOWER PART OF ADDRESS
	// =======================================

	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartCZ(addressData);
	}


	/**
	 * Example: street "Na Poříčí 12", zip "11000", city "Praha" gives "Na Poříčí 12\n110 00
	 * PRAHA" before the country name.
	 */
	public static String generateLowerPartCZ(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		// zip
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		if (zip != null) {
			if (result.length() > 0) {
				result.append("\n");
			}

			// Only a zip of exactly five digits is split. Other zips, such as "110 00" that
			// already contain the space, are appended unchanged.
			if (zip.length() == 5 && StringHelper.isDigitsOnly(zip)) {
				int pos = 3;
				result.append(zip.substring(0, pos));
				result.append(' ');
				result.append(zip.substring(pos));
			}
			else {
				result.append(zip);
			}
		}

		// city
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		if (city != null) {
			// Two spaces separate zip and city. Without a zip the city starts its own line, but
			// only when the street text comes before it.
			if (zip != null) {
				result.append("  ");
			}
			else if (result.length() > 0) {
				result.append("\n");
			}
			city = city.toUpperCase(LOCALE);
			result.append(city);
		}

		// country
		appendCountryName(result, addressData);

		return result.toString();
	}
}
