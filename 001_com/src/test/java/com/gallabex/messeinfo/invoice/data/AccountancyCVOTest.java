/*
 * Exercises a participant's account, built from invoices and payments in several currencies.
 * Totals, open amounts and refundable amounts are taken per currency. Invoice totals can also be
 * taken per invoice number range, and open amounts are mapped by range and currency. Canceled
 * payments, marked by a cancelation date, are left out of the payment totals and are not
 * subtracted from the refundable amounts. Most tests share one fixture account.
 */
package com.gallabex.messeinfo.invoice.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.Test;

/**
 * The account of a participant, per currency.
 */
class AccountancyCVOTest {

	private static BigDecimal bd(String value) {
		return new BigDecimal(value);
	}


	private static InvoiceVO invoice(String currency, String gross, String open, long invoiceNoRangePK) {
		InvoiceVO invoiceVO = new InvoiceVO();
		invoiceVO.setCurrency(currency);
		invoiceVO.setAmountGross(bd(gross));
		invoiceVO.setAmountOpen(bd(open));
		invoiceVO.setInvoiceNoRangePK(invoiceNoRangePK);
		return invoiceVO;
	}


	/**
	 * A non-null initialPaymentPK marks a refund of that payment. A canceled payment gets the
	 * current date as its cancelation date.
	 */
	private static PaymentVO payment(long id, String currency, String amount, Long initialPaymentPK, boolean canceled) {
		PaymentVO paymentVO = new PaymentVO();
		paymentVO.setID(id);
		paymentVO.setCurrency(currency);
		paymentVO.setAmount(bd(amount));
		paymentVO.setInitialPaymentPK(initialPaymentPK);
		if (canceled) {
			paymentVO.setCancelationDate(new Date());
		}
		return paymentVO;
	}


	/**
	 * EUR has an invoice of 200.00 with 50.00 open and a credit of -20.00 in range 2. CHF is fully
	 * paid. Payment 10 has one refund of -30.00 and one canceled refund of -10.00. The only USD
	 * payment is canceled.
	 */
	private static AccountancyCVO account() {
		AccountancyCVO account = new AccountancyCVO();
		account.setInvoiceVOs(Arrays.asList(
				invoice("EUR", "200.00", "50.00", 1),
				invoice("EUR", "-20.00", "0.00", 2),
				invoice("CHF", "80.00", "0.00", 1)));
		account.setPaymentVOs(Arrays.asList(
				payment(10, "EUR", "150.00", null, false),
				payment(11, "EUR", "-30.00", 10L, false),
				payment(12, "EUR", "-10.00", 10L, true),
				payment(13, "CHF", "80.00", null, false),
				payment(14, "USD", "5.00", null, true)));
		return account;
	}


	@Test
	void accountTotalsArePerCurrencyAndLeaveOutCanceledPayments() {
		AccountancyCVO account = account();

		// USD is listed even though its only payment is canceled. The order matches the first
		// appearance of each currency, invoices before payments.
		assertEquals(Arrays.asList("EUR", "CHF", "USD"), account.getCurrencyList());
		// 200.00 less the 20.00 credit.
		assertEquals(0, bd("180.00").compareTo(account.getInvoiceTotal("EUR").getAmount()));
		assertEquals(0, bd("50.00").compareTo(account.getInvoiceOpenAmount("EUR").getAmount()));
		// 150.00 less the 30.00 refund. The canceled -10.00 is left out.
		assertEquals(0, bd("120.00").compareTo(account.getPaymentTotal("EUR").getAmount()));
		assertEquals(0, bd("150.00").compareTo(account.getIncomingPaymentTotal("EUR").getAmount()));
		// The outgoing total is reported as a positive 30.00.
		assertEquals(0, bd("30.00").compareTo(account.getOutgoingPaymentTotal("EUR").getAmount()));
		// A currency with only canceled payments has a total of zero, not null.
		assertEquals(0, BigDecimal.ZERO.compareTo(account.getPaymentTotal("USD").getAmount()));
		assertEquals(0, bd("80.00").compareTo(account.getPaymentTotal("CHF").getAmount()));
		// EUR still has 50.00 open, so the account is not fully paid.
		assertFalse(account.isFullPayed());
		assertTrue(account.hasUnpaidInvoices());
	}


	@Test
	void invoiceTotalsAndOpenAmountsPerInvoiceNumberRange() throws Exception {
		AccountancyCVO account = account();

		assertEquals(0, bd("200.00").compareTo(account.getInvoiceTotal("EUR", 1L).getAmount()));
		// The number range can also be given as a String.
		assertEquals(0, bd("-20.00").compareTo(account.getInvoiceTotal("EUR", "2").getAmount()));
		assertEquals(0, bd("50.00").compareTo(account.getInr2openAmountMap().get(1L).get("EUR")));
		// Range 2 has no CHF invoice, yet the map holds a zero for CHF there.
		assertEquals(0, BigDecimal.ZERO.compareTo(account.getInr2openAmountMap().get(2L).get("CHF")));
	}


	@Test
	void refundableAmountOfAPaymentIsReducedByItsRefunds() throws Exception {
		AccountancyCVO account = account();

		// 150.00 less the 30.00 refund. The canceled refund of 10.00 does not reduce it.
		assertEquals(0, bd("120.00").compareTo(account.getMaxRefundableAmount(10L)));
		// A refund has nothing left to refund.
		assertEquals(0, BigDecimal.ZERO.compareTo(account.getMaxRefundableAmount(11L)));
		assertEquals(0, bd("80.00").compareTo(account.getMaxRefundableAmount(13L)));
	}


	@Test
	void accountIsFullyPaidWhenNoCurrencyHasAnOpenAmount() {
		AccountancyCVO account = new AccountancyCVO();
		// Open amounts of 50.00 and -50.00 add up to zero in EUR, so the account counts as fully
		// paid.
		account.setInvoiceVOs(Arrays.asList(invoice("EUR", "100.00", "50.00", 1), invoice("EUR", "-50.00", "-50.00", 1)));
		assertTrue(account.isFullPayed());

		AccountancyCVO empty = new AccountancyCVO();
		assertTrue(empty.isEmpty());
		// An account with no invoices or payments is both empty and fully paid.
		assertTrue(empty.isFullPayed());
	}

}
