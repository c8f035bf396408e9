/*
 * Orders hotel composites by name and then by id, comparing both keys with the shared
 * ObjectComparator. A null composite sorts first. The first call to getInstance creates the
 * instance, and every later call reuses it.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.contact.data.OrganisationCVO;
import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

/**
 * Comparator for {@link HotelCVO}s that compares two objects by their {@link HotelCVO#getName() Name},
 * then by their Id.
 */
public class HotelCVO_Name_Comparator implements Comparator<HotelCVO> {

	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	private Comparator<HotelCVO> comparator = Comparator
			.comparing(HotelCVO::getName, objectComparator)
			.thenComparing(AbstractCVO::getId, objectComparator);

	private static HotelCVO_Name_Comparator DEFAULT_INSTANCE;

	public static HotelCVO_Name_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new HotelCVO_Name_Comparator();
		}
		return DEFAULT_INSTANCE;
	}

	private HotelCVO_Name_Comparator() {
		// This runs after the field initialiser has built the name-then-id chain, so null entries
		// are handled before getName could be called on them.
		comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(HotelCVO hotelCVO1, HotelCVO hotelCVO2) {
		return comparator.compare(hotelCVO1, hotelCVO2);
	}


}
