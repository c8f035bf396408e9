/*
 * Exercises how AssignClearingsHelper spreads a payment's open amount over invoice positions. It
 * returns one ClearingVO per touched position and lowers the open amount of each position itself.
 * The tests show that open credit positions are first cleared against debit positions. Positions
 * that are already balanced get no clearing. A refund clears only what is still open. Without a
 * payment or an open amount, it throws IllegalArgumentException.
 */
package com.gallabex.messeinfo.invoice.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A payment assigned to the open positions of invoices.
 */
class AssignClearingsHelperTest {

	private static BigDecimal bd(String value) {
		return new BigDecimal(value);
	}


	/**
	 * Each position starts fully open, with its open amount equal to its gross amount.
	 */
	private static InvoicePositionVO position(long id, String open) {
		InvoicePositionVO position = new InvoicePositionVO();
		position.setID(id);
		position.setAmountGross(bd(open));
		position.setAmountOpen(bd(open));
		return position;
	}


	/**
	 * ID 99 is the payment key that assertClearing expects on every clearing.
	 */
	private static PaymentVO payment(String amount, String open) {
		PaymentVO payment = new PaymentVO();
		payment.setID(99L);
		payment.setCurrency("EUR");
		payment.setAmount(bd(amount));
		payment.setOpenAmount(bd(open));
		return payment;
	}


	private static void assertClearing(long positionID, String amount, ClearingVO clearing) {
		assertEquals(Long.valueOf(positionID), clearing.getInvoicePositionPK());
		assertEquals(Long.valueOf(99L), clearing.getPaymentPK());
		assertEquals(0, bd(amount).compareTo(clearing.getAmount()), "clearing of position " + positionID);
	}


	@Test
	void partialPaymentClearsPositionsInOrderUntilItIsUsedUp() {
		InvoicePositionVO first = position(1, "80.00");
		InvoicePositionVO second = position(2, "40.00");
		InvoicePositionVO third = position(3, "25.00");

		// 100.00 clears the 80.00 of the first position in full and 20.00 of the second, leaving
		// nothing for the third.
		List<ClearingVO> clearings = AssignClearingsHelper.assignClearings(payment("100.00", "100.00"),
				Arrays.asList(first, second, third));

		// The third position is not touched, so it gets no clearing.
		assertEquals(2, clearings.size());
		assertClearing(1, "80.00", clearings.get(0));
		assertClearing(2, "20.00", clearings.get(1));
		// The positions passed in have their open amounts changed in place.
		assertEquals(0, first.getAmountOpen().signum());
		assertEquals(0, bd("20.00").compareTo(second.getAmountOpen()));
		assertEquals(0, bd("25.00").compareTo(third.getAmountOpen()));
	}


	@Test
	void creditPositionsAreFirstClearedAgainstDebitPositions() {
		InvoicePositionVO debit = position(1, "100.00");
		InvoicePositionVO credit = position(2, "-30.00");
		InvoicePositionVO balanced = position(3, "0.00");

		List<ClearingVO> clearings = AssignClearingsHelper.assignClearings(payment("70.00", "70.00"),
				Arrays.asList(balanced, debit, credit));

		// The position with 0.00 open gets no clearing, even though it comes first in the list.
		assertEquals(2, clearings.size());
		// 100.00 less the 30.00 credit equals the payment of 70.00.
		assertClearing(1, "100.00", clearings.get(0));
		assertClearing(2, "-30.00", clearings.get(1));
		assertEquals(0, debit.getAmountOpen().signum());
		assertEquals(0, credit.getAmountOpen().signum());
	}


	@Test
	void refundClearsOnlyCreditPositionsAndOnlyWhatIsOpen() {
		InvoicePositionVO debit = position(1, "50.00");
		InvoicePositionVO credit = position(2, "-80.00");

		List<ClearingVO> clearings = AssignClearingsHelper.assignClearings(payment("-60.00", "-60.00"),
				Arrays.asList(credit, debit));

		// debit 50 against credit -80 first: credit -30 left, then the refund clears -30 of it
		assertEquals(2, clearings.size());
		// The clearings add up to -30.00, only half of the -60.00 refund, because nothing more is
		// open.
		assertClearing(2, "-80.00", clearings.get(0));
		assertClearing(1, "50.00", clearings.get(1));
		assertEquals(0, credit.getAmountOpen().signum());
		assertEquals(0, debit.getAmountOpen().signum());
	}


	@Test
	void paymentWithoutOpenAmountIsRejected() {
		// A null payment is rejected before the positions are looked at.
		assertThrows(IllegalArgumentException.class,
				() -> AssignClearingsHelper.assignClearings(null, Arrays.asList(position(1, "1.00"))));
		PaymentVO payment = payment("1.00", "1.00");
		payment.setOpenAmount(null);
		assertThrows(IllegalArgumentException.class,
				() -> AssignClearingsHelper.assignClearings(payment, Arrays.asList(position(1, "1.00"))));
	}

}
