/*
 * An e-mail input block for a template. It records which of three stored addresses it fills, its
 * localized texts, switches for a repeated-entry field and a duplicate check, and strings for
 * required and read-only conditions. Instances come from build(), which sets a random UUID id.
 * JAXB binds the annotated fields, with LanguageString values passing through
 * LanguageStringAdapter. clone gives the copy its own LanguageString values, so edits to the copy
 * leave the original untouched.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.util.StringHelper;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.UUID;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class EmailComponent extends Component {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Each constant names one annotated field below. EMAIL_FIELD also supplies the fixed prefix
	 * text of getDisplayLabel.
	 */
	public static final FieldMetadata EMAIL_FIELD = new FieldMetadata(CLASS, "emailField");
	public static final FieldMetadata LABEL = new FieldMetadata(CLASS, "label");
	public static final FieldMetadata PLACEHOLDER = new FieldMetadata(CLASS, "placeholder");
	public static final FieldMetadata TOOLTIP = new FieldMetadata(CLASS, "tooltip");
	public static final FieldMetadata REQUIRED_MESSAGE = new FieldMetadata(CLASS, "requiredMessage");
	public static final FieldMetadata INVALID_MESSAGE = new FieldMetadata(CLASS, "invalidMessage");
	public static final FieldMetadata EMAIL_REPETITION_REQUIRED = new FieldMetadata(CLASS, "emailRepetitionRequired");
	public static final FieldMetadata EMAIL_REPETITION_LABEL = new FieldMetadata(CLASS, "emailRepetitionLabel");
	public static final FieldMetadata EMAIL_REPETITION_NOT_MATCH_MESSAGE = new FieldMetadata(CLASS, "emailRepetitionNotMatchMessage");
	public static final FieldMetadata DUPLICATE_CHECK_REQUIRED = new FieldMetadata(CLASS, "duplicateCheckRequired");
	public static final FieldMetadata DUPLICATE_MESSAGE = new FieldMetadata(CLASS, "duplicateMessage");
	public static final FieldMetadata REQUIRED_CONDITION = new FieldMetadata(CLASS, "requiredCondition");
	public static final FieldMetadata REQUIRED_CONDITION_DESCRIPTION = new FieldMetadata(CLASS, "requiredConditionDescription");
	public static final FieldMetadata READ_ONLY_CONDITION = new FieldMetadata(CLASS, "readOnlyCondition");
	public static final FieldMetadata READ_ONLY_CONDITION_DESCRIPTION = new FieldMetadata(CLASS, "readOnlyConditionDescription");


	//BEGIN <members>
    @XmlElement
	protected EmailField emailField = EmailField.EMAIL1;

    @XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString label;

    @XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString placeholder;

    @XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString tooltip;

    @XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString requiredMessage;

    @XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString invalidMessage;

    // E-mail repetition
    @XmlElement
	protected boolean emailRepetitionRequired;

    /**
     * Label for the repeated-entry field. Together with the mismatch message below, it goes with
     * the emailRepetitionRequired flag.
     */
    @XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString emailRepetitionLabel;

    @XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString emailRepetitionNotMatchMessage;

    // Duplicate Check
    @XmlElement
	protected boolean duplicateCheckRequired;

    /**
     * Message paired with the duplicateCheckRequired flag above; this class only stores it.
     */
    @XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString duplicateMessage;

    // Conditions
    @XmlElement
	protected String requiredCondition;

    /**
     * Each condition string has a matching description string. Both are stored as given and are
     * not parsed here.
     */
    @XmlElement
	protected String requiredConditionDescription;

    @XmlElement
	protected String readOnlyCondition;

    @XmlElement
	protected String readOnlyConditionDescription;
	//END </members>


	private EmailComponent() {
		// Field initializers run as part of construction, so every built or unmarshalled instance
		// starts with emailField EMAIL1. Only an XML element or the setter changes it.
		super();
	}

	
	/**
	 * Factory method
	 * @return
	 */
	public static EmailComponent build() {
		EmailComponent component = new EmailComponent();
		// A random UUID gives each component a distinct identity for equals and hashCode.
		component.id = UUID.randomUUID().toString();
		return component;
	}

	
	/**
	 * @see de.brirotra.portal.component.Component#getDisplayLabel()
	 */
	@Override
	public String getDisplayLabel() {
		StringBuilder displayLabel = new StringBuilder(128);

		String currentLangLabel = null;

		// A null label, or one with no text for the current language, leaves only the prefix. A
		// label text "Work e-mail" yields the prefix, then ": Work e-mail". The text is used as
		// is, without HTML conversion or truncation.
		if (this.label != null) {
			currentLangLabel = this.label.getString();
		}

		displayLabel.append(EMAIL_FIELD.getString());
		if (StringHelper.isNotEmpty(currentLangLabel)) {
			displayLabel.append(": ");
			displayLabel.append(currentLangLabel);
		}

		return displayLabel.toString();
	}


	/**
	 * @see de.brirotra.portal.component.Component#validate()
	 */
	@Override
	public void validate() throws InvalidValuesException {
		// Passes this instance to ValidationHelper, covering the inherited @NotNull and @HtmlId
		// constraints. Failures surface as InvalidValuesException.
		ValidationHelper.validate(this);
	}


	/**
	 * Clone this object, including copies of its LanguageString values.
	 */
	@Override
	public EmailComponent clone() {
		// The shallow copy shares references, so the eight LanguageString fields get their own
		// copies. emailField, the booleans and the condition strings carry over as they are, since
		// enum constants and strings are immutable and booleans are plain values.
		EmailComponent clone = (EmailComponent) super.clone();
		clone.label = LanguageString.cloneIfNotNull(this.label);
		clone.placeholder = LanguageString.cloneIfNotNull(this.placeholder);
		clone.tooltip = LanguageString.cloneIfNotNull(this.tooltip);
		clone.requiredMessage = LanguageString.cloneIfNotNull(this.requiredMessage);
		clone.invalidMessage = LanguageString.cloneIfNotNull(this.invalidMessage);
		clone.emailRepetitionLabel = LanguageString.cloneIfNotNull(this.emailRepetitionLabel);
		clone.emailRepetitionNotMatchMessage = LanguageString.cloneIfNotNull(this.emailRepetitionNotMatchMessage);
		clone.duplicateMessage = LanguageString.cloneIfNotNull(this.duplicateMessage);
		return clone;
	}


	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Lists the identifying settings and both repetition and duplicate flags. Messages,
		// placeholder, tooltip and conditions are left out.
		builder.append(getClass().getSimpleName())
			.append(" [")
			.append("htmlId=").append(getHtmlId())
			.append(", emailField=").append(getEmailField())
			.append(", label=").append(getLabel())
			.append(", emailRepetitionRequired=").append(isEmailRepetitionRequired())
			.append(", emailRepetitionLabel=").append(getEmailRepetitionLabel())
			.append(", duplicateCheckRequired=").append(isDuplicateCheckRequired())
			.append("]");
		return builder.toString();
	}


	//BEGIN <getter/setter>

	public EmailField getEmailField() {
		return this.emailField;
	}
	/**
	 * A null argument replaces the EMAIL1 default. toString then prints "emailField=null".
	 */
	public void setEmailField(EmailField emailField) {
		this.emailField = emailField;
	}


	public LanguageString getLabel() {
		return this.label;
	}
	public void setLabel(LanguageString label) {
		this.label = label;
	}


	public LanguageString getPlaceholder() {
		return this.placeholder;
	}
	public void setPlaceholder(LanguageString placeholder) {
		this.placeholder = placeholder;
	}


	public LanguageString getTooltip() {
		return this.tooltip;
	}
	public void setTooltip(LanguageString tooltip) {
		this.tooltip = tooltip;
	}


	public LanguageString getRequiredMessage() {
		return this.requiredMessage;
	}
	public void setRequiredMessage(LanguageString requiredMessage) {
		this.requiredMessage = requiredMessage;
	}


	public LanguageString getInvalidMessage() {
		return this.invalidMessage;
	}
	public void setInvalidMessage(LanguageString invalidMessage) {
		this.invalidMessage = invalidMessage;
	}


	/**
	 * A primitive defaulting to false, so a component whose XML lacks this element has no
	 * repeated-entry field.
	 */
	public boolean isEmailRepetitionRequired() {
		return this.emailRepetitionRequired;
	}
	public void setEmailRepetitionRequired(boolean emailRepetitionRequired) {
		this.emailRepetitionRequired = emailRepetitionRequired;
	}


	public LanguageString getEmailRepetitionLabel() {
		return this.emailRepetitionLabel;
	}
	public void setEmailRepetitionLabel(LanguageString emailRepetitionLabel) {
		this.emailRepetitionLabel = emailRepetitionLabel;
	}


	public LanguageString getEmailRepetitionNotMatchMessage() {
		return this.emailRepetitionNotMatchMessage;
	}
	public void setEmailRepetitionNotMatchMessage(LanguageString emailRepetitionNotMatchMessage) {
		this.emailRepetitionNotMatchMessage = emailRepetitionNotMatchMessage;
	}


	/**
	 * Also a primitive defaulting to false, so the duplicate check is off unless set.
	 */
	public boolean isDuplicateCheckRequired() {
		return this.duplicateCheckRequired;
	}
	public void setDuplicateCheckRequired(boolean duplicateCheckRequired) {
		this.duplicateCheckRequired = duplicateCheckRequired;
	}


	public LanguageString getDuplicateMessage() {
		return this.duplicateMessage;
	}
	public void setDuplicateMessage(LanguageString duplicateMessage) {
		this.duplicateMessage = duplicateMessage;
	}


	/**
	 * requiredCondition and its description are set and read independently, and nothing here keeps
	 * them in step. The read-only pair below behaves the same way.
	 */
	public String getRequiredCondition() {
		return this.requiredCondition;
	}
	public void setRequiredCondition(String requiredCondition) {
		this.requiredCondition = requiredCondition;
	}


	public String getRequiredConditionDescription() {
		return this.requiredConditionDescription;
	}
	public void setRequiredConditionDescription(String requiredConditionDescription) {
		this.requiredConditionDescription = requiredConditionDescription;
	}


	public String getReadOnlyCondition() {
		return this.readOnlyCondition;
	}
	public void setReadOnlyCondition(String readOnlyCondition) {
		this.readOnlyCondition = readOnlyCondition;
	}


	public String getReadOnlyConditionDescription() {
		return this.readOnlyConditionDescription;
	}
	public void setReadOnlyConditionDescription(String readOnlyConditionDescription) {
		this.readOnlyConditionDescription = readOnlyConditionDescription;
	}

	//END </getter/setter>



}
