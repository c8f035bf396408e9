package com.gallabex.util;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 */
public class CreditCardHelper {

	/**
	 * Luhn check (mod 10) of a number given as digits, as used for credit card numbers: from the
	 * right, every second digit is doubled (minus 9 if above 9) and the sum of all digits must be
	 * a multiple of 10. False for null, an empty text or any character that is not a digit.
	 */
	public static boolean isValid(String number) {
		if (number == null || number.isEmpty()) {
			return false;
		}
		int sum = 0;
		boolean doubleIt = false;
		for (int i = number.length() - 1; i >= 0; i--) {
			char c = number.charAt(i);
			if (c < '0' || c > '9') {
				return false;
			}
			int digit = c - '0';
			if (doubleIt) {
				digit *= 2;
				if (digit > 9) {
					digit -= 9;
				}
			}
			sum += digit;
			doubleIt = !doubleIt;
		}
		return sum % 10 == 0;
	}

}
