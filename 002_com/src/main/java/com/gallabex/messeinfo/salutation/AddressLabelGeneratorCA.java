/*
 * Produces Canadian (CA) address labels on top of the GB generator. getAddressLabel takes the
 * label built by the superclass and upper-cases all of it in the Canada locale. generateLowerPart
 * passes to the static generateLowerPartCA. That method puts the street on one line and the city,
 * province and postal code together on the next. It shortens longer province values through
 * STATE_REPLACEMENT_HELPER and then appends the country name.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.messeinfo.config.parameterset.AddressLabelConfigParameterSet;
import com.gallabex.util.AbbreviationReplaceHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

public class AddressLabelGeneratorCA extends AddressLabelGeneratorGB {
	
	private static final long serialVersionUID = 1L;
	
	private static AddressLabelGeneratorCA instance = null;


	public static AddressLabelGeneratorCA getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorCA();
		}
		return instance;
	}


	protected AddressLabelGeneratorCA() {
	}

	// =======================================
	// GENERATE ADDRESS
	// =======================================

	private static final Locale LOCALE = Locale.CANADA;

	private static final String[] COUNTRIES = { "CA" };

	/**
	 * Province/Territory
	 */
	private static final String[] STATE_REPLACEMENTS = {
		"Alberta", "AB",
		"British Columbia", "BC",
		"Manitoba", "MB",
		"New Brunswick", "NB",
		"Newfoundland and Labrador", "NL",
		"Nova Scotia", "NS",
		"Northwest Territories", "NT",
		"Nunavut", "NU",
		"Ontario", "ON",
		"Prince Edward Island", "PE",
		"Québec", "QC",
		"Saskatchewan", "SK",
		"Yukon", "YT"
	};

	/**
	 * Built from STATE_REPLACEMENTS, which alternates a full province or territory name with its
	 * two-letter code.
	 */
	private static final AbbreviationReplaceHelper STATE_REPLACEMENT_HELPER = new AbbreviationReplaceHelper(STATE_REPLACEMENTS, LOCALE);

	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	/**
	 * A null label from the superclass is returned unchanged; any other label comes back entirely
	 * in upper case.
	 */
	@Override
	public String getAddressLabel(AddressData addressData) throws Exception {
		String addressLabel = super.getAddressLabel(addressData);

		if (addressLabel != null) {
			// the whole label is written in upper case
			addressLabel = addressLabel.toUpperCase(LOCALE);
		}

		return addressLabel;
	}


	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartCA(addressData, addressLabelConfigParameterSet);
	}


	/**
	 * Example: street "100 Main St", city "Ottawa", state "on", zip "k1a0b1" gives "100 Main
	 * St\nOTTAWA ON K1A 0B1" before the country name.
	 */
	public static String generateLowerPartCA(
		AddressData addressData,
		AddressLabelConfigParameterSet addressLabelConfigParameterSet
	) throws Exception {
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
			if (result.length() > 0) {
				result.append("\n");
			}
			city = city.toUpperCase(LOCALE);
			result.append(city);
		}

		// state
		String state = addressData.getState();
		state = StringHelper.trim(state);
		// The province joins the city line after a space. It starts a new line only when there is
		// no city but the street was written.
		if (state != null) {
			if (city != null) {
				result.append(' ');
			}
			else if (result.length() > 0) {
				result.append("\n");
			}
			state = state.toUpperCase(LOCALE);
			// Values of two characters or fewer are treated as codes already and skip the lookup.
			if (state.length() > 2) {
				state = STATE_REPLACEMENT_HELPER.replace(state);
			}
			result.append(state);
		}

		// zip
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		if (zip != null) {
			// insert a space after the third character if the zip has none
			if (zip.length() == 6) {
				boolean containsWhiteSpace = false;
				for (int i = 0; i < zip.length(); i++) {
					char c = zip.charAt(i);
					if (Character.isWhitespace(c)) {
						containsWhiteSpace = true;
						break;
					}
				}
				if (!containsWhiteSpace) {
					zip = zip.substring(0, 3) + " " + zip.substring(3);
				}
			}

			if (zip != null) {
				// The postal code goes on its own line only when neither city nor province was
				// written. Otherwise it follows them on the same line after a space.
				if (city == null && state == null) {
					if (result.length() > 0) {
						result.append("\n");
					}
				}
				else {
					result.append(' ');
				}
				zip = zip.toUpperCase(LOCALE);
				result.append(zip);
			}
		}

		// country
		appendCountryName(result, addressData);

		return result.toString();
	}
}
