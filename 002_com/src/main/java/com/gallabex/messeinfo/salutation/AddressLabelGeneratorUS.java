/*
 * Formats US-style labels. getAddressSalutation builds the person line from administrative title,
 * nobility, degree and gender. generateLowerPartUS builds the street, then city, state and ZIP on
 * one line, then the country name from appendCountryName. The four codes in COUNTRIES all share
 * this layout. Degree, administrative title and nobility are interpreted by the analyzer classes,
 * and the name text comes from NameGenerator with the inherited addressLabelConfigParameterSet.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.util.AbbreviationReplaceHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.common.Gender;
import de.brirotra.common.salutation.AddressData;
import de.brirotra.common.salutation.AdminTitleAnalyzer;
import de.brirotra.common.salutation.DegreeAnalyzer;
import de.brirotra.common.salutation.NameGenerator;
import de.brirotra.common.salutation.NobilityAnalyzer;

import java.util.Locale;

/**
 * Format for US addresses.
 */
public class AddressLabelGeneratorUS extends DefaultAddressLabelGenerator {

	private static final long serialVersionUID = 1L;


	// *****************************************************
	// ***   Singleton   ***
	// *****************************************************

	private static AddressLabelGeneratorUS instance = null;

	public static AddressLabelGeneratorUS getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorUS();
		}
		return instance;
	}

	protected AddressLabelGeneratorUS() {
	}


	// *****************************************************
	// ***   Constants   ***
	// *****************************************************

	private static final Locale LOCALE = Locale.US;

	/**
	 * Each code listed here gets the US layout; "AS" and "VI" also appear as state codes in
	 * STATE_REPLACEMENTS.
	 */
	private static final String[] COUNTRIES = new String[] { "US", "UM", "VI", "AS" };

	/**
	 * Laid out as each full state name followed by its two-letter code, and handed to the helper
	 * below together with the US locale.
	 */
	private static final String[] STATE_REPLACEMENTS = {
		"Alabama",                      "AL"
		,"Alaska",                      "AK"
		,"American Samoa",              "AS"
		,"Arizona",                     "AZ"
		,"Arkansas",                    "AR"
		,"California",                 "CA"
		,"Colorado",                    "CO"
		,"Connecticut",                 "CT"
		,"Delaware",                    "DE"
		,"District of Columbia",        "DC"
		,"Federated States of Micronesia",      "FM"
		,"Florida",                     "FL"
		,"Georgia",                     "GA"
		,"Guam",                        "GU"
		,"Hawaii",                      "HI"
		,"Idaho",                       "ID"
		,"Illinois",                    "IL"
		,"Indiana",                     "IN"
		,"Iowa",                        "IA"
		,"Kansas",                      "KS"
		,"Kentucky",                    "KY"
		,"Louisiana",                   "LA"
		,"Maine",                       "ME"
		,"Marshall Islands",            "MH"
		,"Maryland",                    "MD"
		,"Massachusetts",               "MA"
		,"Michigan",                    "MI"
		,"Minnesota",                   "MN"
		,"Mississippi",                 "MS"
		,"Missouri",                    "MO"
		,"Nebraska",                    "NE"
		,"Nevada",                      "NV"
		,"New Hampshire",               "NH"
		,"New Jersey",                  "NJ"
		,"New Mexico",                  "NM"
		,"New York",                    "NY"
		,"North Carolina",              "NC"
		,"North Dakota",                "ND"
		,"Northern Mariana Islands",    "MP"
		,"Ohio",                        "OH"
		,"Oklahoma",                    "OK"
		,"Oregon",                      "OR"
		,"Palau",                       "PW"
		,"Pennsylvania",                "PA"
		,"Puerto Rico",                 "PR"
		,"Rhode Island",                "RI"
		,"South Carolina",              "SC"
		,"South Dakota",                "SD"
		,"Montana",                     "MT"
		,"Tennessee",                   "TN"
		,"Texas",                       "TX"
		,"Utah",                        "UT"
		,"Vermont",                     "VT"
		,"Virgin Islands",              "VI"
		,"Virginia",                    "VA"
		,"Washington",                  "WA"
		,"West Virginia",               "WV"
		,"Wisconsin",                   "WI"
		,"Wyoming",                     "WY"
	};

	/**
	 * Built once when the class loads. It is used only in generateLowerPartUS, for states that are
	 * still longer than two characters after upper-casing.
	 */
	private static final AbbreviationReplaceHelper STATE_REPLACEMENT_HELPER =
		new AbbreviationReplaceHelper(STATE_REPLACEMENTS, LOCALE);


	/** Text for the abbreviation "and" */
	public static final String AND = "and";

	/** Salutation for males */
	public static final String MALE_SALUTATION = "Mr.";
	/** Salutation for females */
	public static final String FEMALE_SALUTATION = "Ms.";


	/**
	 * Returned by getMaleAndFemaleSalutationPrefix.
	 */
	public static final String MALE_AND_FEMALE_SALUTATION = "Mr. and Ms.";

	// *****************************************************
	// ***   Methods   ***
	// *****************************************************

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


	@Override
	public String getAddressSalutation(
		Person person,
		Address address,
		boolean isSecondPerson
	) {
		StringBuilder sb = new StringBuilder(200);
		// Holds what goes between the salutation part and the name. It is set to "" where the
		// salutation already ends with a space.
		String addressTypeSeparator = " ";

		// - "Mrs./Ms. Dr. John Doe" is wrong
		// - it's "Dr. Mrs./Ms. John Doe"
		// - but "Prof. Mr. John Doe" is correct


		// <TitleOfCurtesy>              <= Prof. Dr. or: Dr.
		// <Gender>                      <= Mr. or: Mrs./Ms.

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
		// Administrative titles count only for the first person, so a second person never gets a
		// title salutation or a trailing title line.
		if (adminTitle != null && isSecondPerson == false) {
			adminTitleAnalyzer = new AdminTitleAnalyzer();
			adminTitleAnalyzer.analyze(adminTitle);
		}


		// Created in every case, unlike the other two analyzers, because both branches below read
		// its results.
		NobilityAnalyzer nobilityAnalyzer = new NobilityAnalyzer();
		nobilityAnalyzer.analyze(nobility);

		// title of curtesy
		if ( adminTitleAnalyzer != null && adminTitleAnalyzer.getSalutation() != null ) {
			// administrative title is maybe longer than salutation text
			sb.append( adminTitleAnalyzer.getSalutation() );
			sb.append(" ");
			addressTypeSeparator = "";

			// gender
			if (
				(nobilityAnalyzer.getNobilityInAddress() == null) &&
				( (degreeAnalyzer == null) || (degreeAnalyzer.isRelevantDegree() == false) )
			) {
				// For a man with a title salutation, no nobility and no relevant degree, the
				// result is the title salutation, a space, a line break, then "Mr." and a space
				// before the name. A relevant degree or a nobility value in the address leaves out
				// the gender word.
				String genderSalutation = getGenderSalutation(gender);
				if (StringHelper.isNotEmpty(genderSalutation)) {
					sb.append("\n");
					sb.append(genderSalutation);
					addressTypeSeparator = " ";
				}
			}
		}
		// if no administrative title: normal salutation
		else {
			// nobility salutation
			if ( nobilityAnalyzer.getSalutationInAddress() != null) {
				// A nobility salutation takes precedence over both the degree and the gender.
				sb.append(nobilityAnalyzer.getSalutationInAddress());
			}
			// no Prof. Dr. Mrs. but Prof. Dr.
			else if ( (degreeAnalyzer != null) && degreeAnalyzer.isRelevantDegree() )  {
				// With a relevant degree, no gender word is written, which keeps to the ordering
				// rules noted above. The builder is still empty here, so no separator is appended
				// before the name.
				addressTypeSeparator = "";
			}
			else {
				// An unset gender, or any value other than male or female, yields null here and
				// leaves the salutation empty.
				String genderSalutation = getGenderSalutation(gender);
				if (StringHelper.isNotEmpty(genderSalutation)) {
					sb.append(genderSalutation);
				}
			}
		}

		// Skipped when nothing was written, so the name never starts with a stray separator.
		if (sb.length() > 0) {
			sb.append(addressTypeSeparator);
		}

		// <Name with degree and mandate>
		String name = NameGenerator.getNameWithDegreeAndMandate(
			person,
			addressLabelConfigParameterSet,
			nobilityAnalyzer
		);
		sb.append(name);

		// add administrative title, if there is an extra line
		if ( (adminTitleAnalyzer != null) && (adminTitleAnalyzer.getExtraLine() != null) ) {
			sb.append("\n");
			// The raw adminTitle is appended; the analyzer's extra-line value only decides whether
			// this line appears.
			sb.append(adminTitle);
		}

		return sb.toString();
	}


	/**
	 * Only MALE and FEMALE map to a word; any other Gender value, including null, returns null.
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
	public String generateLowerPart(
		AddressData addressData
	)
		throws Exception
	{
		return generateLowerPartUS(addressData);
	}


	/**
	 * Format for US addresses:
	 *
	 * STREET   (optional)
	 * CITY STATE ZIP
	 * COUNTRYNAME (in the Receivers country's language)
	 */
	public static String generateLowerPartUS(
		AddressData addressData
	)
		throws Exception
	{
		StringBuilder result = new StringBuilder();

		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		String city = addressData.getCity();
		city = StringHelper.trim(city);
		if (city != null) {
			// new line
			if ( result.length() > 0 ) {
				result.append("\n");
			}
			result.append(city);
		}


		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		// when the ZIP code field begins with two letters, it already
		// contains the state and we don't print the state
		boolean zipContainsState =
			(zip != null)
			&& (zip.length() >= 2)
			&& Character.isLetter(zip.charAt(0))
			&& Character.isLetter(zip.charAt(1));


		// The state stays null when the ZIP already carries it, and the ZIP step relies on that
		// when it picks its separator. With ZIP "NY 10001" and city "New York", the state field is
		// ignored and the line reads "New York NY 10001".
		String state = null;
		if (zipContainsState == false) {
			state = addressData.getState();
			state = StringHelper.trim(state);
			if (state != null) {
				// The state follows the city on the same line. Without a city, it starts a new
				// line only if the street was written.
				if (city != null) {
					result.append(' ');
				}
				else if ( result.length() > 0 ) {
					// new line
					result.append("\n");
				}

				// states longer than 2 characters are replaced by their abbreviation
				state = state.toUpperCase(LOCALE);
				// A two-character value such as "ny" is only upper-cased to "NY" and kept, while
				// "NEW YORK" is passed to the helper.
				if (state.length() > 2) {
					state = STATE_REPLACEMENT_HELPER.replace(state);
				}
				result.append(state);

			}
		}

		// City "Springfield", state "IL" and ZIP "62701" give "Springfield IL 62701". With neither
		// city nor state, the ZIP goes on a new line under the street.
		if (zip != null) {
			// when there are city or state, the zip follows them on the same line
			if ( (city != null) || (state != null) ) {
				result.append(' ');
			}
			else if ( result.length() > 0 ) {
				result.append("\n");
			}

			zip = zip.toUpperCase(LOCALE);
			result.append(zip);
		}

		// The country name is appended last by the inherited appendCountryName.
		appendCountryName(result, addressData);

		return result.toString();
	}

}
