/*
 * Holds a credit card's number, checksum, owner, expiration and type key, with masked views of the
 * number and checksum for display. Every setExpiration variant routes a non-null expiration
 * through DateHelper.lastMilliOfMonth. Equality and hashing compare expiration by month and year
 * only. Setters clear the valid flag; validate() trims the text fields, collects all failures into
 * one InvalidValuesException and sets the flag only when none were found. isEmpty, isComplete and
 * getMissingFieldsMessage give coarser checks that never throw.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.contact.CreditCard;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.DateHelper;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.StringHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Collects common credit card data.
 */
public class CreditCardVO implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

	private boolean valid = false;

	protected String number;
	protected String checkSum;
	protected String owner;
	protected Date expiration;

	protected Long creditCardTypePK;
	protected String creditCardTypeName;

	public CreditCardVO() {

	}

	/**
	 * Copies the fields from a CreditCard; creditCardTypeName stays null.
	 */
	public CreditCardVO(CreditCard creditCard) {
		this(creditCard.getNumber(),
				creditCard.getCheckSum(),
				creditCard.getOwner(),
				creditCard.getExpiration(),
				creditCard.getCreditCardTypePK() != null ? creditCard.getCreditCardTypePK() : null);
	}

	public CreditCardVO(String creditCardNumber, String creditCardCheckSum, String creditCardOwner, Date creditCardExpiration, Long creditCardTypePK) {
		this.valid = false;
		this.number = creditCardNumber;
		this.checkSum = creditCardCheckSum;
		this.owner = creditCardOwner;
		// Going through setExpiration rather than assigning the field lets
		// DateHelper.lastMilliOfMonth adjust the given date.
		this.setExpiration(creditCardExpiration);
		this.creditCardTypePK = creditCardTypePK;
	}

	public CreditCardVO(String creditCardNumber, String creditCardCheckSum, String creditCardOwner, Integer creditCardExpirationMonth, Integer creditCardExpirationYear, Long creditCardTypePK) {
		this.valid = false;
		this.number = creditCardNumber;
		this.checkSum = creditCardCheckSum;
		this.owner = creditCardOwner;
		// An InvalidValuesException from a bad month or year is dropped here, leaving expiration
		// null because the field has not been set yet.
		try {
			this.setExpiration(creditCardExpirationMonth, creditCardExpirationYear);
		} catch (InvalidValuesException e) {
			//TODO: really ignore?
		}
		this.creditCardTypePK = creditCardTypePK;
	}

	@Override
	public CreditCardVO clone() {
		try {
			// The clone gets its own copy of the mutable expiration Date.
			CreditCardVO clone = (CreditCardVO) super.clone();
			clone.expiration = this.expiration != null ? (Date) this.expiration.clone() : null;
			return clone;
		} catch (CloneNotSupportedException e) {
			// This should never happen
			return null;
		}
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof CreditCardVO)) {
			return false;
		}

		CreditCardVO that = (CreditCardVO) other;
		// Expiration is compared by month and year, so two dates in the same month count as equal;
		// creditCardTypeName and valid take no part.
		if (
				EqualsHelper.isEqual(this.number, that.number) &&
				EqualsHelper.isEqual(this.checkSum, that.checkSum) &&
				EqualsHelper.isEqual(this.owner, that.owner) &&
				EqualsHelper.isEqual(this.getExpirationMonth(), that.getExpirationMonth()) &&
				EqualsHelper.isEqual(this.getExpirationYear(), that.getExpirationYear()) &&
				EqualsHelper.isEqual(this.creditCardTypePK, that.creditCardTypePK)
		) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Uses exactly the fields and the month/year pair that equals compares, so equal cards
		// hash alike.
		return Objects.hash(this.number, this.checkSum, this.owner,
				this.getExpirationMonth(), this.getExpirationYear(), this.creditCardTypePK);
	}

	/**
	 * Copies the valid flag as well, so a validated source gives a copy that skips validate().
	 * Unlike clone, this shares the expiration Date object instead of copying it.
	 */
	public void copyFrom(CreditCardVO creditCardVO) {
		this.valid = creditCardVO.valid;
		this.number = creditCardVO.number;
		this.checkSum = creditCardVO.checkSum;
		this.owner = creditCardVO.owner;
		this.expiration = creditCardVO.expiration;
		this.creditCardTypePK = creditCardVO.creditCardTypePK;
		this.creditCardTypeName = creditCardVO.creditCardTypeName;
	}

	public String getNumber() {
		return this.number;
	}

	@Deprecated
	public String getNo() {
		return getNumber();
	}

	/**
	 * Keeps the last four characters after a fixed mask, e.g. "1234567812345678" gives "**** ****
	 * **** 5678". A number shorter than four characters, such as "12", is shown whole after the
	 * mask.
	 */
	public String getNoInvisible() {
		if (this.number != null) {
			int idx = this.number.length() - 4;
			if (idx < 0) {
				idx = 0;
			}
			String lastFourNumbers = this.number.substring(idx);
			return "**** **** **** " + lastFourNumbers;
		}
		return null;
	}

	public String getCheckSum() {
		return this.checkSum;
	}

	/**
	 * Shows three stars whatever the checksum length, or null when none is stored.
	 */
	public String getCheckSumInvisible() {
		if (this.checkSum != null) {
			return "***";
		}
		return null;
	}

	public String getOwner() {
		return this.owner;
	}

	public Date getExpiration() {
		return this.expiration;
	}

	public Integer getExpirationMonth() {
		if (this.expiration == null) {
			return null;
		}
		// Calendar months count from zero, hence the +1; month and year are both read in the
		// default time zone.
		Calendar cal = Calendar.getInstance();
		cal.setTime(this.expiration);
		return cal.get(Calendar.MONTH) + 1;
	}

	public Integer getExpirationYear() {
		if (this.expiration == null) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(this.expiration);
		return cal.get(Calendar.YEAR);
	}

	/**
	 * Formats as a two-digit month and the last two year digits, e.g. month 3 with a four-digit
	 * year ending in 31 gives "03/31".
	 */
	public String getExpirationAsString() {
		String expirationStr = null;
		if (this.expiration != null) {
			String month = getExpirationMonth().toString();
			if (month.length() == 1) {
				month = "0" + month;
			}
			String year = getExpirationYear().toString();
			year = year.substring(2);
			expirationStr = month + "/" + year;
		}
		return expirationStr;
	}

	public Long getCreditCardTypePK() {
		return this.creditCardTypePK;
	}

	public String getCreditCardTypeName() {
		return this.creditCardTypeName;
	}

	public void setNumber(String creditCardNumber) {
		this.valid = false;
		this.number = creditCardNumber;
	}

	/**
	 * A value containing any '*' is ignored entirely, leaving the stored checksum and valid flag
	 * as they were, so the masked "***" from getCheckSumInvisible never overwrites the real value.
	 */
	public void setCheckSum(String value) {
		if (value != null) {
			char[] chars = value.toCharArray();
			for (int i = 0; i < chars.length; i++) {
				if (chars[i] == '*') {
					return;
				}
			}
		}
		this.valid = false;
		this.checkSum = value;
	}

	public void setOwner(String value) {
		this.valid = false;
		this.owner = value;
	}

	/**
	 * Null is stored as is; any other date passes through DateHelper.lastMilliOfMonth first.
	 */
	public void setExpiration(Date expirationDate) {
		this.valid = false;
		if (expirationDate != null) {
			expirationDate = DateHelper.lastMilliOfMonth(expirationDate);
		}
		this.expiration = expirationDate;
	}

	/**
	 * If either part is null, the expiration is cleared. Any exception from the date helper
	 * becomes an InvalidValuesException labelled InvalidExpirationDate, and the old expiration
	 * then remains.
	 */
	public void setExpiration(Integer month, Integer year) throws InvalidValuesException {
		this.valid = false;
		try {
			if (month != null && year != null) {
				this.expiration = DateHelper.lastMilliOfMonth(month, year);
			} else {
				this.expiration = null;
			}
		} catch (Exception e) {
			throw new InvalidValuesException(ContactLabel.InvalidExpirationDate);
		}
	}

	/**
	 * Null or empty text clears the expiration. Otherwise the parsed date goes to
	 * setExpiration(Date), which applies lastMilliOfMonth again, and any failure is reported under
	 * the InvalidExpirationDate label.
	 */
	public void setExpiration(String monthYear) throws InvalidValuesException {
		this.valid = false;
		try {
			if (monthYear != null && monthYear.length() > 0) {
				Date expirationDate = DateHelper.lastMilliOfMonth(monthYear);
				setExpiration(expirationDate);
			} else {
				this.expiration = null;
			}
		} catch (Exception e) {
			throw new InvalidValuesException(ContactLabel.InvalidExpirationDate);
		}
	}

	public void setCreditCardTypePK(Long value) {
		this.valid = false;
		this.creditCardTypePK = value;
	}

	public void setCreditCardTypeName(String value) {
		this.valid = false;
		this.creditCardTypeName = value;
	}

	public boolean isValid() {
		return this.valid;
	}

	public void validate() throws InvalidValuesException {
		if (this.isValid()) {
			return;
		}
		// Trims the three text fields in place before checking; creditCardTypeName is neither
		// trimmed nor checked.
		this.number = StringHelper.trim(this.number);
		this.checkSum = StringHelper.trim(this.checkSum);
		this.owner = StringHelper.trim(this.owner);

		InvalidValuesException ive = new InvalidValuesException();
		InvalidValue.checkString(ive, this.number, CreditCard.NUMBER);
		InvalidValue.checkString(ive, this.checkSum, CreditCard.CHECK_SUM);
		InvalidValue.checkString(ive, this.owner, CreditCard.OWNER);
		InvalidValue.checkNull(ive, this.expiration, CreditCard.EXPIRATION);
		InvalidValue.checkNull(ive, this.creditCardTypePK, CreditCard.CREDIT_CARD_TYPE);

		if (ive.count() == 0) {
			this.valid = true;
		} else {
			throw ive;
		}
	}

	/**
	 * Counts the checksum, unlike isComplete, so a card holding only a checksum is neither empty
	 * nor complete.
	 */
	public boolean isEmpty() {
		if (
			((this.number == null) || (this.number.length() == 0)) &&
			((this.owner == null) || (this.owner.length() == 0)) &&
			(this.expiration == null) &&
			(this.creditCardTypePK == null) &&
			((this.checkSum == null) || (this.checkSum.length() == 0))
		) {
			return true;
		}
		return false;
	}

	/**
	 * The checksum is not required here, although validate() checks it.
	 */
	public boolean isComplete() {
		if (
			StringHelper.isNotEmpty(this.number) &&
			StringHelper.isNotEmpty(this.owner) &&
			(this.expiration != null) &&
			(this.creditCardTypePK != null)
		) {
			return true;
		}
		return false;
	}

	/**
	 * Lists each missing field followed by a space, e.g. a card with no owner and no type gives
	 * "...Missing fields: owner creditCardType".
	 */
	public String getMissingFieldsMessage() {
		StringBuilder msg = new StringBuilder();
		if (isComplete()) {
			msg.append("Credit Card is complete. No fields missing.");
		} else {
			msg.append("Credit Card is not complete. Missing fields: ");
			if (StringHelper.isEmpty(this.number)) {
				msg.append("number ");
			}
			if (StringHelper.isEmpty(this.owner)) {
				msg.append("owner ");
			}
			if (this.expiration == null) {
				msg.append("expiration ");
			}
			if (this.creditCardTypePK == null) {
				msg.append("creditCardType");
			}
		}
		return msg.toString();
	}

	/**
	 * Returns null unless the card is complete. The text reads owner, type name, masked number and
	 * a zero-padded month with the full year, e.g. month 3 prints "03/" and then four digits. A
	 * null type name prints as "null" because isComplete does not check it.
	 */
	public String getInfo() {
		if (this.isComplete()) {
			StringBuilder info = new StringBuilder();
			info.append(this.owner);
			info.append(", ");
			info.append(this.creditCardTypeName);
			info.append(", ");
			info.append(getNoInvisible());
			info.append(", ");
			Integer expirationMonth = getExpirationMonth();
			if (expirationMonth <= 9) {
				info.append("0");
			}
			info.append(getExpirationMonth());
			info.append("/");
			info.append(getExpirationYear());
			return info.toString();

		}
		return null;
	}

	/**
	 * Same layout as getInfo, but with the unmasked number.
	 */
	@Deprecated
	public String getInfoVisible() {
		if (this.isComplete()) {
			StringBuilder info = new StringBuilder();
			info.append(this.owner);
			info.append(", ");
			info.append(this.creditCardTypeName);
			info.append(", ");
			info.append(this.number);
			info.append(", ");
			Integer expirationMonth = getExpirationMonth();
			if (expirationMonth <= 9) {
				info.append("0");
			}
			info.append(getExpirationMonth());
			info.append("/");
			info.append(getExpirationYear());
			return info.toString();

		}
		return null;
	}

	/**
	 * Masks the number and checksum so that printing this object never shows them in full.
	 */
	@Override
	public String toString() {
		return
				"creditCardNumber: " + this.getNoInvisible() +
				"\ncreditCardCheckSum: " + this.getCheckSumInvisible() +
				"\ncreditCardOwner: " + this.getOwner() +
				"\ncreditCardExpiration: " + this.getExpiration() +
				"\ncreditCardTypePK: " + this.getCreditCardTypePK()
		;
	}

	/**
	 * Built on the first request and then reused, so the range is not extended if the calendar
	 * year changes while the program runs.
	 */
	private static volatile List<Integer> creditCardExpirationYears = null;

	/**
	 * Lists every year from 2000 to the current year plus 20; a current year Y gives Y - 1979
	 * entries.
	 */
	public static List<Integer> getCreditCardExpirationYears() {
		if (creditCardExpirationYears == null) {
			int startYear = 2000; // TODO: Starting year can be more
			// accurately calculated in future
			int endYear = Calendar.getInstance().get(Calendar.YEAR);
			endYear = endYear + 20;
			List<Integer> years = new ArrayList<>(endYear - startYear + 1);
			for (int year = startYear; year <= endYear; year++) {
				years.add(year);
			}
			creditCardExpirationYears = years;
		}
		return creditCardExpirationYears;
	}
}
