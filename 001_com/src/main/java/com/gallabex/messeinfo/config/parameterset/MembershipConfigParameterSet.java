/*
 * Field set for a membership element at a location the caller chooses. It adds status, type, begin
 * and end child field sets beneath that element.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

/**
 * This class provides logic on top of the ParameterSet XML structure
 */
@XmlAccessorType(XmlAccessType.NONE)
public class MembershipConfigParameterSet extends FieldConfigParameterSet {
	private static final long serialVersionUID = 1L;

	
	private String xPathStatus;
	private String xPathType;
	private String xPathBegin;
	private String xPathEnd;

	public MembershipConfigParameterSet(String xPath) {
		// Unlike the portal and invoice sets, this class has no fixed path, so the caller always
		// supplies one.
		this(xPath, new ConfigParameterSet());
	}

	public MembershipConfigParameterSet(String xPath, ConfigParameterSet configParameterSet) {
		super(xPath, configParameterSet);
		this.xPathStatus = xPath + "/status";
		this.xPathType = xPath + "/type";
		this.xPathBegin = xPath + "/begin";
		this.xPathEnd = xPath + "/end";
	}

	@XmlElement
	public FieldConfigParameterSet getStatus() {
		return configParameterSet.getFieldConfigParameterSet(xPathStatus);
	}
	
	@XmlElement
	public FieldConfigParameterSet getType() {
		return configParameterSet.getFieldConfigParameterSet(xPathType);
	}

	@XmlElement
	public FieldConfigParameterSet getBegin() {
		return configParameterSet.getFieldConfigParameterSet(xPathBegin);
	}

	@XmlElement
	public FieldConfigParameterSet getEnd() {
		return configParameterSet.getFieldConfigParameterSet(xPathEnd);
	}

}
