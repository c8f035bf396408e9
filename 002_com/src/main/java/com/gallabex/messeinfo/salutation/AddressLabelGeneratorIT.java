/*
 * Builds address labels for the country code "IT". getAddressSalutation assembles the salutation
 * and name block from the person's gender, admin title and nobility. generateLowerPartIT lays out
 * street, then zip, city and a province code on one line, then the country, uppercased in the
 * Italian locale. getAddressLabel takes the label from the superclass and uppercases all of it. A
 * single shared instance is created on the first getInstance call, and the province table and its
 * helper are static, built once when the class loads.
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

public class AddressLabelGeneratorIT extends DefaultAddressLabelGenerator {

	private static final long serialVersionUID = 1L;


	/**
	 * Shared instance; it stays null until the first getInstance call creates it.
	 */
	private static AddressLabelGeneratorIT instance = null;

	/**
	 * The first call constructs the generator, and every later call returns that same object.
	 */
	public static AddressLabelGeneratorIT getInstance() {
		if (instance == null){
			instance = new AddressLabelGeneratorIT();
		}
		return instance;
	}


	/**
	 * Protected, so code outside the package and its subclasses obtains the generator through
	 * getInstance.
	 */
	protected AddressLabelGeneratorIT() {
	}


	/**
	 * Used for every uppercase conversion here and handed to the province replacement helper.
	 */
	private static final Locale LOCALE = new Locale("it", "IT");


	private static final String[] COUNTRIES = {"IT"};

	@Override
	public String[] getCountries() {
		return COUNTRIES;
	}


	/**
	 * Laid out as name, code pairs: each even index holds a province name and the next index its
	 * code, so an added name needs its code right after it. Several spellings share a code, for
	 * example "Rome" and "Roma" both give "RM", and "Massa", "Carrara", "Massa-Carrara" and "Massa
	 * and Carrara" all give "MS".
	 */
	private static final String[] STATE_REPLACEMENTS =
	{
		"Agrigento"                , "AG",
		"Alessandria"              , "AL",
		"Ancona"                   , "AN",
		"Aosta"                    , "AO",
		"Arezzo"                   , "AR",
		"Ascoli Piceno"            , "AP",
		"Asti"                     , "AT",
		"Avellino"                 , "AV",
		"Bari"                     , "BA",
		"Barletta-Andria-Trani"    , "BT",
		"Belluno"                  , "BL",
		"Benevento"                , "BN",
		"Beneventum"               , "BN",
		"Bergamo"                  , "BG",
		"Biella"                   , "BI",
		"Bologna"                  , "BO",
		"Bolzano"                  , "BZ",
		"Brescia"                  , "BS",
		"Brindisi"                 , "BR",
		"Cagliari"                 , "CA",
		"Caltanissetta"            , "CL",
		"Campobasso"               , "CB",
		"Carbonia-Iglesias"        , "CI",
		"Caserta"                  , "CE",
		"Catania"                  , "CT",
		"Catanzaro"                , "CZ",
		"Chieti"                   , "CH",
		"Como"                     , "CO",
		"Cosenza"                  , "CS",
		"Cremona"                  , "CR",
		"Crotone"                  , "KR",
		"Cuneo"                    , "CN",
		"Enna"                     , "EN",
		"Fermo"                    , "FM",
		"Ferrara"                  , "FE",
		"Florence"                 , "FI",
		"Foggia"                   , "FG",
		"Forlì-Cesena"             , "FC",
		"Frosinone"                , "FR",
		"Genoa"                    , "GE",
		"Gorizia"                  , "GO",
		"Grosseto"                 , "GR",
		"Imperia"                  , "IM",
		"Isernia"                  , "IS",
		"La Spezia"                , "SP",
		"L'Aquila"                 , "AQ",
		"Latina"                   , "LT",
		"Lecce"                    , "LE",
		"Lecco"                    , "LC",
		"Livorno"                  , "LI",
		"Leghorn"                  , "LI",
		"Lodi"                     , "LO",
		"Lucca"                    , "LU",
		"Macerata"                 , "MC",
		"Mantua"                   , "MN",
		"Massa and Carrara"        , "MS",
		"Massa-Carrara"            , "MS",
		"Massa"                    , "MS",
		"Carrara"                  , "MS",
		"Matera"                   , "MT",
		"Medio Campidano"          , "VS",
		"Messina"                  , "ME",
		"Milan"                    , "MI",
		"Modena"                   , "MO",
		"Monza and Brianza"        , "MB", // Provincia Monza e della Brianza
		"Monza-Brianza"            , "MB", // Provincia Monza e della Brianza
		"Monza e della Brianza"    , "MB", // Provincia Monza e della Brianza
		"Naples"                   , "NA",
		"Napoli"                   , "NA",
		"Novara"                   , "NO",
		"Nuoro"                    , "NU",
		"Ogliastra"                , "OG",
		"Olbia-Tempio"             , "OT",
		"Oristano"                 , "OR",
		"Padua"                    , "PD",
		"Palermo"                  , "PA",
		"Parma"                    , "PR",
		"Pavia"                    , "PV",
		"Perugia"                  , "PG",
		"Pesaro and Urbino"        , "PU",
		"Pesaro-Urbino"            , "PU",
		"Pesaro e Urbino"          , "PU",
		"Pescara"                  , "PE",
		"Piacenza"                 , "PC",
		"Pisa"                     , "PI",
		"Pistoia"                  , "PT",
		"Pordenone"                , "PN",
		"Potenza"                  , "PZ",
		"Prato"                    , "PO",
		"Ragusa"                   , "RG",
		"Ravenna"                  , "RA",
		"Reggio Calabria"          , "RC",
		"Reggio Emilia"            , "RE",
		"Rieti"                    , "RI",
		"Rimini"                   , "RN",
		"Rome"                     , "RM",
		"Roma"                     , "RM",
		"Rovigo"                   , "RO",
		"Salerno"                  , "SA",
		"Sassari"                  , "SS",
		"Savona"                   , "SV",
		"Siena"                    , "SI",
		"Sondrio"                  , "SO",
		"Syracuse"                 , "SR",
		"Taranto"                  , "TA",
		"Teramo"                   , "TE",
		"Terni"                    , "TR",
		"Trapani"                  , "TP",
		"Trento"                   , "TN",
		"Treviso"                  , "TV",
		"Trieste"                  , "TS",
		"Turin"                    , "TO",
		"Torino"                   , "TO",
		"Udine"                    , "UD",
		"Varese"                   , "VA",
		"Venice"                   , "VE",
		"Verbano-Cusio-Ossola"     , "VB",
		"Vercelli"                 , "VC",
		"Verona"                   , "VR",
		"Vibo Valentia"            , "VV",
		"Vicenza"                  , "VI",
		"Viterbo"                  , "VT"
	};
	/**
	 * Built once from the table and the locale; only generateLowerPartIT uses it, and only for
	 * state values longer than two characters.
	 */
	private static final AbbreviationReplaceHelper STATE_REPLACEMENT_HELPER = new AbbreviationReplaceHelper(STATE_REPLACEMENTS, LOCALE);


	@Override
	public String getAddressLabel(AddressData addressData) throws Exception {
		// The superclass builds the complete label; a null result is returned unchanged.
		String addressLabel = super.getAddressLabel(addressData);

		if (addressLabel != null) {
			// Uppercases the whole label, salutation and name included, so "Sig.ra" comes out as
			// "SIG.RA".
			addressLabel = addressLabel.toUpperCase(LOCALE);
		}

		return addressLabel;
	}


	// Abstract methods for generating the AddressLabel

	public static final String AND = "e";

	@Override
	public String getAnd() {
		return AND;
	}

	public static final String MALE_SALUTATION = "Sig.";

	public static final String FEMALE_SALUTATION = "Sig.ra";

	public static final String MALE_AND_FEMALE_SALUTATION = "Gentili";

	@Override
	public String getMaleAndFemaleSalutationPrefix() {
		return MALE_AND_FEMALE_SALUTATION;
	}

	/**
	 * Builds the salutation, a separator, the name with degree, and optionally the raw admin title
	 * on an extra line. The admin title only counts for the first person, so for a second person
	 * the salutation comes from nobility or gender.
	 */
	@Override
	public String getAddressSalutation(Person person, Address address, boolean isSecondPerson) {
		StringBuilder salutation = new StringBuilder(200);
		// Goes between the salutation and the name. It is cleared when the admin-title salutation
		// already ends in a space, and set back to a space once a gender salutation follows on a
		// new line.
		String addressTypeSeparator = " ";


		// hole relevante Daten
		Gender         gender             = person.getGenderAsGender();
		String         degree             = person.getDegree();
		String         nobility           = person.getNobility();
		String         adminTitle         = person.getAdminTitle();

		// Analysiere Titel
		DegreeAnalyzer degreeAnalyzer     = null;
		if (degree != null) {
			degreeAnalyzer = new DegreeAnalyzer();
			degreeAnalyzer.analyze(degree);
		}

		// Analysiere Admin-Titel
		AdminTitleAnalyzer adminTitleAnalyzer = null;
		// Der Admin-Title analysiere ich nur für die erste Person
		if (adminTitle != null && ! isSecondPerson) {
			adminTitleAnalyzer = new AdminTitleAnalyzer();
			adminTitleAnalyzer.analyze(adminTitle);
		}

		// Analysiere "von"
		NobilityAnalyzer nobilityAnalyzer = new NobilityAnalyzer();
		// Created even when nobility is null; its results choose the salutation branch and also
		// feed the name generator.
		nobilityAnalyzer.analyze(nobility);


		// Anrede
		if (adminTitleAnalyzer != null && adminTitleAnalyzer.getSalutation() != null) {
			salutation.append(adminTitleAnalyzer.getSalutation());
			salutation.append(" ");
			addressTypeSeparator = "";
			// The gender line is added under an admin salutation only when the nobility analyzer
			// puts no nobility into the address.
			if (nobilityAnalyzer.getNobilityInAddress() == null) {
				String genderSalutation = getGenderSalutation(gender);
				if ( StringHelper.isNotEmpty(genderSalutation) ) {
					salutation.append("\n");
					salutation.append(genderSalutation);
					addressTypeSeparator = " ";
				}
			}
		}
		else if (nobilityAnalyzer.getSalutationInAddress() != null) {
			salutation.append(nobilityAnalyzer.getSalutationInAddress());
		}
		else {
			// A gender other than male or female yields null, so nothing is appended and the label
			// starts directly with the name.
			String genderSalutation = this.getGenderSalutation(gender);
			if ( StringHelper.isNotEmpty(genderSalutation) ) {
				salutation.append(genderSalutation);
			}
		}

		// Separator für Adresszeile
		if ( salutation.length() > 0 ) {
			// Skipped on an empty salutation, so the name never gets a leading space.
			salutation.append(addressTypeSeparator);
		}

		// Name mit Titel
		String name = NameGenerator.getNameWithDegreeAndMandate(person, addressLabelConfigParameterSet, nobilityAnalyzer);
		// The name comes from NameGenerator using the person, the inherited
		// addressLabelConfigParameterSet and the nobility analyzer.
		salutation.append(name);

		// Adress-Titel
		if (adminTitleAnalyzer != null && adminTitleAnalyzer.getExtraLine() != null) {
			// The analyzer's extra-line value only decides whether the line appears; the text
			// written is the person's unaltered admin title.
			salutation.append("\n");
			salutation.append(adminTitle);
		}

		return salutation.toString();
	}

	/**
	 * Returns MALE_SALUTATION or FEMALE_SALUTATION, and null for any other gender value, including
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
		// Delegates to the static method, which can also be called without an instance.
		return generateLowerPartIT(addressData);
	}

	/**
	 * Layout is street, then "zip city state" on one line, then the country. Example: street "Via
	 * Appia 5", zip "00100", city "Roma", state "Rome" gives "Via Appia 5\n00100 Roma " plus the
	 * helper's result for "Rome" (the table lists "RM"), then the country, all uppercased.
	 */
	public static String generateLowerPartIT(AddressData addressData) throws Exception {
		StringBuilder result = new StringBuilder();


		// street

		String street = addressData.getStreet();
		// Each field below is tested only against null after trimming.
		street = StringHelper.trim(street);

		if ( street != null ) {
			result.append(street);
		}


		// zip

		String zip = addressData.getZip();
		zip = StringHelper.trim(zip);

		if ( zip != null ) {
			// The newline goes in only when a street line precedes the zip.
			if ( result.length() > 0) {
				result.append("\n");
			}

			result.append(zip);
		}


		// city

		String city = addressData.getCity();
		city = StringHelper.trim(city);

		if (city != null) {
			// City follows the zip after a space. Without a zip it starts a new line, but only if
			// a street precedes it.
			if (zip != null) {
				result.append(' ');
			}
			else if (result.length() > 0) {
				result.append("\n");
			}

			result.append(city);
		}


		// state

		String state = addressData.getState();
		state = StringHelper.trim(state);

		if (state != null) {
			// State joins the zip and city line after a space; it takes its own line only when
			// both zip and city are missing.
			if (zip == null && city == null ) {
				if (result.length() > 0) {
					result.append("\n");
				}
			}
			else {
				result.append(' ');
			}

			// Values of two characters or fewer, such as "RM", are kept as entered and never
			// looked up.
			if (state.length() > 2) {
				state = STATE_REPLACEMENT_HELPER.replace(state);
			}

			result.append(state);
		}


		// country

		appendCountryName(result, addressData);

		// The uppercasing also covers whatever appendCountryName added.
		return result.toString().toUpperCase(LOCALE);
	}

}
