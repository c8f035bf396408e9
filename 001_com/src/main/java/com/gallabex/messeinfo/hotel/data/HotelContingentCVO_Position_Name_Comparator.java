/*
 * Orders contingent CVOs by their wrapped VOs through HotelContingentVO_Position_Name_Comparator,
 * with null CVOs first. A single instance is created on the first getInstance call and reused.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;

import java.util.Comparator;

public class HotelContingentCVO_Position_Name_Comparator implements Comparator<HotelContingentCVO> {

    private static HotelContingentCVO_Position_Name_Comparator DEFAULT_INSTANCE; 
    
    /**
     * A non-null CVO with a null VO hands that null straight to the VO comparator.
     */
    private Comparator<HotelContingentCVO> comparator = Comparator.comparing(AbstractCVO::getVO, HotelContingentVO_Position_Name_Comparator.getInstance()); 
    
	public static HotelContingentCVO_Position_Name_Comparator getInstance() {
	    if ( DEFAULT_INSTANCE == null ) {
	        DEFAULT_INSTANCE = new HotelContingentCVO_Position_Name_Comparator();
	    }
	
	    return DEFAULT_INSTANCE; 
	}
	
    private HotelContingentCVO_Position_Name_Comparator() {
        // null values are first
        comparator = Comparator.nullsFirst(comparator);
    }

    @Override
    public int compare(HotelContingentCVO value1, HotelContingentCVO value2) {
        return comparator.compare(value1, value2);
    }

}
