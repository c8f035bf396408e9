package com.gallabex.i18n;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * A message built from parts, resolved per language: texts, {@link I18NString}s (label and message
 * enums, {@link LanguageString}s, time values, other patterns) and numbers, plus named
 * replacements.
 * <p>
 * Placeholders: the name given to {@link #putReplacement(String, String)} is the placeholder
 * exactly as it stands in the message text, delimiters included, e.g. <code>"&lt;fieldName&gt;"</code>
 * or <code>"{email}"</code>; each occurrence is replaced by the value, which is itself resolved in
 * the requested language when it is an {@link I18NString}. The replacements of a pattern apply to
 * its own text and I18NString parts, in one pass (an inserted value is not searched again); a
 * nested I18NPattern part is resolved with its own replacements. A placeholder without a
 * replacement stays as it is.
 */
public class I18NPattern implements I18NString, Serializable {

	private static final long serialVersionUID = 1L;

	/** The parts: String, I18NString or any other object shown by String.valueOf. */
	private ArrayList<Object> parts;

	/** Placeholder to value (String or I18NString), in the order they were put. */
	private LinkedHashMap<String, Object> replacements = new LinkedHashMap<>();


	public I18NPattern() {
		parts = new ArrayList<>();
	}


	/**
	 * @param capacity the number of parts expected
	 */
	public I18NPattern(int capacity) {
		parts = new ArrayList<>(capacity);
	}


	/**
	 * A pattern whose first part is the given text (none when null).
	 */
	public I18NPattern(String text) {
		this();
		add(text);
	}


	/**
	 * A pattern whose first part is the given I18NString (none when null).
	 */
	public I18NPattern(I18NString i18nString) {
		this();
		add(i18nString);
	}


	/**
	 * Adds a part: a String, an I18NString, a number or any other object (shown by
	 * String.valueOf). Null adds nothing.
	 *
	 * @return this pattern
	 */
	public I18NPattern add(Object part) {
		if (part != null) {
			parts.add(part);
		}
		return this;
	}


	/**
	 * Same as {@link #add(Object)}, for chained calls.
	 *
	 * @return this pattern
	 */
	public I18NPattern append(Object part) {
		return add(part);
	}


	/**
	 * Replaces each occurrence of the placeholder by the text.
	 *
	 * @return this pattern
	 */
	public I18NPattern putReplacement(String placeholder, String text) {
		replacements.put(placeholder, text);
		return this;
	}


	/**
	 * Replaces each occurrence of the placeholder by the I18NString in the language asked for.
	 *
	 * @return this pattern
	 */
	public I18NPattern putReplacement(String placeholder, I18NString i18nString) {
		replacements.put(placeholder, i18nString);
		return this;
	}


	/**
	 * Replaces each occurrence of the placeholder by the number in decimal digits.
	 *
	 * @return this pattern
	 */
	public I18NPattern putReplacement(String placeholder, long number) {
		replacements.put(placeholder, String.valueOf(number));
		return this;
	}


	/**
	 * @return the number of parts
	 */
	public int size() {
		return parts.size();
	}


	/**
	 * @return true if no part has been added
	 */
	public boolean isEmpty() {
		return parts.isEmpty();
	}


	/**
	 * The error code of the first part that has one (see
	 * {@link I18NMessageException#getErrorCode(I18NString)}), else null.
	 */
	String getErrorCode() {
		for (Object part : parts) {
			if (part instanceof I18NString) {
				String errorCode = I18NMessageException.getErrorCode((I18NString) part);
				if (errorCode != null) {
					return errorCode;
				}
			}
		}
		return null;
	}


	@Override
	public String getString() {
		return resolve(I18NString::getString);
	}


	@Override
	public String getString(Locale locale) {
		Locale l = (locale != null ? locale : Locale.getDefault());
		return resolve(i18nString -> i18nString.getString(l));
	}


	@Override
	public String getString(String languageID) {
		return resolve(i18nString -> i18nString.getString(languageID));
	}


	private String resolve(Function<I18NString, String> translator) {
		// The replacement values in the requested language.
		Map<String, String> values = new LinkedHashMap<>();
		for (Map.Entry<String, Object> entry : replacements.entrySet()) {
			if (entry.getKey() != null && !entry.getKey().isEmpty()) {
				values.put(entry.getKey(), toText(entry.getValue(), translator));
			}
		}

		StringBuilder sb = new StringBuilder();
		for (Object part : parts) {
			String text = toText(part, translator);
			if (part instanceof I18NPattern) {
				sb.append(text);
			}
			else {
				replace(text, values, sb);
			}
		}
		return sb.toString();
	}


	private static String toText(Object object, Function<I18NString, String> translator) {
		String text;
		if (object instanceof I18NString) {
			text = translator.apply((I18NString) object);
		}
		else {
			text = (object != null ? String.valueOf(object) : null);
		}
		return text != null ? text : "";
	}


	/**
	 * Appends the text to sb with every placeholder replaced, scanning the text once. Where two
	 * placeholders start at the same position, the longer one wins.
	 */
	private static void replace(String text, Map<String, String> values, StringBuilder sb) {
		if (values.isEmpty()) {
			sb.append(text);
			return;
		}
		int i = 0;
		while (i < text.length()) {
			String found = null;
			for (String placeholder : values.keySet()) {
				if (text.startsWith(placeholder, i) && (found == null || placeholder.length() > found.length())) {
					found = placeholder;
				}
			}
			if (found != null) {
				sb.append(values.get(found));
				i += found.length();
			}
			else {
				sb.append(text.charAt(i));
				i++;
			}
		}
	}


	/**
	 * The message in the default locale.
	 */
	@Override
	public String toString() {
		return getString();
	}

}
