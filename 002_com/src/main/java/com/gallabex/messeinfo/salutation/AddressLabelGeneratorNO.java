/*
 * Builds the Norwegian lower part of an address label for the four country codes in COUNTRIES. The
 * street line comes first. Postal code and city share a second line, both uppercased with the
 * Norwegian locale, and then appendCountryName adds the country. Callers reach the class through
 * one lazily created shared instance.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

/**
 * Address label generator for Norway.
 */
public class AddressLabelGeneratorNO extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;


	private static AddressLabelGeneratorNO instance = null;

	private final static Locale LOCALE = new Locale("no", "NO");

	private static final String[] COUNTRIES = { "NO" , "BV" , "SJ" , "AQ" };


	public static AddressLabelGeneratorNO getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorNO();
		}
		return instance;
	}


	/**
	 * Use getInstance() to access this class!
	 */
	protected AddressLabelGeneratorNO() {
	}


	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartNO(addressData);
	}


	/**
	 * <p>generates</p>
	 * <pre>
	 * Eksempelgata 1
	 * 1234 EKSEMPELBY
	 * </pre>
	 */
	public static String generateLowerPartNO(AddressData addressData) throws Exception {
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
		// The second line appears only if zip or city is non-null after trimming. Its newline
		// follows only a non-empty street.
		if ((zip != null) || (city != null)) {
			if (result.length() > 0) {
				result.append("\n");
			}

			// PLZ
			if (zip != null) {
				zip = zip.toUpperCase(LOCALE);
				result.append(zip);
			}

			// Stadt
			if (city != null) {
				// Example: "0150" and "Oslo" give "0150 OSLO". A city with no postal code gets no
				// leading space.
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
