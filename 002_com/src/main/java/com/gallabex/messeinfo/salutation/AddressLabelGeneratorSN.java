package com.gallabex.messeinfo.salutation;

import com.gallabex.messeinfo.config.parameterset.AddressLabelConfigParameterSet;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

/**
 * Format for Senegal addresses.
 * (replace NBR (numero batiment et rue) and CPO (case postal opérateur) with street):
 *
 * STREET                       <- (optional)
 * ZIP CITY                     <- (optional)
 * COUNTRYNAME (in the Receivers country's language)
 */
public class AddressLabelGeneratorSN extends AddressLabelGeneratorFR {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorSN instance = null;

	/**
	 * Uppercasing uses French rules, as in the French-based parent format, so the result does not
	 * depend on the JVM default locale.
	 */
	private static final Locale LOCALE = Locale.FRENCH;

	private static final String[] COUNTRIES = new String[] { "SN" };


	// *****************************************************
	// ***   Singleton   ***
	// *****************************************************
	public static AddressLabelGeneratorSN getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorSN();
		}
		return instance;
	}

	protected AddressLabelGeneratorSN() {
	}


	// *****************************************************
	// ***   Methods   ***
	// *****************************************************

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
		// Uses the Senegal layout below instead of the inherited French one, passing the inherited
		// configuration parameter set.
		return generateLowerPartFrenchSN(addressData, addressLabelConfigParameterSet);
	}


	/**
	 * Format for Senegal addresses (replace HSP (Immeuble/Batiment, Unite/Appartement) and POB (Lieux-dits, Boite Postale) with street):
	 *
	 * NBR or POB   (optional)
	 * ZIP CITY
	 * COUNTRYNAME (in the Receivers country's language)
	 */
	public static String generateLowerPartFrenchSN(
		AddressData addressData,
		AddressLabelConfigParameterSet addressLabelConfigParameterSet
	)
	throws Exception
	{
		StringBuilder result = new StringBuilder();

		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			// Unlike several other formats here, the street is uppercased too.
			street = street.toUpperCase(LOCALE);
			result.append(street);
		}

		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);

		String city = addressData.getCity();
		city = StringHelper.trim(city);

		// new line after street (if necessary)
		if ( (zip != null) || (city != null) ) {
			// The break is written only when a street line precedes, so a label without street
			// starts with ZIP and city. Example: "12 rue x", "12500", "Dakar" gives "12 RUE
			// X\n12500 DAKAR".
			if (result.length() > 0) {
				result.append("\n");
			}
		}
		if (zip != null) {
			zip = zip.toUpperCase(LOCALE);
			result.append(zip);
		}

		if (city != null) {
			city = city.toUpperCase(LOCALE);
			// A space only separates two present parts, so a city alone has no leading blank.
			if ( zip != null ) {
				result.append(' ');
			}
			result.append(city);
		}

		// The country name is appended by the inherited helper.
		appendCountryName(result, addressData);

		return result.toString();
	}
}
