/*
 * Configures a programme as a field configuration in its own right, since it extends
 * FieldConfigParameter, with two nested field configurations: additional price and wait list.
 * complete, the completing overload and adaptToAdminConfigParameter run the superclass step first
 * and then repeat the call on both children. The children's getters create them on first access.
 * isDefault instead inspects the raw fields, so it leaves absent children absent.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "programme")
@XmlAccessorType(XmlAccessType.NONE)
public class ProgrammeConfigParameter extends FieldConfigParameter {

	private static final long serialVersionUID = 1L;
	
	public static final String ELEMENT_PROGRAMME = "programme";

	public static final String FIELD_ADDITIONAL_PRICE = "additionalPrice";
	public static final String FIELD_WAIT_LIST        = "waitList";

	@XmlElement(name = FIELD_ADDITIONAL_PRICE)
	private FieldConfigParameter additionalPriceConfigParameter        = null;

	@XmlElement(name = FIELD_WAIT_LIST)
	private FieldConfigParameter waitListConfigParameter        = null;

	@Override
	public void complete(boolean defaultValue) {
		super.complete(defaultValue);
		
		getAdditionalPriceConfigParameter().complete(defaultValue);
		getWaitListConfigParameter().complete(defaultValue);
	}

	/**
	 * Pulls missing values from a programme default. The default's getters create its children if
	 * they are absent, so the default object can gain empty children as a side effect.
	 */
	public void complete(ProgrammeConfigParameter defaultValue) {
		super.complete(defaultValue);
		
		getAdditionalPriceConfigParameter().complete(defaultValue.getAdditionalPriceConfigParameter());
		getWaitListConfigParameter().complete(defaultValue.getWaitListConfigParameter());
	}

	public void adaptToAdminConfigParameter(ProgrammeConfigParameter adminConfigParameter) {
		super.adaptToAdminConfigParameter(adminConfigParameter);
		
		getAdditionalPriceConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getAdditionalPriceConfigParameter());
		getWaitListConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getWaitListConfigParameter());
	}

	/**
	 * Example: if additionalPrice was never set and waitList is not default, the null check lets
	 * the first child pass, but waitList.isDefault() is false, so the whole result is false.
	 */
	@Override
	protected boolean isDefault(){
		boolean result = 
			super.isDefault()
			&& (additionalPriceConfigParameter        == null || additionalPriceConfigParameter.isDefault())
			&& (waitListConfigParameter        == null || waitListConfigParameter.isDefault());
		return result;
	}

	public FieldConfigParameter getAdditionalPriceConfigParameter() {
		if (additionalPriceConfigParameter == null) {
			additionalPriceConfigParameter = new FieldConfigParameter();
		}
		return additionalPriceConfigParameter;
	}

	public FieldConfigParameter getWaitListConfigParameter() {
		if (waitListConfigParameter == null) {
			waitListConfigParameter = new FieldConfigParameter();
		}
		return waitListConfigParameter;
	}
}
