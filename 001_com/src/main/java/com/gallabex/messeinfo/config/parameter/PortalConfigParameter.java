/*
 * Holds six optional portal switches that are bound as XML attributes, where null means the
 * attribute was absent. complete(boolean) or complete(PortalConfigParameter) fills those gaps.
 * adaptToAdminConfigParameter lets an admin setting switch a flag off but never on. isDefault
 * compares the flags with the DEFAULT_ constants, so it expects complete to have run first.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;

@XmlRootElement(name = PortalConfigParameter.ELEMENT_PORTAL)
@XmlAccessorType(XmlAccessType.NONE)
public class PortalConfigParameter implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final String ELEMENT_PORTAL = "portal";

	/**
	 * Each attribute name is paired with the value that isDefault treats as default;
	 * complete(boolean) does not use these constants.
	 */
	public static final String ATTRIBUTE_VISIBLE = "visible";
	public static final boolean DEFAULT_VISIBLE = true;
	public static final String ATTRIBUTE_CREATE = "create";
	public static final boolean DEFAULT_CREATE = false;
	public static final String ATTRIBUTE_SPECIAL_CONDITIONS = "specialConditions";
	public static final boolean DEFAULT_SPECIAL_CONDITIONS = true;
	public static final String ATTRIBUTE_SCRIPT_COMPONENT = "scriptComponent";
	public static final boolean DEFAULT_SCRIPT_COMPONENT = false;
	public static final String ATTRIBUTE_OFFERING_FILTER = "offeringFilter";
	public static final boolean DEFAULT_OFFERING_FILTER = false;
	public static final String ATTRIBUTE_BOOKING_RULES = "bookingRules";
	public static final boolean DEFAULT_BOOKING_RULES = false;

	@XmlAttribute(name = ATTRIBUTE_VISIBLE)
	private Boolean visible;
	@XmlAttribute(name = ATTRIBUTE_CREATE)
	private Boolean create;
	@XmlAttribute(name = ATTRIBUTE_SPECIAL_CONDITIONS)
	private Boolean specialConditions;
	@XmlAttribute(name = ATTRIBUTE_SCRIPT_COMPONENT)
	private Boolean scriptComponent;
	@XmlAttribute(name = ATTRIBUTE_OFFERING_FILTER)
	private Boolean offeringFilter;
	@XmlAttribute(name = ATTRIBUTE_BOOKING_RULES)
	private Boolean bookingRules;

	/**
	 * Sets every null flag to the same value and leaves flags that are already set alone. Example:
	 * on an empty instance, complete(false) makes visible false even though DEFAULT_VISIBLE is
	 * true, so isDefault then returns false.
	 */
	public void complete(boolean defaultValue) {
		if (visible == null) {
			visible = defaultValue;
		}
		if (create == null) {
			create = defaultValue;
		}
		if (specialConditions == null) {
			specialConditions = defaultValue;
		}
		if (scriptComponent == null) {
			scriptComponent = defaultValue;
		}
		if (offeringFilter == null) {
			offeringFilter = defaultValue;
		}
		if (bookingRules == null) {
			bookingRules = defaultValue;
		}
	}

	/**
	 * Copies each null flag from defaultValue, which must not be null. If the default's own flag
	 * is null, the flag here stays null.
	 */
	public void complete(PortalConfigParameter defaultValue) {
		if (visible == null) {
			visible = defaultValue.getVisible();
		}
		if (create == null) {
			create = defaultValue.getCreate();
		}
		if (specialConditions == null) {
			specialConditions = defaultValue.getSpecialConditions();
		}
		if (scriptComponent == null) {
			scriptComponent = defaultValue.getScriptComponent();
		}
		if (offeringFilter == null) {
			offeringFilter = defaultValue.getOfferingFilter();
		}
		if (bookingRules == null) {
			bookingRules = defaultValue.getBookingRules();
		}
	}

	/**
	 * Only an explicit FALSE in the admin config changes anything. For example, admin
	 * visible=false turns a true or null visible into false, while an admin value of true or null
	 * keeps this object's value. The admin side can therefore restrict a flag but cannot enable
	 * it.
	 */
	public void adaptToAdminConfigParameter(PortalConfigParameter adminConfigParameter) {
		if (Boolean.FALSE.equals(adminConfigParameter.getVisible())) {
			visible = Boolean.FALSE;
		}
		if (Boolean.FALSE.equals(adminConfigParameter.getCreate())) {
			create = Boolean.FALSE;
		}
		if (Boolean.FALSE.equals(adminConfigParameter.getSpecialConditions())) {
			specialConditions = Boolean.FALSE;
		}
		if (Boolean.FALSE.equals(adminConfigParameter.getScriptComponent())) {
			scriptComponent = Boolean.FALSE;
		}
		if (Boolean.FALSE.equals(adminConfigParameter.getOfferingFilter())) {
			offeringFilter = Boolean.FALSE;
		}
		if (Boolean.FALSE.equals(adminConfigParameter.getBookingRules())) {
			bookingRules = Boolean.FALSE;
		}
	}

	/**
	 * Each Boolean is unboxed for the comparison, so every field must be non-null, as it is after
	 * complete, or a NullPointerException is thrown.
	 */
	protected boolean isDefault() {
		if (visible == DEFAULT_VISIBLE && create == DEFAULT_CREATE && specialConditions == DEFAULT_SPECIAL_CONDITIONS && scriptComponent == DEFAULT_SCRIPT_COMPONENT && offeringFilter == DEFAULT_OFFERING_FILTER && bookingRules == DEFAULT_BOOKING_RULES) {
			return true;
		}
		return false;
	}

	/**
	 * These getters return the raw value, which is null while the attribute is unset and complete
	 * has not run.
	 */
	public Boolean getVisible() {
		return visible;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}

	public Boolean getCreate() {
		return create;
	}

	public void setCreate(Boolean create) {
		this.create = create;
	}

	public Boolean getSpecialConditions() {
		return specialConditions;
	}

	public void setSpecialConditions(Boolean specialConditions) {
		this.specialConditions = specialConditions;
	}

	public Boolean getScriptComponent() {
		return scriptComponent;
	}

	public void setScriptComponent(Boolean scriptComponent) {
		this.scriptComponent = scriptComponent;
	}

	public Boolean getOfferingFilter() {
		return offeringFilter;
	}

	public void setOfferingFilter(Boolean offeringFilter) {
		this.offeringFilter = offeringFilter;
	}

	public Boolean getBookingRules() {
		return bookingRules;
	}

	public void setBookingRules(Boolean bookingRules) {
		this.bookingRules = bookingRules;
	}

}
