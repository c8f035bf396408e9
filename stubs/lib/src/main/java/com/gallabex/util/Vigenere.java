package com.gallabex.util;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Reversible code of a record id (version 1), used in participant barcodes, portal links and
 * search fields: a Vigenère cipher with autokey over the decimal digits of the id, written in the
 * capital letters A to Z.
 * <p>
 * The digits are taken from the least significant one on. The digit at position i is shifted by
 * the key value KEY[i mod KEY.length] plus the sum of all digits before it, modulo 26, and written
 * as letter; so every digit of the id also changes all letters after it. Decoding subtracts the
 * same shifts; a letter that does not give a digit (0 to 9) marks an invalid code. Example: id
 * 4711 gives "WGWV".
 * <p>
 * The database function toVigenere1(ID) that the search fields select must compute the same code
 * (IKernelManager.getVigenere1FromDB).
 */
public class Vigenere {

	private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	private static final int[] KEY = { 21, 4, 13, 8, 18, 6, 11, 24, 2, 15, 9, 19 };


	/**
	 * The code of the id. Ids are taken as unsigned, so every long has a code.
	 */
	public static String toVigenereString(long id) {
		String digits = Long.toUnsignedString(id);
		int n = ALPHABET.length();
		StringBuilder code = new StringBuilder(digits.length());
		int autokey = 0;
		for (int i = 0; i < digits.length(); i++) {
			int digit = digits.charAt(digits.length() - 1 - i) - '0';
			int shift = KEY[i % KEY.length] + autokey;
			code.append(ALPHABET.charAt((digit + shift) % n));
			autokey += digit;
		}
		return code.toString();
	}


	/**
	 * The id of a code made by {@link #toVigenereString(long)}. Lower case letters are read as
	 * capitals.
	 *
	 * @throws IllegalArgumentException if the text is no such code
	 */
	public static long toLong(String code) {
		if (code == null || code.isEmpty()) {
			throw new IllegalArgumentException("No Vigenere code: " + code);
		}
		String upperCase = code.toUpperCase(Locale.ROOT);
		int n = ALPHABET.length();
		char[] digits = new char[upperCase.length()];
		int autokey = 0;
		for (int i = 0; i < upperCase.length(); i++) {
			int index = ALPHABET.indexOf(upperCase.charAt(i));
			if (index < 0) {
				throw new IllegalArgumentException("Invalid Vigenere code: " + code);
			}
			int shift = (KEY[i % KEY.length] + autokey) % n;
			int digit = (index - shift + n) % n;
			if (digit > 9) {
				throw new IllegalArgumentException("Invalid Vigenere code: " + code);
			}
			digits[digits.length - 1 - i] = (char) ('0' + digit);
			autokey += digit;
		}
		if (digits.length > 1 && digits[0] == '0') {
			throw new IllegalArgumentException("Invalid Vigenere code: " + code);
		}
		try {
			return Long.parseUnsignedLong(new String(digits));
		}
		catch (NumberFormatException e) {
			throw new IllegalArgumentException("Invalid Vigenere code: " + code, e);
		}
	}


	/**
	 * The code of the id as hexadecimal digits of its ISO-8859-1 bytes, two per letter.
	 */
	public static String toVigenereCodeHex(long id) {
		return StringHelper.bytesToHexString(toVigenereString(id).getBytes(StandardCharsets.ISO_8859_1));
	}

}
