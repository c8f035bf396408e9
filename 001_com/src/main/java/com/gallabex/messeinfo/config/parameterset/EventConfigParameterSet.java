/*
 * Exposes the event section of the configuration as a tree of flags that JAXB can marshal. The
 * class inherits visible and required for /brirotra-config/event itself, returns per-element field
 * sets for child paths through the shared ConfigParameterSet, and lazily builds section objects
 * for terminal, portal, certificate, programme, hotel and participant. Every object in the tree
 * reads from the same ConfigParameterSet passed in at construction, so values reflect whatever
 * that instance resolves at call time rather than a snapshot. With XmlAccessType.NONE only the
 * @XmlElement getters are bound, so the cache fields below never appear in the XML.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.NONE)
public class EventConfigParameterSet extends FieldConfigParameterSet {

	private static final long serialVersionUID = 1L;

	public static final String XPATH_EVENT = "/brirotra-config/event";
	public static final String XPATH_EXTERNAL_ID = "/brirotra-config/event/externalId";
	public static final String XPATH_GEO_DATA = "/brirotra-config/event/geoData";
	public static final String XPATH_INVOICE = "/brirotra-config/event/invoice";
	public static final String XPATH_AUDIT_PROOF = "/brirotra-config/event/auditProof";
	public static final String XPATH_FORM_EDITOR = "/brirotra-config/event/formEditor";
	public static final String XPATH_LOCATION = "/brirotra-config/event/location";
	public static final String XPATH_ONSITE_WORKFLOW = "/brirotra-config/event/onsiteWorkflow";
	public static final String XPATH_PUSH_SERVICE_SETTINGS = "/brirotra-config/event/pushServiceSettings";
	public static final String XPATH_TERMINAL = "/brirotra-config/event/terminal";

	public static final String XPATH_PARTICIPANT_WEB_TOKEN_CLAIMS = "/brirotra-config/event/participantWebTokenClaims";

	/**
	 * The no-argument form gives this object its own new ConfigParameterSet, so it shares no state
	 * with other parameter sets.
	 */
	public EventConfigParameterSet() {
		this(new ConfigParameterSet());
	}
	
	public EventConfigParameterSet(ConfigParameterSet configParameterSet) {
		// Passing XPATH_EVENT makes the inherited isVisible and isRequired read
		// /brirotra-config/event/@visible and /brirotra-config/event/@required.
		super(XPATH_EVENT, configParameterSet);
	}

	@XmlElement
	public FieldConfigParameterSet getExternalId() {
		// Each call asks the shared ConfigParameterSet for the field set of this path. Whether
		// that returns a new or a reused instance is decided there, not here.
		return configParameterSet.getFieldConfigParameterSet(XPATH_EXTERNAL_ID);
	}
	
	@XmlElement
	public FieldConfigParameterSet getGeoData() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_GEO_DATA);
	}
	
	@XmlElement
	public FieldConfigParameterSet getInvoice() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_INVOICE);
	}

	@XmlElement
	public FieldConfigParameterSet getAuditProof() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_AUDIT_PROOF);
	}

	@XmlElement
	public FieldConfigParameterSet getFormEditor() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_FORM_EDITOR);
	}
	
	@XmlElement
	public FieldConfigParameterSet getLocation() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_LOCATION);
	}
	
	@XmlElement
	public FieldConfigParameterSet getOnsiteWorkflow() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_ONSITE_WORKFLOW);
	}

	@XmlElement
	public FieldConfigParameterSet getPushServiceSettings() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_PUSH_SERVICE_SETTINGS);
	}
	
	@XmlElement
	public FieldConfigParameterSet getParticipantWebTokenClaims() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_PARTICIPANT_WEB_TOKEN_CLAIMS);
	}

	// Sub Parameters

	// TERMINAL
	private TerminalConfigParameterSet terminalConfigParameterSet;
	@XmlElement
	public TerminalConfigParameterSet getTerminal() {
		// The section object is created on the first call and kept in this field, so later calls
		// return the same object, which reads through the same ConfigParameterSet as this one.
		if (terminalConfigParameterSet == null) {
			// The section receives the whole ConfigParameterSet rather than a path, so its own
			// class decides where in the configuration it reads.
			terminalConfigParameterSet = new TerminalConfigParameterSet(configParameterSet);
		}
		return terminalConfigParameterSet;
	}

	// PORTAL
	private EventPortalConfigParameterSet portalConfigParameterSet;
	@XmlElement
	public EventPortalConfigParameterSet getPortal() {
		if (portalConfigParameterSet == null) {
			// EventPortalConfigParameterSet reads /brirotra-config/event/portal in the event
			// context, not the global portal section.
			portalConfigParameterSet = new EventPortalConfigParameterSet(configParameterSet);
		}
		return portalConfigParameterSet;
	}

	// event/certificate
	private CertificateConfigParameterSet certificateConfigParameterSet;
	@XmlElement
	public CertificateConfigParameterSet getCertificate() {
		if (certificateConfigParameterSet == null) {
			certificateConfigParameterSet = new CertificateConfigParameterSet(configParameterSet);
		}
		return certificateConfigParameterSet;
	}

	// event/programme
	private ProgrammeConfigParameterSet programmeConfigParameterSet;
	@XmlElement
	public ProgrammeConfigParameterSet getProgramme() {
		if (programmeConfigParameterSet == null) {
			programmeConfigParameterSet = new ProgrammeConfigParameterSet(configParameterSet);
		}
		return programmeConfigParameterSet;
	}

	// event/hotel
	private HotelConfigParameterSet hotelConfigParameterSet;
	@XmlElement
	public HotelConfigParameterSet getHotel() {
		if (hotelConfigParameterSet == null) {
			hotelConfigParameterSet = new HotelConfigParameterSet(configParameterSet);
		}
		return hotelConfigParameterSet;
	}

	// event/participant
	private ParticipantConfigParameterSet participantConfigParameterSet;
	@XmlElement
	public ParticipantConfigParameterSet getParticipant() {
		if (participantConfigParameterSet == null) {
			participantConfigParameterSet = new ParticipantConfigParameterSet(configParameterSet);
		}
		return participantConfigParameterSet;
	}

}
