/*
 * Builds email dispatch objects linked to the given person and dispatch order keys. The small
 * variant sets only those keys and a status. The big variant also fills address, subject, send
 * date, person name and error text from the index. Both take the status from getDispatchStatus.
 */
package de.brirotra.test.builder;

import com.gallabex.messeinfo.email.DispatchStatus;
import com.gallabex.messeinfo.email.EmailDispatch;
import com.gallabex.util.BitHelper;
import com.gallabex.util.DateHelper;

public class EmailDispatchBuilder {
	
	public static final int BOOLEAN_COUNT = 2;
	
	public static final boolean[][] booleanCombinations = BitHelper.getSomeBooleanArrays(BOOLEAN_COUNT);

	
	/**
	 * Returns an EmailDispatch with default values.
	 */
	public static EmailDispatch buildSmallEmailDispatch(Long abstractPersonPK, Long emailDispatchOrderPK, int i) {
		EmailDispatch ed = new EmailDispatch();

		ed.setAbstractPersonPK(abstractPersonPK);
		ed.setEmailDispatchOrderPK(emailDispatchOrderPK);
		ed.setStatus( getDispatchStatus(i) );
		return ed;
	}
	
	/**
	 * Returns an EmailDispatch with default values.
	 */
	public static EmailDispatch buildBigEmailDispatch(Long abstractPersonPK, Long emailDispatchOrderPK, int i) {

		EmailDispatch ed = new EmailDispatch();

		ed.setAbstractPersonPK(abstractPersonPK);
		ed.setEmailDispatchOrderPK(emailDispatchOrderPK);
		ed.setToAddr("test" + i + "@dispatch.example");
		ed.setSubject("EmailDispatch" + i);
 		// The day argument cycles 1 to 30; for example i = 31 gives 31 % 30 + 1 = 2.
 		ed.setSendDate(DateHelper.getDate(2015, 11, (i % 30) + 1, 9, 10, 20));
 		ed.setStatus( getDispatchStatus(i) );
 		
 		ed.setAbstractPersonName("Peter Parker" + i);
 		ed.setErrorMessage("Error: " + i);
 		
		return ed;
	}
	
	
	public static DispatchStatus getDispatchStatus(int i) {
		// Wraps over the enum constants in declaration order; a negative i gives a negative index
		// and throws.
		int length = DispatchStatus.values().length;
		DispatchStatus status = DispatchStatus.values() [ i % length ];
		return status;
	}
	
	
}
