/*
 * Holds one payment response: reference number, transaction id, amount and currency, status,
 * message type, transaction time, payment method, request type, authorization codes, card alias
 * and masked number, expiry month and year, sign2, and error code, message and detail. Data arrive
 * either through the all-argument constructor, which assigns fields directly, or through setters
 * that each clear the valid flag. validate writes trimmed strings back and checks each field
 * against the length and null constants declared here, marking the object valid only if no check
 * fails. Display helpers turn the payment method code and the expiry parts into readable text.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.CurrencyAmount;

import java.math.BigDecimal;
import java.util.Date;

public class DatatransResponseVO extends AbstractVO<String> {

	private static final long serialVersionUID = 101L;

	// referenceNo
	public static final int MAX_LENGTH_REFERENCE_NO = 18;

	// referenceNo
	public static final String FIELD_REFERENCE_NO = "referenceNo";

	public static final boolean NULL_ALLOWED_REFERENCE_NO = false;

	// uppTransactionId
	public static final String FIELD_UPP_TRANSACTION_ID = "upp Transaction ID";

	/**
	 * The transaction id has the same 18-character limit as the reference number, and like it may
	 * not be null.
	 */
	public static final int MAX_LENGTH_UPP_TRANSACTION_ID = 18;

	public static final boolean NULL_ALLOWED_UPP_TRANSACTION_ID = false;

	// amount
	public static final String FIELD_AMOUNT = "amount";

	/**
	 * The amount bounds come from PriceVO, as in the request, so both objects accept the same
	 * range.
	 */
	public static final BigDecimal MIN_AMOUNT = PriceVO.MIN_AMOUNT;

	public static final BigDecimal MAX_AMOUNT = PriceVO.MAX_AMOUNT;

	/**
	 * Unlike the request, amount and currency may both be null, so a response without them still
	 * validates. getCurrencyAmount then builds its result from nulls.
	 */
	public static final boolean NULL_ALLOWED_AMOUNT = true;

	// currency
	public static final String FIELD_CURRENCY = "currency";

	public static final boolean NULL_ALLOWED_CURRENCY = true;

	public static final int MAX_LENGTH_CURRENCY = 3;

	// status
	public static final String FIELD_STATUS = "status";

	public static final int MAX_LENGTH_STATUS = 20;

	/**
	 * Status is required; with reference number, transaction id and transaction time it forms the
	 * set of fields validate refuses as null.
	 */
	public static final boolean NULL_ALLOWED_STATUS = false;

	// uppMessageType
	public static final String FIELD_UPP_MESSAGE_TYPE = "upp Message Type";

	public static final int MAX_LENGTH_UPP_MESSAGE_TYPE = 20;

	public static final boolean NULL_ALLOWED_UPP_MESSAGE_TYPE = true;

	// transactionTime
	public static final String FIELD_TRANSACTION_TIME = "transaction time";

	/**
	 * Transaction time is a Date, so validate gives it only a null check and no length limit.
	 */
	public static final boolean NULL_ALLOWED_TRANSACTION_TIME = false;

	// paymentMethod
	public static final String FIELD_PAYMENT_METHOD = "payment method";

	public static final int MAX_LENGTH_PAYMENT_METHOD = 10;

	public static final boolean NULL_ALLOWED_PAYMENT_METHOD = true;

	// reqtype
	public static final String FIELD_REQ_TYPE = "req type";

	public static final int MAX_LENGTH_REQ_TYPE = 5;

	public static final boolean NULL_ALLOWED_REQ_TYPE = true;

	// authorizationCode
	public static final String FIELD_AUTHORIZATION_CODE = "authorization code";

	public static final int MAX_LENGTH_AUTHORIZATION_CODE = 9;

	public static final boolean NULL_ALLOWED_AUTHORIZATION_CODE = true;

	// responseMessage
	public static final String FIELD_RESPONSE_MESSAGE = "response message";

	public static final int MAX_LENGTH_RESPONSE_MESSAGE = 100;

	public static final boolean NULL_ALLOWED_RESPONSE_MESSAGE = true;

	// acqAuthorizationCode
	public static final String FIELD_ACQ_AUTHORIZATION_CODE = "acq authorization code";

	public static final int MAX_LENGTH_ACQ_AUTHORIZATION_CODE = 100;

	public static final boolean NULL_ALLOWED_ACQ_AUTHORIZATION_CODE = true;

	// aliasCC
	public static final String FIELD_ALIAS_CC = "alias CC";

	public static final int MAX_LENGTH_ALIAS_CC = 18;

	public static final boolean NULL_ALLOWED_ALIAS_CC = true;

	// maskedCC
	public static final String FIELD_MASKED_CC = "masked CC";

	public static final int MAX_LENGTH_MASKED_CC = 18;

	public static final boolean NULL_ALLOWED_MASKED_CC = true;

	// expirationMonth
	public static final String FIELD_EXPIRATION_MONTH = "Expiration Month";

	/**
	 * Month and year are each capped at two characters, so getExpiration returns at most five
	 * characters including the slash.
	 */
	public static final int MAX_LENGTH_EXPIRATION_MONTH = 2;

	public static final boolean NULL_ALLOWED_EXPIRATION_MONTH = true;

	// expirationYear
	public static final String FIELD_EXPIRATION_YEAR = "Expiration Year";

	public static final int MAX_LENGTH_EXPIRATION_YEAR = 2;

	public static final boolean NULL_ALLOWED_EXPIRATION_YEAR = true;

	// sign2
	public static final String FIELD_SIGN2 = "sign2";

	public static final int MAX_LENGTH_SIGN2 = 100;

	public static final boolean NULL_ALLOWED_SIGN2 = true;

	// errorCode
	public static final String FIELD_ERROR_CODE = "error code";

	/**
	 * The error code is limited to four characters, tighter than the hundred allowed for error
	 * message and detail.
	 */
	public static final int MAX_LENGTH_ERROR_CODE = 4;

	public static final boolean NULL_ALLOWED_ERROR_CODE = true;

	// errorMessage
	public static final String FIELD_ERROR_MESSAGE = "error message";

	public static final int MAX_LENGTH_ERROR_MESSAGE = 100;

	public static final boolean NULL_ALLOWED_ERROR_MESSAGE = true;

	// errorDetail
	public static final String FIELD_ERROR_DETAIL = "error detail";

	public static final int MAX_LENGTH_ERROR_DETAIL = 100;

	public static final boolean NULL_ALLOWED_ERROR_DETAIL = true;

	/**
	 * True, if this value object has already been validated by the validate
	 * method.
	 */
	private boolean valid = false;

	// Members
	protected String		referenceNo;
	protected String		uppTransactionId;
	protected BigDecimal	amount;
	protected String		currency;
	protected String		status;
	protected String		uppMsgType;
	/**
	 * Held as transactionDate but labelled transaction time in validation, and set through
	 * setTransactionTime.
	 */
	protected Date			transactionDate;
	protected String		paymentMethod;
	protected String		reqType;
	protected String		authorizationCode;
	protected String		responseMessage;
	protected String		acqAuthorizationCode;
	protected String		aliasCC;
	protected String		maskedCC;
	protected String		expirationMonth;
	protected String		expirationYear;
	protected String		sign2;
	protected String		errorCode;
	protected String		errorMessage;
	protected String		errorDetail;

	// Constructors --------------------------------------------------------

	public DatatransResponseVO() {
		
	}
	
	/**
	 * Assigns each argument straight to its field, with no trimming or checks, and runs the
	 * implicit no-argument base constructor, so no creation time or user is set here. valid keeps
	 * its initial false, so validate must still run before the values count as checked.
	 */
	public DatatransResponseVO(String referenceNo, String uppTransactionId, BigDecimal amount, String currency,
			String status, String uppMsgType, Date transactionDate, String paymentMethod,
			String reqType, String authorizationCode, String responseMessage,
			String acqAuthorizationCode, String aliasCC, String maskedCC, String expirationMonth,
			String expirationYear, String sign2, String errorCode, String errorMessage, String errorDetail
			) {

				this.uppTransactionId	= uppTransactionId;
				this.referenceNo		= referenceNo;
				this.currency			= currency;
				this.amount				= amount;
				this.status				= status;
				this.uppMsgType			= uppMsgType;
				this.transactionDate	= transactionDate;
				this.paymentMethod		= paymentMethod;
				this.reqType			= reqType;
				this.authorizationCode	= authorizationCode;
				this.responseMessage	= responseMessage;
				this.acqAuthorizationCode	= acqAuthorizationCode;
				this.aliasCC			= aliasCC;
				this.maskedCC			= maskedCC;
				this.expirationMonth	= expirationMonth;
				this.expirationYear		= expirationYear;
				this.sign2				= sign2;
				this.errorCode			= errorCode;
				this.errorMessage		= errorMessage;
				this.errorDetail		= errorDetail;
	}

	// Clone ---------------------------------------------------------------

	@Override
	public DatatransResponseVO clone() {
		DatatransResponseVO clone = (DatatransResponseVO) super.clone();
		// Date is mutable, so the copy gets its own Date; with a shared instance, changing one
		// object's time would change the other's. Strings and the BigDecimal are immutable and
		// stay shared.
		clone.transactionDate = (this.transactionDate != null ? (Date) this.transactionDate.clone() : null);
		return clone;
	}

	// Validation ----------------------------------------------------------

	public boolean isValid() {
		return this.valid;
	}

	/**
	 * Collects every failure in a single InvalidValuesException, passed to each check in turn, and
	 * throws it only after the last check, so a caller learns about all bad fields in one call.
	 */
	@Override
	public void validate() throws InvalidValuesException {

		// Returns early when nothing has changed since the last clean pass, because every setter
		// clears the flag.
		if (this.isValid()) {
			return;
		}

		// Each string field is trimmed and stored back before the checks, so the length limits and
		// the later getters both see the trimmed value.
		this.referenceNo = this.trim(this.referenceNo);
		this.uppTransactionId = this.trim(this.uppTransactionId);
		this.currency = this.trim(this.currency);
		this.status = this.trim(this.status);
		this.uppMsgType = this.trim(this.uppMsgType);
		this.paymentMethod = this.trim(this.paymentMethod);
		this.reqType = this.trim(this.reqType);
		this.authorizationCode = this.trim(this.authorizationCode);
		this.responseMessage = this.trim(this.responseMessage);
		this.acqAuthorizationCode = this.trim(this.acqAuthorizationCode);
		this.aliasCC = this.trim(this.aliasCC);
		this.maskedCC = this.trim(this.maskedCC);
		this.expirationMonth = this.trim(this.expirationMonth);
		this.expirationYear = this.trim(this.expirationYear);
		this.sign2 = this.trim(this.sign2);
		this.errorCode = this.trim(this.errorCode);
		this.errorMessage = this.trim(this.errorMessage);
		this.errorDetail = this.trim(this.errorDetail);

		InvalidValuesException ive = new InvalidValuesException();

		// String value length
		InvalidValue.checkString(ive, this.referenceNo, FIELD_REFERENCE_NO, NULL_ALLOWED_REFERENCE_NO,
				MAX_LENGTH_REFERENCE_NO);


		// Required like the reference number, with the same limit of 18.
		InvalidValue.checkString(ive, this.uppTransactionId, FIELD_UPP_TRANSACTION_ID,
				NULL_ALLOWED_UPP_TRANSACTION_ID, MAX_LENGTH_UPP_TRANSACTION_ID);


		// amount, at most 2 digits after the comma
		InvalidValue.checkBigDecimal(ive, this.amount, FIELD_AMOUNT, NULL_ALLOWED_AMOUNT, MAX_AMOUNT, MIN_AMOUNT,
				PriceVO.PRECISION_AMOUNT);

		// currency
		InvalidValue.checkString(ive, this.currency, FIELD_CURRENCY, NULL_ALLOWED_CURRENCY, MAX_LENGTH_CURRENCY);

		// status
		InvalidValue.checkString(ive, this.status, FIELD_STATUS, NULL_ALLOWED_STATUS, MAX_LENGTH_STATUS);

		// uppMessageType
		InvalidValue.checkString(ive, this.uppMsgType, FIELD_UPP_MESSAGE_TYPE, NULL_ALLOWED_UPP_MESSAGE_TYPE,
				MAX_LENGTH_UPP_MESSAGE_TYPE);

		// transactionTime
		InvalidValue.checkNull(ive, this.transactionDate, FIELD_TRANSACTION_TIME,
				NULL_ALLOWED_TRANSACTION_TIME);

		// paymentMethod
		InvalidValue.checkString(ive, this.paymentMethod, FIELD_PAYMENT_METHOD, NULL_ALLOWED_PAYMENT_METHOD,
				MAX_LENGTH_PAYMENT_METHOD);

		// The request type allows five characters and may be null.
		InvalidValue.checkString(ive, this.reqType, FIELD_REQ_TYPE, NULL_ALLOWED_REQ_TYPE,
				MAX_LENGTH_REQ_TYPE);

		// authorizationCode
		InvalidValue.checkString(ive, this.authorizationCode, FIELD_AUTHORIZATION_CODE,
				NULL_ALLOWED_AUTHORIZATION_CODE, MAX_LENGTH_AUTHORIZATION_CODE);

		// responseMessage
		InvalidValue.checkString(ive, this.responseMessage, FIELD_RESPONSE_MESSAGE,
				NULL_ALLOWED_RESPONSE_MESSAGE, MAX_LENGTH_RESPONSE_MESSAGE);

		// acqAuthorizationCode
		InvalidValue.checkString(ive, this.acqAuthorizationCode, FIELD_ACQ_AUTHORIZATION_CODE,
				NULL_ALLOWED_ACQ_AUTHORIZATION_CODE, MAX_LENGTH_ACQ_AUTHORIZATION_CODE);

		// aliasCC
		InvalidValue.checkString(ive, this.aliasCC, FIELD_ALIAS_CC, NULL_ALLOWED_ALIAS_CC,
				MAX_LENGTH_ALIAS_CC);

		// maskedCC
		InvalidValue.checkString(ive, this.maskedCC, FIELD_MASKED_CC, NULL_ALLOWED_MASKED_CC,
				MAX_LENGTH_MASKED_CC);

		// expirationMonth
		InvalidValue.checkString(ive, this.expirationMonth, FIELD_EXPIRATION_MONTH,
				NULL_ALLOWED_EXPIRATION_MONTH, MAX_LENGTH_EXPIRATION_MONTH);

		// expirationYear
		InvalidValue.checkString(ive, this.expirationYear, FIELD_EXPIRATION_YEAR,
				NULL_ALLOWED_EXPIRATION_YEAR, MAX_LENGTH_EXPIRATION_YEAR);

		// sign2
		InvalidValue.checkString(ive, this.sign2, FIELD_SIGN2, NULL_ALLOWED_SIGN2,
				MAX_LENGTH_SIGN2);

		// errorCode
		InvalidValue.checkString(ive, this.errorCode, FIELD_ERROR_CODE, NULL_ALLOWED_ERROR_CODE,
				MAX_LENGTH_ERROR_CODE);

		// errorMessage
		InvalidValue.checkString(ive, this.errorMessage, FIELD_ERROR_MESSAGE,
				NULL_ALLOWED_ERROR_MESSAGE, MAX_LENGTH_ERROR_MESSAGE);

		// errorDetail
		InvalidValue.checkString(ive, this.errorDetail, FIELD_ERROR_DETAIL, NULL_ALLOWED_ERROR_DETAIL,
				MAX_LENGTH_ERROR_DETAIL);

		// The flag is set only when no check recorded an error; after a throw it stays false and
		// the next call checks again.
		if (ive.count() == 0) {
			this.valid = true;
		}
		else {
			throw ive;
		}
	}

	// Properties ----------------------------------------------------------

	// referenceNo

	@Override
	public String getPrimaryKey() {
		return this.referenceNo;
	}

	// acqAuthorizationCode

	public String getAcqAuthorizationCode() {
		return this.acqAuthorizationCode;
	}

	public void setAcqAuthorizationCode(String acqAuthorizationCode) {
		this.valid = false;
		this.acqAuthorizationCode = acqAuthorizationCode;
	}

	// aliasCC

	public void setAliasCC(String aliasCC) {
		this.valid = false;
		this.aliasCC = aliasCC;
	}

	public String getAliasCC() {
		return this.aliasCC;
	}

	// amount

	public BigDecimal getAmount() {
		return this.amount;
	}

	// authorizationCode

	public String getAuthorizationCode () {
		return this.authorizationCode;
	}

	// currency

	public String getCurrency() {
		return this.currency;
	}

	// currencyAmount

	public CurrencyAmount getCurrencyAmount() {
		// Built on every call from the current fields without validating, and both amount and
		// currency may be null in a response.
		return new CurrencyAmount(this.amount, this.currency);
	}

	// errorCode

	public String getErrorCode() {
		return this.errorCode;
	}

	// errorMessage

	public String getErrorMessage() {
		return this.errorMessage;
	}

	// errorDetail

	public String getErrorDetail() {
		return this.errorDetail;
	}

	// maskedCC

	public String getMaskedCC() {
		return this.maskedCC;
	}

	// expirationMonth

	public String getExpirationMonth() {
		return this.expirationMonth;
	}

	public String getExpirationYear() {
		return this.expirationYear;
	}

	public String getExpiration() {
		// String concatenation turns a missing part into the text null, so with only a month set
		// the result ends in /null. Nothing requires both parts to be present together.
		return this.expirationMonth + "/" + this.expirationYear;
	}

	// paymentMethod

	public String getPaymentMethod() {
		return this.paymentMethod;
	}

	/**
	 * Returns a human readable version of the payment method.
	 *
	 * @return the display name of the payment method
	 */
	public String getPaymentMethodName() {
		// Compares the stored code case-sensitively, so a value that has not been trimmed by
		// validate yet may fail to match. Any code other than the four listed, or a null code,
		// gives null, so callers must allow for a missing name.
		String paymentMethodName = null;

		if ("VIS".equals(this.paymentMethod)) {
			paymentMethodName = "Visa";
		}
		else if ("ECA".equals(this.paymentMethod)) {
			paymentMethodName = "EuroCard/MasterCard";
		}
		else if ("AMX".equals(this.paymentMethod)) {
			paymentMethodName = "AmericanExpress";
		}
		else if ("DIN".equals(this.paymentMethod)) {
			paymentMethodName = "Diners";
		}

		return paymentMethodName;
	}

	// responseMessage

	public String getResponseMessage() {
		return this.responseMessage;
	}

	// sign2

	public String getSign2() {
		return this.sign2;
	}

	// status

	public String getStatus() {
		return this.status;
	}

	// transactionDate

	public Date getTransactionDate() {
		// Returns the held Date instance itself; clone is the only method here that copies it.
		return this.transactionDate;
	}

	// referenceNo

	public String getReferenceNo() {
		return this.referenceNo;
	}


	// uppMessageType

	public String getUppMsgType() {
		return this.uppMsgType;
	}


	// uppTransactionId

	public String getUppTransactionId() {
		return this.uppTransactionId;
	}

	public String getReqType() {
		// Returns the request type as stored: trimmed only if validate has run since it was set.
		return reqType;
	}

	// setter ---------------------------------------------------------------

	// amount

	public void setAmount(BigDecimal amount) {
		this.valid = false;
		this.amount = amount;
	}

	// authorizationCode

	public void setAuthorizationCode (String authorizationCode) {
		this.valid = false;
		this.authorizationCode = authorizationCode;
	}

	// currency

	public void setCurrency(String currency) {
		this.valid = false;
		this.currency = currency;
	}

	// errorCode

	public void setErrorCode(String errorCode) {
		this.valid = false;
		this.errorCode = errorCode;
	}

	// errorDetail

	public void setErrorDetail(String errorDetail) {
		this.valid = false;
		this.errorDetail = errorDetail;
	}

	// errorMessage

	public void setErrorMessage(String errorMessage) {
		this.valid = false;
		this.errorMessage = errorMessage;
	}

	// maskedCC

	public void setMaskedCC(String maskedCC) {
		this.valid = false;
		this.maskedCC = maskedCC;
	}

	// expirationMonth

	public void setExpirationMonth(String expiryMonth) {
		this.valid = false;
		this.expirationMonth = expiryMonth;
	}

	public void setExpirationYear(String expiryYear) {
		this.valid = false;
		this.expirationYear = expiryYear;
	}

	// paymentMethod

	public void setPaymentMethod(String pmethod) {
		this.valid = false;
		this.paymentMethod = pmethod;
	}

	// reqType

	public void setReqType(String reqType) {
		this.valid = false;
		this.reqType = reqType;
	}

	// responseMessage

	public void setResponseMessage(String responseMessage) {
		this.valid = false;
		this.responseMessage = responseMessage;
	}

	// sign2

	public void setSign2(String sign2) {
		this.valid = false;
		this.sign2 = sign2;
	}

	// status

	public void setStatus (String status) {
		this.valid = false;
		this.status = status;
	}

	// transactionTime

	public void setTransactionTime(Date transactionDate) {
		// The only method that stores the transaction time, clearing valid first like every other
		// setter; setTransactionDate delegates here.
		this.valid = false;
		this.transactionDate = transactionDate;
	}

	@Deprecated
	public void setTransactionDate(Date transactionDate) {
		// Delegates so the deprecated name clears the valid flag in exactly the same way as the
		// new one.
		this.setTransactionTime (transactionDate);
	}

	// uppMessageType

	public void setUppMsgType(String uppMsgType) {
		this.valid = false;
		this.uppMsgType = uppMsgType;
	}

	// uppTransactionId

	public void setUppTransactionId(String uppTransactionId) {
		this.valid = false;
		this.uppTransactionId = uppTransactionId;
	}

	// referenceNo

	public void setReferenceNo(String referenceNo) {
		// The reference number is also the primary key, so changing it changes what getPrimaryKey
		// returns, and validate must run again.
		this.valid = false;
		this.referenceNo = referenceNo;
	}
}
