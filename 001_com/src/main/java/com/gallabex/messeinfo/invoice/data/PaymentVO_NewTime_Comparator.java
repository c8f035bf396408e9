package com.gallabex.messeinfo.invoice.data;

import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

/**
 * A Comparator which compares {@link PaymentVO} objects based on their newTime values, then on their ids.
 * Then PaymentVO will always be ordered in the order they have been created. 
 * null PaymentVOs are sorted before all non-null values.
 */
public class PaymentVO_NewTime_Comparator implements Comparator<PaymentVO> {
	
	private static PaymentVO_NewTime_Comparator DEFAULT_INSTANCE;
		
	private ObjectComparator objectComparator = ObjectComparator.getInstance();

	// first compare by newTime
	private Comparator<PaymentVO> comparator = Comparator
	
		.comparing( PaymentVO::getNewTime, objectComparator )
			
		// second compare by id
		.thenComparing( PaymentVO::getID, objectComparator )
	;
	


	/**
	 * Returns the shared instance, created on first use.
	 */
	public static PaymentVO_NewTime_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new PaymentVO_NewTime_Comparator();
		}
		return DEFAULT_INSTANCE;
	}
	
	

	/**
	 * Field initializers run before this body, so the chained comparator already exists when it is
	 * wrapped here. nullsFirst handles only null PaymentVOs; null newTime or id values are left to
	 * objectComparator.
	 */
	private PaymentVO_NewTime_Comparator() {
		// if any of the parameters is null:
		// null is considered lower than non-null
		comparator = Comparator.nullsFirst(comparator);
	}


	@Override
	public int compare(PaymentVO value1, PaymentVO value2) {
		return comparator.compare(value1, value2);
	}

}
