/*
 * Formats Ethiopian address labels on top of AddressLabelGeneratorUS, overriding only the country
 * list, the conjunction, the couple prefix and the lower block. The lower block is the street,
 * then zip and city on one line, then the country; no state line is written.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

public class AddressLabelGeneratorET extends AddressLabelGeneratorUS {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorET instance = null;


	/**
	 * Amharic-Ethiopia locale, used only to uppercase the city; the zip is kept as entered.
	 */
	private static final Locale LOCALE = new Locale("am","ET");
	
	private static final String[] COUNTRIES = new String[]{ "ET" };



	// Singleton -> protected constructor
	protected AddressLabelGeneratorET() {};


	public static AddressLabelGeneratorET getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorET();
		}

		return instance;
	}


	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String getAnd() {
		String and = "and";
		return and;
	}


	@Override
	public String getMaleAndFemaleSalutationPrefix() {
		return "Mr. and Ms.";
	}


	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartET(addressData);
	}


	public static String generateLowerPartET(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		// zip and city
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		// The line break is added once for the shared zip-and-city line; for example, street "Bole
		// Rd", zip "1000" and city "addis ababa" give "Bole Rd\n1000 ADDIS ABABA".
		if (zip != null || city != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
		}

		if (zip != null) {
			result.append(zip);
		}
		if (city != null) {
			if (zip != null) {
				result.append(' ');
			}
			city = city.toUpperCase(LOCALE);
			result.append(city);
		}

		// country
		appendCountryName(result, addressData);

		return result.toString();
	}


}
