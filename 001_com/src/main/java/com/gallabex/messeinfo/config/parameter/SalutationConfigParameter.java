/*
 * Holds three optional salutation flags read from XML attributes and fills in any that are unset.
 * A flag stays null until it is set or completed. complete() falls back to the DEFAULT_ constants,
 * while complete(SalutationConfigParameter) copies the values from another instance.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

import java.io.Serializable;

@XmlAccessorType(XmlAccessType.NONE)
public class SalutationConfigParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String ELEMENT_SALUTATION = "salutation";

	public static final String ATTRIBUTE_IGNORE_SIMPLE_DEGREE = "ignoreSimpleDregree";
	public static final boolean DEFAULT_IGNORE_SIMPLE_DEGREE = true;
	public static final String ATTRIBUTE_WRITE_OUT_PROF = "writeOutProf";
	public static final boolean DEFAULT_WRITE_OUT_PROF = false;
	public static final String ATTRIBUTE_WRITE_OUT_DR = "writeOutDr";
	public static final boolean DEFAULT_WRITE_OUT_DR = false;

	@XmlAttribute(name = ATTRIBUTE_IGNORE_SIMPLE_DEGREE)
	private Boolean ignoreSimpleDregree;

	@XmlAttribute(name = ATTRIBUTE_WRITE_OUT_PROF)
	private Boolean writeOutProf;

	@XmlAttribute(name = ATTRIBUTE_WRITE_OUT_DR)
	private Boolean writeOutDr;



	/**
	 * Only null flags are replaced, so an explicit false from XML survives. For example,
	 * writeOutDr=false stays false, while a missing ignoreSimpleDregree becomes true.
	 */
	public void complete() {
		if( ignoreSimpleDregree == null ) {
			ignoreSimpleDregree = DEFAULT_IGNORE_SIMPLE_DEGREE;
		}
		if( writeOutProf == null ) {
			writeOutProf = DEFAULT_WRITE_OUT_PROF;
		}
		if( writeOutDr == null ) {
			writeOutDr = DEFAULT_WRITE_OUT_DR;
		}
	}

	/**
	 * Copies the default's values as they are, so a flag that is unset in a default that was never
	 * completed itself stays null here; complete the default first. A null default throws a
	 * NullPointerException only when one of this object's flags is null.
	 */
	public void complete(SalutationConfigParameter defaultValue) {
		if( ignoreSimpleDregree == null ) {
			ignoreSimpleDregree = defaultValue.getIgnoreSimpleDregree();
		}
		if( writeOutProf == null ) {
			writeOutProf = defaultValue.getWriteOutProf();
		}
		if( writeOutDr == null ) {
			writeOutDr = defaultValue.getWriteOutDr();
		}
	}



	public void adaptToAdminConfigParameter(SalutationConfigParameter adminConfigParameter) {
		// this configParameter does not have subordinate visibilities
	}



	public Boolean getIgnoreSimpleDregree() {
		return ignoreSimpleDregree;
	}

	public void setIgnoreSimpleDregree(Boolean ignoreSimpleDregree) {
		this.ignoreSimpleDregree = ignoreSimpleDregree;
	}

	public Boolean getWriteOutProf() {
		return writeOutProf;
	}

	public void setWriteOutProf(Boolean writeOutProf) {
		this.writeOutProf = writeOutProf;
	}

	public Boolean getWriteOutDr() {
		return writeOutDr;
	}

	public void setWriteOutDr(Boolean writeOutDr) {
		this.writeOutDr = writeOutDr;
	}
}
