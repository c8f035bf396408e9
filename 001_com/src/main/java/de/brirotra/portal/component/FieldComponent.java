/*
 * Holds the shared, XML-bound description of one form field of a portal component: which
 * underlying field it shows (fieldId), how it is rendered (fieldType), its localized texts, and
 * the condition strings that decide when it is required or read-only. The class is abstract, and
 * only the @XmlElement members are mapped, because access type NONE binds nothing else.
 * @XmlSeeAlso registers the two concrete subclasses so JAXB can marshal and unmarshal them through
 * this base type. The FieldMetadata constants name each property for column metadata, validate()
 * checks the annotated constraints, and clone() copies the localized texts so a copy can be edited
 * without touching the source.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.util.StringHelper;
import com.gallabex.util.csv.CsvLineBuilder;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;

import javax.validation.constraints.NotNull;

@XmlAccessorType(XmlAccessType.NONE)
@XmlSeeAlso({
	ProfileFieldComponent.class,
	ParticipantFieldComponent.class
})
public abstract class FieldComponent extends Component {

	// **************************************************************************
	// * Constants
	// *

	private static final String CSV_SEPARATOR = ",";
	
	private static final String CSV_TEXT_DELIMITER = "\"";

	// A quote inside quoted text is written doubled, so a value a"b is expected to appear as
	// "a""b" in the CSV line.
	private static final String CSV_TEXT_DELIMITER_ESCAPE = "\"\"";
	
	
	// Creates a new builder on each call, so one caller changing its settings never affects
	// another caller's builder. Values are separated by commas and text is wrapped in double
	// quotes.
	public static CsvLineBuilder buildCsvLineBuilder() {
		CsvLineBuilder csvLineBuilder = new CsvLineBuilder();
		csvLineBuilder.setSeparator(CSV_SEPARATOR);
		csvLineBuilder.setTextDelimiter(CSV_TEXT_DELIMITER, CSV_TEXT_DELIMITER_ESCAPE);
		csvLineBuilder.setEnforceDelimiterForTextWithoutContent(false);
		return csvLineBuilder;
	}

	// **************************************************************************
	// * Serialisation
	// *

	private static final long serialVersionUID = 1L;


	// **************************************************************************
	// * Table Column Metadata
	// *

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// Each constant pairs this class with the name of one of the fields declared below as a plain
	// string, so renaming a field without changing its string here breaks that match.
	public static final FieldMetadata FIELD_ID = new FieldMetadata(CLASS, "fieldId");
	public static final FieldMetadata FIELD_TYPE = new FieldMetadata(CLASS, "fieldType");
	public static final FieldMetadata LABEL = new FieldMetadata(CLASS, "label");
	public static final FieldMetadata PLACEHOLDER = new FieldMetadata(CLASS, "placeholder");
	public static final FieldMetadata TOOLTIP = new FieldMetadata(CLASS, "tooltip");
	public static final FieldMetadata FIXED_VALUES = new FieldMetadata(CLASS, "fixedValues");
	public static final FieldMetadata REQUIRED_MESSAGE = new FieldMetadata(CLASS, "requiredMessage");
	public static final FieldMetadata REQUIRED_CONDITION = new FieldMetadata(CLASS, "requiredCondition");
	public static final FieldMetadata REQUIRED_CONDITION_DESCRIPTION = new FieldMetadata(CLASS, "requiredConditionDescription");
	public static final FieldMetadata READ_ONLY_CONDITION = new FieldMetadata(CLASS, "readOnlyCondition");
	public static final FieldMetadata READ_ONLY_CONDITION_DESCRIPTION = new FieldMetadata(CLASS, "readOnlyConditionDescription");

	// **************************************************************************
	// * Fields
	// *

	/**
	 * The field ID references the underlying field.
	 */
	@NotNull
	@XmlElement
	protected String fieldId;
	

	// Marked @NotNull like fieldId; these two are the only members of this class that carry that
	// constraint.
	@NotNull
	@XmlElement
	protected FieldType fieldType;
	
	// The localized texts are mapped to XML through LanguageStringAdapter. label, placeholder,
	// tooltip, fixedValues and requiredMessage are exactly the members that clone() copies one by
	// one.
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
    protected LanguageString fixedValues;

    @XmlElement
    @XmlJavaTypeAdapter(LanguageStringAdapter.class)
    protected LanguageString requiredMessage;

	// The condition and description fields are plain strings with no adapter. clone() leaves them
	// shared with the copy, which is harmless because String is immutable.
	@XmlElement
    protected String requiredCondition;

    @XmlElement
    protected String requiredConditionDescription;
	
	@XmlElement
	protected String readOnlyCondition;

	@XmlElement
	protected String readOnlyConditionDescription;

    
	// **************************************************************************
	// * Constructor
	// *

    protected FieldComponent() {
    }


	// **************************************************************************
	// * Getter / Setter / Adder
	// *

	@Override
	public String getDisplayLabel() {
		// Builds the text from the string of the FIELD_ID metadata constant. It adds ": " and the
		// label in the current language only when that label is not empty. For example, a label
		// reading Last name yields the prefix plus ": Last name", while a null label yields the
		// prefix alone.
		StringBuilder displayLabel = new StringBuilder(128);
		// read label
		String currentLangLabel = null;
		if (label != null) {
			currentLangLabel = label.getString();
		}
		
		displayLabel.append(FIELD_ID.getString());
		
        if (StringHelper.isNotEmpty(currentLangLabel)) {
            // append text for label
            displayLabel.append(": ");
            displayLabel.append(currentLangLabel);
        }

		return displayLabel.toString();
	}


	// Localized counterpart of getDisplayLabel. It appends the FIELD_ID metadata and the
	// LanguageString object itself instead of resolved strings, so the language is chosen when the
	// returned pattern is read rather than here.
	public I18NString getI18NDisplayLabel() {
		I18NPattern displayLabel = new I18NPattern();
		
		displayLabel.append(FIELD_ID);
		
		// When the label is empty no separator is added, so the result never ends in a dangling ":
		// ".
		if ( !LanguageString.isEmpty(label) ) {
			displayLabel.append(": ");
			displayLabel.append(label);
		}
		
		return displayLabel;
	}

	
	@Override
	public void validate() throws InvalidValuesException {
		// Hands the whole object to ValidationHelper, so subclasses inherit this check over the
		// annotated members without overriding it.
		ValidationHelper.validate(this);
	}


	@Override
	public FieldComponent clone() {
		// super.clone() yields a shallow copy. Each LanguageString is then replaced by its own
		// copy, with null staying null, so editing the clone's texts cannot change this instance.
		// fieldType is an enum constant and the other fields are Strings, so sharing them is fine.
		FieldComponent clone = (FieldComponent) super.clone();
		clone.label = LanguageString.cloneIfNotNull(label);
		clone.placeholder = LanguageString.cloneIfNotNull(placeholder);
		clone.tooltip = LanguageString.cloneIfNotNull(tooltip);
		clone.fixedValues = LanguageString.cloneIfNotNull(fixedValues);
		clone.requiredMessage = LanguageString.cloneIfNotNull(requiredMessage);
		return clone;
	}


	@Override
	public String toString() {
		// Starts with the runtime subclass name, so the output shows which concrete component this
		// is. fieldType is printed through its toString, which returns its localized name from the
		// resource bundle.
		return new StringBuilder()
    		.append(getClass().getSimpleName()) 
    		.append(" [")
    		.append("FieldComponent [")
    		.append("htmlId=").append(getHtmlId())
    		.append(", fieldId=").append(getFieldId())
    		.append(", fieldType=").append(getFieldType())
    		.append(", label=").append(getLabel()) 
    		.append("]")
    		.toString();
    }

	public String getFieldId() {
		return fieldId;
	}


	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}


	public FieldType getFieldType() {
		return fieldType;
	}


	public void setFieldType(FieldType fieldType) {
		this.fieldType = fieldType;
	}


	// The fluent setters return FieldComponent rather than the subclass type. A chain that needs a
	// subclass method after one of these calls must therefore cast.
	public FieldComponent fieldType(FieldType fieldType) {
		setFieldType(fieldType);
		return this;
	}


	public LanguageString getLabel() {
		return label;
	}


	public void setLabel(LanguageString label) {
		this.label = label;
	}


	public FieldComponent label(LanguageString label) {
		setLabel(label);
		return this;
	}


	public LanguageString getPlaceholder() {
		return placeholder;
	}
	

	public void setPlaceholder(LanguageString placeholder) {
		this.placeholder = placeholder;
	}
	
	
	public FieldComponent placeholder(LanguageString label) {
		setPlaceholder(label);
		return this;
	}
	
	
	public LanguageString getTooltip() {
		return tooltip;
	}


	public void setTooltip(LanguageString tooltip) {
		this.tooltip = tooltip;
	}


	public FieldComponent tooltip(LanguageString label) {
		setTooltip(label);
		return this;
	}


	public LanguageString getFixedValues() {
		return fixedValues;
	}


	public void setFixedValues(LanguageString fixedValues) {
		this.fixedValues = fixedValues;
	}


	public FieldComponent fixedValues(LanguageString fixedValues) {
		setFixedValues(fixedValues);
		return this;
	}


	public LanguageString getRequiredMessage() {
		return requiredMessage;
	}


	public void setRequiredMessage(LanguageString requiredMessage) {
		this.requiredMessage = requiredMessage;
	}


	public FieldComponent requiredMessage(LanguageString label) {
		setRequiredMessage(label);
		return this;
	}


	public String getRequiredCondition() {
		return requiredCondition;
	}


	public void setRequiredCondition(String requiredCondition) {
		this.requiredCondition = requiredCondition;
	}


	public FieldComponent requiredCondition(String requiredCondition) {
		setRequiredCondition(requiredCondition);
		return this;
	}


    public String getRequiredConditionDescription() {
        return requiredConditionDescription;
    }


    public void setRequiredConditionDescription(String description) {
        this.requiredConditionDescription = description;
    }


    public FieldComponent requiredConditionDescription(String description) {
        setRequiredConditionDescription(description);
        return this;
    }


    public String getReadOnlyCondition() {
		return readOnlyCondition;
	}


	public void setReadOnlyCondition(String readOnlyCondition) {
		this.readOnlyCondition = readOnlyCondition;
	}

	
	public FieldComponent readOnlyCondition(String readOnlyCondition) {
		setReadOnlyCondition(readOnlyCondition);
		return this;
	}

	
	public String getReadOnlyConditionDescription() {
		return readOnlyConditionDescription;
	}

	
	public void setReadOnlyConditionDescription(String description) {
		this.readOnlyConditionDescription = description;
	}


	public FieldComponent readOnlyConditionDescription(String description) {
		setReadOnlyConditionDescription(description);
		return this;
	}


	// ********************************************************************************************
	// * Fluent API
	// *

	public FieldComponent id(String id) {
		// These fluent wrappers forward to setters inherited from Component and return this, so
		// they can be chained with the field-specific ones above.
		setId(id);
		return this;
	}

	public FieldComponent htmlId(String htmlId) {
		setHtmlId(htmlId);
		return this;
	}

	public FieldComponent render(String render) {
		setRender(render);
		return this;
	}

	public FieldComponent visibleCondition(String condition) {
		setVisibleCondition(condition);
		return this;
	}

	public FieldComponent visibleConditionDescription(String description) {
		setVisibleConditionDescription(description);
		return this;
	}

	
}
