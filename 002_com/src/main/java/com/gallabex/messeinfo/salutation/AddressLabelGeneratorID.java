/*
 * Produces Indonesian address labels. getAddressSalutation follows the same branch order as the
 * British generator, using Indonesian prefixes ("Bapak", "Ibu", "dan"). generateLowerPart writes
 * the street, then the city and postal code on one shared line, both upper-cased with Indonesian
 * casing rules, and then the country. getInstance shares one lazily created instance.
 */
package com.gallabex.messeinfo.salutation;

import com.gallabex.messeinfo.config.parameterset.AddressLabelConfigParameterSet;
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

public class AddressLabelGeneratorID extends DefaultAddressLabelGenerator {

	private static final long serialVersionUID = 1L;

	// a singleton
	private static AddressLabelGeneratorID instance = null;

	// locale ---------------------------------------

	private static final Locale LOCALE = new Locale("id", "ID");

	// country codes --------------------------------

	private static final String[] COUNTRIES = new String[] { "ID" };

	// constants ------------------------------------

	public static final String AND = "dan";

	public static final String MALE_SALUTATION = "Bapak";
	public static final String FEMALE_SALUTATION = "Ibu";
	/**
	 * Written out as its own literal rather than built from MALE_SALUTATION and FEMALE_SALUTATION,
	 * so changing those two does not change this one.
	 */
	public static final String MALE_AND_FEMALE_SALUTATION = "Bapak dan ibu";


	/**
	 * Get singleton
	 */
	public static AddressLabelGeneratorID getInstance() {
		// The first call creates the shared instance; later calls return it.
		if (instance == null) {
			instance = new AddressLabelGeneratorID();
		}

		return instance;
	}


	protected AddressLabelGeneratorID() {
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
	 * Picks one prefix source, in this order: an admin-title salutation, a nobility salutation, a
	 * relevant degree (no prefix), or the gender prefix. It then appends the name from
	 * NameGenerator and, when the title analyzer reports an extra line, the raw admin title.
	 * Example: a female person with no title, degree or nobility gives "Ibu " followed by the
	 * name.
	 */
	@Override
	public String getAddressSalutation(Person person, Address address, boolean isSecondPerson) {
		StringBuilder salutation = new StringBuilder(200);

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
		// Admin titles are skipped for the second person of a pair.
		if (adminTitle != null && !isSecondPerson) {
			adminTitleAnalyzer = new AdminTitleAnalyzer();
			adminTitleAnalyzer.analyze(adminTitle);
		}

		// Nobility is analyzed in every case, because NameGenerator later receives this analyzer.
		NobilityAnalyzer nobilityAnalyzer = new NobilityAnalyzer();
		nobilityAnalyzer.analyze(nobility);


		// now generate
		if (adminTitleAnalyzer != null && adminTitleAnalyzer.getSalutation() != null) {
			// we have a adminTitle salutation
			salutation.append(adminTitleAnalyzer.getSalutation());
			salutation.append(" ");
			// The title salutation already ends in a space, so no extra separator may follow it.
			addressTypeSeparator = "";

			// A gender prefix goes on its own line only when no nobility term or relevant degree
			// accompanies the name. The separator is then restored to a space.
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

		// With no prefix written, nothing is added, so the name starts the text.
		if (salutation.length() > 0) {
			salutation.append(addressTypeSeparator);
		}

		// append name with degree and mandates
		String name = NameGenerator.getNameWithDegreeAndMandate(person, addressLabelConfigParameterSet, nobilityAnalyzer);
		salutation.append(name);
		if (adminTitleAnalyzer != null && adminTitleAnalyzer.getExtraLine() != null) {
			salutation.append("\n");
			// This is the original admin title string, not the value returned by getExtraLine.
			salutation.append(adminTitle);
		}

		return salutation.toString();
	}


	/**
	 * Returns "Bapak" for male and "Ibu" for female; any other value gives null, which callers
	 * skip.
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
		return generateLowerPartID(addressData, addressLabelConfigParameterSet);
	}


	public static String generateLowerPartID(
		AddressData addressData,
		AddressLabelConfigParameterSet addressLabelConfigParameterSet
	)
	throws Exception {
		StringBuilder result = new StringBuilder();

		// Street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			result.append(street);
		}

		// ZIP
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		// City
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		// if there is ZIP or city, make a new line after street
		if ((city != null || zip != null) && result.length() > 0 ) {
			result.append("\n");
		}
		if (city != null) {
	    	city = city.toUpperCase(LOCALE);
			result.append(city);
		}
		if (zip != null) {
			zip = zip.toUpperCase(LOCALE);
			// make a space after city?
			if (city != null) {
				// The space is added only when a city precedes the postal code. Example: city
				// "Jakarta" and zip "10110" give "JAKARTA 10110".
				result.append(' ');
			}
			result.append(zip);
		}

		appendCountryName(result, addressData);

		return result.toString();
	}


}
