/*
 * Reads the six switches of the installation-wide portal section from attributes of
 * /brirotra-config/portal. It uses the global-context lookup, where the event variant uses the
 * event-context one.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

import java.io.Serializable;

/**
 * Global counterpart of EventPortalConfigParameterSet, with the same attributes and defaults. It
 * lives under /brirotra-config/portal and is read in the global context.
 */
@XmlAccessorType(XmlAccessType.NONE)
public class GlobalPortalConfigParameterSet implements Serializable {

	private static final long serialVersionUID = 1L;

	public final static String XPATH_PORTAL = "/brirotra-config/portal";
	public static final String XPATH_VISIBLE = XPATH_PORTAL + "/@visible";
	public static final String XPATH_CREATE = XPATH_PORTAL + "/@create";
	public static final String XPATH_SPECIAL_CONDITIONS = XPATH_PORTAL + "/@specialConditions";
	public static final String XPATH_SCRIPT_COMPONENT = XPATH_PORTAL + "/@scriptComponent";
	public static final String XPATH_OFFERING_FILTER = XPATH_PORTAL + "/@offeringFilter";
	public static final String XPATH_BOOKING_RULES = XPATH_PORTAL + "/@bookingRules";

	/**
	 * Set once in the constructor; the no-argument constructor supplies a new ConfigParameterSet
	 * of its own.
	 */
	private ConfigParameterSet configParameterSet;

	public GlobalPortalConfigParameterSet() {
		this(new ConfigParameterSet());
	}
	
	public GlobalPortalConfigParameterSet(ConfigParameterSet configParameterSet) {
		this.configParameterSet = configParameterSet;
	}

	@XmlElement
	public boolean isVisible() {
		// visible and specialConditions default to true and the other four switches to false,
		// matching EventPortalConfigParameterSet, so both portal classes behave alike when their
		// attributes are absent.
		return configParameterSet.getBooleanInGlobalContext(XPATH_VISIBLE, true);
	}

	@XmlElement
	public boolean isCreate() {
		// Each getter resolves the value again on every call; nothing is stored in this object.
		return configParameterSet.getBooleanInGlobalContext(XPATH_CREATE, false);
	}

	@XmlElement
	public boolean isSpecialConditions() {
		return configParameterSet.getBooleanInGlobalContext(XPATH_SPECIAL_CONDITIONS, true);
	}

	@XmlElement
	public boolean isScriptComponent() {
		return configParameterSet.getBooleanInGlobalContext(XPATH_SCRIPT_COMPONENT, false);
	}

	@XmlElement
	public boolean isOfferingFilter() {
		return configParameterSet.getBooleanInGlobalContext(XPATH_OFFERING_FILTER, false);
	}

	@XmlElement
	public boolean isBookingRules() {
		return configParameterSet.getBooleanInGlobalContext(XPATH_BOOKING_RULES, false);
	}

}
