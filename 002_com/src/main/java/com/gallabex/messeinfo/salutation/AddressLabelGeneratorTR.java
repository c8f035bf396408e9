/*
 * Builds the lower part of a Turkish label: the street as entered, then one line holding ZIP, city
 * and state upper-cased, then the country name from the inherited appendCountryName.
 * generateLowerPart only delegates to the static generateLowerPartTR, which holds no state.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

/**
 * Format for Turkish addresses.
 */
public class AddressLabelGeneratorTR extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorTR instance = null;

	/**
	 * Turkish casing treats the dotted and dotless i differently from other locales, so
	 * upper-casing uses this locale.
	 */
	private static final Locale LOCALE = new Locale("tr", "TR");

	private static final String[] COUNTRIES = new String[]{ "TR" };


	// *****************************************************
	// ***   Singleton   ***
	// *****************************************************

	public static AddressLabelGeneratorTR getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorTR();
		}
		return instance;
	}

	protected AddressLabelGeneratorTR() {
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
		return generateLowerPartTR(addressData);
	}


	public static String generateLowerPartTR(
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


		// zip
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);


		// city
		String city = addressData.getCity();
		city = StringHelper.trim(city);


		// state
		String state = addressData.getState();
		state = StringHelper.trim(state);


		// new line after street (if necessary)
		if ( (zip != null) || (city != null) || (state != null) ) {
			// new line
			if ( result.length() > 0 ) {
				// The break is added only when some part of the second line exists and the street
				// has already filled the builder, so an address without a street starts directly
				// with the ZIP.
				result.append("\n");
			}
		}


		// print ZIP
		if (zip != null) {
			zip = zip.toUpperCase(LOCALE);
			result.append(zip);
		}


		// print city
		if (city != null) {
			if ( zip != null ) {
				result.append(' ');
			}
			city = city.toUpperCase(LOCALE);
			result.append(city);
		}


		// print state
		if (state != null) {
			// The separator depends on which parts come before the state. ZIP "06000", city
			// "Ankara" and state "Cankaya" give "06000 ANKARA/CANKAYA". Without the city the
			// result is "06000 CANKAYA". With neither, the state stands alone.
			if ( city != null ) {
				result.append("/");
			} else if ( zip != null ) {
				result.append(' ');
			}

			state = state.toUpperCase(LOCALE);
			result.append(state);
		}


		// add country name
		appendCountryName(result, addressData);

		return result.toString();
	}
}
