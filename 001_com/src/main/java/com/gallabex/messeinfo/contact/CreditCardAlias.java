/*
 * Holds a credit card alias as a JPA embeddable: masked number, alias, expiration, type key and an
 * ECI of at most two characters map to columns, while the type name and a validity flag stay
 * transient. Each setter, the field constructors and each setExpiration overload clear the valid
 * flag, and only a successful validate(), or copyFrom() from a validated alias, sets it, so
 * validate() must follow the last change. Expiration is stored as the last millisecond of its
 * month, and equality, hashing and getInfo() read only its month and year. The three completeness
 * checks differ only in whether the ECI must be present.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.messeinfo.contact.data.CreditCardAliasVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.AbstractEntity;
import com.gallabex.util.DateHelper;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.core.validation.FieldMetadata;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.constraints.Size;

@Embeddable
@Access(AccessType.FIELD)
public class CreditCardAlias implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;


	// Labels der Entity
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	/**
	 * Each label binds this class to a field name so that errors raised in validate() point to the
	 * failing field.
	 */
	public static final FieldMetadata MASKED_NUMBER = new FieldMetadata(CLASS, "maskedNumber");
	public static final FieldMetadata ALIAS = new FieldMetadata(CLASS, "alias");
	public static final FieldMetadata EXPIRATION = new FieldMetadata(CLASS, "expiration");
	public static final FieldMetadata CREDIT_CARD_TYPE = new FieldMetadata(CLASS, "creditCardTypePK");
	public static final FieldMetadata ECI = new FieldMetadata(CLASS, "eci");


	/**
	 * Validity indicator
	 */
	@Transient
	private boolean valid = false;


	@Column(name="CC_ALIAS_MASKED_NUMBER")
	@Size(max = 20)
	protected String maskedNumber;


	@Column(name="CC_ALIAS")
	@Size(max = 50)
	protected String alias;


	@Column(name="CC_ALIAS_EXPIRATION")
	@Temporal(TemporalType.TIMESTAMP)
	protected Date expiration;


	@Column(name="FK_CC_ALIAS_TYPE")
	protected Long creditCardTypePK;


	@Column(name="CC_ALIAS_ECI")
	@Size(max = 2)
	protected String eci;


	/**
	 * Transient:
	 * hier wird nur der Name des CreditCardType gespeichert; nicht dessen PK
	 */
	@Transient
	protected String creditCardTypeName;


	/**
	 * Constructor.
	 */
	public CreditCardAlias() {}


	/**
	 * Konstruktor, bei dem das Ablaufdatum als Date übergeben wird.
	 */
	public CreditCardAlias(
		final String maskedNumber,
		final String alias,
		final Date expiration,
		final Long creditCardTypePK,
		final String eci
	) {
		this.valid = false;
		this.maskedNumber = maskedNumber;
		this.alias = alias;
		// setExpiration rounds the date to the last millisecond of its month; a null date stays
		// null.
		this.setExpiration(expiration);
		this.creditCardTypePK = creditCardTypePK;
		this.eci = eci;
	}


	/**
	 * Konstruktor, bei dem das Ablaufdatum aus Monat und Jahr besteht.
	 */
	public CreditCardAlias(final String maskedNumber,
		final String alias,
		final Integer expirationMonth,
		final Integer expirationYear,
		final Long creditCardTypePK,
		final String eci
	) {
		this.valid = false;
		this.maskedNumber = maskedNumber;
		this.alias = alias;
		// A rejected month or year is dropped and expiration keeps its default null, so the alias
		// later fails isComplete() and validate() instead of this constructor.
		try {
			this.setExpiration(expirationMonth, expirationYear);
		}
		catch (final InvalidValuesException ivex) {
			// ungültiges Ablaufdatum wird hier ignoriert
		}
		this.creditCardTypePK = creditCardTypePK;
		this.eci = eci;
	}


	/**
	 * Constructor.
	 */
	public CreditCardAlias(final CreditCardAliasVO creditCardAliasVO) {
		// Delegates to the Date constructor, so the result starts invalid with its expiration
		// rounded to the end of its month.
		this(
			creditCardAliasVO.getMaskedNumber(),
			creditCardAliasVO.getAlias(),
			creditCardAliasVO.getExpiration(),
			(creditCardAliasVO.getCreditCardTypePK() != null) ? creditCardAliasVO.getCreditCardTypePK() : null,
			creditCardAliasVO.getECI());
	}


	@Override
	public CreditCardAlias clone() {
		try {
			// Only the mutable Date needs its own copy; the String and Long fields are immutable
			// and shared with the original.
			final CreditCardAlias clone = (CreditCardAlias) super.clone();
			clone.expiration = (this.expiration != null) ? (Date) this.expiration.clone() : null;
			return clone;
		}
		catch (final CloneNotSupportedException ex) {
			return null;
		}
	}


	@Override
	public boolean equals(final Object other) {
		if (this == other) {
			return true;
		}

		if (!(other instanceof CreditCardAlias)) {
			return false;
		}

		final CreditCardAlias that = (CreditCardAlias) other;

		// Expiration is compared by month and year only, matching hashCode, so two dates within
		// the same month are equal; valid and the transient type name are ignored.
		if (
			EqualsHelper.isEqual(this.maskedNumber, that.maskedNumber) &&
			EqualsHelper.isEqual(this.alias, that.alias) &&
			EqualsHelper.isEqual(this.getExpirationMonth(), that.getExpirationMonth()) &&
			EqualsHelper.isEqual(this.getExpirationYear(), that.getExpirationYear()) &&
			EqualsHelper.isEqual(this.creditCardTypePK, that.creditCardTypePK) &&
			EqualsHelper.isEqual(this.eci, that.eci)) {
			return true;
		}

		return false;
	}


	@Override
	public int hashCode() {
		return Objects.hash(
			this.maskedNumber,
			this.alias,
			this.getExpirationMonth(),
			this.getExpirationYear(),
			this.creditCardTypePK,
			this.eci);
	}


	public void copyFrom(final CreditCardAlias creditCardAlias) {
		// Carries over the valid flag, so the target needs no new validate(); the expiration Date
		// object is shared, not copied as in clone().
		this.valid = creditCardAlias.valid;
		this.maskedNumber = creditCardAlias.maskedNumber;
		this.alias = creditCardAlias.alias;
		this.expiration = creditCardAlias.expiration;
		this.creditCardTypePK = creditCardAlias.creditCardTypePK;
		this.creditCardTypeName = creditCardAlias.creditCardTypeName;
		this.eci = creditCardAlias.eci;
	}


	/**
	 * Getter für alle Attribute.
	 */
	public String getMaskedNumber() {
		return this.maskedNumber;
	}


	/**
	 * Setter für alle Attribute.
	 */
	public void setMaskedNumber(final String value) {
		this.valid = false;
		this.maskedNumber = value;
	}


	public String getAlias() {
		return this.alias;
	}


	public void setAlias(final String value) {
		this.valid = false;
		this.alias = value;
	}


	public Date getExpiration() {
		return this.expiration;
	}


	public Integer getExpirationMonth() {
		if (this.expiration == null) {
			return null;
		}
		else {
			// Read in the default time zone; the zero-based MONTH gets +1 to give 1 to 12.
			final Calendar cal = Calendar.getInstance();
			cal.setTime(this.expiration);
			return cal.get(Calendar.MONTH) + 1;
		}
	}


	public Integer getExpirationYear() {
		if (this.expiration == null) {
			return null;
		}
		else {
			final Calendar cal = Calendar.getInstance();
			cal.setTime(this.expiration);
			return cal.get(Calendar.YEAR);
		}
	}


	/**
	 * for presentation purpose: Month zero prefilled
	 */
	public String getExpirationMonthAsString() {
		String month = null;
		if (this.expiration != null) {
			month = this.getExpirationMonth().toString();
			if (month.length() == 1) {
				// Month 3 becomes "03"; months 10 to 12 stay as they are.
				month = '0' + month;
			}
		}
		return month;
	}


	public String getExpirationYearAsString() {
		String year = null;
		if (this.expiration != null) {
			year = this.getExpirationYear().toString();
			// 2027 becomes "27", so getExpirationAsString() joins for example "03/27".
			year = year.substring(2);
		}
		return year;
	}


	public String getExpirationAsString() {
		String expirationStr = null;
		if (this.expiration != null) {
			expirationStr = this.getExpirationMonthAsString() + '/' + this.getExpirationYearAsString();
		}
		return expirationStr;
	}


	public void setExpiration(Date expirationDate) {
		this.valid = false;
		if (expirationDate != null) {
			// Datum auf letzte Millisekunde des Monats setzen
			expirationDate = DateHelper.lastMilliOfMonth(expirationDate);
		}

		this.expiration = expirationDate;
	}


	public void setExpiration(final Integer month, final Integer year) throws InvalidValuesException {
		this.valid = false;
		try {
			// A missing month or year clears the expiration; any DateHelper exception becomes one
			// InvalidValuesException with the expiration-date label.
			if ((month != null) && (year != null)) {
				this.expiration = DateHelper.lastMilliOfMonth(month, year);
			}
			else {
				this.expiration = null;
			}
		}
		catch (final Exception ex) {
			throw new InvalidValuesException(ContactLabel.InvalidExpirationDate);
		}
	}


	public void setExpiration(final String monthYear) throws InvalidValuesException {
		this.valid = false;
		try {
			if ((monthYear != null) && (monthYear.length() > 0)) {
				int pos = 1;
				// A digit at index 1 means a two-digit month: "12/2027" gives month 12 and, after
				// skipping the separator unchecked, year 2027; "5/2027" gives month 5. A
				// one-character input fails at charAt(1) and ends as InvalidValuesException.
				if (Character.isDigit(monthYear.charAt(1))) {
					pos = 2;
				}
				final Integer month = Integer.valueOf(monthYear.substring(0, pos));
				pos++;
				final Integer year = Integer.valueOf(monthYear.substring(pos));
				this.setExpiration(month, year);
			}
			else {
				this.expiration = null;
			}
		}
		catch (final Exception ex) {
			throw new InvalidValuesException(ContactLabel.InvalidExpirationDate);
		}
	}


	public Long getCreditCardTypePK() {
		return this.creditCardTypePK;
	}


	public void setCreditCardTypePK(final Long value) {
		this.valid = false;
		this.creditCardTypePK = value;
	}


	public String getCreditCardTypeName() {
		return this.creditCardTypeName;
	}


	public void setCreditCardTypeName(final String value) {
		this.valid = false;
		this.creditCardTypeName = value;
	}


	public String getECI() {
		return this.eci;
	}


	public void setECI(final String value) {
		this.valid = false;
		this.eci = value;
	}


	/**
	 * The ECI counts as present whenever it is non-null, even if empty, whereas the masked number
	 * and alias must be non-empty; the type name is ignored.
	 */
	public boolean isEmpty() {
		if (
			((this.maskedNumber != null) && (this.maskedNumber.length() != 0)) ||
			((this.alias != null) && (this.alias.length() != 0)) ||
			(this.expiration != null) ||
			(this.creditCardTypePK != null) ||
			(this.eci != null)) {
			return false;
		}

		return true;
	}


	public boolean isComplete() {
		// The masked number is not required; getInfo() relies on this check so it never meets a
		// null expiration.
		if (StringHelper.isNotEmpty(this.alias) && (this.expiration != null) && (this.creditCardTypePK != null) && (this.eci != null)) {
			return true;
		}

		return false;
	}


	public boolean isCompleteForPayEngine() {
		// Same conditions as isComplete(), the ECI included.
		if (StringHelper.isNotEmpty(this.alias) && (this.expiration != null) && (this.creditCardTypePK != null) && (this.eci != null)) {
			return true;
		}

		return false;
	}


	public boolean isCompleteForDatatrans() {
		// ECI is not checked
		if (StringHelper.isNotEmpty(this.alias) && (this.expiration != null) && (this.creditCardTypePK != null)) {
			return true;
		}

		return false;
	}


	public String getInfo() {
		if (this.isComplete()) {
			// Yields "type name, masked number, MM/YYYY" with a four-digit year and no owner; an
			// incomplete alias gives null.
			final StringBuilder info = new StringBuilder();

			info.append(this.creditCardTypeName);
			info.append(", ");
			info.append(this.maskedNumber);
			info.append(", ");
			final Integer expirationMonth = this.getExpirationMonth();
			if (expirationMonth <= 9) {
				info.append('0');
			}
			info.append(this.getExpirationMonth());
			info.append('/');
			info.append(this.getExpirationYear());
			return info.toString();
		}

		return null;
	}


	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();

		sb.append("maskedNo: ");
		sb.append(this.getMaskedNumber());
		sb.append('\n');

		sb.append("alias: ");
		sb.append(this.getAlias());
		sb.append('\n');

		sb.append("expiration: ");
		sb.append(this.getExpiration());
		sb.append('\n');

		sb.append("creditCardTypePK: ");
		sb.append(this.getCreditCardTypePK());
		sb.append('\n');

		sb.append("creditCardTypePK: ");
		sb.append(this.getCreditCardTypePK());
		sb.append('\n');

		sb.append("eci: ");
		sb.append(this.getECI());

		return sb.toString();
	}


	/**
	 * @return Validity indicator
	 */
	public boolean isValid() {
		return this.valid;
	}


	public void validate() throws InvalidValuesException {
		// Trims in place first, so stored values change even if validation fails; the ECI is
		// checked only for null, the masked number and alias through checkString. All failures go
		// into one exception thrown together, and valid is set only when none was recorded.
		this.maskedNumber = StringHelper.trim(this.maskedNumber);
		this.alias = StringHelper.trim(this.alias);
		this.eci = StringHelper.trim(this.eci);

		final InvalidValuesException ive = new InvalidValuesException();
		InvalidValue.checkString(ive, this.maskedNumber, MASKED_NUMBER);
		InvalidValue.checkString(ive, this.alias, ALIAS);
		InvalidValue.checkNull(ive, this.expiration, EXPIRATION);
		InvalidValue.checkNull(ive, this.creditCardTypePK, CREDIT_CARD_TYPE);
		InvalidValue.checkNull(ive, this.eci, ECI);

		if (ive.count() == 0) {
			this.valid = true;
		}
		else {
			throw ive;
		}
	}


	public static int getLength(final String fieldName) {
		return AbstractEntity.getLength(CreditCardAlias.class, fieldName);
	}
}
