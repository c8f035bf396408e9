package com.gallabex.util;

import com.gallabex.i18n.I18NString;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;
import java.util.Objects;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * An amount of money in a currency (ISO 4217 code). Immutable; the arithmetic returns new
 * instances. Two instances are equal if their currencies are equal and their amounts are
 * numerically equal (100.0 equals 100.00); they are ordered by currency, then by amount. As an
 * I18NString an amount is shown formatted for the language asked for (see {@link #format(String)}),
 * so it can stand where a localized text is shown.
 */
public class CurrencyAmount implements I18NString, Comparable<CurrencyAmount>, Serializable {

	private static final long serialVersionUID = 1L;

	private static final int DEFAULT_FRACTION_DIGITS = 2;

	private final BigDecimal amount;

	private final String currency;


	public CurrencyAmount(BigDecimal amount, String currency) {
		this.amount = amount;
		this.currency = currency;
	}


	public BigDecimal getAmount() {
		return amount;
	}


	public String getCurrency() {
		return currency;
	}


	/**
	 * The sum of both amounts (a null amount counts as zero).
	 *
	 * @throws IllegalArgumentException if the currencies differ
	 */
	public CurrencyAmount add(CurrencyAmount other) {
		if (other == null) {
			return this;
		}
		if (currency != null && other.currency != null && !currency.equals(other.currency)) {
			throw new IllegalArgumentException("Cannot add " + other + " to " + this + ": different currencies");
		}
		BigDecimal sum = nullToZero(amount).add(nullToZero(other.amount));
		return new CurrencyAmount(sum, currency != null ? currency : other.currency);
	}


	/**
	 * The amount multiplied by factor.
	 */
	public CurrencyAmount multiply(int factor) {
		return new CurrencyAmount(nullToZero(amount).multiply(BigDecimal.valueOf(factor)), currency);
	}


	/**
	 * The amount with the opposite sign.
	 */
	public CurrencyAmount negate() {
		return new CurrencyAmount(amount != null ? amount.negate() : null, currency);
	}


	/**
	 * The amount formatted for the language (ISO 639 code) with grouping and the fraction digits
	 * of the currency, followed by the currency code, e.g. "1.234,50 EUR" for "de" and
	 * "1,234.50 EUR" for "en".
	 */
	public String format(String language) {
		Locale locale = language != null ? new Locale(language) : Locale.getDefault();
		return format(locale, true, true);
	}


	/**
	 * The amount formatted for the default locale with the fraction digits of the currency.
	 *
	 * @param grouping whether thousands are grouped ("1,234.50" instead of "1234.50")
	 * @param withCurrency whether the currency code follows the number
	 */
	public String format(boolean grouping, boolean withCurrency) {
		return format(Locale.getDefault(), grouping, withCurrency);
	}


	/**
	 * The formatted amount in the default language.
	 */
	@Override
	public String getString() {
		return format(Locale.getDefault(), true, true);
	}


	@Override
	public String getString(Locale locale) {
		return format(locale != null ? locale : Locale.getDefault(), true, true);
	}


	@Override
	public String getString(String language) {
		return format(language);
	}


	private String format(Locale locale, boolean grouping, boolean withCurrency) {
		StringBuilder sb = new StringBuilder();
		if (amount != null) {
			int fractionDigits = getFractionDigits();
			NumberFormat numberFormat = NumberFormat.getNumberInstance(locale);
			numberFormat.setGroupingUsed(grouping);
			numberFormat.setMinimumFractionDigits(fractionDigits);
			numberFormat.setMaximumFractionDigits(fractionDigits);
			numberFormat.setRoundingMode(RoundingMode.HALF_UP);
			sb.append(numberFormat.format(amount));
		}
		if (withCurrency && currency != null) {
			if (sb.length() > 0) {
				sb.append(' ');
			}
			sb.append(currency);
		}
		return sb.toString();
	}


	private int getFractionDigits() {
		if (currency != null) {
			try {
				int digits = Currency.getInstance(currency).getDefaultFractionDigits();
				if (digits >= 0) {
					return digits;
				}
			}
			catch (IllegalArgumentException e) {
				// not an ISO 4217 code
			}
		}
		return DEFAULT_FRACTION_DIGITS;
	}


	private static BigDecimal nullToZero(BigDecimal value) {
		return value != null ? value : BigDecimal.ZERO;
	}


	/**
	 * Orders by currency (null first), then by amount (null first).
	 */
	@Override
	public int compareTo(CurrencyAmount other) {
		int result = compareNullsFirst(currency, other.currency);
		if (result == 0) {
			result = compareNullsFirst(amount, other.amount);
		}
		return result;
	}


	private static <T extends Comparable<T>> int compareNullsFirst(T a, T b) {
		if (a == null || b == null) {
			return a == b ? 0 : (a == null ? -1 : 1);
		}
		return a.compareTo(b);
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof CurrencyAmount)) {
			return false;
		}
		CurrencyAmount other = (CurrencyAmount) obj;
		if (!Objects.equals(currency, other.currency)) {
			return false;
		}
		if (amount == null || other.amount == null) {
			return amount == other.amount;
		}
		return amount.compareTo(other.amount) == 0;
	}


	@Override
	public int hashCode() {
		int amountHash = amount != null ? amount.stripTrailingZeros().hashCode() : 0;
		return 31 * Objects.hashCode(currency) + amountHash;
	}


	/**
	 * The plain amount and the currency code, e.g. "1234.50 EUR".
	 */
	@Override
	public String toString() {
		String amountStr = amount != null ? amount.toPlainString() : "null";
		return currency != null ? amountStr + " " + currency : amountStr;
	}

}
