package com.gallabex.messeinfo.salutation;

import com.gallabex.messeinfo.config.parameterset.AddressLabelConfigParameterSet;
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
 * French layout for France and the listed overseas codes. The salutation is like the default,
 * except that the admin case ignores the degree.
 */
public class AddressLabelGeneratorFR extends DefaultAddressLabelGenerator {

	private static final long serialVersionUID = 1L;

	private static AddressLabelGeneratorFR instance = null;


	private static final Locale LOCALE = Locale.FRENCH;

	
	private static final String[] COUNTRIES = {
		"FR",
		"PF", // Französisch-Polynesien
		"TF", // Terres Australes et Antarctiques Francaises (Französische Süd- und Antarktisgebiete): Crozet-Inseln, St. Paul, Amsterdam, Kerguelen
		"NC", // Neukaledonien
		"BL", // St. Barthelemy
		"MF", // St. Martin
		"PM", // Saint-Pierre und Miquelon
		"WF", // Wallis und Futuna
		
		"GF", // EU outermost region French Guiana (Французская Гвинея)
		"GP", // EU outermost region Guadeloupe (Гваделупа)
		"MQ", // EU outermost region Martinique (Мартиника)
		"YT", // EU outermost region Mayotte (Mayotte)
		"RE", // EU outermost region Réunion (Réunion)
	};

	
	public static final String AND = "et";
	
	public static final String MALE_SALUTATION = "M.";
	public static final String FEMALE_SALUTATION = "Mme.";
	public static final String MALE_AND_FEMALE_SALUTATION = "M. et Mme.";
	
	
	/**
	 * Read as pairs: a full street word followed by its abbreviation. The helper gets the list
	 * together with the French locale.
	 */
	private static final String[] STREET_REPLACEMENTS = {

		"ALLEE", "ALL",
		"AVENUE", "AV",
		"BOULEVARD", "BD",
		"CENTRE", "CTRE",
		"CENTRE COMMERCIAL", "CCAL",
		"IMMEUBLE", "IMM",
		"IMPASSE", "IMP",
		"LIEU DIT", "LD",
		"LOTISSEMENT", "LOT",
		"PASSAGE", "PAS",
		"PLACE", "PL",
		"RESIDENCE", "RES",
		"ROND-POINT", "RPT",
		"ROUTE", "RTE",
		"SQUARE", "SQ",
		"VILLAGE", "VLGE",
		"ZONE D’ACTIVITE", "ZA",
		"ZONE D’AMENAGEMENT CONCERTE", "ZAC",
		"ZONE D’AMENAGEMENT DIFFERE", "ZAD",
		"ZONE INDUSTRIELLE", "ZI",

	};


	/**
	 * Built once when the class loads, because the list never changes.
	 */
	private static final AbbreviationReplaceHelper STREET_REPLACEMENT_HELPER = new AbbreviationReplaceHelper(STREET_REPLACEMENTS, LOCALE);


	// Singleton -> protected constructor
	protected AddressLabelGeneratorFR() {};


	public static AddressLabelGeneratorFR getInstance() {
		if (instance == null) {
			instance = new AddressLabelGeneratorFR();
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
		// Admin titles count only for the first person. A second person never gets the admin
		// salutation or the extra admin line.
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
			addressTypeSeparator = "";

			// Only a nobility part in the address stops the gender line after an admin salutation;
			// a degree does not.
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
			/*
			 * Fall 2.1:
			 *
			 * Es gibt einen "relevanten" Grad. Dann ist die Anrede wir folgt:
			 * Prof. Herren Dr. med. Hansi Oberdöfer
			 */
			if (   degreeAnalyzer != null
				&& degreeAnalyzer.isRelevantDegree()) {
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
			salutation.append("\n");
			// The line written is the extra line computed by the analyzer.
			salutation.append(adminTitleAnalyzer.getExtraLine());
		}

		return salutation.toString();
	}


	/**
	 * Returns null unless the gender is MALE or FEMALE.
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


	public String generateLowerPart(AddressData addressData) throws Exception {
		return generateLowerPartFR(addressData, addressLabelConfigParameterSet);
	}


	public static String generateLowerPartFR(AddressData addressData, AddressLabelConfigParameterSet addressLabelConfigParameterSet) throws Exception {
		StringBuilder result = new StringBuilder();

		// street
		String street = addressData.getStreet();
		street = StringHelper.trim(street);
		if (street != null) {
			// Uppercasing comes first, so the uppercase "SAINT" pattern and the uppercase
			// replacement list can match text entered in any case.
			street = street.toUpperCase(LOCALE);
			// replaceAll takes a regex. "SAINT" has no metacharacters, so every occurrence is
			// replaced, even inside longer words: "RUE SAINTE ANNE" becomes "RUE STE ANNE".
			street = street.replaceAll("SAINT", "ST");
			// abbreviate long street names
			if (street.length() > 38) {
				street = STREET_REPLACEMENT_HELPER.replace(street);
			}
			result.append(street);
		}

		// zip and city
		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);
		String city = addressData.getCity();
		city = StringHelper.trim(city);
		if (zip != null || city != null) {
			if (result.length() > 0) {
				result.append("\n");
			}
		}

		// Marks that a zip was written, so the city follows after one blank. "75001" and "Paris"
		// give "75001 PARIS".
		boolean space = false;
		if (zip != null) {
			zip = zip.toUpperCase(LOCALE);
			result.append(zip);
			space = true;
		}
		if (city != null) {
			city = city.toUpperCase(LOCALE);
			// The city gets the same SAINT shortening as the street, but never the word
			// abbreviations. No state line is written for France.
			city = city.replaceAll("SAINT", "ST");
			if (space) {
				result.append(' ');
			}
			result.append(city);
		}

		// country
		appendCountryName(result, addressData);

		return result.toString();
	}


}
