package com.gallabex.util;

import java.security.SecureRandom;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 */
public class PasswordHelper {

	public static final int DEFAULT_PASSWORD_LENGTH = 10;

	/**
	 * Letters and digits without those easily mistaken for each other (I, l, O, 0, 1).
	 */
	private static final String PASSWORD_CHARACTERS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";

	private static final SecureRandom RANDOM = new SecureRandom();


	/**
	 * A new random password of {@link #DEFAULT_PASSWORD_LENGTH} letters and digits.
	 */
	public static String generatePassword() {
		StringBuilder password = new StringBuilder(DEFAULT_PASSWORD_LENGTH);
		for (int i = 0; i < DEFAULT_PASSWORD_LENGTH; i++) {
			password.append(PASSWORD_CHARACTERS.charAt(RANDOM.nextInt(PASSWORD_CHARACTERS.length())));
		}
		return password.toString();
	}

}
