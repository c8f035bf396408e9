package com.gallabex.messeinfo.email;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.brirotra.RegistrationFormConfig;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.EqualsHelper;

import de.brirotra.common.Language;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Checks registration forms against the available email templates and reports missing or duplicate
 * templates as user-facing warnings.
 */
public class EmailTemplateRegistrationFormHelper {

	private static final Logger log = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());

	/**
	 * Tests if for each language of a registration form there is a related email template with
	 * the same ISO-2-language and the same type (confirmation or cancellation mail). If {@code configs}
	 * contain no enabled forms ({@link RegistrationFormConfig#isOnlineFormEnabled()}) or only forms that don't
	 * send emails ({@link RegistrationFormConfig#isNoEmailDispatch()}), no problems are reported.
	 *
	 * @param emailTemplates
	 * The available email templates
	 *
	 * @param configs
	 * The registration form configs which are to be tested
	 *
	 * @param languages
	 * Optional languages used to show human-readable language names in the warnings
	 *
	 * @return Warnings intended to be given directly to the user or an empty list.
	 */
	public static List<String> validateEmailTemplateConfiguration(
		List<EmailTemplate> emailTemplates,
		List<RegistrationFormConfig> configs,
		Collection<Language> languages
	) {
		// Stays null when no languages are given, so warnings then show the raw language code.
		Map<String, Language> languageMap = null;
		if (languages != null) {
			languageMap = Language.getEntityMap(languages);
		}

		// if no configs were given at all, no problems can occur
		if (CollectionsHelper.empty(configs)) {
			return Collections.emptyList();
		}

		// discard inactive configs and those which don't send mails
		List<RegistrationFormConfig> activeConfigs = registrationFormsWhichAreEnabledAndSendEmail(configs);
		// Only forms that are online-enabled and dispatch mail are checked, so disabled or
		// mail-less forms never produce warnings.
		if (activeConfigs.isEmpty()) {
			return Collections.emptyList();
		}

		List<String> warnings = new ArrayList<String>();
		List<EmailTemplate> mails;
		String nonUniqueLanguage;

		// Test first the default templates which are not bound to any registration form
		mails = extractBySystemRoleAndConfigID(EmailTemplateSystemRole.CONFIRMATION, emailTemplates, null);
		// Only the first duplicated language is reported, so each role and form yields at most one
		// duplicate warning.
		nonUniqueLanguage = findNonUniqueLanguage(mails);
		if (nonUniqueLanguage != null) {
			add(warnings,
				EmailMessage.MoreThanOneDefaultEmailTemplateForLanguage,
				EmailTemplateSystemRole.CONFIRMATION,
				nonUniqueLanguage,
				null,
				languageMap
			);
		}

		// each registration form in all its languages
		for (RegistrationFormConfig config : activeConfigs) {
			mails = extractBySystemRoleAndConfigID(EmailTemplateSystemRole.CONFIRMATION, emailTemplates, config.getId());
			nonUniqueLanguage = findNonUniqueLanguage(mails);
			if (nonUniqueLanguage != null) {
				add(warnings,
					EmailMessage.MoreThanOneEmailTemplateForLanguageAndWebId,
					EmailTemplateSystemRole.CONFIRMATION,
					nonUniqueLanguage,
					config.getWebId(),
					languageMap
				);
			}

			// A language is only reported missing when neither a form-bound nor a default template
			// exists, because pickEmailTemplate falls back to defaults.
			for (String language : config.getLanguageCodesList()) {
				EmailTemplate mail = pickEmailTemplate(EmailTemplateSystemRole.CONFIRMATION, config, language,
					emailTemplates);
				if (mail == null) {
					add(warnings,
						EmailMessage.NoSuitableEmailTemplateForLanguageAndWebId,
						EmailTemplateSystemRole.CONFIRMATION,
						language,
						config.getWebId(),
						languageMap
					);
				}
			}
		}

		// If any registration form is marked that it wants cancellation mails:
		// - there's a suitable cancellation mail in each of its languages
		for (RegistrationFormConfig config : activeConfigs) {
			// Cancellation templates are only required for forms that request cancellation
			// confirmation mails.
			if (config.isSendCancellationConfirmationMail()) {
				mails = extractBySystemRoleAndConfigID(EmailTemplateSystemRole.CONFIRM_CANCEL, emailTemplates, config.getId());
				nonUniqueLanguage = findNonUniqueLanguage(mails);
				if (nonUniqueLanguage != null) {
					add(warnings,
						EmailMessage.MoreThanOneEmailTemplateForLanguageAndWebId,
						EmailTemplateSystemRole.CONFIRM_CANCEL,
						nonUniqueLanguage,
						config.getWebId(),
						languageMap
					);
				}

				for (String language : config.getLanguageCodesList()) {
					EmailTemplate mail = pickEmailTemplate(EmailTemplateSystemRole.CONFIRM_CANCEL, config, language,
						emailTemplates);
					if (mail == null) {
						add(warnings,
							EmailMessage.NoSuitableEmailTemplateForLanguageAndWebId,
							EmailTemplateSystemRole.CONFIRM_CANCEL,
							language,
							config.getWebId(),
							languageMap
						);
					}
				}
			}
		}

		return warnings;
	}


	/**
	 * @param i18n
	 * A template for the message to be created with placeholders for <ul>
	 * <li>"&lt;language&gt;" and
	 * <li>possibly "&lt;purpose&gt;",
	 * <li>possibly "&lt;webid&gt;"</ul>.
	 *
	 * @param purpose
	 * Either {@code null} or the purpose for the message to be inserted.
	 *
	 * @param language
	 * The language written as ISO-2-language-code to be inserted.
	 *
	 * @param webId
	 * Either {@code null} or the webid to be inserted.
	 *
	 * @param languageMap
	 * Optional key-value-map to look up a human-readable name instead of using the language-code.
	 */
	private static void add(
		List<String> warnings,
		I18NString i18n,
		EmailTemplateSystemRole purpose,
		String language,
		String webId,
		Map<String, Language> languageMap
	) {
		String displayLanguage = null;

		if (languageMap == null) {
			displayLanguage = language;
		}
		else {
			// With a map, the code is replaced by the human-readable name of the language stored
			// under that code, or kept as is when no language is stored under it.
			Language entry = languageMap.get(language);
			displayLanguage = entry != null ? entry.getName().getString() : language;
		}

		String msg = i18n.getString();

		if (purpose != null) {
			msg = msg.replace("<purpose>", purpose.getString());
		}

		// Unlike purpose and webid, the language placeholder is always replaced.
		msg = msg.replace("<language>", displayLanguage);

		if (webId != null) {
			msg = msg.replace("<webid>", webId);
		}

		warnings.add(msg);
	}


	/**
	 * Identifies the email template for the given {@code systemRole} which is most suitable for the given
	 * {@code config}, i.e. has the same language and if possible the same registrationFormConfigPK.
	 */
	public static EmailTemplate pickEmailTemplate(
		EmailTemplateSystemRole systemRole,
		RegistrationFormConfig config,
		String language,
		List<EmailTemplate> emailTemplates
	) {
		log.info("Asked to pick " + systemRole + " email template for " + language + " and "
			+ config.getWebId());

		// Returns null when no template of the role and language exists.
		EmailTemplate emailTemplate = null;

		if (CollectionsHelper.notEmpty(emailTemplates)) {

			for (EmailTemplate et : emailTemplates) {
				// The language must be non-null, since equals is called on it.
				boolean sameLanguage = language.equals(et.getLanguage());
				boolean sameRole = systemRole.equals(et.getSystemRole());

				// Check properties which must match
				if (sameLanguage && sameRole) {
					// The config id must be non-null for the same reason.
					boolean isMatchingTemplate = config.getId().equals(et.getRegistrationFormConfigPK());
					boolean isDefaultTemplate = et.getRegistrationFormConfigPK() == null;

					if (isMatchingTemplate) {
						// we take this and are happy, clearly our choice
						log.info("Choosing '" + et.getName()
							+ "' as matching " + systemRole + " email template for " + config.getWebId()
							+ " since has same language and matching registrationFormConfigPK");
						// The first form-bound match wins at once and ends the loop.
						emailTemplate = et;
						break;
					}
					else if (isDefaultTemplate) {
						// no match yet, so at least keep that one, maybe it is the best that we have
						log.info("Preliminarily choosing '" + et.getName()
							+ "' as default " + systemRole + " email template for " + config.getWebId()
							+ " since has same language, but only 'null' as registrationFormConfigPK");
						// A later default overwrites an earlier one. With defaults D1 and D2 for
						// "de" and no form-bound template, D2 is returned.
						emailTemplate = et;
					}
				}
			}

			if (emailTemplate != null) {
				log.info("Returning '" + emailTemplate.getName()
					+ "' as " + systemRole + " email template for " + config.getWebId());
				return emailTemplate;
			}
			else {
				log.warn("Didn't find any " + systemRole + " email template for " + config.getWebId());
				return emailTemplate;
			}
		}
		else {
			// paranoia
			log.warn("The parameter 'emailTemplates' is empty");
			return emailTemplate;
		}
	}


	/**
	 * Return all given {@code emailTemplates} which have the {@code systemRole} and
	 * are bound to the {@code configID}. The list of {@code emailTemplates} is not
	 * modified, even if {@code emailTemplates} is modifiable.
	 *
	 * @param systemRole
	 * The system-role of the requested templates
	 *
	 * @param emailTemplates
	 * The "original" input set of all available email templates. This set is not modified.
	 *
	 * @param configID
	 * The ID of the registration form config or {@code null} for templates not bound to any.
	 *
	 * @see RegistrationFormConfig#getId()
	 *
	 * @return List of the templates which match the parameters. Never {@code null}.
	 */
	static List<EmailTemplate> extractBySystemRoleAndConfigID(
		EmailTemplateSystemRole systemRole,
		List<EmailTemplate> emailTemplates,
		Long configID
	) {
		// A new list is built, so the caller's list is never changed.
		List<EmailTemplate> list = new ArrayList<EmailTemplate>();

		for (EmailTemplate et : emailTemplates) {
			// Identity comparison is enough for enum constants.
			if (systemRole == et.getSystemRole()) {
				// A null configID selects only templates bound to no form.
				if (EqualsHelper.isEqual(et.getRegistrationFormConfigPK(), configID)) {
					list.add(et);
				}
			}
		}

		return list;
	}


	/**
	 * Find the first language code in {@code emailTemplates} that occurs more than once.
	 * If there is no such language, {@code null} is returned.
	 * <p>
	 * It is expected that the templates contained in {@code emailTemplates} have the same
	 * system-role. The language-codes of those emails are ignored if {@code null}.
	 *
	 * @param emailTemplates
	 * The mails of the same system-role which are to be tested
	 *
	 * @return The first non-unique language-code or {@code null}.
	 */
	static String findNonUniqueLanguage(List<EmailTemplate> emailTemplates) {
		// Example: languages de, en, null, de, en returns "de", because null is skipped and the
		// first repeat stops the scan.
		Set<String> languages = new HashSet<String>();

		for (EmailTemplate et : emailTemplates) {
			String language = et.getLanguage();
			if (language == null) {
				continue;
			}

			if (languages.contains(language)) {
				return language;
			}
			else {
				languages.add(language);
			}
		}

		return null;
	}


	/**
	 * Return the subset of the given {@code configs} which both claims to publicly offer and
	 * to send confirmation emails.
	 */
	private static List<RegistrationFormConfig> registrationFormsWhichAreEnabledAndSendEmail(
		List<RegistrationFormConfig> configs
	) {
		// Keeps the input order, which fixes the order of the warnings.
		List<RegistrationFormConfig> list = new ArrayList<>();

		for (RegistrationFormConfig registrationFormConfig : configs) {
			if (!registrationFormConfig.isNoEmailDispatch()) {
				if (registrationFormConfig.isOnlineFormEnabled()) {
					list.add(registrationFormConfig);
				}
			}
		}

		return list;
	}

}
