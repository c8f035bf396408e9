/*
 * Tests the payment state derived from an invoice's gross and open amounts: not paid, partly paid,
 * paid, balanced or overpaid. Credits, which have a negative gross, are mirrored, and the cleared
 * amount is gross minus open. Pay time instalments are percentages of the gross. The delay in days
 * runs from the latest pay time date, or else the invoice date, to the latest reminder.
 */
package com.gallabex.messeinfo.invoice.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

/**
 * The payment state of invoices and credits, pay time instalments and delay.
 */
class InvoiceStateTest {

	private static BigDecimal bd(String value) {
		return new BigDecimal(value);
	}


	private static Date date(int year, int month, int day) {
		// Calendar months count from zero, hence month - 1. The fixed time of 10:00 keeps day
		// differences whole.
		return new GregorianCalendar(year, month - 1, day, 10, 0).getTime();
	}


	private static InvoiceVO invoice(String gross, String open) {
		InvoiceVO invoiceVO = new InvoiceVO();
		invoiceVO.setCurrency("EUR");
		invoiceVO.setAmountGross(bd(gross));
		invoiceVO.setAmountOpen(bd(open));
		return invoiceVO;
	}


	@Test
	void partPaymentLeavesAnInvoicePartlyPaidWithTheClearedRest() {
		InvoiceCVO invoiceCVO = new InvoiceCVO(invoice("100.00", "40.00"));

		assertTrue(invoiceCVO.isPartlyPaid());
		assertFalse(invoiceCVO.isPaid());
		assertFalse(invoiceCVO.isNotPaid());
		// Cleared is gross minus open: 100.00 - 40.00 = 60.00.
		assertEquals(0, bd("60.00").compareTo(invoiceCVO.getInvAmountCleared().getAmount()));
		assertEquals("EUR", invoiceCVO.getInvAmountOpen().getCurrency());
	}


	@Test
	void stateOfAnInvoiceFollowsItsOpenAmount() {
		InvoiceVO notPaid = invoice("100.00", "100.00");
		assertTrue(notPaid.isNotPaid());
		assertFalse(notPaid.isPartlyPaid());
		assertFalse(notPaid.isPaid());

		InvoiceVO paid = invoice("100.00", "0.00");
		assertTrue(paid.isPaid());
		assertTrue(paid.isBalanced());
		assertFalse(paid.isOverpaid());

		InvoiceVO overpaid = invoice("100.00", "-5.00");
		assertTrue(overpaid.isPaid());
		assertTrue(overpaid.isOverpaid());
		assertFalse(overpaid.isPartlyPaid());
		// An open amount of -5.00 means 5 too much was paid, so cleared is 100.00 - (-5.00) =
		// 105.00.
		assertEquals(0, bd("105.00").compareTo(overpaid.getAmountCleared()));

		// A zero invoice counts as an invoice rather than a credit, and it is not reported as
		// unpaid.
		InvoiceVO zero = invoice("0.00", "0.00");
		assertTrue(zero.isInvoice());
		assertFalse(zero.isNotPaid());
	}


	@Test
	void stateOfACreditIsMirrored() {
		// A negative gross marks a credit. An open amount of -40.00 out of -100.00 leaves it
		// partly refunded, with cleared -60.00.
		InvoiceVO credit = invoice("-100.00", "-40.00");
		assertTrue(credit.isCredit());
		assertTrue(credit.isPartlyPaid());
		assertFalse(credit.isPaid());
		assertEquals(0, bd("-60.00").compareTo(credit.getAmountCleared()));

		InvoiceVO refunded = invoice("-100.00", "0.00");
		assertTrue(refunded.isPaid());
		assertFalse(refunded.isOverpaid());

		// A positive open amount on a credit means more was refunded than was owed, which reads as
		// overpaid and also as paid.
		InvoiceVO overRefunded = invoice("-100.00", "10.00");
		assertTrue(overRefunded.isOverpaid());
		assertTrue(overRefunded.isPaid());
	}


	@Test
	void payTimeInstalmentsArePercentagesOfTheGrossAmountAndDelayRunsFromTheLastPayTime() {
		InvoiceVO invoiceVO = invoice("119.00", "119.00");
		invoiceVO.setPayTimePercent1(30);
		invoiceVO.setPayTimePercent2(70);
		// 30 percent of 119.00 is 35.70 and 70 percent is 83.30; the two add up to the gross.
		assertEquals(bd("35.70"), invoiceVO.getPayTimeAmount1().getAmount());
		assertEquals(bd("83.30"), invoiceVO.getPayTimeAmount2().getAmount());
		// no percentage: the whole amount
		assertEquals(0, bd("119.00").compareTo(invoiceVO.getPayTimeAmount3().getAmount()));

		invoiceVO.setInvoiceDate(date(2024, 1, 2));
		invoiceVO.setPayTimeDate1(date(2024, 2, 1));
		invoiceVO.setPayTimeDate2(date(2024, 1, 15));
		// The final pay time date is the latest of the dates set, not the last one by number: date
		// 1 is later than date 2 here.
		assertEquals(date(2024, 2, 1), invoiceVO.getFinalPayTimeDate());

		invoiceVO.setReminder1(date(2024, 2, 11));
		invoiceVO.setReminder2(date(2024, 3, 2));
		// The delay runs from pay time date 1 to the later reminder, reminder 2, which comes 30
		// days after it.
		assertEquals(30, invoiceVO.getDaysInDelay());

		// without pay time dates the delay runs from the invoice date
		InvoiceVO plain = invoice("10.00", "10.00");
		plain.setInvoiceDate(date(2024, 1, 2));
		plain.setReminder1(date(2024, 1, 12));
		assertEquals(10, plain.getDaysInDelay());
	}

}
