/*
 * Builds the Swedish lower part of an address label: a street line, then postal code and city on
 * one line, then the country via appendCountryName. The postal code is uppercased and any "SE-"
 * prefix is removed. The prefix is added back only for international addresses, and five digits
 * are split into three plus two. The city is uppercased with the Swedish locale.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

public class AddressLabelGeneratorSE extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;


	private static AddressLabelGeneratorSE instance = null;

	private final static Locale LOCALE = new Locale("sv", "SE");

	private static final String[] COUNTRIES = { "SE" };


	public static AddressLabelGeneratorSE getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorSE();
		}
		return instance;
	}


	/**
	 * Use getInstance() to access this class!
	 */
	protected AddressLabelGeneratorSE() {
	}


	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartSE(addressData);
	}


	public static String generateLowerPartSE(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// Straße
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		// PLZ, Stadt
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		if ((zip != null) || (city != null)) {
			if (result.length() > 0) {
				result.append("\n");
			}

			// PLZ
			if (zip != null) {
				// Uppercasing comes before the prefix test, so a lowercase "se-" prefix is removed
				// as well.
				zip = zip.toUpperCase(LOCALE);

				// wenn die PLZ bereits mit "SE-" beginnt -> entfernen
				if (zip.startsWith("SE-")) {
					zip = zip.substring("SE-".length());
				}

				// Example: "se-12345" becomes "12345". An international address then gets "SE-123
				// 45" and a domestic one "123 45". The prefix is written before the length check,
				// so it also comes before codes that are not split.
				if (addressData.isInternational()) {
					result.append("SE-");
				}

    			// postal code format DDDDD ➜ DDD DD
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

			// Stadt
			if (city != null) {
				if (zip != null) {
					result.append(' '); // Leerzeichen nach der Postleitzahl
				}
				city = city.toUpperCase(LOCALE);
				result.append(city);
			}
		}

		// Country
		appendCountryName(result, addressData);

		String lowerPart = result.toString();
		return lowerPart;
	}
}
