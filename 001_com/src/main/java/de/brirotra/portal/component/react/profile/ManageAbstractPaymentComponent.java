/*
 * Carries the settings of a payment component as XML elements through JAXB: a webhook URL and two
 * numeric ids. The build factories only assign a random UUID id, and the second one also sets
 * htmlId. No defaults are filled in, so all three settings stay null until their setters are
 * called. Validation is delegated to ValidationHelper. clone adds nothing to super.clone(),
 * because every field here is a String or a Long.
 */
package de.brirotra.portal.component.react.profile;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.component.Component;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.lang.invoke.MethodHandles;
import java.util.UUID;

/**
 * Component for the React  Component "ManageAbstractPayment"<br/>
 * This component renders a Payment dialog.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ManageAbstractPaymentComponent
extends Component {

	private static final long serialVersionUID = 1L;

	// -----------------------------------------------------------------------------------------------------------------
	// Metadata
	// -----------------------------------------------------------------------------------------------------------------

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// -----------------------------------------------------------------------------------------------------------------
	// XML properties
	// -----------------------------------------------------------------------------------------------------------------

    /**
	 * Property name for webhookUrl
	 */
	public static final FieldMetadata WEBHOOK_URL = new FieldMetadata(CLASS, "webhookUrl");

	/**
	 * Property: webhookUrl<br>
	 */
	@XmlElement
	protected String webhookUrl;


	/**
	 * Property name for participantTypeId
	 */
	public static final FieldMetadata PARTICIPANT_TYPE_ID = new FieldMetadata(CLASS, "participantTypeId");

	/**
	 * Property: participantTypeId<br>
	 */
	@XmlElement
	protected Long participantTypeId;


	/**
	 * Property name for programmePointId
	 */
	public static final FieldMetadata PROGRAMME_POINT_ID = new FieldMetadata(CLASS, "programmePointId");

	/**
	 * Property: programmePointId<br>
	 */
	@XmlElement
	protected Long programmePointId;


	// -----------------------------------------------------------------------------------------------------------------
	// Object initialization
	// -----------------------------------------------------------------------------------------------------------------

	/**
	 * A no-arg constructor is needed for JAXB, but creation of instances must be done by factory methods.
	 */
	@SuppressWarnings("unused")
	private ManageAbstractPaymentComponent() { }

	// -----------------------------------------------------------------------------------------------------------------
	// Factory methods
	// -----------------------------------------------------------------------------------------------------------------

	public static ManageAbstractPaymentComponent build() {
		// Only the id is set here. webhookUrl, participantTypeId and programmePointId remain null.
		ManageAbstractPaymentComponent component = new ManageAbstractPaymentComponent();
		// A new random UUID per call gives each component its own id.
		component.id = UUID.randomUUID().toString();
		return component;
	}

	/**
	 * Goes through the no-argument build first, so the id is assigned before htmlId. htmlId is
	 * stored without any check.
	 */
	public static ManageAbstractPaymentComponent build(String htmlId) {
		ManageAbstractPaymentComponent component = build();
		component.htmlId = htmlId;
		return component;
	}

	// -----------------------------------------------------------------------------------------------------------------
	// Component
	// -----------------------------------------------------------------------------------------------------------------

	@Override
	public String getDisplayLabel() {
		// A fixed label that does not depend on the configured URL or ids.
		return "Abstract Payment";
	}

	/**
	 * None of the fields here carries a constraint annotation, so the outcome rests entirely on
	 * what ValidationHelper does with this instance.
	 */
	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}

	/**
	 * No field is re-copied after super.clone(). String and Long are immutable, so the clone and
	 * the original sharing them cannot affect each other. A mutable field added later would need
	 * its own copy step here.
	 */
	@Override
	public ManageAbstractPaymentComponent clone() {
		ManageAbstractPaymentComponent clone = (ManageAbstractPaymentComponent) super.clone();
		return clone;
	}


	// -----------------------------------------------------------------------------------------------------------------
	// Object methods
	// -----------------------------------------------------------------------------------------------------------------

	@Override
	public String toString() {
		// Leaves out the webhook URL and both ids, so the output shows only which element the
		// component is bound to.
		return getClass().getSimpleName() + " [" + "htmlId=" + getHtmlId() + "]";
	}


	// -----------------------------------------------------------------------------------------------------------------
	// Getters and setters
	// -----------------------------------------------------------------------------------------------------------------

	public String getWebhookUrl() {
		return webhookUrl;
	}

	/**
	 * Stored as given. The URL is not parsed, normalised or checked here.
	 */
	public void setWebhookUrl(String webhookUrl) {
		this.webhookUrl = webhookUrl;
	}


	/**
	 * A boxed Long that is null on a freshly built instance, so unboxing it without a null check
	 * throws NullPointerException.
	 */
	public Long getParticipantTypeId() {
		return participantTypeId;
	}

	public void setParticipantTypeId(Long participantTypeId) {
		this.participantTypeId = participantTypeId;
	}


	/**
	 * Like participantTypeId, this is null until set, so callers must allow for a missing value.
	 */
	public Long getProgrammePointId() {
		return programmePointId;
	}

	public void setProgrammePointId(Long programmePointId) {
		this.programmePointId = programmePointId;
	}

}
