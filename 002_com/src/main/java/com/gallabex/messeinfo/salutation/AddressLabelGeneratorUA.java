/*
 * Builds the lower part of a Ukrainian label, putting street, city, state and ZIP each on a line
 * of its own, in that order, and ending with the country name from the inherited
 * appendCountryName. generateLowerPart delegates to the static generateLowerPartUA, and no state
 * is kept between calls.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

/**
 * Format for Ukrainian addresses.
 */
public class AddressLabelGeneratorUA extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorUA instance = null;

	/**
	 * Locale for upper-casing city, state and ZIP; the street keeps its original case.
	 */
	private static final Locale LOCALE = new Locale("uk", "UA");

	private static final String[] COUNTRIES = new String[]{ "UA" };


	// *****************************************************
	// ***   Singleton   ***
	// *****************************************************

	public static AddressLabelGeneratorUA getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorUA();
		}
		return instance;
	}

	protected AddressLabelGeneratorUA() {
	}


	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String generateLowerPart(
		AddressData addressData
	)
		throws Exception
	{
		return generateLowerPartUA(addressData);
	}


	public static String generateLowerPartUA(
		AddressData addressData
	)
		throws Exception
	{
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
		if (city != null) {
			// new line
			if ( result.length() > 0 ) {
				// Each part checks the builder length rather than whether the part before it
				// exists, so a missing street or city leaves no blank line. A street and a ZIP
				// alone give two lines before the country name.
				result.append("\n");
			}

			city = city.toUpperCase(LOCALE);
			result.append(city);
		}


		// state
		String state = addressData.getState();
		state = StringHelper.trim(state);
		if (state != null) {
			// new line
			if ( result.length() > 0 ) {
				result.append("\n");
			}

			state = state.toUpperCase(LOCALE);
			result.append(state);
		}


		// zip
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		if (zip != null) {
			// new line
			if ( result.length() > 0 ) {
				result.append("\n");
			}

			zip = zip.toUpperCase(LOCALE);
			result.append(zip);
		}


		// add country name
		appendCountryName(result, addressData);

		return result.toString();
	}
}
