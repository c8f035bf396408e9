/*
 * Adds five child field sets under the hotel path. Each one is resolved through the inherited
 * ConfigParameterSet on every call, while isVisible and isRequired come from the superclass.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

/**
 * Hotel section of an event. Its own visible and required flags come from
 * /brirotra-config/event/hotel. Each getter returns a separate field set for one child element path
 * beneath it.
 */
@XmlAccessorType(XmlAccessType.NONE)
public class HotelConfigParameterSet extends FieldConfigParameterSet {

	private static final long serialVersionUID = 1L;

	public static final String XPATH_HOTEL = "/brirotra-config/event/hotel";
	public static final String XPATH_ADDITIONAL_PRICE = "/brirotra-config/event/hotel/additionalPrice";
	public static final String XPATH_BOOK_SIZE = "/brirotra-config/event/hotel/bookSize";
	public static final String XPATH_PUBLIC_SIZE = "/brirotra-config/event/hotel/publicSize";
	public static final String XPATH_REMINDER = "/brirotra-config/event/hotel/reminder";
	public static final String XPATH_COST_COVERAGE = "/brirotra-config/event/hotel/costCoverage";

	public HotelConfigParameterSet() {
		// Uses a fresh ConfigParameterSet, so the result is not connected to a set that an
		// EventConfigParameterSet builds from its shared instance.
		this(new ConfigParameterSet());
	}
	
	public HotelConfigParameterSet(ConfigParameterSet configParameterSet) {
		// XPATH_HOTEL also gives the parent flags, for example
		// /brirotra-config/event/hotel/@required, which defaults to false.
		super(XPATH_HOTEL, configParameterSet);
	}

	@XmlElement
	public FieldConfigParameterSet getAdditionalPrice() {
		// A child path's own flags are separate from the hotel's flags. This class does not
		// combine them, so a hidden hotel section does not make additionalPrice hidden here.
		return configParameterSet.getFieldConfigParameterSet(XPATH_ADDITIONAL_PRICE);
	}
	
	@XmlElement
	public FieldConfigParameterSet getBookSize() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_BOOK_SIZE);
	}
	
	@XmlElement
	public FieldConfigParameterSet getPublicSize() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_PUBLIC_SIZE);
	}
	
	@XmlElement
	public FieldConfigParameterSet getReminder() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_REMINDER);
	}
	
	@XmlElement
	public FieldConfigParameterSet getCostCoverage() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_COST_COVERAGE);
	}
	

}
