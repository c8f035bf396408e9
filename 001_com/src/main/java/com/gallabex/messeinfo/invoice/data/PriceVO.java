/*
 * Holds one price (amount, currency, tax rate and gross/net flag, plus accounts, cost centers and
 * an invoice number range) and derives net, gross and tax amounts from it. Every setter clears the
 * valid flag. validate checks all fields against the public constants and sets the flag only when
 * nothing fails, so later calls return early until a setter runs again. setTaxRate is where this
 * class fills the derived fields taxRateDiv100 and taxRateDiv100Add1, which is why the
 * constructors, init and setPriceVO pass the rate through it. Amounts are kept at two decimals
 * with half-up rounding, and the derived amounts follow the same rule.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.InvoiceMessage;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.NumberHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

/**
 * The prupose of this class is to collect all attributes of a price which belong to an
 * organisation, to a product of an organisation, or to an invoice (position). It contains only those
 * informations to validate them and to be used to edit them and make invoices complete and
 * valid.
 *
 */

public class PriceVO implements Cloneable, Serializable {

	/**
	 * Serial Version UID
	 */
	private static final long serialVersionUID = 1L;

	// Standard value for zero
	public static final BigDecimal ZERO = BigDecimal.ZERO.setScale(2);


	// Precision
	public static final int PRECISION_TAX_RATE = 2;
	/**
	 * Amounts are stored at this scale; setAmount and each derived amount round to it half up.
	 */
	public static final int PRECISION_AMOUNT = 2;


	// "amount" : BigDecimal = null-allowed, min, max value
	public static final String FIELD_AMOUNT = "amount";
	/**
	 * The bounds are plus and minus 9999999999, symmetric, so negating an amount keeps it inside
	 * the range.
	 */
	public static final BigDecimal MIN_AMOUNT = new BigDecimal(-9999999999l);
	public static final BigDecimal MAX_AMOUNT = new BigDecimal(9999999999l);
	/**
	 * setAmount replaces null with zero, so within this class the amount is never null when
	 * validated.
	 */
	public static final boolean NULL_ALLOWED_AMOUNT = false;

	// "currency" : String
	public static final String FIELD_CURRENCY = "currency";
	public static final boolean NULL_ALLOWED_CURRENCY = false;

	// "taxRate" : BigDecimal = null-allowed, min, max value
	public static final String FIELD_TAX_RATE = "taxRate";
	public static final BigDecimal MIN_TAX_RATE = new BigDecimal(0);
	/**
	 * Built from a string, so the limit is exactly 99.99, matching the two-decimal tax rate
	 * precision.
	 */
	public static final BigDecimal MAX_TAX_RATE = new BigDecimal("99.99");
	public static final boolean NULL_ALLOWED_TAX_RATE = false;

	// "gross" : boolean
	public static final String FIELD_GROSS = "gross";

	// "impersonalAccountNo" : int
	public static final String FIELD_IMPERSONAL_ACCOUNT_NO = "impersonalAccountNo";
	public static final boolean NULL_ALLOWED_IMPERSONAL_ACCOUNT_NO = true;

	// "impersonalAccountNoTax" : int
	public static final String FIELD_IMPERSONAL_ACCOUNT_NO_TAX = "impersonalAccountNoTax";
	public static final boolean NULL_ALLOWED_IMPERSONAL_ACCOUNT_NO_TAX = true;

	// "costCenter1" : int
	public static final String FIELD_COST_CENTER_1 = "costCenter1";
	public static final boolean NULL_ALLOWED_COST_CENTER_1 = true;

	// "costCenter2" : int
	public static final String FIELD_COST_CENTER_2 = "costCenter2";
	public static final boolean NULL_ALLOWED_COST_CENTER_2 = true;

	// "invoiceNoRange" : long
	public static final String FIELD_INVOICE_NO_RANGE = "invoiceNoRange";
	public static final boolean NULL_ALLOWED_INVOICE_NO_RANGE = true;



	/**
	 * Starts false; setters clear it, and only a passing validate sets it.
	 */
	private boolean valid = false;

	protected BigDecimal amount;
	protected String currency;
	protected BigDecimal taxRate;

	/**
	 * Derived by setTaxRate: the rate divided by NumberHelper.BD_100, and that quotient plus one.
	 * The amount getters multiply or divide by these.
	 */
	protected BigDecimal taxRateDiv100;
	protected BigDecimal taxRateDiv100Add1;

	protected boolean gross = true;

	protected Integer impersonalAccountNo;
	protected Integer impersonalAccountNoTax;
	protected Integer costCenter1;
	protected Integer costCenter2;

	protected Long invoiceNoRangePK;


	/**
	 * Sets amount and tax rate to 0.00 but leaves currency null, so validate fails until a
	 * currency is set.
	 */
	public PriceVO() {
		this.setAmount(PriceVO.ZERO);
		this.setTaxRate(PriceVO.ZERO);
	}


	/**
	 * Amount and tax rate go through their setters, so the amount is rounded to two decimals and
	 * the rate factors are filled; a null amount or rate becomes 0.00.
	 */
	public PriceVO(BigDecimal amount, String currency, BigDecimal taxRate, boolean gross, //
			Integer impersonalAccountNo, Integer impersonalAccountNoTax, //
			Integer costCenter1, Integer costCenter2, //
			Long invoiceNoRangePK) {
		super();

		this.setAmount(amount);
		this.currency = currency;
		this.setTaxRate(taxRate);
		this.gross = gross;
		this.impersonalAccountNo = impersonalAccountNo;
		this.impersonalAccountNoTax = impersonalAccountNoTax;
		this.costCenter1 = costCenter1;
		this.costCenter2 = costCenter2;
		this.invoiceNoRangePK = invoiceNoRangePK;
	}


	public PriceVO(BigDecimal amount, String currency, BigDecimal taxRate, boolean gross) {
		this(amount, currency, taxRate, gross, //
				null, null, //
				null, null, //
				null);
	}


	/**
	 * Gives a zero gross price with a zero tax rate in the given currency.
	 */
	public PriceVO(String currency) {
		this(PriceVO.ZERO, currency, null, true, //
				null, null, //
				null, null, //
				null);
	}


	/**
	 * Resets amount, rate and booking keys but keeps the currency and the gross flag.
	 */
	public void init() {
		this.setAmount(PriceVO.ZERO);
		this.setTaxRate(PriceVO.ZERO);

		this.impersonalAccountNo = null;
		this.impersonalAccountNoTax = null;
		this.costCenter1 = null;
		this.costCenter2 = null;

		this.invoiceNoRangePK = null;
	}


	public boolean isValid() {
		return valid;
	}


	/**
	 * Checks every field and collects all problems before throwing once, so the caller sees every
	 * invalid field together; returns at once if already validated and unchanged since.
	 */
	public void validate() throws InvalidValuesException {
		if (this.isValid()) {
			return;
		}

		final InvalidValuesException ive = new InvalidValuesException();

		InvalidValue.checkBigDecimal(ive, this.amount, PriceVO.FIELD_AMOUNT, //
				PriceVO.NULL_ALLOWED_AMOUNT, //
				PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, PriceVO.PRECISION_AMOUNT);

		InvalidValue.checkNull(ive, this.currency, PriceVO.FIELD_CURRENCY, //
				PriceVO.NULL_ALLOWED_CURRENCY);

		InvalidValue.checkBigDecimal(ive, this.getTaxRate(), PriceVO.FIELD_TAX_RATE, //
				PriceVO.NULL_ALLOWED_TAX_RATE, //
				PriceVO.MAX_TAX_RATE, PriceVO.MIN_TAX_RATE, PriceVO.PRECISION_TAX_RATE);

		InvalidValue.checkNull(ive, this.impersonalAccountNo, PriceVO.FIELD_IMPERSONAL_ACCOUNT_NO, //
				PriceVO.NULL_ALLOWED_IMPERSONAL_ACCOUNT_NO);

		InvalidValue.checkNull(ive, this.impersonalAccountNoTax, PriceVO.FIELD_IMPERSONAL_ACCOUNT_NO_TAX, //
				PriceVO.NULL_ALLOWED_IMPERSONAL_ACCOUNT_NO_TAX);

		// impAccNoSalestax can only be set when impAccNo is also set
		if (this.impersonalAccountNoTax != null && this.impersonalAccountNo == null) {
			ive.add(new InvalidValue(InvoiceMessage.ImpAccNoSalestax_without_impAccNo));
		}

		InvalidValue.checkNull(ive, this.costCenter1, PriceVO.FIELD_COST_CENTER_1, //
				PriceVO.NULL_ALLOWED_COST_CENTER_1);
		InvalidValue.checkNull(ive, this.costCenter2, PriceVO.FIELD_COST_CENTER_2, //
				PriceVO.NULL_ALLOWED_COST_CENTER_2);

		InvalidValue.checkNull(ive, this.invoiceNoRangePK, PriceVO.FIELD_INVOICE_NO_RANGE, //
				PriceVO.NULL_ALLOWED_INVOICE_NO_RANGE);

		// valid is set only when nothing was found; on failure it stays false, so the next call
		// checks again.
		if (ive.count() == 0) {
			this.valid = true;
		} else {
			throw ive;
		}
	}


	@Override
	public PriceVO clone() {
		try {
			// Copies every field, including valid and the rate factors; all of them hold immutable
			// values, so the copy can be changed through its setters without touching the
			// original.
			return (PriceVO) super.clone();
		} catch (final CloneNotSupportedException e) {
			return null; // this should not happen since we are cloneable
		}
	}


	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}

		// instanceof lets subclass instances compare equal on these fields. valid and the rate
		// factors are not compared, since the factors follow from taxRate.
		if (!(other instanceof PriceVO)) {
			return false;
		}

		PriceVO that = (PriceVO) other;

		if (EqualsHelper.isEqual(this.amount, that.amount) //
				&& EqualsHelper.isEqual(this.currency, that.currency) //
				&& EqualsHelper.isEqual(this.taxRate, that.taxRate) //
				&& EqualsHelper.isEqual(this.gross, that.gross) //
				&& EqualsHelper.isEqual(this.impersonalAccountNo, that.impersonalAccountNo) //
				&& EqualsHelper.isEqual(this.impersonalAccountNoTax, that.impersonalAccountNoTax) //
				&& EqualsHelper.isEqual(this.costCenter1, that.costCenter1) //
				&& EqualsHelper.isEqual(this.costCenter2, that.costCenter2) //
				&& EqualsHelper.isEqual(this.invoiceNoRangePK, that.invoiceNoRangePK)) {
			return true;
		}

		return false;
	}


	@Override
	public int hashCode() {
		// Hashes the same fields equals compares, so equal prices share a hash code.
		return Objects.hash(this.amount, this.currency, this.taxRate, this.gross, //
				this.impersonalAccountNo, this.impersonalAccountNoTax, //
				this.costCenter1, this.costCenter2, //
				this.invoiceNoRangePK);
	}


	/**
	 * Compares every field except the amount, so prices that differ only in amount still match; a
	 * null argument throws NullPointerException at the first field access.
	 */
	public boolean hasSameInvoiceParameter(PriceVO other) {
		if (this == other) {
			return true;
		}

		if (EqualsHelper.isEqual(this.currency, other.currency) //
				&& EqualsHelper.isEqual(this.taxRate, other.taxRate) //
				&& EqualsHelper.isEqual(this.gross, other.gross) //

				&& EqualsHelper.isEqual(this.impersonalAccountNo, other.impersonalAccountNo) //
				&& EqualsHelper.isEqual(this.impersonalAccountNoTax, other.impersonalAccountNoTax) //

				&& EqualsHelper.isEqual(this.costCenter1, other.costCenter1) //
				&& EqualsHelper.isEqual(this.costCenter2, other.costCenter2) //

				&& EqualsHelper.isEqual(this.invoiceNoRangePK, other.invoiceNoRangePK)) {
			return true;
		}

		return false;
	}


	/**
	 * The same comparison against an invoice position: the values come from its VO, except the
	 * number range key, which comes from the CVO itself. Unlike the short-circuit chain above, &=
	 * evaluates every comparison.
	 */
	public boolean hasSameInvoiceParameter(InvoicePositionCVO invoicePositionCVO) {
		InvoicePositionVO invoicePositionVO = invoicePositionCVO.getVO();
		boolean result = EqualsHelper.isEqual(this.currency, invoicePositionVO.getCurrency());
		result &= EqualsHelper.isEqual(this.taxRate, invoicePositionVO.getTaxRate());
		result &= EqualsHelper.isEqual(this.gross, invoicePositionVO.isGross());
		result &= EqualsHelper.isEqual(this.impersonalAccountNo, invoicePositionVO.getImpersonalAccountNo());
		result &= EqualsHelper.isEqual(this.impersonalAccountNoTax, invoicePositionVO.getImpersonalAccountNoTax());
		result &= EqualsHelper.isEqual(this.costCenter1, invoicePositionVO.getCostCenter1());
		result &= EqualsHelper.isEqual(this.costCenter2, invoicePositionVO.getCostCenter2());
		result &= EqualsHelper.isEqual(this.invoiceNoRangePK, invoicePositionCVO.getInvoiceNoRangePK());
		return result;
	}


	public void negate() {
		// Keeps the scale and leaves valid unchanged; because the amount range is symmetric, a
		// validated amount stays within it.
		amount = amount.negate();
	}


	public BigDecimal getAmount() {
		return amount;
	}


	public void setAmount(BigDecimal amount) {
		this.valid = false;

		if (amount == null) {
			this.amount = PriceVO.ZERO;
		} else {
			// Rounds half up to two decimals: 10.005 becomes 10.01, 10.004 becomes 10.00 and
			// -10.005 becomes -10.01.
			this.amount = amount.setScale(PRECISION_AMOUNT, RoundingMode.HALF_UP);
		}
	}

	
	/**
	 * Sets amount and mode together, so the amount is read as gross or net in the same step.
	 */
	public void setAmount(BigDecimal amount, boolean gross) {
		this.valid = false;
		setAmount(amount);
		setGross(gross);
	}


	public String getCurrency() {
		return currency;
	}


	public void setCurrency(String currency) {
		this.valid = false;
		this.currency = currency;
	}


	public BigDecimal getTaxRate() {
		return taxRate;
	}


	public BigDecimal getTaxRateDiv100() {
		return taxRateDiv100;
	}


	public BigDecimal getTaxRateDiv100Add1() {
		return taxRateDiv100Add1;
	}


	public void setTaxRate(BigDecimal taxRate) {
		this.valid = false;

		// A null rate yields 0.00 with factors 0.00 and 1, so the net and gross getters return the
		// amount unchanged in either mode.
		if (taxRate == null) {
			this.taxRate = PriceVO.ZERO;
			this.taxRateDiv100 = PriceVO.ZERO;
			this.taxRateDiv100Add1 = BigDecimal.ONE;
		} else {
			this.taxRate = taxRate;
			// divide without a MathContext returns the exact quotient and throws
			// ArithmeticException only if that quotient does not terminate.
			this.taxRateDiv100 = taxRate.divide(NumberHelper.BD_100);
			this.taxRateDiv100Add1 = taxRateDiv100.add(BigDecimal.ONE);
		}
	}


	public boolean isGross() {
		return gross;
	}


	@Deprecated
	public boolean isBrutto() {
		return this.isGross();
	}


	public boolean isNet() {
		return !gross;
	}


	@Deprecated
	public boolean isNetto() {
		return this.isNet();
	}


	public void setGross(boolean gross) {
		this.valid = false;
		this.gross = gross;
	}


	public Integer getImpersonalAccountNo() {
		return impersonalAccountNo;
	}


	public void setImpersonalAccountNo(Integer impersonalAccountNo) {
		this.valid = false;
		this.impersonalAccountNo = impersonalAccountNo;
	}
	
	
	public Integer getImpersonalAccountNoTax() {
		return impersonalAccountNoTax;
	}


	public void setImpersonalAccountNoTax(Integer value) {
		this.valid = false;
		this.impersonalAccountNoTax = value;
	}


	public Integer getCostCenter1() {
		return costCenter1;
	}


	public void setCostCenter1(Integer value) {
		this.valid = false;
		this.costCenter1 = value;
	}


	public Integer getCostCenter2() {
		return costCenter2;
	}


	public void setCostCenter2(Integer value) {
		this.valid = false;
		this.costCenter2 = value;
	}




	public Long getInvoiceNoRangePK() {
		return invoiceNoRangePK;
	}


	public void setInvoiceNoRangePK(Long invoiceNoRangePK) {
		this.valid = false;
		this.invoiceNoRangePK = invoiceNoRangePK;
	}


	/**
	 * Copies through setAmount and setTaxRate, so the amount is rounded and the rate factors are
	 * recomputed from the source rate; the other fields are assigned directly, and a null argument
	 * throws NullPointerException.
	 */
	public void setPriceVO(PriceVO priceVO) {
		this.valid = false;

		this.setAmount(priceVO.amount);
		this.currency = priceVO.currency;
		this.setTaxRate(priceVO.taxRate);
		this.gross = priceVO.gross;

		this.impersonalAccountNo = priceVO.impersonalAccountNo;
		this.impersonalAccountNoTax = priceVO.impersonalAccountNoTax;
		this.costCenter1 = priceVO.costCenter1;
		this.costCenter2 = priceVO.costCenter2;

		this.invoiceNoRangePK = priceVO.invoiceNoRangePK;
	}


	/**
	 * The with methods change this instance and return it, so a chain of calls modifies one object
	 * and makes no copy.
	 */
	public PriceVO withAmount(BigDecimal amount) {
		setAmount(amount);
		return this;
	}


	public PriceVO withCurrency(String currency) {
		setCurrency(currency);
		return this;
	}


	public PriceVO withTaxRate(BigDecimal taxRate) {
		setTaxRate(taxRate);
		return this;
	}


	public PriceVO withGross(boolean gross) {
		setGross(gross);
		return this;
	}


	/**
	 * Calculates the amount with tax and rounds the result. The result is rounded half up.
	 */
	public BigDecimal getAmountGross() {
		BigDecimal amountBrutto = null;

		if (amount != null) {
			amountBrutto = amount;
			// A net amount is multiplied by taxRateDiv100Add1 and then rounded: 100.00 with a
			// factor of 1.19 gives 119.0000, which becomes 119.00. A gross amount is returned as
			// stored.
			if (!this.gross) { // if net, then calculate with tax
				if (taxRateDiv100Add1 != null) {
					// round is needed to cut any digits beyond precision
					amountBrutto = amountBrutto.multiply(taxRateDiv100Add1);
					amountBrutto = amountBrutto.setScale(PriceVO.PRECISION_AMOUNT, RoundingMode.HALF_UP);
				}
			}
		}

		return amountBrutto;
	}


	@Deprecated
	/**
	 * Calculates the amount with tax and rounds the result. The result is
	 * rounded half up.
	 */
	public BigDecimal getAmountBrutto() {
		return this.getAmountGross();
	}


	/**
	 * Calculates the amount without tax and rounds the result. The result is
	 * rounded half up.
	 */
	public BigDecimal getAmountNet() {
		BigDecimal amountNetto = null;

		if (amount != null) {
			amountNetto = amount;
			if (this.gross) { // if gross, then calculate without tax
				if (taxRateDiv100Add1 != null) {
					// round is needed to cut any digits beyond precision
					amountNetto = amountNetto.divide(taxRateDiv100Add1, PriceVO.PRECISION_AMOUNT, RoundingMode.HALF_UP);
				}
			}
		}

		return amountNetto;
	}


	@Deprecated
	/**
	 * Calculates the amount without tax and rounds the result. The result is
	 * rounded half up.
	 */
	public BigDecimal getAmountNetto() {
		return this.getAmountNet();
	}


	/**
	 * Calculates the tax amount and rounds the result. The result is rounded
	 * half up.
	 */
	public BigDecimal getAmountTax() {
		// For a gross price the tax is what remains after the rounded net amount, so net plus tax
		// always equals the stored amount: 100.00 with a factor of 1.19 gives 100.00 - 84.03 =
		// 15.97. For a net price it is the amount times taxRateDiv100, rounded: 100.00 at 0.19
		// gives 19.00.
		BigDecimal amountTax = null;

		if (amount != null) {
			// A zero rate yields 0.00 directly, whatever its scale, without any division.
			if (taxRate.signum() == 0) {
				// no Tax if TaxRate is Zero
				amountTax = PriceVO.ZERO;
			} else if (this.gross) { // if amount is given with tax, then
				// calculate with netto amount
				amountTax = amount.subtract(this.getAmountNet());
			} else { // if amount is given without tax, then calculate with
				// given amount
				amountTax = amount.multiply(taxRateDiv100);
				amountTax = amountTax.setScale(PriceVO.PRECISION_AMOUNT, RoundingMode.HALF_UP);
			}
		}

		return amountTax;
	}


	/**
	 * These helpers pair each amount with this price's currency.
	 */
	public CurrencyAmount getCurrencyAmountNet() {
		return new CurrencyAmount(this.getAmountNet(), currency);
	}


	@Deprecated
	public CurrencyAmount getCurrencyAmountNetto() {
		return this.getCurrencyAmountNet();
	}


	public CurrencyAmount getCurrencyAmountTax() {
		return new CurrencyAmount(this.getAmountTax(), currency);
	}


	public CurrencyAmount getCurrencyAmountGross() {
		return new CurrencyAmount(this.getAmountGross(), currency);
	}


	@Deprecated
	public CurrencyAmount getCurrencyAmountBrutto() {
		return this.getCurrencyAmountGross();
	}


	public CurrencyAmount getCurrencyAmount() {
		return new CurrencyAmount(amount, currency);
	}


	/**
	 * Tests the sign of the stored amount, so 0.00 and 0 both count as zero whatever their scale.
	 */
	public boolean isZero() {
		if (amount.signum() == 0) {
			return true;
		}
		return false;
	}


	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// The getters used here are non-null after any constructor, because setAmount and
		// setTaxRate replace null with zero.
		sb.append("amount: ").append(getAmount().toString()).append(gross ? "(gross)" : "(net)");
		sb.append("\ncurrency: ").append(currency);
		sb.append("\ntaxRate: ").append(getTaxRate().toString());
		sb.append("\nimpersonalAccountNo: ").append(impersonalAccountNo);
		sb.append("\nimpersonalAccountNoTax: ").append(impersonalAccountNoTax);
		sb.append("\ncostCenter1: ").append(costCenter1);
		sb.append("\ncostCenter2: ").append(costCenter2);
		sb.append("\ninvoiceNoRangePK: ").append(invoiceNoRangePK);
		return sb.toString();
	}

}
