package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

/**
 * Address label generator for Nigeria.
 * In addition the uppercase state is followed by the word "STATE".
 */
public class AddressLabelGeneratorNG extends AddressLabelGeneratorDefault {

	/**
	 * Lazily creates the one shared instance; the constructor is protected, so callers go through
	 * here.
	 */
	private static final long serialVersionUID = 1L;


	private static AddressLabelGeneratorNG instance = null;

	private final static Locale LOCALE = new Locale("en", "NG");

	private static final String[] COUNTRIES = { "NG" };


	public static AddressLabelGeneratorNG getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorNG();
		}
		return instance;
	}


	/**
	 * Use getInstance() to access this class!
	 */
	protected AddressLabelGeneratorNG() {
	}


	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartNG(addressData);
	}


	public static String generateLowerPartNG(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// Street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		// City, ZIP
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		// City and ZIP share one line, city first; either one alone still starts the line, without
		// the space.
		if ((zip != null) || (city != null)) {
			if (result.length() > 0) {
				result.append("\n");
			}

			// Format: UPPERCASE CITY ZIP
			// A space followed by ZIP is only added when there is a CITY
			if (city != null) {
				city = city.toUpperCase(LOCALE);
				result.append(city);
			}
			if (zip != null) {
				if (city != null) {
					result.append(' ');
				}
				result.append(zip);
			}
		}

		// State
		String state = addressData.getState();
		state = StringHelper.trim(state);
		if (state != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			state = state.toUpperCase(LOCALE);

			// append suffix "STATE" if it doesn't already exist ...
			final String STATE = "STATE";
			// Checked after uppercasing, so "Lagos State" ends as "LAGOS STATE" rather than "LAGOS
			// STATE STATE". A plain "Lagos" also becomes "LAGOS STATE".
			if ( state.endsWith(STATE) ) {
				// ... remove present suffix ...
				state = state.substring(0, state.length() - STATE.length());
				state = StringHelper.trim(state);
			}
			if ( state != null ) {
				result.append(state);
				result.append(' ');
			}
			// ... append suffix "STATE"
			result.append(STATE);
		}
		// Country
		appendCountryName(result, addressData);

		String lowerPart = result.toString();
		return lowerPart;
	}
}
