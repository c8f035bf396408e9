package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

/**
 * Inherits from the GB generator. Only the country list and the lower part differ.
 */
public class AddressLabelGeneratorAU extends AddressLabelGeneratorGB {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorAU instance = null;

	private static final Locale LOCALE = new Locale("en", "AU");

	public static AddressLabelGeneratorAU getInstance() {
		if ( instance == null ) {
			instance = new AddressLabelGeneratorAU();
		}

		return instance;
	}

	protected AddressLabelGeneratorAU() {
		super();
	}


	/**
	 * The external territories share Australia's label format.
	 */
	private static final String[] COUNTRIES = {
		"AU", // Australia
		"CC", // Cocos Islands
		"CX", // Christmas Island
		"HM", // Heard Island and McDonald Island
		"NF", // Norfolk Island
    };

	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}

	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartAU(addressData);
	}

	/** Public so that other Generators can use this method without
	 * inheriting this Generator. The main reason for that is
	 * Java's lack of multiple inheritance. */
	public static String generateLowerPartAU(AddressData addressData) throws Exception {
		// Layout: street, then "CITY  STATE  ZIP" joined by two spaces, with city and state
		// uppercased.
		StringBuilder lowerPart = new StringBuilder();

		// street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			lowerPart.append(street);
		}


		// City: uppercase
		String city = addressData.getCity();
		city = StringHelper.trim(city);

		if (city != null) {
			// new 3rd line
			if (lowerPart.length() > 0) {
				lowerPart.append("\n");
			}
			// override locale
			city = city.toUpperCase(LOCALE);
			lowerPart.append(city);
		}


		//	-	State - the short format is preferred (New South Wales = NSW)
		//		unless the state is already in the city/town, then either don't print or print in long format.

		// hook on first two character of zip code (=postcode) in order to test if it is also the state name
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		boolean containsState = false;
		// A zip beginning with two letters is taken to already carry the state, and then the state
		// is not printed. For example, "NSW 2000" suppresses the state, while "2000" keeps it.
		if (zip != null && zip.length() >= 2) {
			char char1 = zip.charAt(0);
			char char2 = zip.charAt(1);
			containsState = Character.isLetter(char1) && Character.isLetter(char2);
		}

		String state = null;
		if (containsState == false) {
			state = addressData.getState();
			state = StringHelper.trim(state);
			if (state != null) {
				// separate city and state
				if (city != null) {
					// Example: city "Sydney", state "nsw", zip "2000" gives "SYDNEY  NSW  2000".
					lowerPart.append("  ");
				}
				else if (lowerPart.length() > 0) {
					lowerPart.append("\n");
				}

				// override locale
				state = state.toUpperCase(LOCALE);
				lowerPart.append(state);
			}
		}


		if (zip != null) {
			// new 3rd line
			if (city == null && state == null) {
				if (lowerPart.length() > 0) {
					lowerPart.append("\n");
				}
			}
			else {
				// separate zip from city and/or stat
				lowerPart.append("  ");
			}

			// override locale
			zip = zip.toUpperCase(LOCALE);
			lowerPart.append(zip);
		}


		appendCountryName(lowerPart, addressData);

		return lowerPart.toString();
	}

}
