/*
 * Binds the profile section of the configuration, rooted at XPATH_PROFILE. It reuses every person
 * field from the parent and adds relation, role, state and a lazily built custom field set. All
 * lookups go through the one ConfigParameterSet given at construction.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.NONE)
public class ProfileConfigParameterSet extends PersonConfigParameterSet {

	private static final long serialVersionUID = 1L;

	public static final String XPATH_PROFILE          = "/brirotra-config/profile";
	/**
	 * These paths are full literals rather than built from XPATH_PROFILE, so any change to the
	 * root must also be made in each of them.
	 */
	public static final String XPATH_PROFILE_RELATION = "/brirotra-config/profile/profileRelation";
	public static final String XPATH_PROFILE_ROLE     = "/brirotra-config/profile/profileRole";
	public static final String XPATH_PROFILE_STATE    = "/brirotra-config/profile/profileState";

	/**
	 * Profile's own cache slot for the custom field set; Participant keeps a separate slot of the
	 * same name, so the two never share an instance.
	 */
	private CustomFieldConfigParameterSet customFieldConfigParameterSet;


	public ProfileConfigParameterSet() {
		this(new ConfigParameterSet());
	}


	public ProfileConfigParameterSet(ConfigParameterSet configParameterSet) {
		super(XPATH_PROFILE, configParameterSet);
	}


	@XmlElement
	public FieldConfigParameterSet getProfileRelation() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_PROFILE_RELATION);
	}


	@XmlElement
	public FieldConfigParameterSet getProfileRole() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_PROFILE_ROLE);
	}


	@XmlElement
	public FieldConfigParameterSet getProfileState() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_PROFILE_STATE);
	}


	/**
	 * This set is cached on first call like the participant's custom field set, but it is rooted
	 * at "/brirotra-config/profile/customField".
	 */
	@XmlElement
	public CustomFieldConfigParameterSet getCustomField() {
		if (customFieldConfigParameterSet == null) {
			customFieldConfigParameterSet = new CustomFieldConfigParameterSet(
					XPATH_PROFILE + "/customField",
					configParameterSet
					);
		}
		return customFieldConfigParameterSet;
	}

}
