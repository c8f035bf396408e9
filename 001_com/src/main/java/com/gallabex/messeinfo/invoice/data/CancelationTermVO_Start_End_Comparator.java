/*
 * Orders cancellation terms by start time, then end time, then gross amount, then getId, each key
 * compared through ObjectComparator; null terms sort before any term. getInstance builds one
 * shared instance on its first call and returns it afterwards.
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class CancelationTermVO_Start_End_Comparator implements Comparator<CancelationTermVO> {
	
	private static CancelationTermVO_Start_End_Comparator DEFAULT_INSTANCE;
	
	private ObjectComparator objectComparator;

	private Comparator<CancelationTermVO> comparator;

	public static CancelationTermVO_Start_End_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new CancelationTermVO_Start_End_Comparator();
		}
		return DEFAULT_INSTANCE;
	}
	
	
	private CancelationTermVO_Start_End_Comparator() {
		this.objectComparator = ObjectComparator.getInstance();
		this.comparator = Comparator.comparing(
				CancelationTermVO::getStartTime, 
				this.objectComparator);
		this.comparator = this.comparator.thenComparing(
				CancelationTermVO::getEndTime, 
				this.objectComparator);
		this.comparator = this.comparator.thenComparing(
				CancelationTermVO::getAmountGross, 
				this.objectComparator);
		// getId breaks the remaining ties so equal windows and prices still get a fixed order;
		// reading getAmountGross can create an empty PriceVO on a term.
		this.comparator = this.comparator.thenComparing(
				AbstractVO::getId, this.objectComparator);
		this.comparator = Comparator.nullsFirst(this.comparator);
	}

	@Override
	public int compare(CancelationTermVO value1, CancelationTermVO value2) {
		return this.comparator.compare(value1, value2);
	}

}
