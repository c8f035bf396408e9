package com.gallabex.i18n;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * A text in several languages: one text per ISO 639 language code ("de", "en" ...), in the order
 * the languages were put.
 * <p>
 * Data string: the storable form written by {@link #getDataString()} and read by
 * {@link #LanguageString(String)}, e.g. <code>en="Standard";de="Standard"</code>. Each text stands
 * in double quotes, in which a double quote and a backslash are escaped by a backslash; the pairs
 * are separated by ';'. The empty LanguageString has the empty data string. The JPA converter,
 * the JAXB adapter, the JSON of the registration form labels and the rule strings store it.
 * <p>
 * {@link #getString(String)} gives the text of exactly that language (null when it has none);
 * {@link #getString(String, boolean)} with fallback, and {@link #getString()}, fall back to the
 * text of the default locale's language, else to the first non-empty text.
 */
public class LanguageString implements I18NString, Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * The languages for which {@link #LanguageString(I18NString)} takes the texts of an
	 * I18NString: the languages the application supports (KernelConstants.SUPPORTED_LANGUAGES).
	 */
	private static final String[] I18N_LANGUAGES = { "en", "de" };

	/** Language code to text. */
	private LinkedHashMap<String, String> strings = new LinkedHashMap<>();


	/**
	 * An empty LanguageString.
	 */
	public LanguageString() {
	}


	/**
	 * Reads a data string (see the class comment). Null or an empty string give an empty
	 * LanguageString.
	 *
	 * @throws IllegalArgumentException if the text is not a data string
	 */
	public LanguageString(String dataString) {
		parseDataString(dataString);
	}


	/**
	 * A LanguageString with one text.
	 */
	public LanguageString(String language, String text) {
		put(language, text);
	}


	/**
	 * A LanguageString of {language, text} pairs.
	 */
	public LanguageString(String[][] pairs) {
		if (pairs != null) {
			for (String[] pair : pairs) {
				put(pair[0], pair[1]);
			}
		}
	}


	/**
	 * A copy of a LanguageString, or the texts of an I18NString in the languages "en" and "de".
	 */
	public LanguageString(I18NString i18nString) {
		if (i18nString instanceof LanguageString) {
			strings.putAll(((LanguageString) i18nString).strings);
		}
		else if (i18nString != null) {
			for (String language : I18N_LANGUAGES) {
				put(language, i18nString.getString(language));
			}
		}
	}


	/**
	 * The texts of an I18NString in each of the languages; a language whose text is empty gets the
	 * text of the default language. With no languages, only the default language is taken.
	 */
	public LanguageString(I18NString i18nString, Collection<String> languages, String defaultLanguage) {
		if (i18nString == null) {
			return;
		}
		String defaultText = (defaultLanguage != null ? i18nString.getString(defaultLanguage) : null);
		if (languages == null || languages.isEmpty()) {
			put(defaultLanguage, defaultText);
			return;
		}
		for (String language : languages) {
			String text = i18nString.getString(language);
			if (text == null || text.isEmpty()) {
				text = defaultText;
			}
			put(language, text);
		}
	}


	// ---------------------------------------------------------------------------------------------
	// Static helpers

	/**
	 * @return a copy, or null for null
	 */
	public static LanguageString cloneIfNotNull(LanguageString languageString) {
		return languageString != null ? languageString.clone() : null;
	}


	/**
	 * @return true for null and for a LanguageString without a non-empty text
	 */
	public static boolean isEmpty(LanguageString languageString) {
		return languageString == null || languageString.isEmpty();
	}


	/**
	 * Trims the texts of the LanguageString in place; does nothing for null.
	 */
	public static void trim(LanguageString languageString) {
		if (languageString != null) {
			languageString.trim();
		}
	}


	// ---------------------------------------------------------------------------------------------
	// Texts

	/**
	 * Sets the text of a language; a null text removes the language.
	 *
	 * @return this LanguageString
	 */
	public LanguageString put(String language, String text) {
		if (language == null) {
			throw new IllegalArgumentException("language is null");
		}
		if (text == null) {
			strings.remove(language);
		}
		else {
			strings.put(language, text);
		}
		return this;
	}


	/**
	 * @return the text of exactly this language, null when it has none
	 */
	@Override
	public String getString(String language) {
		return getString(language, false);
	}


	/**
	 * @param language the language; null stands for the default locale's language
	 * @param fallback whether a missing or empty text falls back to the text of the default
	 *                 locale's language, else to the first non-empty text
	 * @return the text, null when there is none
	 */
	public String getString(String language, boolean fallback) {
		if (language == null) {
			language = Locale.getDefault().getLanguage();
			fallback = true;
		}
		String text = strings.get(language);
		if (fallback && (text == null || text.isEmpty())) {
			String defaultText = strings.get(Locale.getDefault().getLanguage());
			if (defaultText != null && !defaultText.isEmpty()) {
				return defaultText;
			}
			for (String each : strings.values()) {
				if (!each.isEmpty()) {
					return each;
				}
			}
		}
		return text;
	}


	/**
	 * @return the text of the locale's language, null when it has none
	 */
	@Override
	public String getString(Locale locale) {
		return getString(locale != null ? locale.getLanguage() : null, false);
	}


	/**
	 * @return the text of the default locale's language, with fallback
	 */
	@Override
	public String getString() {
		return getString(null, true);
	}


	/**
	 * @return the language codes, in the order they were put
	 */
	public List<String> getLanguageCodes() {
		return new ArrayList<>(strings.keySet());
	}


	/**
	 * @return the texts of all languages, in the order of the languages
	 */
	public List<String> getNames() {
		return new ArrayList<>(strings.values());
	}


	/**
	 * @return the texts of all languages, in the order of the languages
	 */
	public Collection<String> strings() {
		return getNames();
	}


	/**
	 * @return true if the text of one of the languages equals the given text
	 */
	public boolean containsString(String text) {
		return text != null && strings.containsValue(text);
	}


	/**
	 * @return true if there is no non-empty text
	 */
	public boolean isEmpty() {
		for (String text : strings.values()) {
			if (!text.isEmpty()) {
				return false;
			}
		}
		return true;
	}


	/**
	 * Trims every text (String.trim) and removes the languages whose text becomes empty.
	 */
	public void trim() {
		Iterator<Map.Entry<String, String>> iterator = strings.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, String> entry = iterator.next();
			String text = entry.getValue().trim();
			if (text.isEmpty()) {
				iterator.remove();
			}
			else {
				entry.setValue(text);
			}
		}
	}


	/**
	 * Appends the text to the text of every language.
	 *
	 * @return this LanguageString
	 */
	public LanguageString append(String text) {
		if (text != null) {
			strings.replaceAll((language, s) -> s + text);
		}
		return this;
	}


	/**
	 * Appends to the text of every language the I18NString's text in that language (nothing where
	 * it has none).
	 *
	 * @return this LanguageString
	 */
	public LanguageString append(I18NString i18nString) {
		if (i18nString != null) {
			strings.replaceAll((language, s) -> {
				String text = i18nString.getString(language);
				return text != null ? s + text : s;
			});
		}
		return this;
	}


	// ---------------------------------------------------------------------------------------------
	// Data string

	/**
	 * @return the storable form (see the class comment)
	 */
	public String getDataString() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : strings.entrySet()) {
			if (sb.length() > 0) {
				sb.append(';');
			}
			sb.append(entry.getKey()).append("=\"");
			String text = entry.getValue();
			for (int i = 0; i < text.length(); i++) {
				char c = text.charAt(i);
				if (c == '"' || c == '\\') {
					sb.append('\\');
				}
				sb.append(c);
			}
			sb.append('"');
		}
		return sb.toString();
	}


	private void parseDataString(String dataString) {
		if (dataString == null) {
			return;
		}
		int length = dataString.length();
		int i = skipBlanks(dataString, 0);
		while (i < length) {
			// language code up to '='
			int eq = dataString.indexOf('=', i);
			if (eq < 0) {
				throw invalidDataString(dataString);
			}
			String language = dataString.substring(i, eq).trim();
			if (language.isEmpty()) {
				throw invalidDataString(dataString);
			}

			// quoted text
			i = skipBlanks(dataString, eq + 1);
			if (i >= length || dataString.charAt(i) != '"') {
				throw invalidDataString(dataString);
			}
			i++;
			StringBuilder text = new StringBuilder();
			boolean closed = false;
			while (i < length) {
				char c = dataString.charAt(i++);
				if (c == '\\' && i < length) {
					text.append(dataString.charAt(i++));
				}
				else if (c == '"') {
					closed = true;
					break;
				}
				else {
					text.append(c);
				}
			}
			if (!closed) {
				throw invalidDataString(dataString);
			}
			strings.put(language, text.toString());

			// separator
			i = skipBlanks(dataString, i);
			if (i < length) {
				if (dataString.charAt(i) != ';') {
					throw invalidDataString(dataString);
				}
				i = skipBlanks(dataString, i + 1);
			}
		}
	}


	private static int skipBlanks(String s, int i) {
		while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
			i++;
		}
		return i;
	}


	private static IllegalArgumentException invalidDataString(String dataString) {
		return new IllegalArgumentException("Not a LanguageString data string: " + dataString);
	}


	// ---------------------------------------------------------------------------------------------
	// Object

	@Override
	public LanguageString clone() {
		try {
			LanguageString clone = (LanguageString) super.clone();
			clone.strings = new LinkedHashMap<>(strings);
			return clone;
		}
		catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}


	/**
	 * Equal when both have the same languages with the same texts, in whatever order.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof LanguageString)) {
			return false;
		}
		return strings.equals(((LanguageString) obj).strings);
	}


	@Override
	public int hashCode() {
		return strings.hashCode();
	}


	/**
	 * The text in the default locale's language, with fallback ({@link #getString()}); use
	 * {@link #getDataString()} for the storable form.
	 */
	@Override
	public String toString() {
		return getString();
	}

}
