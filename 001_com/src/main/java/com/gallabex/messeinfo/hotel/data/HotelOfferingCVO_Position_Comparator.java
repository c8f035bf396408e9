package com.gallabex.messeinfo.hotel.data;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.Locale;
import java.util.function.Function;

/**
 * A Comparator that can compare {@link HotelOfferingCVO}s first by their hotel positions, then by names and then by quantities.
 *
 */
public class HotelOfferingCVO_Position_Comparator implements Comparator<HotelOfferingCVO> {

	private static HotelOfferingCVO_Position_Comparator DEFAULT_INSTANCE = null;

	private ObjectComparator objectComparator;
	private Comparator<HotelOfferingCVO> comparator;

	/**
	 * Gets the default instance
	 */
	public static HotelOfferingCVO_Position_Comparator getInstance() {
		// The cached instance keeps the default locale of its first use. After a locale change,
		// use getInstance(Locale) instead.
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new HotelOfferingCVO_Position_Comparator(Locale.getDefault());
		}
		return DEFAULT_INSTANCE;
	}

	/**
	 * Gets the instance with a specific language to compare strings
	 */
	public static HotelOfferingCVO_Position_Comparator getInstance(String language) {
		// A null language falls back to the default locale. Each call builds a new instance.
		Locale locale = language != null ? new Locale(language) : Locale.getDefault();
		return new HotelOfferingCVO_Position_Comparator(locale);
	}

	/**
	 * Gets the instance with a specific locale to compare strings
	 */
	public static HotelOfferingCVO_Position_Comparator getInstance(Locale locale) {
		return new HotelOfferingCVO_Position_Comparator(locale);
	}

	/**
	 * Orders by contingent position, then hotel name, then room guest quantity, all compared by
	 * the locale's ObjectComparator. Every non-null offering needs both a contingent and a room
	 * definition, or the extractors fail.
	 */
	private HotelOfferingCVO_Position_Comparator(Locale locale) {
		objectComparator = ObjectComparator.getInstance(locale);

		// we use the "Composite Comparator" design pattern
		Function<HotelOfferingCVO, Integer> positionFunction = new Function<HotelOfferingCVO, Integer>() {
			@Override
			public Integer apply(HotelOfferingCVO hotelOffering) {
				return hotelOffering.getHotelContingent().getPosition();
			}
		};

		Function<HotelOfferingCVO, String> hotelNameFunction = new Function<HotelOfferingCVO, String>() {
			@Override
			public String apply(HotelOfferingCVO hotelOffering) {
				return hotelOffering.getHotelContingent().getHotelName();
			}
		};
		Function<HotelOfferingCVO, Integer> guestQuantityFunction = new Function<HotelOfferingCVO, Integer>() {
			@Override
			public Integer apply(HotelOfferingCVO hotelOffering) {
				return hotelOffering.getRoomDefinition().getGuestQuantity();
			}
		};


		comparator = Comparator
				// the main comparator just takes the given objectComparator
				.comparing(positionFunction, objectComparator)
				.thenComparing(hotelNameFunction, objectComparator)
				.thenComparing(guestQuantityFunction, objectComparator);

		// Null offerings sort first. Null values inside an offering are left to the
		// ObjectComparator.
		comparator = Comparator.nullsFirst(comparator);
	}


	@Override
	public int compare(HotelOfferingCVO value1, HotelOfferingCVO value2) {
		return comparator.compare(value1, value2);
	}

}
