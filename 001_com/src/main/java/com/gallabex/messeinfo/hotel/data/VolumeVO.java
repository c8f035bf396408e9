/*
 * Holds the room counts of one hotel contingent on one event day: a true size, a bookable size, an
 * optional public size and the number already used. The free counts, the overbooking test and the
 * book-to-true difference are computed from these fields on each call, not stored. validate()
 * checks the keys, the day and the size ranges once and records success in a private valid flag.
 * The setters clear that flag, except setUsed, since used is not among the checked fields.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.time.I18NDate;
import com.gallabex.util.TypeHelper;

import java.util.Date;

public class VolumeVO extends AbstractVO<Long> {
	private static final long serialVersionUID = 1L;

	// @formatter:off

	public static final String FIELD_HOTEL_CONTINGENT = "hotelContingentPK";
	public static final boolean NULL_ALLOWED_HOTEL_CONTINGENT = false;

	public static final String FIELD_EVENT = "eventPK";
	public static final boolean NULL_ALLOWED_EVENT = false;

	public static final String FIELD_DAY = "day";
	public static final boolean NULL_ALLOWED_DAY = false;

	public static final String FIELD_MANDATORY = "mandatory";

	public static final String FIELD_TRUE_SIZE = "trueSize";
	/**
	 * In validate(), trueSize and bookSize must be non-null and publicSize may be null. All three
	 * are bounded by 0 and 9999.
	 */
	public static final int MIN_TRUE_SIZE = 0;
	public static final int MAX_TRUE_SIZE = 9999;
	public static final boolean NULL_ALLOWED_TRUE_SIZE = false;

	public static final String FIELD_BOOK_SIZE = "bookSize";
	public static final int MIN_BOOK_SIZE = 0;
	public static final int MAX_BOOK_SIZE = 9999;
	public static final boolean NULL_ALLOWED_BOOK_SIZE = false;

	public static final String FIELD_PUBLIC_SIZE = "publicSize";
	public static final int MIN_PUBLIC_SIZE = 0;
	public static final int MAX_PUBLIC_SIZE = 9999;
	public static final boolean NULL_ALLOWED_PUBLIC_SIZE = true;

	// @formatter:on


	private boolean valid = false;

	protected Long id;

	protected Long hotelContingentPK;

	protected Long eventPK;

	protected I18NDate day;

	protected boolean mandatory;

	protected Integer trueSize;

	protected Integer bookSize;

	protected Integer publicSize;

	protected Integer used;

	public VolumeVO() {
		super();
	}

	/**
	 * This constructor passes delete time and delete user to the superclass as well. It stores the
	 * fields without checking them.
	 */
	public VolumeVO(Date newTime, Date editTime, Date deleteTime,
			String newUser, String editUser, String deleteUser,
			Long id,
			Long hotelContingentPk,
			Long eventPK,
			I18NDate day,
			boolean mandatory,
			Integer trueSize,
			Integer bookSize,
			Integer publicSize,
			Integer used
			) {

		super(newTime, editTime, deleteTime, newUser, editUser, deleteUser);

		this.id = id;
		this.hotelContingentPK = hotelContingentPk;
		this.eventPK = eventPK;
		this.day = day;
		this.mandatory = mandatory;
		this.trueSize = trueSize;
		this.bookSize = bookSize;
		this.publicSize = publicSize;
		this.used = used;
	}

	public VolumeVO(Long hotelContingentPk,
			Long eventPK,
			I18NDate day,
			boolean mandatory,
			Integer trueSize,
			Integer bookSize,
			Integer publicSize,
			Integer used) {
		// For new volumes: the audit data and the id stay null.
		this(null, null, null, null, null, null, null, hotelContingentPk, eventPK, day, mandatory, trueSize, bookSize, publicSize,
				used);
	}

	/**
	 * Sets used to 0 so the free counts are available at once. The id and both keys stay null, and
	 * mandatory stays false.
	 */
	public VolumeVO(I18NDate day,
			Integer trueSize,
			Integer bookSize,
			Integer publicSize) {

		this.day = day;
		this.trueSize = trueSize;
		this.bookSize = bookSize;
		this.publicSize = publicSize;
		this.used = 0;
	}

	@Override
	public Long getPrimaryKey() {
		return id;
	}

	@Override
	public VolumeVO clone() {
		VolumeVO clone = (VolumeVO) super.clone();
		// No further "deep" objects to clone
		return clone;
	}

	public boolean isValid() {
		return this.valid;
	}

	@Override
	public void validate() throws InvalidValuesException {
		if (!this.isValid()) {

			// All checks share one ive, and it is thrown only after every check has run, so all
			// failing fields are reported together. mandatory and used are not checked.
			InvalidValuesException ive = new InvalidValuesException();

			if (!valid) {

				InvalidValue.checkNull(ive, this.hotelContingentPK, FIELD_HOTEL_CONTINGENT);
				InvalidValue.checkNull(ive, this.eventPK, FIELD_EVENT);
				InvalidValue.checkNull(ive, this.day, FIELD_DAY);
				InvalidValue.checkInteger(ive, trueSize, FIELD_TRUE_SIZE, NULL_ALLOWED_TRUE_SIZE, MAX_TRUE_SIZE, MIN_TRUE_SIZE);
				InvalidValue.checkInteger(ive, bookSize, FIELD_BOOK_SIZE, NULL_ALLOWED_BOOK_SIZE, MAX_BOOK_SIZE, MIN_BOOK_SIZE);
				InvalidValue.checkInteger(ive, publicSize, FIELD_PUBLIC_SIZE, NULL_ALLOWED_PUBLIC_SIZE, MAX_PUBLIC_SIZE, MIN_PUBLIC_SIZE);
			}

			if (ive.count() != 0) {
				throw ive;
			}

			this.valid = true;
		}
	}

	public Long getID() {
		return id;
	}

	public void setID(Long id) {
		this.valid = false;
		this.id = id;
	}

	public Long getHotelContingentPK() {
		return hotelContingentPK;
	}

	public void setHotelContingentPK(Long hotelContingentPK) {
		this.valid = false;
		this.hotelContingentPK = hotelContingentPK;
	}

	public Long getEventPK() {
		return eventPK;
	}


	public void setEventPK(Long eventPK) {
		this.valid = false;
		this.eventPK = eventPK;
	}


	public I18NDate getDay() {
		return day;
	}


	public void setDay(I18NDate day) {
		this.valid = false;
		this.day = day;
	}


	public boolean isMandatory() {
		return mandatory;
	}


	public void setMandatory(boolean mandatory) {
		this.valid = false;
		this.mandatory = mandatory;
	}


	public Integer getTrueSize() {
		return trueSize;
	}


	public void setTrueSize(Integer size) {
		this.valid = false;
		this.trueSize = size;
	}

	public Integer getBookSize() {
		return bookSize;
	}


	public void setBookSize(Integer size) {
		this.valid = false;
		this.bookSize = size;
	}


	public Integer getPublicSize() {
		return publicSize;
	}


	public void setPublicSize(Integer size) {
		this.valid = false;
		this.publicSize = size;
	}


	/**
	 * @return the number of free public rooms or {@code null} if either {@code public} rooms
	 * or {@code used} are {@code null}
	 */
	public Integer getPublicFree() {
		// Example: publicSize 10 and used 12 give -2. The result can be negative and is not
		// clamped.
		Integer free = null;
		if (this.publicSize != null && this.used != null) {
			free = this.publicSize.intValue() - this.used.intValue();
		}

		return free;
	}


	public Integer getUsed() {
		return used;
	}


	public void setUsed(Integer used) {
		this.used = used;
	}

	public Integer getTrueFree() {
		Integer free = null;

		// Same rule as getPublicFree, applied to trueSize: trueSize 20 and used 15 give 5.
		if (this.trueSize != null && this.used != null) {
			free = this.trueSize.intValue() - this.used.intValue();
		}

		return free;
	}


	public Integer getBookFree() {
		Integer free = null;

		// bookSize 12 and used 15 give -3; null if either is null.
		if (this.bookSize != null && this.used != null) {
			free = this.bookSize.intValue() - this.used.intValue();
		}

		return free;
	}


	/**
	 * True only when trueFree is known and negative, e.g. trueSize 5 and used 7 give -2. A null
	 * trueSize or used counts as not overbooked.
	 */
	public boolean isOverbooked() {
		if (getTrueFree() != null && getTrueFree().intValue() < 0) {
			return true;
		}

		return false;
	}


	/**
	 * Positive when more rooms can be booked than truly exist: bookSize 12 and trueSize 10 give 2.
	 * Null if either size is null.
	 */
	public Integer getBookToTrueSizeDifference() {
		Integer diff = null;

		if (this.trueSize != null && this.bookSize != null) {
			diff = this.bookSize.intValue() - this.trueSize.intValue();
		}

		return diff;
	}


	/**
	 * Inverse of the getter. A null or zero diff copies trueSize into bookSize, so a null trueSize
	 * makes bookSize null. Otherwise trueSize 10 and diff 2 give bookSize 12; with no trueSize,
	 * the diff itself becomes bookSize, e.g. 3.
	 */
	public void setBookToTrueSizeDifference(Integer diff) {
		this.valid = false;

		if (diff != null && diff != 0) {
			if (this.trueSize == null) {
				this.bookSize = diff;
			}
			else {
				this.bookSize = this.trueSize + diff;
			}
		}
		else {
			this.bookSize = this.trueSize;
		}
	}


	@Override
	public String toString() {
		// Lists only the id, the two keys and the day; the sizes and used are left out.
		return new StringBuilder(256)
				.append("VolumeVO [")
				.append("id=").append(id)
				.append(", hotelContingentPK=").append(hotelContingentPK)
				.append(", eventPK=").append(eventPK)
				.append(", day=").append(day)
				.append("]")
				.toString();
	}

	// Deprecated methods

	@Deprecated
	public Date getDate() {
		// Gives the day as a java.util.Date through TypeHelper.toDate.
		return TypeHelper.toDate(getDay());
	}

	/**
	 * Here capacity means the true size, and free means the true free count.
	 */
	@Deprecated
	public Integer getCapacity() {
		return getTrueSize();
	}


	@Deprecated
	public Integer getFree() {
		return getTrueFree();
	}

}
