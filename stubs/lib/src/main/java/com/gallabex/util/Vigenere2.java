package com.gallabex.util;

import com.gallabex.http.UrlHelper;

import java.nio.charset.StandardCharsets;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Reversible code of a record id (version 2), shorter than {@link Vigenere}: a Vigenère cipher
 * with autokey over the base 64 digits of the id, written in the 64 characters A-Z, a-z, 0-9, '+'
 * and '/', followed by one check character. As '+' and '/' have a meaning in URLs, links carry
 * the code URL encoded ({@link #toVigenereCodeUrlSafe(long)}) or as hex
 * ({@link #toVigenereCodeHex(long)}).
 * <p>
 * The digits are taken from the least significant one on. The digit at position i is shifted by
 * KEY[i mod KEY.length] plus the sum of all digits before it, modulo 64. The check character is
 * CHECK_KEY plus the sum of (i + 1) * digit over all positions, modulo 64. Example: id 4711 gives
 * "M8rT".
 * <p>
 * The database function toVigenere2(ID) that the search fields select must compute the same code
 * (IKernelManager.getVigenere2FromDB).
 */
public class Vigenere2 {

	private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	private static final int[] KEY = { 37, 12, 58, 3, 45, 26, 9, 51, 30, 17, 62 };

	private static final int CHECK_KEY = 23;

	/**
	 * Base 64 digits of the largest unsigned long.
	 */
	private static final int MAX_DIGITS = 11;


	/**
	 * The code of the id. Ids are taken as unsigned, so every long has a code.
	 */
	public static String toVigenereString(long id) {
		int n = ALPHABET.length();
		StringBuilder code = new StringBuilder(MAX_DIGITS + 1);
		int autokey = 0;
		int check = CHECK_KEY;
		long rest = id;
		int i = 0;
		do {
			int digit = (int) (rest & 63);
			rest >>>= 6;
			int shift = KEY[i % KEY.length] + autokey;
			code.append(ALPHABET.charAt((digit + shift) % n));
			autokey += digit;
			check += (i + 1) * digit;
			i++;
		}
		while (rest != 0);
		code.append(ALPHABET.charAt(check % n));
		return code.toString();
	}


	/**
	 * The id of a code made by {@link #toVigenereString(long)} (not URL encoded, not hex).
	 *
	 * @throws IllegalArgumentException if the text is no such code
	 */
	public static long toLong(String code) {
		if (code == null || code.length() < 2 || code.length() > MAX_DIGITS + 1) {
			throw new IllegalArgumentException("Invalid Vigenere2 code: " + code);
		}
		int n = ALPHABET.length();
		int digitCount = code.length() - 1;
		long id = 0;
		int autokey = 0;
		int check = CHECK_KEY;
		int digit = 0;
		for (int i = 0; i < digitCount; i++) {
			int index = ALPHABET.indexOf(code.charAt(i));
			if (index < 0) {
				throw new IllegalArgumentException("Invalid Vigenere2 code: " + code);
			}
			int shift = (KEY[i % KEY.length] + autokey) % n;
			digit = (index - shift + n) % n;
			if (i == MAX_DIGITS - 1 && digit > 15) {
				// more than 64 bits
				throw new IllegalArgumentException("Invalid Vigenere2 code: " + code);
			}
			id |= ((long) digit) << (6 * i);
			autokey += digit;
			check += (i + 1) * digit;
		}
		boolean leadingZero = digitCount > 1 && digit == 0;
		if (leadingZero || code.charAt(digitCount) != ALPHABET.charAt(check % n)) {
			throw new IllegalArgumentException("Invalid Vigenere2 code: " + code);
		}
		return id;
	}


	/**
	 * The code of the id as hexadecimal digits of its ISO-8859-1 bytes, two per character; only
	 * characters allowed in URLs.
	 */
	public static String toVigenereCodeHex(long id) {
		return StringHelper.bytesToHexString(toVigenereString(id).getBytes(StandardCharsets.ISO_8859_1));
	}


	/**
	 * The code of the id URL encoded, for a query value.
	 */
	public static String toVigenereCodeUrlSafe(long id) {
		return UrlHelper.encodeURL(toVigenereString(id));
	}

}
