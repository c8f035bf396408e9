/*
 * Checks the German invitation-card line a profile produces once the singleton
 * InvitationCardGenerator is attached to it. The cases cover individual overrides, degrees,
 * offices, nobility, couples and the generator's configuration. Every profile shares the one
 * generator instance, so configuration set on it in one test reaches every later card. An
 * after-each hook puts a default parameter set back so that no test depends on run order.
 */
package de.brirotra.common.salutation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.config.Config;
import com.gallabex.messeinfo.config.ConfigScope;
import com.gallabex.messeinfo.config.parameterset.ConfigParameterSet;
import com.gallabex.messeinfo.config.parameterset.InvitationCardConfigParameterSet;
import com.gallabex.messeinfo.profile.Profile;

import de.brirotra.common.Gender;

import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The German invitation-card line, through Person.getInvitationCard with the shared generator
 * handed in.
 */
public class InvitationCardGeneratorTest {

	/**
	 * Attaching the shared instance means a parameter set put on
	 * InvitationCardGenerator.getInstance() changes the card of every profile built here,
	 * including profiles built earlier.
	 */
	static Profile person(Gender gender, String degree, String firstName, String lastName) {
		Profile person = new Profile();
		person.setGender(gender);
		person.setDegree(degree);
		person.setFirstName(firstName);
		person.setLastName(lastName);
		person.setInvitationCardGenerator(InvitationCardGenerator.getInstance());
		return person;
	}

	@AfterEach
	void restoreDefaultConfiguration() {
		// The configuration test replaces the singleton's parameter set. JUnit does not fix the
		// order of test methods, so without this reset a later test could see containsHerrnFrau
		// turned off and lose its "Herrn"/"Frau".
		InvitationCardGenerator.getInstance().setInvitationCardConfigParameterSet(new InvitationCardConfigParameterSet());
	}


	@Test
	void personInvitationCardIsGermanUnlessIndividual() {
		Profile person = person(Gender.MALE, "Prof. Dr.", "Max", "Muster");

		// The card holds German only, so asking for English gives null rather than a generated
		// line.
		LanguageString card = person.getInvitationCard();
		assertEquals(Arrays.asList("de"), card.getLanguageCodes());
		assertEquals("Herrn Professor Max Muster", card.getString("de"));
		assertNull(person.getInvitationCard("en"));

		// The individual card is returned by getInvitationCard, while getDefaultInvitationCard
		// still builds the generated line.
		person.setIndividualInvitationCard(new LanguageString("de", "Max"));
		assertEquals("Max", person.getInvitationCard("de"));
		assertEquals("Herrn Professor Max Muster", person.getDefaultInvitationCard("de"));
	}

	@Test
	void degreesTitlesAndNobility() {
		// "Dr. med. Dr." counts as two doctorates and is shortened to "Dr. Dr.". Four doctorates
		// become "Dr. mult.", and a federal minister's title is cut to "Ministerin" ahead of the
		// degree.
		Profile eva = person(Gender.FEMALE, "Dr. med. Dr.", "Eva", "Muster");
		eva.setMiddleName("Maria");
		assertEquals("Frau Dr. Dr. Eva Maria Muster", eva.getInvitationCard("de"));
		eva.setDegree("Dr. Dr. Dr. Dr.");
		eva.setAdminTitle("Bundesministerin");
		assertEquals("Frau Ministerin Dr. mult. Eva Maria Muster", eva.getInvitationCard("de"));
		// a retired title is left out, an unknown one is written as it is
		eva.setAdminTitle("Bundesministerin a.D.");
		assertEquals("Frau Dr. mult. Eva Maria Muster", eva.getInvitationCard("de"));
		eva.setAdminTitle("Staatssekretärin");
		assertEquals("Frau Staatssekretärin Dr. mult. Eva Maria Muster", eva.getInvitationCard("de"));
		// a man's office in the accusative, as after "Herrn"
		Profile max = person(Gender.MALE, null, "Max", "Muster");
		max.setAdminTitle("Bevollmächtigter beim Bund");
		assertEquals("Herrn Bevollmächtigten Max Muster", max.getInvitationCard("de"));
		max.setAdminTitle("Gesandter");
		assertEquals("Herrn Gesandten Max Muster", max.getInvitationCard("de"));
		max.setAdminTitle("Bundespräsident");
		assertEquals("Herrn Bundespräsidenten Max Muster", max.getInvitationCard("de"));

		// an ambassador with nobility: no Herrn, no degree, the nobility after the first name
		Profile otto = person(Gender.MALE, "Dr.", "Otto", "Bismarck");
		otto.setAdminTitle("Botschafter");
		otto.setNobility("Graf");
		otto.setNobilityPrefix("von");
		assertEquals("S.E. Botschafter Otto Graf von Bismarck", otto.getInvitationCard("de"));
		// a baron has no first name on the card
		otto.setAdminTitle(null);
		otto.setNobility("Baron");
		// With no office, the degree comes back and the baron is written without a first name.
		assertEquals("Dr. Baron von Bismarck", otto.getInvitationCard("de"));
	}

	@Test
	void couplesPutTheWomanSecondUnlessSheHoldsAnOffice() {
		Profile eva = person(Gender.FEMALE, null, "Eva", "Muster");
		Profile max = person(Gender.MALE, null, "Max", "Muster");
		eva.setSecondPerson(max);
		// The woman is the first person, yet the man's line comes first and her line follows on a
		// new line after "und".
		assertEquals("Herrn Max Muster\nund Frau Eva Muster", eva.getInvitationCard("de"));

		eva.setSecondPerson(null);
		max.setSecondPerson(eva);
		assertEquals("Herrn Max Muster\nund Frau Eva Muster", max.getInvitationCard("de"));
		eva.setAdminTitle("Gesandte");
		// Holding an office moves the woman ahead, even though the man is the first person here.
		assertEquals("Frau Gesandte Eva Muster\nund Herrn Max Muster", max.getInvitationCard("de"));
	}

	@Test
	void configuration() throws Exception {
		// containsHerrnFrau='false' drops "Herrn". writeOutProf='false' keeps "Prof." abbreviated
		// and omits the doctorate behind it. writeOutDr='true' spells "DDr." as two words
		// "Doktor", and ignoreSimpleDregree='false' keeps "Dipl.-Ing.".
		Config config = new Config(ConfigScope.GLOBAL_CUSTOMER, "test", "<brirotra-config><invitationCard"
			+ " containsHerrnFrau='false' writeOutProf='false' writeOutDr='true' ignoreSimpleDregree='false'/></brirotra-config>");
		InvitationCardGenerator.getInstance().setInvitationCardConfigParameterSet(
			new InvitationCardConfigParameterSet(new ConfigParameterSet(config, null)));

		assertEquals("Prof. Max Muster", person(Gender.MALE, "Prof. Dr.", "Max", "Muster").getInvitationCard("de"));
		assertEquals("Doktor Doktor Max Muster", person(Gender.MALE, "DDr.", "Max", "Muster").getInvitationCard("de"));
		assertEquals("Dipl.-Ing. Max Muster", person(Gender.MALE, "Dipl.-Ing.", "Max", "Muster").getInvitationCard("de"));
	}
}
