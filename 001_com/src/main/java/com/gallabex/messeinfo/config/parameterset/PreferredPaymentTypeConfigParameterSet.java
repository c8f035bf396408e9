/*
 * Holds the preferred payment type entry at a root chosen by its caller, plus two child entries:
 * one for programme bookings and one for hotel bookings. Each child is fetched from the shared
 * ConfigParameterSet on every call.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.NONE)
public class PreferredPaymentTypeConfigParameterSet extends FieldConfigParameterSet {

	private static final long serialVersionUID = 1L;

	private String xPathProgrammeBooking;
	private String xPathHotelBooking;

	/**
	 * Creates its own ConfigParameterSet, so this set reads a store separate from any parent's.
	 */
	public PreferredPaymentTypeConfigParameterSet(String xPath) {
		this(xPath, new ConfigParameterSet());
	}


	/**
	 * Both sub-paths are fixed here. For a participant one becomes
	 * "/brirotra-config/event/participant/preferredPaymentType/hotelBooking", with one path per
	 * booking kind.
	 */
	public PreferredPaymentTypeConfigParameterSet(String xPath, ConfigParameterSet configParameterSet) {
		super(xPath, configParameterSet);
		xPathProgrammeBooking = xPath + "/programmeBooking";
		xPathHotelBooking = xPath + "/hotelBooking";
	}


	@XmlElement
	public FieldConfigParameterSet getProgrammeBooking() {
		return configParameterSet.getFieldConfigParameterSet(xPathProgrammeBooking);
	}


	@XmlElement
	public FieldConfigParameterSet getHotelBooking() {
		return configParameterSet.getFieldConfigParameterSet(xPathHotelBooking);
	}

}
