/*
 * Orders hotel bookings by arrival date and breaks ties by id, comparing both keys through the
 * shared ObjectComparator. Null bookings sort before non-null ones. getInstance creates one
 * instance on its first call and returns that same instance on every later call.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

/**
 * Comparator for {@link HotelBookingVO}s that compares these objects first by their
 * {@link HotelBookingVO#getArrival()}, then by their Id.
 */
public class HotelBookingVO_Arrival_Comparator implements Comparator<HotelBookingVO> {
	
	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	private Comparator<HotelBookingVO> comparator = Comparator
			.comparing(HotelBookingVO::getArrival, objectComparator)
			.thenComparing(AbstractVO::getId, objectComparator);

	private static HotelBookingVO_Arrival_Comparator DEFAULT_INSTANCE;
	
	public static HotelBookingVO_Arrival_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new HotelBookingVO_Arrival_Comparator();
		}
		return DEFAULT_INSTANCE;
	}
	
	
	private HotelBookingVO_Arrival_Comparator() {
		// The wrap happens after the field initialiser has built the key chain, so a null booking
		// is placed first and getArrival is never called on it.
		comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(HotelBookingVO value1, HotelBookingVO value2) {
		return comparator.compare(value1, value2);
	}
}
