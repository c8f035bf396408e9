/*
 * Reads four boolean attributes of the invitation card section. Each is looked up afresh in the
 * global context with its own fixed default.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

import java.io.Serializable;

/**
 * Global settings for invitation cards, read in the global context under
 * /brirotra-config/invitationCard.
 */
@XmlAccessorType(XmlAccessType.NONE)
public class InvitationCardConfigParameterSet implements Serializable {

	private static final long serialVersionUID = 1L;

	public final static String XPATH_INVITATION_CARD = "/brirotra-config/invitationCard";
	public static final String XPATH_CONTAINS_HERRN_FRAU = XPATH_INVITATION_CARD + "/@containsHerrnFrau";
	/**
	 * Configuration files must spell the attribute exactly as in this string, ignoreSimpleDregree,
	 * because the lookup uses the name as given; the getter name carries the same spelling.
	 */
	public static final String XPATH_IGNORE_SIMPLE_DEGREE = XPATH_INVITATION_CARD + "/@ignoreSimpleDregree";
	public static final String XPATH_WRITE_OUT_DR = XPATH_INVITATION_CARD + "/@writeOutDr";
	public static final String XPATH_WRITE_OUT_PROF = XPATH_INVITATION_CARD + "/@writeOutProf";

	/**
	 * Held for the object's lifetime; the no-argument constructor gives it a new
	 * ConfigParameterSet.
	 */
	private ConfigParameterSet configParameterSet;

	public InvitationCardConfigParameterSet() {
		this(new ConfigParameterSet());
	}
	
	public InvitationCardConfigParameterSet(ConfigParameterSet configParameterSet) {
		this.configParameterSet = configParameterSet;
	}

	@XmlElement
	public boolean isContainsHerrnFrau() {
		// When the attribute is absent, containsHerrnFrau, ignoreSimpleDregree and writeOutProf
		// default to true, and writeOutDr defaults to false.
		return configParameterSet.getBooleanInGlobalContext(XPATH_CONTAINS_HERRN_FRAU, true);
	}

	@XmlElement
	public boolean isIgnoreSimpleDregree() {
		return configParameterSet.getBooleanInGlobalContext(XPATH_IGNORE_SIMPLE_DEGREE, true);
	}

	@XmlElement
	public boolean isWriteOutDr() {
		return configParameterSet.getBooleanInGlobalContext(XPATH_WRITE_OUT_DR, false);
	}

	@XmlElement
	public boolean isWriteOutProf() {
		return configParameterSet.getBooleanInGlobalContext(XPATH_WRITE_OUT_PROF, true);
	}

}
