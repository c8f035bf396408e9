/*
 * Configures the terminal as a field configuration in its own right, with three nested field
 * configurations for self check-in, certificate printing and the gate. The two complete overloads
 * and adaptToAdminConfigParameter each run the superclass step and then pass the same call to the
 * three children in that order. The getters create a child on first access, so all three children
 * exist afterwards. isDefault reads the raw fields, so a check does not create children.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "terminal")
@XmlAccessorType(XmlAccessType.NONE)
public class TerminalConfigParameter extends FieldConfigParameter {

	private static final long serialVersionUID = 1L;
	
	public static final String ELEMENT_TERMINAL = "terminal";

	public static final String FIELD_SELF_CHECKIN       = "selfCheckin";
	public static final String FIELD_CERTIFICATE_PRINT  = "certificatePrint";
	public static final String FIELD_GATE               = "gate";

	@XmlElement(name = FIELD_SELF_CHECKIN)
	private FieldConfigParameter selfCheckinConfigParameter        = null;

	@XmlElement(name = FIELD_CERTIFICATE_PRINT)
	private FieldConfigParameter certificatePrintConfigParameter        = null;

	@XmlElement(name = FIELD_GATE)
	private FieldConfigParameter gateConfigParameter        = null;

	@Override
	public void complete(boolean defaultValue) {
		super.complete(defaultValue);
		
		getSelfCheckinConfigParameter().complete(defaultValue);
		getCertificatePrintConfigParameter().complete(defaultValue);
		getGateConfigParameter().complete(defaultValue);
	}

	/**
	 * The default terminal's getters also create its missing children, so this call can add empty
	 * children to the default object.
	 */
	public void complete(TerminalConfigParameter defaultValue) {
		super.complete(defaultValue);
		
		getSelfCheckinConfigParameter().complete(defaultValue.getSelfCheckinConfigParameter());
		getCertificatePrintConfigParameter().complete(defaultValue.getCertificatePrintConfigParameter());
		getGateConfigParameter().complete(defaultValue.getGateConfigParameter());
	}

	/**
	 * Each child is paired with the admin configuration's child of the same name; a missing admin
	 * child is created empty before it is passed on.
	 */
	public void adaptToAdminConfigParameter(TerminalConfigParameter adminConfigParameter) {
		super.adaptToAdminConfigParameter(adminConfigParameter);

		getSelfCheckinConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getSelfCheckinConfigParameter());
		getCertificatePrintConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getCertificatePrintConfigParameter());
		getGateConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getGateConfigParameter());
	}

	@Override
	protected boolean isDefault(){
		boolean result = 
			super.isDefault()
			&& (selfCheckinConfigParameter        == null || selfCheckinConfigParameter.isDefault())
			&& (certificatePrintConfigParameter        == null || certificatePrintConfigParameter.isDefault())
			&& (gateConfigParameter        == null || gateConfigParameter.isDefault());
		return result;
	}

	public FieldConfigParameter getSelfCheckinConfigParameter() {
		if (selfCheckinConfigParameter == null) {
			selfCheckinConfigParameter = new FieldConfigParameter();
		}
		return selfCheckinConfigParameter;
	}

	public FieldConfigParameter getCertificatePrintConfigParameter() {
		if (certificatePrintConfigParameter == null) {
			certificatePrintConfigParameter = new FieldConfigParameter();
		}
		return certificatePrintConfigParameter;
	}

	public FieldConfigParameter getGateConfigParameter() {
		if (gateConfigParameter == null) {
			gateConfigParameter = new FieldConfigParameter();
		}
		return gateConfigParameter;
	}
}
