/*
 * Resolves a visible flag and a required flag for one configuration element. The event, hotel,
 * invoice and membership sets extend this class to add child elements.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.NONE)
public class FieldConfigParameterSet implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final boolean DEFAULT_VISIBLE = true;
	public static final boolean DEFAULT_REQUIRED = false;

	/**
	 * Protected so that subclasses use the same instance for their child lookups.
	 */
	protected ConfigParameterSet configParameterSet;

	private final String xPathVisible;
	private final String xPathRequired;

	public FieldConfigParameterSet(String xPath, ConfigParameterSet configParameterSet) {
		this.configParameterSet = configParameterSet;
		// The paths are built once here; for example, /brirotra-config/event gives
		// /brirotra-config/event/@visible and /brirotra-config/event/@required.
		this.xPathVisible = xPath + "/@visible";
		this.xPathRequired = xPath + "/@required";
	}

	@XmlElement
	public boolean isVisible() {
		return configParameterSet.getBooleanInEventContext(xPathVisible, DEFAULT_VISIBLE);
	}

	@XmlElement
	public boolean isRequired() {
		return configParameterSet.getBooleanInEventContext(xPathRequired, DEFAULT_REQUIRED);
	}

	@Override
	public String toString() {
		// Calls both getters, so printing the object performs two configuration lookups.
		return getClass().getName()
		+ "[required=" + this.isRequired()
		+ ",visible=" + this.isVisible()
		+ "]";
	}


}
