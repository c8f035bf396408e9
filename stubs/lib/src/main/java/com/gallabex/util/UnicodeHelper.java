package com.gallabex.util;

import java.lang.Character.UnicodeScript;
import java.util.EnumSet;
import java.util.Set;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Decides by counting letters whether a text is mainly written in an East Asian script. Only
 * letters count; digits, punctuation and white space are ignored.
 */
public class UnicodeHelper {

	private static final Set<UnicodeScript> CJK_SCRIPTS = EnumSet.of(
		UnicodeScript.HAN, UnicodeScript.HIRAGANA, UnicodeScript.KATAKANA, UnicodeScript.HANGUL, UnicodeScript.BOPOMOFO
	);

	private static final Set<UnicodeScript> JAPANESE_SCRIPTS = EnumSet.of(
		UnicodeScript.HAN, UnicodeScript.HIRAGANA, UnicodeScript.KATAKANA
	);


	/**
	 * True if the text has more Chinese, Japanese or Korean letters (Han, Hiragana, Katakana,
	 * Hangul) than other letters. False for null and for texts without letters.
	 */
	public static boolean isMoreCJK(String text) {
		return hasMoreLettersOf(text, CJK_SCRIPTS);
	}


	/**
	 * True if the text has more Japanese letters (Hiragana, Katakana and Han, i.e. Kanji) than
	 * other letters. False for null and for texts without letters.
	 */
	public static boolean isMoreJapanese(String text) {
		return hasMoreLettersOf(text, JAPANESE_SCRIPTS);
	}


	/**
	 * True if the text has more letters of the scripts than other letters.
	 */
	private static boolean hasMoreLettersOf(String text, Set<UnicodeScript> scripts) {
		if (text == null) {
			return false;
		}
		int matching = 0;
		int other = 0;
		for (int i = 0; i < text.length(); ) {
			int codePoint = text.codePointAt(i);
			i += Character.charCount(codePoint);
			if (Character.isLetter(codePoint)) {
				if (scripts.contains(UnicodeScript.of(codePoint))) {
					matching++;
				}
				else {
					other++;
				}
			}
		}
		return matching > other;
	}

}
