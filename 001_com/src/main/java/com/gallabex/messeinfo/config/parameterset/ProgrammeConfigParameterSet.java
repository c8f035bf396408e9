/*
 * Exposes the event programme configuration as a field set rooted at XPATH_PROGRAMME, with two
 * child entries, additional price and wait list, looked up in the shared ConfigParameterSet on
 * each call.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.NONE)
public class ProgrammeConfigParameterSet extends FieldConfigParameterSet {

	private static final long serialVersionUID = 1L;

	public static final String XPATH_PROGRAMME          = "/brirotra-config/event/programme";
	/**
	 * These are written out in full instead of derived from XPATH_PROGRAMME, so the three strings
	 * have to be kept in step by hand.
	 */
	public static final String XPATH_ADDITIONAL_PRICE   = "/brirotra-config/event/programme/additionalPrice";
	public static final String XPATH_WAIT_LIST          = "/brirotra-config/event/programme/waitList";


	public ProgrammeConfigParameterSet() {
		this(new ConfigParameterSet());
	}


	public ProgrammeConfigParameterSet(ConfigParameterSet configParameterSet) {
		super(XPATH_PROGRAMME, configParameterSet);
	}


	@XmlElement
	public FieldConfigParameterSet getAdditionalPrice() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_ADDITIONAL_PRICE);
	}


	@XmlElement
	public FieldConfigParameterSet getWaitList() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_WAIT_LIST);
	}

}
