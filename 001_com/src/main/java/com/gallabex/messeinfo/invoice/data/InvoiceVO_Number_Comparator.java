package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

/**
 * Compares two InvoiceVO by number, time and id.
 *
 */
public class InvoiceVO_Number_Comparator implements Comparator<InvoiceVO> {

	/**
	 * Default instance
	 */
	private static InvoiceVO_Number_Comparator DEFAULT_INSTANCE;

	/**
	 * Compares the individual keys.
	 */
	private ObjectComparator objectComparator = ObjectComparator.getInstance();

	/**
	 * The actual comparator being used
	 */
	private Comparator<InvoiceVO> comparator = Comparator.comparing(InvoiceVO::getNumber, objectComparator)
			.thenComparing(AbstractVO::getNewTime, objectComparator)
			.thenComparing(InvoiceVO::getID, objectComparator);
	
	/**
	 * Returns a static default instance
	 */
	public static InvoiceVO_Number_Comparator getInstance() {
		// Creates the shared instance on the first call and returns that same instance afterwards.
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new InvoiceVO_Number_Comparator();
		}
		return DEFAULT_INSTANCE;
	}

	
	/**
	 * Field initializers run before this body, so the full chain of number, time and id already
	 * exists here and gets wrapped. A null invoice sorts before any non-null one.
	 */
	private InvoiceVO_Number_Comparator() {
		// Allows null at the beginning
		comparator = Comparator.nullsFirst(comparator);
	}
	
	/**
	 * Simple delegation to the comparator instance variable
	 */
	@Override
	public int compare(InvoiceVO value1, InvoiceVO value2) {
		// Orders by number, then by creation time, then by id, and each key is compared through
		// ObjectComparator.
		return comparator.compare(value1, value2);
	}

}
