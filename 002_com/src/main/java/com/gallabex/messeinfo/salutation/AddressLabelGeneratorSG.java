package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

/**
 * Address label generator for Singapore.
 * The lower part has the form:
 * <pre>
 * STREET
 * CITY ZIP
 * </pre>
 */
public class AddressLabelGeneratorSG extends AddressLabelGeneratorUS {

	private static final long serialVersionUID = 1L;


	private static AddressLabelGeneratorSG instance = null;

	private final static Locale LOCALE = new Locale("zh", "SG");

	private static final String[] COUNTRIES = { "SG" };


	public static AddressLabelGeneratorSG getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorSG();
		}
		return instance;
	}


	/**
	 * Use getInstance() to access this class!
	 */
	protected AddressLabelGeneratorSG() {
	}


	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	/**
	 * Only the lower part and the country list differ from the US generator this class extends;
	 * the rest of the label is built as there.
	 */
	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartSG(addressData);
	}


	/**
	 * Generates for instance:
	 * <pre>
	 * 123 Example Road #12-99
	 * SINGAPORE 123456
	 * </pre>
	 *
	 * The city is written in upper case and followed by the ZIP.
	 */
	public static String generateLowerPartSG(AddressData addressData) throws Exception {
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
		// Either part alone still opens the line; the space is only written when both are present.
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

				// The ZIP is copied as given, only trimmed, e.g. "singapore" and "123456" give
				// "SINGAPORE 123456".
				result.append(zip);
			}
		}

		// Country
		appendCountryName(result, addressData);

		String lowerPart = result.toString();
		return lowerPart;
	}
}
