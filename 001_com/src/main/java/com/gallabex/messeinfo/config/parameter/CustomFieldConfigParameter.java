/*
 * Extends the settings inherited from FieldConfigParameter with one nested allTypes child under
 * the customField element. complete, adaptToAdminConfigParameter and isDefault each handle the
 * inherited part first and then the child, which is created empty on its first getter access.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = CustomFieldConfigParameter.ELEMENT_CUSTOM_FIELD)
@XmlAccessorType(XmlAccessType.NONE)
public class CustomFieldConfigParameter extends FieldConfigParameter {

	private static final long serialVersionUID = 1L;

	public static final String ELEMENT_CUSTOM_FIELD = "customField";

	public static final String FIELD_ALL_TYPES = "allTypes";

	@XmlElement(name = FIELD_ALL_TYPES)
	private FieldConfigParameter allTypesConfigParameter = null;


	// **************************************************************************
	// * METHODS
	// *

	@Override
	public void complete(boolean defaultValue) {
		super.complete(defaultValue);
		getAllTypesConfigParameter().complete(defaultValue);
	}


	/**
	 * defaultValue must not be null, since its getter is called directly; that call also creates
	 * the default's child if it has none.
	 */
	public void complete(CustomFieldConfigParameter defaultValue) {
		super.complete(defaultValue);
		getAllTypesConfigParameter().complete(defaultValue.getAllTypesConfigParameter());
	}


	public void adaptToAdminConfigParameter(CustomFieldConfigParameter adminConfigParameter) {
		super.adaptToAdminConfigParameter(adminConfigParameter);
		getAllTypesConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getAllTypesConfigParameter());
	}


	@Override
	protected boolean isDefault() {
		// Reads the field rather than the getter so the check creates nothing; a missing allTypes
		// child counts as default.
		boolean result = super.isDefault() &&
				(allTypesConfigParameter == null || allTypesConfigParameter.isDefault());
		return result;
	}


	/**
	 * Never returns null; the child created here is kept and returned by later calls.
	 */
	public FieldConfigParameter getAllTypesConfigParameter() {
		if (allTypesConfigParameter == null) {
			allTypesConfigParameter = new FieldConfigParameter();
		}
		return allTypesConfigParameter;
	}

}
