/*
 * Builds the Polish lower part of an address label: a street line, then postal code and city on
 * one line, then the country via appendCountryName. A five-digit postal code gets a dash after its
 * second digit. Neither the city nor the postal code changes case. Callers use the class through
 * one lazily created shared instance.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

/**
 * Address label generator for Poland.
 */
public class AddressLabelGeneratorPL extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;


	private static AddressLabelGeneratorPL instance = null;

	private static final String[] COUNTRIES = { "PL" };


	public static AddressLabelGeneratorPL getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorPL();
		}
		return instance;
	}


	/**
	 * Use getInstance() to access this class!
	 */
	protected AddressLabelGeneratorPL() {
	}


	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartPL(addressData);
	}


	/**
	 * <p>generates</p>
	 * <pre>
	 * ul. Przykładowa 1
	 * 00–123 Miasto
	 * </pre>
	 */
	public static String generateLowerPartPL(AddressData addressData) throws Exception {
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
		// Nothing is written for this line if both zip and city are null after trimming.
		if ((zip != null) || (city != null)) {
			if (result.length() > 0) {
				result.append("\n");
			}

			// PLZ
			if (zip != null) {
				// postal code format DDDDD ➜ DD–DDD
				if (zip.length() == 5 && StringHelper.isDigitsOnly(zip)) {
					int pos = 2;
					result.append(zip.substring(0, pos));
					result.append('–');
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
				result.append(city);
			}
		}

		// Country
		appendCountryName(result, addressData);

		String lowerPart = result.toString();
		return lowerPart;
	}
}
