package com.gallabex.messeinfo.salutation;

import com.gallabex.messeinfo.config.parameterset.AddressLabelConfigParameterSet;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.StringHelper;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.AddressData;
import de.brirotra.common.salutation.AdminTitleAnalyzer;
import de.brirotra.common.salutation.NameGenerator;
import de.brirotra.common.salutation.NobilityAnalyzer;

import java.util.Locale;

/**
 * Handles German-language labels for DE, AT, CH and LI, including nobility and administrative
 * titles in the salutation.
 */
public class AddressLabelGeneratorDE extends DefaultAddressLabelGenerator {
	
	private static final long serialVersionUID = 1L;
	
	private static AddressLabelGeneratorDE instance = null;


	public static AddressLabelGeneratorDE getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorDE();
		}
		return instance;
	}


	protected AddressLabelGeneratorDE() {
	}


	// =======================================
	// GENERATE ADDRESS
	// =======================================

	private static final Locale LOCALE = Locale.GERMAN;

	private static final String[] COUNTRIES = { "DE", "AT", "CH", "LI" };

	public static final String AND = "und";
	public static final String MALE_SALUTATION = "Herrn";
	public static final String FEMALE_SALUTATION = "Frau";

	// the general combination of both genders.
	public static final String MALE_AND_FEMALE_SALUTATION = "Herrn und Frau";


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


	// -------- methods for generation of an address salutation (customized Anrede) ----------


	/**
	 * Return the salutation which should be part of the address label for the given person.<br/>
	 * Also all mandates should be part of the string.
	 * Covers German/European specialties concerning nobility and administrative titles.
	 */
	@Override
	public String getAddressSalutation(Person person, Address address, boolean isSecondPerson) {

		// Precedence below is: federal president, then federal chancellor (first person only),
		// then the administrative-title salutation, then the nobility salutation, then the plain
		// gender word.
		if (person == null) {
			return null;
		}

		StringBuilder salutation = new StringBuilder(200);

		// The following String is to be inserted between two lines
		String addressTypeSeparator = getAddressSeparator(person, address, isSecondPerson);

		Gender gender = person.getGenderAsGender();
		String nobility = person.getNobility();
		String adminTitle = person.getAdminTitle();


		/* Ignore the administration title in salutation if a contact is just translated as second person,
		 * i.e. lastname not in address label */
		AdminTitleAnalyzer adminTitleAnalyzer = null;
		// For a second person the analyzer stays null, so the admin-title salutation and the extra
		// title line are skipped.
		if (adminTitle != null && !isSecondPerson) {
			adminTitleAnalyzer = new AdminTitleAnalyzer();
			adminTitleAnalyzer.analyze(adminTitle);
		}

		// parse nobility in person.nobility database field
		NobilityAnalyzer nobilityAnalyzer = new NobilityAnalyzer();
		nobilityAnalyzer.analyze(nobility);

		// -------- well-known persons, other administration titles ----------
		if (AdminTitleAnalyzer.isBundespraesident(adminTitle)) {
			if (gender == Gender.MALE) {
				salutation.append("Herrn Bundespräsidenten");
			}
			else if (gender == Gender.FEMALE) {
				salutation.append("Frau Bundespräsidentin");
			}
			else if (gender == Gender.DIVERSE) {
				salutation.append("Bundespräsident");
			}
			else {
				salutation.append("Bundespräsident");
			}

		}
		else if (AdminTitleAnalyzer.isBundeskanzler(adminTitle) && !isSecondPerson) {
			if (gender == Gender.MALE) {
				salutation.append("Herrn Bundeskanzler");
			}
			else if (gender == Gender.FEMALE) {
				salutation.append("Frau Bundeskanzlerin");
			}
			else if (gender == Gender.DIVERSE) {
				salutation.append("Bundeskanzler");
			}
			else {
				salutation.append("Bundeskanzler");
			}

			// the name
			salutation.append("\n"); // no comma !
			// The name goes on the line after the title, with no comma.
			String name = NameGenerator.getNameWithDegreeAndMandate(person, addressLabelConfigParameterSet, nobilityAnalyzer);
			salutation.append(name);

		}
		else {

			// -------- appending the nobility to the address label -------
			if (adminTitleAnalyzer != null && adminTitleAnalyzer.getSalutation() != null) {
				salutation.append(adminTitleAnalyzer.getSalutation());

				// When the nobility brings its own form for the address, no gender word is added
				// after the admin salutation.
				if (nobilityAnalyzer.getNobilityInAddress() != null) {
					// nothing
				}
				else {
					String genderSalutation = getGenderSalutation(gender);
					if (StringHelper.isNotEmpty(genderSalutation)) {
						salutation.append("\n");
						salutation.append(genderSalutation);
						// Switching the separator to a space keeps the name on the same line as
						// "Herrn" or "Frau", directly after it.
						addressTypeSeparator = " ";
					}
				}
			}
			else if (nobilityAnalyzer.getSalutationInAddress() != null) {
				salutation.append(nobilityAnalyzer.getSalutationInAddress());
			}
			else {
				String genderSalutation = getGenderSalutation(gender);
				if (StringHelper.isNotEmpty(genderSalutation)) {
					salutation.append(genderSalutation);
				}
			}

			// the name
			if (salutation.length() > 0) {
				// The separator is added only after existing text, so the name never starts with a
				// separator.
				salutation.append(addressTypeSeparator);
			}
			String name = NameGenerator.getNameWithDegreeAndMandate(person, addressLabelConfigParameterSet, nobilityAnalyzer);
			salutation.append(name);

			// additional administration titles
			if (adminTitleAnalyzer != null && adminTitleAnalyzer.getExtraLine() != null) {
				// The extra line prints the raw admin title as stored, not the analyzer's text.
				salutation.append("\n"); // no comma!
				salutation.append(adminTitle);
			}

		}

		// --------------------
		return salutation.toString();
	}


	/**
	 * Returns null for DIVERSE and any other gender, so callers must check for emptiness before
	 * appending.
	 */
	private String getGenderSalutation(Gender gender) {
		String genderSalutation = null;

		if (gender == Gender.MALE) {
			genderSalutation = MALE_SALUTATION;
		}
		else if (gender == Gender.FEMALE) {
			genderSalutation = FEMALE_SALUTATION;
		}
		// Do not generate any salutation for other genders.

		return genderSalutation;
	}

	// -------- methods for generation of a complete address (address label) ----------

	/**
	 * Generate lower part of German address.
	 */
	public static String generateLowerPartDE(AddressData addressData, AddressLabelConfigParameterSet addressLabelConfigParameterSet) throws Exception {
		// Layout is street, then "zip city", then the country. An empty line can optionally be
		// placed before the city line.
		StringBuilder result = new StringBuilder();

		// street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		// zip, city
		String zip = addressData.getZip();
		String city = addressData.getCity();
		zip = StringHelper.trim(zip);
		city = StringHelper.trim(city);
		if ((zip != null || city != null) && result.length() > 0) {
			// The extra empty line is added only when the config asks for it, the country is "DE",
			// the label is not international, and a street precedes. The result then looks like
			// "Street 1\n\n12345 City".
			if (addressLabelConfigParameterSet != null &&
				addressLabelConfigParameterSet.isEmptyLineBeforeGermanCity() &&
				"DE".equals(addressData.getCountryPK()) &&
				!addressData.isInternational()) {
				result.append("\n");
			}
			result.append("\n");
		}

		boolean space = false;

		if (zip != null) {
			result.append(zip);
			space = true;
		}

		if (city != null) {
			if (space) {
				result.append(' ');
			}
			// do not uppercase German addresses, except to be international!
			if (addressData.isInternational()) {
				result.append(city.toUpperCase(LOCALE));
			}
			else {
				result.append(city);
			}
		}

		// country name
		appendCountryName(result, addressData);

		return result.toString();
	}

	// =======================================
	// GENERATE LOWER PART OF ADDRESS
	// =======================================

	@Override
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartDE(addressData, addressLabelConfigParameterSet);
	}
}
