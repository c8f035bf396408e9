/*
 * Builds the lower part of Belgian address labels. The street comes first and is shortened with
 * French, Dutch and German abbreviations when it is over 50 characters. Zip and city follow on a
 * new line, then the country name for international addresses. The rest of the label logic is
 * inherited from the French generator it extends.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.messeinfo.config.parameterset.AddressLabelConfigParameterSet;
import com.gallabex.util.AbbreviationReplaceHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

public class AddressLabelGeneratorBE extends AddressLabelGeneratorFR {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorBE instance = null;

	private static final Locale LOCALE = new Locale("fr", "BE");

	public static AddressLabelGeneratorBE getInstance() {
		if ( instance == null ) {
			instance = new AddressLabelGeneratorBE();
		}

		return instance;
	}

	protected AddressLabelGeneratorBE() {
		super();
	}


	private static final String[] COUNTRIES = {
		"BE", // Belgique
    };

	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}

	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartBE(addressData, addressLabelConfigParameterSet);
	}

	/** Public so that other Generators can use this method without
	 * inheriting this Generator. The main reason for that is
	 * Java's lack of multiple inheritance. */
	public static String generateLowerPartBE(AddressData addressData, AddressLabelConfigParameterSet addressLabelConfigParameterSet) throws Exception {

		StringBuilder lowerPart = new StringBuilder();


		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			// abbreviate long street names
			if (street.length() > 50) {
				street = STREET_REPLACEMENT_HELPER.replace(street);
			}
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

		// Records that a zip was written, so the city gets one space only after it: "1000" and
		// "Bruxelles" give "1000 Bruxelles", and the city alone gives "Bruxelles". Unlike the
		// Argentine variant, the zip keeps its case.
		boolean space = false;
		if (zip != null) {
			lowerPart.append(zip);
			space = true;
		}

		if (city != null) {
			if (space) {
				lowerPart.append(' ');
			}
			lowerPart.append(city);
		}


		appendCountryName(lowerPart, addressData);

		return lowerPart.toString();
	}

	/**
	 * Pairs of a full word followed by its short form, covering French, Dutch and German street
	 * terms.
	 */
	private static final String[] STREET_REPLACEMENTS = {
		"Avenue", "Av.",
		"Boulevard", "Bd",
		"Centre", "Ctre",
		"Place", "Pl.",
		"Résidence", "Rés.",
		"Route", "Rte",
		"Square", "Sq.",
		"Zone industrielle", "Z.I.",
		"Chaussée", "Chée",
		"Impasse", "Imp",
		"straat", "str.",
		"laan", "ln.",
		"plein", "pl.",
		"steenweg", "stwg.",
		"industriezone", "I.Z.",
		"gebouw", "geb.",
		"square", "sq.",
		"Strasse", "Str.",
		"Allee", "All.",
		"Platz", "Pl.",
		"Gewerbegebiet", "GG.",
		"Residenz", "Res."
	};
	/**
	 * Must stay below STREET_REPLACEMENTS and LOCALE, because static fields initialize in textual
	 * order. Placed earlier, it would receive a null array and a null locale.
	 */
	private static final AbbreviationReplaceHelper STREET_REPLACEMENT_HELPER = new AbbreviationReplaceHelper(STREET_REPLACEMENTS, LOCALE);



}
