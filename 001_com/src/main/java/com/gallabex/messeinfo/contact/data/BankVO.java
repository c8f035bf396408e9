/*
 * Holds bank account data as six strings, together with a valid flag that every setter clears.
 * validate() throws when the checks record anything. validate(InvalidValuesException) only adds
 * its findings to a collector supplied by the caller, so bank data can be checked together with
 * other values. Both skip the checks while the flag is set, and trimming writes the cleaned values
 * back into the fields. equals() and hashCode() use the six strings and ignore the flag.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.contact.Bank;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.StringHelper;

import java.io.Serializable;

public class BankVO implements Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

	private boolean valid = false;
    protected String bankOwner;
    protected String bankName;
    protected String bankIdentifierCode;
    protected String bankAccountNumber;
    protected String iban;
    protected String bic;


    public BankVO() {
	}


    public BankVO(
    	String bankOwner,
    	String bankName,
    	String bankIdentifierCode,
    	String bankAccountNumber,
    	String iban,
    	String bic
    ) {
    	this.valid = false;
    	this.bankOwner = bankOwner;
    	this.bankName = bankName;
    	this.bankIdentifierCode = bankIdentifierCode;
    	this.bankAccountNumber = bankAccountNumber;
    	this.iban = iban;
    	this.bic = bic;
	}


    /**
     * Does not copy the valid state!
     */
    public BankVO(Bank bank) {
    	this(
        	bank.getBankOwner(),
        	bank.getBankName(),
        	bank.getBankIdentifierCode(),
        	bank.getBankAccountNumber(),
        	bank.getIban(),
        	bank.getBic()
		);
    }


	@Override
	public BankVO clone() {
		try {
			BankVO clone = (BankVO)super.clone();

			// Strings und andere unveränderliche Objekte müssen nicht geklont werden,
			// da man sie nur verändern kann, indem ein neues Objekt erzeugt und eingesetzt wird!

			return clone;
		}
		catch(CloneNotSupportedException e) {
			// sollte nicht eintreten
			return null;
        }
    }


	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
        }

		if (!(other instanceof BankVO)) {
			return false;
        }

		BankVO that = (BankVO)other;

		if (
			EqualsHelper.isEqual(this.bankOwner, that.bankOwner) &&
			EqualsHelper.isEqual(this.bankName, that.bankName) &&
			EqualsHelper.isEqual(this.bankIdentifierCode, that.bankIdentifierCode) &&
			EqualsHelper.isEqual(this.bankAccountNumber, that.bankAccountNumber) &&
			EqualsHelper.isEqual(this.iban, that.iban) &&
			EqualsHelper.isEqual(this.bic, that.bic)
		) {
			return true;
        }
		else {
			return false;
        }
    }


	@Override
	public int hashCode() {
		// The valid flag is not included, matching equals().
		int result = 17;
		result = 31 * result + (bankOwner == null ? 0 : bankOwner.hashCode());
		result = 31 * result + (bankName == null ? 0 : bankName.hashCode());
		result = 31 * result + (bankIdentifierCode == null ? 0 : bankIdentifierCode.hashCode());
		result = 31 * result + (bankAccountNumber == null ? 0 : bankAccountNumber.hashCode());
		result = 31 * result + (iban == null ? 0 : iban.hashCode());
		result = 31 * result + (bic == null ? 0 : bic.hashCode());
		return result;
	}


	/**
	 * Assigns all values of another instance of BankVO.
	 * The old content is overwritten without further checks.
	 * <p>
	 * This method is faster than the {@link #clone()} method as it doesn't
	 * create a new instance of this object.
	 */
	public void copyFrom(BankVO bankVO) {
		// The valid flag is copied, so the target keeps the source's validation state.
		valid = bankVO.valid;
		bankOwner = bankVO.bankOwner;
		bankName = bankVO.bankName;
		bankIdentifierCode = bankVO.bankIdentifierCode;
		bankAccountNumber = bankVO.bankAccountNumber;
		iban = bankVO.iban;
		bic = bankVO.bic;
	}


	public void copyFrom(Bank bank) {
		// Unlike the Bank constructor, this takes over bank.isValid(), so a Bank reported valid
		// gives a VO that skips validate().
		valid = bank.isValid();
		bankOwner = bank.getBankOwner();
		bankName = bank.getBankName();
		bankIdentifierCode = bank.getBankIdentifierCode();
		bankAccountNumber = bank.getBankAccountNumber();
		iban = bank.getIban();
		bic = bank.getBic();
	}


	public String getBankOwner() {
		return bankOwner;
	}


	public void setBankOwner(String value) {
		valid = false;
		this.bankOwner = value;
	}


	public String getBankName() {
		return bankName;
	}


	public void setBankName(String value) {
		valid = false;
		this.bankName = value;
	}


	public String getBankIdentifierCode() {
		return bankIdentifierCode;
	}


	public void setBankIdentifierCode(String value) {
		valid = false;
		this.bankIdentifierCode = value;
	}


	public String getBankAccountNumber() {
		return bankAccountNumber;
	}


	public void setBankAccountNumber(String value) {
		valid = false;
		this.bankAccountNumber = value;
	}


	public String getIban() {
		return iban;
	}


	public void setIban(String value) {
		valid = false;
		this.iban = value;
	}


	public String getBic() {
		return bic;
	}


	public void setBic(String value) {
		valid = false;
		this.bic = value;
	}


	public boolean isValid() {
		return valid;
	}


	public void validate() throws InvalidValuesException {
		InvalidValuesException ive = new InvalidValuesException();
		validate(ive);

		// Only this variant throws; it uses a fresh collector, so count() reflects this VO's own
		// findings.
		if (ive.count() > 0) {
			throw ive;
		}
	}


	/**
	 * Adds findings to the given collector and does not throw it.
	 */
	public void validate(InvalidValuesException ive) {
	    // A validated VO returns at once and adds nothing to ive.
	    if (isValid()) {
	    	return;
	    }

		bankOwner = StringHelper.trim(bankOwner);
		bankName = StringHelper.trim(bankName);
		bankIdentifierCode = StringHelper.trim(bankIdentifierCode);
		bankAccountNumber = StringHelper.trim(bankAccountNumber);
		iban = StringHelper.trim(iban);
		bic = StringHelper.trim(bic);


		InvalidValue.checkString(
	    	ive,
	    	this.bankOwner,
	        Bank.BANK_OWNER
        );

        InvalidValue.checkString(
	    	ive,
	    	this.bankName,
	        Bank.BANK_NAME
        );

        InvalidValue.checkString(
	    	ive,
	    	this.bankIdentifierCode,
	    	Bank.BANK_IDENTIFIER_CODE
        );

        InvalidValue.checkString(
	    	ive,
	    	this.bankAccountNumber,
	        Bank.BANK_ACCOUNT_NUMBER
        );

        InvalidValue.checkString(
	    	ive,
	    	this.iban,
	        Bank.IBAN
        );

        InvalidValue.checkString(
	    	ive,
	    	this.bic,
	        Bank.BIC
        );

    	// count() spans the whole collector, so findings already placed in ive by other checks
    	// also keep this VO unvalidated; for example, one earlier finding leaves valid false even
    	// when all six bank fields pass.
    	if (ive.count() == 0) {
    		this.valid = true;
    	}
	}


	/**
	 * A field counts as filled when it is non-null with length above zero; no trimming happens
	 * here, so a value of one space counts as filled.
	 */
	public boolean isEmpty() {
		if (
			(bankOwner != null && bankOwner.length() != 0) ||
			(bankName != null && bankName.length() != 0) ||
			(bankIdentifierCode != null && bankIdentifierCode.length() != 0) ||
			(bankAccountNumber != null && bankAccountNumber.length() != 0) ||
			(iban != null && iban.length() != 0) ||
			(bic != null && bic.length() != 0)
		) {
			return false;
		}

		return true;
	}


	@Override
	public String toString() {
		// Only the bank name and IBAN are printed.
		return
			"bankName: " + getBankName() +
			"\niban: " + getIban();
	}
}
