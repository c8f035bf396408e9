/*
 * Orders invoice number ranges by name, then by id, comparing both through ObjectComparator, with
 * null ranges before all others; getInstance() hands out one shared instance.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class InvoiceNoRangeVO_Name_Comparator implements Comparator<InvoiceNoRangeVO> {

	private static InvoiceNoRangeVO_Name_Comparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator = ObjectComparator.getInstance();

	/**
	 * Built from objectComparator, which is declared first so it is set before this line runs; the
	 * constructor then wraps the chain in nullsFirst.
	 */
	private Comparator<InvoiceNoRangeVO> comparator =
			Comparator.comparing(InvoiceNoRangeVO::getName, objectComparator)
			.thenComparing(AbstractVO::getId, objectComparator);

	public static InvoiceNoRangeVO_Name_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new InvoiceNoRangeVO_Name_Comparator();
		}
		return DEFAULT_INSTANCE;
	}

	private InvoiceNoRangeVO_Name_Comparator() {
		comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(InvoiceNoRangeVO value1, InvoiceNoRangeVO value2) {
		return comparator.compare(value1, value2);
	}
}
