/*
 * Describes a button component with three settings, marshalled by JAXB as XML elements: a web
 * service URL, a submission URL and a per-language button label. Both factories give the instance
 * a random UUID id. The second factory also sets htmlId and the label, the only field annotated
 * @NotNull. validate passes the instance to ValidationHelper. clone gives the copy its own label
 * through LanguageString.cloneIfNotNull. submissionButtonLabel is a chainable wrapper around the
 * label setter.
 */
package de.brirotra.portal.component.react.profile;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.component.Component;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.UUID;

import javax.validation.constraints.NotNull;

/**
 * Component for the React  Component "ManageAbstractSubmission"<br/>
 * This component renders a button that executes an ajax call to abstracts web service.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ManageAbstractSubmissionComponent
extends Component {

	private static final long serialVersionUID = 1L;


	/**
	 * lookupClass() returns the class this line is compiled in, which is
	 * ManageAbstractSubmissionComponent. The FieldMetadata constants are thus tied to it without
	 * naming it.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


    /**
	 * Property name for webServiceUrl
	 */
	public static final FieldMetadata WEB_SERVICE_URL = new FieldMetadata(CLASS, "webServiceUrl");
	
	/**
	 * Property: webServiceUrl<br>
	 */
	@XmlElement
	protected String webServiceUrl;

    /**
	 * Property name for submissionUrl
	 */
	public static final FieldMetadata SUBMISSION_URL = new FieldMetadata(CLASS, "submissionUrl");

	/**
	 * Property: submissionUrl<br>
	 */
	@XmlElement
	protected String submissionUrl;

	
	/**
	 * Property name for submissionButtonLabel
	 */
	public static final FieldMetadata SUBMISSION_BUTTON_LABEL = new FieldMetadata(CLASS, "submissionButtonLabel");

	/**
	 * Property: submissionButtonLabel<br>
	 */
	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString submissionButtonLabel;
	

	// -----------------------------------------------------------------------------------------------------------------
	// Object construction
	// -----------------------------------------------------------------------------------------------------------------

	/**
	 * A no-arg constructor is needed for JAXB, but creation of instances must be done by factory methods.
	 */
	@SuppressWarnings("unused")
	private ManageAbstractSubmissionComponent() { }


	// -----------------------------------------------------------------------------------------------------------------
	// Factory methods
	// -----------------------------------------------------------------------------------------------------------------

	public static ManageAbstractSubmissionComponent build() {
		// The no-argument build leaves both URLs and the label null. The label carries @NotNull,
		// so it stays null until the setter or the fluent method supplies one.
		ManageAbstractSubmissionComponent submissionComponent = new ManageAbstractSubmissionComponent();
		submissionComponent.id = UUID.randomUUID().toString();
		return submissionComponent;
	}

	/**
	 * Stores the label reference passed in, not a copy, and accepts null without complaint. Both
	 * URLs still stay null.
	 */
	public static ManageAbstractSubmissionComponent build(String htmlId, LanguageString submissionButtonLabel) {
		ManageAbstractSubmissionComponent submissionComponent = build();
		submissionComponent.htmlId = htmlId;
		submissionComponent.submissionButtonLabel = submissionButtonLabel;
		return submissionComponent;
	}


	// -----------------------------------------------------------------------------------------------------------------
	// Component
	// -----------------------------------------------------------------------------------------------------------------

	@Override
	public String getDisplayLabel() {
		// A fixed label that does not depend on the URLs or the button label.
		return "Abstract Submission";
	}

	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	/**
	 * Only the label is reassigned after super.clone(). The two URL fields are immutable Strings,
	 * so the clone and the original can share them.
	 */
	@Override
	public ManageAbstractSubmissionComponent clone() {
		ManageAbstractSubmissionComponent clone = (ManageAbstractSubmissionComponent) super.clone();
		clone.submissionButtonLabel = LanguageString.cloneIfNotNull(submissionButtonLabel);
		return clone;
	}


	// -----------------------------------------------------------------------------------------------------------------
	// Object methods
	// -----------------------------------------------------------------------------------------------------------------

	@Override
	public String toString() {
		// Shows only the class name and htmlId. The URLs and label never appear in the output.
		return getClass().getSimpleName() + " [" + "htmlId=" + getHtmlId() + "]";
	}

	/**
	 * Returns this so calls can chain, as in build().submissionButtonLabel(label). It goes through
	 * setSubmissionButtonLabel, so any change to that setter applies here too.
	 */
	public ManageAbstractSubmissionComponent submissionButtonLabel(LanguageString label) {
		setSubmissionButtonLabel(label);
		return this;
	}


	// -----------------------------------------------------------------------------------------------------------------
	// Getters and setters
	// -----------------------------------------------------------------------------------------------------------------
	
    public String getWebServiceUrl() {
		return webServiceUrl;
	}

	public void setWebServiceUrl(String webServiceUrl) {
		this.webServiceUrl = webServiceUrl;
	}


	public String getSubmissionUrl() {
		return submissionUrl;
	}

	/**
	 * Stored as given. Neither URL setter validates its string.
	 */
	public void setSubmissionUrl(String submissionUrl) {
		this.submissionUrl = submissionUrl;
	}

	
	public LanguageString getSubmissionButtonLabel() {
		return submissionButtonLabel;
	}

	public void setSubmissionButtonLabel(LanguageString submissionButtonLabel) {
		this.submissionButtonLabel = submissionButtonLabel;
	}

}
