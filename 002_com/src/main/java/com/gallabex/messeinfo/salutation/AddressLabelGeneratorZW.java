package com.gallabex.messeinfo.salutation;

import com.gallabex.messeinfo.config.parameterset.AddressLabelConfigParameterSet;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

/**
 * Format for Zimbabwe addresses.
 *
 * Based on the French format, with an additional line for the province or state.
 */
public class AddressLabelGeneratorZW extends AddressLabelGeneratorFR {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorZW instance = null;

	/**
	 * French uppercasing rules, as in the French-based parent format, independent of the JVM
	 * default locale.
	 */
	private static final Locale LOCALE = Locale.FRENCH;

	private static final String[] COUNTRIES = new String[] { "ZW" };


	// *****************************************************
	// ***   Singleton   ***
	// *****************************************************
	public static AddressLabelGeneratorZW getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorZW();
		}
		return instance;
	}

	protected AddressLabelGeneratorZW() {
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
		// Uses the Zimbabwe layout below instead of the inherited French one, passing the
		// inherited configuration parameter set.
		return generateLowerPartFrenchZW(addressData, addressLabelConfigParameterSet);
	}


	/**
	 * Format for Zimbabwe format:
	 *
	 * NBR or POB   (optional)
	 * POSTALCODE CITY
	 * ProvinceOrState
	 * COUNTRYNAME (in the Receivers country's language)
	 */
	public static String generateLowerPartFrenchZW(
		AddressData addressData,
		AddressLabelConfigParameterSet addressLabelConfigParameterSet
	)
		throws Exception
	{
		StringBuilder result = new StringBuilder();


		// street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			// The street is printed as entered; only ZIP, city and state are uppercased.
			result.append(street);
		}


		// zip
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);

		// city
		String city = addressData.getCity();
		city = StringHelper.trim(city);

		// new line after street (if necessary)
		if ( (zip != null) || (city != null) ) {
			// One break covers the shared ZIP and city line. It is skipped when no street
			// precedes, so the label does not open with an empty line.
			if ( result.length() > 0 ) {
				result.append("\n");
			}
		}

		// write zip
		if (zip != null) {
			zip = zip.toUpperCase(LOCALE);
			result.append(zip);
		}


		if (city != null) {
			city = city.toUpperCase(LOCALE);
			// A space only separates ZIP and city when both are present.
			if ( zip != null ) {
				result.append(' ');
			}
			result.append(city);
		}


		// province or state
		String state = addressData.getState();
		state = StringHelper.trim(state);
		// Province or state goes on its own line below ZIP and city. Example: "12 Main St", no
		// ZIP, "Harare", "Mashonaland" gives "12 Main St\nHARARE\nMASHONALAND".
		if (state != null) {
			if ( result.length() > 0 ) {
				result.append("\n");
			}

			state = state.toUpperCase(LOCALE);
			result.append(state);
		}

		// add country name
		appendCountryName(result, addressData);


		return result.toString();
	}
}
