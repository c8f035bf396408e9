/*
 * Builds Indian address labels and inherits the British salutation logic. The lower block puts
 * street, city, state and postal code each on a line of their own in that order, with no change of
 * case, then adds the country part. The class keeps its own lazily created instance rather than
 * sharing the British one.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

/**
 * A basic embodiment of {@link AddressLabelGenerator} for generating English(INDIAN) address labels.<br>
 */
public class AddressLabelGeneratorIN extends AddressLabelGeneratorGB {
	private static final long serialVersionUID = 1L;

	// a singleton
	private static AddressLabelGeneratorIN instance = null;

	// country codes --------------------------------

	private static final String[] COUNTRIES = new String[] { "IN" };


	/**
	 * Get singleton
	 */
	public static AddressLabelGeneratorIN getInstance() {
		// The first call creates this class's own instance; later calls return it.
		if (instance == null) {
			instance = new AddressLabelGeneratorIN();
		}

		return instance;
	}


	protected AddressLabelGeneratorIN() {
	}


	@Override
	public String[] getCountries() {

		return AddressLabelGeneratorIN.COUNTRIES;
	}

	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartIN(addressData);
	}

	/**
	 * Each part is trimmed, and a part that comes out null is skipped. A break is written only
	 * when text already precedes a part, so gaps never leave blank lines. Unlike the British
	 * layout, the state is always included when present. Example: street "12 MG Road", city
	 * "Pune", state "Maharashtra" and zip "411001" give four lines in that order.
	 */
	public static String generateLowerPartIN(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			if (result.length() > 0) {
				// create a new line
				result.append("\n");
			}
			result.append(street);
		}


		// city
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		if (city != null) {
			if (result.length() > 0) {
				// create a new line
				result.append("\n");
			}
			result.append(city);
		}

		// state
		String state = addressData.getState();
		state = StringHelper.trim(state);
		if (state != null) {
			// create new line
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(state);
		}

		// zip
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		if (zip != null) {
			// create new line
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(zip);
		}

		appendCountryName(result, addressData);

		return result.toString();
	}

}
