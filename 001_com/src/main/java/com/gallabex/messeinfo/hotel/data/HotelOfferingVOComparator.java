package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.invoice.data.OfferingVO;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.Locale;

/**
 * A Comparator that can compare {@link HotelOfferingVO}s first by currency codes, then by amounts, then by descriptions and finally by ids.
 *
 */
public class HotelOfferingVOComparator implements Comparator<HotelOfferingVO> {

	private static HotelOfferingVOComparator DEFAULT_INSTANCE = null;

	private ObjectComparator objectComparator;
	private Comparator<HotelOfferingVO> comparator;

	/**
	 * Gets the default instance
	 */
	public static HotelOfferingVOComparator getInstance() {
		// Created on the first call and reused afterwards.
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new HotelOfferingVOComparator(Locale.getDefault());
		}
		return DEFAULT_INSTANCE;
	}

	/**
	 * Gets the instance with a specific language
	 */
	public static HotelOfferingVOComparator getInstance(String language) {
		Locale locale = language != null ? new Locale(language) : Locale.getDefault();
		return new HotelOfferingVOComparator(locale);
	}

	/**
	 * Gets the instance with a specific locale
	 */
	public static HotelOfferingVOComparator getInstance(Locale locale) {
		return new HotelOfferingVOComparator(locale);
	}

	/**
	 * Orders by currency, then amount, then description, then id. The id step keeps offerings that
	 * agree on everything else from comparing as equal, as long as their ids differ.
	 */
	private HotelOfferingVOComparator(Locale locale) {
		objectComparator = ObjectComparator.getInstance(locale);

		comparator = Comparator
				// the main comparator just takes the given objectComparator
				.comparing(HotelOfferingVO::getCurrency, objectComparator)
				.thenComparing(OfferingVO::getAmount, objectComparator)
				.thenComparing(OfferingVO::getDescription, objectComparator)
				.thenComparing(AbstractVO::getId, objectComparator);

		// Null offerings sort first. Null field values are left to the ObjectComparator.
		comparator = Comparator.nullsFirst(comparator);
	}


	@Override
	public int compare(HotelOfferingVO value1, HotelOfferingVO value2) {
		return comparator.compare(value1, value2);
	}

}
