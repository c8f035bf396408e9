/*
 * Builds an InvoiceNoRangeVO for a given event with index-based numbers and reminders. Its two
 * flags come from a row of booleanCombinations picked by index modulo the row count. The three
 * pay-time dates are fixed, while their days and percentages are derived from index.
 */
package de.brirotra.test.builder;

import com.gallabex.messeinfo.invoice.data.InvoiceNoRangeVO;
import com.gallabex.util.BitHelper;
import com.gallabex.util.DateHelper;

public class InvoiceNoRangeBuilder {

	public static final int BOOLEAN_COUNT = 2;
	public static final boolean booleanCombinations[][] = BitHelper.getAllBooleanArrays(BOOLEAN_COUNT);

	public static InvoiceNoRangeVO buildInvoiceNoRange(int index, Long eventPK) {
		// A non-negative index cycles through the rows; positions 0 and 1 of the chosen row set
		// exportable and audit proof.
		boolean boolCombi[] = booleanCombinations[index % booleanCombinations.length];

		InvoiceNoRangeVO invoiceNoRangeVO = new InvoiceNoRangeVO();
		invoiceNoRangeVO.setEventPK(eventPK);
		invoiceNoRangeVO.setName("INR " + index);
		invoiceNoRangeVO.setDescription("INR description " + index);
		// The range spans index+1 to index+1000, and the next number starts at the range's first
		// number.
		invoiceNoRangeVO.setStartNo(index+1);
		invoiceNoRangeVO.setEndNo(index+1000);
		invoiceNoRangeVO.setNextNo(index+1);
		invoiceNoRangeVO.setRelReminder1(index+11);
		invoiceNoRangeVO.setRelReminder2(index+12);
		invoiceNoRangeVO.setRelReminder3(index+13);
		invoiceNoRangeVO.setRelReminder4(index+14);
		invoiceNoRangeVO.setRelReminder5(index+15);
		invoiceNoRangeVO.setNumberPrefix("pre1");
		invoiceNoRangeVO.setExportable(boolCombi[0]);
		invoiceNoRangeVO.setAuditProof(boolCombi[1]);

		invoiceNoRangeVO.setPayTimeDate1(DateHelper.getDate(2009, 1, 21));
		// Days are kept below 9999 and percentages below 100 by modulo, e.g. index 90 gives
		// percent1 (105 % 100) = 5 and percent2 15.
		invoiceNoRangeVO.setPayTimeDays1((index + 10)%9999);
		invoiceNoRangeVO.setPayTimePercent1((index + 15)%100);

		invoiceNoRangeVO.setPayTimeDate2(DateHelper.getDate(2009, 2, 22));
		invoiceNoRangeVO.setPayTimeDays2((index + 20)%9999);
		invoiceNoRangeVO.setPayTimePercent2((index + 25)%100);

		invoiceNoRangeVO.setPayTimeDate3(DateHelper.getDate(2009, 3, 23));
		invoiceNoRangeVO.setPayTimeDays3((index + 30)%9999);
		invoiceNoRangeVO.setPayTimePercent3((index + 35)%100);
		return invoiceNoRangeVO;
	}

}
