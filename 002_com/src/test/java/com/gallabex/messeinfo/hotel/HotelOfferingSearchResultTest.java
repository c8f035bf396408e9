/*
 * Tests HotelOfferingSearchResult, built from a search parameter with arrival and departure, a
 * list of hotel offerings and the event. From these it derives the number of nights and the hotels
 * and contingents behind the offerings. It also derives the rooms free on every night per hotel,
 * the cheapest lodge price per night and for the whole stay, and each hotel's distance from the
 * event. The helpers at the end build hotels with optional coordinates, contingents with one
 * volume per day from a fixed arrival, and offerings that point to their contingent.
 */
package com.gallabex.messeinfo.hotel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.messeinfo.hotel.data.HotelCVO;
import com.gallabex.messeinfo.hotel.data.HotelContingentCVO;
import com.gallabex.messeinfo.hotel.data.HotelContingentVO;
import com.gallabex.messeinfo.hotel.data.HotelOfferingCVO;
import com.gallabex.messeinfo.hotel.data.HotelOfferingVO;
import com.gallabex.messeinfo.hotel.data.HotelVO;
import com.gallabex.messeinfo.hotel.data.VolumeVO;
import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.time.I18NDate;
import com.gallabex.util.CurrencyAmount;

import de.brirotra.common.geo.GeoData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Hotel offering search: nights, rooms available per hotel, cheapest offering and distance.
 */
class HotelOfferingSearchResultTest {

	/**
	 * Every contingent's volumes start on this day, so bookFree index i is the day ARRIVAL plus i.
	 */
	private static final I18NDate ARRIVAL = I18NDate.of(2024, 3, 10);

	/**
	 * Hotel A lies exactly at the event's coordinates from event(); hotel B lies some way off.
	 */
	private static final HotelCVO HOTEL_A = hotel(1L, 48.137, 11.575);
	private static final HotelCVO HOTEL_B = hotel(2L, 48.0, 11.0);


	/**
	 * The search as the hotel offering manager hands it out: offerings of two contingents of hotel A
	 * and one of hotel B for three nights.
	 */
	@Test
	void searchResultSummarisesOfferingsPerHotel() {
		// free rooms per night from the arrival day on; the last entry is the departure day
		HotelContingentCVO a1 = contingent(11L, HOTEL_A, 3, 2, 4, 0);
		HotelContingentCVO a2 = contingent(12L, HOTEL_A, 5, 1, 6, 0);
		// b1 has 7 free rooms every day, the departure day included.
		HotelContingentCVO b1 = contingent(21L, HOTEL_B, 7, 7, 7, 7);

		List<HotelOfferingCVO> offerings = new ArrayList<>();
		offerings.add(offering(101L, a1, "120.00", 1));
		offerings.add(offering(102L, a1, "150.00", 2));
		offerings.add(offering(103L, a2, "99.50", 1));
		offerings.add(offering(201L, b1, "110.00", 1));

		// A departure three days after arrival gives three nights.
		HotelOfferingSearchResult result = new HotelOfferingSearchResult(parameter(ARRIVAL, ARRIVAL.plusDays(3)), offerings, event());

		assertEquals(3, result.getNightCount());
		assertEquals(2, result.getHotelCVOs().size());
		// Four offerings point to three contingents; a1 is behind two offerings and counts once.
		assertEquals(3, result.getHotelContingentCVOs().size());

		// nights of hotel A: 3+5, 2+1, 4+6; the departure day (0 free) is no night
		assertEquals(3, result.getAvailableRoomsCountByHotel(1L));
		// Hotel B has 7 free rooms on each of the three nights.
		assertEquals(7, result.getAvailableRoomsCountByHotel(2L));

		// 99.50 is the lowest lodge price of the four offerings.
		assertEquals(new CurrencyAmount(new BigDecimal("99.50"), "EUR"), result.getMinimumTotalAmountPerNight());
		// The stay total is the per-night minimum times three nights: 99.50 × 3 = 298.50.
		assertEquals(new CurrencyAmount(new BigDecimal("298.50"), "EUR"), result.getMinimumTotalAmount());

		// Hotel A shares the event's coordinates, so its distance is 0; hotel B is 0.137° of
		// latitude and 0.575° of longitude away, which is more than 40000 in the unit getDistance
		// returns.
		assertEquals(0, result.getDistance(1L));
		assertTrue(result.getDistance(2L) > 40000);
	}


	@Test
	void availableRoomsAtTheEdgesOfTheStay() {
		// Free rooms are 4, 9 and 9 on the arrival day and the two days after it.
		HotelContingentCVO a1 = contingent(11L, HOTEL_A, 4, 9, 9);
		List<HotelOfferingCVO> offerings = new ArrayList<>();
		offerings.add(offering(101L, a1, "80.00", 1));

		// one night: only the arrival day counts
		HotelOfferingSearchResult oneNight = new HotelOfferingSearchResult(parameter(ARRIVAL, ARRIVAL.plusDays(1)), offerings, event());
		// With one night, only day 0 with 4 free rooms counts; the later 9s lie at or after
		// departure.
		assertEquals(4, oneNight.getAvailableRoomsCountByHotel(1L));

		// the smallest night may be the last one before departure
		HotelContingentCVO a2 = contingent(12L, HOTEL_A, 9, 9, 2, 0);
		List<HotelOfferingCVO> offerings2 = new ArrayList<>();
		offerings2.add(offering(102L, a2, "80.00", 1));
		HotelOfferingSearchResult threeNights = new HotelOfferingSearchResult(parameter(ARRIVAL, ARRIVAL.plusDays(3)), offerings2, event());
		// The nights are days 0, 1 and 2 with 9, 9 and 2 free rooms, so the minimum is 2; the 0 on
		// the departure day is ignored.
		assertEquals(2, threeNights.getAvailableRoomsCountByHotel(1L));

		// a hotel without contingents in the result has no rooms; arrival equal to departure has no night
		assertEquals(0, oneNight.getAvailableRoomsCountByHotel(99L));
		// Arrival equal to departure gives zero nights and no rooms, though the contingent has
		// free days.
		HotelOfferingSearchResult noNight = new HotelOfferingSearchResult(parameter(ARRIVAL, ARRIVAL), offerings, event());
		assertEquals(0, noNight.getNightCount());
		assertEquals(0, noNight.getAvailableRoomsCountByHotel(1L));
	}


	@Test
	void noOfferingsGiveNoAmountAndNoHotels() {
		// An empty offering list.
		HotelOfferingSearchResult result = new HotelOfferingSearchResult(parameter(ARRIVAL, ARRIVAL.plusDays(2)), new ArrayList<>(), event());

		// Without offerings there is no minimum, so the amounts are null rather than zero.
		assertNull(result.getMinimumTotalAmountPerNight());
		assertNull(result.getMinimumTotalAmount());
		assertTrue(result.getHotelCVOs().isEmpty());
		// Hotel 1 is behind no offering here, so it has no distance.
		assertNull(result.getDistance(1L));
	}


	@Test
	void distanceNeedsCoordinatesOfEventAndHotel() {
		// A null latitude leaves this hotel without any GeoData.
		HotelCVO noCoordinates = hotel(3L, null, null);
		List<HotelOfferingCVO> offerings = new ArrayList<>();
		offerings.add(offering(101L, contingent(11L, HOTEL_A, 1, 1), "80.00", 1));
		offerings.add(offering(301L, contingent(31L, noCoordinates, 1, 1), "80.00", 1));

		HotelOfferingSearchResult result = new HotelOfferingSearchResult(parameter(ARRIVAL, ARRIVAL.plusDays(1)), offerings, event());
		// Hotel A is looked up by id among hotels taken from both offerings; only the hotel with
		// coordinates gets a distance.
		assertNotNull(result.getDistance(1L));
		assertNull(result.getDistance(3L));

		// An EventVO without GeoData gives no distance for any hotel, even one with coordinates.
		HotelOfferingSearchResult withoutEventPlace = new HotelOfferingSearchResult(parameter(ARRIVAL, ARRIVAL.plusDays(1)), offerings, new EventVO());
		assertNull(withoutEventPlace.getDistance(1L));
	}


	// ---------------------------------------------------------------------------------------------

	private static HotelOfferingParameter parameter(I18NDate arrival, I18NDate departure) {
		// Only arrival and departure are set; everything else stays as the constructor leaves it.
		HotelOfferingParameter parameter = new HotelOfferingParameter(1L);
		parameter.setArrival(arrival);
		parameter.setDeparture(departure);
		return parameter;
	}


	private static EventVO event() {
		EventVO eventVO = new EventVO();
		eventVO.setGeoData(new GeoData(48.137, 11.575));
		return eventVO;
	}


	/**
	 * When latitude is null the longitude is not used, and the hotel gets no GeoData.
	 */
	private static HotelCVO hotel(Long id, Double latitude, Double longitude) {
		HotelVO hotelVO = new HotelVO();
		hotelVO.setID(id);
		if (latitude != null) {
			hotelVO.setGeoData(new GeoData(latitude, longitude));
		}
		return new HotelCVO(hotelVO);
	}


	/**
	 * A contingent of the hotel with one volume per day from the arrival day, bookFree as given.
	 */
	private static HotelContingentCVO contingent(Long id, HotelCVO hotel, int... bookFree) {
		HotelContingentVO hotelContingentVO = new HotelContingentVO();
		hotelContingentVO.setID(id);
		// The contingent is linked to its hotel both by key and, below, by the hotel object.
		hotelContingentVO.setHotelPK(hotel.getId());

		List<VolumeVO> volumes = new ArrayList<>();
		for (int i = 0; i < bookFree.length; i++) {
			// Each volume is created with the numbers 10 and 10, and used is set to 10 minus the
			// wanted free count, so the free count, 10 minus used, equals bookFree[i]; for 3, used
			// is 7.
			VolumeVO volumeVO = new VolumeVO(ARRIVAL.plusDays(i), 10, 10, null);
			volumeVO.setUsed(10 - bookFree[i]);
			volumes.add(volumeVO);
		}

		HotelContingentCVO hotelContingentCVO = new HotelContingentCVO();
		hotelContingentCVO.setHotelContingentVO(hotelContingentVO);
		hotelContingentCVO.setHotelCVO(hotel);
		hotelContingentCVO.setVolumes(volumes);
		return hotelContingentCVO;
	}


	private static HotelOfferingCVO offering(Long id, HotelContingentCVO hotelContingentCVO, String amount, int bedCount) {
		HotelOfferingVO hotelOfferingVO = new HotelOfferingVO();
		hotelOfferingVO.setID(id);
		// All prices are in EUR, as are the CurrencyAmounts the tests expect.
		hotelOfferingVO.setLodgePriceVO(new PriceVO(new BigDecimal(amount), "EUR", BigDecimal.ZERO, true));
		hotelOfferingVO.setBedCount(bedCount);
		// The offering refers to its contingent by key here and by object below.
		hotelOfferingVO.setHotelContingentPK(hotelContingentCVO.getPK());

		HotelOfferingCVO hotelOfferingCVO = new HotelOfferingCVO();
		hotelOfferingCVO.setHotelOfferingVO(hotelOfferingVO);
		hotelOfferingCVO.setHotelContingentCVO(hotelContingentCVO);
		return hotelOfferingCVO;
	}
}
