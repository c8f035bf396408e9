/*
 * Orders hotel bookings by arrival date, then by sort name, then by id, comparing each key with
 * the shared ObjectComparator. getInstance creates one instance lazily and returns it afterwards.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class HotelBookingCVO_Arrival_Names_Comparator implements Comparator<HotelBookingCVO> {

	private static HotelBookingCVO_Arrival_Names_Comparator DEFAULT_INSTANCE;

	public static HotelBookingCVO_Arrival_Names_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new HotelBookingCVO_Arrival_Names_Comparator();
		}
		return DEFAULT_INSTANCE;
	}

	private ObjectComparator objectComparator = ObjectComparator.getInstance();

	private Comparator<HotelBookingCVO> comparator =

			Comparator.comparing(HotelBookingCVO::getArrival, objectComparator)
			.thenComparing(HotelBookingCVO::getSortName, objectComparator)
			.thenComparing(AbstractCVO::getId, objectComparator);

	/**
	 * Field initializers run before this body, so the full chain already exists when it is
	 * wrapped; null bookings then sort first.
	 */
	private HotelBookingCVO_Arrival_Names_Comparator() {
		// take care of null values, to avoid NPE
		comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(final HotelBookingCVO value1, final HotelBookingCVO value2) {
		return comparator.compare(value1, value2);
	}
}
