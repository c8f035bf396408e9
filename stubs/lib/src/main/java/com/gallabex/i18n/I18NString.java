package com.gallabex.i18n;

import java.util.Locale;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * A text that can be given in several languages: the label and message enums (whose texts come
 * from resource bundles), {@link LanguageString}, {@link I18NPattern} and the time types.
 */
public interface I18NString {

	/**
	 * @return the text in the language of the default locale
	 */
	String getString();

	/**
	 * @return the text in the language of the given locale
	 */
	String getString(Locale locale);

	/**
	 * @param languageID an ISO 639 language code such as "de" or "en"
	 * @return the text in that language
	 */
	String getString(String languageID);

}
