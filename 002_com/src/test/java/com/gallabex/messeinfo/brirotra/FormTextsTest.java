/*
 * Checks that every FormTextsEnum key can be set per language, written into a
 * RegistrationFormConfig and read back by a fresh FormTexts. It also checks that four of the keys
 * land in their own config properties.
 */
package com.gallabex.messeinfo.brirotra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.gallabex.i18n.LanguageString;

import org.junit.jupiter.api.Test;

/**
 * The configurable texts of a registration form, edited by key and stored in its config.
 */
class FormTextsTest {

	@Test
	void everyTextIsStoredInItsOwnConfigProperty() {
		RegistrationFormConfig config = new RegistrationFormConfig();
		FormTexts texts = new FormTexts(config);
		for (FormTextsEnum key : FormTextsEnum.values()) {
			// A fresh config has no text for any key.
			assertNull(texts.get(key, "en"), key.name());
			texts.set(key, "en", "Text " + key.name());
			texts.set(key, "de", "Text \"" + key.ordinal() + "\"");
		}

		// Reading through a new FormTexts shows that the values were written to the config, not
		// only kept in the first object.
		texts.writeTo(config);
		FormTexts stored = new FormTexts(config);

		for (FormTextsEnum key : FormTextsEnum.values()) {
			assertEquals("Text " + key.name(), stored.get(key, "en"), key.name());
			assertEquals("Text \"" + key.ordinal() + "\"", stored.get(key, "de"), key.name());
			// Only "en" and "de" were set, so any other language gives null.
			assertNull(stored.get(key, "fr"), key.name());
		}
		// Each property is parsed as a LanguageString to show which config property holds which
		// key's text.
		assertEquals("Text PERSONAL_TEXT", new LanguageString(config.getHeaderTextPersonalPageI18n()).getString("en"));
		assertEquals("Text HEADER_PAYMENT_TEXT", new LanguageString(config.getTextPaymentPageI18n()).getString("en"));
		assertEquals("Text PERSONAL_BELOW_ADDRESS_BLOCK_TEXT", new LanguageString(config.getBelowAddressBlockTextPersonalPageI18n()).getString("en"));
		assertEquals("Text ALT_AFTER_REGISTRATION_PERIOD", new LanguageString(config.getAlternativeTextAfterRegistrationPeriodI18n()).getString("en"));
	}

}
