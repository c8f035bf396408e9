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

/**
 * Generator with no country codes of its own. EG and FI extend it and keep its salutation logic,
 * replacing only the lower part of the label.
 */
public class AddressLabelGeneratorDefault extends DefaultAddressLabelGenerator {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorDefault instance = null;

	
	private static final String[] COUNTRIES = {};

	
	public static final String AND = "&";
	
	public static final String MALE_SALUTATION = "";
	public static final String FEMALE_SALUTATION = "";
	
	
	// Singleton -> protected constructor
	protected AddressLabelGeneratorDefault() {};

	
	public static AddressLabelGeneratorDefault getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorDefault();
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
		// This generator offers no combined prefix for a couple, so it returns null.
		return null;
	}
	

	@Override
	public String getAddressSalutation(Person person, Address address, boolean isSecondPerson) {
		StringBuilder salutation = new StringBuilder(200);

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
		// The degree is analyzed only when present. A null degreeAnalyzer counts as "no relevant
		// degree" in the checks below.
		if (degree != null) {
			degreeAnalyzer = new DegreeAnalyzer();
			degreeAnalyzer.analyze(degree);
		}

		// Create AdminTitleAnalyzer
		AdminTitleAnalyzer adminTitleAnalyzer = null;
		// Admin titles count only for the first person of an address. A second person never gets
		// the admin salutation or the extra admin line.
		if (adminTitle != null && ! isSecondPerson) {
			adminTitleAnalyzer = new AdminTitleAnalyzer();
			adminTitleAnalyzer.analyze(adminTitle);
		}

		// Create NobilityAnalyzer
		NobilityAnalyzer nobilityAnalyzer = new NobilityAnalyzer();
		// Created even when nobility is null, because every branch below queries it without a null
		// test.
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
			addressTypeSeparator = "";

			// The gender salutation goes on a second line only when the address has no nobility
			// part and there is no relevant degree.
			if (   nobilityAnalyzer.getNobilityInAddress() == null
				&& (degreeAnalyzer == null || ! degreeAnalyzer.isRelevantDegree())
				) {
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
			/*
			 * Fall 2.1:
			 *
			 * Es gibt einen "relevanten" Grad. Dann ist die Anrede wir folgt:
			 * Prof. Herren Dr. med. Hansi Oberdöfer
			 */
			if (   degreeAnalyzer != null
				&& degreeAnalyzer.isRelevantDegree()) {
				// With a relevant degree, the gender salutation is left out.
				addressTypeSeparator = "";
			}
			/*
			 * Fall 2.2:
			 *
			 * Es gibt einen "nicht-relevanten Grad", z.B. "Ing." Dann wird "Herrn" aus dem Titel "Ing."
			 * abgeleitet. EIN WEITERER TITEL WÄRE NICHT ERWÜNSCHT!!!!!!!!!
			 * Ing. Herrn Johann Mustermann
			 * Ing. Frau Johanna Mustermann
			 */
			else {
				String genderSalutation = getGenderSalutation(gender);
				if (StringHelper.isNotEmpty(genderSalutation)) {
					salutation.append(genderSalutation);
				}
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
			// The separator only follows existing text, so a name with nothing before it has no
			// leading blank.
			salutation.append(addressTypeSeparator);
		}
		String name = NameGenerator.getNameWithDegreeAndMandate(person, addressLabelConfigParameterSet, nobilityAnalyzer);
		salutation.append(name);


		/*
		 * Adminitrationstitel wird auch in zweiter Zeile angehängt.
		 */
		if (   adminTitleAnalyzer != null
		    && adminTitleAnalyzer.getExtraLine() != null) {
			// getExtraLine is only tested for null. The line written is the person's admin title
			// as given.
			salutation.append("\n");
			salutation.append(adminTitle);
		}

		return salutation.toString();
	}

	
	/**
	 * Returns null for any gender other than MALE or FEMALE, including a null gender. Callers skip
	 * null and empty results.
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




	/**
	 * Generates the lower part of the adress, i.e. street, city, country.
	 * See: {@link AddressLabelGeneratorType#generateLowerPart(AddressData)}.
	 */
	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartDefault(addressData);
	}


	/**
	 * Generates the lower part of the address label, i.e. street, city, country.
	 * See: {@link AddressLabelGeneratorType#generateLowerPart(AddressData)}.
	 */
	public static String generateLowerPartDefault(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();

		// street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		// Only parts that are non-null after trimming are written. Each part except the first
		// starts a new line.
		if (street != null) {
			result.append(street);
		}

		// zip
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		if (zip != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(zip);
		}

		// city
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		if (city != null) {
			// The city follows the zip on the same line after one blank; without a zip it starts
			// its own line. Zip "10115" and city "Berlin" give "10115 Berlin".
			if (zip != null) {
				result.append(' ');
			} else if (result.length() > 0) {
				result.append("\n");
			}
			result.append(city);
		}

		// state
		String state = addressData.getState();
		state = StringHelper.trim(state);
		if (state != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
			result.append(state);
		}

		// country
		appendCountryName(result, addressData);

		return result.toString();
	}


}
