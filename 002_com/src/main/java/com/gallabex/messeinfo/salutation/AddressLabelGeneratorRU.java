package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

/**
 * Address label generator for Russia.
 * The lower part has street, city, state and ZIP, each in a line of its own:
 * <pre>
 * STREET
 * CITY
 * STATE
 * ZIP
 * </pre>
 */
public class AddressLabelGeneratorRU extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;


	private static AddressLabelGeneratorRU instance = null;


	private static final String[] COUNTRIES = { "RU" };


	public static AddressLabelGeneratorRU getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorRU();
		}
		return instance;
	}


	/**
	 * Use getInstance() to access this class!
	 */
	protected AddressLabelGeneratorRU() {
	}


	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartRU(addressData);
	}


	/**
	 * Each present part gets its own line in the order street, city, state, ZIP. A "\n" goes in
	 * only when text precedes it, so missing parts leave no blank lines. Nothing is uppercased
	 * here.
	 */
	public static String generateLowerPartRU(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// Straße
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		// City
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		if (city != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(city);
		}

		// State
		String state = addressData.getState();
		state = StringHelper.trim(state);
		if (state != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(state);
		}

		// ZIP
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		if (zip != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(zip);
		}

		// Country
		appendCountryName(result, addressData);

		String lowerPart = result.toString();
		return lowerPart;
	}
}
