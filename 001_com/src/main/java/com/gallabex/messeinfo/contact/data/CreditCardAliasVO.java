/*
 * Represents a stored credit card alias as a cloneable, serializable value object with a
 * validation flag. It holds a masked number, an alias, an expiration, a card type key, an eci
 * value and a display type name. Every expiration setter passes the date through
 * DateHelper.lastMilliOfMonth, and month and year are read back through Calendar. Setters clear
 * the flag, and validate() trims the text fields, checks them with InvalidValue and sets the flag
 * only when no errors were collected. isComplete() gates getInfo(), which builds a one-line
 * description of a filled alias.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.contact.CreditCardAlias;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.DateHelper;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.StringHelper;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class CreditCardAliasVO implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Becomes true only after an error-free validate(), or when copyFrom takes over a source's
	 * flag; every setter resets it.
	 */
	private boolean valid = false;


	protected String maskedNumber;
	protected String alias;
	protected Date expiration;
	protected Long creditCardTypePK;
	protected String eci;

	/**
	 * A display value only: no constructor sets it, validate() does not check it, and equals and
	 * hashCode ignore it.
	 */
	protected String creditCardTypeName;


	public CreditCardAliasVO() {
		super();
	}

	public CreditCardAliasVO(String maskedNumber, String alias, Date expirationDate, Long creditCardTypePK, String eci) {
		super();

		this.valid = false;

		this.maskedNumber = maskedNumber;
		this.alias = alias;
		// Goes through the setter so the given date is moved to the end of its month.
		this.setExpiration(expirationDate);
		this.creditCardTypePK = creditCardTypePK;
		this.eci = eci;
	}

	public CreditCardAliasVO(String maskedNumber, String alias, Integer expirationMonth, Integer expirationYear, Long creditCardTypePK, String eci) {
		super();

		this.valid = false;

		this.maskedNumber = maskedNumber;
		this.alias = alias;
		// A failure is printed and swallowed, so the new object keeps a null expiration instead of
		// the constructor throwing.
		try {
			this.setExpiration(expirationMonth, expirationYear);
		}
		catch (InvalidValuesException e) {
			e.printStackTrace();
		}
		this.creditCardTypePK = creditCardTypePK;
		this.eci = eci;
	}

	public CreditCardAliasVO(CreditCardAlias creditCardAlias) {
		// Takes the five stored values from the CreditCardAlias; the type name is not carried over
		// and stays null.
		this(
			creditCardAlias.getMaskedNumber(),
			creditCardAlias.getAlias(),
			creditCardAlias.getExpiration(),
			(creditCardAlias.getCreditCardTypePK() != null) ? creditCardAlias.getCreditCardTypePK() : null,
			creditCardAlias.getECI()
		);
	}

	@Override
	public CreditCardAliasVO clone() {
		try {
			// The Date is mutable, so it is cloned separately; otherwise changing the clone's
			// expiration would also change this object. Strings and the Long are shared.
			CreditCardAliasVO clone = (CreditCardAliasVO) super.clone();
			if (this.expiration != null) {
				clone.expiration = (Date) this.expiration.clone();
			}
			return clone;
		}
		catch (CloneNotSupportedException e) {
			return null;
		}
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}

		if (! (other instanceof CreditCardAliasVO)) {
			return false;
		}

		CreditCardAliasVO that = (CreditCardAliasVO) other;

		// Expiration is compared by month and year only, not by exact instant, so two dates
		// anywhere in the same month are equal. The type name and the valid flag are not compared.
		if (
				EqualsHelper.isEqual(this.maskedNumber, that.maskedNumber) &&
				EqualsHelper.isEqual(this.alias, that.alias) &&
				EqualsHelper.isEqual(this.getExpirationMonth(), that.getExpirationMonth()) &&
				EqualsHelper.isEqual(this.getExpirationYear(), that.getExpirationYear()) &&
				EqualsHelper.isEqual(this.creditCardTypePK, that.creditCardTypePK) &&
				EqualsHelper.isEqual(this.eci, that.eci)
			) {
			return true;
		}

		else {
			return false;
		}

	}

	@Override
	public int hashCode() {
		// Uses the same month and year parts as equals, keeping equal objects on equal hashes.
		return Objects.hash(this.maskedNumber, this.alias, this.getExpirationMonth(), this.getExpirationYear(), this.creditCardTypePK, this.eci);
	}

	public void copyFrom(CreditCardAliasVO creditCardAliasVO) {
		this.valid = creditCardAliasVO.valid;

		this.maskedNumber = creditCardAliasVO.maskedNumber;
		this.alias = creditCardAliasVO.alias;
		// Assigns the source's Date reference, so afterwards both objects hold the same Date
		// instance, unlike clone().
		this.expiration = creditCardAliasVO.expiration;
		this.creditCardTypePK = creditCardAliasVO.creditCardTypePK;
		this.creditCardTypeName = creditCardAliasVO.creditCardTypeName;
		this.eci = creditCardAliasVO.eci;
	}

	public String getMaskedNumber() {
		return this.maskedNumber;
	}

	public void setMaskedNumber(String maskedNo) {
		this.valid = false;
		this.maskedNumber = maskedNo;
	}

	public String getAlias() {
		return this.alias;
	}

	public void setAlias(String alias) {
		this.valid = false;
		this.alias = alias;
	}

	public Date getExpiration() {
		return this.expiration;
	}

    public Integer getExpirationMonth() {
    	if (this.expiration == null) {
    		return null;
    	}

    	Calendar cal = Calendar.getInstance();
		cal.setTime(this.expiration);
		// Calendar months count from 0, hence the +1, so a March expiration gives 3. Month and
		// year follow the default time zone of Calendar.getInstance().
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
	 * Gibt das Datum in dem Format "MM/yy" zurück.
	 */
	public String getExpirationAsString() {
		String expirationStr = null;
		if (this.expiration != null) {
			// Pads the month to two digits and keeps the year from its third character on. For
			// example, month 3 of a four-digit year ending in 30 gives "03/30".
			String month = this.getExpirationMonth().toString();
			if (month.length() == 1) {
				month = "0" + month;
			}
			String year = this.getExpirationYear().toString();
			year = year.substring(2);

			expirationStr = month + "/" + year;
		}

		return expirationStr;
	}

	public void setExpiration(Date expirationDate) {
		this.valid = false;
		// Any date is moved to the last millisecond of its month, so only month and year matter
		// afterwards; null clears the expiration.
		if (expirationDate != null) {
			expirationDate = DateHelper.lastMilliOfMonth(expirationDate);
		}
		this.expiration = expirationDate;
	}

	/**
	 * Setzt das Ende des Monats 'month' im Jahr 'year' als Expirationdate.
	 */
	public void setExpiration(Integer month, Integer year) throws InvalidValuesException {
		this.valid = false;
		try {
			// If month or year is missing, the expiration is cleared rather than rejected. Any
			// exception from DateHelper becomes an InvalidValuesException carrying
			// ContactLabel.InvalidExpirationDate.
			if (month != null && year != null) {
				this.expiration = DateHelper.lastMilliOfMonth(month, year);
			}
			else {
				this.expiration = null;
			}
		}
		catch (Exception e) {
			throw new InvalidValuesException(ContactLabel.InvalidExpirationDate);
		}
	}

	/**
	 * Setzt das Ende des Monats 'month' im Jahr 'year' als Expirationdate.
	 */
	public void setExpiration(String month, String year) throws InvalidValuesException {
		this.valid = false;
		try {
			if (month != null && year != null) {

				// Integer.valueOf throws on non-numeric text such as "ab", and the catch turns
				// that, or any failure from the inner setter, into a new InvalidValuesException.
				Integer intMonth = Integer.valueOf(month);
				Integer intYear = Integer.valueOf(year);
				this.setExpiration(intMonth, intYear);
			}
			else {
				this.expiration = null;
			}
		}
		catch (Exception e) {
			throw new InvalidValuesException(ContactLabel.InvalidExpirationDate);
		}
	}

	public void setExpiration(String monthYear) throws InvalidValuesException {
		this.valid = false;
		try {
			// Null or zero-length text clears the expiration; otherwise DateHelper parses the text
			// and setExpiration(Date) normalizes the result again.
			if (monthYear != null && monthYear.length() > 0) {
				Date expirationDate = DateHelper.lastMilliOfMonth(monthYear);
				this.setExpiration(expirationDate);
			}
			else {
				this.expiration = null;
			}
		}
		catch (Exception e) {
			throw new InvalidValuesException(ContactLabel.InvalidExpirationDate);
		}
	}

	public Long getCreditCardTypePK() {
		return this.creditCardTypePK;
	}

	public void setCreditCardTypePK(Long value) {
		this.valid = false;
		this.creditCardTypePK = value;
	}

	public String getCreditCardTypeName() {
		return this.creditCardTypeName;
	}

	public void setCreditCardTypeName(String value) {
		this.valid = false;
		this.creditCardTypeName = value;
	}

	public String getECI() {
		return this.eci;
	}

	public void setECI(String value) {
		this.valid = false;
		this.eci = value;
	}

	public boolean isValid() {
		return this.valid;
	}

	/**
	 * Performs a sanity check for validity of all fields. Moreover removes
	 * leading and trailing white space from text strings.
	 *
	 * <p>If the received business object changed its state to valid this is
	 * known when a call to <code>isValid()</code> returns true.</p>
	 *
	 * @throws InvalidValuesException
	 *  if there have been found values that are not correct
	 */
	public void validate() throws InvalidValuesException {

		// An already validated object returns at once, skipping trimming and checks until a setter
		// clears the flag.
		if (this.isValid()) {
			return;
		}

		// Only these three text fields are trimmed; the type name is left as it is.
		this.maskedNumber = StringHelper.trim(this.maskedNumber);
		this.alias = StringHelper.trim(this.alias);
		this.eci = StringHelper.trim(this.eci);

		InvalidValuesException ive = new InvalidValuesException();

		InvalidValue.checkString(ive, this.maskedNumber, CreditCardAlias.MASKED_NUMBER);
		InvalidValue.checkString(ive, this.alias, CreditCardAlias.ALIAS);
		// Expiration, type key and eci go through checkNull, so the string eci is checked only for
		// presence, not for content.
		InvalidValue.checkNull(ive, this.expiration, CreditCardAlias.EXPIRATION);
		InvalidValue.checkNull(ive, this.creditCardTypePK, CreditCardAlias.CREDIT_CARD_TYPE);
		InvalidValue.checkNull(ive, this.eci, CreditCardAlias.ECI);


        if (ive.count() == 0) {
            this.valid = true;
        }
        else {
            throw ive;
        }
	}



	public boolean isEmpty() {
		// Any non-empty text or any non-null value counts as content. Whitespace-only text counts
		// too, since nothing is trimmed here, and the type name is not considered.
		if (
				(this.maskedNumber != null && this.maskedNumber.length() != 0) ||
				(this.alias != null && this.alias.length() != 0) ||
				this.expiration != null ||
				this.creditCardTypePK != null ||
				this.eci != null
			) {
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * Vollständig und somit neben dem Alias auch Expiration, creditCardTypePK, eci gesetzt
	 */
	public boolean isComplete() {

		// Unlike validate(), this does not look at the masked number.
		if (
				StringHelper.isNotEmpty(this.alias) &&
				this.expiration != null &&
				this.creditCardTypePK != null &&
				this.eci != null
			) {
			return true;
		}
		else {
			return false;
		}
	}

	public String getInfo() {
		// Completeness guarantees a non-null expiration, so the month can be unboxed below without
		// a null check.
		if (this.isComplete()) {
			StringBuilder info = new StringBuilder();
			info.append(this.creditCardTypeName);// Visa, EuroCard etc
			info.append(", ");
			info.append(this.maskedNumber);
			info.append(", ");
			Integer expirationMonth = this.getExpirationMonth();
			// Pads single-digit months and appends the full year, for example "03/2030", unlike
			// the two-digit year of getExpirationAsString(). A null type name appears as the text
			// null.
			if (expirationMonth <= 9) {
				info.append("0");
			}
			info.append(this.getExpirationMonth());
			info.append("/");
			info.append(this.getExpirationYear());

			return info.toString();
		}
		else {
			return null;
		}
	}

	@Override
	public String toString() {
		// The expiration prints through Date.toString, showing the last millisecond of its month.
		return  "maskedNo: " +  this.getMaskedNumber() + "\n" +
				"alias: " + this.getAlias() + "\n" +
				"expiration: " + this.getExpiration() + "\n" +
				"creditCardTypePK: " + this.getCreditCardTypePK() + "\n" +
				"eci: " + this.getECI();

	}

}
