/*
 * Settings for hotel composites, extending the organisation settings with a switch for loading
 * room definitions; toString reports it along with two inherited flags.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.contact.data.OrganisationCVOSettings;

public class HotelCVOSettings extends OrganisationCVOSettings {
	private static final long serialVersionUID = 1L;

	/**
	 * This switch is off by default.
	 */
	public boolean withRoomDefinitionVOs = false;

	@Override
	public String toString() {
		return new StringBuilder(256)
			.append("HotelCVOSettings[")
			.append("withLanguageName: ").append(this.withLanguageName)
			.append(", withCountryNames: ").append(this.withCountryNames)
			.append(", withRoomDefinitionVOs: ").append(this.withRoomDefinitionVOs)
			.append("]")
			.toString();
	}


	@Override
	public HotelCVOSettings clone() {
		HotelCVOSettings clone = null;
		try {
			// If cloning is refused, the stack trace is printed and null is returned, so callers
			// can receive null.
			clone = (HotelCVOSettings) super.clone();
		}
		catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return clone;
	}
}
