/*
 * Tests postal address labels from the shared AddressLabelGenerator for many destination
 * countries. Before each test the default locale is pinned and a country-name provider is set that
 * asks the JDK for the name of an ISO code in a language. After each test the locale, provider and
 * configuration are reset, because the generator is a singleton shared across tests. Expected
 * labels are newline-separated lines, and in every case shown a country line appears only when the
 * destination differs from the home country, named in the home country's language, for example
 * GERMANY from GB but DEUTSCHLAND from AT.
 */
package com.gallabex.messeinfo.salutation;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.gallabex.messeinfo.config.Config;
import com.gallabex.messeinfo.config.ConfigScope;
import com.gallabex.messeinfo.config.parameterset.AddressLabelConfigParameterSet;
import com.gallabex.messeinfo.config.parameterset.ConfigParameterSet;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.data.AddressVO;
import com.gallabex.messeinfo.hotel.data.HotelCVO;
import com.gallabex.messeinfo.hotel.data.HotelVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.messeinfo.profile.Profile;

import de.brirotra.common.AddressType;
import de.brirotra.common.Gender;

import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Postal address labels by destination country. The country names come from a provider that the
 * client hands in, here one built on the JDK's country names.
 */
public class AddressLabelGeneratorTest {

	/**
	 * One shared instance. Configuration set on it in one test would leak into the next without
	 * the reset after each test.
	 */
	private static final AddressLabelGenerator GENERATOR = AddressLabelGenerator.getInstance();

	private Locale defaultLocale;

	@BeforeEach
	void countryNamesOfTheJdk() {
		// Kept so that the reset after each test can restore the machine's default.
		defaultLocale = Locale.getDefault();
		// Pinned so that any use of the default locale while labels are built is the same on every
		// machine.
		Locale.setDefault(Locale.UK);
		// Maps an ISO code and a language to the JDK display name; for example, a French lookup of
		// DE gives Allemagne, which the hotel label shows upper-cased.
		AddressLabelGenerator.setCountryNameProvider(
			(isoCode, language) -> new Locale("", isoCode).getDisplayCountry(new Locale(language)));
	}

	@AfterEach
	void restoreDefaults() {
		Locale.setDefault(defaultLocale);
		// Null removes the provider again, so no test depends on one set by another.
		AddressLabelGenerator.setCountryNameProvider(null);
		GENERATOR.setAddressLabelConfigParameterSet(null);
	}

	static Profile person(Gender gender, String degree, String firstName, String lastName) {
		Profile person = new Profile();
		person.setGender(gender);
		person.setDegree(degree);
		person.setFirstName(firstName);
		person.setLastName(lastName);
		return person;
	}

	static Address address(AddressType type, String street, String zip, String city, String state, String country) {
		// Only type, street, zip, city, state and country are filled. The other positions, which
		// the office address uses for an organisation and an extra line, stay null.
		return new Address(type, null, null, null, null, street, zip, city, state, country, null);
	}

	static String label(Profile person, Address address, String homeCountry) throws Exception {
		return label(person, address, homeCountry, null);
	}

	static String label(Profile person, Address address, String homeCountry, String language) throws Exception {
		// Passes the profile's own second person, so tests form couples by setting it on the
		// profile.
		return GENERATOR.getAddressLabel(person, person.getSecondPerson(), address, homeCountry, language);
	}


	@Test
	void personAddressLabel() throws Exception {
		Profile person = person(Gender.MALE, "Dr.", "Hans", "Müller");
		person.setMainAddress(address(AddressType.PRIVATE, "Hauptstr. 1", "10115", "Berlin", null, "DE"));
		// The profile builds its labels through the generator given here.
		person.setAddressLabelGenerator(AddressLabelGenerator.getInstance());

		// From DE there is no country line and the city keeps its case; from GB the city is
		// upper-cased and GERMANY is added.
		assertEquals("Herrn\nDr. Hans Müller\nHauptstr. 1\n10115 Berlin", person.getMainAddressLabel("DE", null));
		assertEquals("Herrn\nDr. Hans Müller\nHauptstr. 1\n10115 BERLIN\nGERMANY", person.getMainAddressLabel("GB", null));
		// the invoice address falls back to the main address, a stored label wins
		assertEquals("Herrn\nDr. Hans Müller\nHauptstr. 1\n10115 Berlin", person.getInvoiceAddressLabel("DE", "de"));
		// A stored label replaces the generated one even when a language is given.
		person.getMainAddress().setLabel("Hans\nBerlin");
		assertEquals("Hans\nBerlin", person.getMainAddressLabel("DE", "de"));
	}

	@Test
	void participantAndHotelLabels() throws Exception {
		ParticipantVO participantVO = new ParticipantVO();
		participantVO.setGender(Gender.FEMALE);
		participantVO.setFirstName("Eva");
		participantVO.setLastName("Weber");
		participantVO.setAddress1VO(new AddressVO(AddressType.BUSINESS, "ACME GmbH", "Vertrieb", null, null,
			"Industriestr. 5", "80331", "München", null, "DE", null));
		ParticipantCVO participantCVO = new ParticipantCVO(participantVO);
		participantCVO.setAddressLabelGenerator(AddressLabelGenerator.getInstance());
		// Organisation and department come before the salutation line. From AT the city is
		// upper-cased and the country is named in German.
		assertEquals("ACME GmbH\nVertrieb\nFrau Eva Weber\nIndustriestr. 5\n80331 MÜNCHEN\nDEUTSCHLAND",
			participantCVO.getMainAddressLabel("AT", null));

		ParticipantVO husbandVO = new ParticipantVO();
		husbandVO.setGender(Gender.MALE);
		husbandVO.setFirstName("Max");
		husbandVO.setLastName("Weber");
		// A second person adds an und Herrn line under the first name line; from DE, there is no
		// country line and the city keeps its case.
		participantCVO.setSecondPersonCVO(new ParticipantCVO(husbandVO));
		assertEquals("ACME GmbH\nVertrieb\nFrau Eva Weber\nund Herrn Max Weber\nIndustriestr. 5\n80331 München",
			participantCVO.getMainAddressLabel("DE", null));

		HotelVO hotelVO = new HotelVO();
		hotelVO.setName1("Hotel Adlon");
		hotelVO.setAddress1VO(new AddressVO(AddressType.BUSINESS, null, null, null, null,
			"Unter den Linden 77", "10117", "Berlin", null, "DE", null));
		HotelCVO hotelCVO = new HotelCVO(hotelVO);
		hotelCVO.setAddressLabelGenerator(AddressLabelGenerator.getInstance());
		// The hotel's name takes the place of a personal salutation, and the French home country
		// names Germany in French.
		assertEquals("Hotel Adlon\nUnter den Linden 77\n10117 BERLIN\nALLEMAGNE", hotelCVO.getMainAddressLabel("FR", null));
	}

	@Test
	void germanSalutationLines() throws Exception {
		Address home = address(AddressType.PRIVATE, "Hauptstr. 1", "10115", "Berlin", null, "DE");

		Profile otto = person(Gender.MALE, null, "Otto", "Bismarck");
		otto.setNobility("Graf");
		otto.setNobilityPrefix("von");
		// Nobility title and prefix give S.H. as the first line, and the name reads first name,
		// title, prefix, last name.
		assertEquals("S.H.\nOtto Graf von Bismarck\nHauptstr. 1\n10115 Berlin", label(otto, home, "DE"));

		Profile hans = person(Gender.MALE, "Prof. Dr.", "Hans", "Müller");
		hans.setAdminTitle("Regierender Bürgermeister");
		// This admin title gets An den on its own line and is inflected on the next, before the
		// usual Herrn line.
		assertEquals("An den\nRegierenden Bürgermeister\nHerrn Prof. Dr. Hans Müller\nHauptstr. 1\n10115 Berlin", label(hans, home, "DE"));
		hans.setAdminTitle("Staatssekretär");
		// Staatssekretär gets its own line after the name, while Bundeskanzler joins Herrn on the
		// first line.
		assertEquals("Herrn\nProf. Dr. Hans Müller\nStaatssekretär\nHauptstr. 1\n10115 Berlin", label(hans, home, "DE"));
		hans.setAdminTitle("Bundeskanzler");
		assertEquals("Herrn Bundeskanzler\nProf. Dr. Hans Müller\nHauptstr. 1\n10115 Berlin", label(hans, home, "DE"));

		// a business address with organisation puts the name beside Herrn
		Address office = new Address(AddressType.BUSINESS, "ACME GmbH", null, "z. Hd. Einkauf", null,
			"Hauptstr. 1", "10115", "Berlin", null, "DE", null);
		hans.setAdminTitle(null);
		// At a business address with an organisation, the organisation line comes first and the
		// extra line follows the name.
		assertEquals("ACME GmbH\nHerrn Prof. Dr. Hans Müller\nz. Hd. Einkauf\nHauptstr. 1\n10115 Berlin", label(hans, office, "DE"));

		// the configuration may ask for an empty line before the city of a German address
		Config config = new Config(ConfigScope.GLOBAL_CUSTOMER, "test",
			"<brirotra-config><addressLabel emptyLineBeforeGermanCity='true' writeOutProf='true'/></brirotra-config>");
		// The configuration turns on an empty line before the German city and writes Prof. out as
		// Professor.
		GENERATOR.setAddressLabelConfigParameterSet(new AddressLabelConfigParameterSet(new ConfigParameterSet(config, null)));
		assertEquals("Herrn\nProfessor Dr. Hans Müller\nHauptstr. 1\n\n10115 Berlin", label(hans, home, "DE"));
	}

	@Test
	void couplesInOneLabel() throws Exception {
		Address home = address(AddressType.PRIVATE, "Hauptstr. 1", "10115", "Berlin", null, "DE");
		Profile eva = person(Gender.FEMALE, null, "Eva", "Müller");
		Profile hans = person(Gender.MALE, null, "Hans", "Müller");

		// the man comes first at a private address
		eva.setSecondPerson(hans);
		assertEquals("Herrn\nHans Müller\nund Frau Eva Müller\nHauptstr. 1\n10115 Berlin", label(eva, home, "DE"));

		// one line for both when the second person has no first name of its own
		eva.setSecondPerson(null);
		eva.setFirstName(null);
		hans.setSecondPerson(eva);
		// Both salutations share one line and the name line holds only the last name. In the GB
		// case the postcode sw1a1aa is formatted as SW1A 1AA on a line after the upper-case city.
		assertEquals("Herrn und Frau\nMüller\nHauptstr. 1\n10115 Berlin", label(hans, home, "DE"));
		assertEquals("Mr and Ms\nMüller\n1 Baker Street\nLONDON\nSW1A 1AA",
			label(hans, address(AddressType.PRIVATE, "1 Baker Street", "sw1a1aa", "London", null, "GB"), "GB"));

		// a diverse person is not joined as Herrn und Frau
		hans.setGender(Gender.DIVERSE);
		// A diverse person gets no salutation, and the partner's line keeps Frau with the last
		// name only.
		assertEquals("Hans Müller\nund Frau Müller\nHauptstr. 1\n10115 Berlin", label(hans, home, "DE"));

		// a first person without last name gets a line of its own
		hans.setGender(Gender.MALE);
		hans.setLastName(null);
		// With no last name, the first name is followed by a space and the partner line carries
		// the last name.
		assertEquals("Herrn\nHans \nund Frau Müller\nHauptstr. 1\n10115 Berlin", label(hans, home, "DE"));
	}

	@Test
	void englishSpeakingCountries() throws Exception {
		Profile john = person(Gender.MALE, null, "John", "Smith");
		// The UK form uses Mr without a period, puts the city in upper case and gives the postcode
		// its own line.
		assertEquals("Mr John Smith\n10 Downing Street\nLONDON\nSW1A 1AA",
			label(john, address(AddressType.BUSINESS, "10 Downing Street", "sw1a1aa", "London", null, "GB"), "GB"));
		// From IE, District of Columbia is shortened to DC, Mr takes a period and the country is
		// added in English.
		assertEquals("Mr. John Smith\n1600 Pennsylvania Ave\nWashington DC 20500\nUNITED STATES",
			label(john, address(AddressType.BUSINESS, "1600 Pennsylvania Ave", "20500", "Washington", "District of Columbia", "US"), "IE"));
		// When the zip already carries a state code, as in NY 12207, the state field Ohio is not
		// printed.
		assertEquals("Mr. John Smith\n1 Main St\nAlbany NY 12207",
			label(john, address(AddressType.BUSINESS, "1 Main St", "NY 12207", "Albany", "Ohio", "US"), "US"));
		// a relevant degree takes the place of Mr
		john.setDegree("Dr.");
		// The Canadian label is entirely upper case, Ontario becomes ON and k1a0b1 becomes K1A
		// 0B1.
		assertEquals("DR. JOHN SMITH\n24 SUSSEX DRIVE\nOTTAWA ON K1A 0B1",
			label(john, address(AddressType.BUSINESS, "24 Sussex Drive", "k1a0b1", "Ottawa", "Ontario", "CA"), "CA"));
		// The Australian state is upper-cased and separated by two spaces on each side.
		assertEquals("Dr. John Smith\n1 George St\nSYDNEY  NSW  2000",
			label(john, address(AddressType.BUSINESS, "1 George St", "2000", "Sydney", "nsw", "AU"), "AU"));
	}

	@Test
	void frenchSpeakingCountries() throws Exception {
		Profile jean = person(Gender.MALE, null, "Jean", "Dupont");
		// The street is upper-cased and Saint is shortened to ST.
		assertEquals("M. Jean Dupont\n12 RUE ST HONORÉ\n75001 PARIS",
			label(jean, address(AddressType.BUSINESS, "12 rue Saint Honoré", "75001", "Paris", null, "FR"), "FR"));
		// long streets are abbreviated
		assertEquals("M. Jean Dupont\nLD LES CHAMPS, RTE DE LA FORET 12\n75001 PARIS",
			label(jean, address(AddressType.BUSINESS, "Lieu dit les Champs, route de la Foret 12", "75001", "Paris", null, "FR"), "FR"));
		// city before zip in the Congo, zip before city in Tunisia
		assertEquals("M. Jean Dupont\nAv. Kasa-Vubu 3\nKINSHASA AB1",
			label(jean, address(AddressType.BUSINESS, "Av. Kasa-Vubu 3", "ab1", "Kinshasa", null, "CD"), "CD"));
		// The state Tunis is given but not printed.
		assertEquals("M. Jean Dupont\n5 Rue de Rome\n1000 TUNIS",
			label(jean, address(AddressType.BUSINESS, "5 Rue de Rome", "1000", "Tunis", "Tunis", "TN"), "TN"));
		// Zimbabwe adds the province
		assertEquals("M. Jean Dupont\n12 Main St\nHARARE\nMASHONALAND",
			label(jean, address(AddressType.BUSINESS, "12 Main St", null, "Harare", "Mashonaland", "ZW"), "ZW"));
	}

	@Test
	void southernEuropeAndLatinAmerica() throws Exception {
		Profile mario = person(Gender.MALE, null, "Mario", "Rossi");
		// The whole Italian label is upper case, and the province is shortened to RM after the
		// city.
		assertEquals("SIG. MARIO ROSSI\nVIA ROMA 1\n00184 ROMA RM",
			label(mario, address(AddressType.BUSINESS, "Via Roma 1", "00184", "Roma", "Roma", "IT"), "IT"));
		// Nuevo Leon is shortened to NL and follows the upper-case city after a comma.
		assertEquals("Sr. Mario Rossi\nAv. Constitución 1\n64000 MONTERREY, NL",
			label(mario, address(AddressType.BUSINESS, "Av. Constitución 1", "64000", "Monterrey", "Nuevo Leon", "MX"), "MX"));
		// The Spanish province gets its own upper-case line.
		assertEquals("Sr. Mario Rossi\nCalle Mayor 1\n28013 MADRID\nMADRID",
			label(mario, address(AddressType.BUSINESS, "Calle Mayor 1", "28013", "Madrid", "Madrid", "ES"), "ES"));
		// There is no salutation, everything is upper case, and 1100048 is split after four digits
		// with a dash.
		assertEquals("MARIO ROSSI\nRUA AUGUSTA 1\n1100–048 LISBOA",
			label(mario, address(AddressType.BUSINESS, "Rua Augusta 1", "1100048", "Lisboa", null, "PT"), "PT"));
		// City and state are joined by a hyphen, and 01310100 becomes 01310-100 on its own line.
		assertEquals("Mario Rossi\nAv. Paulista 1\nSão Paulo-SP\n01310-100",
			label(mario, address(AddressType.BUSINESS, "Av. Paulista 1", "01310100", "São Paulo", "São Paulo", "BR"), "BR"));
	}

	@Test
	void northernAndEasternEurope() throws Exception {
		Profile jan = person(Gender.MALE, null, "Jan", "de Vries");
		// 1012lg becomes 1012 LG, followed by two spaces before the upper-case city.
		assertEquals("De heer Jan de Vries\nDamrak 1\n1012 LG  AMSTERDAM",
			label(jan, address(AddressType.BUSINESS, "Damrak 1", "1012lg", "Amsterdam", null, "NL"), "NL"));
		// the Dutch Caribbean too
		assertEquals("De heer Jan de Vries\nFront Street 1\nPHILIPSBURG",
			label(jan, address(AddressType.BUSINESS, "Front Street 1", null, "Philipsburg", null, "SX"), "SX"));
		// SE-11151 keeps its prefix and is split as SE-111 51; from GB the country is added in
		// English.
		assertEquals("Jan de Vries\nDrottninggatan 1\nSE-111 51 STOCKHOLM\nSWEDEN",
			label(jan, address(AddressType.BUSINESS, "Drottninggatan 1", "SE-11151", "Stockholm", null, "SE"), "GB"));
		// 11000 is split as 110 00, with two spaces before the upper-case city.
		assertEquals("Jan de Vries\nVáclavské nám. 1\n110 00  PRAHA",
			label(jan, address(AddressType.BUSINESS, "Václavské nám. 1", "11000", "Praha", null, "CZ"), "CZ"));
		// 00238 is split after two digits with a dash, and the city keeps its case.
		assertEquals("Jan de Vries\nul. Długa 1\n00–238 Warszawa",
			label(jan, address(AddressType.BUSINESS, "ul. Długa 1", "00238", "Warszawa", null, "PL"), "PL"));
		// The bare zip 00100 gains the FI- prefix.
		assertEquals("Jan de Vries\nMannerheimintie 1\nFI-00100 HELSINKI",
			label(jan, address(AddressType.BUSINESS, "Mannerheimintie 1", "00100", "Helsinki", null, "FI"), "FI"));
		// the default layout for a country without its own: name without Herr or Mr
		assertEquals("Jan de Vries\nKnez Mihailova 1\n11000 Beograd\nSERBIA",
			label(jan, address(AddressType.BUSINESS, "Knez Mihailova 1", "11000", "Beograd", null, "RS"), "GB"));
	}

	@Test
	void eastAsia() throws Exception {
		Profile taro = person(Gender.MALE, null, "太郎", "山田");
		// Within Japan, the family name comes before the given name without a space, 1000001
		// becomes 100-0001, and the state precedes the street while the city is not printed.
		assertEquals("山田太郎\n100-0001 東京都 千代田区千代田1-1",
			label(taro, address(AddressType.BUSINESS, "千代田区千代田1-1", "1000001", "東京", "東京都", "JP"), "JP"));
		Profile smith = person(Gender.MALE, null, "John", "Smith");
		// From the US, a Japanese address keeps Western order: street, then city and state, then
		// the zip on its own line, then the country.
		assertEquals("John Smith\n1-1 Chiyoda\nChiyoda-ku, Tokyo\n100-0001\nJAPAN",
			label(smith, address(AddressType.BUSINESS, "1-1 Chiyoda", "1000001", "Chiyoda-ku", "Tokyo", "JP"), "US"));

		Profile wang = person(Gender.MALE, "Prof.", "小明", "王");
		// With language zh, the order reverses: country name, state, city and street run together
		// on one line, then the zip, then the family name, given name and degree as a suffix.
		assertEquals("中国北京市海淀区中关村大街1号\n100080\n王小明教授",
			label(wang, address(AddressType.BUSINESS, "中关村大街1号", "100080", "海淀区", "北京市", "CN"), "CN", "zh"));
	}
}
