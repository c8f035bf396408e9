package com.gallabex.i18n;

import java.util.Collection;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Builds LanguageStrings from I18NStrings for a fixed set of languages and a default language
 * (see {@link LanguageString#LanguageString(I18NString, Collection, String)}).
 */
public class LanguageStringBuilder {

	private final String defaultLanguage;

	private final Collection<String> languages;


	public LanguageStringBuilder(String defaultLanguage, Collection<String> languages) {
		this.defaultLanguage = defaultLanguage;
		this.languages = languages;
	}


	/**
	 * @return a new LanguageString with the texts of the I18NString in the builder's languages
	 */
	public LanguageString build(I18NString i18nString) {
		return new LanguageString(i18nString, languages, defaultLanguage);
	}

}
