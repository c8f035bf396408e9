/*
 * Orders contingent CVOs by hotel name and then by id, both through ObjectComparator, with null
 * CVOs before all others. A single instance is created on the first getInstance call and reused.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class HotelContingentCVO_HotelName_Comparator implements Comparator<HotelContingentCVO> {
    private static HotelContingentCVO_HotelName_Comparator DEFAULT_INSTANCE;

    private ObjectComparator objectComparator = ObjectComparator.getInstance();
    /**
     * Two contingents at the same hotel, or both without a hotel, are ordered by id; null names
     * and ids are left to ObjectComparator.
     */
    private Comparator<HotelContingentCVO> comparator = Comparator.comparing(HotelContingentCVO::getHotelName, objectComparator)
            .thenComparing(AbstractCVO::getId, objectComparator);

    public static HotelContingentCVO_HotelName_Comparator getInstance() {
        if (DEFAULT_INSTANCE == null) {
            DEFAULT_INSTANCE = new HotelContingentCVO_HotelName_Comparator();
        }

        return DEFAULT_INSTANCE;
    }

    private HotelContingentCVO_HotelName_Comparator() {
        // null values are first
        comparator = Comparator.nullsFirst(comparator);
    }
    
	@Override
	public int compare(HotelContingentCVO value1, HotelContingentCVO value2) {
		return comparator.compare(value1, value2);
	}

}
