/*
 * Orders credit card types by name using the shared ObjectComparator, breaking ties on getId, with
 * null entries placed before any type. The constructor chains the id step onto the name comparator
 * and then wraps the whole chain in nullsFirst, so the null check applies to the VOs themselves.
 * getInstance builds one instance on its first call and returns that one afterwards.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class CreditCardTypeVO_Name_Comparator implements Comparator<CreditCardTypeVO> {

	private static CreditCardTypeVO_Name_Comparator DEFAULT_INSTANCE;

	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	private Comparator<CreditCardTypeVO> comparator = Comparator.comparing(CreditCardTypeVO::getName, objectComparator);


	public static CreditCardTypeVO_Name_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new CreditCardTypeVO_Name_Comparator();
		}
		return DEFAULT_INSTANCE;
	}


	private CreditCardTypeVO_Name_Comparator() {
		this.comparator = this.comparator.thenComparing(AbstractVO::getId, this.objectComparator);
		this.comparator = Comparator.nullsFirst(this.comparator);
	}

	@Override
	public int compare(CreditCardTypeVO value1, CreditCardTypeVO value2) {
		return this.comparator.compare(value1, value2);
	}
}
