/*
 * Reads three global boolean switches for salutation formatting, stored as attributes of the
 * salutation element. It reads them from a ConfigParameterSet it holds directly rather than
 * extending the field set hierarchy.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.NONE)
public class SalutationConfigParameterSet implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String XPATH_SALUTATION                = "/brirotra-config/salutation";
	/**
	 * The "/@" step addresses an attribute of the salutation element, not a child element; the
	 * attribute name is used exactly as spelled, matching the getter isIgnoreSimpleDregree.
	 */
	public static final String XPATH_IGNORE_SIMPLE_DEGREE      = XPATH_SALUTATION + "/@ignoreSimpleDregree";
	public static final String XPATH_WRITE_OUT_DR              = XPATH_SALUTATION + "/@writeOutDr";
	public static final String XPATH_WRITE_OUT_PROF            = XPATH_SALUTATION + "/@writeOutProf";

	private ConfigParameterSet configParameterSet;


	public SalutationConfigParameterSet() {
		this(new ConfigParameterSet());
	}


	public SalutationConfigParameterSet(ConfigParameterSet configParameterSet) {
		this.configParameterSet = configParameterSet;
	}


	@XmlElement
	public boolean isIgnoreSimpleDregree() {
		// Passes true as the second argument, while the Dr and Prof flags pass false.
		return configParameterSet.getBooleanInGlobalContext(XPATH_IGNORE_SIMPLE_DEGREE, true);
	}


	@XmlElement
	public boolean isWriteOutDr() {
		return configParameterSet.getBooleanInGlobalContext(XPATH_WRITE_OUT_DR, false);
	}


	@XmlElement
	public boolean isWriteOutProf() {
		return configParameterSet.getBooleanInGlobalContext(XPATH_WRITE_OUT_PROF, false);
	}

}
