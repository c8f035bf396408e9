/*
 * Builds Irish address labels and inherits the salutation logic from the British generator. The
 * lower block writes the street, then the city and postal code on one line, then the state
 * upper-cased with Irish English rules on its own line, then the country part. The city is not
 * upper-cased here. This class keeps its own lazily created instance, separate from the British
 * one.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

public class AddressLabelGeneratorIE extends AddressLabelGeneratorGB {
	private static final long serialVersionUID = 1L;

	// a singleton
	private static AddressLabelGeneratorIE instance = null;

	// locale ---------------------------------------

	private static final Locale LOCALE = new Locale("en", "IE");

	// country codes --------------------------------

	private static final String[] COUNTRIES = new String[] { "IE" };


	/**
	 * Get singleton
	 */
	public static AddressLabelGeneratorIE getInstance() {
		// The first call creates this class's own shared instance; the British generator's
		// getInstance returns a different object.
		if (instance == null) {
			instance = new AddressLabelGeneratorIE();
		}

		return instance;
	}


	protected AddressLabelGeneratorIE() {
	}


	@Override
	public String[] getCountries() {

		return AddressLabelGeneratorIE.COUNTRIES;
	}

	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartIE(addressData);
	}

	public static String generateLowerPartIE(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		// city
		String city = addressData.getCity();
		city = StringHelper.trim(city);

		// zip
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);

		// The break after the street is written only when a street exists and a city or postal
		// code follows.
		if ((city != null || zip != null) && result.length() > 0) {
			// create new line
			result.append("\n");
		}

		if (city != null) {
			result.append(city);
		}

		if (zip != null) {
			// The space is added only when a city precedes the postal code.
			if (city != null) {
				result.append(' ');
			}
			result.append(zip);
		}

		// state
		String state = addressData.getState();
		state = StringHelper.trim(state);
		if (state != null) {
			// create new line
			if (result.length() > 0) {
				result.append("\n");
			}
	    	// Only the state is upper-cased in this layout. Example: street "1 Main St", city
	    	// "Dublin", zip "D02" and state "Leinster" give "1 Main St\nDublin D02\nLEINSTER".
	    	state = state.toUpperCase(LOCALE);
			result.append(state);
		}

		// country
		appendCountryName(result, addressData);

		return result.toString();
	}

}
