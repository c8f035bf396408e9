/*
 * A digital-event block: optional localized text above and below a required button label, each
 * passed through LanguageStringAdapter for XML. Instances are created through the build factories,
 * which assign a random UUID id. getDisplayLabel turns the button label into a short plain-text
 * label for the component tree, and clone gives the copy its own three texts.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.messeinfo.participant.ParticipantLabel;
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
public class DigitalEventComponent extends Component {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	public static final FieldMetadata
		ABOVE_TEXT   = new FieldMetadata(CLASS, "aboveText"),
		BUTTON_LABEL = new FieldMetadata(CLASS, "buttonLabel"),
		BELOW_TEXT   = new FieldMetadata(CLASS, "belowText");


	//BEGIN <members>
    @XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString aboveText;

    @NotNull
    @XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString buttonLabel;

    @XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString belowText;
	//END </members>

    
	private DigitalEventComponent() {
		// Private, so other code creates instances through build. JAXB can still call it
		// reflectively when unmarshalling.
		super();
	}

	
	/**
	 * Factory method
	 * @return
	 */
	public static DigitalEventComponent build() {
		DigitalEventComponent component = new DigitalEventComponent();
		// A fresh random UUID gives each new component its own identity, which is what equals and
		// hashCode compare.
		component.id = UUID.randomUUID().toString();
		return component;
	}

	
	/**
	 * Factory method
	 * @param htmlId
	 * @param buttonLabel
	 * @return
	 */
	public static DigitalEventComponent build(String htmlId, LanguageString buttonLabel) {
		// Starts from build() so id is already set, then fills the two fields whose constraints
		// validate checks.
		DigitalEventComponent component = build();
		component.htmlId = htmlId;
		component.buttonLabel = buttonLabel;
		return component;
	}
	
	
	/**
	 * @see de.brirotra.portal.component.Component#getDisplayLabel()
	 */
	@Override
	public String getDisplayLabel() {
		StringBuilder displayLabel = new StringBuilder(128);

		String s = null;

		if (this.buttonLabel != null) {
			// The label text may contain HTML, so it is converted to plain text first.
			String html = this.buttonLabel.getString();

			if (html != null) {
				s = HtmlHelper.html2Text(html);

				// Cut to 50 characters plus one ellipsis character: a 60-character text becomes 51
				// characters.
				if (s != null && s.length() > 50) {
					s = s.substring(0, 50) + "\u2026";  // "\u2026" instead of "..." (three periods)
				}
			}
		}

		// The fixed prefix always appears. With a null button label the result is the prefix
		// alone, with no ": ".
		displayLabel.append(ParticipantLabel.DigitalEvent.getString());

		if (StringHelper.isNotEmpty(s)) {
			displayLabel.append(": ");
			displayLabel.append(s);
		}

		return displayLabel.toString();
	}


	/**
	 * @see de.brirotra.portal.component.Component#validate()
	 */
	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	/**
	 * Clone this object, including copies of its LanguageString values.
	 */
	@Override
	public DigitalEventComponent clone() {
		// The shallow copy from the base class shares the LanguageString references. The next
		// lines replace them so the clone does not share those instances with the original.
		DigitalEventComponent clone = (DigitalEventComponent) super.clone();
		clone.aboveText = LanguageString.cloneIfNotNull(aboveText);
		clone.buttonLabel = LanguageString.cloneIfNotNull(buttonLabel);
		clone.belowText = LanguageString.cloneIfNotNull(belowText);
		return clone;
	}


	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Extends the base format with buttonLabel.
		builder.append(getClass().getSimpleName())
			.append(" [")
			.append("htmlId=").append(getHtmlId())
			.append(", buttonLabel=").append(getButtonLabel())
			.append("]");
		return builder.toString();
	}



	//BEGIN <getter/setter>

	/**
	 * @return The aboveText
	 */
	public LanguageString getAboveText() {
		return this.aboveText;
	}
	/**
	 * @param aboveText
	 *            The aboveText to set
	 */
	public void setAboveText(LanguageString aboveText) {
		this.aboveText = aboveText;
	}


	/**
	 * @return The buttonLabel
	 */
	public LanguageString getButtonLabel() {
		return this.buttonLabel;
	}
	/**
	 * @param buttonLabel
	 *            The buttonLabel to set
	 */
	public void setButtonLabel(LanguageString buttonLabel) {
		this.buttonLabel = buttonLabel;
	}


	/**
	 * @return The belowText
	 */
	public LanguageString getBelowText() {
		return this.belowText;
	}
	/**
	 * @param belowText
	 *            The belowText to set
	 */
	public void setBelowText(LanguageString belowText) {
		this.belowText = belowText;
	}

	//END </getter/setter>

}
