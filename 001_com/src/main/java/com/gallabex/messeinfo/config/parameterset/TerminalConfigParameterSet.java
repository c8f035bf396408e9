/*
 * Describes terminal settings rooted at XPATH_TERMINAL, with child entries for certificate
 * printing, self check-in and the gate. Each entry is fetched from the shared ConfigParameterSet
 * when its getter is called.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.NONE)
public class TerminalConfigParameterSet extends FieldConfigParameterSet {

	private static final long serialVersionUID = 1L;

	public static final String XPATH_TERMINAL           = "/brirotra-config/event/terminal";
	/**
	 * This certificate print path is separate from the participant one. Both classes name the
	 * constant XPATH_CERTIFICATE_PRINT, so refer to it with the class name when both are
	 * statically imported.
	 */
	public static final String XPATH_CERTIFICATE_PRINT  = "/brirotra-config/event/terminal/certificatePrint";
	public static final String XPATH_SELF_CHECKIN       = "/brirotra-config/event/terminal/selfCheckin";
	public static final String XPATH_GATE               = "/brirotra-config/event/terminal/gate";


	public TerminalConfigParameterSet() {
		this(new ConfigParameterSet());
	}


	public TerminalConfigParameterSet(ConfigParameterSet configParameterSet) {
		super(XPATH_TERMINAL, configParameterSet);
	}


	@XmlElement
	public FieldConfigParameterSet getCertificatePrint() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_CERTIFICATE_PRINT);
	}


	@XmlElement
	public FieldConfigParameterSet getSelfCheckIn() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_SELF_CHECKIN	);
	}


	@XmlElement
	public FieldConfigParameterSet getGate() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_GATE);
	}

}
