/*
 * Tests price totals on programme offerings, bookings and the booking box. The amounts are
 * compared with compareTo where scale doesn't matter. Only switched-on additional prices are added
 * to an offering, and a booking's total includes its cancellation fee. The unit amount divides by
 * count and is rounded to two decimals. A participant with no loaded bookings gets zero totals.
 */
package com.gallabex.messeinfo.participant.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.gallabex.messeinfo.invoice.data.PriceVO;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

/**
 * Prices of programme offerings and bookings.
 */
class ProgrammeBookingPriceTest {

	private static BigDecimal bd(String value) {
		return new BigDecimal(value);
	}


	@Test
	void offeringAmountAddsOnlyTheAdditionalPricesThatAreSwitchedOn() {
		ProgrammeOfferingVO offering = new ProgrammeOfferingVO();
		offering.setMainPriceVO(new PriceVO(bd("100.00"), "EUR", bd("19"), true));
		offering.setAdd1PriceVO(new PriceVO(bd("20.00"), "EUR", bd("7"), true));
		offering.setAdd2PriceVO(new PriceVO(bd("5.00"), "EUR", bd("19"), true));
		// Only add1 is switched on, so the 5.00 of add2 is left out and the gross is 100.00 +
		// 20.00.
		offering.setWithAdd1Price(true);

		assertEquals(0, bd("120.00").compareTo(offering.getAmountGross()));
		// 84.03 + 18.69
		assertEquals(0, bd("102.72").compareTo(offering.getAmountNet()));
		// Net comes from each price's own rate: 100/1.19 = 84.03 and 20/1.07 = 18.69. Tax is the
		// rest: 120.00 - 102.72 = 17.28.
		assertEquals(0, bd("17.28").compareTo(offering.getAmountTax()));
		assertEquals(0, bd("120.00").compareTo(offering.getAmount()));
	}


	@Test
	void bookingTotalIncludesTheCancelationFeeAndUnitAmountDividesByCount() {
		ProgrammeBookingVO booking = new ProgrammeBookingVO();
		booking.setMainPriceVO(new PriceVO(bd("10.00"), "EUR", bd("19"), true));
		booking.setCancelFeePriceVO(new PriceVO(bd("5.00"), "EUR", bd("19"), true));

		assertEquals(0, bd("15.00").compareTo(booking.getTotalAmountGross()));
		// The cancellation fee is added: 10.00 + 5.00 gross, and 8.40 + 4.20 net at 19 %.
		assertEquals(0, bd("12.60").compareTo(booking.getTotalAmountNet()));

		booking.setCount(4);
		// The unit amount is based on the main price alone: 10.00 / 4 = 2.50, not the 15.00 total.
		assertEquals(0, bd("2.50").compareTo(booking.getUnitCurrencyAmountGross().getAmount()));
		booking.setCount(3);
		// Plain assertEquals checks the scale too, so 10.00 / 3 is rounded to exactly 3.33.
		assertEquals(bd("3.33"), booking.getUnitCurrencyAmountGross().getAmount());
	}


	@Test
	void amountsOfAParticipantWithoutLoadedBookingsAreZero() {
		// With no bookings loaded, the total, open and paid amounts in EUR all come out as zero
		// rather than null.
		ProgrammeBookingBox box = new ParticipantCVO(new ParticipantVO()).getPbBox().ignoreCancellation();

		assertEquals(0, BigDecimal.ZERO.compareTo(box.getTotalAmount("EUR").getAmount()));
		assertEquals(0, BigDecimal.ZERO.compareTo(box.getOpenAmount("EUR").getAmount()));
		assertEquals(0, BigDecimal.ZERO.compareTo(box.getPaidAmount("EUR").getAmount()));
	}

}
