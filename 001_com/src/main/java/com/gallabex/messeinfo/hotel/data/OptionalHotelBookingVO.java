/*
 * Holds an optional booking against a hotel contingent: contingent key, name, note, arrival,
 * departure, a count, and an expiration date with a switch that turns expiry on. A private valid
 * flag caches the result of validate(), and each setter except setID() clears it. validate() trims
 * name and note in place and collects every failed check, including a departure not after arrival,
 * into one InvalidValuesException. It sets the flag only when no check failed. isBlocking() uses
 * the switch, the expiration date and the current time to tell whether the booking still holds.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.hotel.HotelMessage;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.time.I18NDate;

import java.util.Date;

public class OptionalHotelBookingVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;

	// Feld-Definitionen:

	public static final String FIELD_HOTEL_CONTINGENT = "hotelContingent";
	public static final boolean NULL_ALLOWED_HOTEL_CONTINGENT = false;

	/**
	 * The length limits for name and note apply after validate() has trimmed them.
	 */
	public static final int MAX_LENGTH_NAME = 200;
	public static final String FIELD_NAME = "name";
	public static final boolean NULL_ALLOWED_NAME = false;

	public static final int MAX_LENGTH_NOTE = 1000;
	public static final String FIELD_NOTE = "note";
	public static final boolean NULL_ALLOWED_NOTE = true;

	public static final String FIELD_ARRIVAL  = "arrival";
	public static final boolean NULL_ALLOWED_ARRIVAL = false;

	public static final String FIELD_DEPARTURE  = "departure";
	public static final boolean NULL_ALLOWED_DEPARTURE = false;

	public static final String FIELD_COUNT = "count";
	public static final int MIN_COUNT = 0;
	public static final int MAX_COUNT = 9999;
	public static final boolean NULL_ALLOWED_COUNT = false;

	public static final String FIELD_EXPIRATION = "expiration";
	/**
	 * A null expiration is allowed and makes isBlocking() return true.
	 */
	public static final boolean NULL_ALLOWED_EXPIRATION = true;

	public static final String FIELD_EXPIRATION_ENABLED = "expirationEnabled";
	/**
	 * expirationEnabled is a primitive boolean and cannot be null, and validate() runs no check
	 * for it.
	 */
	public static final boolean NULL_ALLOWED_EXPIRATION_ENABLED = false;



	// ------------------------------------------------------------------
	// Private Members
	// ------------------------------------------------------------------

	/**
	 * Flag if the check was successful
	 */
	private boolean valid = false;


    // ------------------------------------------------------------------
    // Protected Members
    // ------------------------------------------------------------------

	protected Long id;

	protected Long hotelContingentPK;

	protected String name;

	protected String note;

	protected I18NDate arrival;

	protected I18NDate departure;

	protected Integer count;

	protected I18NDate expiration;

	protected boolean expirationEnabled;


	// ------------------------------------------------------------------
	// Constructors
	// ------------------------------------------------------------------


	public OptionalHotelBookingVO() {
		// empty
	}


	/**
	 * Leaves timestamps, users and id null and delegates to the full constructor.
	 */
	public OptionalHotelBookingVO(
		Long hotelContingentPK,
		String name,
		String note,
		I18NDate arrival,
		I18NDate departure,
		Integer count,
		I18NDate expiration,
		boolean expirationEnabled
	) {
		this(
			null, // newTime,
			null, // editTime,
			null, // newUser,
			null, // editUser,
			null, // id,
			hotelContingentPK,
			name,
			note,
			arrival,
			departure,
			count,
			expiration,
			expirationEnabled
			);
	}


	public OptionalHotelBookingVO(
		Date        newTime,
		Date        editTime,
		String      newUser,
		String      editUser,
		Long id,
		Long hotelContingentPK,
		String name,
		String note,
		I18NDate arrival,
		I18NDate departure,
		Integer count,
		I18NDate expiration,
		boolean expirationEnabled
		)
	{
		super(newTime, editTime, newUser, editUser);

		// Fields are assigned directly rather than through the setters. valid keeps its initial
		// false, so the first validate() runs every check.
		this.id = id;
		this.hotelContingentPK = hotelContingentPK;
		this.name = name;
		this.note = note;
		this.arrival = arrival;
		this.departure = departure;
		this.count = count;
		this.expiration = expiration;
		this.expirationEnabled = expirationEnabled;
	}


	@Override
	public Long getPrimaryKey() {
		// Returns the same value as getID().
		return id;
	}


	// ------------------------------------------------------------------
	// Implemented Methods
	// ------------------------------------------------------------------


	// --- Public Methods from AbstractVO that are polymorphous ----------

	/**
	 * Creates a copy of the optional hotel booking.
	 */
	@Override
	public OptionalHotelBookingVO clone() {
		// Adds nothing to super.clone() beyond the narrower return type.
		OptionalHotelBookingVO clone = (OptionalHotelBookingVO) super.clone();
		return clone;
	}


	public boolean isValid() {
		return valid;
	}


	@Override
	public void validate() throws InvalidValuesException
	{
		// name and note are trimmed and stored before any check, so they stay trimmed even when
		// validate() throws.
		if (!isValid()) {
			// trim strings
			this.name = trim(this.name);
			this.note = trim(this.note);

			InvalidValuesException ive = new InvalidValuesException();

			if (!valid) {
				InvalidValue.checkNull         (ive, hotelContingentPK, FIELD_HOTEL_CONTINGENT, NULL_ALLOWED_HOTEL_CONTINGENT);
				InvalidValue.checkString       (ive, name, FIELD_NAME, NULL_ALLOWED_NAME, MAX_LENGTH_NAME);
				InvalidValue.checkString       (ive, note, FIELD_NOTE, NULL_ALLOWED_NOTE, MAX_LENGTH_NOTE);
				InvalidValue.checkNull         (ive, arrival, FIELD_ARRIVAL, NULL_ALLOWED_ARRIVAL);
				InvalidValue.checkNull         (ive, departure, FIELD_DEPARTURE, NULL_ALLOWED_DEPARTURE);
				// checkInteger() takes the maximum before the minimum. count may not be null and
				// is checked against 9999 and 0.
				InvalidValue.checkInteger      (ive, count, FIELD_COUNT, NULL_ALLOWED_COUNT, MAX_COUNT, MIN_COUNT);
				InvalidValue.checkNull         (ive, expiration, FIELD_EXPIRATION, NULL_ALLOWED_EXPIRATION);


				// missing dates are already reported by the null checks above
				if (arrival != null && departure != null && ! arrival.isBefore(departure)) {
					// The error is reported under FIELD_DEPARTURE with the message enum and its
					// name. Equal dates fail as well, since arrival must be strictly before
					// departure; for example, arrival and departure on the same day give this
					// error.
					InvalidValue invalidValue = new InvalidValue(
						HotelMessage.OptionalHotelBookingDepartureBeforeOrEqualToArrival,
						HotelMessage.OptionalHotelBookingDepartureBeforeOrEqualToArrival.name(),
						FIELD_DEPARTURE
					);
					ive.add(invalidValue);
				}
			}

			// All failures are thrown together, and valid turns true only after a run with none.
			if (ive.count() != 0) {
				throw ive;
			}

			valid = true;
		}
	}


	// ------------------------------------------------------------------
	// Getters and Setters
	// ------------------------------------------------------------------

	public Long getID() {
		return id;
	}

	/**
	 * Does not clear valid, and validate() does not check id.
	 */
	public void setID(Long id) {
		this.id = id;
	}


	public Long getHotelContingentPK() {
		return hotelContingentPK;
	}


	/**
	 * Clears the valid flag, since validate() checks hotelContingentPK for null.
	 */
	public void setHotelContingentPK(Long hotelContingentPK) {
		this.valid = false;
		this.hotelContingentPK = hotelContingentPK;
	}


	public String getName() {
		return name;
	}

	/**
	 * This setter and the others below clear valid, so the next validate() checks again.
	 */
	public void setName(String name) {
		this.valid = false;
		this.name = name;
	}


	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.valid = false;
		this.note = note;
	}


	public I18NDate getArrival() {
		return arrival;
	}

	public void setArrival(I18NDate arrival) {
		this.valid = false;
		this.arrival = arrival;
	}


	public I18NDate getDeparture() {
		return departure;
	}

	public void setDeparture(I18NDate departure) {
		this.valid = false;
		this.departure = departure;
	}


	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.valid = false;
		this.count = count;
	}


	public I18NDate getExpiration() {
		return expiration;
	}

	public void setExpiration(I18NDate expiration) {
		this.valid = false;
		this.expiration = expiration;
	}


	public boolean isExpirationEnabled() {
		return expirationEnabled;
	}

	public void setExpirationEnabled(boolean expirationEnabled) {
		// Clears valid although validate() runs no check on this flag.
		this.valid = false;
		this.expirationEnabled = expirationEnabled;
	}


	/**
	 * Check if an optional booking is currently blocking, i.e. expiration is disabled,
	 * no expiration date is set or the expiration date has not passed yet.
	 */
	public boolean isBlocking() {
		// Reads the clock on each call, so the result can change over time. With expiry enabled
		// and the expiration date yesterday, now is after it and the result is false. With expiry
		// enabled and the expiration date tomorrow, the booking still blocks.
		boolean blocking = (
			   !expirationEnabled // always blocking
			   || expiration == null   // no expiration date
			   || ! I18NDate.now().isAfter(expiration)
		);
		return blocking;
	}

}
