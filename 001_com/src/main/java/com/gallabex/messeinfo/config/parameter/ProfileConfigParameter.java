/*
 * Holds the XML-bound configuration of a profile: the person settings handled by
 * PersonConfigParameter, plus three field sub-configurations (relation, role and state) and one
 * custom-field sub-configuration. complete(boolean), complete(ProfileConfigParameter) and
 * adaptToAdminConfigParameter each call the superclass first. They then forward the same operation
 * to the four children, which they fetch through lazy getters, so all four children exist after
 * any of these calls. isDefault walks the same tree without the getters, so it never creates
 * children.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "profile")
@XmlAccessorType(XmlAccessType.NONE)
public class ProfileConfigParameter extends PersonConfigParameter {

	private static final long serialVersionUID = 1L;

	public static final String ELEMENT_PROFILE = "profile";

	public static final String FIELD_PROFILE_RELATION = "profileRelation";
	public static final String FIELD_PROFILE_ROLE     = "profileRole";
	public static final String FIELD_PROFILE_STATE    = "profileState";

	@XmlElement(name = FIELD_PROFILE_RELATION)
	private FieldConfigParameter profileRelationConfigParameter = null;

	@XmlElement(name = FIELD_PROFILE_ROLE)
	private FieldConfigParameter profileRoleConfigParameter = null;

	@XmlElement(name = FIELD_PROFILE_STATE)
	private FieldConfigParameter profileStateConfigParameter = null;

	@XmlElement(name = "customField")
	private CustomFieldConfigParameter customFieldConfigParameter;


	@Override
	public void complete(boolean defaultValue) {
		super.complete(defaultValue);

		getProfileRelationConfigParameter().complete(defaultValue);
		getProfileRoleConfigParameter().complete(defaultValue);
		getProfileStateConfigParameter().complete(defaultValue);
		getCustomFieldConfigParameter().complete(defaultValue);
	}

	/**
	 * Fills this profile from a default profile, child by child. Reading the default through its
	 * getters also creates any missing child in the default object, so this call can change the
	 * default. A null default fails with a NullPointerException on the first getter call at the
	 * latest.
	 */
	public void complete(ProfileConfigParameter defaultValue) {
		super.complete(defaultValue);

		getProfileRelationConfigParameter().complete(defaultValue.getProfileRelationConfigParameter());
		getProfileRoleConfigParameter().complete(defaultValue.getProfileRoleConfigParameter());
		getProfileStateConfigParameter().complete(defaultValue.getProfileStateConfigParameter());
		getCustomFieldConfigParameter().complete(defaultValue.getCustomFieldConfigParameter());
	}

	/**
	 * Each child is paired with the admin profile's child of the same name, which that profile's
	 * getter creates if it is missing.
	 */
	public void adaptToAdminConfigParameter(ProfileConfigParameter adminConfigParameter) {
		super.adaptToAdminConfigParameter(adminConfigParameter);

		getProfileRelationConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getProfileRelationConfigParameter());
		getProfileRoleConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getProfileRoleConfigParameter());
		getProfileStateConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getProfileStateConfigParameter());
		getCustomFieldConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getCustomFieldConfigParameter());
	}

	/**
	 * Reads the fields directly instead of through the getters, so a check never creates children.
	 * A child that was never set counts as default, and the && chain stops at the first part that
	 * is not default.
	 */
	@Override
	protected boolean isDefault(){
		boolean result =
				super.isDefault()
			&& (profileRelationConfigParameter == null  ||  profileRelationConfigParameter.isDefault())
			&& (profileRoleConfigParameter     == null  ||  profileRoleConfigParameter.isDefault())
			&& (profileStateConfigParameter    == null  ||  profileStateConfigParameter.isDefault())
			&& (customFieldConfigParameter     == null  ||  customFieldConfigParameter.isDefault());
		return result;
	}

	/**
	 * The lazy getter returns the same instance on later calls, so changes made through it stay in
	 * this profile.
	 */
	public FieldConfigParameter getProfileRelationConfigParameter() {
		if (profileRelationConfigParameter == null) {
			profileRelationConfigParameter = new FieldConfigParameter();
		}
		return profileRelationConfigParameter;
	}

	public FieldConfigParameter getProfileRoleConfigParameter() {
		if (profileRoleConfigParameter == null) {
			profileRoleConfigParameter = new FieldConfigParameter();
		}
		return profileRoleConfigParameter;
	}

	public FieldConfigParameter getProfileStateConfigParameter() {
		if (profileStateConfigParameter == null) {
			profileStateConfigParameter = new FieldConfigParameter();
		}
		return profileStateConfigParameter;
	}

	public CustomFieldConfigParameter getCustomFieldConfigParameter() {
		if (customFieldConfigParameter == null) {
			customFieldConfigParameter = new CustomFieldConfigParameter();
		}
        return customFieldConfigParameter;
	}
}
