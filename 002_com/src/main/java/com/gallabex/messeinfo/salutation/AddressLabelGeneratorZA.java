/*
 * Builds the lower part of a South African label: the street, then the upper-cased city, then
 * either the state or the ZIP on a line of its own, then the country name from the inherited
 * appendCountryName. generateLowerPart delegates to the static generateLowerPartZA, which keeps no
 * state between calls. Upper-casing uses an English locale for South Africa.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

/**
 * Format for South Africa addresses.
 *
 * It looks like a mixture of US/GB Format.
 */
public class AddressLabelGeneratorZA extends AddressLabelGeneratorGB {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorZA instance = null;

	private static final Locale LOCALE = new Locale("en", "ZA");

	private static final String[] COUNTRIES = new String[]{ "ZA" };


	// *****************************************************
	// ***   Singleton   ***
	// *****************************************************

	public static AddressLabelGeneratorZA getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorZA();
		}
		return instance;
	}

	protected AddressLabelGeneratorZA() {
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
		return generateLowerPartZA(addressData);
	}


	public static String generateLowerPartZA(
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
				// Line breaks depend on the builder length, so missing parts leave no empty lines.
				result.append("\n");
			}

			city = city.toUpperCase(LOCALE);
			result.append(city);
		}


		// state
		String state = addressData.getState();
		state = StringHelper.trim(state);


		// ZIP
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);


		// the state is only printed if there is no ZIP
		if ( (state != null) && (zip == null) ) {
			// new line
			if ( result.length() > 0 ) {
				// Reached only when there is no ZIP. State "Gauteng" without a ZIP prints
				// "GAUTENG"; with ZIP "2000" the state is dropped and "2000" is printed instead.
				result.append("\n");
			}

			state = state.toUpperCase(LOCALE);
			result.append(state);
		}


		// The ZIP always takes a line of its own under the city instead of sharing one.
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
