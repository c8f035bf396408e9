package de.brirotra.portal.component;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.messeinfo.kernel.KernelLabel;
import com.gallabex.util.CloneHelper;
import com.gallabex.util.HtmlHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;

import javax.persistence.Transient;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

/**
 * Component shown as a button that opens a window to choose a file to upload
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class UploadComponent extends Component {

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to this class at runtime; each FieldMetadata below pairs it with a field name,
	 * which must stay in sync when a field is renamed.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// *********************************************************************************************
	// *** field metadata
	// *********************************************************************************************

	public final static FieldMetadata BUTTON_LABEL = new FieldMetadata(CLASS, "buttonLabel");

	public final static FieldMetadata LABEL = new FieldMetadata(CLASS, "label");

	public final static FieldMetadata TOOLTIP = new FieldMetadata(CLASS, "tooltip");

	public final static FieldMetadata DOCUMENT_NAME = new FieldMetadata(CLASS, "documentName");

	public final static FieldMetadata MAX_FILE_SIZE = new FieldMetadata(CLASS, "maxFileSize");

	public final static FieldMetadata VALID_FILE_EXTENSIONS = new FieldMetadata(CLASS, "validFileExtensions");

	public final static FieldMetadata REQUIRED_MESSAGE = new FieldMetadata(CLASS, "requiredMessage");

	public final static FieldMetadata REQUIRED_CONDITION = new FieldMetadata(CLASS, "requiredCondition");

	public final static FieldMetadata REQUIRED_CONDITION_DESCRIPTION = new FieldMetadata(CLASS, "requiredConditionDescription");

	// *********************************************************************************************
	// *** fields
	// *********************************************************************************************

	/**
	 * Text shown in the upload-button in the portal-page
	 */
	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString buttonLabel;


	/**
	 * Prefix/Label html above the upload-button
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString label;


	/**
	 * Text shown when hovering over the upload-button
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString tooltip;


	/**
	 * Name of the uploaded document.
	 */
	@XmlElement
	protected String documentName;

	/**
	 * Max file size, at least 1
	 */
	@XmlElement
	@Min(value=1)
	protected Integer maxFileSize;


	/**
	 * List of valid file extensions
	 */
	@XmlElement(name = "extension")
	@XmlElementWrapper(name = "validFileExtensions")
	protected List<String> validFileExtensions;


	/**
	 * Text that is shown in a dialog when somebody tries to submit the form,
	 * but this particular component is empty which is disallowed due to 'requiredCondition'.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString requiredMessage;


	/**
	 * Condition of obligation
	 */
	@XmlElement
	protected String requiredCondition;


	/**
	 * Text describing when #requiredCondition makes this {@link UploadComponent} required
	 */
	@XmlElement
	protected String requiredConditionDescription;




	// *********************************************************************************************
	// *** constructors
	// *********************************************************************************************

	private UploadComponent() {

	}


	public static UploadComponent build() {
		UploadComponent component = new UploadComponent();
		component.id = UUID.randomUUID().toString();

		return component;
	}


	public static UploadComponent build(String htmlId, LanguageString buttonLabel) {
		UploadComponent component = build();

		component.htmlId = htmlId;
		// The caller's LanguageString is stored as is, not copied, so later changes to it show up
		// in this component.
		component.buttonLabel = buttonLabel;

		return component;
	}


	@Override
	public String getDisplayLabel() {
		StringBuilder displayLabel = new StringBuilder(128);

		String s = null;
		if (buttonLabel != null) {
			String html = buttonLabel.getString();
			if (html != null) {
				// The button label may hold HTML, so it is turned into plain text before it
				// appears in the display label.
				s = HtmlHelper.html2Text(html);
				// Text longer than 50 characters is cut to its first 50 and given a trailing
				// ellipsis, so an 80-character label shows as 50 characters plus "…". Text of
				// exactly 50 characters is kept whole.
				if (s != null && s.length() > 50) {
					s = s.substring(0, 50) + '\u2026';
				}
			}
		}

		displayLabel.append(KernelLabel.Upload.getString());
		// When there is no button label, its string is null, or the stripped text is empty, only
		// the generic upload label is returned, without the ": " separator.
		if (StringHelper.isNotEmpty(s)) {
			displayLabel.append(": ");
			displayLabel.append(s);
		}

		return displayLabel.toString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		// The constraints declared in this class are @NotNull on buttonLabel and @Min(1) on
		// maxFileSize.
		ValidationHelper.validate(this);
	}


	@Override
	public UploadComponent clone() {
		// The four LanguageString fields and the extension list are mutable and get their own
		// copies. The String and Integer fields are immutable and can be shared.
		UploadComponent clone = (UploadComponent) super.clone();
		clone.validFileExtensions = CloneHelper.deepCloneArrayList(validFileExtensions);

		clone.buttonLabel = LanguageString.cloneIfNotNull( buttonLabel );
		clone.label = LanguageString.cloneIfNotNull( label );
		clone.tooltip = LanguageString.cloneIfNotNull( tooltip );
		clone.requiredMessage = LanguageString.cloneIfNotNull( requiredMessage );
		return clone;
	}


	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(getClass().getSimpleName());
		builder.append(" [");
		builder.append("htmlId=");
		builder.append(getHtmlId());
		builder.append(", buttonLabel=");
		builder.append(getButtonLabel());
		builder.append("]");
		return builder.toString();
	}



	// *********************************************************************************************
	// *** getters and setters
	// *********************************************************************************************

	public LanguageString getButtonLabel() {
		return buttonLabel;
	}


	public void setButtonLabel(LanguageString buttonLabel) {
		this.buttonLabel = buttonLabel;
	}


	public LanguageString getLabel() {
		return label;
	}


	public void setLabel(LanguageString label) {
		this.label = label;
	}


	public LanguageString getTooltip() {
		return tooltip;
	}


	public void setTooltip(LanguageString tooltip) {
		this.tooltip = tooltip;
	}


	public String getDocumentName() {
		return documentName;
	}


	public void setDocumentName(String documentName) {
		this.documentName = documentName;
	}


	public Integer getMaxFileSize() {
		return maxFileSize;
	}


	public void setMaxFileSize(Integer maxFileSize) {
		this.maxFileSize = maxFileSize;
	}


	public List<String> getValidFileExtensions() {
		return validFileExtensions;
	}


	/**
	 * For UI: Create string from 'validFileExtensions' that contains the extensions separated by comma and space,
	 * for example "pdf, txt, doc, docx, odt"
	 */
	@Transient
	public String getValidFileExtensionsAsString() {
		return StringHelper.concatIfNotEmpty(", ", validFileExtensions);
	}


	public void setValidFileExtensions(List<String> validFileExtensions) {
		this.validFileExtensions = validFileExtensions;
	}


	/**
	 * Convert String of extensions to list and set it to 'validFileExtensions'.
	 * @param validFileExtensionsString String that contains the extensions separated by comma and/or spaces,
	 * for example "pdf, txt, doc, docx, odt"
	 */
	public void setValidFileExtensionsAsString(String validFileExtensionsString) {
		// Replaces the whole list with a freshly parsed one rather than adding to the existing
		// extensions.
		this.validFileExtensions = extensionsStringToList(validFileExtensionsString);
	}


	public LanguageString getRequiredMessage() {
		return requiredMessage;
	}


	public void setRequiredMessage(LanguageString requiredMessage) {
		this.requiredMessage = requiredMessage;
	}


	public String getRequiredCondition() {
		return requiredCondition;
	}


	public void setRequiredCondition(String requiredCondition) {
		this.requiredCondition = requiredCondition;
	}


	public String getRequiredConditionDescription() {
		return requiredConditionDescription;
	}


	public void setRequiredConditionDescription(String description) {
		this.requiredConditionDescription = description;
	}


	// *********************************************************************************************
	// *** valid file extensions
	// *********************************************************************************************

	/**
	 * Convert list of extensions to String which is used to display them in the UI.
	 * @param extensionsList List of extensions like "pdf", "docx" etc.
	 * @return String with extensions separated by comma and space, for example "pdf, docx".
	 */
	public static String extensionsListToString(List<String> extensionsList) {
		// For example, ["pdf", "docx"] becomes "pdf, docx", the form
		// setValidFileExtensionsAsString accepts back.
		String extensionsString = StringHelper.concatIfNotEmpty(", ", extensionsList);
		return extensionsString;
	}


	/**
	 * Convert String that contains the extensions separated by spaces and/or comma into a list.
	 * @param extensionsString String containing the extensions, for example "pdf, docx" or "pdf docx"
	 * @return List containing the extensions from the String
	 */
	public static List<String> extensionsStringToList(String extensionsString) {
		// Commas and spaces both separate entries, so "pdf, docx" and "pdf docx" give the same two
		// extensions.
		List<String> extensionsList = StringHelper.getSegments(extensionsString);
		// set all extensions to lower case
		ListIterator<String> it = extensionsList.listIterator();
		while (it.hasNext()) {
			String extension = it.next();
			extension = extension.toLowerCase();
			// Lower-casing writes back into the same list, so "PDF, Docx" yields [pdf, docx]. This
			// depends on getSegments returning a list whose iterator supports set.
			it.set(extension);
		}
		return extensionsList;
	}


}
