/*
 * Builds HotelCancelationTermVO test objects tied to a given offering. Two flags come from a
 * boolean row picked cyclically by the index, and the dates and price figures are derived from the
 * index. Currency and gross mode are copied from the offering, so the price matches it.
 */
package de.brirotra.test.builder;

import com.gallabex.messeinfo.hotel.data.HotelCancelationTermVO;
import com.gallabex.messeinfo.hotel.data.HotelOfferingVO;
import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.util.BitHelper;
import com.gallabex.util.DateHelper;

import java.math.BigDecimal;

public class HotelCancelationTermBuilder {

	public static final int BOOLEAN_COUNT = 2;
	public static final boolean[][] booleanCombinations = BitHelper.getSomeBooleanArrays(BOOLEAN_COUNT);

	/**
	 * Looping index from 0 to TEST_COUNT - 1 visits each boolean row exactly once.
	 */
	public static final int TEST_COUNT = booleanCombinations.length;

	public static HotelCancelationTermVO buildHotelCancelationTerm(
		final Long invoiceNoRangePK,
		final HotelOfferingVO hotelOfferingVO,
		final int index
	) {
		boolean[] booleanCombi = booleanCombinations[index % booleanCombinations.length];
		int booleanIndex = 0;
		boolean priceEditable = booleanCombi[booleanIndex++];
		boolean pricePerNight = booleanCombi[booleanIndex++];

		HotelCancelationTermVO hotelCancelationTermVO = new HotelCancelationTermVO();
		// The offering must not be null, since its ID, currency and gross flag are read.
		hotelCancelationTermVO.setOfferingPK(hotelOfferingVO.getID());

		// Start and end share the year 2005 + index and the minute index % 60, so each index
		// yields a different period.
		hotelCancelationTermVO.setStartTime(DateHelper.getDate(2005 + index, 9, 1, 10, (index % 60)));
		hotelCancelationTermVO.setEndTime(DateHelper.getDate(2005 + index, 10, 31, 12, (index % 60)));

		hotelCancelationTermVO.setPriceEditable(priceEditable);
		// For example, index 2 gives an amount of 30 and a second value of 3; the second value
		// wraps at 100.
		PriceVO priceVO = new PriceVO(
			new BigDecimal((index + 1) * 10),
			hotelOfferingVO.getCurrency(),
			new BigDecimal((index + 1) % 100),
			hotelOfferingVO.isGross(),
			10000 + index,
			20000 + index,
			1000 + 10 * index,
			2000 + 10 * index,
			invoiceNoRangePK
		);
		hotelCancelationTermVO.setPriceVO(priceVO);

		hotelCancelationTermVO.setPricePerNight(pricePerNight);

		return hotelCancelationTermVO;
	}

}
