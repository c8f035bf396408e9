package com.gallabex.messeinfo.email;

import com.gallabex.i18n.I18NString;
import com.gallabex.util.CollectionsHelper;

import de.brirotra.common.Language;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Checks and selects email templates by system role and language.
 */
public class EmailTemplateProfileHelper {
	
	private static final Logger log = LoggerFactory.getLogger(MethodHandles.lookup().lookupClass());

	/**
	 * Returns a List of warnings.
	 * An empty list means there is no warning and the configuration is good.
	 * If languages is null, then the two letter Token as fallback language will be used.
	 */
	public static List<String> validateEmailTemplateConfiguration(List<EmailTemplate> emailTemplates, Collection<Language> languages) {
		
		Map<String, Language> languageMap = null;
		if (languages != null) {
			languageMap = Language.getEntityMap(languages);
		}
		
		List<String> warnings = new ArrayList<String>();
		
		// Profile Created
		List<EmailTemplate> profileCreatedMails = extractBySystemRole(EmailTemplateSystemRole.PROFILE_CREATED, emailTemplates);
		String profileCreatedNonUniqueLanguage = EmailTemplateProfileHelper.findNonUniqueLanguage(profileCreatedMails);
		if (profileCreatedNonUniqueLanguage != null) {
			add(warnings, EmailMessage.MoreThanOneEmailTemplateForLanguage, EmailTemplateSystemRole.PROFILE_CREATED, profileCreatedNonUniqueLanguage, languageMap);
		}

		// Forgot Password
		List<EmailTemplate> forgotPasswordMails = extractBySystemRole(EmailTemplateSystemRole.FORGOT_PASSWORD, emailTemplates);
		String forgotPasswordNonUniqueLanguage = EmailTemplateProfileHelper.findNonUniqueLanguage(forgotPasswordMails);
		if (forgotPasswordNonUniqueLanguage != null) {
			add(warnings, EmailMessage.MoreThanOneEmailTemplateForLanguage, EmailTemplateSystemRole.FORGOT_PASSWORD, forgotPasswordNonUniqueLanguage, languageMap);
		}
		
		return warnings;
	}
	
	private static void add(
		List<String> warnings, 
		I18NString i18n, 
		EmailTemplateSystemRole purpose, 
		String language, 
		Map<String, Language> languageMap
	) {
		// Without a language map the raw language token is shown. With one, the language's display
		// name is shown, or the raw token if the map lacks the language.
		String displayLanguage = null;
		if (languageMap == null || languageMap.get(language) == null) {
			displayLanguage = language;
		}
		else {
			displayLanguage = languageMap.get(language).getName().getString();
		}
		
		String msg = i18n.getString();
		// With a null purpose the "<purpose>" placeholder stays in the message.
		if (purpose != null) {
			msg = msg.replace("<purpose>", purpose.getString());
		}
		msg = msg.replace("<language>", displayLanguage);
		warnings.add(msg);
	}

	/**
	 * Returns the first template in list order whose language and role both equal the arguments.
	 * Returns null if the list is null or empty, or if nothing matches. language must be non-null.
	 * A template with a null language never matches.
	 */
	public static EmailTemplate pickEmailTemplate(
		EmailTemplateSystemRole systemRole, 
		String language, 
		List<EmailTemplate> emailTemplates
	) {
		log.info("Asked to pick " + systemRole + " email template for " + language);
		
		EmailTemplate emailTemplate = null;
		
		if (CollectionsHelper.notEmpty(emailTemplates)) {
			// Find an emailTemplate with the requested language and system role
			for (EmailTemplate et : emailTemplates) {
				boolean sameLanguage = language.equals(et.getLanguage());
				boolean sameRole = systemRole.equals(et.getSystemRole());
				if (sameLanguage && sameRole) {
					log.info("Choosing '" + et.getName() + "' as matching " + systemRole + " global email template since has same language");
					emailTemplate = et;
					break;
				}
			}
			
			if (emailTemplate != null) {
				log.info("Returning '" + emailTemplate.getName() + "' as " + systemRole + " global email template");
			}
			else {
				log.warn("Didn't find any " + systemRole + " global email template");
			}
			
		}
		else {
			log.warn("The parameter 'emailTemplates' is empty");
		}
		
		return emailTemplate;
	}
	
	// ---------------------------------------------------------------------------------------------
	
	/**
	 * Extract EmailTemplates of one system role from EmailTemplates.
	 */
	static List<EmailTemplate> extractBySystemRole(
		EmailTemplateSystemRole systemRole,
		List<EmailTemplate> emailTemplates
	) {
		List<EmailTemplate> list = new ArrayList<EmailTemplate>();
		for (EmailTemplate et : emailTemplates) {
			if (systemRole.equals(et.getSystemRole())) {
				list.add(et);
			}
		}
		return list;
	}
	
	
	/**
	 * Find a language token that is used more than once.
	 */
	static String findNonUniqueLanguage(List<EmailTemplate> emailTemplates) {
		Set<String> languages = new HashSet<String>();
		for (EmailTemplate et : emailTemplates) {
			String language = et.getLanguage();
			// null is OK
			if (language == null) {
				continue;
			}
			if (languages.contains(language)) {
				// We found a language that is used more than once
				return language;
			}
			else {
				languages.add(language);
			}
		}
		// Everything is OK
		return null;
	}

}
