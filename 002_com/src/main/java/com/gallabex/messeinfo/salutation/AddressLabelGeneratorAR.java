/*
 * Builds the lower, locality part of Argentine address labels: the trimmed street, then zip and
 * city on a new line, then the country name for international addresses. Everything else is
 * inherited from the Spanish generator it extends.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

public class AddressLabelGeneratorAR extends AddressLabelGeneratorES {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorAR instance = null;
	private static final Locale LOCALE = new Locale("es", "AR");

	/**
	 * Lazily creates the one shared instance that AddressLabelGenerator keeps in its table of
	 * country generators.
	 */
	public static AddressLabelGeneratorAR getInstance() {
		if ( instance == null ) {
			instance = new AddressLabelGeneratorAR();
		}

		return instance;
	}

	protected AddressLabelGeneratorAR() {
		super();
	}


	private static final String[] COUNTRIES = {
		"AR", // Argentina
    };

	@Override
	public String[] getCountries() {
		// AddressLabelGenerator.getGenerator compares destination country keys against this array,
		// so only "AR" selects this generator.
		return COUNTRIES;
	}

	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartAR(addressData);
	}

	/** Public so that other Generators can use this method without
	 * inheriting this Generator. The main reason for that is
	 * Java's lack of multiple inheritance. */
	public static String generateLowerPartAR(AddressData addressData) throws Exception {

		StringBuilder lowerPart = new StringBuilder();


		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			lowerPart.append(street);
		}


		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		String city = addressData.getCity();
		city = StringHelper.trim(city);

		// new 3rd line
		if ((zip != null || city != null) && lowerPart.length() > 0) {
			lowerPart.append("\n");
		}

		// Only the zip is upper-cased, with the Argentine locale: zip "b1000" and city "Rosario"
		// give the line "B1000 Rosario".
		if (zip != null) {
			// override locale
			zip = zip.toUpperCase(LOCALE);
			lowerPart.append(zip);
		}

		if (city != null) {
			if (zip != null) {
				lowerPart.append(' ');
			}
			lowerPart.append(city);
		}


		// Adds a newline and the upper-cased country name only when the address is international.
		appendCountryName(lowerPart, addressData);

		return lowerPart.toString();
	}

}
