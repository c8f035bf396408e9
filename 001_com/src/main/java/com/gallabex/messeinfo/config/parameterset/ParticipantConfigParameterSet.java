/*
 * Describes the participant section of the event configuration as a tree of field parameter sets
 * bound to paths under XPATH_PARTICIPANT. The parent supplies the person fields under the same
 * root, and this class adds participant-only leaves and three nested sets. Leaf getters look up
 * their path in the shared ConfigParameterSet on every call. Nested sets are built on first access
 * and then reused. Every child receives the same ConfigParameterSet, so all of them read one
 * store. With XmlAccessType.NONE only the @XmlElement getters take part in JAXB binding, so fields
 * are never written out directly.
 */
package com.gallabex.messeinfo.config.parameterset;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.NONE)
public class ParticipantConfigParameterSet extends PersonConfigParameterSet {

	private static final long serialVersionUID = 1L;

	/**
	 * Every participant path hangs off this root. The nested sets below append to it, e.g.
	 * "/membership" gives "/brirotra-config/event/participant/membership".
	 */
	public static final String XPATH_PARTICIPANT            = "/brirotra-config/event/participant";
	/**
	 * Each leaf path is built from XPATH_PARTICIPANT when the class loads, so changing that root
	 * moves all of them together; for example XPATH_BADGE becomes
	 * "/brirotra-config/event/participant/badge".
	 */
	public static final String XPATH_SIMPLE_CUSTOM_FIELD    = XPATH_PARTICIPANT + "/simpleCustomField";
	public static final String XPATH_BADGE                  = XPATH_PARTICIPANT + "/badge";

	public static final String XPATH_LEAD          			= XPATH_PARTICIPANT + "/lead";
	public static final String XPATH_HISTORY   		        = XPATH_PARTICIPANT + "/history";
	public static final String XPATH_PROOF_PROVIDED         = XPATH_PARTICIPANT + "/proofProvided"; // nachgewiesen

	public static final String XPATH_VIP                    = XPATH_PARTICIPANT + "/vip";

	public static final String XPATH_WWW_REGISTRATION                 		= XPATH_PARTICIPANT + "/wwwRegistration";
	public static final String XPATH_PARTICIPANT_STATE                		= XPATH_PARTICIPANT + "/participantState";
	public static final String XPATH_REGISTER_DATE                	 		= XPATH_PARTICIPANT + "/registerDate";
	public static final String XPATH_PROGRAMME_NOTE_TIME                 	= XPATH_PARTICIPANT + "/programmeNoteTime";
	public static final String XPATH_HOTEL_NOTE_TIME                 		= XPATH_PARTICIPANT + "/hotelNoteTime";
	/**
	 * This path differs from TerminalConfigParameterSet.XPATH_CERTIFICATE_PRINT, which lies under
	 * "/brirotra-config/event/terminal", so the two getters with the same name read different
	 * entries.
	 */
	public static final String XPATH_CERTIFICATE_PRINT 	              		= XPATH_PARTICIPANT + "/certificatePrint";
	public static final String XPATH_ANONYM                 				= XPATH_PARTICIPANT + "/anonym";

	/**
	 * Nested sets stay null until their getter first runs; after that the getter returns the same
	 * instance on every call.
	 */
	private MembershipConfigParameterSet membershipConfigParameterSet;
	private PreferredPaymentTypeConfigParameterSet preferredPaymentTypeConfigParameterSet;

	private CustomFieldConfigParameterSet customFieldConfigParameterSet;


	/**
	 * Without an argument the set gets its own new ConfigParameterSet, which it then shares with
	 * every nested set it creates.
	 */
	public ParticipantConfigParameterSet() {
		this(new ConfigParameterSet());
	}


	public ParticipantConfigParameterSet(ConfigParameterSet configParameterSet) {
		// Passing XPATH_PARTICIPANT up makes the inherited person getters, such as getAddress,
		// resolve under the participant root, e.g. "/brirotra-config/event/participant/address".
		super(XPATH_PARTICIPANT, configParameterSet);
	}


	@XmlElement
	public MembershipConfigParameterSet getMembership() {
		// The child path is written from XPATH_PARTICIPANT, which equals the root handed to the
		// parent, so it lines up with the inherited communication and address sets.
		if (membershipConfigParameterSet == null) {
			membershipConfigParameterSet = new MembershipConfigParameterSet(
					XPATH_PARTICIPANT + "/membership",
					configParameterSet
					);
		}
		return membershipConfigParameterSet;
	}


	@XmlElement
	public PreferredPaymentTypeConfigParameterSet getPreferredPaymentType() {
		if (preferredPaymentTypeConfigParameterSet == null) {
			preferredPaymentTypeConfigParameterSet = new PreferredPaymentTypeConfigParameterSet(
					XPATH_PARTICIPANT + "/preferredPaymentType",
					configParameterSet
					);
		}
		return preferredPaymentTypeConfigParameterSet;
	}



	@XmlElement
	public CustomFieldConfigParameterSet getCustomField() {
		if (customFieldConfigParameterSet == null) {
			customFieldConfigParameterSet = new CustomFieldConfigParameterSet(
					XPATH_PARTICIPANT + "/customField",
					configParameterSet
					);
		}
		return customFieldConfigParameterSet;
	}



	@XmlElement
	public FieldConfigParameterSet getSimpleCustomField() {
		// Nothing is cached here: every call passes the path to the shared ConfigParameterSet, so
		// that store decides whether the same object comes back. The getters below work the same
		// way.
		return configParameterSet.getFieldConfigParameterSet(XPATH_SIMPLE_CUSTOM_FIELD);
	}


	@XmlElement
	public FieldConfigParameterSet getBadge() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_BADGE);
	}


	@XmlElement
	public FieldConfigParameterSet getLead() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_LEAD);
	}


	@XmlElement
	public FieldConfigParameterSet getHistory() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_HISTORY);
	}


	@XmlElement
	public FieldConfigParameterSet getProofProvided() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_PROOF_PROVIDED);
	}


	@XmlElement
	public FieldConfigParameterSet getVIP() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_VIP);
	}


	@XmlElement
	public FieldConfigParameterSet getWWWRegistration() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_WWW_REGISTRATION);
	}


	@XmlElement
	public FieldConfigParameterSet getParticipantState() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_PARTICIPANT_STATE);
	}


	@XmlElement
	public FieldConfigParameterSet getRegisterDate() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_REGISTER_DATE);
	}


	@XmlElement
	public FieldConfigParameterSet getProgrammeNoteTime() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_PROGRAMME_NOTE_TIME);
	}


	@XmlElement
	public FieldConfigParameterSet getHotelNoteTime() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_HOTEL_NOTE_TIME);
	}


	@XmlElement
	public FieldConfigParameterSet getCertificatePrint() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_CERTIFICATE_PRINT);
	}


	@XmlElement
	public FieldConfigParameterSet getAnonym() {
		return configParameterSet.getFieldConfigParameterSet(XPATH_ANONYM);
	}

}
