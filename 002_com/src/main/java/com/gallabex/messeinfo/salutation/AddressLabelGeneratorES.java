/*
 * Builds Spanish address labels: a salutation line from person data and a lower block of street,
 * zip and city, state and country. getAddressSalutation runs three analyzers over degree, nobility
 * and admin title, picks one prefix case, then appends the generated name. Unlike
 * AddressLabelGeneratorDefault, a relevant degree never suppresses the gender salutation here.
 * generateLowerPartES uppercases every part except the street with the es-ES locale.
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

public class AddressLabelGeneratorES extends DefaultAddressLabelGenerator {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorES instance = null;

	
	private static final Locale LOCALE = new Locale("es","ES");
	
	
	private static final String[] COUNTRIES = {"ES"};

	
	public static final String AND = "y";
	
	public static final String MALE_SALUTATION = "Sr.";
	public static final String FEMALE_SALUTATION = "Sra.";
	/**
	 * Returned by getMaleAndFemaleSalutationPrefix; the single-gender forms come from
	 * getGenderSalutation.
	 */
	public static final String MALE_AND_FEMALE_SALUTATION = "Sr. y Sra.";
	
	
	// Singleton -> protected constructor
	protected AddressLabelGeneratorES() {};

	
	public static AddressLabelGeneratorES getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorES();
		}

		return instance;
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
	
	
	@Override
	public String getAddressSalutation(Person person, Address address, boolean isSecondPerson) {
		StringBuilder salutation = new StringBuilder(200);

		// Separator between the prefix and the name; it is cleared when the prefix already ends in
		// a space and restored when a gender line follows.
		String addressTypeSeparator = " ";

		// ---------------------------------------------------------------------------------------
		// Get data from person
		//
		Gender gender = person.getGenderAsGender();
		String degree = person.getDegree();
		String nobility = person.getNobility();
		String adminTitle = person.getAdminTitle();


		// Create DegreeAnalyzer
		DegreeAnalyzer degreeAnalyzer = null;
		if (degree != null) {
			degreeAnalyzer = new DegreeAnalyzer();
			degreeAnalyzer.analyze(degree);
		}

		// Create AdminTitleAnalyzer
		AdminTitleAnalyzer adminTitleAnalyzer = null;
		// The admin title is analyzed only for the first person, so a second person never gets the
		// admin salutation or the trailing admin line.
		if (adminTitle != null && ! isSecondPerson) {
			adminTitleAnalyzer = new AdminTitleAnalyzer();
			adminTitleAnalyzer.analyze(adminTitle);
		}

		// Create NobilityAnalyzer
		NobilityAnalyzer nobilityAnalyzer = new NobilityAnalyzer();
		nobilityAnalyzer.analyze(nobility);


		// ---------------------------------------------------------------------------------------
		// Build salutation
		//

		/* Fall 0:
		 *
		 * Alles umsonst, alle Adelstitel sind in der Anrede des Adelstitels und wir haben eine wichtige Administrationsposition
		 */
		if (   adminTitleAnalyzer != null
			&& adminTitleAnalyzer.getSalutation() != null
			) {
			salutation.append(adminTitleAnalyzer.getSalutation());
			salutation.append(" ");
			// The space appended just above already separates the admin salutation from whatever
			// follows.
			addressTypeSeparator = "";

			// A gender line is added only when no nobility appears in the address; for example,
			// admin salutation S with a male person yields "S \nSr. " before the name.
			if (nobilityAnalyzer.getNobilityInAddress() == null) {
				String genderSalutation = getGenderSalutation(gender);
				if (StringHelper.isNotEmpty(genderSalutation)) {
					salutation.append("\n");
					salutation.append(genderSalutation);
					addressTypeSeparator = " ";
				}
			}
		}
		/* Fall 1:
		 *
		 * Adelstitel in der Anrede mit höchstem Rang
		 */
		else if (nobilityAnalyzer.getSalutationInAddress() != null) {
			salutation.append(nobilityAnalyzer.getSalutationInAddress());
		}
		/*
		 * Fall 2:
		 *
		 * Kein Adelstitel in Anrede mit höchstem Rang
		 */
		else {
			// Reached for every person without an admin or nobility salutation, whatever the
			// degree; genders other than MALE and FEMALE add nothing.
			String genderSalutation = getGenderSalutation(gender);
			if (StringHelper.isNotEmpty(genderSalutation)) {
				salutation.append(genderSalutation);
			}
		}

		/*
		 * Fall 3:
		 *
		 * Es gibt einen Adelstitel, welcher in der Anschrift auftaucht. Dann wird beides in der
		 * Anrede eingesetzt.
		 * Dr. Dr. mult. Freifrau von Ringenstein
		 * Dr. Dr. mult. Freiherr von Ringenstein
		 */
		if (salutation.length() > 0) {
			salutation.append(addressTypeSeparator);
		}
		// The name part, with degree and mandate, comes from NameGenerator using the inherited
		// configuration parameter set and the same nobility analyzer.
		String name = NameGenerator.getNameWithDegreeAndMandate(person, addressLabelConfigParameterSet, nobilityAnalyzer);
		salutation.append(name);


		/*
		 * Adminitrationstitel wird auch in zweiter Zeile angehängt.
		 */
		if (   adminTitleAnalyzer != null
		    && adminTitleAnalyzer.getExtraLine() != null) {
			// getExtraLine only decides whether a second line is written; the text written is the
			// person's unanalyzed admin title.
			salutation.append("\n");
			salutation.append(adminTitle);
		}

		return salutation.toString();
	}

	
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


	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartES(addressData);
	}


	public static String generateLowerPartES(AddressData addressData) throws Exception {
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
		// One line break serves the shared zip-and-city line, so it is added once when either part
		// exists and something precedes it.
		if (zip != null || city != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
		}

		if (zip != null) {
			zip = zip.toUpperCase(LOCALE);
			result.append(zip);
		}
		if (city != null) {
			// With street "Calle Mayor 1", zip "28013" and city "madrid", the result so far is
			// "Calle Mayor 1\n28013 MADRID".
			if (zip != null) {
				result.append(' ');
			}
			city = city.toUpperCase(LOCALE);
			result.append(city);
		}

		// state
		String state = addressData.getState();
		state = StringHelper.trim(state);
		if (state != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			state = state.toUpperCase(LOCALE);
			result.append(state);
		}

		// country
		appendCountryName(result, addressData);

		return result.toString();
	}


}
