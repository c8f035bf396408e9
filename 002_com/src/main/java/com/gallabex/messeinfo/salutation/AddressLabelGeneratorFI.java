/*
 * Formats Finnish address labels, reusing the salutation logic of AddressLabelGeneratorDefault and
 * replacing its lower block with the street, then zip and city on one line, then the country. Zip
 * and city are uppercased with the fi-FI locale.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

public class AddressLabelGeneratorFI extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorFI instance = null;


	private static final Locale LOCALE = new Locale("fi","FI");
	
	
	private static final String[] COUNTRIES = new String[]{ "FI" };


	// Singleton -> protected constructor
	protected AddressLabelGeneratorFI() {};


	public static AddressLabelGeneratorFI getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorFI();
		}

		return instance;
	}


	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartFI(addressData);
	}


	public static String generateLowerPartFI(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();
		
		// street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}
		
		// zip and city
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		// The break is added once for the shared line and only after a street, so the block never
		// begins with a blank line.
		if (zip != null || city != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
		}
		
		if (zip != null) {
			zip = zip.toUpperCase(LOCALE);
			// The FI- prefix is added only when StringHelper.isDigitsOnly accepts the uppercased
			// zip; if it accepts "00100", zip "00100" with city "helsinki" gives "FI-00100
			// HELSINKI".
			if (StringHelper.isDigitsOnly(zip)) {
				result.append("FI-");
			}
			result.append(zip);
		}
		if (city != null) {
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
