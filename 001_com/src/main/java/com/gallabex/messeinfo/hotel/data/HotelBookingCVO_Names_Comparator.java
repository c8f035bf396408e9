/*
 * Orders hotel bookings by getSortName, which is the benefit recipients' names with last name
 * first or else the invoice recipient's name, and breaks ties by id. getInstance hands out one
 * lazily created instance.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class HotelBookingCVO_Names_Comparator implements Comparator<HotelBookingCVO> {
	
	private static HotelBookingCVO_Names_Comparator DEFAULT_INSTANCE;

	public static HotelBookingCVO_Names_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new HotelBookingCVO_Names_Comparator();
		}
		return DEFAULT_INSTANCE;
	}
    
    private ObjectComparator objectComparator = ObjectComparator.getInstance();
    
    private Comparator<HotelBookingCVO> comparator =
	        
	        Comparator.comparing(HotelBookingCVO::getSortName, objectComparator)
	        
	        .thenComparing(AbstractCVO::getId, objectComparator);

    /**
     * Field initializers run before this body, so the full chain is wrapped here and null bookings
     * sort first.
     */
    private HotelBookingCVO_Names_Comparator() {
        // take care of null values, to avoid NPE
        comparator = Comparator.nullsFirst(comparator);
    }

    @Override
    public int compare(final HotelBookingCVO value1, final HotelBookingCVO value2) {
		return comparator.compare(value1, value2);
    }

}
