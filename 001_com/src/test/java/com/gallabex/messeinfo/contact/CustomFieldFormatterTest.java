/*
 * Checks CustomFieldFormatter.format, which turns a stored custom field value into display text in
 * a language, chosen by the field's type. The default locale is set to English before each test
 * and restored after it. The field helper gives every field the same two list values: keys r and
 * g, with English and German labels.
 */
package com.gallabex.messeinfo.contact;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.profile.ProfileCustomField;
import com.gallabex.messeinfo.profile.ProfileCustomFieldListValue;
import com.gallabex.messeinfo.profile.ProfileCustomFieldValue;
import com.gallabex.time.I18NDate;
import com.gallabex.time.I18NDateMinute;

import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A custom field value formatted by its type in the language asked for.
 */
class CustomFieldFormatterTest {

	private Locale defaultLocale;

	/**
	 * The default is saved first so restoreLocale can put it back; without this the JVM-wide
	 * English locale would leak into other tests.
	 */
	@BeforeEach
	void englishByDefault() {
		defaultLocale = Locale.getDefault();
		Locale.setDefault(Locale.ENGLISH);
	}

	@AfterEach
	void restoreLocale() {
		Locale.setDefault(defaultLocale);
	}


	private static ProfileCustomField field(CustomFieldType type) {
		LanguageString red = new LanguageString("en", "Red");
		red.put("de", "Rot");
		LanguageString green = new LanguageString("en", "Green");
		green.put("de", "Grün");
		List<ProfileCustomFieldListValue> listValues = List.of(
				new ProfileCustomFieldListValue(red, 1, "r"),
				new ProfileCustomFieldListValue(green, 2, "g"));
		return new ProfileCustomField(null, null, null, null, 1L, 1L, 1, "field", null, null, null,
				false, false, false, type, null, null, 2, false, false, null, listValues);
	}

	private static ProfileCustomFieldValue value(String value) {
		return new ProfileCustomFieldValue(1L, 5L, value);
	}


	@Test
	void datesAreShownInTheLanguageAskedFor() throws Exception {
		// The expected text is made by I18NDate itself, so the test pins only that the German form
		// is chosen, not how it looks.
		String german = CustomFieldFormatter.format(field(CustomFieldType.DAT), value("2024-05-17"), "de");
		assertEquals(I18NDate.of(2024, 5, 17).getString("de"), german);

		String dateTime = CustomFieldFormatter.format(field(CustomFieldType.DTM), value("2024-05-17 14:30"), "de");
		assertEquals(I18NDateMinute.of(2024, 5, 17, 14, 30).getString("de"), dateTime);
	}


	@Test
	void choicesAndBooleansAreShownByTheirLabels() throws Exception {
		// Several comma-separated keys become their labels in the language asked for, joined by a
		// comma and a space.
		assertEquals("Rot, Grün", CustomFieldFormatter.format(field(CustomFieldType.LIS), value("r,g"), "de"));
		assertEquals("Red", CustomFieldFormatter.format(field(CustomFieldType.RAD), value("r"), "en"));
		// a key without list value is shown as it is
		assertEquals("x", CustomFieldFormatter.format(field(CustomFieldType.COM), value("x"), "en"));

		// Worked: key 1 of a BSW field shows Yes, a null BST value shows No, and a null SLT value
		// shows the empty string.
		assertEquals("Yes", CustomFieldFormatter.format(field(CustomFieldType.BSW), value("1"), "en"));
		assertEquals("No", CustomFieldFormatter.format(field(CustomFieldType.BST), value(null), "en"));
		assertEquals("", CustomFieldFormatter.format(field(CustomFieldType.SLT), value(null), "en"));
		assertEquals("12.5", CustomFieldFormatter.format(field(CustomFieldType.NUM), value("12.5"), "en"));
	}


	@Test
	void unreadableValueFailsOrFallsBackToTheStoredText() throws Exception {
		ProfileCustomField number = field(CustomFieldType.NUM);
		assertThrows(Exception.class, () -> CustomFieldFormatter.format(number, value("twelve"), "en"));
		// With the extra argument true, the unparseable number comes back as stored instead of
		// failing.
		assertEquals("twelve", CustomFieldFormatter.format(number, value("twelve"), "en", true));
	}

}
