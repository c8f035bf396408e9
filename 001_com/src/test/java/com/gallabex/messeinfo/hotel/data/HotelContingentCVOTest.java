/*
 * Exercises the day-by-day view of a hotel contingent. Its volumes hold one entry per day with a
 * size and a used count. For each volume day, the day summaries combine that entry with the count
 * of each offering, taken from that offering's day-to-count map. createVolumesForEvent replaces
 * the volumes with one per day. It starts the day before the event and stops at a maximum of 50
 * days. The first, last and following day, and the lookup by day, all come from the volume list.
 * The price info collects the distinct lodge amounts of the offerings with a given bed count.
 */
package com.gallabex.messeinfo.hotel.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.time.I18NDate;
import com.gallabex.util.CurrencyAmount;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Day summaries and volumes of a hotel contingent.
 */
class HotelContingentCVOTest {

	/**
	 * 28 and 29 February of a leap year, so the two days sit across the leap day.
	 */
	private static final I18NDate DAY1 = I18NDate.of(2024, 2, 28);
	private static final I18NDate DAY2 = I18NDate.of(2024, 2, 29);


	/**
	 * Per volume day: the free rooms, the size and what each offering has used that day.
	 */
	@Test
	void daySummaryPerVolumeDay() {
		HotelContingentCVO contingent = new HotelContingentCVO();
		// 20 rooms with 5 used leave 15 free on DAY1; 20 of 20 leave none on DAY2.
		contingent.setVolumes(List.of(volume(DAY1, 20, 5), volume(DAY2, 20, 20)));

		Map<I18NDate, Integer> used = new HashMap<>();
		used.put(DAY1, 3);
		HotelOfferingCVO single = offering("90.00", 1, "Single");
		// The offering's own count for DAY1 is 3. It is independent of the volume's used count of
		// 5.
		single.setDay2CountMap(used);
		RoomDefinitionVO roomDefinitionVO = new RoomDefinitionVO();
		roomDefinitionVO.setName(new LanguageString("de", "Einzelzimmer"));
		single.setRoomDefinitionVO(roomDefinitionVO);
		HotelOfferingCVO noCategory = offering("130.00", 2, null);
		noCategory.setDay2CountMap(new HashMap<>());
		contingent.setHotelOfferingCVOs(List.of(single, noCategory));

		List<HotelContingentCVO.DaySummary> days = contingent.getDaySummaryList();

		assertEquals(2, days.size());
		HotelContingentCVO.DaySummary first = days.get(0);
		assertEquals(DAY1, first.getDate());
		assertEquals(15, first.getFreeCount());
		assertEquals(20, first.getVolume());
		assertEquals(0, days.get(1).getFreeCount());

		HotelContingentCVO.OfferingSummary firstOffering = first.getOfferingSummaryList().get(0);
		// The used count comes from the offering's day map, not from the volume.
		assertEquals(3, firstOffering.getUsedCount());
		assertEquals(new BigDecimal("90.00"), firstOffering.getAmount());
		assertEquals("EUR", firstOffering.getCurrency());
		assertEquals("Single", firstOffering.getCategory());
		assertEquals("Einzelzimmer", firstOffering.getRoomDefinitionName().getString("de"));

		HotelContingentCVO.OfferingSummary secondOffering = first.getOfferingSummaryList().get(1);
		// An offering with no entry for the day has a null used count, not 0.
		assertNull(secondOffering.getUsedCount());
		// A null category is shown as an empty string, while a missing room definition stays null.
		assertEquals("", secondOffering.getCategory());
		assertNull(secondOffering.getRoomDefinitionName());
		// The single offering has no DAY2 entry, so its count there is null too.
		assertNull(days.get(1).getOfferingSummaryList().get(0).getUsedCount());
	}


	@Test
	void volumesForEventStartTheDayBeforeAndEndOnTheLastDay() {
		HotelContingentCVO contingent = new HotelContingentCVO();
		contingent.createVolumesForEvent(event(I18NDate.of(2024, 2, 28), I18NDate.of(2024, 3, 1)));

		// 27th, 28th, 29th February and 1st March: across the month end of a leap year
		assertEquals(4, contingent.getVolumes().size());
		assertEquals(I18NDate.of(2024, 2, 27), contingent.getFirstDay());
		assertEquals(I18NDate.of(2024, 3, 1), contingent.getLastDay());
		// The day after the last volume day, 2 March.
		assertEquals(I18NDate.of(2024, 3, 2), contingent.getDayAfterLast());
		// New volumes start with a true size of 0.
		assertEquals(0, contingent.getVolumeVO(I18NDate.of(2024, 2, 29)).getTrueSize());
		// There is no volume for the day after the last day.
		assertNull(contingent.getVolumeVO(I18NDate.of(2024, 3, 2)));

		// a one-day event still gets the day before
		contingent.createVolumesForEvent(event(DAY1, DAY1));
		// The second call replaces the four earlier volumes rather than adding to them.
		assertEquals(2, contingent.getVolumes().size());
	}


	@Test
	void volumesForALongEventStopAtTheMaximumCount() {
		HotelContingentCVO contingent = new HotelContingentCVO();
		contingent.createVolumesForEvent(event(I18NDate.of(2024, 1, 1), I18NDate.of(2024, 12, 31)));

		// 366 event days plus the day before are cut to the maximum of 50 volumes.
		assertEquals(50, contingent.getVolumes().size());
		// The cut is made at the end, so the first day remains the day before the event.
		assertEquals(I18NDate.of(2023, 12, 31), contingent.getFirstDay());

		// 49 event days plus the day before fill the maximum exactly
		contingent.createVolumesForEvent(event(I18NDate.of(2024, 1, 1), I18NDate.of(2024, 2, 18)));
		assertEquals(50, contingent.getVolumes().size());
		// January's 31 days plus 18 in February make 49. With the day before that is 50, so the
		// last event day is kept.
		assertEquals(I18NDate.of(2024, 2, 18), contingent.getLastDay());
	}


	@Test
	void noVolumesGiveNoDays() {
		HotelContingentCVO contingent = new HotelContingentCVO();
		// Without volumes set, every day lookup gives null.
		assertNull(contingent.getFirstDay());
		assertNull(contingent.getDayAfterLast());
		assertNull(contingent.getVolumeVO(DAY1));

		// An empty volume list behaves the same as none.
		contingent.setVolumes(new ArrayList<>());
		assertNull(contingent.getLastDay());
		assertNull(contingent.getVolumeVO(DAY1));
	}


	@Test
	void priceInfoPerGuestCount() {
		HotelContingentCVO contingent = new HotelContingentCVO();
		// With no offerings there is no price info, so the result is null.
		assertNull(contingent.getPriceInfoForOneGuest());

		HotelOfferingCVO single = offering("90.00", 1, "A");
		HotelOfferingCVO sameSingle = offering("90.00", 1, "B");
		HotelOfferingCVO cheapSingle = offering("70.00", 1, "C");
		HotelOfferingCVO twin = offering("130.00", 2, "D");
		HotelOfferingCVO noBeds = offering("10.00", 1, "E");
		// With no bed count, this offering is left out of the one-guest prices, so its 10.00 never
		// appears.
		noBeds.getHotelOfferingVO().setBedCount(null);

		// one amount on its own
		contingent.setHotelOfferingCVOs(List.of(single, sameSingle, twin, noBeds));
		// The two single rooms share 90.00, so one CurrencyAmount is returned on its own. The twin
		// room has two beds and does not count.
		assertEquals(new CurrencyAmount(new BigDecimal("90.00"), "EUR"), contingent.getPriceInfoForOneGuest());

		// several amounts, sorted, one per line
		contingent.setHotelOfferingCVOs(List.of(single, twin, cheapSingle, sameSingle));
		// Two distinct amounts give an I18NPattern, sorted upward with 70.00 first, although
		// cheapSingle is third in the list.
		Object info = contingent.getPriceInfoForOneGuest();
		assertTrue(info instanceof I18NPattern);
		I18NPattern expected = new I18NPattern();
		expected.add(new CurrencyAmount(new BigDecimal("70.00"), "EUR"));
		expected.add("\n");
		expected.add(new CurrencyAmount(new BigDecimal("90.00"), "EUR"));
		// The patterns are compared through their German rendering.
		assertEquals(expected.getString("de"), ((I18NPattern) info).getString("de"));

		// no offering for three guests
		assertTrue(((I18NPattern) contingent.getPriceInfoForGuestCount(3)).isEmpty());
	}


	// ---------------------------------------------------------------------------------------------

	private static VolumeVO volume(I18NDate day, int size, int used) {
		// The day's volume, with size passed twice and the last argument null; used is set
		// separately.
		VolumeVO volumeVO = new VolumeVO(day, size, size, null);
		volumeVO.setUsed(used);
		return volumeVO;
	}


	private static EventVO event(I18NDate begin, I18NDate end) {
		EventVO eventVO = new EventVO();
		eventVO.setBeginDate(begin);
		eventVO.setEndDate(end);
		return eventVO;
	}


	private static HotelOfferingCVO offering(String amount, int bedCount, String category) {
		HotelOfferingVO hotelOfferingVO = new HotelOfferingVO();
		// A gross lodge price at a tax rate of 0 in EUR.
		hotelOfferingVO.setLodgePriceVO(new PriceVO(new BigDecimal(amount), "EUR", BigDecimal.ZERO, true));
		hotelOfferingVO.setBedCount(bedCount);
		hotelOfferingVO.setCategory(category);

		HotelOfferingCVO hotelOfferingCVO = new HotelOfferingCVO();
		hotelOfferingCVO.setHotelOfferingVO(hotelOfferingVO);
		return hotelOfferingCVO;
	}
}
