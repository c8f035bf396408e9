/*
 * Holds up to three phone, mobile, fax and e-mail values plus one web address as a cloneable,
 * serializable value object that remembers whether it has passed validation. Every setter and the
 * full constructor clear the valid flag. validate() trims all thirteen strings, passes each one to
 * InvalidValue.checkString, checks the e-mail fields with EmailUtil, and sets the flag only when
 * nothing was collected, so isValid() stays true only until the next change. Callers fill the
 * object, call validate(), and catch InvalidValuesException to receive every field error at once.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.contact.Communication;
import com.gallabex.messeinfo.contact.ContactMessage;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.EmailUtil;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.StringHelper;

import java.io.Serializable;
import java.util.Objects;

public class CommunicationVO implements Cloneable, Serializable {

	private static final long serialVersionUID = 2L;

	/**
	 * Becomes true only through an error-free validate() run, or when copyFrom takes over a
	 * source's flag; setters reset it.
	 */
	private boolean valid = false;


	protected String phone1;
	protected String phone2;
	protected String phone3;

	protected String mobile1;
	protected String mobile2;
	protected String mobile3;

	protected String fax1;
	protected String fax2;
	protected String fax3;

	protected String email1;
	protected String email2;
	protected String email3;

	protected String www;


	public CommunicationVO() {
		super();
	}

    /**
     * Reads all thirteen values through the Communication getters and hands them to the full
     * constructor, so a null argument fails before any field is set.
     */
    public CommunicationVO(Communication communication) {
        this(
                communication.getPhone1(), communication.getPhone2(), communication.getPhone3(),
                communication.getMobile1(), communication.getMobile2(), communication.getMobile3(),
                communication.getFax1(), communication.getFax2(), communication.getFax3(),
                communication.getEmail1(), communication.getEmail2(), communication.getEmail3(),
                communication.getWww());
    }

    /**
     * Stores the values exactly as given, with no trimming or checks; call validate() before
     * relying on them.
     */
    public CommunicationVO(String phone1, String phone2, String phone3,
                           String mobile1, String mobile2, String mobile3,
                           String fax1, String fax2, String fax3,
                           String email1, String email2, String email3,
                           String www) {
		super();

		this.valid = false;

		this.phone1 = phone1;
		this.phone2 = phone2;
		this.phone3 = phone3;

		this.mobile1 = mobile1;
		this.mobile2 = mobile2;
		this.mobile3 = mobile3;

		this.fax1 = fax1;
		this.fax2 = fax2;
		this.fax3 = fax3;

		this.email1 = email1;
		this.email2 = email2;
		this.email3 = email3;

		this.www = www;
	}

	@Override
	public CommunicationVO clone() {
		try {
			// A field-by-field copy that includes the valid flag and shares the immutable strings.
			// The class implements Cloneable, so the catch branch does not run and null is not
			// returned.
			return (CommunicationVO) super.clone();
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

		if (! (other instanceof CommunicationVO)) {
			return false;
		}

		CommunicationVO that = (CommunicationVO) other;

		// The valid flag is not compared, so a validated and an unvalidated object with the same
		// text are equal. Because validate() trims, " 123" and "123" differ before validation and
		// match once the first is validated.
		if (
				EqualsHelper.isEqual(this.phone1, that.phone1) &&
				EqualsHelper.isEqual(this.phone2, that.phone2) &&
				EqualsHelper.isEqual(this.phone3, that.phone3) &&
				EqualsHelper.isEqual(this.mobile1, that.mobile1) &&
				EqualsHelper.isEqual(this.mobile2, that.mobile2) &&
				EqualsHelper.isEqual(this.mobile3, that.mobile3) &&
				EqualsHelper.isEqual(this.fax1, that.fax1) &&
				EqualsHelper.isEqual(this.fax2, that.fax2) &&
				EqualsHelper.isEqual(this.fax3, that.fax3) &&
				EqualsHelper.isEqual(this.email1, that.email1) &&
				EqualsHelper.isEqual(this.email2, that.email2) &&
				EqualsHelper.isEqual(this.email3, that.email3) &&
				EqualsHelper.isEqual(this.www, that.www)) {
			return true;
		}

		return false;
	}

	@Override
	public int hashCode() {
		// Hashes the same thirteen fields that equals compares, so equal objects get equal hashes.
		return Objects.hash(
				this.phone1, this.phone2, this.phone3,
				this.mobile1, this.mobile2, this.mobile3,
				this.fax1, this.fax2, this.fax3,
				this.email1, this.email2, this.email3,
				this.www);
	}

	public void copyFrom(CommunicationVO communicationVO) {
		// The source's flag is taken over together with its values, so copying a validated source
		// leaves this object validated without re-running validate().
		this.valid = communicationVO.valid;

		this.phone1 = communicationVO.phone1;
		this.phone2 = communicationVO.phone2;
		this.phone3 = communicationVO.phone3;

		this.mobile1 = communicationVO.mobile1;
		this.mobile2 = communicationVO.mobile2;
		this.mobile3 = communicationVO.mobile3;

		this.fax1 = communicationVO.fax1;
		this.fax2 = communicationVO.fax2;
		this.fax3 = communicationVO.fax3;

		this.email1 = communicationVO.email1;
		this.email2 = communicationVO.email2;
		this.email3 = communicationVO.email3;

		this.www = communicationVO.www;
	}

	public String getPhone1() {
		return phone1;
	}

	public void setPhone1(String value) {
		// Every setter clears the flag before storing, so any edit makes the next validate() run
		// its full trim and check pass.
		this.valid = false;
		this.phone1 = value;
	}

	public String getPhone2() {
		return phone2;
	}

	public void setPhone2(String value) {
		this.valid = false;
		this.phone2 = value;
	}

	public String getPhone3() {
		return phone3;
	}

	public void setPhone3(String phone3) {
		this.valid = false;
		this.phone3 = phone3;
	}

	public String getMobile1() {
		return mobile1;
	}

	public void setMobile1(String mobile1) {
		this.valid = false;
		this.mobile1 = mobile1;
	}

	public String getMobile2() {
		return mobile2;
	}

	public void setMobile2(String mobile2) {
		this.valid = false;
		this.mobile2 = mobile2;
	}

	public String getMobile3() {
		return mobile3;
	}

	public void setMobile3(String mobile3) {
		this.valid = false;
		this.mobile3 = mobile3;
	}

	public String getFax1() {
		return fax1;
	}

	public void setFax1(String value) {
		this.valid = false;
		this.fax1 = value;
	}

	public String getFax2() {
		return fax2;
	}

	public void setFax2(String fax2) {
		this.valid = false;
		this.fax2 = fax2;
	}

	public String getFax3() {
		return fax3;
	}

	public void setFax3(String fax3) {
		this.valid = false;
		this.fax3 = fax3;
	}

	public String getEmail1() {
		return email1;
	}

	public void setEmail1(String value) {
		this.valid = false;
		this.email1 = value;
	}

	public String getEmail2() {
		return email2;
	}

	public void setEmail2(String value) {
		this.valid = false;
		this.email2 = value;
	}

	public String getEmail3() {
		return email3;
	}

	public void setEmail3(String email3) {
		this.valid = false;
		this.email3 = email3;
	}

	public String getWww() {
		return www;
	}

	public void setWww(String value) {
		this.valid = false;
		this.www = value;
	}

	public boolean isEmpty() {
		// True only when StringHelper.isEmpty holds for all thirteen fields; the && chain stops at
		// the first filled one.
		if (
				StringHelper.isEmpty(this.phone1) &&
				StringHelper.isEmpty(this.phone2) &&
				StringHelper.isEmpty(this.phone3) &&

				StringHelper.isEmpty(this.mobile1) &&
				StringHelper.isEmpty(this.mobile2) &&
				StringHelper.isEmpty(this.mobile3) &&

				StringHelper.isEmpty(this.fax1) &&
				StringHelper.isEmpty(this.fax2) &&
				StringHelper.isEmpty(this.fax3) &&

				StringHelper.isEmpty(this.email1) &&
				StringHelper.isEmpty(this.email2) &&
				StringHelper.isEmpty(this.email3) &&

				StringHelper.isEmpty(this.www)
				) {
			return true;
		}

		else {
			return false;
		}
	}

	public boolean isNotEmpty() {
		return (! this.isEmpty());
	}

	/**
	 * Returns true, if the object hasn't been modified since the last successful validate()-call.
	 */
	public boolean isValid() {
		return this.valid;
	}

	/**
	 * Performs a sanity check for validity of all fields. Moreover removes
	 * leading and trailing white space from text strings and checks the
	 * syntax of the e-mail addresses.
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
		if (isValid()) {
			return;
		}

		// Trimming comes first so the checks see the stored form, and the trimmed values stay in
		// place even when validation then throws.
		this.phone1 = StringHelper.trim(this.phone1);
		this.phone2 = StringHelper.trim(this.phone2);
		this.phone3 = StringHelper.trim(this.phone3);

		this.mobile1 = StringHelper.trim(this.mobile1);
		this.mobile2 = StringHelper.trim(this.mobile2);
		this.mobile3 = StringHelper.trim(this.mobile3);

		this.fax1 = StringHelper.trim(this.fax1);
		this.fax2 = StringHelper.trim(this.fax2);
		this.fax3 = StringHelper.trim(this.fax3);

		this.email1 = StringHelper.trim(this.email1);
		this.email2 = StringHelper.trim(this.email2);
		this.email3 = StringHelper.trim(this.email3);

		this.www = StringHelper.trim(this.www);

		// One exception gathers every problem, so the caller sees all invalid fields instead of
		// only the first.
		InvalidValuesException ive = new InvalidValuesException();

		InvalidValue.checkString(ive, this.phone1, Communication.PHONE1);
		InvalidValue.checkString(ive, this.phone2, Communication.PHONE2);
		InvalidValue.checkString(ive, this.phone3, Communication.PHONE3);

		InvalidValue.checkString(ive, this.mobile1, Communication.MOBILE1);
		InvalidValue.checkString(ive, this.mobile2, Communication.MOBILE2);
		InvalidValue.checkString(ive, this.mobile3, Communication.MOBILE3);

		InvalidValue.checkString(ive, this.fax1, Communication.FAX1);
		InvalidValue.checkString(ive, this.fax2, Communication.FAX2);
		InvalidValue.checkString(ive, this.fax3, Communication.FAX3);

		InvalidValue.checkString(ive, this.email1, Communication.EMAIL1);
		InvalidValue.checkString(ive, this.email2, Communication.EMAIL2);
		InvalidValue.checkString(ive, this.email3, Communication.EMAIL3);

		InvalidValue.checkString(ive, this.www, Communication.WWW);

		// check e-mail adresses syntax
		if (this.email1 != null && ! EmailUtil.isValidEmailList(this.email1 )) {
			// Null addresses are skipped; each non-null value goes to EmailUtil.isValidEmailList,
			// and a rejection is recorded against that field's property name.
			ive.add(new InvalidValue(ContactMessage.Email1NotValid, ContactMessage.Email1NotValid.name(), Communication.EMAIL1.getProperty()));
		}
		if (this.email2 != null && ! EmailUtil.isValidEmailList(this.email2)) {
			ive.add(new InvalidValue(ContactMessage.Email2NotValid, ContactMessage.Email2NotValid.name(), Communication.EMAIL2.getProperty()));
		}
		if (this.email3 != null && ! EmailUtil.isValidEmailList(this.email3)) {
			ive.add(new InvalidValue(ContactMessage.Email3NotValid, ContactMessage.Email3NotValid.name(), Communication.EMAIL3.getProperty()));
		}

		// With nothing collected the flag is set; otherwise the filled exception is thrown and the
		// flag stays false.
		if (ive.count() == 0) {
			this.valid = true;
		}
		else {
			throw ive;
		}
	}


	@Override
	public String toString() {
		// Builds one "name: value" line per field, joined by newlines; a null field prints as the
		// text null.
		return  "phone1: " + this.getPhone1() + "\n" +
				"phone2: " + this.getPhone2() + "\n" +
				"phone3: " + this.getPhone3() + "\n" +

				"mobile1: " + this.getMobile1() + "\n" +
				"mobile2: " + this.getMobile2() + "\n" +
				"mobile3: " + this.getMobile3() + "\n" +

				"phone2: " + this.getPhone2()  + "\n" +
				"fax1: " + this.getFax1() + "\n" +
				"fax2: " + this.getFax2() + "\n" +
				"fax3: " + this.getFax3() + "\n" +

				"email1: " + this.getEmail1() + "\n" +
				"email2: " + this.getEmail2() + "\n" +
				"email3: " + this.getEmail3() + "\n" +

				"www: " + this.getWww();
	}

    @Deprecated // Use value fax1 instead
    public String getFax() {
        // The deprecated fax and e-mail accessors read and write the first slot, and the setters
        // also clear the flag through setFax1 and setEmail1.
        return getFax1();
    }

    @Deprecated // Use value fax1 instead
    public void setFax(String value) {
        setFax1(value);
    }

    @Deprecated // Use value email1 instead
    public String getEmail() {
        return getEmail1();
    }

    @Deprecated // Use value email1 instead
    public void setEmail(String value) {
        setEmail1(value);
    }

}
