/*
 * Builds email dispatch orders tied to a template key, with host and port derived from the index.
 * The big variant adds credentials, SSL and TSL flags from a boolean combination, a scheduled
 * date, chunking and per-status counters. Both variants take their status from
 * getDispatchOrderStatus.
 */
package de.brirotra.test.builder;

import com.gallabex.messeinfo.email.DispatchOrderStatus;
import com.gallabex.messeinfo.email.EmailDispatchOrder;
import com.gallabex.util.BitHelper;
import com.gallabex.util.DateHelper;

public class EmailDispatchOrderBuilder {
	
	public static final int BOOLEAN_COUNT = 2;
	
	public static final boolean[][] booleanCombinations = BitHelper.getSomeBooleanArrays(BOOLEAN_COUNT);

	
	/**
	 * Returns an EmailDispatchOrder with default values.
	 */
	public static EmailDispatchOrder buildSmallEmailDispatchOrder(Long emailTemplatePK, int i) {
		EmailDispatchOrder edo = new EmailDispatchOrder();
		edo.setEmailTemplatePK(emailTemplatePK);
		edo.setHost("smtphost" + i);
		edo.setPort(25 + i);
		edo.setStatus( getDispatchOrderStatus(i) );
		
		return edo;
	}
	
	/**
	 * Returns an EmailDispatchOrder with default values.
	 */
	public static EmailDispatchOrder buildBigEmailDispatchOrder(Long emailTemplatePK, int i) {
		
		// Wraps the index onto the available combinations; each array must hold at least two
		// flags, since indexes 0 and 1 are read below.
		boolean[] boolCombi = booleanCombinations[i%booleanCombinations.length];
		
		EmailDispatchOrder edo = new EmailDispatchOrder();
		edo.setEmailTemplatePK(emailTemplatePK);
		edo.setHost("smtphost" + i);
		edo.setPort(25 + i);
		edo.setUser("SmtpUser" + i);
		edo.setPassword("PASSWORD_PLACEHOLDER" + i);
		edo.setSsl(boolCombi[1]);
		edo.setSslPort(995 + i);
		edo.setTsl(boolCombi[0]);
		edo.setChunkSize(100 + i);
		edo.setTimeInterval(60 + i);
		// The day argument cycles 1 to 30; i = 29 gives day 30 and i = 30 gives day 1.
		edo.setScheduledDispatchDate(DateHelper.getDate(2015, 11, (i % 30) + 1, 13, 30));
		edo.setStatus( getDispatchOrderStatus(i) );
		// Each counter gets its own offset from 1 to 6, so the six values differ for any index.
		edo.setNewCount(1 + i);
		edo.setScheduledCount(2 + i);
		edo.setNotSentCount(3 + i);
		edo.setSuccessCount(4 + i);
		edo.setErrorCount(5 + i);
		edo.setCancelledCount(6 + i);
		
		return edo;
	}
	
	
	public static DispatchOrderStatus getDispatchOrderStatus(int i) {
		// Cycles through the enum constants in declaration order; a negative i throws.
		int length = DispatchOrderStatus.values().length;
		DispatchOrderStatus status = DispatchOrderStatus.values() [ i % length ];
		return status;
	}
	
}
