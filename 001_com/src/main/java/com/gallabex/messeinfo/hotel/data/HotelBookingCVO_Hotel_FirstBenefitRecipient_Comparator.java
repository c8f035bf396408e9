/*
 * Orders hotel bookings by hotel name, then by first benefit recipient, then by id, comparing each
 * key with the shared ObjectComparator. getInstance creates one instance lazily and returns it
 * afterwards, and the constructor wraps the chain so null bookings sort before all others.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class HotelBookingCVO_Hotel_FirstBenefitRecipient_Comparator implements Comparator<HotelBookingCVO> {

	private static HotelBookingCVO_Hotel_FirstBenefitRecipient_Comparator DEFAULT_INSTANCE;

	public static HotelBookingCVO_Hotel_FirstBenefitRecipient_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new HotelBookingCVO_Hotel_FirstBenefitRecipient_Comparator();
		}
		return DEFAULT_INSTANCE;
	}

	private ObjectComparator objectComparator = ObjectComparator.getInstance();

	private Comparator<HotelBookingCVO> comparator =

			Comparator.comparing(HotelBookingCVO::getHotelName, objectComparator)
			.thenComparing(HotelBookingCVO::getFirstBenefitRecipient, objectComparator)
			.thenComparing(AbstractCVO::getId, objectComparator);

	private HotelBookingCVO_Hotel_FirstBenefitRecipient_Comparator() {
		// take care of null values, to avoid NPE
		comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(final HotelBookingCVO value1, final HotelBookingCVO value2) {
		return comparator.compare(value1, value2);
	}
}
