/*
 * Holds one invoice line: net, tax and gross unit amounts with a tax rate, accounting references
 * such as cost centers, impersonal accounts and a booking, plus a count that multiplies the unit
 * amounts. validate checks the fields against the NULL_ALLOWED_, range and PriceVO limit
 * constants, and it records success in a flag so later calls skip the checks. The total getters
 * compute unit amount times count on first read and cache the result. The setters for net, tax,
 * gross and count clear the caches they affect. The debit and credit views pick a side by the sign
 * of the net amount and wrap the gross total with the position's currency.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.InvoiceMessage;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.CurrencyAmount;

import java.math.BigDecimal;
import java.util.Date;

public class InvoicePositionVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 3L;

	/**
	 * Each FIELD_ constant names a field for the InvalidValue checks in validate, and the
	 * NULL_ALLOWED_ constant that follows it tells that check whether null passes.
	 */
	public static final String FIELD_INVOICE = "invoicePK";
	public static final boolean NULL_ALLOWED_INVOICE = false;
	public static final String FIELD_DESCRIPTION = "description";
	public static final boolean NULL_ALLOWED_DESCRIPTION = false;
	public static final String FIELD_GROSS = "gross";
	public static final String FIELD_AMOUNT_NET = "amountNet";
	public static final boolean NULL_ALLOWED_AMOUNT_NET = false;
	public static final String FIELD_AMOUNT_TAX = "amountTax";
	public static final boolean NULL_ALLOWED_AMOUNT_TAX = false;
	public static final String FIELD_AMOUNT_GROSS = "amountGross";
	public static final boolean NULL_ALLOWED_AMOUNT_GROSS = false;
	public static final String FIELD_TAX_RATE = "taxRate";
	public static final boolean NULL_ALLOWED_TAX_RATE = false;
	public static final String FIELD_POSITION = "position";
	/**
	 * Inclusive bounds for position in validate; NULL_ALLOWED_POSITION is true, so a null position
	 * passes.
	 */
	public static final int MIN_POSITION = 0;
	public static final int MAX_POSITION = 9999;
	public static final boolean NULL_ALLOWED_POSITION = true;
	public static final String FIELD_COST_CENTER_1 = "costCenter1";
	public static final boolean NULL_ALLOWED_COST_CENTER_1 = true;
	public static final String FIELD_COST_CENTER_2 = "costCenter2";
	public static final boolean NULL_ALLOWED_COST_CENTER_2 = true;
	public static final String FIELD_IMPERSONAL_ACCOUNT_NO = "impersonalAccountNo";
	public static final boolean NULL_ALLOWED_IMPERSONAL_ACCOUNT_NO = true;
	public static final String FIELD_IMPERSONAL_ACCOUNT_NO_TAX = "impersonalAccountNoTax";
	public static final boolean NULL_ALLOWED_IMPERSONAL_ACCOUNT_NO_TAX = true;
	public static final String FIELD_BOOKING = "bookingPK";
	public static final boolean NULL_ALLOWED_BOOKING = true;
	public static final String FIELD_TYPE = "type";
	public static final boolean NULL_ALLOWED_TYPE = true;

	/**
	 * Becomes true only when validate finds no errors, and no setter resets it, so a validate call
	 * after a later change returns at once without checking again.
	 */
	private boolean valid = false;
	protected Long id;
	protected Long invoicePK;
	protected I18NPattern description;
	protected boolean gross;
	protected BigDecimal amountNet;
	protected BigDecimal amountTax;
	protected BigDecimal amountGross;
	protected BigDecimal taxRate;
	protected Integer position;
	protected Integer costCenter1;
	protected Integer costCenter2;
	protected Integer impersonalAccountNo;
	protected Integer impersonalAccountNoTax;
	protected Long bookingPK;
	protected String bookingType;
	/**
	 * amountOpen, count, currency and orderNo are not set by the full constructor and must be set
	 * through their setters.
	 */
	protected BigDecimal amountOpen;
	/**
	 * With the default of 1, each total getter returns the unit amount unchanged.
	 */
	protected int count = 1;
	protected String currency;
	protected Integer orderNo;

	public InvoicePositionVO() {
		super();
	}

	public InvoicePositionVO(
			Date newTime,
			String newUser,
			Long id,
			Long invoicePK,
			I18NPattern description,
			boolean gross,
			BigDecimal amountNet,
			BigDecimal amountTax,
			BigDecimal amountGross,
			BigDecimal taxRate,
			Integer position,
			Integer costCenter1,
			Integer costCenter2,
			Integer impersonalAccountNo,
			Integer impersonalAccountNoTax,
			Long bookingPK,
			String bookingType) {
		// Only the creation time and user go to AbstractVO; the other two arguments are null.
		super(newTime, null, newUser, null);
		this.id = id;
		this.invoicePK = invoicePK;
		this.setDescription(description);
		this.gross = gross;
		this.amountNet = amountNet;
		this.amountTax = amountTax;
		this.amountGross = amountGross;
		this.taxRate = taxRate;
		this.position = position;
		this.costCenter1 = costCenter1;
		this.costCenter2 = costCenter2;
		this.impersonalAccountNo = impersonalAccountNo;
		this.impersonalAccountNoTax = impersonalAccountNoTax;
		this.bookingPK = bookingPK;
		this.bookingType = bookingType;
	}

	/**
	 * Returns the same id as getID.
	 */
	@Override
	public Long getPrimaryKey() {
		return this.id;
	}

	@Override
	public InvoicePositionVO clone() {
		InvoicePositionVO clone = (InvoicePositionVO) super.clone();

		// All data fields are immutable, so a shallow copy suffices
		return clone;
	}

	public boolean isValid() {
		return this.valid;
	}

	@Override
	public void validate() throws InvalidValuesException {

		// A position that already passed skips every check.
		if (!isValid()) {

			// Every check adds to this one exception, so the caller gets all failing fields
			// together rather than only the first.
			final InvalidValuesException ive = new InvalidValuesException();

			InvalidValue.checkNull(ive, this.invoicePK, FIELD_INVOICE,
					NULL_ALLOWED_INVOICE);

			InvalidValue.checkI18NPattern(ive, this.description, FIELD_DESCRIPTION,
					NULL_ALLOWED_DESCRIPTION);

			// Net, tax and gross share the PriceVO bounds and decimal precision, while taxRate
			// below is checked against its own bounds with no precision argument.
			InvalidValue.checkBigDecimal(ive, this.amountNet, FIELD_AMOUNT_NET,
					NULL_ALLOWED_AMOUNT_NET,
					PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, PriceVO.PRECISION_AMOUNT);
			InvalidValue.checkBigDecimal(ive, this.amountTax, FIELD_AMOUNT_TAX,
					NULL_ALLOWED_AMOUNT_TAX,
					PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, PriceVO.PRECISION_AMOUNT);
			InvalidValue.checkBigDecimal(ive, this.amountGross, FIELD_AMOUNT_GROSS,
					NULL_ALLOWED_AMOUNT_GROSS,
					PriceVO.MAX_AMOUNT, PriceVO.MIN_AMOUNT, PriceVO.PRECISION_AMOUNT);
			InvalidValue.checkBigDecimal(ive, this.taxRate, FIELD_TAX_RATE,
					NULL_ALLOWED_TAX_RATE,
					PriceVO.MAX_TAX_RATE, PriceVO.MIN_TAX_RATE);

			InvalidValue.checkInteger(ive, this.position, FIELD_POSITION,
					NULL_ALLOWED_POSITION, MAX_POSITION, MIN_POSITION);

			// Both account numbers may be null by their flags; the rule after these checks ties
			// them together.
			InvalidValue.checkNull(ive, this.impersonalAccountNo, FIELD_IMPERSONAL_ACCOUNT_NO,
					NULL_ALLOWED_IMPERSONAL_ACCOUNT_NO);
			InvalidValue.checkNull(ive, this.impersonalAccountNoTax, FIELD_IMPERSONAL_ACCOUNT_NO_TAX,
					NULL_ALLOWED_IMPERSONAL_ACCOUNT_NO_TAX);

			// A tax account needs a main account: tax account 1 with a null main account adds this
			// message, while both null or both set pass.
			if (this.impersonalAccountNoTax != null && this.impersonalAccountNo == null) {
				ive.add(new InvalidValue(InvoiceMessage.ImpAccNoSalestax_without_impAccNo));
			}

			InvalidValue.checkNull(ive, this.bookingPK, FIELD_BOOKING,
					NULL_ALLOWED_BOOKING);

			InvalidValue.checkNull(ive, this.bookingType, FIELD_TYPE,
					NULL_ALLOWED_TYPE);

			// On any error valid stays false, so the next call runs all checks again.
			if (ive.count() != 0) {
				throw ive;
			}

			this.valid = true;
		}
	}

	public Long getID() {
		return this.id;
	}

	public Long getInvoicePK() {
		return this.invoicePK;
	}

	public I18NPattern getDescription() {
		return this.description;
	}

	public boolean isGross() {
		return this.gross;
	}

	public BigDecimal getAmountGross() {
		return this.amountGross;
	}

	/**
	 * Returns null when no gross amount is set; the net, tax and open variants build a
	 * CurrencyAmount without this check.
	 */
	public CurrencyAmount getAmountGrossAsCurrencyAmount() {
		CurrencyAmount ca = null;

		if (this.amountGross != null) {
			ca = new CurrencyAmount(this.amountGross, getCurrency());
		}

		return ca;
	}

	public BigDecimal getAmountNet() {
		return this.amountNet;
	}

	public CurrencyAmount getAmountNetAsCurrencyAmount() {
		return new CurrencyAmount(getAmountNet(), getCurrency());
	}

	public BigDecimal getAmountTax() {
		return this.amountTax;
	}

	public CurrencyAmount getAmountTaxAsCurrencyAmount() {
		return new CurrencyAmount(getAmountTax(), getCurrency());
	}

	/**
	 * Picks gross or net by the position's own gross flag.
	 */
	public BigDecimal getAmount() {
		BigDecimal amount = getAmount(this.gross);

		return amount;
	}

	/**
	 * The caller's flag overrides the stored one, e.g. true returns amountGross even when the
	 * position is net.
	 */
	public BigDecimal getAmount(boolean gross) {
		BigDecimal amount = null;

		if (gross) {
			amount = getAmountGross();
		} else {
			amount = getAmountNet();
		}

		return amount;
	}

	/**
	 * Cached total. setAmountNet and setCount clear it, so the next read recomputes it.
	 */
	private BigDecimal amountTotalNet = null;

	/**
	 * The first read copies the net unit amount and multiplies it only when count is not 1, e.g.
	 * net 12.50 with count 3 caches 37.50 until setAmountNet or setCount.
	 */
	public BigDecimal getAmountTotalNet() {
		if (this.amountTotalNet == null) {
			this.amountTotalNet = getAmountNet();

			if (getCount() != 1) {
				// BigDecimal multiply keeps the scale, so 12.50 × 3 gives 37.50; count 0 gives
				// 0.00 and a negative count flips the sign.
				this.amountTotalNet = this.amountTotalNet.multiply(BigDecimal.valueOf(this.count));
			}
		}

		return this.amountTotalNet;
	}

	public CurrencyAmount getAmountTotalNetAsCurrencyAmount() {
		return new CurrencyAmount(getAmountTotalNet(), getCurrency());
	}

	/**
	 * Lets code in this package replace the computed total. The next setAmountNet or setCount
	 * discards the replacement.
	 */
	void setAmountTotalNet(BigDecimal value) {
		this.amountTotalNet = value;
	}

	private BigDecimal amountTotalTax = null;

	/**
	 * Computed and cached like the net total; setAmountTax or setCount clears it.
	 */
	public BigDecimal getAmountTotalTax() {
		if (this.amountTotalTax == null) {
			this.amountTotalTax = getAmountTax();

			if (getCount() != 1) {
				this.amountTotalTax = this.amountTotalTax.multiply(BigDecimal.valueOf(this.count));
			}
		}

		return this.amountTotalTax;
	}

	public CurrencyAmount getAmountTotalTaxAsCurrencyAmount() {
		return new CurrencyAmount(getAmountTotalTax(), getCurrency());
	}

	/**
	 * Package code can replace the cached tax total; the next setAmountTax or setCount discards
	 * the replacement.
	 */
	void setAmountTotalTax(BigDecimal value) {
		this.amountTotalTax = value;
	}

	private BigDecimal amountTotalGross = null;

	/**
	 * Computed and cached like the net total; setAmountGross or setCount clears it.
	 */
	public BigDecimal getAmountTotalGross() {
		if (this.amountTotalGross == null) {
			this.amountTotalGross = getAmountGross();

			if (getCount() != 1) {
				this.amountTotalGross = this.amountTotalGross.multiply(BigDecimal.valueOf(this.count));
			}
		}

		return this.amountTotalGross;
	}

	public CurrencyAmount getAmountTotalGrossAsCurrencyAmount() {
		return new CurrencyAmount(getAmountTotalGross(), getCurrency());
	}

	/**
	 * Package code can replace the cached gross total; the next setAmountGross or setCount
	 * discards the replacement.
	 */
	void setAmountTotalGross(BigDecimal value) {
		this.amountTotalGross = value;
	}

	public BigDecimal getTaxRate() {
		return this.taxRate;
	}

	public BigDecimal getAmountOpen() {
		return this.amountOpen;
	}

	public CurrencyAmount getAmountOpenAsCurrencyAmount() {
		return new CurrencyAmount(getAmountOpen(), getCurrency());
	}

	/**
	 * The sign of the net unit amount decides the side, not the gross amount, and a net of zero
	 * counts as both debit and credit.
	 */
	public CurrencyAmount getAmountDebit() {
		if (amountNet.signum() < 0) {
			return null;
		}
		return getAmountTotalGrossAsCurrencyAmount();
	}

	public CurrencyAmount getAmountCredit() {
		// For a non-positive net, the gross total is negated to a positive credit, e.g. gross
		// -11.90 with count 2 gives -23.80 and returns 23.80.
		if (amountNet.signum() > 0) {
			return null;
		}
		CurrencyAmount currencyAmount = getAmountTotalGrossAsCurrencyAmount();
		currencyAmount = currencyAmount.negate();
		return currencyAmount;
	}
	

	/**
	 * @return Liefert true wenn die Position ausgeglichen/verbucht ist, false
	 *         bedeutet dass noch ein offener Betrag auf der Position vorhanden
	 *         ist. Null bedeutet dass keine Information zum offenen Betrag
	 *         vorlag.
	 */
	public Boolean isBalanced() {
		// signum ignores scale, so an open amount of 0.00 also counts as balanced, which
		// BigDecimal.equals against ZERO would not.
		if (this.amountOpen != null) {
			if (this.amountOpen.signum() == 0) {
				return true;
			} else {
				return false;
			}
		}
		return null;
	}

	public Integer getPosition() {
		return this.position;
	}

	public Integer getCostCenter1() {
		return this.costCenter1;
	}

	public Integer getCostCenter2() {
		return this.costCenter2;
	}

	public Integer getImpersonalAccountNo() {
		return this.impersonalAccountNo;
	}

	public Integer getImpersonalAccountNoTax() {
		return this.impersonalAccountNoTax;
	}

	public Long getBookingPK() {
		return this.bookingPK;
	}

	public String getBookingType() {
		return this.bookingType;
	}

	public int getCount() {
		return this.count;
	}

	public String getCurrency() {
		return this.currency;
	}

	public Integer getOrderNo() {
		return this.orderNo;
	}

	public void setID(Long value) {
		this.id = value;
	}

	public void setInvoicePK(Long value) {
		this.invoicePK = value;
	}

	public void setDescription(I18NPattern value) {
		this.description = value;
	}

	public void setGross(boolean gross) {
		this.gross = gross;
	}

	/**
	 * Clears the cached net total so the next getAmountTotalNet multiplies the new amount.
	 */
	public void setAmountNet(BigDecimal amount) {
		this.amountNet = amount;
		this.amountTotalNet = null;
	}

	public void setAmountTax(BigDecimal taxAmount) {
		this.amountTax = taxAmount;
		this.amountTotalTax = null;
	}

	public void setAmountGross(BigDecimal amount) {
		this.amountGross = amount;
		this.amountTotalGross = null;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public void setAmountOpen(BigDecimal value) {
		this.amountOpen = value;
	}

	public void setPosition(Integer value) {
		this.position = value;
	}

	public void setCostCenter1(Integer value) {
		this.costCenter1 = value;
	}

	public void setCostCenter2(Integer value) {
		this.costCenter2 = value;
	}

	public void setImpersonalAccountNo(Integer value) {
		this.impersonalAccountNo = value;
	}

	public void setImpersonalAccountNoTax(Integer value) {
		this.impersonalAccountNoTax = value;
	}

	public void setBookingPK(Long value) {
		this.bookingPK = value;
	}

	public void setBookingType(String bookingType) {
		this.bookingType = bookingType;
	}

	/**
	 * All three cached totals depend on count, so all are cleared here.
	 */
	public void setCount(int count) {
		this.count = count;
		this.amountTotalNet = null;
		this.amountTotalTax = null;
		this.amountTotalGross = null;
	}

	/**
	 * There is no cache to clear here, because every CurrencyAmount getter reads the currency when
	 * it is called.
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setOrderNo(Integer orderNo) {
		this.orderNo = orderNo;
	}

	@Override
	public String toString() {
		// Prints one field per line. The cleared entry shows isBalanced, which is null when no
		// open amount is set, and currency, orderNo and the gross flag are not listed.
		final String NL = "\n";

		return "id: " + this.id + NL
				+ "invoicePK: " + this.invoicePK + NL
				+ "description: " + this.description + NL
				+ "amountGross: " + this.amountGross + NL
				+ "amountNet: " + this.amountNet + NL
				+ "AmountTax: " + this.amountTax + NL
				+ "taxRate: " + this.taxRate + NL
				+ "openAmount: " + this.amountOpen + NL
				+ "cleared: " + isBalanced() + NL
				+ "position: " + this.position + NL
				+ "costCenter1: " + this.costCenter1 + NL
				+ "costCenter2: " + this.costCenter2 + NL
				+ "impersonalAccountNo: " + this.impersonalAccountNo + NL
				+ "impersonalAccountNoTax: " + this.impersonalAccountNoTax + NL
				+ "bookingPK: " + this.bookingPK + NL
				+ "bookingType: " + this.bookingType + NL
				+ "count: " + this.count;
	}

}
