/*
 * Orders bookings by booking number, then position, then id, with each key compared by the shared
 * ObjectComparator; a null booking sorts before any non-null one. getInstance creates the single
 * instance lazily on its first call.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.invoice.data.BookingCVO;
import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class BookingCVO_BookingNo_Position_Comparator implements Comparator<BookingCVO> {
	private static BookingCVO_BookingNo_Position_Comparator INSTANCE;
	
	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	private Comparator<BookingCVO> comparator = Comparator.comparing(BookingCVO::getBookingNo, objectComparator);
	
	public static BookingCVO_BookingNo_Position_Comparator getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new BookingCVO_BookingNo_Position_Comparator();
		}
		return INSTANCE;
	}

	/**
	 * Field initializers run first, so comparator already compares booking numbers here; this body
	 * appends the tie-breakers and then wraps the whole chain for null bookings.
	 */
	private BookingCVO_BookingNo_Position_Comparator() {
		this.comparator = comparator.thenComparing(BookingCVO::getPosition, objectComparator);			
		this.comparator = comparator.thenComparing(AbstractCVO::getId, objectComparator);			
		this.comparator = Comparator.nullsFirst(comparator);			
	}
	
	@Override
	public int compare(BookingCVO value1, BookingCVO value2) {
		return comparator.compare(value1, value2);
	}
	
}
