/*
 * Describes an element whose display caption is headed by the Download kernel label, carrying a
 * localized label that may contain HTML and a fileMnemonic string. Instances come from the static
 * build methods, which assign a random UUID as id. The private no-argument constructor still lets
 * JAXB create objects when reading the @XmlRootElement from XML. getDisplayLabel turns the label
 * into a short plain-text caption, validate() checks the @NotNull constraints on label and
 * fileMnemonic, and clone() copies the label so the copy is independent.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.messeinfo.kernel.KernelLabel;
import com.gallabex.util.HtmlHelper;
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

import javax.validation.constraints.NotNull;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class FileComponent extends Component {

	// **************************************************************************
	// * Serialisation
	// *

	private static final long serialVersionUID = 1L;

	// **************************************************************************
	// * Table Column Metadata
	// *

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	public static final FieldMetadata LABEL = new FieldMetadata(CLASS, "label");
	public static final FieldMetadata FILE_MNEMONIC = new FieldMetadata(CLASS, "fileMnemonic");
	
	
	// **************************************************************************
	// * Fields
	// *

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString label;

	
	@NotNull
	@XmlElement
	protected String fileMnemonic;
    
	
	// **************************************************************************
	// * Constructor
	// *

    public static FileComponent build() {
    	FileComponent component = new FileComponent();
    	// A random UUID string gives each built component a distinct id without needing any
    	// counter or registry.
    	component.id = UUID.randomUUID().toString();
    	return component;
    }
    
    
    public static FileComponent build(String htmlId, LanguageString label, String fileMnemonic) {
    	FileComponent component = build();
    	component.htmlId = htmlId;
    	component.label = label;
    	component.fileMnemonic = fileMnemonic;
    	return component;
    }

    
    private FileComponent() {
    }

    
	// **************************************************************************
	// * Getter / Setter / Adder
	// *

    @Override
	public String getDisplayLabel() {
		StringBuilder displayLabel = new StringBuilder(128);
		// read label
		String currentLangLabel = null;
		if (label != null) {
			// get html label for current language
			String html = label.getString();
			// The label may hold HTML, so it is reduced to plain text before its length is
			// measured. A null string for the current language leaves no label text, and the
			// mnemonic fallback below applies.
			if (html != null) {
				// extract flat text in current language
				currentLangLabel = HtmlHelper.html2Text(html);
				
		        // restrict length
		        if (currentLangLabel != null && currentLangLabel.length() > 50) {
		        	// Text longer than 50 characters keeps its first 50 and gains one ellipsis
		        	// character. For example, a 72-character label becomes 51 characters, while
		        	// exactly 50 characters stay unchanged.
		        	currentLangLabel = currentLangLabel.substring(0, 50) + "\u2026";
		        }
			}
		}
		
		
		displayLabel.append(KernelLabel.Download.getString());
		
        // Label text wins. The mnemonic is shown only when the plain-text label is missing or
        // empty, and with neither, the caption is the Download label alone.
        if (StringHelper.isNotEmpty(currentLangLabel)) {
            // append text for label
            displayLabel.append(": ");
            displayLabel.append(currentLangLabel);
        }
        else if (StringHelper.isNotEmpty(fileMnemonic)) {
            // append mnemonic if no label exists
            displayLabel.append(": ");
            displayLabel.append(fileMnemonic);
        }

		return displayLabel.toString();
	}
	
	
	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public FileComponent clone() {
		// Only label is copied deeply; fileMnemonic is an immutable String and can safely be
		// shared with the clone.
		FileComponent clone = (FileComponent) super.clone();
		clone.label = LanguageString.cloneIfNotNull(label);
		return clone;
	}


	@Override
	public String toString() {
		return new StringBuilder()
    		.append(getClass().getSimpleName()) 
    		.append(" [")
    		.append("htmlId=").append(getHtmlId())
    		.append(", label=").append(getLabel()) 
    		.append(", fileMnemonic=").append(getFileMnemonic()) 
    		.append("]")
    		.toString();
    }



	public LanguageString getLabel() {
		return label;
	}


	public void setLabel(LanguageString label) {
		this.label = label;
	}


	public String getFileMnemonic() {
		return fileMnemonic;
	}


	public void setFileMnemonic(String fileMnemonic) {
		this.fileMnemonic = fileMnemonic;
	}

}
