package com.gallabex.util;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * String utilities. A string counts as empty when it is null or holds only whitespace.
 */
public final class StringHelper {

	/**
	 * Marker of a fuzzy search operator (repeated once per fuzziness level).
	 */
	public static final String FUZZY_STR = "~";

	private static final Pattern LINE_BREAK = Pattern.compile("\r\n|\r|\n");

	private static final Pattern SEGMENT_SEPARATOR = Pattern.compile("[,\\s]+");

	private static final Pattern COMBINING_MARKS = Pattern.compile("\\p{M}+");

	private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();


	private StringHelper() {
	}


	/**
	 * Trims s and returns null if nothing is left.
	 */
	public static String trim(String s) {
		if (s == null) {
			return null;
		}
		s = s.trim();
		return s.isEmpty() ? null : s;
	}


	public static boolean isEmpty(String s) {
		return s == null || s.trim().isEmpty();
	}


	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}


	/**
	 * The empty string for null, else the String form of o.
	 */
	public static String avoidNull(Object o) {
		return o == null ? "" : o.toString();
	}


	/**
	 * Pads s on the left with c up to the given length. A longer s is returned unchanged.
	 */
	public static String padLeft(String s, char c, int length) {
		if (s == null) {
			s = "";
		}
		if (s.length() >= length) {
			return s;
		}
		StringBuilder sb = new StringBuilder(length);
		for (int i = s.length(); i < length; i++) {
			sb.append(c);
		}
		sb.append(s);
		return sb.toString();
	}


	/**
	 * s repeated count times.
	 */
	public static String times(String s, int count) {
		if (s == null || count <= 0) {
			return "";
		}
		return s.repeat(count);
	}


	/**
	 * Appends the separator if sb has content that does not already end with it.
	 */
	public static void appendIfNeeded(StringBuilder sb, String separator) {
		if (sb.length() > 0 && separator != null) {
			int start = sb.length() - separator.length();
			if (start < 0 || !sb.substring(start).equals(separator)) {
				sb.append(separator);
			}
		}
	}


	/**
	 * Joins the non-empty strings of the collection with the separator. Null gives "".
	 */
	public static String concatIfNotEmpty(String separator, Collection<String> strings) {
		StringBuilder sb = new StringBuilder();
		if (strings != null) {
			for (String s : strings) {
				if (isNotEmpty(s)) {
					if (sb.length() > 0) {
						sb.append(separator);
					}
					sb.append(s);
				}
			}
		}
		return sb.toString();
	}


	/**
	 * Splits s at commas and whitespace, omitting empty segments. Returns a modifiable list, empty
	 * for null.
	 */
	public static List<String> getSegments(String s) {
		List<String> segments = new ArrayList<>();
		if (s != null) {
			for (String segment : SEGMENT_SEPARATOR.split(s)) {
				if (!segment.isEmpty()) {
					segments.add(segment);
				}
			}
		}
		return segments;
	}


	/**
	 * The lines of s (separated by CR LF, CR or LF). Returns a modifiable list, empty for null.
	 */
	public static List<String> getLines(String s) {
		List<String> lines = new ArrayList<>();
		if (s != null) {
			for (String line : LINE_BREAK.split(s, -1)) {
				lines.add(line);
			}
		}
		return lines;
	}


	/**
	 * Replaces line number index (0-based) of the multi-line text s by line, adding empty lines if
	 * s has fewer lines. Trailing empty lines are dropped; the result is null if nothing is left.
	 */
	public static String setLine(String s, int index, String line) {
		List<String> lines = getLines(s);
		while (lines.size() <= index) {
			lines.add("");
		}
		lines.set(index, line == null ? "" : line);
		while (!lines.isEmpty() && isEmpty(lines.get(lines.size() - 1))) {
			lines.remove(lines.size() - 1);
		}
		return lines.isEmpty() ? null : String.join("\n", lines);
	}


	/**
	 * Replaces every line break by a blank.
	 */
	public static String removeLineBreak(String s) {
		if (s == null) {
			return null;
		}
		return LINE_BREAK.matcher(s).replaceAll(" ");
	}


	/**
	 * Trims s, cuts it to maxLength characters and trims again. Returns null if nothing is left.
	 */
	public static String trimPruneTrim(String s, int maxLength) {
		s = trim(s);
		if (s != null && s.length() > maxLength) {
			s = trim(s.substring(0, maxLength));
		}
		return s;
	}


	/**
	 * Upper case hex form of the bytes, two digits per byte.
	 */
	public static String bytesToHexString(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		char[] chars = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			chars[2 * i] = HEX_DIGITS[(bytes[i] >> 4) & 0x0F];
			chars[2 * i + 1] = HEX_DIGITS[bytes[i] & 0x0F];
		}
		return new String(chars);
	}


	/**
	 * Removes diacritics, e.g. "Müller" becomes "Muller".
	 */
	public static String normalize(String s) {
		if (s == null) {
			return null;
		}
		String decomposed = Normalizer.normalize(s, Normalizer.Form.NFD);
		return COMBINING_MARKS.matcher(decomposed).replaceAll("");
	}


	/**
	 * Replaces every character other than an ASCII letter or digit by the replacement.
	 */
	public static String replaceSpecialCharacters(String s, String replacement) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
				sb.append(c);
			}
			else {
				sb.append(replacement);
			}
		}
		return sb.toString();
	}


	/**
	 * Abbreviates each part of a name to its initial and a dot, keeping the separators, e.g.
	 * "Hans-Peter Maria" becomes "H.-P. M.".
	 */
	public static String abbreviateName(String name) {
		name = trim(name);
		if (name == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		boolean atPartStart = true;
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (c == ' ' || c == '-') {
				if (c == '-' || sb.length() == 0 || sb.charAt(sb.length() - 1) != ' ') {
					sb.append(c);
				}
				atPartStart = true;
			}
			else if (atPartStart) {
				sb.append(c);
				if (c != '.') {
					sb.append('.');
				}
				atPartStart = false;
			}
		}
		return sb.toString();
	}


	/**
	 * True if s is not empty and consists of digits only.
	 */
	public static boolean isDigitsOnly(String s) {
		return s != null && !s.isEmpty() && s.chars().allMatch(Character::isDigit);
	}


	/**
	 * True if s is not empty and consists of letters only.
	 */
	public static boolean isLettersOnly(String s) {
		return s != null && !s.isEmpty() && s.chars().allMatch(Character::isLetter);
	}

}
