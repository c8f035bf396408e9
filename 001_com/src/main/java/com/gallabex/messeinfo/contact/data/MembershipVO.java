/*
 * A plain, serializable copy of the membership fields for use outside JPA, with the same cached
 * valid flag and the same trim-and-check validation as Membership. validate() builds a fresh
 * exception, fills it through validate(InvalidValuesException), and throws only if something was
 * collected. The overload that takes the exception lets a caller gather problems from several
 * objects into one report. The checks reuse Membership's FieldMetadata constants, and the
 * constructors convert to and from Membership by copying values.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.time.I18NDate;
import com.gallabex.util.EqualsHelper;
import com.gallabex.util.StringHelper;

import java.io.Serializable;

public class MembershipVO implements Cloneable, Serializable {
	private static final long serialVersionUID = 1L;

	public static final String FIELD_STATUS = "status"; //$NON-NLS-1$
	public static final String ODS_IMPORT_FIELD_STATUS = "membershipStatus"; //$NON-NLS-1$
	public static final int MAX_LENGTH_STATUS = 1000; 
	public static final boolean NULL_ALLOWED_STATUS = true;

	public static final String FIELD_TYPE = "type"; //$NON-NLS-1$
	public static final String ODS_IMPORT_FIELD_TYPE = "membershipType"; //$NON-NLS-1$
	public static final int MAX_LENGTH_TYPE = 1000; 
	public static final boolean NULL_ALLOWED_TYPE = true;

	public static final String FIELD_BEGIN = "begin"; //$NON-NLS-1$
	public static final String ODS_IMPORT_FIELD_BEGIN = "membershipBegin"; //$NON-NLS-1$
	public static final boolean NULL_ALLOWED_BEGIN = true;
	public static final String FIELD_END = "end"; //$NON-NLS-1$
	public static final String ODS_IMPORT_FIELD_END = "membershipEnd"; //$NON-NLS-1$
	public static final boolean NULL_ALLOWED_END = true;
	
	private boolean valid = false;
	
	protected String status;
	protected String type;

	protected I18NDate begin;
	protected I18NDate end;

	public MembershipVO() {
		// do nothing
	}

	/**
	 * Assigns the fields directly rather than through the setters; valid is already false on a new
	 * object.
	 */
	public MembershipVO(String status, String type, I18NDate begin, I18NDate end) {
		this.status = status;
		this.type = type;
		this.begin = begin;
		this.end = end;
	}

	/**
	 * Copies values only; the Membership's valid flag is not carried over.
	 */
	public MembershipVO(Membership membership) {
		this(membership.getStatus(), membership.getType(), membership.getBegin(), membership.getEnd());
		
	}
	
	@Override
	public MembershipVO clone() {
		try {
			// Shallow copy: the date objects and the valid flag are shared with the original.
			return (MembershipVO) super.clone();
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
	    
		if (!(other instanceof MembershipVO)) {
			return false;
		}
		
		MembershipVO that = (MembershipVO) other;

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
		
	@Override
	public int hashCode() {
		// Combines the four fields with multiplier 31, counting null as 0; for example, if only
		// end is set with hash h, the result is h. It uses the same fields as equals(), so equal
		// objects give equal hashes.
		int result = status == null ? 0 : status.hashCode();
		result = 31 * result + (type == null ? 0 : type.hashCode());
		result = 31 * result + (begin == null ? 0 : begin.hashCode());
		result = 31 * result + (end == null ? 0 : end.hashCode());
		return result;
	}

	public void copyFrom(MembershipVO membershipVO) {
		// Takes over the source's valid flag together with its values.
		this.valid = membershipVO.valid;
		this.status = membershipVO.status;
		this.type = membershipVO.type;
		this.begin = membershipVO.begin;
		this.end = membershipVO.end;
	}

	//------------------------------------------------------------------------------------------------------------------
	
	public boolean isValid() {
		return valid;
	}
	
	/**
	 * Starts from an empty collector, so only this object's problems decide whether it throws.
	 */
	public void validate() throws InvalidValuesException  {
		InvalidValuesException ive = new InvalidValuesException();
		validate(ive);
		if (ive.count() > 0) {
			throw ive;
		}
	}

	/**
	 * Appends problems to the caller's collector and never throws. The count at the end includes
	 * anything already in ive, so a collector that was already filled keeps this object from being
	 * marked valid even when its own fields pass.
	 */
	public void validate(InvalidValuesException ive) {
		if (isValid()) {
			return;
		}
		
		// trim beforehand
		status = StringHelper.trim(status);
		type = StringHelper.trim(type);

		// Uses Membership's metadata, so problems are reported against the same field identities
		// as on the entity.
		InvalidValue.checkString(ive, status, Membership.STATUS);
		InvalidValue.checkString(ive, type, Membership.TYPE);

		InvalidValue.checkNull(ive, begin, Membership.BEGIN);
		InvalidValue.checkNull(ive, end, Membership.END);

		if (ive.count() == 0) {
			valid = true;
		}
	}

	public boolean isEmpty() {

		// True only when both strings count as empty to StringHelper and both dates are null.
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
	 * Clearing the flag forces the next validation to check the fields again.
	 */
	public void setStatus(String status) {
		this.valid = false;
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.valid = false;
		this.type = type;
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
