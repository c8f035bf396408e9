/*
 * Parses the whole configuration from an XML string and writes it back, and layers values onto it
 * in two ways: complete fills unset values, from one boolean or section by section from another
 * ConfigParameter, and adaptToAdminConfigParameter aligns each section with an admin
 * configuration. The root does no merging itself; it dispatches to each of the eleven sections in
 * the same order, reaching them through the getters so no section is null during a call.
 */
package com.gallabex.messeinfo.config.parameter;

import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.util.XmlHelper;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;

/**
 * Root of the whole configuration, bound to the brirotra-config element. Every section is optional
 * in XML and is created empty on first access through its getter.
 */
@XmlRootElement(name = ConfigParameter.ELEMENT_BRIROTRA_CONFIG)
@XmlAccessorType(XmlAccessType.NONE)
public class ConfigParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Root element name written by toXML and expected when parsing.
	 */
	public static final String ELEMENT_BRIROTRA_CONFIG = "brirotra-config";

	/**
	 * Element names of the three sections typed as plain FieldConfigParameter; the other sections
	 * use literal element names in their annotations.
	 */
	public static final String FIELD_PROGRAMME = "programme";
	public static final String FIELD_HOTEL = "hotel";
	public static final String FIELD_GATE_DEVICE = "gateDevice";


	/**
	 * These annotation names define the XML format: changing one means existing documents no
	 * longer fill that field, which would then stay null until its getter creates an empty
	 * section.
	 */
	@XmlElement(name = ConfigConfigParameter.ELEMENT_CONFIG)
	private ConfigConfigParameter configConfigParameter = null;

	@XmlElement(name = "salutation")
	private SalutationConfigParameter salutationConfigParameter = null;

	@XmlElement(name = "invitationCard")
	private InvitationCardConfigParameter invitationCardConfigParameter = null;

	@XmlElement(name = "addressLabel")
	private AddressLabelConfigParameter addressLabelConfigParameter = null;


	@XmlElement(name = FIELD_PROGRAMME)
	private FieldConfigParameter programmeConfigParameter = null;

	@XmlElement(name = FIELD_HOTEL)
	private FieldConfigParameter hotelConfigParameter = null;

	@XmlElement(name = FIELD_GATE_DEVICE)
	private FieldConfigParameter gateDeviceConfigParameter = null;


	@XmlElement(name = "event")
	private EventConfigParameter eventConfigParameter = null;

	@XmlElement(name = "invoice")
	private InvoiceConfigParameter invoiceConfigParameter = null;

	@XmlElement(name = "profile")
	private ProfileConfigParameter profileConfigParameter = null;

	@XmlElement(name = "portal")
	private PortalConfigParameter portalConfigParameter = null;



	// **************************************************************************
	// * METHODS
	// *


	private ConfigParameter() {
		// create a new Object
	}

	/**
	 * Returns an instance with every section null; values only appear after complete or after
	 * setting them on the section objects.
	 */
	public static ConfigParameter createDefault() {
        return new ConfigParameter();
	}


	/**
	 * A null source is not an error and yields the same empty instance as createDefault. Non-null
	 * text is unmarshalled by XmlHelper into this class, and only that call can raise the declared
	 * ErrorMessageException.
	 */
	public static ConfigParameter createFromXML(String source) throws ErrorMessageException {
        ConfigParameter configParameter = null;
		if (source != null) {
			configParameter = XmlHelper.createFromXML(source, ConfigParameter.class);
		}
		else {
			configParameter = createDefault();
		}
		return configParameter;
	}

	public String toXML() {
		// Sections created by a getter are non-null and are therefore written as elements, so
		// calling complete before toXML writes every section, not only those read from the source.
		String xml = XmlHelper.toXML(this, true);
		return xml;
	}

	public void complete(boolean defaultValue) {
		// The flag goes only to the sections whose complete takes a boolean; salutation,
		// invitation card and address label are completed with no argument, so defaultValue has no
		// effect on them.
		getConfigConfigParameter().complete(defaultValue);
		getSalutationConfigParameter().complete();
		getInvitationCardConfigParameter().complete();
		getAddressLabelConfigParameter().complete();

		getProgrammeConfigParameter().complete(defaultValue);
		getHotelConfigParameter().complete(defaultValue);
		getGateDeviceConfigParameter().complete(defaultValue);

		getEventConfigParameter().complete(defaultValue);
		getInvoiceConfigParameter().complete(defaultValue);
		getProfileConfigParameter().complete(defaultValue);
		getPortalConfigParameter().complete(defaultValue);
	}

	public void complete(ConfigParameter defaultValue) {
		// Each section takes its defaults from the same section of defaultValue. defaultValue must
		// not be null, and its getters create any section it lacks, so the default object is
		// changed too.
		getConfigConfigParameter()       .complete(defaultValue.getConfigConfigParameter());
		getSalutationConfigParameter()   .complete(defaultValue.getSalutationConfigParameter());
		getInvitationCardConfigParameter().complete(defaultValue.getInvitationCardConfigParameter());
		getAddressLabelConfigParameter()   .complete(defaultValue.getAddressLabelConfigParameter());

		getProgrammeConfigParameter().complete(defaultValue.getProgrammeConfigParameter());
		getHotelConfigParameter()    .complete(defaultValue.getHotelConfigParameter());
		getGateDeviceConfigParameter().complete(defaultValue.getGateDeviceConfigParameter());

		getEventConfigParameter()    .complete(defaultValue.getEventConfigParameter());
		getInvoiceConfigParameter()  .complete(defaultValue.getInvoiceConfigParameter());
		getProfileConfigParameter()  .complete(defaultValue.getProfileConfigParameter());
		getPortalConfigParameter()   .complete(defaultValue.getPortalConfigParameter());
	}

	public void adaptToAdminConfigParameter(ConfigParameter adminConfigParameter) {
		// Passes each admin section to the matching section here; how a section adapts is up to
		// its own class, for example ConfigConfigParameter overwrites its flag even with null.
		// adminConfigParameter must not be null and has missing sections created by its getters.
		getConfigConfigParameter()       .adaptToAdminConfigParameter(adminConfigParameter.getConfigConfigParameter());
		getSalutationConfigParameter()   .adaptToAdminConfigParameter(adminConfigParameter.getSalutationConfigParameter());
		getInvitationCardConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getInvitationCardConfigParameter());
		getAddressLabelConfigParameter()   .adaptToAdminConfigParameter(adminConfigParameter.getAddressLabelConfigParameter());

		getProgrammeConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getProgrammeConfigParameter());
		getHotelConfigParameter()    .adaptToAdminConfigParameter(adminConfigParameter.getHotelConfigParameter());
		getGateDeviceConfigParameter().adaptToAdminConfigParameter(adminConfigParameter.getGateDeviceConfigParameter());

		getEventConfigParameter()    .adaptToAdminConfigParameter(adminConfigParameter.getEventConfigParameter());
		getInvoiceConfigParameter()  .adaptToAdminConfigParameter(adminConfigParameter.getInvoiceConfigParameter());
		getProfileConfigParameter()  .adaptToAdminConfigParameter(adminConfigParameter.getProfileConfigParameter());
		getPortalConfigParameter()   .adaptToAdminConfigParameter(adminConfigParameter.getPortalConfigParameter());
	}


	/**
	 * @return the configConfigParameter
	 */
	public ConfigConfigParameter getConfigConfigParameter() {
		// Each getter below creates its section on the first call and keeps it, so it never
		// returns null and later calls return the same object.
		if (configConfigParameter == null) {
			configConfigParameter = new ConfigConfigParameter();
		}
		return configConfigParameter;
	}


	/**
	 * @return the salutationConfigParameter
	 */
	public SalutationConfigParameter getSalutationConfigParameter() {
		if (salutationConfigParameter == null) {
			salutationConfigParameter = new SalutationConfigParameter();
		}
		return salutationConfigParameter;
	}


	/**
	 * @return the invitationCardConfigParameter
	 */
	public InvitationCardConfigParameter getInvitationCardConfigParameter() {
		if (invitationCardConfigParameter == null) {
			invitationCardConfigParameter = new InvitationCardConfigParameter();
		}
		return invitationCardConfigParameter;
	}


	/**
	 * @return the addressLabelConfigParameter
	 */
	public AddressLabelConfigParameter getAddressLabelConfigParameter() {
		if (addressLabelConfigParameter == null) {
			addressLabelConfigParameter = new AddressLabelConfigParameter();
		}
		return addressLabelConfigParameter;
	}


	/**
	 * @return the programmeConfigParameter
	 */
	public FieldConfigParameter getProgrammeConfigParameter() {
		// The three FieldConfigParameter sections share one type but are separate objects, so
		// completing or adapting programme does not touch hotel or gate device.
		if (programmeConfigParameter == null) {
			programmeConfigParameter = new FieldConfigParameter();
		}
		return programmeConfigParameter;
	}


	/**
	 * @return the hotelConfigParameter
	 */
	public FieldConfigParameter getHotelConfigParameter() {
		if (hotelConfigParameter == null) {
			hotelConfigParameter = new FieldConfigParameter();
		}
		return hotelConfigParameter;
	}


	/**
	 * @return the gateDeviceConfigParameter
	 */
	public FieldConfigParameter getGateDeviceConfigParameter() {
		if (gateDeviceConfigParameter == null) {
			gateDeviceConfigParameter = new FieldConfigParameter();
		}
		return gateDeviceConfigParameter;
	}

	/**
	 * @return the eventConfigParameter
	 */
	public EventConfigParameter getEventConfigParameter() {
		if (eventConfigParameter == null) {
			eventConfigParameter = new EventConfigParameter();
		}
		return eventConfigParameter;
	}



	/**
	 * @return the invoiceConfigParameter
	 */
	public InvoiceConfigParameter getInvoiceConfigParameter() {
		if (invoiceConfigParameter == null) {
			invoiceConfigParameter = new InvoiceConfigParameter();
		}
		return invoiceConfigParameter;
	}


	/**
	 * @return the profileConfigParameter
	 */
	public ProfileConfigParameter getProfileConfigParameter() {
		if (profileConfigParameter == null) {
			profileConfigParameter = new ProfileConfigParameter();
		}
		return profileConfigParameter;
	}

	/**
	 * @return the portalConfigParameter
	 */
	public PortalConfigParameter getPortalConfigParameter() {
		if (portalConfigParameter == null) {
			portalConfigParameter = new PortalConfigParameter();
		}
		return portalConfigParameter;
	}

}
