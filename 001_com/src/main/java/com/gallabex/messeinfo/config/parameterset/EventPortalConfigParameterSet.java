/*
 * Reads six portal switches for the current event from attributes of
 * /brirotra-config/event/portal. Each getter asks the held ConfigParameterSet in the event context
 * and supplies a fixed default. Nothing is cached, so every call resolves the value again.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

import java.io.Serializable;

/**
 * Portal switches for a single event. This class matches GlobalPortalConfigParameterSet attribute
 * for attribute, but resolves under /brirotra-config/event/portal and reads in the event context.
 */
@XmlAccessorType(XmlAccessType.NONE)
public class EventPortalConfigParameterSet implements Serializable {

	private static final long serialVersionUID = 1L;

	public final static String XPATH_PORTAL = "/brirotra-config/event/portal";
	public static final String XPATH_VISIBLE = XPATH_PORTAL + "/@visible";
	public static final String XPATH_CREATE = XPATH_PORTAL + "/@create";
	public static final String XPATH_SPECIAL_CONDITIONS = XPATH_PORTAL + "/@specialConditions";
	public static final String XPATH_SCRIPT_COMPONENT = XPATH_PORTAL + "/@scriptComponent";
	public static final String XPATH_OFFERING_FILTER = XPATH_PORTAL + "/@offeringFilter";
	public static final String XPATH_BOOKING_RULES = XPATH_PORTAL + "/@bookingRules";

	/**
	 * Shared with whoever constructed this object; the no-argument constructor creates a private
	 * one instead.
	 */
	private ConfigParameterSet configParameterSet;

	public EventPortalConfigParameterSet() {
		this(new ConfigParameterSet());
	}
	
	public EventPortalConfigParameterSet(ConfigParameterSet configParameterSet) {
		this.configParameterSet = configParameterSet;
	}

	@XmlElement
	public boolean isVisible() {
		// The default passed here is true, as it is for specialConditions, and the other four
		// switches default to false. An absent attribute therefore leaves the portal visible but
		// without create, script component, offering filter or booking rules.
		return configParameterSet.getBooleanInEventContext(XPATH_VISIBLE, true);
	}

	@XmlElement
	public boolean isCreate() {
		return configParameterSet.getBooleanInEventContext(XPATH_CREATE, false);
	}

	@XmlElement
	public boolean isSpecialConditions() {
		return configParameterSet.getBooleanInEventContext(XPATH_SPECIAL_CONDITIONS, true);
	}

	@XmlElement
	public boolean isScriptComponent() {
		return configParameterSet.getBooleanInEventContext(XPATH_SCRIPT_COMPONENT, false);
	}

	@XmlElement
	public boolean isOfferingFilter() {
		return configParameterSet.getBooleanInEventContext(XPATH_OFFERING_FILTER, false);
	}

	@XmlElement
	public boolean isBookingRules() {
		return configParameterSet.getBooleanInEventContext(XPATH_BOOKING_RULES, false);
	}

}
