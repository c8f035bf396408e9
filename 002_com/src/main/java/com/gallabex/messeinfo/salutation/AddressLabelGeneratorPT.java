/*
 * Produces Portuguese address labels in which the whole label is uppercased. generateLowerPartPT
 * writes the street, then the postal code and city on one line, then calls appendCountryName.
 * getAddressLabel takes the inherited label and uppercases it with the Portuguese locale. The
 * static method itself leaves case unchanged, so callers using it directly get mixed case.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

/**
 * Address label generator for Portugal.
 * The whole address label is written in upper case.
 */
public class AddressLabelGeneratorPT extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;


	private static AddressLabelGeneratorPT instance = null;

	private final static Locale LOCALE = new Locale("pt", "PT");

	private static final String[] COUNTRIES = { "PT" };


	public static AddressLabelGeneratorPT getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorPT();
		}
		return instance;
	}


	/**
	 * Use getInstance() to access this class!
	 */
	protected AddressLabelGeneratorPT() {
	}


	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String getAddressLabel(AddressData addressData) throws Exception {
		// A null label from the superclass is passed back as null rather than uppercased.
		String addressLabel = super.getAddressLabel(addressData);
		if (addressLabel != null) {
			addressLabel = addressLabel.toUpperCase(LOCALE);
		}
		return addressLabel;
	}


	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartPT(addressData);
	}


	/**
	 * <p>generates</p>
	 * <pre>
	 * Rua Exemplo 10
	 * 1234–567 Cidade
	 * </pre>
	 */
	public static String generateLowerPartPT(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// Straße
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		// PLZ, Stadt
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		if ((zip != null) || (city != null)) {
			if (result.length() > 0) {
				result.append("\n");
			}

			// PLZ
			if (zip != null) {

				// postal code format has dash: DDDD–DDD
				if (zip.length() == 7 && StringHelper.isDigitsOnly(zip)) {
					// Only a seven-digit code is split, so "1234567" becomes "1234–567" with an en
					// dash. "1234-567" has eight characters and is kept as typed.
					int pos = 4;
					result.append(zip.substring(0, pos));
					result.append('–');
					result.append(zip.substring(pos));
				}
				else {
					result.append(zip);
				}
			}

			// Stadt
			if (city != null) {
				// A single space separates postal code and city. A city without a code starts the
				// line.
				if (zip != null) {
					result.append(' ');
				}
				result.append(city);
			}
		}

		// Country
		appendCountryName(result, addressData);

		String lowerPart = result.toString();
		return lowerPart;
	}


}
