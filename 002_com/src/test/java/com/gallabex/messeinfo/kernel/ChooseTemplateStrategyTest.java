/*
 * Checks the template and language choice for mails and documents. chooseTemplate picks the
 * template in the first language given that has one, then the machine's default language, then a
 * template without language, and else the one with the lowest id. chooseLanguage returns the first
 * non-null of three languages, else the default locale's language. Also checks that PersonType and
 * BookingType are found from the last two digits of a key.
 */
package com.gallabex.messeinfo.kernel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import de.brirotra.common.FileSummary;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The template and the language of a mail or document: participant before event before server
 * before the machine's language.
 */
public class ChooseTemplateStrategyTest {

	/**
	 * The JVM default locale is global, so it is saved here and restored after each test.
	 */
	private Locale defaultLocale;

	@BeforeEach
	void setItalianDefault() {
		defaultLocale = Locale.getDefault();
		Locale.setDefault(Locale.ITALIAN);
	}

	@AfterEach
	void restoreDefault() {
		Locale.setDefault(defaultLocale);
	}

	/**
	 * The anonymous subclass sets the inherited id field in its instance initializer, so a
	 * template with a given id can be made without a database.
	 */
	static FileSummary template(long templateId, String language) {
		// the id is given by the database
		FileSummary template = new FileSummary() {
			private static final long serialVersionUID = 1L;
			{
				id = templateId;
			}
		};
		template.setLanguage(language);
		return template;
	}


	@Test
	void templateOfTheFirstLanguageThatHasOne() {
		FileSummary fr = template(1, "fr");
		FileSummary de = template(2, "de");
		FileSummary en = template(3, "en");
		FileSummary none = template(5, null);
		// The list is in neither id nor language order, so a result cannot come from the position
		// alone.
		List<FileSummary> templates = Arrays.asList(en, de, none, fr);

		assertSame(fr, ChooseTemplateStrategy.chooseTemplate(templates, "fr", "de", "en"));
		assertSame(de, ChooseTemplateStrategy.chooseTemplate(templates, "es", "de", "en"));
		assertSame(en, ChooseTemplateStrategy.chooseTemplate(templates, null, null, "en"));
		// None of es, pt, nl or it has a template, so the one without language wins.
		assertSame(none, ChooseTemplateStrategy.chooseTemplate(templates, "es", "pt", "nl"));
		// the machine's language comes before a template without language
		FileSummary it = template(9, "it");
		// es has no template and it does, so the Italian template comes before the one without
		// language.
		assertSame(it, ChooseTemplateStrategy.chooseTemplate(Arrays.asList(none, it), "es", null, null));
		// else the template with the lowest id
		assertSame(fr, ChooseTemplateStrategy.chooseTemplate(Arrays.asList(en, de, fr), "es", "pt", "nl"));
		assertNull(ChooseTemplateStrategy.chooseTemplate(Collections.emptyList(), "de", "de", "de"));
	}

	@Test
	void languageOfTemplateBeforeEventBeforeServer() {
		// Order of the arguments: template, event, server.
		assertEquals("de", ChooseLanguageStrategy.chooseLanguage("de", "en", "fr"));
		assertEquals("en", ChooseLanguageStrategy.chooseLanguage(null, "en", "fr"));
		assertEquals("fr", ChooseLanguageStrategy.chooseLanguage(null, null, "fr"));
		assertEquals("it", ChooseLanguageStrategy.chooseLanguage(null, null, null));
	}

	@Test
	void typeOfARecordFromTheLastTwoDigitsOfItsKey() {
		for (PersonType type : PersonType.values()) {
			// The key 471100 plus the offset has the offset in its last two digits, so every enum
			// value must map back to itself.
			assertEquals(type, PersonType.getPersonTypeByPK(4711_00L + type.getPKOffset()));
		}
		for (BookingType type : BookingType.values()) {
			assertEquals(type, BookingType.getBookingTypeByPK(4711_00L + type.getPKOffset()));
		}
		// Offset 05 belongs to no PersonType, and a null key is rejected.
		assertThrows(() -> PersonType.getPersonTypeByPK(4711_05L));
		assertThrows(() -> PersonType.getPersonTypeByPK(null));
		// Offset 00 is no BookingType.
		assertThrows(() -> BookingType.getBookingTypeByPK(4711_00L));
	}

	/**
	 * Shadows JUnit's assertThrows in this class, expecting an IllegalArgumentException from the
	 * call.
	 */
	static void assertThrows(Runnable call) {
		org.junit.jupiter.api.Assertions.assertThrows(IllegalArgumentException.class, call::run);
	}
}
