/*
 * Holds up to three phone, mobile and fax numbers, three email addresses and a web address as one
 * embeddable JPA value, mapped field by field to columns of the owning entity. Values come in
 * through the two constructors, the setters or copyFrom. Every setter clears the transient valid
 * flag, and only validate() sets it again, after trimming all thirteen fields and passing them
 * through the InvalidValue checks. equals, hashCode and toString use the thirteen values and
 * ignore the flag, so two instances can be equal while only one of them is validated.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.messeinfo.contact.data.CommunicationVO;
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
 * Field access means JPA reads and writes the fields directly rather than through the setters, so
 * a loaded instance starts with valid false from its initializer until validate() runs.
 */
@Embeddable
@Access(AccessType.FIELD)
public class Communication implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;
	/**
	 * Resolves to Communication itself; the FieldMetadata constants below pair it with each field
	 * name, so every check in validate() receives the field it concerns.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Each name string repeats the Java field name, not the column name; the two differ only in
	 * case.
	 */
	public static final FieldMetadata PHONE1 = new FieldMetadata(CLASS, "phone1");
	public static final FieldMetadata PHONE2 = new FieldMetadata(CLASS, "phone2");
	public static final FieldMetadata PHONE3 = new FieldMetadata(CLASS, "phone3");
	public static final FieldMetadata MOBILE1 = new FieldMetadata(CLASS, "mobile1");
	public static final FieldMetadata MOBILE2 = new FieldMetadata(CLASS, "mobile2");
	public static final FieldMetadata MOBILE3 = new FieldMetadata(CLASS, "mobile3");
	public static final FieldMetadata FAX1 = new FieldMetadata(CLASS, "fax1");
	public static final FieldMetadata FAX2 = new FieldMetadata(CLASS, "fax2");
	public static final FieldMetadata FAX3 = new FieldMetadata(CLASS, "fax3");
	public static final FieldMetadata EMAIL1 = new FieldMetadata(CLASS, "email1");
	public static final FieldMetadata EMAIL2 = new FieldMetadata(CLASS, "email2");
	public static final FieldMetadata EMAIL3 = new FieldMetadata(CLASS, "email3");
	public static final FieldMetadata WWW = new FieldMetadata(CLASS, "www");

	/**
	 * Not persisted; it becomes true only after a successful validate() or a copyFrom from a valid
	 * instance, and any setter resets it.
	 */
	@Transient
	private boolean valid = false;

	/**
	 * Phone, mobile and fax columns allow 50 characters; the email and www columns below allow
	 * 200.
	 */
	@Column(name = "PHONE1")
	@Size(max = 50)
	protected String phone1;

	@Column(name = "PHONE2")
	@Size(max = 50)
	protected String phone2;

	@Column(name = "PHONE3")
	@Size(max = 50)
	protected String phone3;

	@Column(name = "MOBILE1")
	@Size(max = 50)
	protected String mobile1;

	@Column(name = "MOBILE2")
	@Size(max = 50)
	protected String mobile2;

	@Column(name = "MOBILE3")
	@Size(max = 50)
	protected String mobile3;

	@Column(name = "FAX1")
	@Size(max = 50)
	protected String fax1;

	@Column(name = "FAX2")
	@Size(max = 50)
	protected String fax2;

	@Column(name = "FAX3")
	@Size(max = 50)
	protected String fax3;

	@Column(name = "EMAIL1")
	@Size(max = 200)
	protected String email1;

	@Column(name = "EMAIL2")
	@Size(max = 200)
	protected String email2;

	@Column(name = "EMAIL3")
	@Size(max = 200)
	protected String email3;

	@Column(name = "WWW")
	@Size(max = 200)
	protected String www;


	// **********************************************************************************************
	// * Constructors/Destructors
	// *

	public Communication() { }


	/**
	 * Copies the thirteen values from the value object through the full constructor, so the result
	 * starts unvalidated; a null argument fails with NullPointerException on the first getter
	 * call.
	 */
	public Communication(CommunicationVO communicationVO) {
		this(
			communicationVO.getPhone1(),
			communicationVO.getPhone2(),
			communicationVO.getPhone3(),
			communicationVO.getMobile1(),
			communicationVO.getMobile2(),
			communicationVO.getMobile3(),
			communicationVO.getFax1(),
			communicationVO.getFax2(),
			communicationVO.getFax3(),
			communicationVO.getEmail1(),
			communicationVO.getEmail2(),
			communicationVO.getEmail3(),
			communicationVO.getWww()
		);
	}


	public Communication(
		final String phone1,
		final String phone2,
		final String phone3,
		final String mobile1,
		final String mobile2,
		final String mobile3,
		final String fax1,
		final String fax2,
		final String fax3,
		final String email1,
		final String email2,
		final String email3,
		final String www
	) {
		// A new instance is unvalidated whatever it was given, so validate() must run before
		// isValid() reports true.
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


	// **********************************************************************************************
	// * Interface Methods
	// *

	@Override
	public Communication clone() {
		try {
			// Object.clone makes a shallow field copy, which duplicates the valid flag along with
			// the thirteen string references; strings are immutable, so the copy is independent of
			// the source.
			return (Communication) super.clone();
		}
		catch (CloneNotSupportedException e) {
			// Unreachable in practice, because the class implements Cloneable, which Object.clone
			// requires.
			return null;
		}
	}


	/**
	 * Compares the thirteen values pairwise through EqualsHelper and ignores valid; any subclass
	 * instance passes the instanceof check, so it compares on these fields alone.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof Communication)) {
			return false;
		}
		Communication that = (Communication) other;
		if (
			EqualsHelper.isEqual(this.phone1, that.phone1)
			&&
			EqualsHelper.isEqual(this.phone2, that.phone2)
			&&
			EqualsHelper.isEqual(this.phone3, that.phone3)
			&&
			EqualsHelper.isEqual(this.mobile1, that.mobile1)
			&&
			EqualsHelper.isEqual(this.mobile2, that.mobile2)
			&&
			EqualsHelper.isEqual(this.mobile3, that.mobile3)
			&&
			EqualsHelper.isEqual(this.fax1, that.fax1)
			&&
			EqualsHelper.isEqual(this.fax2, that.fax2)
			&&
			EqualsHelper.isEqual(this.fax3, that.fax3)
			&&
			EqualsHelper.isEqual(this.email1, that.email1)
			&&
			EqualsHelper.isEqual(this.email2, that.email2)
			&&
			EqualsHelper.isEqual(this.email3, that.email3)
			&&
			EqualsHelper.isEqual(this.www, that.www)
		) {
			return true;
		}
		return false;
	}


	/**
	 * Uses the same 13 values as equals. The valid flag is ignored.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(
			this.phone1, this.phone2, this.phone3,
			this.mobile1, this.mobile2, this.mobile3,
			this.fax1, this.fax2, this.fax3,
			this.email1, this.email2, this.email3,
			this.www
		);
	}

	// **********************************************************************************************
	// * Getters and Setters
	// *

	public void copyFrom(Communication communication) {
		// Unlike the setters, this copies the source's valid flag too, so the target counts as
		// validated exactly when the source does; a null source throws NullPointerException here.
		this.valid = communication.valid;
		this.phone1 = communication.phone1;
		this.phone2 = communication.phone2;
		this.phone3 = communication.phone3;
		this.mobile1 = communication.mobile1;
		this.mobile2 = communication.mobile2;
		this.mobile3 = communication.mobile3;
		this.fax1 = communication.fax1;
		this.fax2 = communication.fax2;
		this.fax3 = communication.fax3;
		this.email1 = communication.email1;
		this.email2 = communication.email2;
		this.email3 = communication.email3;
		this.www = communication.www;
	}

	/**
	 * @return the phone1
	 */
	public String getPhone1() {
		return this.phone1;
	}


	/**
	 * @param value
	 *            the phone1 to set
	 */
	public void setPhone1(String value) {
		// Each setter clears valid before storing, because the new value has not yet been through
		// validate()'s trimming and checks.
		this.valid = false;
		this.phone1 = value;
	}


	/**
	 * @return the phone2
	 */
	public String getPhone2() {
		return this.phone2;
	}


	/**
	 * @param value
	 *            the phone2 to set
	 */
	public void setPhone2(String value) {
		this.valid = false;
		this.phone2 = value;
	}


	/**
	 * @return the phone3
	 */
	public String getPhone3() {
		return this.phone3;
	}


	/**
	 * @param value
	 *            the phone3 to set
	 */
	public void setPhone3(String value) {
		this.valid = false;
		this.phone3 = value;
	}


	/**
	 * @return the mobile1
	 */
	public String getMobile1() {
		return this.mobile1;
	}


	/**
	 * @param value
	 *            the mobile1 to set
	 */
	public void setMobile1(String value) {
		this.valid = false;
		this.mobile1 = value;
	}

	/**
	 * @return the mobile2
	 */
	public String getMobile2() {
		return this.mobile2;
	}


	/**
	 * @param value
	 *            the mobile2 to set
	 */
	public void setMobile2(String value) {
		this.valid = false;
		this.mobile2 = value;
	}


	/**
	 * @return the mobile3
	 */
	public String getMobile3() {
		return this.mobile3;
	}


	/**
	 * @param value
	 *            the mobile3 to set
	 */
	public void setMobile3(String value) {
		this.valid = false;
		this.mobile3 = value;
	}


	/**
	 * @return the fax1
	 */
	public String getFax1() {
		return this.fax1;
	}


	/**
	 * @deprecated use setFax1(String) instead
	 * @param value
	 *            the fax to set
	 */
	@Deprecated
	public void setFax(String value) {
		// Delegates so that the deprecated path also clears the valid flag.
		setFax1(value);
	}


	/**
	 * @deprecated use getFax1() instead
	 */
	@Deprecated
	@Transient
	public String getFax() {
		return getFax1();
	}


	/**
	 * @param value
	 *            the fax1 to set
	 */
	public void setFax1(String value) {
		this.valid = false;
		this.fax1 = value;
	}

	/**
	 * @return the fax2
	 */
	public String getFax2() {
		return this.fax2;
	}


	/**
	 * @param value
	 *            the fax2 to set
	 */
	public void setFax2(String value) {
		this.valid = false;
		this.fax2 = value;
	}


	/**
	 * @return the fax3
	 */
	public String getFax3() {
		return this.fax3;
	}


	/**
	 * @param value
	 *            the fax3 to set
	 */
	public void setFax3(String value) {
		this.valid = false;
		this.fax3 = value;
	}


	/**
	 * @return the email1
	 */
	public String getEmail1() {
		return this.email1;
	}


	/**
	 * @deprecated use getEmail1() instead
	 */
	@Deprecated
	@Transient
	public String getEmail() {
		return getEmail1();
	}


	/**
	 * @param value
	 *            the email to set
	 * @deprecated You must decide for the multiplicity of the email parameter and use the correct setEmailX().
	 */
	@Deprecated
	public void setEmail(String value) {
		// Writes only email1; email2 and email3 are left untouched.
		setEmail1(value);
	}


	/**
	 * @param value
	 *            the email1 to set
	 */
	public void setEmail1(String value) {
		this.valid = false;
		this.email1 = value;
	}


	/**
	 * @return the email2
	 */
	public String getEmail2() {
		return this.email2;
	}


	/**
	 * @param value
	 *            the email2 to set
	 */
	public void setEmail2(String value) {
		this.valid = false;
		this.email2 = value;
	}


	/**
	 * @return the email3
	 */
	public String getEmail3() {
		return this.email3;
	}


	/**
	 * @param value
	 *            the email3 to set
	 */
	public void setEmail3(String value) {
		this.valid = false;
		this.email3 = value;
	}


	/**
	 * @return the www
	 */
	public String getWww() {
		return this.www;
	}


	/**
	 * @param value
	 *            the www to set
	 */
	public void setWww(String value) {
		this.valid = false;
		this.www = value;
	}


	public boolean isEmpty() {
		// True only when each of the thirteen fields is null or zero-length. No trimming happens
		// here, so phone1 = " " (length 1) makes the instance non-empty.
		if (
			!(
				(phone1 == null || phone1.length() == 0)
				&&
				(phone2 == null || phone2.length() == 0)
				&&
				(phone3 == null || phone3.length() == 0)
				&&
				(mobile1 == null || mobile1.length() == 0)
				&&
				(mobile2 == null || mobile2.length() == 0)
				&&
				(mobile3 == null || mobile3.length() == 0)
				&&
				(fax1 == null || fax1.length() == 0)
				&&
				(fax2 == null || fax2.length() == 0)
				&&
				(fax3 == null || fax3.length() == 0)
				&&
				(email1 == null || email1.length() == 0)
				&&
				(email2 == null || email2.length() == 0)
				&&
				(email3 == null || email3.length() == 0)
				&&
				(www == null || www.length() == 0)
			)
		) {
			return false;
		}
		return true;
	}


	/**
	 * Reflects only the last validate() or copyFrom; the current values are not re-checked here.
	 */
	public boolean isValid() {
		return this.valid;
	}


	public void validate() throws InvalidValuesException {
		// Trimming writes the fields directly rather than through the setters, so it does not
		// clear valid, and the trimmed values stay in place even when the checks below then throw.
		phone1 = StringHelper.trim(phone1);
		phone2 = StringHelper.trim(phone2);
		phone3 = StringHelper.trim(phone3);
		mobile1 = StringHelper.trim(mobile1);
		mobile2 = StringHelper.trim(mobile2);
		mobile3 = StringHelper.trim(mobile3);
		fax1 = StringHelper.trim(fax1);
		fax2 = StringHelper.trim(fax2);
		fax3 = StringHelper.trim(fax3);
		email1 = StringHelper.trim(email1);
		email2 = StringHelper.trim(email2);
		email3 = StringHelper.trim(email3);
		www = StringHelper.trim(www);

		// Collects every failure instead of stopping at the first, so one exception reports all
		// bad fields together; the three email fields get the email check and every other field
		// gets the general string check.
		InvalidValuesException ive = new InvalidValuesException();
		InvalidValue.checkString(ive, phone1, PHONE1);
		InvalidValue.checkString(ive, phone2, PHONE2);
		InvalidValue.checkString(ive, phone3, PHONE3);
		InvalidValue.checkString(ive, mobile1, MOBILE1);
		InvalidValue.checkString(ive, mobile2, MOBILE2);
		InvalidValue.checkString(ive, mobile3, MOBILE3);
		InvalidValue.checkString(ive, fax1, FAX1);
		InvalidValue.checkString(ive, fax2, FAX2);
		InvalidValue.checkString(ive, fax3, FAX3);
		InvalidValue.checkEmail(ive, email1, EMAIL1);
		InvalidValue.checkEmail(ive, email2, EMAIL2);
		InvalidValue.checkEmail(ive, email3, EMAIL3);
		InvalidValue.checkString(ive, www, WWW);

		// Only a run with no failures sets valid; on failure the flag keeps its previous value and
		// the collected exception is thrown.
		if (ive.count() == 0) {
			valid = true;
		}
		else {
			throw ive;
		}
	}


	// **********************************************************************************************
	// * String methods
	// *

	@Override
	public String toString() {
		// StringBuffer.append writes a null field as the text null, and getSimpleName reports the
		// runtime class, so a subclass shows its own name.
		return new StringBuffer(256)
			.append(getClass().getSimpleName())
			.append(" [")
			.append("phone1=").append(this.phone1)
			.append(", phone2=").append(this.phone2)
			.append(", phone3=").append(this.phone3)
			.append(", mobile1=").append(this.mobile1)
			.append(", mobile2=").append(this.mobile2)
			.append(", mobile3=").append(this.mobile3)
			.append(", fax1=").append(this.fax1)
			.append(", fax2=").append(this.fax2)
			.append(", fax3=").append(this.fax3)
			.append(", email1=").append(this.email1)
			.append(", email2=").append(this.email2)
			.append(", email3=").append(this.email3)
			.append(", www=").append(this.www)
			.append("]")
			.toString();
	}


}
