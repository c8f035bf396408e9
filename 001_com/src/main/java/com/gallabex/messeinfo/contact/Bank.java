/*
 * Embeddable bank-account value whose six text columns JPA reads and writes through the fields.
 * Setters clear the non-persisted valid flag. validate trims all six fields, runs the InvalidValue
 * checks against the FieldMetadata constants and sets the flag only when none record a problem;
 * unlike Address, an empty bank is checked too. isEmpty and isComplete test raw null or zero
 * length without trimming, and equals and hashCode cover the six fields but not the flag.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.messeinfo.contact.data.BankVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.core.validation.FieldMetadata;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.util.Objects;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;
import javax.validation.constraints.Size;

/**
 * Bankverbindung
 */
@Embeddable
@Access(AccessType.FIELD)
public class Bank implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to Bank itself, so each metadata constant below is tied to this class.
	 */
	private final static Class<?> CLASS = MethodHandles.lookup().lookupClass();
	
	/**
	 * The strings must match the Java field names; renaming a field means changing its string
	 * here.
	 */
	public static final FieldMetadata BANK_OWNER = new FieldMetadata(CLASS, "bankOwner");
	public static final FieldMetadata BANK_NAME = new FieldMetadata(CLASS, "bankName");
	public static final FieldMetadata BANK_IDENTIFIER_CODE = new FieldMetadata(CLASS, "bankIdentifierCode");
	public static final FieldMetadata BANK_ACCOUNT_NUMBER = new FieldMetadata(CLASS, "bankAccountNumber");
	public static final FieldMetadata IBAN = new FieldMetadata(CLASS, "iban");
	public static final FieldMetadata BIC = new FieldMetadata(CLASS, "bic");

	/**
	 * Are all bank data in this object valid?
	 */
	@Transient
	private boolean valid = false;

	@Column(name = "BANK_OWNER")
    @Size(max=50)
	protected String bankOwner;

	@Column(name = "BANK_NAME")
    @Size(max=50)
	protected String bankName;

	@Column(name = "BANK_IDENTIFIER_CODE")
    @Size(max=30)
	protected String bankIdentifierCode;

	@Column(name = "BANK_ACCOUNT_NUMBER")
    @Size(max=10)
	protected String bankAccountNumber;

	@Column(name = "IBAN")
    @Size(max=50)
	protected String iban;

	@Column(name = "BIC")
    @Size(max=20)
	protected String bic;


	// CONSTRUCTORS


	public Bank() {
		super();
	}

	/**
	 * bankVO must not be null; the values pass through the setters, so the result starts as not
	 * valid.
	 */
	public Bank( BankVO bankVO ) {
		this(
				bankVO.getBankOwner(),
				bankVO.getBankName(),
				bankVO.getBankIdentifierCode(),
				bankVO.getBankAccountNumber(),
				bankVO.getIban(),
				bankVO.getBic()
				);
	}


	/**
	 * Konstruktor mit allen Parametern
	 * @param bankOwner
	 * @param bankName
	 * @param bankIdentifierCode
	 * @param bankAccountNumber
	 * @param iban
	 * @param bic
	 */
	public Bank(
			String bankOwner,
			String bankName,
			String bankIdentifierCode,
			String bankAccountNumber,
			String iban,
			String bic
	) {
		this();
		// The order does not matter, because each setter only assigns its own field and clears
		// valid.
		setBankName(bankName);
		setBankOwner(bankOwner);
		setBankIdentifierCode(bankIdentifierCode);
		setBankAccountNumber(bankAccountNumber);
		setIban(iban);
		setBic(bic);
	}


	@Override
	public Bank clone() {
		try {
			// Bank implements Cloneable, so the catch branch is not reached; the copy shares the
			// String references and carries over the valid flag.
			return (Bank) super.clone();
		}
		catch (CloneNotSupportedException ex) {
			return null;
		}
	}


	@Override
	public boolean equals( Object other ) {
		if ( this == other ) {
			return true;
		}

		if ( !(other instanceof Bank) ) {
			return false;
		}

		final Bank that = (Bank) other;

		// The valid flag is not compared; hashCode uses the same six fields, which keeps the two
		// consistent.
		if (   EqualsHelper.isEqual(bankOwner, that.bankOwner)
			&& EqualsHelper.isEqual(bankName, that.bankName)
			&& EqualsHelper.isEqual(bankIdentifierCode, that.bankIdentifierCode)
			&& EqualsHelper.isEqual(bankAccountNumber, that.bankAccountNumber)
			&& EqualsHelper.isEqual(iban, that.iban)
			&& EqualsHelper.isEqual(bic, that.bic)
		) {
			return true;
		}
		else {
			return false;
		}
	}


	@Override
	public int hashCode() {
		return Objects.hash(bankOwner, bankName, bankIdentifierCode, bankAccountNumber, iban, bic);
	}


	public void copyFrom(Bank bank) {
		// The source's valid flag is copied too, so a validated source gives a target that reports
		// valid without a new validate call.
		this.valid = bank.valid;
		this.bankOwner = bank.bankOwner;
		this.bankName = bank.bankName;
		this.bankIdentifierCode = bank.bankIdentifierCode;
		this.bankAccountNumber = bank.bankAccountNumber;
		this.iban = bank.iban;
		this.bic = bank.bic;
	}


	// GETTER SETTER

	public String getBankOwner() {
		return bankOwner;
	}

	public void setBankOwner(String value) {
		valid = false;
		bankOwner = value;
	}


	public String getBankName() {
		return bankName;
	}

	public void setBankName(String value) {
		valid = false;
		bankName = value;
	}


	public String getBankIdentifierCode() {
		return bankIdentifierCode;
	}

	public void setBankIdentifierCode(String value) {
		valid = false;
		bankIdentifierCode = value;
	}


	public String getBankAccountNumber() {
		return bankAccountNumber;
	}

	public void setBankAccountNumber(String value) {
		valid = false;
		bankAccountNumber = value;
	}


	public String getIban() {
		return iban;
	}

	public void setIban(String value) {
		valid = false;
		iban = value;
	}


	public String getBic() {
		return bic;
	}

	public void setBic(String value) {
		valid = false;
		bic = value;
	}


	public boolean isValid() {
		return valid;
	}


	// VALIDATION

	public void validate() throws InvalidValuesException {
		// trim strings
		bankOwner = StringHelper.trim(bankOwner);
		bankName = StringHelper.trim(bankName);
		bankIdentifierCode = StringHelper.trim(bankIdentifierCode);
		bankAccountNumber = StringHelper.trim(bankAccountNumber);
		iban = StringHelper.trim(iban);
		bic = StringHelper.trim(bic);

		// validation
		InvalidValuesException invalidValuesException = new InvalidValuesException();

		// bankOwner is passed to checkNull and the other five fields to checkString; there is no
		// isEmpty shortcut, so an all-empty bank still runs every check.
		InvalidValue.checkNull(invalidValuesException, bankOwner, BANK_OWNER);
		InvalidValue.checkString(invalidValuesException, bankName, BANK_NAME);
		InvalidValue.checkString(invalidValuesException, bankIdentifierCode, BANK_IDENTIFIER_CODE);
		InvalidValue.checkString(invalidValuesException, bankAccountNumber, BANK_ACCOUNT_NUMBER);
		InvalidValue.checkString(invalidValuesException, iban, IBAN);
		InvalidValue.checkString(invalidValuesException, bic, BIC);

		// all checks completed?
		if ( invalidValuesException.count() == 0 ) {
			valid = true;
		}
		else {
			// A thrown exception leaves valid false, so isValid reports false until a later
			// validate passes.
			throw invalidValuesException;
		}
	}


	public boolean isEmpty() {
		// Values are not trimmed here: before validate trims it, a bankOwner of a single space has
		// length 1 and makes the bank non-empty.
		if (   (bankOwner == null ||  bankOwner.length() == 0)
			&& (bankName == null || bankName.length() == 0)
			&& (bankIdentifierCode == null || bankIdentifierCode.length() == 0)
			&& (bankAccountNumber == null || bankAccountNumber.length() == 0)
			&& (iban == null || iban.length() == 0)
			&& (bic == null || bic.length() == 0)
		) {
			return true;
		}
		else {
			return false;
		}
	}


	/**
	 * @return true, if all individual values are present
	 */
	public boolean isComplete() {
		// All six fields must be non-null and non-empty; a single null bic makes this false, so a
		// bank can be neither empty nor complete.
		if (   bankOwner != null && bankOwner.length() > 0
			&& bankName != null && bankName.length() > 0
			&& bankIdentifierCode != null && bankIdentifierCode.length() > 0
			&& bankAccountNumber != null && bankAccountNumber.length() > 0
			&& iban != null && iban.length() > 0
			&& bic != null && bic.length() > 0
		) {
			return true;
		}
		else {
			return false;
		}
	}


	// TO STRING

	@Override
	public String toString() {
		// Reads through the getters, so a subclass that overrides them changes this output.
		return "bankOwner: " + getBankOwner()
			+ "\nbankName: " + getBankName()
			+ "\nbankIdentifierCode: " + getBankIdentifierCode()
			+ "\nBankAccountNumber: " + getBankAccountNumber()
			+ "\niban: " + getIban()
			+ "\nbic: " + getBic()
			;
	}
}
