package com.gallabex.util;

import java.math.BigDecimal;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Number constants and null-safe minimum and maximum.
 */
public final class NumberHelper {

	public static final BigDecimal BD_100 = BigDecimal.valueOf(100);


	private NumberHelper() {
	}


	/**
	 * The smaller value; a null argument gives the other one.
	 */
	public static BigDecimal min(BigDecimal value1, BigDecimal value2) {
		if (value1 == null) {
			return value2;
		}
		if (value2 == null) {
			return value1;
		}
		return value1.compareTo(value2) <= 0 ? value1 : value2;
	}


	/**
	 * The greater value; a null argument gives the other one.
	 */
	public static BigDecimal max(BigDecimal value1, BigDecimal value2) {
		if (value1 == null) {
			return value2;
		}
		if (value2 == null) {
			return value1;
		}
		return value1.compareTo(value2) >= 0 ? value1 : value2;
	}

}
