/*
 * Builds the lower, address part of a Thai label from an AddressData: the street, then city and
 * state on one line, then the ZIP on a line of its own, then the country name added by the
 * inherited appendCountryName. getInstance, getCountries and generateLowerPart tie the "TH" code
 * to the static generateLowerPartTH, which keeps no state between calls. Each part is trimmed
 * first and is left out when the trim gives null.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

/**
 * Format for Thai addresses.
 */
public class AddressLabelGeneratorTH extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorTH instance = null;

	/**
	 * Used to lower-case city and state for the containment check and to upper-case the ZIP;
	 * street, city and state are printed in the case they were entered.
	 */
	private static final Locale LOCALE = new Locale("th", "TH");

	private static final String[] COUNTRIES = new String[]{ "TH" };


	// *****************************************************
	// ***   Singleton   ***
	// *****************************************************

	public static AddressLabelGeneratorTH getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorTH();
		}
		return instance;
	}

	protected AddressLabelGeneratorTH() {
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
		return generateLowerPartTH(addressData);
	}


	public static String generateLowerPartTH(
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


		// city & state
		String city = addressData.getCity();
		city = StringHelper.trim(city);

		String state = addressData.getState();
		state = StringHelper.trim(state);


		// check, if city or state is maybe the same
		if (city != null && state != null) {
			String cityLowerCase = city.toLowerCase(LOCALE);
			String stateLowerCase = state.toLowerCase(LOCALE);

			// Drops whichever value is contained in the other, ignoring case. City "Bangkok" with
			// state "Bangkok Metropolis" prints only the state. When both are equal, the city is
			// the one dropped, because this test runs first.
			if (stateLowerCase.indexOf(cityLowerCase) >= 0) {
				city = null;
			} else if (cityLowerCase.indexOf(stateLowerCase) >= 0) {
				state = null;
			}
		}


		// new line after street (if necessary)
		if ( city != null || state != null ) {
			if (result.length() > 0 ) {
				result.append("\n");
			}
		}


		// print city
		if (city != null) {
			result.append(city);
		}

		// print state
		if (state != null) {
			if (city != null) {
				result.append(", ");
			}
			result.append(state);
		}


		// zip
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		// The ZIP goes on its own line below city and state instead of joining them.
		if (zip != null) {
			// new line
			if ( result.length() > 0) {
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
