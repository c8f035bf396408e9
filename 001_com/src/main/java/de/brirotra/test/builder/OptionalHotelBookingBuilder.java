/*
 * Builds an OptionalHotelBookingVO for a hotel contingent and the given arrival and departure,
 * deriving name, note, the count argument and one flag from index.
 */
package de.brirotra.test.builder;

import com.gallabex.messeinfo.hotel.data.OptionalHotelBookingVO;
import com.gallabex.time.I18NDate;
import com.gallabex.util.BitHelper;

public class OptionalHotelBookingBuilder {

	public static final int OPTIONAL_HOTEL_BOOKING_VARIATION_COUNT = 2;
	private static final boolean[][] booleanCombinations = BitHelper.getAllBooleanArrays(OPTIONAL_HOTEL_BOOKING_VARIATION_COUNT);

	public static OptionalHotelBookingVO buildOptionalHotelBooking(int index, Long hotelContingentPK, I18NDate arrival, I18NDate departure) {
		boolean[] booleans = booleanCombinations[index % booleanCombinations.length];
		// The flag is picked twice by the same index: first a row by index modulo the row count,
		// then an element of that row by index modulo its length; index + 1 is passed positionally
		// after the dates.
		OptionalHotelBookingVO optionalHotelBookingVO = new OptionalHotelBookingVO( hotelContingentPK, "OHB-Name" + index, "OHB-Note" + index,  arrival, departure, index+1, I18NDate.of(2014, 1, 2), booleans[index % booleans.length]);
		return optionalHotelBookingVO;
	}

}
