/*
 * Holds three per-language texts (submission not available, no abstract, abstract submitted) and
 * binds them as XML elements through JAXB. Building an instance assigns a random UUID id and then
 * fills every text from its FieldMetadata default in setDefaultValues. The htmlId overload adds
 * its value on top of the one-argument result. The Component overrides give a fixed label,
 * delegate validation to ValidationHelper, and give a clone its own texts. Structure and defaults
 * mirror DocumediasAbstractTextComponent. Only the class that CLASS resolves to, and therefore the
 * FieldMetadata owner, differs.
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
 * Component for the React  Component "ManageAbstractText"<br/>
 * This component has three fields to enter a text.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class ManageAbstractTextComponent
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
	private ManageAbstractTextComponent() { }

	// -----------------------------------------------------------------------------------------------------------------
	// Factory methods
	// -----------------------------------------------------------------------------------------------------------------

	public static ManageAbstractTextComponent build(Collection<String> languages) {
		// The private constructor sets nothing, so a usable instance needs the id and defaults
		// assigned in the steps below.
		ManageAbstractTextComponent textComponent = new ManageAbstractTextComponent();
		// A fresh random UUID for every call. Two components built from the same languages never
		// share the same call's id.
		textComponent.id = UUID.randomUUID().toString();
		// Without this step the texts would be null. JAXB-created instances skip it and keep only
		// what the XML provides.
		textComponent.setDefaultValues(languages);
		return textComponent;
	}

	/**
	 * Calls the one-argument build first, then stores htmlId unchecked, so a null htmlId is
	 * accepted.
	 */
	public static ManageAbstractTextComponent build(Collection<String> languages, String htmlId) {
		ManageAbstractTextComponent textComponent = build(languages);
		textComponent.htmlId = htmlId;
		return textComponent;
	}

	/**
	 * Overwrites all three texts. Each one comes from its FieldMetadata default, the given
	 * languages and DEFAULT_LANG, so every text is created with the same language collection.
	 */
	private void setDefaultValues(Collection<String> languages) {
		// Used as the third LanguageString argument for all three texts. Being local, it affects
		// only this class.
		final String DEFAULT_LANG = "en";

		// The text field and its FieldMetadata constant must stay paired, or the field would
		// receive another field's default.
		submissionNotAvailableText = new LanguageString(SUBMISSION_NOT_AVAILABLE_TEXT.getDefault(), languages, DEFAULT_LANG);
		noAbstractText = new LanguageString(NO_ABSTRACT_TEXT.getDefault(), languages, DEFAULT_LANG);		
		abstractSubmittedText = new LanguageString(ABSTRACT_SUBMITTED_TEXT.getDefault(), languages, DEFAULT_LANG);
	}
	
	// -----------------------------------------------------------------------------------------------------------------
	// Component
	// -----------------------------------------------------------------------------------------------------------------

	@Override
	public String getDisplayLabel() {
		// Always yields "Abstract Text". It matches DocumediasAbstractTextComponent's label and
		// ignores the instance's state.
		StringBuilder displayLabel = new StringBuilder(128);
		displayLabel.append("Abstract Text");
		return displayLabel.toString();
	}

	/**
	 * Has no checks of its own. Any InvalidValuesException originates in ValidationHelper.
	 */
	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}

	/**
	 * Every LanguageString field is reassigned from cloneIfNotNull of this instance's value after
	 * super.clone(). A new text field would need its own line here.
	 */
	@Override
	public ManageAbstractTextComponent clone() {
		ManageAbstractTextComponent clone = (ManageAbstractTextComponent) super.clone();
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
		// Includes only the class name and htmlId, so neither the id nor the texts show up in
		// logs.
		return getClass().getSimpleName() + " [" + "htmlId=" + getHtmlId() + "]";
	}

	// -----------------------------------------------------------------------------------------------------------------
	// Getters and setters
	// -----------------------------------------------------------------------------------------------------------------
	
	public LanguageString getSubmissionNotAvailableText() {
		return submissionNotAvailableText;
	}
	
	/**
	 * Setters accept any reference, null included, and perform no check. Checking is left to
	 * validate().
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
