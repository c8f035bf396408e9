package com.gallabex.util;

import java.lang.Character.UnicodeScript;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Decides by counting letters whether a text is mainly written in an East Asian script. Only
 * letters count; digits, punctuation and white space are ignored.
 */
public class UnicodeHelper {

	/**
	 * True if the text has more Chinese, Japanese or Korean letters (Han, Hiragana, Katakana,
	 * Hangul) than other letters. False for null and for texts without letters.
	 */
	public static boolean isMoreCJK(String text) {
		return countMatching(text, true) > countMatching(text, false);
	}


	/**
	 * True if the text has more Japanese letters (Hiragana, Katakana and Han, i.e. Kanji) than
	 * other letters. False for null and for texts without letters.
	 */
	public static boolean isMoreJapanese(String text) {
		if (text == null) {
			return false;
		}
		int japanese = 0;
		int other = 0;
		for (int i = 0; i < text.length(); ) {
			int codePoint = text.codePointAt(i);
			i += Character.charCount(codePoint);
			if (Character.isLetter(codePoint)) {
				if (isJapanese(codePoint)) {
					japanese++;
				}
				else {
					other++;
				}
			}
		}
		return japanese > other;
	}


	/**
	 * Number of CJK letters (cjk = true) or of other letters (cjk = false) in the text.
	 */
	private static int countMatching(String text, boolean cjk) {
		if (text == null) {
			return 0;
		}
		int count = 0;
		for (int i = 0; i < text.length(); ) {
			int codePoint = text.codePointAt(i);
			i += Character.charCount(codePoint);
			if (Character.isLetter(codePoint) && isCJK(codePoint) == cjk) {
				count++;
			}
		}
		return count;
	}


	private static boolean isCJK(int codePoint) {
		UnicodeScript script = UnicodeScript.of(codePoint);
		return script == UnicodeScript.HAN
			|| script == UnicodeScript.HIRAGANA
			|| script == UnicodeScript.KATAKANA
			|| script == UnicodeScript.HANGUL
			|| script == UnicodeScript.BOPOMOFO;
	}


	private static boolean isJapanese(int codePoint) {
		UnicodeScript script = UnicodeScript.of(codePoint);
		return script == UnicodeScript.HAN
			|| script == UnicodeScript.HIRAGANA
			|| script == UnicodeScript.KATAKANA;
	}

}
