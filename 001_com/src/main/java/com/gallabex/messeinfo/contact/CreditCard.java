/*
 * Holds a credit card as a JPA embeddable: number, owner, expiration and type key map to columns,
 * while the security code, type name and validity flag stay transient. Every setter, both field
 * constructors and each setExpiration overload clear the valid flag, and only a successful
 * validate(), or copyFrom() from a validated card, sets it, so validate() must run after the last
 * change before isValid() means anything. Expiration is always stored as the last millisecond of
 * its month, and equality, hashing and display read only its month and year.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.messeinfo.contact.data.CreditCardVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.AbstractEntity;
import com.gallabex.util.DateHelper;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.core.validation.FieldMetadata;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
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
public class CreditCard implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;


	// Labels der Entity
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	/**
	 * Each label binds this class, found through the method-handle lookup, to a field name;
	 * validate() passes it with each check so an error names the failing field.
	 */
	public static final FieldMetadata NUMBER = new FieldMetadata(CLASS, "number");
	public static final FieldMetadata CHECK_SUM = new FieldMetadata(CLASS, "checkSum");
	public static final FieldMetadata OWNER = new FieldMetadata(CLASS, "owner");
	public static final FieldMetadata EXPIRATION = new FieldMetadata(CLASS, "expiration");
	public static final FieldMetadata CREDIT_CARD_TYPE = new FieldMetadata(CLASS, "creditCardTypePK");


	/**
	 * Validity indicator
	 */
	@Transient
	private boolean valid = false;


	@Column(name="CC_NUMBER")
	@Size(max = 50)
	protected String number;


	/**
	 * The card security code is held only for the payment that needs it, and never persisted.
	 */
	@Transient
	@Size(max = 4)
	protected String checkSum;


	@Column(name="CC_OWNER")
	@Size(max = 50)
	protected String owner;


	@Column(name="CC_EXPIRATION")
	@Temporal(TemporalType.TIMESTAMP)
	protected Date expiration;


	@Column(name="FK_CC_TYPE")
	protected Long creditCardTypePK;


	/**
	 * Transient:
	 * hier wird nur der Name des CreditCardType gespeichert; nicht dessen PK
	 */
	@Transient
	protected String creditCardTypeName;


	/**
	 * Constructor.
	 */
	public CreditCard() {}


	/**
	 * Constructor.
	 */
	public CreditCard(final CreditCardVO creditCardVO) {
		this(
			creditCardVO.getNumber(),
			creditCardVO.getCheckSum(),
			creditCardVO.getOwner(),
			creditCardVO.getExpiration(),
			(creditCardVO.getCreditCardTypePK() != null) ? creditCardVO.getCreditCardTypePK() : null);

	}


	/**
	 * Konstruktor, bei dem das Ablaufdatum als Date übergeben wird.
	 */
	public CreditCard(
		final String creditCardNumber,
		final String creditCardCheckSum,
		final String creditCardOwner,
		final Date creditCardExpiration,
		final Long creditCardTypePK
	) {
		this.valid = false;
		this.number = creditCardNumber;
		this.checkSum = creditCardCheckSum;
		this.owner = creditCardOwner;
		// Goes through setExpiration so the date is moved to the last millisecond of its month; a
		// null date stays null.
		this.setExpiration(creditCardExpiration);
		this.creditCardTypePK = creditCardTypePK;
	}


	/**
	 * Konstruktor, bei dem das Ablaufdatum aus Monat und Jahr besteht.
	 */
	public CreditCard(
		final String creditCardNumber,
		final String creditCardCheckSum,
		final String creditCardOwner,
		final Integer creditCardExpirationMonth,
		final Integer creditCardExpirationYear,
		final Long creditCardTypePK
	) {
		this.valid = false;
		this.number = creditCardNumber;
		this.checkSum = creditCardCheckSum;
		this.owner = creditCardOwner;
		// If DateHelper rejects the month or year, the error is dropped and expiration keeps its
		// default null, so the card fails isComplete() and validate() later instead of this
		// constructor.
		try {
			this.setExpiration(creditCardExpirationMonth, creditCardExpirationYear);
		}
		catch (final InvalidValuesException ivex) {
			// ungültiges Ablaufdatum wird hier ignoriert
		}
		this.creditCardTypePK = creditCardTypePK;
	}


	@Override
	public CreditCard clone() {
		try {
			// super.clone() copies fields shallowly, so the mutable Date is copied by hand; the
			// Strings and the Long are immutable and can be shared.
			final CreditCard clone = (CreditCard) super.clone();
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

		if (!(other instanceof CreditCard)) {
			return false;
		}

		final CreditCard that = (CreditCard) other;

		// Expiration is compared by month and year only, so two dates within the same month are
		// equal; the transient security code counts, while valid and the type name do not.
		// hashCode uses the same values, keeping the two consistent.
		if (
			EqualsHelper.isEqual(this.number, that.number) &&
			EqualsHelper.isEqual(this.checkSum, that.checkSum) &&
			EqualsHelper.isEqual(this.owner, that.owner) &&
			EqualsHelper.isEqual(this.getExpirationMonth(), that.getExpirationMonth()) &&
			EqualsHelper.isEqual(this.getExpirationYear(), that.getExpirationYear()) &&
			EqualsHelper.isEqual(this.creditCardTypePK, that.creditCardTypePK)) {
			return true;
		}

		return false;
	}


	@Override
	public int hashCode() {
		return Objects.hash(this.number, this.checkSum, this.owner, this.getExpirationMonth(), this.getExpirationYear(), this.creditCardTypePK);
	}


	/**
	 * Keeps the last four characters behind "****": "123456789" gives "****6789"; four or fewer
	 * characters give just "****", and null stays null.
	 */
	private static String mask(final String value) {
		if (value == null) {
			return null;
		}
		if (value.length() <= 4) {
			return "****";
		}
		return "****" + value.substring(value.length() - 4);
	}


	public void copyFrom(final CreditCard creditCard) {
		// Copies the valid flag too, so the target takes over the source's validation state
		// without validating again; the expiration Date object is shared, not copied as in
		// clone().
		this.valid = creditCard.valid;
		this.number = creditCard.number;
		this.checkSum = creditCard.checkSum;
		this.owner = creditCard.owner;
		this.expiration = creditCard.expiration;
		this.creditCardTypePK = creditCard.creditCardTypePK;
		this.creditCardTypeName = creditCard.creditCardTypeName;
	}


	/**
	 * Getter für alle Attribute.
	 */
	public String getNumber() {
		return this.number;
	}


	/**
	 * Setter für alle Attribute.
	 */
	public void setNumber(final String value) {
		this.valid = false;
		this.number = value;
	}


	public String getCheckSum() {
		return this.checkSum;
	}


	public void setCheckSum(final String value) {
		this.valid = false;
		this.checkSum = value;
	}


	public String getOwner() {
		return this.owner;
	}


	public void setOwner(final String value) {
		this.valid = false;
		this.owner = value;
	}


	public Date getExpiration() {
		return this.expiration;
	}


	public Integer getExpirationMonth() {
		if (this.expiration == null) {
			return null;
		}
		else {
			// Calendar.getInstance() reads the date in the default time zone; MONTH is zero-based,
			// hence the +1 giving 1 to 12.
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
			// Drops the first two digits: 2027 becomes "27".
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
			// Month and year must both be set, otherwise the expiration is cleared; any exception
			// from DateHelper becomes a single InvalidValuesException with the expiration-date
			// label.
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
			// Reads one or two month digits, skips one separator character without checking it,
			// and parses the rest as the year: "5/2027" has no digit at index 1, so month 5 and
			// the year from index 2; "12/2027" gives month 12 and the year from index 3. A
			// one-character input fails at charAt(1) and becomes InvalidValuesException.
			if ((monthYear != null) && (monthYear.length() > 0)) {
				int pos = 1;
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


	/**
	 * Empty strings count as absent and the transient type name is ignored, so a card holding only
	 * a type name is still empty.
	 */
	public boolean isEmpty() {
		if (
			((this.number != null) && (this.number.length() != 0)) ||
			((this.owner != null) && (this.owner.length() != 0)) ||
			(this.expiration != null) ||
			(this.creditCardTypePK != null) ||
			((this.checkSum != null) && (this.checkSum.length() != 0))) {
			return false;
		}

		return true;
	}


	/**
	 * The security code is not required here; getInfo() relies on this check so its month handling
	 * never meets a null expiration.
	 */
	public boolean isComplete() {
		if (
			StringHelper.isNotEmpty(this.number) &&
			StringHelper.isNotEmpty(this.owner) &&
			(this.expiration != null) &&
			(this.creditCardTypePK != null)) {
			return true;
		}

		return false;
	}


	public String getInfo() {
		// Yields "owner, type name, number, MM/YYYY" with the number unmasked and a four-digit
		// year, e.g. ending "03/2027"; an incomplete card gives null.
		if (this.isComplete()) {
			final StringBuffer info = new StringBuffer();

			info.append(this.owner);
			info.append(", ");
			info.append(this.creditCardTypeName);
			info.append(", ");
			info.append(this.number);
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

		// The number is masked and a present security code shows only as "***"; owner and the full
		// expiration Date are printed as held.
		sb.append("creditCardNumber: ");
		sb.append(mask(this.getNumber()));
		sb.append('\n');

		sb.append("creditCardCheckSum: ");
		sb.append((this.getCheckSum() != null) ? "***" : null);
		sb.append('\n');

		sb.append("creditCardOwner: ");
		sb.append(this.getOwner());
		sb.append('\n');

		sb.append("creditCardExpiration: ");
		sb.append(this.getExpiration());
		sb.append('\n');

		sb.append("creditCardTypePK: ");
		sb.append(this.getCreditCardTypePK());

		return sb.toString();
	}


	// A list of years where credit cards are still valid
	private static volatile List<Integer> creditCardExpirationYears = null;


	/**
	 * @return List with Years where credit cards used could be still valid
	 */
	public static List<Integer> getCreditCardExpirationYears() {
		// Built on the first call and cached in the volatile field, running from 2000 up to twenty
		// years past the current year, so in year Y it holds Y - 1979 entries. Every later caller
		// gets the same list instance.
		if (creditCardExpirationYears == null) {
			int startYear = 2000;
			int endYear = Calendar.getInstance().get(Calendar.YEAR);
			endYear += 20;

			final List<Integer> years = new ArrayList<>(endYear - startYear + 1);

			for (int year = startYear; year <= endYear; year++) {
				years.add(year);
			}
			creditCardExpirationYears = years;
		}

		return creditCardExpirationYears;
	}


	/**
	 * @return Validity indicator
	 */
	public boolean isValid() {
		return this.valid;
	}


	public void validate() throws InvalidValuesException {
		// Trims in place first, so stored values change even when validation fails. All checks
		// collect into one exception that is thrown only if it recorded something, so the caller
		// sees every failing field at once; valid is set only when nothing was recorded.
		this.number = StringHelper.trim(this.number);
		this.checkSum = StringHelper.trim(this.checkSum);
		this.owner = StringHelper.trim(this.owner);

		final InvalidValuesException ive = new InvalidValuesException();
		InvalidValue.checkString(ive, this.number, NUMBER);
		InvalidValue.checkString(ive, this.checkSum, CHECK_SUM);
		InvalidValue.checkString(ive, this.owner, OWNER);
		InvalidValue.checkNull(ive, this.expiration, EXPIRATION);
		InvalidValue.checkNull(ive, this.creditCardTypePK, CREDIT_CARD_TYPE);

		if (ive.count() == 0) {
			this.valid = true;
		}
		else {
			throw ive;
		}
	}


	public static int getLength(final String fieldName) {
		return AbstractEntity.getLength(CreditCard.class, fieldName);
	}
}
