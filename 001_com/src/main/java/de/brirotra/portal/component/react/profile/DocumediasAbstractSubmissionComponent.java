/*
 * Holds an abstract submission component's configuration: a web service URL, a submission portal
 * URL and a required localized submission button label, with only annotated fields mapped to XML.
 * build() gives a new instance a random UUID id, and the two-argument build also sets htmlId and
 * the label exactly as passed. The label can also be set through its setter or a chainable method
 * that calls it. validate hands the object to ValidationHelper, and clone replaces the label
 * reference after super.clone.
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

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class DocumediasAbstractSubmissionComponent extends Component {


	// ---------------------------------------------
	// Static fields and final constants
	// ---------------------------------------------

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to this class, so the FieldMetadata constants pair it with strings equal to the
	 * field names below.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


	public static final FieldMetadata WEB_SERVICE_URL = new FieldMetadata(CLASS, "webServiceUrl");
	public static final FieldMetadata SUBMISSION_URL = new FieldMetadata(CLASS, "submissionUrl");
	public static final FieldMetadata SUBMISSION_BUTTON_LABEL = new FieldMetadata(CLASS, "submissionButtonLabel");


	// ---------------------------------------------
	// Instance fields and methods
	// ---------------------------------------------


	// url to the web service
	@XmlElement
	protected String webServiceUrl;


	// url to the abstract submission portal
	@XmlElement
	protected String submissionUrl;


	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString submissionButtonLabel;


	private DocumediasAbstractSubmissionComponent() { }


	public static DocumediasAbstractSubmissionComponent build() {
		DocumediasAbstractSubmissionComponent component = new DocumediasAbstractSubmissionComponent();

		// Only the id is assigned here; both URLs and the label stay null.
		component.id = UUID.randomUUID().toString();

		return component;
	}


	public static DocumediasAbstractSubmissionComponent build(String htmlId, LanguageString submissionButtonLabel) {
		// build() runs first, so the id exists before htmlId and the label are added. A null label
		// is stored as given.
		DocumediasAbstractSubmissionComponent component = build();

		component.htmlId = htmlId;
		component.submissionButtonLabel = submissionButtonLabel;

		return component;
	}


	@Override
	public String getDisplayLabel() {
		// A fixed English string rather than a localized label.
		return "Abstract Submission";
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public DocumediasAbstractSubmissionComponent clone() {
		DocumediasAbstractSubmissionComponent clone = (DocumediasAbstractSubmissionComponent) super.clone();

		// Only the label is replaced; the two URLs are immutable Strings that the copy can share.
		clone.submissionButtonLabel = LanguageString.cloneIfNotNull(submissionButtonLabel);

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


	/**
	 * Sets the "submission button label" to the given label of type <tt>LanguageString</tt>.
	 *
	 * @param label  Label
	 * @return       Returns itself for method chaining
	 */
	public DocumediasAbstractSubmissionComponent submissionButtonLabel(LanguageString label) {
		// Routes through the setter, so build().submissionButtonLabel(label) has the same effect
		// as build() followed by setSubmissionButtonLabel(label).
		setSubmissionButtonLabel(label);
		return this;
	}


	public String getWebServiceUrl() {
		return webServiceUrl;
	}


	public void setWebServiceUrl(String webServiceUrl) {
		this.webServiceUrl = webServiceUrl;
	}


	public String getSubmissionUrl() {
		return submissionUrl;
	}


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
