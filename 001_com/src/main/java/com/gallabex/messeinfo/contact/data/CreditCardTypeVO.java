/*
 * Holds one credit card type row (id, name, mnemonic, number length and three optional
 * payment-provider codes) and checks it against the field limits declared as constants. Every
 * setter clears the valid flag. After any change, validate() therefore trims and re-checks; when
 * nothing has changed since the last passing run, it returns at once. validate() gathers all
 * failures into one InvalidValuesException before throwing, so callers see every bad field
 * together. isFullEqual compares all seven data fields, while toString shows only id and name.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.StringHelper;

import java.util.Date;

public class CreditCardTypeVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;

	/**
	 * Fixed numeric codes for the card types; this class does not use them itself.
	 */
	public static final int CREDIT_CARD_TYPE_VISA = 1;
	public static final int CREDIT_CARD_TYPE_AMERICAN_EXPRESS = 2;
	public static final int CREDIT_CARD_TYPE_EURO_MASTER = 3;
	public static final int CREDIT_CARD_TYPE_DINERS_CLUB = 4;
	public static final int CREDIT_CARD_TYPE_DISCOVER = 5;
	public static final int CREDIT_CARD_TYPE_JCB = 6;

	/**
	 * Each field below has a name that labels failures, a size limit and a flag for whether null
	 * passes; validate() hands all three to the InvalidValue checks.
	 */
	public static final String FIELD_ID = "id";
	public static final boolean NULL_ALLOWED_ID = false;

	public static final String FIELD_NAME = "name";
	public static final int MAX_LENGTH_NAME = 100;
	public static final boolean NULL_ALLOWED_NAME = false;

	public static final String FIELD_MNEMONIC = "mnemonic";
	public static final int MAX_LENGTH_MNEMONIC = 20;
	public static final boolean NULL_ALLOWED_MNEMONIC = false;

	public static final String FIELD_NO_LENGTH = "noLength";
	/**
	 * The allowed range for noLength is -99 to 99, and null is rejected.
	 */
	public static final int MIN_NO_LENGTH = -99;
	public static final int MAX_NO_LENGTH = 99;
	public static final boolean NULL_ALLOWED_NO_LENGTH = false;

	public static final String FIELD_DATATRANS_PAYMENT_METHOD = "datatransPaymentMethod";
	public static final int MAX_LENGTH_DATATRANS_PAYMENT_METHOD = 3;
	public static final boolean NULL_ALLOWED_DATATRANS_PAYMENT_METHOD = true;

	public static final String FIELD_PAY_ENGINE_BRAND = "payEngineBrand";
	public static final int MAX_LENGTH_PAY_ENGINE_BRAND = 25;
	public static final boolean NULL_ALLOWED_PAY_ENGINE_BRAND = true;

	public static final String FIELD_EASY_CHECKOUT_PAYMENT_METHOD = "easyCheckoutPaymentMethod";
	public static final int MAX_LENGTH_EASY_CHECKOUT_PAYMENT_METHOD = 50;
	public static final boolean NULL_ALLOWED_EASY_CHECKOUT_PAYMENT_METHOD = true;

	/**
	 * Set to true only by a validate() run that found no errors; every setter resets it to false.
	 */
	private boolean valid = false;

	protected Long id;
	protected String name;
	protected String mnemonic;
	protected Integer noLength;
	protected String datatransPaymentMethod;
	protected String payEngineBrand;
	protected String easyCheckoutPaymentMethod;

	public CreditCardTypeVO() {
		super();
	}

	/**
	 * Assigns all fields directly without trimming or checking and leaves valid false, so the
	 * first validate() call does the full trim and check.
	 */
	public CreditCardTypeVO(
			Date editTime,
			Long id,
			String name,
			String mnemonic,
			Integer noLength,
			String datatransPaymentMethod,
			String payEngineBrand,
			String easyCheckoutPaymentMethod
	) {
		this.editTime = editTime;
		this.id = id;
		this.name = name;
		this.mnemonic = mnemonic;
		this.noLength = noLength;
		this.datatransPaymentMethod = datatransPaymentMethod;
		this.payEngineBrand = payEngineBrand;
		this.easyCheckoutPaymentMethod = easyCheckoutPaymentMethod;
	}

	@Override
	public Long getPrimaryKey() {
		return this.id;
	}

	public boolean isValid() {
		return this.valid;
	}

	@Override
	public void validate() throws InvalidValuesException {
		// Skips all work when no field has been set since the last successful run.
		if (isValid()) {
			return;
		}
		// Trimming comes first, so the length limits below are measured on the trimmed text, and
		// the trimmed values are what the object keeps.
		this.name = StringHelper.trim(this.name);
		this.mnemonic = StringHelper.trim(this.mnemonic);
		this.datatransPaymentMethod = StringHelper.trim(this.datatransPaymentMethod);
		this.payEngineBrand = StringHelper.trim(this.payEngineBrand);
		this.easyCheckoutPaymentMethod = StringHelper.trim(this.easyCheckoutPaymentMethod);

		// The id goes through checkNull, which takes the collector directly; the other checks
		// return their result to addInvalidValue, so every failure lands in the one exception.
		InvalidValuesException ive = new InvalidValuesException();
		InvalidValue.checkNull(ive, this.id, FIELD_ID, NULL_ALLOWED_ID);
		ive.addInvalidValue(InvalidValue.checkString(
				this.name,
				FIELD_NAME,
				NULL_ALLOWED_NAME,
				MAX_LENGTH_NAME));
		ive.addInvalidValue(InvalidValue.checkString(
				this.mnemonic,
				FIELD_MNEMONIC,
				NULL_ALLOWED_MNEMONIC,
				MAX_LENGTH_MNEMONIC));
		// noLength is checked against both bounds; the maximum is passed before the minimum.
		ive.addInvalidValue(InvalidValue.checkInteger(
				this.noLength,
				FIELD_NO_LENGTH,
				NULL_ALLOWED_NO_LENGTH,
				MAX_NO_LENGTH,
				MIN_NO_LENGTH));
		ive.addInvalidValue(InvalidValue.checkString(
				this.datatransPaymentMethod ,
				FIELD_DATATRANS_PAYMENT_METHOD ,
				NULL_ALLOWED_DATATRANS_PAYMENT_METHOD ,
				MAX_LENGTH_DATATRANS_PAYMENT_METHOD));
		ive.addInvalidValue(InvalidValue.checkString(
				this.payEngineBrand ,
				FIELD_PAY_ENGINE_BRAND ,
				NULL_ALLOWED_PAY_ENGINE_BRAND ,
				MAX_LENGTH_PAY_ENGINE_BRAND));
		ive.addInvalidValue(InvalidValue.checkString(
				this.easyCheckoutPaymentMethod ,
				FIELD_EASY_CHECKOUT_PAYMENT_METHOD ,
				NULL_ALLOWED_EASY_CHECKOUT_PAYMENT_METHOD ,
				MAX_LENGTH_EASY_CHECKOUT_PAYMENT_METHOD));
		// Throwing before the flag is set keeps valid false, so a later call re-checks the same
		// values.
		if (ive.count() > 0) {
			throw ive;
		}
		this.valid = true;
	}

	/**
	 * A null or non-CreditCardTypeVO argument makes the cast or field access throw, and the catch
	 * turns that into false; editTime is not compared.
	 */
	public boolean isFullEqual(AbstractVO o) {
		try {
			CreditCardTypeVO other = (CreditCardTypeVO) o;
			if ((this.id == null ? other.id == null : this.id.equals(other.id)) &&
					(this.name == null ? other.name == null : this.name.equals(other.name)) &&
					(this.mnemonic == null ? other.mnemonic == null : this.mnemonic.equals(other.mnemonic)) &&
					(this.noLength == null ? other.noLength == null : this.noLength.equals(other.noLength)) &&
					(this.datatransPaymentMethod == null ? other.datatransPaymentMethod == null : this.datatransPaymentMethod.equals(other.datatransPaymentMethod)) &&
					(this.payEngineBrand == null ? other.payEngineBrand == null : this.payEngineBrand.equals(other.payEngineBrand)) &&
					(this.easyCheckoutPaymentMethod == null ? other.easyCheckoutPaymentMethod == null : this.easyCheckoutPaymentMethod.equals(other.easyCheckoutPaymentMethod))
			) {
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	public Long getID() {
		return this.id;
	}

	/**
	 * Like every setter here, clears valid before storing, so the next validate() re-checks.
	 */
	public void setID(Long id) {
		this.valid = false;
		this.id = id;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.valid = false;
		this.name = name;
	}

	public String getMnemonic() {
		return this.mnemonic;
	}

	public void setMnemonic(String mnemonic) {
		this.valid = false;
		this.mnemonic = mnemonic;
	}

	public Integer getNoLength() {
		return this.noLength;
	}

	public void setNoLength(Integer noLength) {
		this.valid = false;
		this.noLength = noLength;
	}

	public String getDatatransPaymentMethod() {
		return this.datatransPaymentMethod;
	}

	public void setDatatransPaymentMethod(String datatransPaymentMethod) {
		this.valid = false;
		this.datatransPaymentMethod = datatransPaymentMethod;
	}

	public String getPayEngineBrand() {
		return this.payEngineBrand;
	}

	public void setPayEngineBrand(String payEngineBrand) {
		this.valid = false;
		this.payEngineBrand = payEngineBrand;
	}

	public String getEasyCheckoutPaymentMethod() {
		return this.easyCheckoutPaymentMethod;
	}

	public void setEasyCheckoutPaymentMethod(String easyCheckoutPaymentMethod) {
		this.valid = false;
		this.easyCheckoutPaymentMethod = easyCheckoutPaymentMethod;
	}

	/**
	 * Shows only id and name, not the mnemonic, length or payment codes.
	 */
	@Override
	public String toString() {
		return
				"id: " + this.id +
				"\nname: " + this.name;
	}

	/**
	 * Delegates to AbstractVO.clone and only narrows the type; no field is copied separately here.
	 */
	@Override
	public CreditCardTypeVO clone() {
		CreditCardTypeVO clone = (CreditCardTypeVO) super.clone();
		return clone;
	}
}
