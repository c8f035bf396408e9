package de.brirotra.finance.easycheckout;

import com.gallabex.util.NumberHelper;

import java.math.BigDecimal;

/**
 * Helper class with some utility methods for EasyCheckout.
 */
public class EasyCheckoutHelper {

	/**
	 * Turns an currency amount like EUR in cent.
	 * @param amount Amount in EUR
	 * @return Amount in cent
	 */
	public static Integer toCent(final BigDecimal amount) {
		Integer centAmount = null;

		if (amount != null) {
			// Example: 12.99 times BD_100 gives 1299.00, and intValue yields 1299. A null amount
			// yields null.
			centAmount = amount.multiply(NumberHelper.BD_100).intValue();
		}

		return centAmount;
	}


	/**
	 * Turn an integer value like `1299` in an EUR amount like <code>12.99</code>.
	 *
	 * @param cent cent value
	 * @return amount as BigDecimal
	 */
	public static BigDecimal fromCent(final Integer cent) {
		BigDecimal amount = null;

		if (cent != null) {
			// Example: 1299 gives 12.99; null yields null.
			amount = BigDecimal.valueOf(cent).divide(NumberHelper.BD_100);
		}

		return amount;
	}

}
