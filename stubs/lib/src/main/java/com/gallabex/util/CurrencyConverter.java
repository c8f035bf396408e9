package com.gallabex.util;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Converts amounts between currencies with a set of exchange rates against the euro. The result
 * has the scale of the original amount (rounded half up).
 */
public class CurrencyConverter implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final String EURO = "EUR";

	private final Map<String, BigDecimal> ratiosToEuro = new HashMap<>();


	/**
	 * @param exchangeRates the rates of the currencies that can be converted (the euro itself
	 *            needs none)
	 */
	public CurrencyConverter(Collection<? extends CurrencyExchangeRate> exchangeRates) {
		if (exchangeRates != null) {
			for (CurrencyExchangeRate exchangeRate : exchangeRates) {
				if (exchangeRate.getCurrency() != null && exchangeRate.getRatioToEuro() != null) {
					ratiosToEuro.put(exchangeRate.getCurrency(), exchangeRate.getRatioToEuro());
				}
			}
		}
	}


	/**
	 * The amount in the target currency.
	 *
	 * @throws IllegalArgumentException if a rate of one of the currencies is missing or zero
	 */
	public CurrencyAmount convert(CurrencyAmount currencyAmount, String targetCurrency) {
		if (currencyAmount == null || currencyAmount.getAmount() == null) {
			return currencyAmount;
		}
		String sourceCurrency = currencyAmount.getCurrency();
		if (EqualsHelper.isEqual(sourceCurrency, targetCurrency)) {
			return new CurrencyAmount(currencyAmount.getAmount(), targetCurrency);
		}
		BigDecimal amount = currencyAmount.getAmount();
		BigDecimal inEuro = amount.divide(getRatioToEuro(sourceCurrency), MathContext.DECIMAL128);
		BigDecimal converted = inEuro.multiply(getRatioToEuro(targetCurrency));
		converted = converted.setScale(Math.max(amount.scale(), 0), java.math.RoundingMode.HALF_UP);
		return new CurrencyAmount(converted, targetCurrency);
	}


	private BigDecimal getRatioToEuro(String currency) {
		BigDecimal ratio = ratiosToEuro.get(currency);
		if (ratio == null && EURO.equals(currency)) {
			ratio = BigDecimal.ONE;
		}
		if (ratio == null || ratio.signum() == 0) {
			throw new IllegalArgumentException("No exchange rate for the currency " + currency);
		}
		return ratio;
	}

}
