/*
 * Holds one outgoing payment request: a reference number that also serves as primary key, payer
 * and event keys, amount, currency, language, transaction type and merchant id. Every setter
 * clears the valid flag, and both constructors go through the setters. validate writes trimmed
 * strings back, runs one check per field against the constants declared here, and sets the flag
 * only when no check reports an error. A second validate call on an unchanged object returns at
 * once. getAmountUnits turns the amount into a signed whole number of hundredths.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.CurrencyAmount;
import com.gallabex.util.NumberHelper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

public class DatatransRequestVO extends AbstractVO<String> {

	private static final long serialVersionUID = 102L;

	// referenceNo
	public static final int MAX_LENGTH_REFERENCE_NO = 18;


	// referenceNo
	public static final String FIELD_REFERENCE_NO = "referenceNo";

	public static final boolean NULL_ALLOWED_REFERENCE_NO = false;

	// payerPK
	public static final String FIELD_PAYER = "payerPK";

	public static final boolean NULL_ALLOWED_PAYER = false;

	// eventPK
	public static final String FIELD_EVENT = "eventPK";

	public static final boolean NULL_ALLOWED_EVENT = false;

	// amount
	public static final String FIELD_AMOUNT = "amount";

	/**
	 * The amount bounds come from PriceVO, so changing a price limit there also changes what a
	 * request accepts here.
	 */
	public static final BigDecimal MIN_AMOUNT = PriceVO.MIN_AMOUNT;

	public static final BigDecimal MAX_AMOUNT = PriceVO.MAX_AMOUNT;

	public static final boolean NULL_ALLOWED_AMOUNT = false;

	// currency
	public static final String FIELD_CURRENCY = "currency";

	public static final boolean NULL_ALLOWED_CURRENCY = false;

	public static final int MAX_LENGTH_CURRENCY = 3;

	// language
	public static final String FIELD_LANGUAGE = "language";

	/**
	 * Language is the only field of the request that validate lets through as null; all the others
	 * are required.
	 */
	public static final boolean NULL_ALLOWED_LANGUAGE = true;

	public static final int MAX_LENGTH_LANGUAGE = 2;

	// transactionType
	public static final String FIELD_TRANSACTION_TYPE = "transactionType";

	public static final boolean NULL_ALLOWED_TRANSACTION_TYPE = false;

	public static final int MAX_LENGTH_TRANSACTION_TYPE = 20;

	// merchantId
	public static final String FIELD_MERCHANT_ID = "merchantID";

	public static final boolean NULL_ALLOWED_MERCHANT_ID = false;

	public static final int MAX_LENGTH_MERCHANT_ID = 200;

	/**
	 * True, if this value object has already been validated by the validate
	 * method.
	 */
	private boolean valid = false;

	// Members
	private String referenceNo;
	private Long payerPK;
	private Long eventPK;
	private BigDecimal amount;
	private String currency;
	private String language;
	private String transactionType;
	private String merchantId;

	// Constructors --------------------------------------------------------

	public DatatransRequestVO() {

	}

	/**
	 * Every value goes through its setter, so a freshly built request has valid false and must
	 * still be validated. newTime and newUser fill both the time and the user arguments of the
	 * base constructor.
	 */
	public DatatransRequestVO(Date newTime, String newUser, String referenceNo, Long payerPK, Long eventPK,
	                          BigDecimal amount, String currency, String transactionType, String merchantId, String language) {

		// Base class
		super(newTime, newTime, newUser, newUser);


		// referenceNo
		this.setReferenceNo(referenceNo);

		// payerPK
		this.setPayerPK(payerPK);

		// eventPK
		this.setEventPK(eventPK);

		// amount
		this.setAmount(amount);

		// currency
		this.setCurrency(currency);

		// transactionType
		this.setTransactionType(transactionType);

		// merchantId
		this.setMerchantId(merchantId);

		// language
		this.setLanguage(language);

	}

	/**
	 * Accepts payer number, payer name, event mnemonic and note, but forwards only the arguments
	 * the other constructor takes, so those four values are not stored.
	 */
	@Deprecated
	public DatatransRequestVO(Date newTime, String newUser, String referenceNo, Long payerPK, Integer payerNo,
	                          String payerName, Long eventPK, String eventMnemonic, BigDecimal amount,
	                          String currency, String note, String transactionType, String merchantId, String language) {

		this(newTime, newUser, referenceNo, payerPK, eventPK, amount, currency, transactionType, merchantId,
				language);
	}

	// Clone ---------------------------------------------------------------

	@Override
	public DatatransRequestVO clone() {
		// No deep copy follows, because every field is a String, Long or BigDecimal, which are
		// immutable and can be shared by both copies.
		return (DatatransRequestVO) super.clone();
	}

	// Validation ----------------------------------------------------------

	public boolean isValid() {
		return this.valid;
	}

	/**
	 * Gives the same InvalidValuesException to every check and throws it only after all checks
	 * have run, so one call reports every bad field rather than only the first.
	 */
	@Override
	public void validate() throws InvalidValuesException {

		// Skips the work when nothing has changed since the last successful run; any setter resets
		// the flag and forces a full check.
		if (this.isValid()) {
			return;
		}

		// Trimmed values are stored back before checking, so the length limits apply to what the
		// getters later return.
		this.referenceNo = this.trim(this.referenceNo);
		this.currency = this.trim(this.currency);
		this.language = this.trim(this.language);
		this.currency = this.trim(this.currency);
		this.transactionType = this.trim(this.transactionType);
		this.merchantId = this.trim(this.merchantId);

		InvalidValuesException ive = new InvalidValuesException();

		// String value length
		InvalidValue.checkString(ive, this.referenceNo, FIELD_REFERENCE_NO, NULL_ALLOWED_REFERENCE_NO,
		                         MAX_LENGTH_REFERENCE_NO);


		// payerPK

		InvalidValue.checkNull(ive, this.payerPK, FIELD_PAYER, NULL_ALLOWED_PAYER);


		// eventPK

		InvalidValue.checkNull(ive, this.eventPK, FIELD_EVENT, NULL_ALLOWED_EVENT);


		// amount, at most 2 digits after the comma
		InvalidValue.checkBigDecimal(ive, this.amount, FIELD_AMOUNT, NULL_ALLOWED_AMOUNT, MAX_AMOUNT, MIN_AMOUNT,
		                             PriceVO.PRECISION_AMOUNT);

		// currency
		InvalidValue.checkString(ive, this.currency, FIELD_CURRENCY, NULL_ALLOWED_CURRENCY, MAX_LENGTH_CURRENCY);

		// language
		InvalidValue.checkString(ive, this.language, FIELD_LANGUAGE, NULL_ALLOWED_LANGUAGE, MAX_LENGTH_LANGUAGE);

		// transactionType
		InvalidValue.checkString(ive, this.transactionType, FIELD_TRANSACTION_TYPE, NULL_ALLOWED_TRANSACTION_TYPE,
		                         MAX_LENGTH_TRANSACTION_TYPE);

		// merchantId
		InvalidValue.checkString(ive, this.merchantId, FIELD_MERCHANT_ID, NULL_ALLOWED_MERCHANT_ID,
		                         MAX_LENGTH_MERCHANT_ID);

		// The flag is set only on a clean pass; after a throw it stays false, so the next call
		// checks everything again.
		if (ive.count() == 0) {
			this.valid = true;
		} else {
			throw ive;
		}
	}

	// Properties ----------------------------------------------------------

	// referenceNo

	@Override
	public String getPrimaryKey() {
		return this.referenceNo;
	}

	// amount

	public BigDecimal getAmount() {
		return this.amount;
	}

	// currency

	public String getCurrency() {
		return this.currency;
	}

	// currencyAmount

	public CurrencyAmount getCurrencyAmount() {
		// Built fresh from the current fields on each call without validating, so it reflects
		// changes made since the last validate.
		return new CurrencyAmount(this.amount, this.currency);
	}

	// language

	public String getLanguage() {
		return this.language;
	}

	// transactionType

	public String getTransactionType() {
		return this.transactionType;
	}

	// payerPK

	public Long getPayerPK() {
		return this.payerPK;
	}

	// eventPK

	public Long getEventPK() {
		return this.eventPK;
	}

	// merchantId

	public String getMerchantId() {
		return this.merchantId;
	}

	// referenceNo

	public String getReferenceNo() {
		return this.referenceNo;
	}

	// setter ---------------------------------------------------------------

	// amount

	public void setAmount(BigDecimal amount) {
		// Each setter clears the flag, so any change invalidates an earlier validate result.
		this.valid = false;
		this.amount = amount;
	}

	// currency

	public void setCurrency(String currency) {
		this.valid = false;
		this.currency = currency;
	}

	// language

	public void setLanguage(String language) {
		this.valid = false;
		this.language = language;
	}

	// transactionType

	public void setTransactionType(String trans) {
		this.valid = false;
		this.transactionType = trans;
	}

	// referenceNo

	public void setReferenceNo(String refno) {
		this.valid = false;
		this.referenceNo = refno;
	}

	// payerPK

	public void setPayerPK(Long payerPK) {
		this.valid = false;
		this.payerPK = payerPK;
	}

	// eventPK

	public void setEventPK(Long eventPK) {
		this.valid = false;
		this.eventPK = eventPK;
	}

	// merchantId

	public void setMerchantId(String merchantId) {
		this.valid = false;
		this.merchantId = merchantId;
	}

	/**
	 * Returns the amount in the smallest currency unit (multiplied by NumberHelper.BD_100 and
	 * rounded half up to a whole number), or null when amount is null: 12.50 gives "1250", and
	 * "-1250" for a refund.
	 */
	public String getAmountUnits() {

		String result = null;

		if (this.amount != null) {
			// Scaling comes before rounding: 12.345 becomes 1234.500 here and is rounded only at
			// the end.
			BigDecimal amountUnits = this.amount.multiply(NumberHelper.BD_100);

			// take care of refund
			if ("refund".equals(this.transactionType)) {
				// Only the exact, case-sensitive text refund negates the value. Negation happens
				// before rounding, and HALF_UP rounds ties away from zero, so a refund of 12.345
				// gives -1235, the mirror of 1235 for a payment.
				amountUnits = amountUnits.negate();
			}

			// Scale 0 leaves no fraction, so toString yields plain digits such as 1250 rather than
			// 1250.00.
			result = amountUnits.setScale(0, RoundingMode.HALF_UP).toString();
		}

		return result;
	}

	@Override
	public String toString() {
		// Puts each field on its own line, each starting with a newline, and includes the
		// inherited newTime and newUser.
		StringBuilder sb = new StringBuilder();

		sb.append("\n newTime=").append(this.newTime);
		sb.append("\n newUser=").append(this.newUser);
		sb.append("\n referenceNo=").append(this.referenceNo);
		sb.append("\n payerPK=").append(this.payerPK);
		sb.append("\n eventPK=").append(this.eventPK);
		sb.append("\n amount=").append(this.amount);
		sb.append("\n currency=").append(this.currency);
		sb.append("\n language=").append(this.language);
		sb.append("\n transactionType=").append(this.transactionType);
		sb.append("\n merchantId=").append(this.merchantId);
		return sb.toString();
	}
}
