/*
 * Checks the degree, nobility and admin-title analyzers and the static name builders that use
 * them. Each analyzer is one reusable instance: a test calls analyze several times on it and
 * checks that each call starts from empty counts and fields. NameGenerator takes an optional
 * parameter set. Null gives the default abbreviations, while a parsed configuration can write
 * degrees out or keep plain degrees such as "Dipl.-Ing.".
 */
package de.brirotra.common.salutation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.config.Config;
import com.gallabex.messeinfo.config.ConfigScope;
import com.gallabex.messeinfo.config.parameterset.AddressLabelConfigParameterSet;
import com.gallabex.messeinfo.config.parameterset.ConfigParameterSet;
import com.gallabex.messeinfo.profile.Profile;

import org.junit.jupiter.api.Test;

/**
 * Degree, nobility and admin title analysis, and the name with degree and mandate built from them.
 */
public class NameGeneratorTest {

	/**
	 * Any part may be null. No gender is set because the name builders tested here do not need
	 * one.
	 */
	static Profile person(String degree, String nobility, String firstName, String nobilityPrefix, String lastName, String mandate) {
		Profile person = new Profile();
		person.setDegree(degree);
		person.setNobility(nobility);
		person.setFirstName(firstName);
		person.setNobilityPrefix(nobilityPrefix);
		person.setLastName(lastName);
		person.setMandate(mandate);
		return person;
	}

	/**
	 * A null parameter set gives the default rules, so this helper shows the default rendering of
	 * one degree string.
	 */
	static String name(String degree) {
		return NameGenerator.getNameWithDegreeAndMandate(person(degree, null, "Max", null, "Muster", null), null);
	}


	@Test
	void degreesAreCountedOnceEach() {
		DegreeAnalyzer analyzer = new DegreeAnalyzer();

		// "Dr. med." and "Dr. h.c." have counts of their own, so the plain doctor count stays 0.
		analyzer.analyze("Prof. Dr. med. Dr. h.c.");
		assertEquals(1, analyzer.getProfCount());
		assertEquals(1, analyzer.getDrMedCount());
		assertEquals(1, analyzer.getDrHcCount());
		assertEquals(0, analyzer.getDrCount());

		// a hyphen ends a token, and the counts of a former call are reset
		analyzer.analyze("Dr.-Ing. DR. rer. nat.");
		assertEquals(2, analyzer.getDrCount());
		assertEquals(0, analyzer.getProfCount());
		assertFalse(analyzer.isDrMult());

		// "DDr." alone counts as 2. With Ph.D. and D.B.A. the total is 4, which turns on "Dr.
		// mult.".
		analyzer.analyze("DDr. Ph.D. D.B.A.");
		assertEquals(2, analyzer.getDrCount());
		assertEquals(1, analyzer.getPhdCount());
		assertEquals(1, analyzer.getDbaCount());
		assertEquals(4, analyzer.getTotalDrCount());
		assertTrue(analyzer.isDrMult());

		// The feminine "Professorin" with "em." counts as emeritus only, not as a plain
		// professorship.
		analyzer.analyze("Professorin em.");
		assertEquals(1, analyzer.getProfEmCount());
		assertEquals(0, analyzer.getProfCount());

		// A diploma and "Drs." are not relevant degrees.
		analyzer.analyze("Dipl.-Kfm. Drs.");
		assertFalse(analyzer.isRelevantDegree());

		// The Chinese word for professor is also recognized.
		analyzer.analyze("教授");
		assertTrue(analyzer.isAnyProf());
	}

	@Test
	void nameWithDegreeAndMandate() throws Exception {
		// The mandate is appended after a comma, and the degrees stay in their given order.
		assertEquals("Prof. Dr. med. Dr. h.c. Max Muster, MdB", NameGenerator.getNameWithDegreeAndMandate(
			person("Prof. Dr. med. Dr. h.c.", null, "Max", null, "Muster", "MdB"), null));
		assertEquals("Dr. Dr. Max Muster", name("DDr."));
		assertEquals("Dr. mult. Max Muster", name("Dr. Dr. Dr. Dr."));
		assertEquals("Prof. em. Dr. Max Muster", name("Prof. em. Dr."));
		// Foreign doctorates trail the name, with D.B.A. ahead of Ph.D. even though the input has
		// them the other way round.
		assertEquals("Max Muster, D.B.A., Ph.D.", name("Ph.D. D.B.A."));
		// By default a plain diploma degree is left out of the name.
		assertEquals("Max Muster", name("Dipl.-Ing."));

		// The attributes of the addressLabel element drive this set: both titles are written out
		// in full and simple degrees are kept.
		Config config = new Config(ConfigScope.GLOBAL_CUSTOMER, "test",
			"<brirotra-config><addressLabel writeOutProf='true' writeOutDr='true' ignoreSimpleDregree='false'/></brirotra-config>");
		AddressLabelConfigParameterSet set = new AddressLabelConfigParameterSet(new ConfigParameterSet(config, null));
		assertEquals("Professor Doktor Max Muster",
			NameGenerator.getNameWithDegreeAndMandate(person("Prof. Dr.", null, "Max", null, "Muster", null), set));
		assertEquals("Dipl.-Ing. Max Muster",
			NameGenerator.getNameWithDegreeAndMandate(person("Dipl.-Ing.", null, "Max", null, "Muster", null), set));
	}

	@Test
	void nobilityInTheName() {
		// a count keeps first name and prefix, the address form of Freiherr is Freiherrn
		assertEquals("Otto Graf von Bismarck", NameGenerator.getNameWithoutDegree(person(null, "graf", "Otto", "von", "Bismarck", null)));
		assertEquals("Otto Freiherrn von Bismarck", NameGenerator.getNameWithoutDegree(person(null, "Freiherr", "Otto", "von", "Bismarck", null)));
		// a prince drops both
		assertEquals("Prinz Preußen", NameGenerator.getNameWithoutDegree(person(null, "Prinz", "Georg", "von", "Preußen", null)));
		assertEquals("Otto von Bismarck", NameGenerator.getNameWithoutDegree(person(null, null, "Otto", "von", "Bismarck", null)));
		// Chinese names: family name first, no spaces, the titles behind
		assertEquals("王小明", NameGenerator.getNameWithoutDegree(person(null, null, "小明", null, "王", null)));
		assertEquals("王小明教授医生", NameGenerator.getNameWithDegreeAndMandate(person("Prof. Dr.", null, "小明", null, "王", "MdB"), null));

		NobilityAnalyzer analyzer = new NobilityAnalyzer();
		// Upper-case input is matched and normalized in the salutation form. A princess hides the
		// first and middle names on the card and has no first name in the address.
		analyzer.analyze("PRINZESSIN");
		assertEquals("I.K.H.", analyzer.getSalutationInAddress());
		assertEquals("Prinzessin", analyzer.getNobilityInSalutation());
		assertFalse(analyzer.isFirstNameInAddress());
		assertTrue(analyzer.isHideFirstAndMiddleNameInInvitationCard());
		// a later call starts afresh
		analyzer.analyze("Freiherr");
		assertFalse(analyzer.isHideFirstAndMiddleNameInInvitationCard());
		assertEquals("S.H.", analyzer.getSalutationInAddress());
		assertEquals("Freiherrn", analyzer.getNobilityInAddress());
		assertEquals("Freiherr", analyzer.getNobilityInSalutation());
		assertTrue(analyzer.isFirstNameInAddress());
		analyzer.analyze("Ritter");
		// An unknown rank leaves both forms null.
		assertNull(analyzer.getSalutationInAddress());
		assertNull(analyzer.getNobilityInSalutation());

		// the salutation name: high nobility replaces the first name and the prefix
		Profile graf = person(null, "Graf", "Otto", "von", "Bismarck", null);
		// With the flag set, a high nobility replaces the first name and the prefix. Without
		// nobility the one-argument overload omits the first name and keeps the prefix.
		assertEquals("Graf Bismarck", AbstractSalutationGenerator.getName(graf, true));
		graf.setNobility(null);
		assertEquals("Otto von Bismarck", AbstractSalutationGenerator.getName(graf, true));
		assertEquals("von Bismarck", AbstractSalutationGenerator.getName(graf));
	}

	@Test
	void adminTitlesGiveASalutationLineOrAnExtraLine() {
		AdminTitleAnalyzer analyzer = new AdminTitleAnalyzer();

		// The male office is declined after "An den", so "Regierender" becomes "Regierenden", and
		// it goes on its own line.
		analyzer.analyze("Regierender Bürgermeister");
		assertEquals("An den\nRegierenden Bürgermeister", analyzer.getSalutation());
		assertNull(analyzer.getExtraLine());
		analyzer.analyze("Amtierender Bürgermeister");
		assertEquals("An den\nAmtierenden Bürgermeister", analyzer.getSalutation());

		analyzer.analyze("Stellvertretende Bürgermeisterin");
		// A feminine office keeps its form after "An die".
		assertEquals("An die\nStellvertretende Bürgermeisterin", analyzer.getSalutation());

		// Lower-case input is capitalized and declined.
		analyzer.analyze("abgeordneter");
		assertEquals("An den\nAbgeordneten", analyzer.getSalutation());
		analyzer.analyze("Fraktionsvorsitzende");
		assertEquals("An die\nFraktionsvorsitzende", analyzer.getSalutation());

		// A retired title gives no salutation. Instead it comes back verbatim as an extra line.
		analyzer.analyze("Bürgermeister a.D.");
		assertNull(analyzer.getSalutation());
		assertEquals("Bürgermeister a.D.", analyzer.getExtraLine());

		// A null title clears the extra line left by the previous call.
		analyzer.analyze(null);
		assertNull(analyzer.getExtraLine());

		assertTrue(AdminTitleAnalyzer.isRegierenderBuergermeister("Regierender Bürgermeister"));
		// Once "a.D." is appended, the title no longer counts as the sitting office. isRetired
		// matches "A.D." regardless of case.
		assertFalse(AdminTitleAnalyzer.isBundespraesident("Bundespräsident a.D."));
		assertTrue(AdminTitleAnalyzer.isBundespraesidentAD("Bundespräsident a.D."));
		assertTrue(AdminTitleAnalyzer.isRetired("Botschafter A.D."));
	}
}
