/*
 * A portal component that holds a localized HTML text and an optional block height. Its display
 * label is the text field's label, followed by a plain-text preview of the HTML that is cut to 50
 * characters and ends in an ellipsis. The build factories assign a random UUID id, and one of them
 * also sets htmlId and the text. clone gives the copy its own text via
 * LanguageString.cloneIfNotNull.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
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
public class TextComponent
extends Component {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	/**
	 * TEXT also supplies the label text that getDisplayLabel places before the preview.
	 */
	public static final FieldMetadata TEXT = new FieldMetadata(CLASS, "text");
	public static final FieldMetadata TEXT_TYPE = new FieldMetadata(CLASS, "textType");
	public static final FieldMetadata TEXT_BLOCK_HEIGHT = new FieldMetadata(CLASS, "textBlockHeight");

	/**
	 * A Bean Validation constraint; the no-argument build leaves text null, so such a component
	 * carries null text until setText or the two-argument build supplies one.
	 */
	@NotNull
    @XmlElement
    @XmlJavaTypeAdapter(LanguageStringAdapter.class)
    protected LanguageString text;

    /**
     * An Integer, so null stands for no stored height.
     */
    @XmlElement
    protected Integer textBlockHeight;
    

    private TextComponent() {
    }

    public static TextComponent build() {
        TextComponent component = new TextComponent();
        component.id = UUID.randomUUID().toString();
        return component;
    }

    public static TextComponent build(String htmlId, LanguageString text) {
        TextComponent component = build();
        component.htmlId = htmlId;
        component.text = text;
        return component;
    }


	@Override
	public String getDisplayLabel() {
		StringBuilder displayLabel = new StringBuilder(128);

		// Stays null when text or its string is null, and then the label is the field label alone.
		String s = null;
		if (text != null) {
			String html = text.getString();
			if (html != null) {
				s = HtmlHelper.html2Text(html);
				// A 60-character plain text keeps its first 50 characters plus '…', 51 in all; 50
				// characters or fewer pass unchanged.
				if (s != null && s.length() > 50) {
					s = s.substring(0, 50) + '\u2026';
				}
			}
		}

		displayLabel.append(TEXT.getString());
		// The colon and the preview are added only for a non-empty preview, so blank HTML yields
		// just the field label.
		if (StringHelper.isNotEmpty(s)) {
			displayLabel.append(": ");
			displayLabel.append(s);
		}

		return displayLabel.toString();
	}

	// -------------------------------------------------------------------------
	// Validation
	// -------------------------------------------------------------------------

	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public TextComponent clone() {
		TextComponent clone = (TextComponent) super.clone();
		// The height is an Integer and needs no copy; only the LanguageString gets its own
		// instance.
		clone.text = LanguageString.cloneIfNotNull(text);
		return clone;
	}


    @Override
    public String toString() {
        // Unlike the other components, this one also prints the text, through LanguageString's own
        // toString.
        return new StringBuilder(getClass().getSimpleName())
            .append(" [")
            .append("htmlId=").append(getHtmlId())
            .append(", text=").append(getText())
            .append("]")
            .toString();
    }

    public LanguageString getText() {
        return text;
    }

    public void setText(LanguageString text) {
        this.text = text;
    }

    
    /**
     * Reads textBlockHeight; null when no height was set.
     */
    public Integer getTextBlockHight() {
    	return textBlockHeight;
    }

    public void setTextBlockHight(Integer textBlockHight) {
    	this.textBlockHeight = textBlockHight;
    }

}
