/*
 * Tests the where term that HotelSearch builds for the field eventArrivalDeparture. The term
 * requires a contingent of the given event. With arrival or departure it adds a subquery that
 * keeps the contingents whose free rooms reach the room count on as many days of the stay as the
 * stay has nights. Bind values are appended to the given list in the order of their question
 * marks.
 */
package com.gallabex.messeinfo.hotel.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.time.I18NDate;
import com.gallabex.util.exception.ErrorMessageException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Hotels with a contingent of an event and free rooms on every night of a stay.
 */
class HotelSearchTest {

	/**
	 * The SQL is compared as exact text, doubled spaces included, so any change in spacing fails
	 * the test.
	 */
	private static final String EVENT_TERM = "exists ( select hc.ID  from HOTEL_CONTINGENT hc where hc.FK_HOTEL = ps.ID and hc.FK_EVENT = ?";

	/**
	 * Counting the matching days per contingent and requiring that count to equal the nights means
	 * every day from arrival up to, but not including, departure needs enough free rooms.
	 */
	private static final String NIGHTS_TERM = " and hc.ID in (   select hcv.FK_HOTEL_CONTINGENT   from HCV_USED hcv   where hcv.BOOK_SIZE - hcv.USED >= ?"
			+ "   and DAY   >= ?   and DAY   < ?   group by hcv.FK_HOTEL_CONTINGENT having count(hcv.ID) = ?)";


	@Test
	void everyNightOfTheStayNeedsTheFreeRooms() throws Exception {
		SQLField field = new HotelSearch().getSQLField("eventArrivalDeparture");
		I18NDate arrival = I18NDate.of(2024, 5, 10);
		I18NDate departure = I18NDate.of(2024, 5, 13);

		List<Object> values = new ArrayList<>();
		assertEquals(EVENT_TERM + NIGHTS_TERM + ")", where(field, 5L, arrival, departure, 2, values));
		// Bound are event 5, room count 2, arrival, departure and 3 nights, from the 10th to the
		// 13th.
		assertEquals(Arrays.asList(5L, 2, arrival, departure, 3), values);

		// one date alone means one night, and one free room is enough
		values.clear();
		assertEquals(EVENT_TERM + NIGHTS_TERM + ")", where(field, 5L, null, departure, null, values));
		// Without an arrival, the arrival becomes the day before departure, the 12th, giving one
		// night; a null room count becomes 1.
		assertEquals(Arrays.asList(5L, 1, I18NDate.of(2024, 5, 12), departure, 1), values);

		values.clear();
		// Without any date the nights subquery is left out and only the event is bound.
		assertEquals(EVENT_TERM + ")", where(field, 5L, null, null, null, values));
		assertEquals(Arrays.asList(5L), values);

		// A room count of 0 or a missing event is refused with InvalidValuesException.
		assertThrows(InvalidValuesException.class, () -> where(field, 5L, arrival, departure, 0, values));
		assertThrows(InvalidValuesException.class, () -> where(field, null, arrival, departure, 1, values));
	}


	/**
	 * Fills the field's value object, asks for an EQUAL parameter and returns its where term,
	 * appending the bind values to values.
	 */
	private static String where(SQLField field, Long eventPK, I18NDate arrival, I18NDate departure, Integer roomCount, List<Object> values)
			throws ErrorMessageException {
		EventArrivalDepartureSQLField.Value value = new EventArrivalDepartureSQLField.Value();
		value.eventPK = eventPK;
		value.arrival = arrival;
		value.departure = departure;
		value.roomCount = roomCount;
		return field.getSQLParameter(value, SQLOperator.EQUAL).getWhereTerm(values);
	}

}
