/*
 * Checks the letter salutations SalutationGenerator builds in its 14 languages, both through the
 * profile and by calling the generator directly for one language or a list of codes. Configuration
 * comes from a small XML element parsed into a SalutationConfigParameterSet. The set can be given
 * to the constructor or passed later through the setter, which reaches every language. German gets
 * the most cases: single persons, nobility, offices, configured degrees and couples. The other
 * languages check their own forms and the rule that a man comes first in a couple.
 */
package de.brirotra.common.salutation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.config.Config;
import com.gallabex.messeinfo.config.ConfigScope;
import com.gallabex.messeinfo.config.parameterset.ConfigParameterSet;
import com.gallabex.messeinfo.config.parameterset.SalutationConfigParameterSet;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.messeinfo.profile.Profile;

import de.brirotra.common.Gender;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Letter salutations in the 14 languages, through Person.getSalutation with the generator handed in
 * as the server's beans do.
 */
public class SalutationGeneratorTest {

	static Profile person(Gender gender, String degree, String firstName, String lastName) {
		Profile person = new Profile();
		person.setGender(gender);
		person.setDegree(degree);
		person.setFirstName(firstName);
		person.setLastName(lastName);
		return person;
	}

	/**
	 * The attributes go onto a salutation element under the config root, so each test states only
	 * the switches it changes.
	 */
	static SalutationConfigParameterSet config(String attributes) throws Exception {
		Config config = new Config(ConfigScope.GLOBAL_CUSTOMER, "test",
			"<brirotra-config><salutation " + attributes + "/></brirotra-config>");
		return new SalutationConfigParameterSet(new ConfigParameterSet(config, null));
	}

	/**
	 * A fresh generator with default configuration for each call, so no test shares state through
	 * it.
	 */
	static String de(Person person) {
		return new SalutationGenerator(new SalutationConfigParameterSet()).getSalutation(person, "de");
	}


	@Test
	void personSalutationIsGeneratedInEveryLanguageUnlessIndividual() {
		Profile person = person(Gender.MALE, "Dr.", "Hans", "Müller");
		// The profile produces salutations only through the generator set on it.
		person.setSalutationGenerator(new SalutationGenerator(new SalutationConfigParameterSet()));

		LanguageString salutation = person.getSalutation();
		// A generated salutation is filled for all 14 languages at once.
		assertEquals(14, salutation.getLanguageCodes().size());
		assertEquals("Sehr geehrter Herr Dr. Müller", salutation.getString("de"));
		assertEquals("Dear Dr. Müller", salutation.getString("en"));
		assertEquals("Cher Dr. Müller", salutation.getString("fr"));

		// The individual salutation overrides German only. English is still generated, and
		// getDefaultSalutation bypasses the override.
		person.setIndividualSalutation(new LanguageString("de", "Lieber Hans"));
		assertEquals("Lieber Hans", person.getSalutation("de"));
		assertEquals("Dear Dr. Müller", person.getSalutation("en"));
		assertEquals("Sehr geehrter Herr Dr. Müller", person.getDefaultSalutation("de"));
	}

	@Test
	void languageSelection() {
		SalutationGenerator generator = new SalutationGenerator(new SalutationConfigParameterSet());
		Profile person = person(Gender.FEMALE, null, "Ana", "Silva");

		// The unknown code "xx" is skipped. The result's code order is not relied on, so it is
		// sorted before comparing.
		LanguageString some = generator.getSalutation(person, Arrays.asList("pt", "xx", "nl"));
		assertEquals(Arrays.asList("nl", "pt"), some.getLanguageCodes().stream().sorted().toList());
		assertEquals("Exmª Srª Silva", some.getString("pt"));
		assertEquals("Mevrouw Silva", some.getString("nl"));
		// Upper-case "DE" is not taken as German and yields null.
		assertNull(generator.getSalutation(person, "DE"));
	}

	@Test
	void germanSingleByGenderAndNobility() {
		assertEquals("Sehr geehrter Herr Müller", de(person(Gender.MALE, null, "Hans", "Müller")));
		assertEquals("Sehr geehrte Frau Müller", de(person(Gender.FEMALE, null, "Eva", "Müller")));
		// A diverse person gets "Guten Tag" with the full name. An organization, and also a
		// missing gender, get the plural greeting.
		assertEquals("Guten Tag Alex Müller", de(person(Gender.DIVERSE, null, "Alex", "Müller")));
		assertEquals("Sehr geehrte Damen und Herren", de(person(Gender.ORGANIZATION, null, null, "Müller AG")));
		assertEquals("Sehr geehrte Damen und Herren", de(person(null, null, "Eva", "Müller")));

		// the nobility takes the place of Herr or Frau and of the prefix; a noble woman is "verehrt"
		Profile graf = person(Gender.MALE, null, "Otto", "Bismarck");
		graf.setNobility("Freiherr");
		graf.setNobilityPrefix("von");
		assertEquals("Sehr geehrter Freiherr Bismarck", de(graf));
		Profile graefin = person(Gender.FEMALE, "Dr.", "Anna", "Bismarck");
		graefin.setNobility("Gräfin");
		graefin.setNobilityPrefix("von");
		assertEquals("Sehr verehrte Dr. Gräfin Bismarck", de(graefin));
		// an unknown nobility keeps Herr and the prefix
		graf.setNobility("Ritter");
		assertEquals("Sehr geehrter Herr von Bismarck", de(graf));
	}

	@Test
	void germanAdminTitlesComeBeforeDegrees() {
		Profile p = person(Gender.FEMALE, "Prof. Dr.", "Eva", "Weber");
		p.setAdminTitle("Bundespräsidentin");
		// For the federal president the salutation is "verehrte" with no name. The lower-case male
		// "bundeskanzler" is given the feminine form for a woman, and only the ambassador keeps
		// the last name.
		assertEquals("Sehr verehrte Frau Bundespräsidentin", de(p));
		p.setAdminTitle("bundeskanzler");
		assertEquals("Sehr geehrte Frau Bundeskanzlerin", de(p));
		p.setAdminTitle("Regierende Bürgermeisterin");
		assertEquals("Sehr geehrte Frau Regierende Bürgermeisterin", de(p));
		p.setAdminTitle("Bürgermeisterin");
		assertEquals("Sehr geehrte Frau Bürgermeisterin", de(p));
		p.setAdminTitle("Botschafterin");
		assertEquals("Sehr geehrte Frau Botschafterin Weber", de(p));
		// a retired title is no admin title here, and Prof wins over Dr
		p.setAdminTitle("Bürgermeisterin a.D.");
		assertEquals("Sehr geehrte Frau Prof. Weber", de(p));
	}

	@Test
	void germanDegreesFollowTheConfiguration() throws Exception {
		Profile prof = person(Gender.MALE, "Prof. Dr.", "Hans", "Weber");
		Profile dr = person(Gender.MALE, "Dr. med.", "Hans", "Weber");
		Profile ing = person(Gender.MALE, "Dipl.-Ing.", "Hans", "Weber");

		SalutationGeneratorDE defaults = new SalutationGeneratorDE(new SalutationConfigParameterSet());
		// By default "Dr. med." is shortened to "Dr." and a diploma is dropped.
		assertEquals("Sehr geehrter Herr Prof. Weber", defaults.getSalutation(prof));
		assertEquals("Sehr geehrter Herr Dr. Weber", defaults.getSalutation(dr));
		assertEquals("Sehr geehrter Herr Weber", defaults.getSalutation(ing));

		SalutationGeneratorDE writeOut = new SalutationGeneratorDE(
			config("writeOutDr='true' writeOutProf='true' ignoreSimpleDregree='false'"));
		assertEquals("Sehr geehrter Herr Professor Weber", writeOut.getSalutation(prof));
		assertEquals("Sehr geehrter Herr Doktor Weber", writeOut.getSalutation(dr));
		assertEquals("Sehr geehrter Herr Dipl.-Ing. Weber", writeOut.getSalutation(ing));

		// the configuration can be replaced later for all languages at once
		SalutationGenerator generator = new SalutationGenerator(null);
		generator.setSalutationConfigParameterSet(config("writeOutDr='true'"));
		assertEquals("Dear Doctor Weber", generator.getSalutation(dr, "en"));
	}

	@Test
	void germanCouples() {
		Profile wife = person(Gender.FEMALE, null, "Eva", "Müller");
		Profile husband = person(Gender.MALE, null, "Hans", "Müller");
		wife.setSecondPerson(husband);
		// The husband is the second person, yet with one last name and no degrees the pair is
		// joined as "Herr und Frau".
		assertEquals("Sehr geehrter Herr und Frau Müller", de(wife));

		// two men or two women of one name
		Profile brother = person(Gender.MALE, null, "Karl", "Müller");
		brother.setSecondPerson(person(Gender.MALE, null, "Hans", "Müller"));
		assertEquals("Sehr geehrte Herren Müller", de(brother));
		Profile sister = person(Gender.FEMALE, null, "Anna", "Müller");
		sister.setSecondPerson(person(Gender.FEMALE, null, "Eva", "Müller"));
		assertEquals("Sehr geehrte Damen Müller", de(sister));

		// a degree on either side gives two salutations, the man first
		husband.setDegree("Dr.");
		// Once either person has a degree, the salutation is split into two lines with the man
		// first.
		assertEquals("Sehr geehrter Herr Dr. Müller\nund sehr geehrte Frau Müller", de(wife));
		// unless the woman has a mandate
		wife.setMandate("MdB");
		// The woman's mandate puts her line first.
		assertEquals("Sehr geehrte Frau Müller\nund sehr geehrter Herr Dr. Müller", de(wife));

		// a second person of unknown gender is left out
		husband.setGender(Gender.UNKNOWN);
		// A second person of unknown gender is dropped, leaving the single salutation.
		assertEquals("Sehr geehrte Frau Müller", de(wife));

		// a first person without last name gets two salutations
		Profile eva = person(Gender.FEMALE, null, "Eva", null);
		eva.setSecondPerson(person(Gender.MALE, null, "Hans", "Müller"));
		// Without a last name the first person cannot join the man's, so she gets her own line,
		// whose name part is empty after "Frau ".
		assertEquals("Sehr geehrter Herr Müller\nund sehr geehrte Frau ", de(eva));
	}

	@Test
	void otherLanguagesSingle() {
		SalutationGenerator generator = new SalutationGenerator(new SalutationConfigParameterSet());
		Profile man = person(Gender.MALE, null, "Budi", "Santoso");
		Profile prof = person(Gender.FEMALE, "Prof. Dr.", "Siti", "Rahma");
		Profile org = person(Gender.ORGANIZATION, null, null, "ACME");

		// English keeps only "Prof." of "Prof. Dr.", while Spanish and Norwegian keep the whole
		// degree string. Portuguese shortens "Dr. med." to "Dr.".
		assertEquals("Dear Mr. Santoso", generator.getSalutation(man, "en"));
		assertEquals("Dear Prof. Rahma", generator.getSalutation(prof, "en"));
		assertEquals("Dear Madam or Sir", generator.getSalutation(org, "en"));
		assertEquals("Estimado Señor Santoso", generator.getSalutation(man, "es"));
		assertEquals("Estimada Prof. Dr. Rahma", generator.getSalutation(prof, "es"));
		assertEquals("Egregio signore Santoso", generator.getSalutation(man, "it"));
		assertEquals("Kjære Kone Prof. Dr. Rahma", generator.getSalutation(prof, "no"));
		assertEquals("Pan Santoso", generator.getSalutation(man, "pl"));
		assertEquals("Exmº Sr. Dr. Santoso", generator.getSalutation(person(Gender.MALE, "Dr. med.", "Budi", "Santoso"), "pt"));
		// Indonesian and Malay address by first name
		assertEquals("Yang terhormat,\nBapak Budi", generator.getSalutation(man, "id"));
		assertEquals("Yang terhormat,\nIbu Prof. Siti", generator.getSalutation(prof, "ms"));
		assertEquals("Dengan hormat,", generator.getSalutation(org, "id"));
		assertEquals("Kính gửi Ông Budi Santoso", generator.getSalutation(man, "vi"));
		assertEquals("Kính gửi Gs. Siti Rahma", generator.getSalutation(prof, "vi"));
		// Thai letters open with "Dear" (เรียน) for one person as for two
		assertEquals("เรียนคุณ Budi Santoso", generator.getSalutation(man, "th"));
		assertEquals("เรียนศาสตราจารย์ Siti Rahma", generator.getSalutation(prof, "th"));
		// Chinese: family name first when it is Chinese, the title after the name
		assertEquals("敬爱的Budi Santoso先生", generator.getSalutation(man, "zh"));
		assertEquals("敬爱的王小明教授医生", generator.getSalutation(person(Gender.MALE, "Prof. Dr.", "小明", "王"), "zh"));
	}

	@Test
	void otherLanguagesCouplesPutTheManFirst() {
		SalutationGenerator generator = new SalutationGenerator(new SalutationConfigParameterSet());
		Profile wife = person(Gender.FEMALE, null, "Marie", "Martin");
		Profile husband = person(Gender.MALE, null, "Jean", "Dubois");
		wife.setSecondPerson(husband);

		// Different last names give two salutations with the husband first, even though the wife
		// is the first person. French, English and Dutch break the line, while Indonesian,
		// Vietnamese and Thai stay on one line with their own joining word.
		assertEquals("Cher Monsieur Dubois\net chère Madame Martin", generator.getSalutation(wife, "fr"));
		assertEquals("Dear Mr. Dubois\nand dear Ms. Martin", generator.getSalutation(wife, "en"));
		assertEquals("Mijnheer Dubois\nen mevrouw Martin", generator.getSalutation(wife, "nl"));
		assertEquals("Yang terhormat,\nBapak Jean dan Ibu Marie", generator.getSalutation(wife, "id"));
		assertEquals("Kính gửi Ông Jean Dubois, đồng kính gửi Bà Marie Martin", generator.getSalutation(wife, "vi"));
		assertEquals("เรียนคุณ Jean Dubois และคุณ Marie Martin", generator.getSalutation(wife, "th"));

		// same family name: one joint form where the language has one
		husband.setLastName("Martin");
		wife.setSecondPerson(null);
		husband.setSecondPerson(wife);
		// With a shared last name, Indonesian joins both titles before the man's first name. Thai
		// and English still greet each person.
		assertEquals("Yang terhormat,\nBapak dan Ibu Jean", generator.getSalutation(husband, "id"));
		assertEquals("เรียนคุณ Jean Martin และคุณ Marie Martin", generator.getSalutation(husband, "th"));
		assertEquals("Dear Mr. Martin\nand dear Ms. Martin", generator.getSalutation(husband, "en"));

		// a diverse person is not joined as Mr and Mrs
		Profile alex = person(Gender.DIVERSE, null, null, "Martin");
		alex.setSecondPerson(person(Gender.FEMALE, null, null, "Martin"));
		// Because one partner is diverse, both are greeted with the neutral "คุณ" and no joint
		// form is used.
		assertEquals("เรียนคุณ Martin และคุณ Martin", generator.getSalutation(alex, "th"));
	}
}
