/*
 * Exercises the price calculations of hotel bookings and offerings: the night count taken from
 * arrival and departure, per-night gross and net amounts, the split of a stay into covered and
 * uncovered nights, totals across the price parts, and provision and commission. Bookings are
 * built by one helper that sets the lodge price and its original amount to the same value and
 * zeroes the other original amounts, so most results come from the lodge price alone. Expected
 * values are mostly compared with compareTo, so their scale does not matter. Where assertEquals is
 * used on a BigDecimal, the scale must also match, for example 1.88 or 33.33.
 */
package com.gallabex.messeinfo.hotel.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.time.I18NDate;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

/**
 * Hotel nights, prices per night, covered nights, provision and commission.
 */
class HotelBookingPriceTest {

	private static BigDecimal bd(String value) {
		return new BigDecimal(value);
	}


	/**
	 * The lodge price has a 7 % tax rate and the gross flag says whether lodgeOrig is a gross or a
	 * net amount. Breakfast and both additional original amounts are zero, so they add nothing.
	 */
	private static HotelBookingVO booking(I18NDate arrival, I18NDate departure, String lodgeOrig, boolean gross) {
		HotelBookingVO booking = new HotelBookingVO();
		booking.setArrival(arrival);
		booking.setDeparture(departure);
		booking.setLodgePriceVO(new PriceVO(bd(lodgeOrig), "EUR", bd("7"), gross));
		booking.setLodgeAmountOrig(bd(lodgeOrig));
		booking.setBfAmountOrig(BigDecimal.ZERO);
		booking.setAdd1AmountOrig(BigDecimal.ZERO);
		booking.setAdd2AmountOrig(BigDecimal.ZERO);
		return booking;
	}


	@Test
	void commissionOfAHotelBookingIsProvisionPerNightTimesContingentRate() {
		HotelOfferingVO offeringVO = new HotelOfferingVO();
		// Provision of 5.00 per night on the offering.
		offeringVO.setProvision(bd("5.00"));
		HotelContingentVO contingentVO = new HotelContingentVO();
		// The contingent's provision of 12.5 is the commission rate in percent.
		contingentVO.setProvision(bd("12.5"));
		HotelContingentCVO contingentCVO = new HotelContingentCVO();
		contingentCVO.setVO(contingentVO);
		HotelOfferingCVO offeringCVO = new HotelOfferingCVO();
		offeringCVO.setHotelOfferingVO(offeringVO);
		offeringCVO.setHotelContingentCVO(contingentCVO);

		HotelBookingCVO bookingCVO = new HotelBookingCVO();
		bookingCVO.setHotelBookingVO(booking(I18NDate.of(2024, 3, 10), I18NDate.of(2024, 3, 13), "300.00", true));
		bookingCVO.setHotelOfferingCVO(offeringCVO);

		// 5.00 a night for 3 nights, 12.5 % of 15.00 = 1.875, rounded half up
		assertEquals(0, bd("15.00").compareTo(bookingCVO.getAmountProvision()));
		// assertEquals on a BigDecimal also compares scale, so the commission must come back as
		// 1.88 with two places.
		assertEquals(bd("1.88"), bookingCVO.getAmountCommission());
		// The commission currency comes from the lodge price, which is EUR.
		assertEquals("EUR", bookingCVO.getCurrencyAmountCommission().getCurrency());
	}


	@Test
	void nightsAreCountedAcrossMonthAndYearBoundaries() {
		// The stay covers 30 and 31 January and 1 February, which is 3 nights.
		assertEquals(3, booking(I18NDate.of(2024, 1, 30), I18NDate.of(2024, 2, 2), "1", true).getNumberOfNights());
		// 16 nights to the end of January plus 20 in February make 36.
		assertEquals(36, booking(I18NDate.of(2024, 1, 15), I18NDate.of(2024, 2, 20), "1", true).getNumberOfNights());
		// 31 December to 31 January crosses the year end: 31 nights.
		assertEquals(31, booking(I18NDate.of(2023, 12, 31), I18NDate.of(2024, 1, 31), "1", true).getNumberOfNights());
	}


	@Test
	void amountPerNightSplitsTheOriginalAmountAndRoundsWhenItDoesNotDivide() {
		// gross 300.00 at 7 %: net 280.37, 100.00 gross a night
		HotelBookingVO even = booking(I18NDate.of(2024, 3, 10), I18NDate.of(2024, 3, 13), "300.00", true);
		assertEquals(0, bd("100.00").compareTo(even.getAmountPerNightGross()));
		// 100.00 gross at 7 % is about 93.457 net, shown as 93.46.
		assertEquals(0, bd("93.46").compareTo(even.getAmountPerNightNet()));

		// 100.00 over 3 nights has no exact quotient: 33.33
		HotelBookingVO uneven = booking(I18NDate.of(2024, 3, 10), I18NDate.of(2024, 3, 13), "100.00", true);
		// 33.333… is rounded to two places, and the scale must match exactly because assertEquals
		// is used.
		assertEquals(bd("33.33"), uneven.getAmountPerNightGross());

		// one night: the whole amount
		HotelBookingVO oneNight = booking(I18NDate.of(2024, 3, 10), I18NDate.of(2024, 3, 11), "89.90", true);
		assertEquals(0, bd("89.90").compareTo(oneNight.getAmountPerNightGross()));

		// a net booking converts the net original amount to gross per night: 200.00 net + 7 % = 214.00
		HotelBookingVO net = booking(I18NDate.of(2024, 3, 10), I18NDate.of(2024, 3, 12), "200.00", false);
		assertEquals(0, bd("107.00").compareTo(net.getAmountPerNightGross()));
	}


	@Test
	void coveredNightsSplitTheStayAndTheLodgeAmount() {
		HotelBookingVO booking = booking(I18NDate.of(2024, 5, 1), I18NDate.of(2024, 5, 4), "300.00", true);
		// 2 of the 3 nights, 1 to 4 May, are covered.
		booking.setCoveredNights(2);
		booking.setLodgeAmountOrigForCoveredNights(bd("200.00"));
		booking.setUncoveredLodgeAmountForCoveredNights(bd("50.00"));

		assertEquals(I18NDate.of(2024, 5, 1), booking.getCoveredArrival());
		// Covered departure is arrival plus the 2 covered nights, 3 May. The uncovered part starts
		// on that same day.
		assertEquals(I18NDate.of(2024, 5, 3), booking.getCoveredDeparture());
		assertEquals(I18NDate.of(2024, 5, 3), booking.getUncoveredArrival());
		assertEquals(I18NDate.of(2024, 5, 4), booking.getUncoveredDeparture());
		// 150.00 equals the 200.00 set for the covered nights less the 50.00 of it that stays
		// uncovered.
		assertEquals(0, bd("150.00").compareTo(booking.getCoveredLodgeAmount()));
		// 100.00 is the whole lodge amount of 300.00 less the 200.00 for the covered nights.
		assertEquals(0, bd("100.00").compareTo(booking.getUncoveredNightsLodgeAmount()));

		// more covered nights than the stay: capped at departure, nothing uncovered
		booking.setCoveredNights(5);
		assertEquals(I18NDate.of(2024, 5, 4), booking.getCoveredDeparture());
		assertFalse(booking.hasUncoveredNights());
		assertNull(booking.getUncoveredArrival());
		// With no uncovered nights, the uncovered lodge amount is zero, not null.
		assertEquals(0, BigDecimal.ZERO.compareTo(booking.getUncoveredNightsLodgeAmount()));

		// no covered nights: the whole stay is uncovered
		booking.setCoveredNights(0);
		assertNull(booking.getCoveredDeparture());
		assertTrue(booking.hasUncoveredNights());
		// All 300.00 of the lodge amount falls on uncovered nights.
		assertEquals(0, bd("300.00").compareTo(booking.getUncoveredNightsLodgeAmount()));
	}


	@Test
	void bookingTotalsAddAllPricesAndGroupNetAmountsByTaxRate() {
		// A net booking for one night: lodge 100.00 net at 7 %.
		HotelBookingVO booking = booking(I18NDate.of(2024, 3, 10), I18NDate.of(2024, 3, 11), "100.00", false);
		booking.setBfPriceVO(new PriceVO(bd("20.00"), "EUR", bd("19"), false));
		booking.setAdd1PriceVO(new PriceVO(bd("10.00"), "EUR", bd("7"), false));

		// net 130.00; tax 7.00 + 3.80 + 0.70 = 11.50
		assertEquals(0, bd("130.00").compareTo(booking.getTotalAmountNet()));
		assertEquals(0, bd("11.50").compareTo(booking.getTotalAmountTax()));
		// 130.00 net plus 11.50 tax.
		assertEquals(0, bd("141.50").compareTo(booking.getTotalAmountGross()));
		// Lodge 100.00 and add1 10.00 share the 7 % rate, giving 110.00. The map is keyed by
		// BigDecimal, whose equals compares scale, so the key must be written as 7, not 7.00.
		assertEquals(0, bd("110.00").compareTo(booking.getTaxRatesToAmountMap().get(bd("7"))));
		assertEquals(0, bd("20.00").compareTo(booking.getTaxRatesToAmountMap().get(bd("19"))));

		// only prices with an invoice number range count as invoiced, with their gross amount
		booking.getBfPriceVO().setInvoiceNoRangePK(1L);
		// 20.00 net breakfast at 19 % gives 23.80 gross. It is the only price with a number range
		// set.
		assertEquals(0, bd("23.80").compareTo(booking.getInvoicedAmount()));
	}


	@Test
	void offeringAmountScalesLodgeByNightsAndBreakfastByBedsAndNights() {
		HotelOfferingVO offering = new HotelOfferingVO();
		offering.setLodgePriceVO(new PriceVO(bd("100.00"), "EUR", bd("7"), true));
		offering.setWithBfPrice(true);
		offering.setBfPriceVO(new PriceVO(bd("15.00"), "EUR", bd("19"), true));
		offering.setWithAdd1Price(true);
		// This flag makes add1 scale by the bed count, but not by the nights, as the 10*2 in the
		// sum below shows.
		offering.setCalcAdd1PriceWithGuestCount(true);
		offering.setAdd1PriceVO(new PriceVO(bd("10.00"), "EUR", bd("19"), true));
		offering.setBedCount(2);

		// 100*3 + 15*2*3 + 10*2 = 410
		assertEquals(0, bd("410.00").compareTo(offering.getAmountGross(3)));
		// The total equals the sum of its four parts. Add2 was never enabled, so the total of
		// 410.00 leaves its part zero.
		assertEquals(0, offering.getAmountGross(3).compareTo(offering.getLodgeAmountGross(3)
				.add(offering.getBfAmountGross(3)).add(offering.getAdd1AmountGross(3)).add(offering.getAdd2AmountGross(3))));
		// one night is the default: 100 + 30 + 20
		assertEquals(0, bd("150.00").compareTo(offering.getAmountGross()));
		// net: 93.46*3 + 12.61*2*3 + 8.40*2 = 280.38 + 75.66 + 16.80
		assertEquals(0, bd("372.84").compareTo(offering.getAmountNet(3)));
	}

}
