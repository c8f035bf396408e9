/*
 * Tests how global e-mail templates are chosen and checked by system role and language.
 * pickEmailTemplate returns the template matching both the role and the language, or null if none
 * does. validateEmailTemplateConfiguration returns a warning text for each language that is used
 * more than once within one role, naming the language by its display name.
 */
package com.gallabex.messeinfo.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.i18n.LanguageString;

import de.brirotra.common.Language;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The choice of the global e-mail template (profile created, forgot password) by role and language.
 */
class EmailTemplateProfileHelperTest {

	/**
	 * Builds an unsaved template; a null language stays null on the template, while the name then
	 * contains the text null.
	 */
	private static EmailTemplate template(EmailTemplateSystemRole role, String language) {
		EmailTemplate template = new EmailTemplate();
		template.setName(role + " " + language);
		template.setSystemRole(role);
		template.setLanguage(language);
		return template;
	}


	@Test
	void picksTheTemplateOfRoleAndLanguage() {
		EmailTemplate createdDe = template(EmailTemplateSystemRole.PROFILE_CREATED, "de");
		EmailTemplate forgotEn = template(EmailTemplateSystemRole.FORGOT_PASSWORD, "en");
		EmailTemplate createdEn = template(EmailTemplateSystemRole.PROFILE_CREATED, "en");
		// The last entry has the same role and language as createdEn but is a different object, so
		// the assertSame below shows that the earlier template wins.
		List<EmailTemplate> templates = Arrays.asList(createdDe, forgotEn, createdEn, template(EmailTemplateSystemRole.PROFILE_CREATED, "en"));

		assertSame(createdEn, EmailTemplateProfileHelper.pickEmailTemplate(EmailTemplateSystemRole.PROFILE_CREATED, "en", templates));
		assertSame(forgotEn, EmailTemplateProfileHelper.pickEmailTemplate(EmailTemplateSystemRole.FORGOT_PASSWORD, "en", templates));
		// No template combines FORGOT_PASSWORD with de, so the result is null, not a template in
		// another language.
		assertNull(EmailTemplateProfileHelper.pickEmailTemplate(EmailTemplateSystemRole.FORGOT_PASSWORD, "de", templates));
		assertNull(EmailTemplateProfileHelper.pickEmailTemplate(EmailTemplateSystemRole.FORGOT_PASSWORD, "de", Collections.emptyList()));
	}


	/**
	 * A language used twice within one role is warned about, with the role and the language's name;
	 * templates without a language and the same language in another role are fine.
	 */
	@Test
	void warnsOfALanguageUsedTwiceInOneRole() {
		List<EmailTemplate> templates = Arrays.asList(
			template(EmailTemplateSystemRole.PROFILE_CREATED, "de"),
			template(EmailTemplateSystemRole.PROFILE_CREATED, null),
			template(EmailTemplateSystemRole.PROFILE_CREATED, null),
			template(EmailTemplateSystemRole.FORGOT_PASSWORD, "de"),
			template(EmailTemplateSystemRole.FORGOT_PASSWORD, "en"));
		// Two templates without a language in one role, and de once in each role, give no warning;
		// a null language list is accepted here.
		assertTrue(EmailTemplateProfileHelper.validateEmailTemplateConfiguration(templates, null).isEmpty());

		List<EmailTemplate> twice = Arrays.asList(
			template(EmailTemplateSystemRole.PROFILE_CREATED, "de"),
			template(EmailTemplateSystemRole.FORGOT_PASSWORD, "de"),
			template(EmailTemplateSystemRole.FORGOT_PASSWORD, "de"));
		// The Language pairs the code de with the display name German, and the warning shows that
		// name instead of the code.
		Language german = new Language("de", new LanguageString("en", "German"));
		List<String> warnings = EmailTemplateProfileHelper.validateEmailTemplateConfiguration(twice, Arrays.asList(german));

		// The expected text fills the message's <purpose> and <language> placeholders, so the test
		// keeps up with changes in the wording.
		String expected = EmailMessage.MoreThanOneEmailTemplateForLanguage.getString()
			.replace("<purpose>", EmailTemplateSystemRole.FORGOT_PASSWORD.getString())
			.replace("<language>", "German");
		assertEquals(Arrays.asList(expected), warnings);
		// If the message lacked the <language> placeholder, expected would not contain German and
		// the comparison above would prove little; this check catches that.
		assertTrue(expected.contains("German"), expected);
	}

}
