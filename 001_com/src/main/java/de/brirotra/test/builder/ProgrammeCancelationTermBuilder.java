/*
 * Creates ProgrammeCancelationTermVO test objects for a given programme offering. It takes the
 * offering's id, currency and gross flag and fills the times and price from a seed. TEST_COUNT
 * equals the number of flag rows, so seeds 0 to TEST_COUNT - 1 use each row once.
 */
package de.brirotra.test.builder;

import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.messeinfo.participant.data.ProgrammeCancelationTermVO;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingVO;
import com.gallabex.util.BitHelper;
import com.gallabex.util.DateHelper;

import java.math.BigDecimal;

public class ProgrammeCancelationTermBuilder {

	public static final int BOOLEAN_COUNT = 1; 
	public static final boolean[][] booleanCombinations = BitHelper.getSomeBooleanArrays(BOOLEAN_COUNT);
	public static final int TEST_COUNT = booleanCombinations.length;

	
	/**
	 * programmeOfferingVO must not be null, because its getters are called directly.
	 */
	public static ProgrammeCancelationTermVO buildProgrammeCancelationTerm(Long invoiceNoRangePK, ProgrammeOfferingVO programmeOfferingVO, int i) {
		boolean[] booleanCombi = booleanCombinations[i % booleanCombinations.length];

		boolean priceEditable = booleanCombi[0];
		
		ProgrammeCancelationTermVO programmeCancelationTermVO = new ProgrammeCancelationTermVO(); 
		
		programmeCancelationTermVO.setOfferingPK( programmeOfferingVO.getID() );
		// The year is 2000 + i and the minute is i % 60. With a larger month and hour, the end
		// time falls later in the same year than the start time for any one seed.
		programmeCancelationTermVO.setStartTime( DateHelper.getDate(2000+i, 9, 1, 10, (i)%60) );
		programmeCancelationTermVO.setEndTime( DateHelper.getDate(2000+i, 10, 31, 12, (i)%60) );
		programmeCancelationTermVO.setPriceEditable(priceEditable);
		
		// The first amount is 10 * (i + 1) and the second is (i + 1) % 100, e.g. seed 2 gives 30
		// and 3. The four int arguments shift with the seed, and invoiceNoRangePK passes through
		// unchanged.
		PriceVO priceVO = new PriceVO(
			new BigDecimal(10 * (i + 1)), 
			programmeOfferingVO.getCurrency(), 
			new BigDecimal((i + 1) % 100),
			programmeOfferingVO.isGross(), 
			10000 + i, 
			20000 + i, 
			1000 + 10 * i, 
			2000 + 10 * i,
			invoiceNoRangePK
		);
		
		programmeCancelationTermVO.setPriceVO( priceVO );

		return programmeCancelationTermVO;
	}
	
}
