package com.gallabex.messeinfo.salutation;

import com.gallabex.util.StringHelper;
import com.gallabex.util.UnicodeHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

/**
 * Japanese labels. The layout depends on whether the address text is mostly Japanese script.
 */
public class AddressLabelGeneratorJP extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorJP instance = null;

	public static AddressLabelGeneratorJP getInstance() {
		if (instance == null){
			instance = new AddressLabelGeneratorJP();
		}
		return instance;
	}

	protected AddressLabelGeneratorJP() {
	}


	private static final Locale LOCALE = new Locale("jp", "JP");


	private static final String[] COUNTRIES = {"JP"};

	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}

	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartJP(addressData);
	}


	/**
	 * The street decides the style. Without a street, the person's last name is used instead.
	 */
	public static String generateLowerPartJP(AddressData addressData) throws Exception {
		String sample;

		sample = addressData.getStreet();
		sample = StringHelper.trim(sample);

		if (sample == null) {
			sample = addressData.getPerson().getLastName();
			sample = StringHelper.trim(sample);
		}

		boolean moreJapanese = UnicodeHelper.isMoreJapanese(sample);

		String addressLabel = null;

		if (moreJapanese) {
			addressLabel = generateLowerPartJP_japaneseStyle(addressData);
		}
		else {
			addressLabel = generateLowerPartJP_westernStyle(addressData);
		}

		return addressLabel;
	}


	/**
	 * Single line, largest unit first: country, zip, state, city, street. Fields are separated by
	 * single spaces only where something precedes them.
	 */
	public static String generateLowerPartJP_japaneseStyle(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();


		// Layout des Anschriftfeldes für Japan (in einer Zeile):

		// Japan 000-0000 <Bundesland> <Stadt> <Straße>


		// Japan
		appendCountryName(result, addressData, "");


		// Postleitzahl

		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);

		if (zip != null) {
			if ( result.length() > 0 ) {
				// Leerschritt nach letztem Feld
				result.append(' ');
			}
			// A seven-digit zip gets a hyphen after the third digit, e.g. "1000001" becomes
			// "100-0001". Any other zip is written as given.
			if ( zip.length() == 7 && StringHelper.isDigitsOnly(zip)){
				int pos = 3;
				result.append( zip.substring(0, pos) );
				result.append('-');
				result.append( zip.substring(pos) );
			}
			else {
				result.append(zip);
			}
		}


		// Stadt

		String city = addressData.getCity();
		city = StringHelper.trim(city);

		String state = addressData.getState();
		state = StringHelper.trim(state);

		// The check is case-insensitive. If the state contains the city, the city is dropped.
		// Otherwise, if the city contains the state, the state is dropped. Equal values therefore
		// keep only the state.
		if (city != null && state != null) {
			// Nur Stadt und Bundesland auf diese Adresse schreiben, wenn keins von beiden im anderen enthalten ist.
			String cityLowerCase  = city.toLowerCase(LOCALE);
			String stateLowerCase = state.toLowerCase(LOCALE);

			if (stateLowerCase.indexOf(cityLowerCase) >= 0) {
				city = null;
			}
			else if (cityLowerCase.indexOf(stateLowerCase) >= 0) {
				state = null;
			}
		}

		if (state != null) {
			if (result.length() > 0) {
				// Leerschritt nach letztem Feld
				result.append(' ');
			}
			result.append(state);
		}

		if (city != null) {
			if (result.length() > 0) {
				// Leerschritt nach letztem Feld
				result.append(' ');
			}
			result.append(city);
		}


		// Straße

		String street = addressData.getStreet();
		street = StringHelper.trim(street);

		if ( street != null ) {
			if ( result.length() > 0 ) {
				// Leerschritt nach letztem Feld
				result.append(' ');
			}
			result.append(street);
		}

		return result.toString();
	}


	/**
	 * Generiere den Unterteil des Anschrift-Labels in westlicher Weise, d.h. mit den Tiefeinheiten vor den
	 * Großeinheiten:
	 *
	 * <pre>
	 * Straße
	 * Stadt, Bundesland
	 * Postleitzahl
	 * Land
	 * </pre>
	 *
	 * @param addressData
	 * @return
	 * @throws Exception
	 */
	public static String generateLowerPartJP_westernStyle(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// Layout des Anschriftfeldes für Japan nach westeuropäischem Standard:
		//
		// <Straße>
		// <Stadt>, <Bundesland>
		// <Plz>
		// <Land>


		// Straße
		String street = addressData.getStreet();
		street = StringHelper.trim(street);

		if ( street != null ) {
			result.append(street);
		}

		String city = addressData.getCity();
		city = StringHelper.trim(city);

		String state = addressData.getState();
		state = StringHelper.trim(state);

		if (city != null && state != null) {
			// Nur Stadt und Bundesland auf diese Adresse schreiben, wenn keins von beiden im anderen enthalten ist.
			String cityLowerCase  = city.toLowerCase(LOCALE);
			String stateLowerCase = state.toLowerCase(LOCALE);

			if (stateLowerCase.indexOf(cityLowerCase) >= 0) {
				city = null;
			}
			else if (cityLowerCase.indexOf(stateLowerCase) >= 0) {
				state = null;
			}
		}

		// A single line break separates the street from the city/state line, and only when both
		// exist.
		if ( (city != null || state != null) && result.length() > 0 ) {
			result.append("\n");
		}

		// Stadt
		if (city != null) {

			result.append(city);
		}

		// Bundesland
		if (state != null) {
			if (city != null) {
				result.append(", ");
			}

			result.append(state);
		}


		// Postleitzahl

		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);

		// Same seven-digit hyphenation as the Japanese style, but here the zip starts its own
		// line.
		if (zip != null) {
			if ( result.length() > 0 ) {
				result.append("\n");
			}
			if ( zip.length() == 7 && StringHelper.isDigitsOnly(zip)){
				int pos = 3;
				result.append( zip.substring(0, pos) );
				result.append('-');
				result.append( zip.substring(pos) );
			}
			else {
				result.append(zip);
			}
		}


		// Land
		appendCountryName(result, addressData);

		return result.toString();
	}

}
