/*
 * Extends a single field's configuration with two nested field settings, one for programme booking
 * and one for hotel booking. complete, adaptToAdminConfigParameter and isDefault each handle the
 * inherited field part first and then both children. The getters create children lazily, so the
 * complete and adapt walks never meet a null child, while isDefault counts a null child as
 * default.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = PreferredPaymentTypeConfigParameter.ELEMENT_PREFERRED_PAYMENT_TYPE)
@XmlAccessorType(XmlAccessType.NONE)
public class PreferredPaymentTypeConfigParameter extends FieldConfigParameter {
	private static final long serialVersionUID = 1L;

	public static final String ELEMENT_PREFERRED_PAYMENT_TYPE = "preferredPaymentType";

	public static final String FIELD_PROGRAMME_BOOKING = "programmeBooking";
	public static final String FIELD_HOTEL_BOOKING = "hotelBooking";

	/**
	 * Both children stay null until their element appears in the XML or a getter creates them.
	 */
	@XmlElement(name = FIELD_PROGRAMME_BOOKING)
	private FieldConfigParameter programmeBookingConfigParameter = null;
	@XmlElement(name = FIELD_HOTEL_BOOKING)
	private FieldConfigParameter hotelBookingConfigParameter = null;

	@Override
	public void complete(boolean defaultValue) {
		super.complete(defaultValue);
		this.getProgrammeBookingConfigParameter().complete(defaultValue);
		this.getHotelBookingConfigParameter().complete(defaultValue);
	}

	/**
	 * defaultValue must not be null. Its getters create any missing children on it, so the default
	 * object gains empty children.
	 */
	public void complete(PreferredPaymentTypeConfigParameter defaultValue) {
		super.complete(defaultValue);
		this.getProgrammeBookingConfigParameter().complete(defaultValue.getProgrammeBookingConfigParameter());
		this.getHotelBookingConfigParameter().complete(defaultValue.getHotelBookingConfigParameter());
	}

	public void adaptToAdminConfigParameter(PreferredPaymentTypeConfigParameter adminConfigParameter) {
		super.adaptToAdminConfigParameter(adminConfigParameter);
		this.getProgrammeBookingConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getProgrammeBookingConfigParameter());
		this.getHotelBookingConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getHotelBookingConfigParameter());
	}

	/**
	 * Reads the fields directly so the check creates no children. The whole object is default when
	 * the inherited part is default and each child is either null or default.
	 */
	@Override
	public boolean isDefault() {
		boolean result = super.isDefault() && (programmeBookingConfigParameter == null || programmeBookingConfigParameter.isDefault()) && (hotelBookingConfigParameter == null || hotelBookingConfigParameter.isDefault());
		return result;
	}

	public FieldConfigParameter getProgrammeBookingConfigParameter() {
		if (this.programmeBookingConfigParameter == null) {
			this.programmeBookingConfigParameter = new FieldConfigParameter();
		}
		return programmeBookingConfigParameter;
	}

	public FieldConfigParameter getHotelBookingConfigParameter() {
		if (this.hotelBookingConfigParameter == null) {
			this.hotelBookingConfigParameter = new FieldConfigParameter();
		}
		return hotelBookingConfigParameter;
	}

}
