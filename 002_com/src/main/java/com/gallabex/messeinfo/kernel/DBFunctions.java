package com.gallabex.messeinfo.kernel;

import java.text.Normalizer;
import java.util.Locale;

import org.apache.commons.codec.language.Soundex;

/**
 * Java twins of the database functions lowerAscii, getSoundexKey, getRegExpPattern2 and reduce.
 * The search fields apply the database function to the column and the twin to the search value,
 * so both sides of a comparison are brought into the same form.
 *
 * @see com.gallabex.messeinfo.kernel.sql.StringSQLField
 * @see com.gallabex.messeinfo.kernel.sql.FastFuzzyStringSQLField
 */
public class DBFunctions {

	/**
	 * Letters that are alike in sound or in spelling of names. A letter of a group stands for
	 * every letter of that group in the pattern of {@link #getRegExpPattern2(String)}, e.g. "Meier"
	 * also finds "Mayer", "Maier" and "Meyer".
	 */
	private static final String[] LETTER_GROUPS = {
		"ae", "iyj", "ou", "bp", "dt", "ckq", "fvw", "sz"
	};

	/**
	 * Matches any run of characters that are neither letters nor digits after lowerAscii, i.e.
	 * blanks, hyphens and the like.
	 */
	private static final String SEPARATOR_PATTERN = "[^a-z0-9]*";


	private DBFunctions() {
	}


	/**
	 * Lower case with letters reduced to ASCII: accents and other diacritics are dropped ("é" gives
	 * "e", "ä" gives "a") and the ligatures are spelled out ("ß" gives "ss", "æ" gives "ae"). Every
	 * other character, e.g. digits, blanks and the SQL wild cards % and _, is kept as it is.
	 *
	 * @return the converted value, or null if value is null
	 */
	public static String lowerAscii(String value) {
		if (value == null) {
			return null;
		}

		// NFD splits a letter with diacritics into the base letter and combining marks
		String decomposed = Normalizer.normalize(value.toLowerCase(Locale.ROOT), Normalizer.Form.NFD);

		StringBuilder sb = new StringBuilder(decomposed.length());
		for (int i = 0; i < decomposed.length(); i++) {
			char c = decomposed.charAt(i);
			if (Character.getType(c) == Character.NON_SPACING_MARK) {
				continue;
			}
			switch (c) {
				case '\u00df': sb.append("ss"); break; // ß
				case '\u00e6': sb.append("ae"); break; // æ
				case '\u0153': sb.append("oe"); break; // œ
				case '\u00f8': sb.append('o');  break; // ø
				case '\u0111': sb.append('d');  break; // đ
				case '\u00f0': sb.append('d');  break; // ð
				case '\u0142': sb.append('l');  break; // ł
				case '\u00fe': sb.append("th"); break; // þ
				case '\u0131': sb.append('i');  break; // dotless i
				default: sb.append(c);
			}
		}
		return sb.toString();
	}


	/**
	 * The Soundex key (a letter and three digits, e.g. "R163" for "Robert" and "Rupert") of the
	 * letters of value after {@link #lowerAscii(String)}. Other characters are ignored, so the key
	 * of "Müller-Lüdenscheidt" is that of "mullerludenscheidt".
	 *
	 * @return the key, an empty string if value has no letter a to z, or null if value is null
	 */
	public static String getSoundexKey(String value) {
		if (value == null) {
			return null;
		}

		String letters = lettersAndDigits(lowerAscii(value), false);
		return Soundex.US_ENGLISH.soundex(letters);
	}


	/**
	 * A regular expression (POSIX, as the database's ~ operator reads it) that finds value in a
	 * text converted by lowerAscii, with tolerance for spelling variants:
	 * <ul>
	 * <li>a letter stands for every letter of its group (see {@link #LETTER_GROUPS}),</li>
	 * <li>a run of letters of one group matches a run of any length, so "Schmitt" finds "Schmidt"
	 * and "Schmit",</li>
	 * <li>an "h" may be missing,</li>
	 * <li>digits match themselves,</li>
 * <li>blanks and punctuation match any run of non-alphanumeric characters, even an empty one,</li>
	 * <li>the SQL wild cards % and _ match any text and any single character.</li>
	 * </ul>
	 * The expression is not anchored, so it finds value anywhere in the text.
	 *
	 * @return the expression, or null if value is null
	 */
	public static String getRegExpPattern2(String value) {
		if (value == null) {
			return null;
		}

		String ascii = lowerAscii(value);
		StringBuilder regExp = new StringBuilder(ascii.length() * 6);

		// group of the previous letter, to merge runs of letters of one group
		String previousGroup = null;
		boolean previousSeparator = false;

		for (int i = 0; i < ascii.length(); i++) {
			char c = ascii.charAt(i);

			if (c == '%') {
				regExp.append(".*");
				previousGroup = null;
				previousSeparator = false;
			}
			else if (c == '_') {
				regExp.append('.');
				previousGroup = null;
				previousSeparator = false;
			}
			else if (c == 'h') {
				regExp.append("h?");
				previousGroup = null;
				previousSeparator = false;
			}
			else if (Character.isDigit(c)) {
				regExp.append(c);
				previousGroup = null;
				previousSeparator = false;
			}
			else if (Character.isLetter(c)) {
				String group = getLetterGroup(c);
				if (group.equals(previousGroup)) {
					// the + after the first letter of the run covers this one
					continue;
				}
				if (group.length() == 1) {
					regExp.append(group);
				}
				else {
					regExp.append('[').append(group).append(']');
				}
				regExp.append('+');
				previousGroup = group;
				previousSeparator = false;
			}
			else {
				if (!previousSeparator) {
					regExp.append(SEPARATOR_PATTERN);
				}
				previousGroup = null;
				previousSeparator = true;
			}
		}

		return regExp.toString();
	}


	/**
	 * The value in the reduced form that a column of reduced text holds: {@link #lowerAscii(String)}
	 * with only the letters a to z and the digits left, e.g. "abc12" for "A.B. Ç-12". Everything
	 * else, the SQL wild cards too, is dropped.
	 *
	 * @return the reduced value, or null if value is null
	 */
	public static String reduce(String value) {
		if (value == null) {
			return null;
		}

		return lettersAndDigits(lowerAscii(value), true);
	}


	/**
	 * Keeps the characters a to z and, with withDigits, the digits 0 to 9.
	 */
	private static String lettersAndDigits(String ascii, boolean withDigits) {
		StringBuilder sb = new StringBuilder(ascii.length());
		for (int i = 0; i < ascii.length(); i++) {
			char c = ascii.charAt(i);
			if (c >= 'a' && c <= 'z') {
				sb.append(c);
			}
			else if (withDigits && c >= '0' && c <= '9') {
				sb.append(c);
			}
		}
		return sb.toString();
	}


	/**
	 * The letters of the group of c, or c alone if it belongs to no group.
	 */
	private static String getLetterGroup(char c) {
		for (String group : LETTER_GROUPS) {
			if (group.indexOf(c) >= 0) {
				return group;
			}
		}
		return String.valueOf(c);
	}

}
