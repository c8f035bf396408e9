/*
 * Builds Dutch address labels for NL and the Caribbean codes in COUNTRIES. getAddressSalutation
 * picks one leading text (an admin-title, nobility or gender salutation, or nothing when a
 * relevant degree is present), then adds the name from NameGenerator and may end with the admin
 * title on its own line. generateLowerPartNL writes the street, then postal code, city and state
 * on one line, then calls appendCountryName. Callers reach the class through one lazily created
 * shared instance.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.StringHelper;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.AddressData;
import de.brirotra.common.salutation.AdminTitleAnalyzer;
import de.brirotra.common.salutation.DegreeAnalyzer;
import de.brirotra.common.salutation.NameGenerator;
import de.brirotra.common.salutation.NobilityAnalyzer;

import java.util.Locale;

public class AddressLabelGeneratorNL extends DefaultAddressLabelGenerator {

	private static final long serialVersionUID = 1L;


	private static AddressLabelGeneratorNL instance = null;

	private final static Locale LOCALE = new Locale("nl", "NL");

	private static final String[] COUNTRIES = new String[] { "NL", "AW", "CW", "BQ", "SX"};

	public static final String AND = "en";
	public static final String MALE_SALUTATION = "De heer";
	public static final String FEMALE_SALUTATION = "Mevrouw";
	public static final String MALE_AND_FEMALE_SALUTATION =  "De heer en mevrouw";

	public static AddressLabelGeneratorNL getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorNL();
		}
		return instance;
	}


	/** Use getInstance() to access this class! */
	protected AddressLabelGeneratorNL() {
	}


	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	@Override
	public String getAnd() {
		return AND;
	}


	@Override
	public String getMaleAndFemaleSalutationPrefix() {
		return MALE_AND_FEMALE_SALUTATION;
	}


	/**
	 * Builds the salutation and name text for one person. addressTypeSeparator tracks what goes
	 * between the leading text and the name. It is set to an empty string when the leading text
	 * already ends in a space, or when no leading text is written.
	 */
	@Override
	public String getAddressSalutation(Person person, Address address, boolean isSecondPerson) {
		StringBuilder salutation = new StringBuilder(200);

		// separator between salutation and name
		String addressTypeSeparator = " ";

		Gender gender = person.getGenderAsGender();
		String degree = person.getDegree();
		String nobility = person.getNobility();
		String adminTitle = person.getAdminTitle();

		DegreeAnalyzer degreeAnalyzer = null;
		if (degree != null) {
			degreeAnalyzer = new DegreeAnalyzer();
			degreeAnalyzer.analyze(degree);
		}

		AdminTitleAnalyzer adminTitleAnalyzer = null;
		// For a second person adminTitleAnalyzer stays null. This skips both the admin salutation
		// branch and the trailing admin-title line.
		if (adminTitle != null && !isSecondPerson) {
			adminTitleAnalyzer = new AdminTitleAnalyzer();
			adminTitleAnalyzer.analyze(adminTitle);
		}

		NobilityAnalyzer nobilityAnalyzer = new NobilityAnalyzer();
		nobilityAnalyzer.analyze(nobility);

		if (adminTitleAnalyzer != null && adminTitleAnalyzer.getSalutation() != null) {
			salutation.append(adminTitleAnalyzer.getSalutation());
			salutation.append(" ");
			// Example: with a gender salutation the text becomes admin salutation, space, newline,
			// "Mevrouw", space, name. Without one, the name follows directly after the admin
			// salutation's own trailing space.
			addressTypeSeparator = "";
			if (nobilityAnalyzer.getNobilityInAddress() != null
					|| degreeAnalyzer != null && degreeAnalyzer.isRelevantDegree()) {
				// no gender salutation if nobility or a relevant degree is shown
			}
			else {
				// gender salutation in a new line after the admin title salutation
				String genderSalutation = getGenderSalutation(gender);
				if (StringHelper.isNotEmpty(genderSalutation)) {
					salutation.append("\n");
					salutation.append(genderSalutation);
					addressTypeSeparator = " ";
				}
			}
		}
		else if (nobilityAnalyzer.getSalutationInAddress() != null) {
			salutation.append(nobilityAnalyzer.getSalutationInAddress());
		}
		else if (degreeAnalyzer != null && degreeAnalyzer.isRelevantDegree()) {
			// a relevant degree replaces the gender salutation
			addressTypeSeparator = "";
		}
		else {
			// MALE gives "De heer" and FEMALE gives "Mevrouw". Any other gender leaves the builder
			// empty, so the name starts the text.
			String genderSalutation = getGenderSalutation(gender);
			if (StringHelper.isNotEmpty(genderSalutation)) {
				salutation.append(genderSalutation);
			}
		}

		if (salutation.length() > 0) {
			salutation.append(addressTypeSeparator);
		}

		String name = NameGenerator.getNameWithDegreeAndMandate(person, addressLabelConfigParameterSet, nobilityAnalyzer);
		salutation.append(name);

		// The extra line holds the unchanged adminTitle text, not a value taken from the analyzer.
		if (adminTitleAnalyzer != null && adminTitleAnalyzer.getExtraLine() != null) {
			salutation.append("\n");
			salutation.append(adminTitle);
		}

		return salutation.toString();
	}


	/**
	 * Returns null for any gender other than MALE or FEMALE, including a null gender.
	 */
	private String getGenderSalutation(Gender gender) {
		String genderSalutation = null;
		if (gender == Gender.MALE) {
			genderSalutation = MALE_SALUTATION;
		}
		else if (gender == Gender.FEMALE) {
			genderSalutation = FEMALE_SALUTATION;
		}
		return genderSalutation;
	}


	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartNL(addressData);
	}


	/**
	 * <p>generates</p>
	 * <pre>
	 * Voorbeeldstraat 12
	 * 1234 AB  VOORBEELDSTAD
	 * </pre>
	 */
	public static String generateLowerPartNL(AddressData addressData) throws Exception {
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
		String state = addressData.getState();
		state = StringHelper.trim(state);
		// The second line is written if any of zip, city or state is non-null after trimming. Its
		// newline is added only after a non-empty street.
		if ((zip != null) || (city != null) || (state != null)) {
			if (result.length() > 0) {
				result.append("\n");
			}

			// PLZ
			if (zip != null) {
				// Zwischen Nummer und Buchstaben steht 1 Leerzeichen, also: 3441 CB
				// Die Postleitzahl und auch Buchstaben werden in VERSALIEN geschrieben und ohne Punkte.
				zip = zip.toUpperCase(LOCALE);

				// check if that are the usual 4 digits following by 2 letters
				if (zip.length() == 6) {
					// Example: "3441cb" is uppercased to "3441CB" and written as "3441 CB". A
					// spaced "3441 CB" has seven characters and is kept unchanged, as is any
					// six-character code that fails the digit or letter test.
					String digits = zip.substring(0, 4);
					String letters = zip.substring(4);
					if (StringHelper.isDigitsOnly(digits) && StringHelper.isLettersOnly(letters)) {
						result.append(digits);
						result.append(' ');
						result.append(letters);
					}
					else {
						// else fall back ...
						result.append(zip);
					}
				}
				else {
					// ... to simply append ZIP.
					result.append(zip);
				}
			}

			// Stadt
			if (city != null) {
				// So "3441 CB" and "Utrecht" give "3441 CB  UTRECHT".
				if (zip != null) {
					result.append("  "); // 2 Leerzeichen nach der Postleitzahl
				}
				city = city.toUpperCase(LOCALE);
				result.append(city);
			}

			// State
			if (state != null) {
				if ((zip != null) || (city != null)) {
					result.append(" "); // ein Leerzeichen nach der Postleitzahl/Stadt, sonst wird das Bundesland direkt angehängt
				}
				state = state.toUpperCase(LOCALE);
				result.append(state);
			}
		}

		// Country
		appendCountryName(result, addressData);

		String lowerPart = result.toString();
		return lowerPart;
	}
}
