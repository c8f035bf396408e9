/*
 * Holds three per-language texts for submission state (submission not available, no abstract,
 * abstract submitted) and exchanges them as XML elements through JAXB. Instances come from the
 * build factories. Each factory assigns a random UUID id and then calls setDefaultValues, which
 * fills every text from its FieldMetadata default. The two-argument build also sets htmlId on the
 * result. The Component overrides return a fixed label, hand validation to ValidationHelper, and
 * give a clone its own text values. Fields, factories and defaults match
 * ManageAbstractTextComponent line for line; only the class that CLASS resolves to differs.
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
import java.util.Collection;
import java.util.UUID;

/**
 * Component for the React  Component "DocumediasAbstractText"<br/>
 * This component has three fields to enter a text.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class DocumediasAbstractTextComponent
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
	 * Property name for submissionNotAvailableText
	 */
	public static final FieldMetadata SUBMISSION_NOT_AVAILABLE_TEXT = new FieldMetadata(CLASS, "submissionNotAvailableText");

	/**
	 * Property: submission not available message<br>
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString submissionNotAvailableText;

	
	/**
	 * Property name for noAbstractText
	 */
	public static final FieldMetadata NO_ABSTRACT_TEXT = new FieldMetadata(CLASS, "noAbstractText");

	/**
	 * Property: no abstract message<br>
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString noAbstractText;

	

	/**
	 * Property name for abstractSubmittedText
	 */
	public static final FieldMetadata ABSTRACT_SUBMITTED_TEXT = new FieldMetadata(CLASS, "abstractSubmittedText");

	/**
	 * Property: abstract submitted message<br>
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString abstractSubmittedText;
	

	// -----------------------------------------------------------------------------------------------------------------
	// Object initialization
	// -----------------------------------------------------------------------------------------------------------------
	
	/**
	 * A no-arg constructor is needed for JAXB, but creation of instances must be done by factory methods.
	 */
	@SuppressWarnings("unused")
	private DocumediasAbstractTextComponent() { }

	// -----------------------------------------------------------------------------------------------------------------
	// Factory methods
	// -----------------------------------------------------------------------------------------------------------------

	public static DocumediasAbstractTextComponent build(Collection<String> languages) {
		// The private constructor leaves every field unset, so the steps below give the instance
		// its identity and texts before any caller receives it.
		DocumediasAbstractTextComponent textComponent = new DocumediasAbstractTextComponent();
		// Each call draws a fresh random UUID for the inherited id, so two components built from
		// the same language collection still get different ids.
		textComponent.id = UUID.randomUUID().toString();
		// This step is what makes all three texts non-null on a built instance. An instance that
		// JAXB unmarshals goes through the empty constructor and skips it, so it holds only the
		// texts present in the XML.
		textComponent.setDefaultValues(languages);
		return textComponent;
	}

	/**
	 * Delegates to the one-argument build so that the id and default texts exist first. The htmlId
	 * is then stored exactly as given, null included.
	 */
	public static DocumediasAbstractTextComponent build(Collection<String> languages, String htmlId) {
		DocumediasAbstractTextComponent textComponent = build(languages);
		textComponent.htmlId = htmlId;
		return textComponent;
	}

	/**
	 * Each LanguageString is built from three parts: the default of the field's paired
	 * FieldMetadata constant, the caller's language collection, and DEFAULT_LANG. Each assignment
	 * replaces whatever the field held before.
	 */
	private void setDefaultValues(Collection<String> languages) {
		// A local constant passed as the third argument of every LanguageString below, so changing
		// it affects only this class's defaults.
		final String DEFAULT_LANG = "en";

		// Each field must be paired with its own FieldMetadata constant. Pairing it with another
		// constant would give it that other field's default.
		submissionNotAvailableText = new LanguageString(SUBMISSION_NOT_AVAILABLE_TEXT.getDefault(), languages, DEFAULT_LANG);
		noAbstractText = new LanguageString(NO_ABSTRACT_TEXT.getDefault(), languages, DEFAULT_LANG);		
		abstractSubmittedText = new LanguageString(ABSTRACT_SUBMITTED_TEXT.getDefault(), languages, DEFAULT_LANG);
	}
	
	// -----------------------------------------------------------------------------------------------------------------
	// Component
	// -----------------------------------------------------------------------------------------------------------------

	@Override
	public String getDisplayLabel() {
		// Always returns "Abstract Text", whatever the instance's state.
		// ManageAbstractTextComponent returns the same label, so the two cannot be told apart by
		// label alone.
		StringBuilder displayLabel = new StringBuilder(128);
		displayLabel.append("Abstract Text");
		return displayLabel.toString();
	}

	/**
	 * Adds no checks of its own. Any InvalidValuesException comes from ValidationHelper, which
	 * receives this whole instance.
	 */
	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}

	/**
	 * After super.clone(), each LanguageString field is reassigned from
	 * LanguageString.cloneIfNotNull of this instance's field instead of keeping what super.clone()
	 * left there. Any LanguageString field added to this class needs a matching line here.
	 */
	@Override
	public DocumediasAbstractTextComponent clone() {
		DocumediasAbstractTextComponent clone = (DocumediasAbstractTextComponent) super.clone();
		clone.submissionNotAvailableText = LanguageString.cloneIfNotNull(submissionNotAvailableText);
		clone.noAbstractText = LanguageString.cloneIfNotNull(noAbstractText);
		clone.abstractSubmittedText = LanguageString.cloneIfNotNull(abstractSubmittedText);
		return clone;
	} 
	

	// -----------------------------------------------------------------------------------------------------------------
	// Object methods
	// -----------------------------------------------------------------------------------------------------------------
	
	@Override
	public String toString() {
		// Prints only the class name and htmlId. The id and the texts are left out, so two
		// components with the same htmlId print identically.
		return getClass().getSimpleName() + " [" + "htmlId=" + getHtmlId() + "]";
	}

	// -----------------------------------------------------------------------------------------------------------------
	// Getters and setters
	// -----------------------------------------------------------------------------------------------------------------
	
	public LanguageString getSubmissionNotAvailableText() {
		return submissionNotAvailableText;
	}
	
	/**
	 * Setters store the given reference as is, with no null or language check. Nothing is checked
	 * until validate() runs.
	 */
	public void setSubmissionNotAvailableText(LanguageString submissionNotAvailableText) {
		this.submissionNotAvailableText = submissionNotAvailableText;
	}
	
	public LanguageString getNoAbstractText() {
		return noAbstractText;
	}

	public void setNoAbstractText(LanguageString noAbstractText) {
		this.noAbstractText = noAbstractText;
	}

	public LanguageString getAbstractSubmittedText() {
		return abstractSubmittedText;
	}

	public void setAbstractSubmittedText(LanguageString abstractSubmittedText) {
		this.abstractSubmittedText = abstractSubmittedText;
	}
}
