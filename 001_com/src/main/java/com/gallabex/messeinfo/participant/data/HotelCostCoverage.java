/*
 * Embeds a hotel cost coverage in an owning JPA entity's table through field access, using columns
 * prefixed HOTEL_COST_COVERAGE_: number of nights, offering id and booking id. isDefined() reports
 * whether nights and offering are both set, and isUsed() whether a booking id exists. Setters
 * clear a transient valid flag, which validate() sets again once its checks pass. equals and
 * hashCode compare only the three data fields.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;

import de.brirotra.core.validation.FieldMetadata;

import java.io.Serializable;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Transient;
import javax.validation.constraints.Min;

@Embeddable
@Access(AccessType.FIELD)
public class HotelCostCoverage implements Serializable, Cloneable {

	private static final long serialVersionUID 		= 1L;

	// always define this before definition of fields
	private static final Class<HotelCostCoverage> CLASS 	= HotelCostCoverage.class;

	// define all field names for external interface
	public static final FieldMetadata NUMBER_OF_NIGHTS	= new FieldMetadata(CLASS, "numberOfNights");
	/**
	 * Static fields initialise in textual order, so CLASS must already hold its value when these
	 * FieldMetadata constants are built. Declared later, it would still be null here.
	 */
	public static final FieldMetadata OFFERING_ID		= new FieldMetadata(CLASS, "offeringId");
	public static final FieldMetadata BOOKING_ID		= new FieldMetadata(CLASS, "bookingId");


	/* ------------------------------------------------------------------------
	 * fields
	 * ------------------------------------------------------------------------
	 */

	/* --------------------------------------------------
	 * internal information
	 * --------------------------------------------------
	 */

	/**
	 * Is false by default, valid only after validate() is called with success.
	 */
	@Transient
	private boolean valid = false;


	/* --------------------------------------------------
	 * data
	 * --------------------------------------------------
	 */

	@Column(name = "HOTEL_COST_COVERAGE_NUMBER_OF_NIGHTS")
	@Min(1)
	private Integer numberOfNights;


	@Column(name = "HOTEL_COST_COVERAGE_OFFERING_ID")
	private Long offeringId;


	@Column(name = "HOTEL_COST_COVERAGE_BOOKING_ID")
	private Long bookingId;


	/* --------------------------------------------------
	 * constructor
	 * --------------------------------------------------
	 */

	public HotelCostCoverage() {
	}


	/**
	 * Assigns the data directly. valid stays false until validate() succeeds.
	 */
	public HotelCostCoverage(Integer numberOfNights, Long offeringId, Long bookingId) {
		this.numberOfNights = numberOfNights;
		this.offeringId = offeringId;
		this.bookingId = bookingId;
	}


	/* --------------------------------------------------
	 * help methods
	 * --------------------------------------------------
	 */

	public boolean isDefined() {
		// Example: three nights and offering 7 with no booking make isDefined() true and isUsed()
		// false. If numberOfNights is null, the result is false whatever offeringId holds.
		if (numberOfNights != null && offeringId != null ) {
			return true;
		}

		return false;
	}


	public boolean isUsed() {
		// Independent of isDefined(): a booking id alone makes this true, even when nights or
		// offering are missing.
		if (bookingId != null) {
			return true;
		}

		return false;
	}


	/* --------------------------------------------------
	 * getters and setters
	 * --------------------------------------------------
	 */

	public Integer getNumberOfNights() {
		return numberOfNights;
	}

	public void setNumberOfNights(Integer numberOfNights) {
		// Clears the flag so a cached validation result never covers a changed value. The id
		// setters below do the same.
		valid = false;

		this.numberOfNights = numberOfNights;
	}


	public Long getOfferingId() {
		return offeringId;
	}

	public void setOfferingId(Long offeringId) {
		valid = false;

		this.offeringId = offeringId;
	}


	public Long getBookingId() {
		return bookingId;
	}

	public void setBookingId(Long bookingId) {
		valid = false;

		this.bookingId = bookingId;
	}


	/* ------------------------------------------------------------------------
	 * methods
	 * ------------------------------------------------------------------------
	 */

	public boolean isValid() {
		return valid;
	}


	/**
	 * There is no early return on valid, so every call runs all three checks again. Problems are
	 * collected in ive and thrown together.
	 */
	public void validate() throws InvalidValuesException {
		InvalidValuesException ive = new InvalidValuesException();

		InvalidValue.checkInteger(ive, numberOfNights, NUMBER_OF_NIGHTS);
		InvalidValue.checkLong(ive, offeringId, OFFERING_ID);
		InvalidValue.checkLong(ive, bookingId, BOOKING_ID);

		if (ive.count() == 0) {
			// valid becomes true only when no check recorded a problem. A failed run leaves the
			// previous flag value untouched.
			valid = true;
		}
		else {
			throw ive;
		}
	}


	@Override
	public HotelCostCoverage clone() {
		try {
			// Object.clone copies each field, including valid. Integer and Long are immutable, so
			// the copy shares no mutable state with the original.
			HotelCostCoverage cloned = (HotelCostCoverage) super.clone();
			return cloned;
		}
		catch (CloneNotSupportedException e) {
			// Actually this clone is supported
			return null;
		}
	}


	@Override
	public int hashCode() {
		// Combines the three fields with the usual factor 31, treating null as 0. Example: only
		// bookingId 5 set gives 31+5 = 36, then 36×31 = 1116, then 1116×31 = 34596.
		final int prime = 31;
		int result = 1;
		result = prime * result	+ ((bookingId == null) ? 0 : bookingId.hashCode());
		result = prime * result	+ ((numberOfNights == null) ? 0	: numberOfNights.hashCode());
		result = prime * result	+ ((offeringId == null) ? 0 : offeringId.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		HotelCostCoverage other = (HotelCostCoverage) obj;
		// Each field is compared in a null-safe way: two nulls match, and null against a value
		// does not. valid is ignored, so validated and unvalidated copies compare as equal, in
		// line with hashCode.
		if (bookingId == null) {
			if (other.bookingId != null)
				return false;
		}
		else if (!bookingId.equals(other.bookingId))
			return false;
		if (numberOfNights == null) {
			if (other.numberOfNights != null)
				return false;
		}
		else if (!numberOfNights.equals(other.numberOfNights))
			return false;
		if (offeringId == null) {
			if (other.offeringId != null)
				return false;
		}
		else if (!offeringId.equals(other.offeringId))
			return false;
		return true;
	}


	@Override
	public String toString() {
		// Lists the fields in the order nights, booking, offering. The 256-character starting
		// capacity only avoids growing the buffer.
		return new StringBuffer(256)
			.append(getClass().getSimpleName())
			.append(" [")
			.append("numberOfNights=")			.append(numberOfNights)
			.append(", bookingId=")				.append(bookingId)
			.append(", offeringId=")			.append(offeringId)
			.append("]")
		.toString();
	}

}
