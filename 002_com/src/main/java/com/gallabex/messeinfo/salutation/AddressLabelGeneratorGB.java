/*
 * Produces British-style address labels for the listed codes, and it is the base class of the
 * Irish and Indian generators in this package. getAddressSalutation combines an administrative
 * title, nobility, an academic degree or a gender prefix with the name from NameGenerator.
 * generateLowerPart puts street, city, postal code and, as a fallback, state each on their own
 * line, then adds the country. The instance is created lazily and shared.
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

/**
 * A basic embodiment of {@link AddressLabelGenerator} for generating English(BRITISH) address labels.<br>
 */
public class AddressLabelGeneratorGB extends DefaultAddressLabelGenerator {
	private static final long serialVersionUID = 1L;

	// a singleton
	private static AddressLabelGeneratorGB instance = null;

	// locale ---------------------------------------

	private static final Locale LOCALE = Locale.UK;

	// country codes --------------------------------

	private static final String[] COUNTRIES = new String[] {
			"GB", "AI", "BM", "KY", "FK", "GI", "IO", "MS", "PN", "GS", "SH", "TC", "VG"
	};

	// constants ------------------------------------

	public static final String AND = "and";
	public static final String MALE_SALUTATION = "Mr";
	public static final String FEMALE_SALUTATION = "Ms";
	/**
	 * Built from the two prefixes, so it reads "Mr and Ms".
	 */
	public static final String MALE_AND_FEMALE_SALUTATION = MALE_SALUTATION + ' ' + AND + ' ' + FEMALE_SALUTATION;


	/**
	 * Get singleton
	 */
	public static AddressLabelGeneratorGB getInstance() {
		// The first call creates the shared instance; later calls return the same object. IE and
		// IN keep their own separate instances.
		if (instance == null) {
			instance = new AddressLabelGeneratorGB();
		}

		return instance;
	}


	/**
	 * Protected so that subclasses such as the IE and IN generators can construct themselves.
	 */
	protected AddressLabelGeneratorGB() {
	}


	@Override
	public String[] getCountries() {

		return AddressLabelGeneratorGB.COUNTRIES;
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
	 * Chooses exactly one salutation source, in this order: an admin-title salutation, a nobility
	 * salutation, a relevant degree (no prefix), or the gender prefix. It then appends the name
	 * and, if the title analyzer reports an extra line, the raw admin title on its own line.
	 * Example: a male person with no degree, nobility or title gives "Mr " followed by the name.
	 */
	@Override
	public String getAddressSalutation(Person person, Address address, boolean isSecondPerson) {
		StringBuilder salutation = new StringBuilder(200);

		// This is the text placed between the prefix and the name; the branches below change it.
		String addressTypeSeparator = " ";

		// get data
		Gender gender = person.getGenderAsGender();
		String degree = person.getDegree();
		String nobility = person.getNobility();
		String adminTitle = person.getAdminTitle();

		// prepare Strings for Analyzers
		DegreeAnalyzer degreeAnalyzer = null;
		if (degree != null) {
			degreeAnalyzer = new DegreeAnalyzer();
			degreeAnalyzer.analyze(degree);
		}


		AdminTitleAnalyzer adminTitleAnalyzer = null;
		// Admin titles are ignored for the second person of a pair.
		if (adminTitle != null && !isSecondPerson) {
			adminTitleAnalyzer = new AdminTitleAnalyzer();
			adminTitleAnalyzer.analyze(adminTitle);
		}

		NobilityAnalyzer nobilityAnalyzer = new NobilityAnalyzer();
		nobilityAnalyzer.analyze(nobility);


		// now generate
		if (adminTitleAnalyzer != null && adminTitleAnalyzer.getSalutation() != null) {
			// we have a adminTitle salutation
			salutation.append(adminTitleAnalyzer.getSalutation());
			salutation.append(" ");
			// The trailing space is already in place, so the name must follow with no further
			// separator.
			addressTypeSeparator = "";

			// A gender prefix goes on a second line only when neither a nobility term nor a
			// relevant degree will appear with the name. In that case the separator goes back to a
			// space.
			if (nobilityAnalyzer.getNobilityInAddress() == null && ! (degreeAnalyzer != null && degreeAnalyzer.isRelevantDegree())) {
				String genderSalutation = getGenderSalutation(gender);
				if (StringHelper.isNotEmpty(genderSalutation)) {
					salutation.append("\n");
					salutation.append(genderSalutation);
					addressTypeSeparator = " ";
				}
			}
		}
		else if (nobilityAnalyzer.getSalutationInAddress() != null) {
			// use nobility
			salutation.append(nobilityAnalyzer.getSalutationInAddress());
		}
		else if (degreeAnalyzer != null && degreeAnalyzer.isRelevantDegree()) {
			// don't use gender, because we already have accademic degree
			addressTypeSeparator = "";
		}
		else {
			String genderSalutation = getGenderSalutation(gender);
			if (StringHelper.isNotEmpty(genderSalutation)) {
				salutation.append(genderSalutation);
			}
		}

		// The separator is added only when some prefix was written, so an empty salutation does
		// not put a leading space before the name.
		if (salutation.length() > 0) {
			salutation.append(addressTypeSeparator);
		}

		// append name with degree and mandates
		String name = NameGenerator.getNameWithDegreeAndMandate(person, addressLabelConfigParameterSet, nobilityAnalyzer);
		salutation.append(name);
		if (adminTitleAnalyzer != null && adminTitleAnalyzer.getExtraLine() != null) {
			salutation.append("\n");
			// This appends the original admin title text, not the value returned by getExtraLine.
			salutation.append(adminTitle);
		}

		return salutation.toString();
	}


	/**
	 * Returns "Mr" or "Ms" for male or female, and null for any other gender value; callers skip a
	 * null.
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
		return generateLowerPartGB(addressData);
	}


	/**
	 * Puts street, city and postal code each on their own line. City and postal code are
	 * upper-cased with UK rules. A break is inserted only when something already precedes the
	 * part.
	 */
	public static String generateLowerPartGB(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		// city
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		if (city != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			city = city.toUpperCase(LOCALE);
			result.append(city);
		}

		// zip
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		if (zip != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			zip = zip.toUpperCase(LOCALE);
			// insert space in zip, if not already existing
			if (zip.length() >= 5 && zip.indexOf(' ') == -1) {
				int pos = zip.length() -3;
				zip = zip.substring(0, pos) + " " + zip.substring(pos);
			}
			result.append(zip);
		}

		// if neither city nor zip is set, use state
		if (city == null && zip == null) {
			// state
			String state = addressData.getState();
			// State is used only when both city and postal code were missing after trimming.
			state = StringHelper.trim(state);
			if (state != null) {
				// create new line
				if (result.length() > 0) {
					result.append("\n");
				}
				result.append(state);
			}
		}

		appendCountryName(result, addressData);

		return result.toString();
	}

}
