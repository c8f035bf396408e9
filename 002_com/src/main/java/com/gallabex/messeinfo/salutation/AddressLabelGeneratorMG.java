/*
 * Builds the lower part of address labels for the country code "MG" on top of the FR generator.
 * The layout is street, then city on its own line, then "zip state" on one line, then the country.
 * Only zip and state are uppercased, in the French locale; the rest stays as entered. A single
 * shared instance comes from getInstance.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.messeinfo.config.parameterset.AddressLabelConfigParameterSet;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

public class AddressLabelGeneratorMG extends AddressLabelGeneratorFR {

	private static final long serialVersionUID = 1L;


	private static AddressLabelGeneratorMG instance = null;

	public static AddressLabelGeneratorMG getInstance() {
		if (instance == null){
			instance = new AddressLabelGeneratorMG();
		}

		return instance;
	}


	protected AddressLabelGeneratorMG() {
	}


	private static final Locale LOCALE = Locale.FRENCH;


	private static final String[] COUNTRIES = {"MG"};

	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartMG(addressData, addressLabelConfigParameterSet);
	}


	public static String generateLowerPartMG(AddressData addressData, AddressLabelConfigParameterSet addressLabelConfigParameterSet) throws Exception {
		StringBuilder result = new StringBuilder();

		// street

		String street = addressData.getStreet();
		street = StringHelper.trim(street);

		if ( street != null ) {
			result.append(street);
		}


		// city

		String city = addressData.getCity();
		city = StringHelper.trim(city);

		// The city gets its own line; the newline goes in only when a street precedes it.
		if ( city != null ) {
			if ( result.length() > 0 ) {
				result.append("\n");
			}
			result.append(city);
		}


		// zip

		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);

		// state (= Fokus)

		String state = addressData.getState();
		state = StringHelper.trim(state);

		// One newline opens the zip and state line, and only when something precedes it. Example:
		// city "X", zip "101", state "y" gives "X\n101 Y".
		if ( (zip != null || state != null) && result.length() > 0 ) {
			result.append("\n");
		}

		if ( zip != null ){
			zip = zip.toUpperCase(LOCALE);

			result.append(zip);
		}

		if ( state != null ){
			if ( zip != null) {
				// Leerschritt zwischen PLZ und Fokus
				result.append(' ');
			}

			// Uppercased like the zip; the city is not uppercased.
			state = state.toUpperCase(LOCALE);

			result.append(state);
		}


		// country

		appendCountryName(result, addressData);


		return result.toString();
	}

}
