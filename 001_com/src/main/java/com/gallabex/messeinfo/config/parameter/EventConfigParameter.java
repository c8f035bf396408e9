/*
 * Holds the event-level configuration tree that JAXB maps to and from XML. The event's own
 * visible, required and default attributes come from FieldConfigParameter, and each nested element
 * becomes a child parameter object. complete, adaptToAdminConfigParameter and isDefault first
 * handle the event itself, then walk the same fixed list of children in the same order. complete
 * fills unset visibility, adaptToAdminConfigParameter lets an admin tree switch fields off, and
 * isDefault reports whether anything was set. Children are created on first access through their
 * getters, so the tree walks never meet a null child, while isDefault reads the fields directly
 * and creates nothing.
 */
package com.gallabex.messeinfo.config.parameter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * With XmlAccessType.NONE, only the annotated fields below take part in XML binding, so the
 * getters and other members never become elements or attributes.
 */
@XmlRootElement( name = EventConfigParameter.ELEMENT_EVENT )
@XmlAccessorType(XmlAccessType.NONE)
public class EventConfigParameter extends FieldConfigParameter
{
	private static final long serialVersionUID = 1L;

	/**
	 * The element name of the event itself, followed by the element names its children are bound
	 * under; the hotel child takes its name from HotelConfigParameter.ELEMENT_HOTEL instead.
	 */
	public static final String ELEMENT_EVENT = "event";
	public static final String FIELD_EXTERNAL_ID = "externalId";
	public static final String FIELD_GEO_DATA = "geoData";
	public static final String FIELD_INVOICE = "invoice";
	public static final String FIELD_AUDIT_PROOF = "auditProof";
	public static final String FIELD_FORM_EDITOR = "formEditor";
	public static final String FIELD_LOCATION = "location";
	public static final String FIELD_ONSITE_WORKFLOW = "onsiteWorkflow";
	public static final String FIELD_PUSH_SERVICE_SETTINGS = "pushServiceSettings";
	public static final String FIELD_TERMINAL = "terminal";
	public static final String FIELD_PARTICIPANT_WEB_TOKEN_CLAIMS = "participantWebTokenClaims";


	/**
	 * Each child stays null when its element is absent from the unmarshalled XML, and stays null
	 * until its getter is first called; a null child is treated as default by isDefault.
	 */
	@XmlElement(name = FIELD_EXTERNAL_ID)
	private FieldConfigParameter externalIdConfigParameter = null;

	@XmlElement(name = FIELD_GEO_DATA)
	private FieldConfigParameter geoDataConfigParameter = null;

	@XmlElement(name = FIELD_INVOICE)
	private FieldConfigParameter invoiceConfigParameter = null;

	@XmlElement(name = FIELD_AUDIT_PROOF)
	private FieldConfigParameter auditProofConfigParameter = null;

	/**
	 * The programme, portal, certificate and participant children are bound under literal element
	 * names rather than constants of this class.
	 */
	@XmlElement(name = "programme")
	private ProgrammeConfigParameter programmeConfigParameter;

	@XmlElement(name = HotelConfigParameter.ELEMENT_HOTEL)
	private HotelConfigParameter hotelConfigParameter;

	@XmlElement(name = FIELD_FORM_EDITOR)
	private FieldConfigParameter formEditorConfigParameter;

	@XmlElement(name = "portal")
	private PortalConfigParameter portalConfigParameter;

	@XmlElement(name = "certificate")
	private CertificateConfigParameter certificateConfigParameter;

	@XmlElement(name = FIELD_LOCATION)
	private FieldConfigParameter locationConfigParameter;

	@XmlElement(name = FIELD_ONSITE_WORKFLOW)
	private FieldConfigParameter onsiteWorkflowConfigParameter;

	@XmlElement(name = FIELD_PUSH_SERVICE_SETTINGS)
	private FieldConfigParameter pushServiceSettingsConfigParameter;

	@XmlElement(name = FIELD_TERMINAL)
	private TerminalConfigParameter terminalConfigParameter;

	@XmlElement(name = FIELD_PARTICIPANT_WEB_TOKEN_CLAIMS)
	private FieldConfigParameter participantWebTokenClaimsConfigParameter;

	@XmlElement(name = "participant")
	private ParticipantConfigParameter participantConfigParameter;


	/**
	 * Sets the event's visibility if it is unset, then does the same in every child in turn, and
	 * each child passes the call on to its own nested parameters. Because each step goes through a
	 * getter, any missing child is created first, so after this call all fifteen children exist.
	 * For example, complete(true) on an event read from XML with no geoData element creates an
	 * empty geoData child and sets its visible to true. A child whose visible was already set
	 * keeps it.
	 */
	@Override
	public void complete( boolean defaultValue )
	{
		super.complete( defaultValue );

		// The getter never returns null here, so a missing child never causes a
		// NullPointerException; the cost is that the tree is filled out with child objects even
		// where the XML had none.
		this.getExternalIdConfigParameter().complete( defaultValue );
		this.getGeoDataConfigParameter().complete( defaultValue );
		this.getInvoiceConfigParameter().complete( defaultValue );
		this.getAuditProofConfigParameter().complete( defaultValue );
		this.getProgrammeConfigParameter().complete( defaultValue );
		this.getHotelConfigParameter().complete( defaultValue );
		this.getFormEditorConfigParameter().complete( defaultValue );
		this.getPortalConfigParameter().complete( defaultValue );
		this.getCertificateConfigParameter().complete( defaultValue );
		this.getLocationConfigParameter().complete( defaultValue );
		this.getOnsiteWorkflowConfigParameter().complete( defaultValue );
		this.getPushServiceSettingsConfigParameter().complete( defaultValue );
		this.getTerminalConfigParameter().complete( defaultValue );
		this.getParticipantWebTokenClaimsConfigParameter().complete( defaultValue );
		this.getParticipantConfigParameter().complete( defaultValue );
	}

	/**
	 * Fills unset visibility from a defaults tree, child by child. A null argument throws
	 * NullPointerException. The getters called on defaultValue also create empty children inside
	 * the defaults tree, so that object is changed by this call. When the defaults tree lacks a
	 * child, that empty child has a null visible, so the matching visible here stays null. A later
	 * complete(boolean) call is what would fill such a gap.
	 */
	public void complete( EventConfigParameter defaultValue )
	{
		// This resolves to FieldConfigParameter.complete(FieldConfigParameter), which copies only
		// visible; required and the default text are not taken from the defaults.
		super.complete( defaultValue );

		this.getExternalIdConfigParameter().complete( defaultValue.getExternalIdConfigParameter() );
		this.getGeoDataConfigParameter().complete( defaultValue.getGeoDataConfigParameter() );
		this.getInvoiceConfigParameter().complete( defaultValue.getInvoiceConfigParameter() );
		this.getAuditProofConfigParameter().complete( defaultValue.getAuditProofConfigParameter() );
		this.getProgrammeConfigParameter().complete( defaultValue.getProgrammeConfigParameter() );
		// Overload resolution picks HotelConfigParameter.complete(HotelConfigParameter) here,
		// because the argument is typed HotelConfigParameter, so the hotel's own nested children
		// are completed too and not just its visibility.
		this.getHotelConfigParameter().complete( defaultValue.getHotelConfigParameter() );
		this.getFormEditorConfigParameter().complete( defaultValue.getFormEditorConfigParameter() );
		this.getPortalConfigParameter().complete( defaultValue.getPortalConfigParameter() );
		this.getCertificateConfigParameter().complete( defaultValue.getCertificateConfigParameter() );
		this.getLocationConfigParameter().complete( defaultValue.getLocationConfigParameter() );
		this.getOnsiteWorkflowConfigParameter().complete( defaultValue.getOnsiteWorkflowConfigParameter() );
		this.getPushServiceSettingsConfigParameter().complete( defaultValue.getPushServiceSettingsConfigParameter() );
		this.getTerminalConfigParameter().complete( defaultValue.getTerminalConfigParameter() );
		this.getParticipantWebTokenClaimsConfigParameter().complete( defaultValue.getParticipantWebTokenClaimsConfigParameter() );
		this.getParticipantConfigParameter().complete( defaultValue.getParticipantConfigParameter() );
	}

	/**
	 * Applies an admin tree on top of this one. A field the admin tree marks invisible becomes
	 * invisible here, while admin true or null leaves this value as it is, so this step can only
	 * hide fields. As with complete, the admin object's getters create empty children where it has
	 * none. Those empty children have a null visible and change nothing here.
	 */
	public void adaptToAdminConfigParameter( EventConfigParameter adminConfigParameter )
	{
		super.adaptToAdminConfigParameter( adminConfigParameter );

		this.getExternalIdConfigParameter().adaptToAdminConfigParameter( adminConfigParameter.getExternalIdConfigParameter() );
		this.getGeoDataConfigParameter().adaptToAdminConfigParameter( adminConfigParameter.getGeoDataConfigParameter() );
		this.getInvoiceConfigParameter().adaptToAdminConfigParameter( adminConfigParameter.getInvoiceConfigParameter() );
		this.getAuditProofConfigParameter().adaptToAdminConfigParameter( adminConfigParameter.getAuditProofConfigParameter() );
		this.getProgrammeConfigParameter().adaptToAdminConfigParameter( adminConfigParameter.getProgrammeConfigParameter() );
		this.getHotelConfigParameter().adaptToAdminConfigParameter( adminConfigParameter.getHotelConfigParameter() );
		this.getFormEditorConfigParameter().adaptToAdminConfigParameter( adminConfigParameter.getFormEditorConfigParameter() );
		this.getPortalConfigParameter().adaptToAdminConfigParameter( adminConfigParameter.getPortalConfigParameter() );
		this.getCertificateConfigParameter().adaptToAdminConfigParameter( adminConfigParameter.getCertificateConfigParameter() );
		this.getLocationConfigParameter().adaptToAdminConfigParameter( adminConfigParameter.getLocationConfigParameter() );
		this.getOnsiteWorkflowConfigParameter().adaptToAdminConfigParameter( adminConfigParameter.getOnsiteWorkflowConfigParameter() );
		this.getPushServiceSettingsConfigParameter().adaptToAdminConfigParameter( adminConfigParameter.getPushServiceSettingsConfigParameter() );
		this.getTerminalConfigParameter().adaptToAdminConfigParameter( adminConfigParameter.getTerminalConfigParameter() );
		this.getParticipantWebTokenClaimsConfigParameter().adaptToAdminConfigParameter( adminConfigParameter.getParticipantWebTokenClaimsConfigParameter() );
		this.getParticipantConfigParameter().adaptToAdminConfigParameter( adminConfigParameter.getParticipantConfigParameter() );
	}

	/**
	 * True only when the event's own attributes and every existing child are unset. The fields are
	 * read directly rather than through the getters, so this check never creates children. Empty
	 * children already created by a getter still count as default. After complete(boolean), the
	 * event's visible is set, so this returns false.
	 */
	@Override
	protected boolean isDefault()
	{
		final boolean result = super.isDefault()
				&& (this.externalIdConfigParameter == null || this.externalIdConfigParameter.isDefault())
				&& (this.geoDataConfigParameter == null || this.geoDataConfigParameter.isDefault())
				&& (this.invoiceConfigParameter == null || this.invoiceConfigParameter.isDefault())
				&& (this.auditProofConfigParameter == null || this.auditProofConfigParameter.isDefault())
				&& (this.programmeConfigParameter == null || this.programmeConfigParameter.isDefault())
				&& (this.hotelConfigParameter == null || this.hotelConfigParameter.isDefault())
				&& (this.formEditorConfigParameter == null || this.formEditorConfigParameter.isDefault())
				&& (this.portalConfigParameter == null || this.portalConfigParameter.isDefault())
				&& (this.certificateConfigParameter == null || this.certificateConfigParameter.isDefault())
				&& (this.locationConfigParameter == null || this.locationConfigParameter.isDefault())
				&& (this.onsiteWorkflowConfigParameter == null || this.onsiteWorkflowConfigParameter.isDefault())
				&& (this.pushServiceSettingsConfigParameter == null || this.pushServiceSettingsConfigParameter.isDefault())
				&& (this.terminalConfigParameter == null || this.terminalConfigParameter.isDefault())
				&& (this.participantWebTokenClaimsConfigParameter == null || this.participantWebTokenClaimsConfigParameter.isDefault())
				&& (this.participantConfigParameter == null || this.participantConfigParameter.isDefault());

		return result;
	}


	/**
	 * Creates and stores an empty child on first call and then returns that same instance, so
	 * changes made through the returned object persist in this tree. The getters that follow all
	 * work the same way.
	 */
	public FieldConfigParameter getExternalIdConfigParameter()
	{
		if ( this.externalIdConfigParameter == null )
		{
			this.externalIdConfigParameter = new FieldConfigParameter();
		}

		return this.externalIdConfigParameter;
	}

	public FieldConfigParameter getGeoDataConfigParameter()
	{
		if ( this.geoDataConfigParameter == null )
		{
			this.geoDataConfigParameter = new FieldConfigParameter();
		}

		return this.geoDataConfigParameter;
	}

	public FieldConfigParameter getInvoiceConfigParameter()
	{
		if ( this.invoiceConfigParameter == null )
		{
			this.invoiceConfigParameter = new FieldConfigParameter();
		}

		return this.invoiceConfigParameter;
	}

	public FieldConfigParameter getAuditProofConfigParameter()
	{
		if ( this.auditProofConfigParameter == null )
		{
			this.auditProofConfigParameter = new FieldConfigParameter();
		}

		return this.auditProofConfigParameter;
	}

	public ProgrammeConfigParameter getProgrammeConfigParameter()
	{
		if ( this.programmeConfigParameter == null )
		{
			this.programmeConfigParameter = new ProgrammeConfigParameter();
		}

		return this.programmeConfigParameter;
	}

	public HotelConfigParameter getHotelConfigParameter()
	{
		if ( this.hotelConfigParameter == null )
		{
			this.hotelConfigParameter = new HotelConfigParameter();
		}

		return this.hotelConfigParameter;
	}

	public FieldConfigParameter getFormEditorConfigParameter()
	{
		if ( this.formEditorConfigParameter == null )
		{
			this.formEditorConfigParameter = new FieldConfigParameter();
		}

		return this.formEditorConfigParameter;
	}

	public PortalConfigParameter getPortalConfigParameter()
	{
		if ( this.portalConfigParameter == null )
		{
			this.portalConfigParameter = new PortalConfigParameter();
		}

		return this.portalConfigParameter;
	}

	public CertificateConfigParameter getCertificateConfigParameter()
	{
		if ( this.certificateConfigParameter == null )
		{
			this.certificateConfigParameter = new CertificateConfigParameter();
		}

		return this.certificateConfigParameter;
	}

	public FieldConfigParameter getLocationConfigParameter()
	{
		if ( this.locationConfigParameter == null )
		{
			this.locationConfigParameter = new FieldConfigParameter();
		}

		return this.locationConfigParameter;
	}

	public FieldConfigParameter getOnsiteWorkflowConfigParameter()
	{
		if ( this.onsiteWorkflowConfigParameter == null )
		{
			this.onsiteWorkflowConfigParameter = new FieldConfigParameter();
		}

		return this.onsiteWorkflowConfigParameter;
	}

	public FieldConfigParameter getPushServiceSettingsConfigParameter()
	{
		if ( this.pushServiceSettingsConfigParameter == null )
		{
			this.pushServiceSettingsConfigParameter = new FieldConfigParameter();
		}

		return this.pushServiceSettingsConfigParameter;
	}

	public TerminalConfigParameter getTerminalConfigParameter()
	{
		if ( this.terminalConfigParameter == null )
		{
			this.terminalConfigParameter = new TerminalConfigParameter();
		}

		return this.terminalConfigParameter;
	}

	public ParticipantConfigParameter getParticipantConfigParameter()
	{
		if ( this.participantConfigParameter == null )
		{
			this.participantConfigParameter = new ParticipantConfigParameter();
		}

		return this.participantConfigParameter;
	}

	/**
	 * This child is a plain FieldConfigParameter, so completing it sets only its visibility. In
	 * the tree walks it is handled before the participant child, although its getter comes after.
	 */
	public FieldConfigParameter getParticipantWebTokenClaimsConfigParameter()
	{
		if ( this.participantWebTokenClaimsConfigParameter == null )
		{
			this.participantWebTokenClaimsConfigParameter = new FieldConfigParameter();
		}

		return this.participantWebTokenClaimsConfigParameter;
	}
}
