/*
 * Builds the lower part of address labels for the country code "KR". It puts the street, the
 * state, then the city with the zip after a comma, then the country, each on its own line when
 * present. Six-digit numeric zips are split three plus three with a U+2013 dash. Only the zip is
 * uppercased, in the Korean locale. A single shared instance comes from getInstance.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

public class AddressLabelGeneratorKR extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorKR instance = null;

	public static AddressLabelGeneratorKR getInstance() {
		if (instance == null){
			instance = new AddressLabelGeneratorKR();
		}
		return instance;
	}

	protected AddressLabelGeneratorKR() {
	}


	private static final Locale LOCALE = new Locale("ko", "KR");


	private static final String[] COUNTRIES = {"KR"};

	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}

	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartKR(addressData);
	}

	/**
	 * Generiere den Unterteil des Anschrift-Labels in westlicher Weise, d.h. mit den Tiefeinheiten vor den
	 * Großeinheiten:
	 *
	 * <pre>
	 * Straße
	 * Bundesland
	 * Stadt, Postleitzahl
	 * Land
	 * </pre>
	 *
	 * @param addressData
	 * @return
	 * @throws Exception
	 */
	public static String generateLowerPartKR(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// Layout des Anschriftfeldes für Korea nach westeuropäischem Standard:
		//
		// <Straße>
		// <Bundesland>
		// <Stadt>, <Plz>
		// <Land>


		// Straße
		String street = addressData.getStreet();
		street = StringHelper.trim(street);

		if ( street != null ) {
			result.append(street);
		}

		// Bundesland
		String state = addressData.getState();
		state = StringHelper.trim(state);

		if (state != null) {
			if ( result.length() > 0 ) {
				result.append("\n");
			}

			result.append(state);
		}


		// Stadt

		String city = addressData.getCity();
		city = StringHelper.trim(city);

		if (city != null) {
			if ( result.length() > 0 ) {
				result.append("\n");
			}

			result.append(city);
		}


		// Postleitzahl

		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);

		if (zip != null) {
			// The zip joins the city line after ", ". Without a city it starts a new line, but
			// only if something precedes it.
			if ( city != null ) {
				result.append(", ");
			}
			else if ( result.length() > 0 ) {
				result.append("\n");
			}

			// Uppercases any letters in the zip before it is formatted.
			zip = zip.toUpperCase(LOCALE);

			if ( zip != null ) {
				// Example: "123456" becomes "123–456". "12345" or "12a456" are appended as they
				// are.
				if ( zip.length() == 6 && StringHelper.isDigitsOnly(zip)){
					int pos = 3;
					result.append( zip.substring(0, pos) );
					result.append( '\u2013' );
					result.append( zip.substring(pos) );
				}
				else {
					result.append(zip);
				}
			}
		}


		// Land
		appendCountryName(result, addressData);

		return result.toString();
	}

}
