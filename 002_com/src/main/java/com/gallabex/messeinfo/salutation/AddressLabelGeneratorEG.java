/*
 * Formats the lower address block for Egypt and reuses the salutation logic inherited from
 * AddressLabelGeneratorDefault. Lines come in the order street, governorate (or city when no state
 * is set), zip, then the country appended by the inherited appendCountryName.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

public class AddressLabelGeneratorEG extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorEG instance = null;


	/**
	 * Arabic-Egypt locale, used only to uppercase the governorate and zip lines.
	 */
	private static final Locale LOCALE = new Locale("ar","EG");
	
	private static final String[] COUNTRIES = new String[]{ "EG" };



	// Singleton -> protected constructor
	protected AddressLabelGeneratorEG() {};


	public static AddressLabelGeneratorEG getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorEG();
		}

		return instance;
	}


	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartEG(addressData);
	}


	public static String generateLowerPartEG(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		// governorate or city
		String governorate = addressData.getState();
		governorate = StringHelper.trim(governorate);
		// A missing state falls back to the city, so at most one of the two is written; with state
		// "Giza" and city "Cairo" only GIZA appears.
		if (governorate == null) {
			governorate = addressData.getCity();
			governorate = StringHelper.trim(governorate);
		}
		if (governorate != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			governorate = governorate.toUpperCase(LOCALE);
			result.append(governorate);
		}

		// district
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		if (zip != null) {
			// Each part opens its own line only when something precedes it, so the block never
			// begins with a blank line.
			if (result.length() > 0) {
				result.append("\n");
			}
			zip = zip.toUpperCase(LOCALE);
			result.append(zip);
		}


		// country
		appendCountryName(result, addressData);

		return result.toString();
	}


}
