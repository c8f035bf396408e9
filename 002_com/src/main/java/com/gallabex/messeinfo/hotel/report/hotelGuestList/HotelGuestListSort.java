/*
 * Lists the sort orders of the hotel guest list; each constant carries a display label read from
 * HotelLabel when the enum is initialized.
 */
package com.gallabex.messeinfo.hotel.report.hotelGuestList;

import com.gallabex.messeinfo.hotel.HotelLabel;

public enum HotelGuestListSort {
	ARRIVAL(HotelLabel.HotelGuestListSort_ARRIVAL.getString()),
	LAST_NAME(HotelLabel.HotelGuestListSort_LAST_NAME.getString())
	;


	private String label;

	HotelGuestListSort(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
