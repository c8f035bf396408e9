package com.gallabex.util;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * The exchange rate of a currency against the euro: how many units of the currency one euro buys
 * (e.g. 1.08 for USD), as of a reference time.
 */
public interface CurrencyExchangeRate {

	/**
	 * The ISO 4217 code of the currency.
	 */
	String getCurrency();

	/**
	 * Units of the currency per euro.
	 */
	BigDecimal getRatioToEuro();

	/**
	 * When the rate was set; may be null.
	 */
	Date getReferenceTime();

}
