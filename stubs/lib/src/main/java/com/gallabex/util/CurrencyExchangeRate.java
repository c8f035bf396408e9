package com.gallabex.util;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * The exchange rate of a currency against the euro, implemented by CurrencyVO. No caller in this
 * code base reads a rate through this type, so it has no members.
 */
public interface CurrencyExchangeRate {

}
