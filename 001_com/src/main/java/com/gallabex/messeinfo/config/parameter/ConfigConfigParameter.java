/*
 * Wraps one optional flag, read from the allowCustomerConfig attribute, with fill-if-unset and
 * overwrite-from-admin operations.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.NONE)
public class ConfigConfigParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String ELEMENT_CONFIG = "config";

	public static final String ATTRIBUTE_ALLOW_CUSTOMER_CONFIG = "allowCustomerConfig";

	public static final boolean DEFAULT_ALLOW_CUSTOMER_CONFIG = true;

	@XmlAttribute(name = ATTRIBUTE_ALLOW_CUSTOMER_CONFIG)
	private Boolean allowCustomerConfig = null;

	// **************************************************************************
	// * METHODS
	// *

	public void complete(boolean defaultValue) {
		// Only a null flag, meaning the attribute was absent, takes defaultValue; an explicit true
		// or false stays as it is.
		if (allowCustomerConfig == null) {
			allowCustomerConfig = defaultValue;
		}
	}


	public void complete(ConfigConfigParameter defaultValue) {
		if (allowCustomerConfig == null) {
			// Copies the default's flag, which may itself be null and then leaves this flag unset;
			// defaultValue must not be null.
			allowCustomerConfig = defaultValue.getAllowCustomerConfig();
		}
	}


	public void adaptToAdminConfigParameter(ConfigConfigParameter adminConfigParameter) {
		// Overwrites unconditionally, unlike complete: an admin value of null clears this flag
		// too.
		this.allowCustomerConfig = adminConfigParameter.getAllowCustomerConfig();
	}


	public Boolean getAllowCustomerConfig() {
		return allowCustomerConfig;
	}


	public void setAllowCustomerConfig(Boolean allowCustomerConfig) {
		this.allowCustomerConfig = allowCustomerConfig;
	}

}
