/*
 * A component whose only own setting is a localized button caption, bound to XML through JAXB. The
 * build factories give each instance a random UUID id and fill the caption with default text for
 * the given languages, using English as the fallback language. The htmlId overload runs the same
 * steps first. clone and the accessors act on that single label field.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.Collection;
import java.util.UUID;

/**
 * With XmlAccessType.NONE, only annotated members such as buttonLabel are bound to XML.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class SendLetterOfInvitationComponent extends Component {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	/**
	 * Supplies the default caption used both to seed buttonLabel and as the display label.
	 */
	public final static FieldMetadata BUTTON_LABEL = new FieldMetadata(CLASS, "buttonLabel");

	@XmlElement
	@XmlJavaTypeAdapter(value=LanguageStringAdapter.class)
	protected LanguageString buttonLabel;


	/**
	 * <b>NEVER</b> use the default constructor explicitly! <br>
	 * Deserialization only!
	 */
	@SuppressWarnings("unused")
	private SendLetterOfInvitationComponent() {
	}


	/**
	 * <b>ALWAYS</b> use this method for creating new instances of {@link SendLetterOfInvitationComponent}!
	 */
	public static SendLetterOfInvitationComponent build(Collection<String> languages) {
		SendLetterOfInvitationComponent sendLetterOfInvitationComponent = new SendLetterOfInvitationComponent();
		// The id is assigned before the defaults, so each factory call yields a distinct id.
		sendLetterOfInvitationComponent.id = UUID.randomUUID().toString();

		sendLetterOfInvitationComponent.setDefaultValues(languages);

		return sendLetterOfInvitationComponent;
	}

	public static SendLetterOfInvitationComponent build(Collection<String> languages, String htmlId) {
		SendLetterOfInvitationComponent sendLetterOfInvitationComponent = build(languages);
		sendLetterOfInvitationComponent.htmlId = htmlId;
		return sendLetterOfInvitationComponent;
	}


	private void setDefaultValues(Collection<String> languages) {
		final String DEFAULT_LANG = "en";
		// Gives the default caption to every language in the collection, with "en" as the default
		// language.
		buttonLabel = new LanguageString(
			BUTTON_LABEL.getDefault(),
			languages,
			DEFAULT_LANG
		);
	}


	@Override
	public String getDisplayLabel() {
		// Always the metadata default, never buttonLabel, so a customized caption does not change
		// the display label.
		return BUTTON_LABEL.getDefault().toString();
	}


	// - - - - - - - - - - - - - - -  Component Implementation - - - - - - - - - - - - - -

	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public SendLetterOfInvitationComponent clone() {
		SendLetterOfInvitationComponent clone = (SendLetterOfInvitationComponent) super.clone();
		// buttonLabel is reassigned from cloneIfNotNull after super.clone, so the clone's label
		// comes from that call rather than from the copied field.
		clone.buttonLabel = LanguageString.cloneIfNotNull(buttonLabel);
		return clone;
	}


	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		// Only htmlId is printed; the caption is left out.
		b
		.append(this.getClass().getSimpleName())
		.append(" [")
		.append("htmlId=").append(getHtmlId())
		.append("]");
		return b.toString();
	}


	/**
	 * @return the buttonLabel
	 */
	public LanguageString getButtonLabel() {
		// Returns the held object itself, so changes made by the caller alter this component.
		return buttonLabel;
	}


	/**
	 * @param buttonLabel the buttonLabel to set
	 */
	public void setButtonLabel(LanguageString buttonLabel) {
		this.buttonLabel = buttonLabel;
	}

}
