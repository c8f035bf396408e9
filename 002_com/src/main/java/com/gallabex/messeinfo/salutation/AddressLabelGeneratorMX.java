/*
 * Builds the lower part of address labels for the country code "MX" on top of the ES generator. It
 * puts the street on one line, then "zip city, state" on the next, then the country. Zip, city and
 * state are uppercased in the es-MX locale, and the state then goes through a replacement helper
 * built from a fixed name-to-code table. A single shared instance comes from getInstance.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.util.AbbreviationReplaceHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

public class AddressLabelGeneratorMX extends AddressLabelGeneratorES {

	private static final long serialVersionUID = 1L;


	private static AddressLabelGeneratorMX instance = null;

	public static AddressLabelGeneratorMX getInstance() {
		if (instance == null){
			instance = new AddressLabelGeneratorMX();
		}
		return instance;
	}


	protected AddressLabelGeneratorMX() {
	}


	private static final Locale LOCALE = new Locale("es", "MX");


	private static final String[] COUNTRIES = {"MX"};

	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	/**
	 * Laid out as name, code pairs: each even index holds a state name and the next index its
	 * code, so an added name needs its code right after it.
	 */
	private static final String[] STATE_REPLACEMENTS =
	{
		"Aguascalientes"           , "AGS",
		"Baja California"          , "BC",
		"Baja California Sur"      , "BCS",
		"Campeche"                 , "CAM",
		"Coahuila"                 , "COAH",
		"Colima"                   , "COL",
		"Chiapas"                  , "CHIS",
		"Chihuahua"                , "CHIH",
		"Distrito Federal"         , "DF",
		"Durango"                  , "DGO",
		"Guanajuato"               , "GTO",
		"Guerrero"                 , "GRO",
		"Hidalgo"                  , "HGO",
		"Jalisco"                  , "JAL",
		"Mexico"                   , "MEX",
		"Michoacan"                , "MICH",
		"Morelos"                  , "MOR",
		"Nayarit"                  , "NAY",
		"Nuevo Leon"               , "NL",
		"Oaxaca"                   , "OAX",
		"Puebla"                   , "PUE",
		"Queretaro"                , "QRO",
		"Quintana Roo"             , "Q ROO",
		"San Luis Potosi"          , "SLP",
		"Sinaloa"                  , "SIN",
		"Sonora"                   , "SON",
		"Tabasco"                  , "TAB",
		"Tamaulipas"               , "TAMPS",
		"Tlaxcala"                 , "TLAX",
		"Veracruz"                 , "VER",
		"Yucatan"                  , "YUC",
		"Zacatecas"                , "ZAC"
	};
	/**
	 * Built once at class load from the table and the es-MX locale.
	 */
	private static final AbbreviationReplaceHelper STATE_REPLACEMENT_HELPER = new AbbreviationReplaceHelper(STATE_REPLACEMENTS, LOCALE);


	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartMX(addressData);
	}


	/**
	 * Example: zip "44100", city "Guadalajara", state "Jalisco" gives a second line "44100
	 * GUADALAJARA, " followed by the helper's result for "JALISCO".
	 */
	public static String generateLowerPartMX(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();


		// street

		String street = addressData.getStreet();
		street = StringHelper.trim(street);

		if ( street != null ) {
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

		// One newline opens the second line, and only when a street precedes it and at least one
		// of zip, city or state exists.
		if ( (zip != null || city != null || state != null ) && result.length() > 0 ) {
			result.append("\n");
		}

		if ( zip != null ){
			zip = zip.toUpperCase(LOCALE);

			result.append(zip);
		}

		if ( city != null ){
			if ( zip != null) {
				// Leerschritt zwischen PLZ und Ort
				result.append(' ');
			}

			city = city.toUpperCase(LOCALE);

			result.append(city);
		}

		if ( state != null ){
			// ", " separates the state from whichever of zip or city came before; a lone state
			// gets no separator.
			if ( zip != null || city != null) {
				// Leerschritt + Komma zwischen PLZ && Ort und Staat
				result.append(", ");
			}

			state = state.toUpperCase(LOCALE);
			// The helper receives the already-uppercased name, not the value as entered.
			state = STATE_REPLACEMENT_HELPER.replace(state);

			result.append(state);
		}


		// country

		appendCountryName(result, addressData);


		return result.toString();
	}

}
