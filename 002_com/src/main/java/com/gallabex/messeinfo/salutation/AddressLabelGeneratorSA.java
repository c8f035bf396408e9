package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

/**
 * Address label generator for Saudi Arabian addresses.
 * The lower part has the form:
 * <pre>
 * STREET
 * CITY ZIP
 * </pre>
 */
public class AddressLabelGeneratorSA extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;


	private static AddressLabelGeneratorSA instance = null;

	private final static Locale LOCALE = new Locale("ar", "SA");

	private static final String[] COUNTRIES = { "SA" };


	public static AddressLabelGeneratorSA getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorSA();
		}
		return instance;
	}


	/**
	 * Use getInstance() to access this class!
	 */
	protected AddressLabelGeneratorSA() {
	}


	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartSA(addressData);
	}


	/**
	 * Generates for instance:
	 * <pre>
	 * 1234 Example Street
	 * EXAMPLE CITY 12345
	 * </pre>
	 */
	public static String generateLowerPartSA(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// Street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}
		
		// PLZ, Stadt
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		// City comes before ZIP here, and the city is uppercased with the Arabic locale.
		if ((zip != null) || (city != null)) {
			if (result.length() > 0) {
				result.append("\n");
			}

			// Stadt
			if (city != null) {
				city = city.toUpperCase(LOCALE);
				result.append(city);
			}

			// PLZ
			if (zip != null) {
				if (city != null) {
					result.append(' '); // Leerzeichen nach der Stadt
				}

				// digits after the first 5 are separated by a dash: DDDDDDDDD ➜ DDDDD–DDDD
				int zipLength = 5;
				if (zip.length() > zipLength && StringHelper.isDigitsOnly(zip)) {
					result.append(zip.substring(0, zipLength));
					result.append('–');
					result.append(zip.substring(zipLength));
				}
				else {
					result.append(zip);
				}
			}
		}

		// Country
		appendCountryName(result, addressData);

		String lowerPart = result.toString();
		return lowerPart;
	}
}
