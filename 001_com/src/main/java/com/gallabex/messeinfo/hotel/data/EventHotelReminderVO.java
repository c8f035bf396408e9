/*
 * Holds one reminder for an event-hotel pairing: the three owning keys, event and reminder times,
 * mail subject, text and address, and a status with a message. A valid flag caches the outcome of
 * validate: every setter except setID clears it, and validate checks fields only while it is
 * false, then sets it when no error is found. Callers therefore change fields through setters and
 * call validate before relying on isValid.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.time.I18NDateMinute;
import com.gallabex.util.TypeHelper;

import java.util.Date;

public class EventHotelReminderVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;

	/**
	 * Each FIELD_ name labels its field in validation errors, and the matching NULL_ALLOWED_ flag
	 * tells validate whether null is accepted; eventPK, hotelPK, eventHotelInfoPK, subject and
	 * status are required.
	 */
	public static final String FIELD_EVENT_PK = "eventPK";
	public static final boolean NULL_ALLOWED_EVENT_PK = false;

	public static final String FIELD_HOTEL_PK = "hotelPK";
	public static final boolean NULL_ALLOWED_HOTEL_PK = false;

	public static final String FIELD_EVENT_HOTEL_INFO_PK = "eventHotelInfoPK";
	public static final boolean NULL_ALLOWED_EVENT_HOTEL_INFO_PK = false;

	public static final String FIELD_EVENT_TIME = "eventTime";
	public static final boolean NULL_ALLOWED_EVENT_TIME = true;

	public static final String FIELD_REMINDER_TIME = "reminderTime";
	public static final boolean NULL_ALLOWED_REMINDER_TIME = true;

	public static final String FIELD_SUBJECT = "subject";
	public static final boolean NULL_ALLOWED_SUBJECT = false;

	public static final String FIELD_TEXT = "text";
	public static final boolean NULL_ALLOWED_TEXT = true;

	public static final String FIELD_EMAIL = "email";
	public static final boolean NULL_ALLOWED_EMAIL = true;

	public static final String FIELD_STATUS = "status";
	public static final boolean NULL_ALLOWED_STATUS = false;

	public static final String FIELD_STATUS_MESSAGE = "statusMessage";
	public static final boolean NULL_ALLOWED_STATUS_MESSAGE = true;

	/**
	 * Starts false, so objects built by either constructor must pass validate once before isValid
	 * returns true.
	 */
	private boolean valid = false;
	
	
	/**
	 * Returned by both getPrimaryKey and getID.
	 */
	protected Long id;
	protected Long eventPK;
	protected Long hotelPK;
	protected Long eventHotelInfoPK;
	protected I18NDateMinute eventTime;
	protected I18NDateMinute reminderTime;
	protected String subject;
	protected String text;
	protected String email;
	protected EventHotelReminderStatus status;
	protected String statusMessage;

	
	public EventHotelReminderVO() {
		super();
	}
	
	public EventHotelReminderVO(Date newTime, Date editTime, String newUser, String editUser, Long id,
			Long eventPK, Long hotelPK, Long eventHotelInfoPK, I18NDateMinute eventTime, I18NDateMinute reminderTime,
			String subject, String text, String email, EventHotelReminderStatus status, String statusMessage) {
		super(newTime, editTime, newUser, editUser);
		this.id = id;
		this.eventPK = eventPK;
		this.hotelPK = hotelPK;
		this.eventHotelInfoPK = eventHotelInfoPK;
		this.eventTime = eventTime;
		this.reminderTime = reminderTime;
		this.subject = subject;
		this.text = text;
		this.email = email;
		this.status = status;
		this.statusMessage = statusMessage;
	}

	@Override
	public Long getPrimaryKey() {
		return this.id;
	}

	public Long getID() {
		return this.id;
	}
	
	/**
	 * Unlike the other setters, this leaves valid unchanged, since validate does not check the id.
	 */
	public void setID(Long id) {
		this.id = id;
	}
	
	public Long getEventPK() {
		return eventPK;
	}

	public void setEventPK(Long eventPK) {
		this.valid = false;
		this.eventPK = eventPK;
	}

	public Long getHotelPK() {
		return hotelPK;
	}

	public void setHotelPK(Long hotelPK) {
		this.valid = false;
		this.hotelPK = hotelPK;
	}
	
	public Long getEventHotelInfoPK() {
		return eventHotelInfoPK;
	}

	public void setEventHotelInfoPK(Long eventHotelInfoPK) {
		this.valid = false;
		this.eventHotelInfoPK = eventHotelInfoPK;
	}

	public I18NDateMinute getEventTime() {
		return eventTime;
	}

	public void setEventTime(I18NDateMinute eventTime) {
		this.valid = false;
		this.eventTime = eventTime;
	}

	public I18NDateMinute getReminderTime() {
		return reminderTime;
	}

	public void setReminderTime(I18NDateMinute reminderTime) {
		this.valid = false;
		this.reminderTime = reminderTime;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.valid = false;
		this.subject = subject;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.valid = false;
		this.text = text;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.valid = false;
		this.email = email;
	}
	
	public EventHotelReminderStatus getStatus() {
		return status;
	}

	/**
	 * Gives the constant's name, such as "ERROR_ACK", rather than the localized toString text, and
	 * null when no status is set.
	 */
	public String getStatusAsString() {
		String statusString = null;
		if (status != null) {
			statusString = status.name();
		}
		return statusString;
	}

	public void setStatus(EventHotelReminderStatus status) {
		this.valid = false;
		this.status = status;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	public void setStatusMessage(String statusMessage) {
		this.valid = false;
		this.statusMessage = statusMessage;
	}

	
	public boolean isValid() {
		return valid;
	}

	/* (non-Javadoc)
	 * @see com.gallabex.messeinfo.kernel.data.AbstractVO#clone()
	 */
	@Override
	public EventHotelReminderVO clone() {
		// Relies on the parent clone for copying and narrows the result to this type, so callers
		// need no cast.
		EventHotelReminderVO clone = (EventHotelReminderVO) super.clone();
		return clone;
	}

	/* (non-Javadoc)
	 * @see com.gallabex.messeinfo.kernel.data.AbstractVO#validate()
	 */
	@Override
	public void validate() throws InvalidValuesException {
		// A fresh collector is built on every call, so errors from an earlier failed call do not
		// carry over.
		InvalidValuesException ive = new InvalidValuesException();
		// When valid is already set, no check runs, so nothing is added to the collector before
		// the count test below.
		if(!valid) {

			// Pflichtfelder prüfen
			InvalidValue.checkNull(ive, hotelPK, FIELD_HOTEL_PK, NULL_ALLOWED_HOTEL_PK);
			InvalidValue.checkNull(ive, eventPK, FIELD_EVENT_PK, NULL_ALLOWED_EVENT_PK);
			InvalidValue.checkNull(ive, eventHotelInfoPK, FIELD_EVENT_HOTEL_INFO_PK, NULL_ALLOWED_EVENT_HOTEL_INFO_PK);
			InvalidValue.checkNull(ive, eventTime, FIELD_EVENT_TIME, NULL_ALLOWED_EVENT_TIME);
			InvalidValue.checkNull(ive, reminderTime, FIELD_REMINDER_TIME, NULL_ALLOWED_REMINDER_TIME);
			InvalidValue.checkNull(ive, subject, FIELD_SUBJECT, NULL_ALLOWED_SUBJECT);
			InvalidValue.checkNull(ive, text, FIELD_TEXT, NULL_ALLOWED_TEXT);
			InvalidValue.checkNull(ive, email, FIELD_EMAIL, NULL_ALLOWED_EMAIL);
			InvalidValue.checkNull(ive, status, FIELD_STATUS, NULL_ALLOWED_STATUS);
			InvalidValue.checkNull(ive, statusMessage, FIELD_STATUS_MESSAGE, NULL_ALLOWED_STATUS_MESSAGE);

			// Erinnerungszeit liegt vor der Event-Zeit? 
			InvalidValue.checkDatesConsecutive(ive, TypeHelper.toDate(reminderTime), TypeHelper.toDate(eventTime), FIELD_REMINDER_TIME);
		}
		// Errors from the null checks and from the date-order check are all collected before this
		// point and thrown together, so one call reports every invalid field; the date check takes
		// the reminder time first and the event time second. valid is set only when nothing was
		// found.
		if (ive.count() == 0) {
			valid = true;
		} else {
			throw ive;
		}
	}

	/**
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Prints only id, the event and hotel keys, email, reminder time, subject and status;
		// eventHotelInfoPK, eventTime, text and statusMessage are left out.
		StringBuilder builder = new StringBuilder();
		builder.append("EventHotelReminderVO [id=");
		builder.append(id);
		builder.append(", eventPK=");
		builder.append(eventPK);
		builder.append(", hotelPK=");
		builder.append(hotelPK);
		builder.append(", email=");
		builder.append(email);
		builder.append(", reminderTime=");
		builder.append(reminderTime);
		builder.append(", subject=");
		builder.append(subject);
		builder.append(", status=");
		builder.append(status);
		builder.append("]");
		return builder.toString();
	}

	
}
