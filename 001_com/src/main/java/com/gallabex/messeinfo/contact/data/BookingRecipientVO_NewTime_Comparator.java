/*
 * Orders BookingRecipientVO objects by their newTime through one shared instance that is created
 * lazily.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

/**
 * Compares the newTime of BookingRecipientVO objects
 */
public class BookingRecipientVO_NewTime_Comparator implements Comparator<BookingRecipientVO> {

	private static BookingRecipientVO_NewTime_Comparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	/**
	 * Extracts newTime from each VO and hands the two values to ObjectComparator; the constructor
	 * then wraps this comparator with nullsFirst.
	 */
	private Comparator<BookingRecipientVO> comparator = Comparator.comparing(AbstractVO::getNewTime, objectComparator);

	public static BookingRecipientVO_NewTime_Comparator getInstance() {
		// Created on the first call and reused afterwards.
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new BookingRecipientVO_NewTime_Comparator();
		}
		return DEFAULT_INSTANCE;
	}


	private BookingRecipientVO_NewTime_Comparator() {
		// null elements are sorted first
		comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(BookingRecipientVO value1, BookingRecipientVO value2) {
		return comparator.compare(value1, value2);

	}

}
