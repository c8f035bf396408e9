/*
 * Exercises BookingsCurrencyAmountsEvaluator on a mixed list of hotel and programme bookings. Only
 * bookings whose invoice recipient is the given payer count, and a programme booking with a wait
 * position is left out. The evaluator sums the gross amounts and open amounts, and the paid amount
 * is the difference between them. Net prices are turned into gross once for each tax rate, not per
 * booking. If more than one currency has a non-zero amount, all three totals are null.
 */
package com.gallabex.messeinfo.invoice.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.gallabex.messeinfo.hotel.data.HotelBookingCVO;
import com.gallabex.messeinfo.hotel.data.HotelBookingVO;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingCVO;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Total, open and paid amount of the bookings a participant pays for.
 */
class BookingsCurrencyAmountsEvaluatorTest {

	/**
	 * The invoice recipient key that the evaluator is asked about.
	 */
	private static final Long PAYER = 7L;

	private static BigDecimal bd(String value) {
		return new BigDecimal(value);
	}


	private static HotelBookingCVO hotelBooking(Long payer, String currency, String gross, String open) {
		HotelBookingVO bookingVO = new HotelBookingVO();
		bookingVO.setLodgePriceVO(new PriceVO(bd(gross), currency, bd("7"), true));
		bookingVO.setInvoiceRecipientPK(payer);
		HotelBookingCVO bookingCVO = new HotelBookingCVO();
		bookingCVO.setHotelBookingVO(bookingVO);
		bookingCVO.setOpenAmount(bd(open));
		return bookingCVO;
	}


	/**
	 * A net EUR price. A non-null waitPosition keeps the booking out of the totals.
	 */
	private static ProgrammeBookingCVO programmeBooking(String net, String taxRate, String open, Integer waitPosition) {
		ProgrammeBookingVO bookingVO = new ProgrammeBookingVO();
		bookingVO.setMainPriceVO(new PriceVO(bd(net), "EUR", bd(taxRate), false));
		bookingVO.setInvoiceRecipientPK(PAYER);
		bookingVO.setWaitPosition(waitPosition);
		ProgrammeBookingCVO bookingCVO = new ProgrammeBookingCVO();
		bookingCVO.setProgrammeBookingVO(bookingVO);
		bookingCVO.setOpenAmount(bd(open));
		return bookingCVO;
	}


	@Test
	void totalOpenAndPaidAmountOfThePayersBookings() {
		List<BookingCVO<?>> bookings = new ArrayList<>();
		bookings.add(hotelBooking(PAYER, "EUR", "119.00", "19.00"));
		// Another recipient's booking does not count.
		bookings.add(hotelBooking(8L, "EUR", "500.00", "500.00"));
		bookings.add(programmeBooking("100.00", "19", "0.00", null));
		// The booking on wait position 1 does not count.
		bookings.add(programmeBooking("999.00", "19", "999.00", 1));

		BookingsCurrencyAmountsEvaluator evaluator = new BookingsCurrencyAmountsEvaluator(bookings, PAYER);

		// 119.00 + 119.00 (net 100.00 with 19 %)
		assertEquals(0, bd("238.00").compareTo(evaluator.getTotalAmount().getAmount()));
		// Only the payer's hotel booking has an amount open, 19.00.
		assertEquals(0, bd("19.00").compareTo(evaluator.getTotalOpenAmount().getAmount()));
		// 238.00 total less 19.00 open.
		assertEquals(0, bd("219.00").compareTo(evaluator.getTotalPaidAmount().getAmount()));
		assertEquals("EUR", evaluator.getTotalPaidAmount().getCurrency());
	}


	@Test
	void netBookingsAreConvertedToGrossOncePerTaxRate() {
		List<BookingCVO<?>> bookings = new ArrayList<>();
		// 0.03 * 1.19 = 0.0357 each, but the sum 0.06 * 1.19 = 0.0714
		bookings.add(programmeBooking("0.03", "19", "0.00", null));
		bookings.add(programmeBooking("0.03", "19", "0.00", null));

		BookingsCurrencyAmountsEvaluator evaluator = new BookingsCurrencyAmountsEvaluator(bookings, PAYER);

		// Rounding 0.0357 per booking would give 0.04 + 0.04 = 0.08. Converting the summed 0.06
		// once gives 0.0714, which becomes 0.07.
		assertEquals(0, bd("0.07").compareTo(evaluator.getTotalAmount().getAmount()));
	}


	@Test
	void bookingsInDifferentCurrenciesHaveNoTotal() {
		List<BookingCVO<?>> bookings = new ArrayList<>();
		bookings.add(hotelBooking(PAYER, "EUR", "100.00", "0.00"));
		bookings.add(hotelBooking(PAYER, "CHF", "0.00", "0.00"));
		// A second currency with only zero amounts does not stop the EUR total.
		assertEquals(0, bd("100.00").compareTo(new BookingsCurrencyAmountsEvaluator(bookings, PAYER).getTotalAmount().getAmount()));

		bookings.add(hotelBooking(PAYER, "CHF", "10.00", "10.00"));
		BookingsCurrencyAmountsEvaluator evaluator = new BookingsCurrencyAmountsEvaluator(bookings, PAYER);
		// CHF now has a non-zero amount next to EUR, so there is no single total.
		assertNull(evaluator.getTotalAmount());
		assertNull(evaluator.getTotalOpenAmount());
		assertNull(evaluator.getTotalPaidAmount());
	}

}
