/*
 * Holds the configuration of an abstract payment component: a webhook URL, a participant type id
 * and a programme point id. Each field is optional and mapped to XML through its annotation. The
 * build methods give a new instance a random UUID id and optionally an htmlId, leaving all three
 * fields null until setters or unmarshalling fill them. validate passes the object to
 * ValidationHelper, and clone returns super.clone's result unchanged, which suits fields holding
 * only String and Long values.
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

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class DocumediasAbstractPaymentComponent extends Component {


	// ---------------------------------------------
	// Static fields and final constants
	// ---------------------------------------------

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to this class, so the FieldMetadata constants pair it with strings equal to the
	 * field names below.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


	public static final FieldMetadata WEBHOOK_URL = new FieldMetadata(CLASS, "webhookUrl");
	public static final FieldMetadata PARTICIPANT_TYPE_ID = new FieldMetadata(CLASS, "participantTypeId");
	public static final FieldMetadata PROGRAMME_POINT_ID = new FieldMetadata(CLASS, "programmePointId");


	// ---------------------------------------------
	// Instance fields and methods
	// ---------------------------------------------


	@XmlElement
	protected String webhookUrl;

	@XmlElement
	protected Long participantTypeId;

	@XmlElement
	protected Long programmePointId;


	/**
	 * Private, so code outside this class obtains instances through the build methods.
	 */
	private DocumediasAbstractPaymentComponent() { }


	public static DocumediasAbstractPaymentComponent build() {
		DocumediasAbstractPaymentComponent component = new DocumediasAbstractPaymentComponent();

		component.id = UUID.randomUUID().toString();

		return component;
	}


	public static DocumediasAbstractPaymentComponent build(String htmlId) {
		// Delegates to build(), so the UUID id is assigned before htmlId.
		DocumediasAbstractPaymentComponent component = build();

		component.htmlId = htmlId;

		return component;
	}


	@Override
	public String getDisplayLabel() {
		// A fixed English string rather than a localized label.
		return "Abstract Payment";
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public DocumediasAbstractPaymentComponent clone() {
		// No field needs replacing: String and Long values are immutable, so the copy may share
		// them with the original.
		DocumediasAbstractPaymentComponent clone = (DocumediasAbstractPaymentComponent) super.clone();

		return clone;
	}


	@Override
	public String toString() {
		return new StringBuilder()
		.append(this.getClass().getSimpleName())
		.append(" [")
		.append("htmlId=").append( getHtmlId() )
		.append("]")
		.toString();
	}


	public String getWebhookUrl() {
		return webhookUrl;
	}


	public void setWebhookUrl(String webhookUrl) {
		this.webhookUrl = webhookUrl;
	}


	public Long getParticipantTypeId() {
		return participantTypeId;
	}


	public void setParticipantTypeId(Long participantTypeId) {
		this.participantTypeId = participantTypeId;
	}


	public Long getProgrammePointId() {
		return programmePointId;
	}


	public void setProgrammePointId(Long programmePointId) {
		this.programmePointId = programmePointId;
	}

}
