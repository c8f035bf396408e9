package com.gallabex.messeinfo.salutation;

import com.gallabex.util.AbbreviationReplaceHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.salutation.AddressData;

import java.util.Locale;

public class AddressLabelGeneratorBR extends AddressLabelGeneratorDefault {

	private static final long serialVersionUID = 1L;
	
	private static AddressLabelGeneratorBR instance = null;


	public static AddressLabelGeneratorBR getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorBR();
		}
		return instance;
	}


	protected AddressLabelGeneratorBR() {
	}


	// =======================================
	// GENERATE ADDRESS
	// =======================================

	private static final Locale LOCALE = new Locale("pt", "BR");


	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}

	// =======================================
	// GENERATE LOWER PART OF ADDRESS
	// =======================================

	private static final String[] COUNTRIES = {"BR"};

	/* Brazil (English)
	 * 
	 * Acre		AC
	 * Alagoas	AL
	 * Amazonas	AM
	 * Amapá	AP
	 * Bahia	BA
	 * Ceará	CE
	 * Distrito Federal	DF
	 * Espírito Santo	ES
	 * Goiás	GO
	 * Maranhão	MA
	 * Minas Gerais	MG
	 * Mato Grosso do Sul	MS
	 * Mato Grosso	MT
	 * Pará	PA
	 * Paraíba	PB
	 * Pernambuco	PE
	 * Piauí	PI
	 * Paraná	PR
	 * Rio de Janeiro	RJ
	 * Rio Grande do Norte	RN
	 * Rondônia	RO
	 * Roraima	RR
	 * Rio Grande do Sul	RS
	 * Santa Catarina	SC
	 * Sergipe	SE
	 * São Paulo	SP
	 * Tocantins	TO
	 */
	private static final String[] STATE_REPLACEMENTS = {
		"Acre", "AC",
		"Alagoas", "AL",
		"Amazonas", "AM",
		"Amapá", "AP",
		"Bahia", "BA",
		"Ceará", "CE",
		"Distrito Federal", "DF",
		"Espírito Santo", "ES",
		"Goiás", "GO",
		"Maranhão", "MA",
		"Minas Gerais", "MG",
		"Mato Grosso do Sul", "MS",
		"Mato Grosso", "MT",
		"Pará", "PA",
		"Paraíba", "PB",
		"Pernambuco", "PE",
		"Piauí", "PI",
		"Paraná", "PR",
		"Rio de Janeiro", "RJ",
		"Rio Grande do Norte", "RN",
		"Rondônia", "RO",
		"Roraima", "RR",
		"Rio Grande do Sul", "RS",
		"Santa Catarina", "SC",
		"Sergipe", "SE",
		"São Paulo", "SP",
		"Tocantins", "TO",
	};

	/**
	 * The array alternates full state names and their two-letter codes. It uses the same locale as
	 * the upper-casing in generateLowerPartBR.
	 */
	private static final AbbreviationReplaceHelper STATE_REPLACEMENT_HELPER = new AbbreviationReplaceHelper(STATE_REPLACEMENTS, LOCALE);


	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartBR(addressData);
	}


	/**
	 * Layout is street, then "City-ST", then the zip on its own line, then the country. The zip
	 * comes after the city and state here, not before them.
	 */
	public static String generateLowerPartBR(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		// city, state
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		String state = addressData.getState();
		state = StringHelper.trim(state);
		// The line break only separates this line from the street, so a missing street leaves no
		// empty first line.
		if ((state != null || city != null) && result.length() > 0) {
			result.append("\n");
		}

		if (city != null) {
			result.append(city);
		}

		if (state != null) {
			if (city != null) {
				result.append('-');
			}
			// Upper-casing comes before the lookup, so a state the helper does not replace still
			// prints in capitals.
			state = state.toUpperCase(LOCALE);
			state = STATE_REPLACEMENT_HELPER.replace(state);
			result.append(state);
		}

		// zip
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		if (zip != null) {
			if (result.length() > 0) {
				result.append("\n");
			}

			// An 8-digit zip gets a hyphen after the fifth digit, e.g. "01310100" becomes
			// "01310-100". Any other input, including one that already has a hyphen, is printed
			// unchanged.
			if (zip.length() == 8 && StringHelper.isDigitsOnly(zip)) {
				int pos = 5;
				result.append(zip.substring(0, pos));
				result.append('-');
				result.append(zip.substring(pos));
			}
			else {
				result.append(zip);
			}
		}

		// country
		appendCountryName(result, addressData);

		return result.toString();
	}
}
