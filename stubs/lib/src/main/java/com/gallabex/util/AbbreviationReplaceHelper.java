package com.gallabex.util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Replaces words by their abbreviations, e.g. street types or state names in address labels. The
 * table holds pairs: the word at an even index, its abbreviation at the following odd index.
 * Words are found regardless of case (compared in the upper case of the given locale), also at the
 * end of a compound word ("Kerkstraat" becomes "Kerkstr."), but only where they end a word, so
 * "PLACE" is not replaced inside "EMPLACEMENT". Where several words match at one position, the
 * longest wins ("West Virginia" before "Virginia").
 */
public class AbbreviationReplaceHelper {

	private final Locale locale;

	/**
	 * Pairs of upper case word and abbreviation, longest word first.
	 */
	private final List<String[]> replacements;


	public AbbreviationReplaceHelper(String[] replacementPairs, Locale locale) {
		if (replacementPairs.length % 2 != 0) {
			throw new IllegalArgumentException("Odd number of entries in the replacement pairs: " + replacementPairs.length);
		}
		this.locale = locale;
		this.replacements = new ArrayList<>(replacementPairs.length / 2);
		for (int i = 0; i < replacementPairs.length; i += 2) {
			replacements.add(new String[] { replacementPairs[i].toUpperCase(locale), replacementPairs[i + 1] });
		}
		replacements.sort(Comparator.comparingInt((String[] pair) -> pair[0].length()).reversed());
	}


	/**
	 * The text with every word of the table replaced by its abbreviation. Null gives null.
	 */
	public String replace(String text) {
		if (text == null) {
			return null;
		}
		String upperCase = text.toUpperCase(locale);
		if (upperCase.length() != text.length()) {
			// upper casing changed the length (e.g. "ß" to "SS"), so positions would not match;
			// compare character by character instead
			upperCase = toUpperCaseCharByChar(text);
		}

		StringBuilder result = new StringBuilder(text.length());
		int position = 0;
		while (position < text.length()) {
			String[] match = findMatch(upperCase, position);
			if (match != null) {
				result.append(match[1]);
				position += match[0].length();
			}
			else {
				result.append(text.charAt(position));
				position++;
			}
		}
		return result.toString();
	}


	private String[] findMatch(String upperCase, int position) {
		for (String[] pair : replacements) {
			String word = pair[0];
			if (!word.isEmpty() && upperCase.startsWith(word, position)) {
				int end = position + word.length();
				if (end == upperCase.length() || !Character.isLetterOrDigit(upperCase.charAt(end))) {
					return pair;
				}
			}
		}
		return null;
	}


	private String toUpperCaseCharByChar(String text) {
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			String upper = String.valueOf(text.charAt(i)).toUpperCase(locale);
			sb.append(upper.length() == 1 ? upper.charAt(0) : text.charAt(i));
		}
		return sb.toString();
	}

}
