/*
 * Picks one column name for the first or the second additional price across a set of hotel
 * offerings, in a given language. Only offerings whose matching flag is set take part. If every
 * taking part has the same localized name, that name is returned; otherwise the InvoiceLabel
 * default for that price is returned. This includes a null or empty collection, no flagged
 * offering, a missing name or differing names. The two methods follow the same rule for their own
 * flag, name and default.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.invoice.InvoiceLabel;

import java.util.Collection;

public class HotelOfferingHelper {

	/**
	 * For example, flagged names "Parking" and "Parking" give "Parking", while "Parking" and
	 * "Garage" give the default. A single flagged offering without a name in that language also
	 * gives the default, whatever the others are called.
	 */
	public static String getAddPrice1Name(Collection<HotelOfferingVO> hotelOfferingVOs, String language) {

		String addPriceName = null;
		if (hotelOfferingVOs != null) {
			for (HotelOfferingVO hotelOfferingVO : hotelOfferingVOs) {
				if (hotelOfferingVO.isWithAdd1Price()) {

					// get the string if available, or we use the default
					String name = null;
					if (hotelOfferingVO.getAdd1PriceName() != null) {
						name = hotelOfferingVO.getAdd1PriceName().getString(language);
					}

					// A flagged offering without a name ends the scan at once with the default,
					// because a shared name is then impossible.
					if (name == null) {
						addPriceName = InvoiceLabel.Add1Price.getString(language);
						break;
					} else {
						if (addPriceName == null) {
							addPriceName = name;
						} else {
							// compare both names
							if (! addPriceName.equals(name)) {
								// The comparison is exact and case-sensitive, so "parking" and
								// "Parking" count as different and lead to the default.
								addPriceName = InvoiceLabel.Add1Price.getString(language);
								break;
							}
						}
					}
				}
			}
		}
		// Reached when nothing set a name: the collection is null or empty, or no offering has the
		// flag set.
		if (addPriceName == null) {
			addPriceName = InvoiceLabel.Add1Price.getString(language);
		}

		return addPriceName;
	}

	/**
	 * Same rule as getAddPrice1Name, applied to the second additional price flag, name and default
	 * label.
	 */
	public static String getAddPrice2Name(Collection<HotelOfferingVO> hotelOfferingVOs, String language) {

		String addPriceName = null;
		if (hotelOfferingVOs != null) {
			for (HotelOfferingVO hotelOfferingVO : hotelOfferingVOs) {
				if (hotelOfferingVO.isWithAdd2Price()) {

					// get the string if available, or we use the default
					String name = null;
					if (hotelOfferingVO.getAdd2PriceName() != null) {
						name = hotelOfferingVO.getAdd2PriceName().getString(language);
					}

					if (name == null) {
						addPriceName = InvoiceLabel.Add2Price.getString(language);
						break;
					} else {
						if (addPriceName == null) {
							addPriceName = name;
						} else {
							// compare both names
							if (! addPriceName.equals(name)) {
								addPriceName = InvoiceLabel.Add2Price.getString(language);
								break;
							}
						}
					}
				}
			}
		}
		if (addPriceName == null) {
			addPriceName = InvoiceLabel.Add2Price.getString(language);
		}

		return addPriceName;
	}

}
