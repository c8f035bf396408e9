/*
 * Builds the Romanian lower part of an address label: a street line, then postal code and city on
 * one line, then the country from appendCountryName. The postal code is written exactly as
 * trimmed, while the city is uppercased with the Romanian locale. Callers reach the class through
 * one lazily created shared instance.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

/**
 * Address label generator for Romania.
 */
public class AddressLabelGeneratorRO extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;


	private static AddressLabelGeneratorRO instance = null;

	private final static Locale LOCALE = new Locale("ro", "RO");

	private static final String[] COUNTRIES = { "RO" };


	public static AddressLabelGeneratorRO getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorRO();
		}
		return instance;
	}


	/**
	 * Use getInstance() to access this class!
	 */
	protected AddressLabelGeneratorRO() {
	}


	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartRO(addressData);
	}


	/**
	 * <p>generates</p>
	 * <pre>
	 * Str. Exemplu 1
	 * 012345 ORAȘ
	 * </pre>
	 */
	public static String generateLowerPartRO(AddressData addressData) throws Exception {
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
		// The postal-code line is skipped when both zip and city are null after trimming. Its
		// newline is written only after a non-empty street.
		if ((zip != null) || (city != null)) {
			if (result.length() > 0) {
				result.append("\n");
			}

			// PLZ
			if (zip != null) {
				result.append(zip);
			}

			// Stadt
			if (city != null) {
				// Example: "012345" and "Cluj" give "012345 CLUJ". A postal code on its own has no
				// trailing space.
				if (zip != null) {
					result.append(' ');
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
