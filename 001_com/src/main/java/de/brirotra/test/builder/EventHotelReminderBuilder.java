/*
 * Builds EventHotelReminderVO test objects whose status, text fields and times all come from an
 * integer index. The public entry point cycles the index through the EventHotelReminderStatus
 * constants and hands off to one per-status builder. Each per-status builder first calls
 * initCommonFields for the index-tagged text and the keys, then sets the status and the two times.
 * The reminder time is always derived from the event time already set on the same object.
 */
package de.brirotra.test.builder;

import com.gallabex.messeinfo.hotel.data.EventHotelReminderStatus;
import com.gallabex.messeinfo.hotel.data.EventHotelReminderVO;
import com.gallabex.time.I18NDateMinute;

public class EventHotelReminderBuilder {

	public static EventHotelReminderVO buildEventHotelReminder(int index, Long eventPK, Long hotelPK, Long eventHotelInfoPK) {
		// The index is reduced modulo the number of status constants, so consecutive indexes
		// rotate through every status. A negative index gives a negative remainder, and the array
		// access throws.
		EventHotelReminderStatus status = EventHotelReminderStatus.values()[index % EventHotelReminderStatus.values().length];

		switch (status) {
		case OPEN:
			return buildEventHotelReminderWithStatusOpen(index, eventPK, hotelPK, eventHotelInfoPK);
		case DONE:
			return buildEventHotelReminderWithStatusDone(index, eventPK, hotelPK, eventHotelInfoPK);
		case ERROR:
			return buildEventHotelReminderWithStatusError(index, eventPK, hotelPK, eventHotelInfoPK);
		case ERROR_ACK:
			return buildEventHotelReminderWithStatusErrorAcknowledged(index, eventPK, hotelPK, eventHotelInfoPK);
		// Reached only if the enum gains a constant that none of the cases cover.
		default:
			throw new RuntimeException("Invalid EventHotelReminderStatus");
		}

	}


	/**
	 * Sets the keys and four text fields, each tagged with the index, so objects built from
	 * different indexes can be told apart. It leaves status and times to the caller.
	 */
	private static EventHotelReminderVO initCommonFields(int index, Long eventPK, Long hotelPK, Long eventHotelInfoPK) {
		EventHotelReminderVO eventHotelReminderVO = new EventHotelReminderVO();
		eventHotelReminderVO.setEventPK(eventPK);
		eventHotelReminderVO.setHotelPK(hotelPK);
		eventHotelReminderVO.setEventHotelInfoPK(eventHotelInfoPK);
		eventHotelReminderVO.setSubject("Event Hotel Reminder - Subject " + index);
		eventHotelReminderVO.setText("Event Hotel Reminder - Text " + index);
		eventHotelReminderVO.setEmail("me.myself_" + index + "@email.net");
		eventHotelReminderVO.setStatusMessage("Event Hotel Reminder - Status Message " + index);
		return eventHotelReminderVO;
	}


	public static EventHotelReminderVO buildEventHotelReminderWithStatusOpen(int index, Long eventPK, Long hotelPK, Long eventHotelInfoPK) {
		EventHotelReminderVO eventHotelReminderVO = initCommonFields(index, eventPK, hotelPK, eventHotelInfoPK);

		eventHotelReminderVO.setStatus(EventHotelReminderStatus.OPEN);
		// For example, index 3 puts the event 103 days after now and the reminder 20 days earlier,
		// at 83 days from now.
		eventHotelReminderVO.setEventTime(I18NDateMinute.now().plusDays(100 + index));
		// This must come after setEventTime, because it reads the event time back from the object.
		eventHotelReminderVO.setReminderTime( eventHotelReminderVO.getEventTime().minusDays(20) );

		return eventHotelReminderVO;
	}


	public static EventHotelReminderVO buildEventHotelReminderWithStatusDone(int index, Long eventPK, Long hotelPK, Long eventHotelInfoPK) {
		EventHotelReminderVO eventHotelReminderVO = initCommonFields(index, eventPK, hotelPK, eventHotelInfoPK);

		eventHotelReminderVO.setStatus(EventHotelReminderStatus.DONE);
		// The event is moved back by 100 - index days and the reminder a further 100 days. For
		// example, index 3 gives an event 97 days back and a reminder 197 days back.
		eventHotelReminderVO.setEventTime(I18NDateMinute.now().minusDays(100 - index));
		eventHotelReminderVO.setReminderTime( eventHotelReminderVO.getEventTime().minusDays(100) );

		return eventHotelReminderVO;
	}


	public static EventHotelReminderVO buildEventHotelReminderWithStatusError(int index, Long eventPK, Long hotelPK, Long eventHotelInfoPK) {
		EventHotelReminderVO eventHotelReminderVO = initCommonFields(index, eventPK, hotelPK, eventHotelInfoPK);

		eventHotelReminderVO.setStatus(EventHotelReminderStatus.ERROR);
		eventHotelReminderVO.setEventTime(I18NDateMinute.now().minusDays(100 - index));
		eventHotelReminderVO.setReminderTime( eventHotelReminderVO.getEventTime().minusDays(100) );

		return eventHotelReminderVO;
	}


	public static EventHotelReminderVO buildEventHotelReminderWithStatusErrorAcknowledged(int index, Long eventPK, Long hotelPK, Long eventHotelInfoPK) {
		EventHotelReminderVO eventHotelReminderVO = initCommonFields(index, eventPK, hotelPK, eventHotelInfoPK);

		eventHotelReminderVO.setStatus(EventHotelReminderStatus.ERROR_ACK);
		eventHotelReminderVO.setEventTime(I18NDateMinute.now().minusDays(100 - index));
		eventHotelReminderVO.setReminderTime( eventHotelReminderVO.getEventTime().minusDays(100) );

		return eventHotelReminderVO;
	}

}
