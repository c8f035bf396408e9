/*
 * Links one booking to one recipient by their two keys, with newTime and deleteTime inherited from
 * AbstractVO. validate() checks both keys, a set deleteTime marks the link as deleted, and
 * equality rests on the two keys alone.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.EqualsHelper;

import java.util.Date;

public class BookingRecipientVO extends AbstractVO<String> {

	private static final long serialVersionUID = 2L;


	public final static String FIELD_BOOKING = "bookingPK";
	/**
	 * Passed as the last checkNull argument in validate() for the matching key.
	 */
	public static final boolean NULL_ALLOWED_BOOKING = false;

	public final static String FIELD_RECIPIENT = "recipientPK";
	public static final boolean NULL_ALLOWED_RECIPIENT = false;

	// valid state of this object
	private boolean valid = false;

	protected Long bookingPK;

	protected Long recipientPK;

	public BookingRecipientVO() {
	}

	public BookingRecipientVO(
		Long bookingPK,
		Long recipientPK,
		Date newTime,
		Date deleteTime
	) {
		// Assigns the fields directly, so the new VO starts unvalidated.
		this.bookingPK = bookingPK;
		this.recipientPK = recipientPK;
		this.newTime = newTime;
		this.deleteTime = deleteTime;
	}

	/**
	 * @return null
	 */
	@Override
	public String getPrimaryKey() {
		// No primary key is produced; equals() identifies the link by bookingPK and recipientPK
		// instead.
		return null;
	}

	@Override
	public BookingRecipientVO clone() {
		BookingRecipientVO clone = (BookingRecipientVO)super.clone();
		// Date is mutable, so each timestamp is copied to keep changes made on the clone from
		// reaching this VO.
		clone.newTime = this.newTime != null ? (Date)this.newTime.clone() : null;
		clone.deleteTime = this.deleteTime != null ? (Date)this.deleteTime.clone() : null;

		return clone;
	}

	@Override
	public boolean equals(Object other) {
		if(this == other)
			return true;
		if(! (other instanceof BookingRecipientVO))
			return false;

		BookingRecipientVO that = (BookingRecipientVO)other;
		// newTime and deleteTime are not compared, so a deleted link and a live link for the same
		// pair are equal.
		if (
			EqualsHelper.isEqual(this.bookingPK, that.bookingPK) &&
			EqualsHelper.isEqual(this.recipientPK, that.recipientPK)
		) {
			return true;
		}
		else {
			return false;
		}
	}

	public boolean isValid() {
		return valid;
	}

	@Override
	public void validate() throws InvalidValuesException {
		// Skipped while the flag is set; the setters clear it.
		if(!isValid()) {
			InvalidValuesException ive = new InvalidValuesException();

			if(!this.valid) {
				InvalidValue.checkNull(ive, bookingPK, FIELD_BOOKING, NULL_ALLOWED_BOOKING);
				InvalidValue.checkNull(ive, recipientPK, FIELD_RECIPIENT, NULL_ALLOWED_RECIPIENT);
			}

			if (ive.count() == 0) {
				this.valid = true;
			}
			else {
				throw ive;
			}
		}
	}


	public Long getRecipientPK() {
		return recipientPK;
	}


	public Long getBookingPK() {
		return bookingPK;
	}



	@Override
	public boolean isDeleted() {
		if (deleteTime != null) {
			return true;
		}

		return false;
	}


	public void setRecipientPK(Long pk) {
		valid = false;
		this.recipientPK = pk;
	}


	public void setBookingPK(Long pk) {
		valid = false;
		this.bookingPK = pk;
	}

}
