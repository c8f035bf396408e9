/*
 * Builds address labels for the country code "MA" on top of the FR generator. It overrides the
 * country list and the lower part, and uppercases the finished label in the ar-MA locale. The
 * lower part is the street, then "zip city" on one line, then the country. The state is never
 * read. A single shared instance comes from getInstance.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.messeinfo.config.parameterset.AddressLabelConfigParameterSet;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

public class AddressLabelGeneratorMA extends AddressLabelGeneratorFR {

	private static final long serialVersionUID = 1L;


	private static AddressLabelGeneratorMA instance = null;

	public static AddressLabelGeneratorMA getInstance() {
		if (instance == null){
			instance = new AddressLabelGeneratorMA();
		}

		return instance;
	}


	protected AddressLabelGeneratorMA() {
	}


	private static final Locale LOCALE = new Locale("ar", "MA");


	private static final String[] COUNTRIES = {"MA"};

	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}

	@Override
	public String getAddressLabel(AddressData addressData) throws Exception {
		// The inherited generator builds the label; a null result is returned unchanged, otherwise
		// everything is uppercased.
		String addressLabel = super.getAddressLabel(addressData);
		if (addressLabel != null) {
			addressLabel = addressLabel.toUpperCase(LOCALE);
		}
		return addressLabel;
	}


	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartMA(addressData, addressLabelConfigParameterSet);
	}


	/**
	 * Example: street "12 Rue X", zip "20000", city "Y" gives "12 Rue X\n20000 Y" followed by what
	 * appendCountryName adds.
	 */
	public static String generateLowerPartMA(AddressData addressData, AddressLabelConfigParameterSet addressLabelConfigParameterSet) throws Exception {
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

		// A single newline opens the zip and city line, and only when a street precedes it and at
		// least one of zip or city exists.
		if ( (zip != null || city != null) && result.length() > 0 ) {
			result.append("\n");
		}

		if ( zip != null ){
			result.append(zip);
		}

		if ( city != null ){
			if ( zip != null) {
				// Leerschritt zwischen PLZ und Ort
				result.append(' ');
			}
			result.append(city);
		}


		// country

		appendCountryName(result, addressData);


		return result.toString();
	}

}
