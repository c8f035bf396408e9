/*
 * An embeddable JPA value that stores a membership's status, type, begin date and end date, and
 * caches whether it has passed validation. Every setter clears the cached flag; validate() trims
 * both strings, runs InvalidValue checks on all four fields into one collected exception, and sets
 * the flag only when nothing was collected. The four-argument constructor goes through the
 * setters, and a second constructor copies the values of a MembershipVO. equals() and hashCode()
 * look only at the four data fields.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.AbstractEntity;
import com.gallabex.time.I18NDate;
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

@Embeddable
@Access(AccessType.FIELD)
public class Membership implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Resolves at runtime to the enclosing class; it is the owner passed to each FieldMetadata
	 * constant below.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Looks up the length for the named field of this class through AbstractEntity.
	 */
	public static int getLength(String fieldName) {
		return AbstractEntity.getLength(Membership.class, fieldName);
	}
	
	/**
	 * Metadata for each field, keyed by its Java field name; validate() passes these to the
	 * InvalidValue checks, and MembershipVO reuses them.
	 */
	public static final FieldMetadata STATUS;
	public static final FieldMetadata TYPE;
	
	public static final FieldMetadata BEGIN;
	public static final FieldMetadata END;
	
	static {
		STATUS = new FieldMetadata(CLASS, "status"); //$NON-NLS-1$ 

		TYPE = new FieldMetadata(CLASS, "type"); //$NON-NLS-1$ 
		
		BEGIN = new FieldMetadata(CLASS, "begin"); //$NON-NLS-1$ 

		END = new FieldMetadata(CLASS, "end"); //$NON-NLS-1$ 
	}

	//------------------------------------------------------------------------------------------------------------------
	
	@Transient
	private boolean valid = false;
	
	/**
	 * The 1000-character limit matches MembershipVO.MAX_LENGTH_STATUS and MAX_LENGTH_TYPE.
	 */
	@Column(name = "MEMBERSHIP_STATUS")
	@Size(max = 1000) 
	protected String status;

	@Column(name = "MEMBERSHIP_TYPE")
	@Size(max = 1000) 
	protected String type;

	@Column(name = "MEMBERSHIP_BEGIN")
	protected I18NDate begin;
	
	@Column(name = "MEMBERSHIP_END")
	protected I18NDate end;

	//------------------------------------------------------------------------------------------------------------------
	
	// JPA needs an empty constructor
	public Membership() {
		// do nothing
	}

	/**
	 * Assigning through the setters keeps the rule that every write leaves the object unvalidated.
	 */
	public Membership(String status, String type, I18NDate begin, I18NDate end) {
		setStatus(status);
		setType(type);
		setBegin(begin);
		setEnd(end);
	}

	/**
	 * Copies only the four values, not the VO's valid flag, so the new Membership starts
	 * unvalidated; a null argument throws NullPointerException.
	 */
	public Membership(MembershipVO membershipVO) {
		this(membershipVO.getStatus(), membershipVO.getType(), membershipVO.getBegin(), membershipVO.getEnd());
	}

	@Override
	public Membership clone() {
		try {
			// Shallow copy: begin and end are shared with the original, and the valid flag is
			// copied as well. Because the class implements Cloneable, Object.clone does not throw
			// here.
			return (Membership) super.clone();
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
	    
		if (!(other instanceof Membership)) {
			return false;
		}
		
		Membership that = (Membership) other;

		// The valid flag is not compared, so a validated and an unvalidated copy with the same
		// data are equal.
		if (    EqualsHelper.isEqual(this.status, that.status)
		     && EqualsHelper.isEqual(this.type, that.type)
			 && EqualsHelper.isEqual(this.begin, that.begin)
			 && EqualsHelper.isEqual(this.end, that.end)
			) {
			return true;
		}
		else {
			return false;
		}
	}
		
	/**
	 * Uses the same four data fields as equals. The valid flag takes no part.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(status, type, begin, end);
	}

	/**
	 * Copies the valid flag too, so a validated source gives a validated target without running
	 * validate() again; the date objects are shared, not copied.
	 */
	public void copyFrom(Membership membership) {
		this.valid = membership.valid;
		this.status = membership.status;
		this.type = membership.type;
		this.begin = membership.begin;
		this.end = membership.end;
	}

	//------------------------------------------------------------------------------------------------------------------
	
	public boolean isValid() {
		return valid;
	}
	
	public void validate() throws InvalidValuesException  {
		// Once validation has succeeded, later calls do nothing until a setter clears the flag;
		// writes made directly to the protected fields do not clear it.
		if (isValid()) {
			return;
		}
		
		// trim beforehand
		status = StringHelper.trim(status);
		// The trimmed values are written back to the fields, so this method changes the object
		// even when it ends up throwing.
		type = StringHelper.trim(type);

		// Collects every failing field, so a single exception reports all four checks rather than
		// only the first.
		InvalidValuesException ive = new InvalidValuesException();

		InvalidValue.checkString(ive, status, STATUS);
		InvalidValue.checkString(ive, type, TYPE);

		InvalidValue.checkNull(ive, begin, BEGIN);
		InvalidValue.checkNull(ive, end, END);

		// The flag is set only when nothing was collected; otherwise it stays false and the caller
		// receives all problems at once.
		if (ive.count() == 0) {
			valid = true;
		}
		else {
			throw ive;
		}
	}

	@Transient
	public boolean isEmpty() {

		// True only when both strings count as empty to StringHelper and both dates are null; for
		// example, status "Member" with everything else unset gives false.
		if (    StringHelper.isEmpty(status)
		     && StringHelper.isEmpty(type)
		     && begin == null
		     && end == null
		   ) {
			return true;
		}
		else {
			return false;
		}
	}

	
	// ********************************************************************************************************
	
	public String getStatus() {
		return status;
	}

	/**
	 * Each setter clears the flag, so the next validate() checks the fields again.
	 */
	public void setStatus(String membershipStatus) {
		this.valid = false;
		this.status = membershipStatus;
	}

	public String getType() {
		return type;
	}

	public void setType(String membershipType) {
		this.valid = false;
		this.type = membershipType;
	}

	public I18NDate getBegin() {
		return begin;
	}

	public void setBegin(I18NDate membershipBegin) {
		this.valid = false;
		this.begin = membershipBegin;
	}

	public I18NDate getEnd() {
		return end;
	}

	public void setEnd(I18NDate membershipEnd) {
		this.valid = false;
		this.end = membershipEnd;
	}


}
