/*
 * Defines a component holding one localized button caption, persisted as XML via JAXB. Instances
 * come from the build factories, which set a random UUID id and seed the caption with the metadata
 * default for the given languages, using English as the default language. The overload taking an
 * htmlId builds through the first factory and then sets the htmlId. clone gives the copy its
 * caption from LanguageString.cloneIfNotNull.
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
 * Only annotated members are mapped, because the accessor type is NONE.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class SendRegistrationConfirmationComponent extends Component {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	/**
	 * Its default text seeds buttonLabel in setDefaultValues and is also returned by
	 * getDisplayLabel.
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
	private SendRegistrationConfirmationComponent() {
	}


	/**
	 * <b>ALWAYS</b> use this method for creating new instances of {@link SendRegistrationConfirmationComponent}!
	 */
	public static SendRegistrationConfirmationComponent build(Collection<String> languages) {
		SendRegistrationConfirmationComponent sendRegistrationConfirmationComponent = new SendRegistrationConfirmationComponent();
		sendRegistrationConfirmationComponent.id = UUID.randomUUID().toString();

		// Runs after the id is set; an instance made through the private constructor skips this
		// step and keeps a null caption until unmarshalling fills it.
		sendRegistrationConfirmationComponent.setDefaultValues(languages);

		return sendRegistrationConfirmationComponent;
	}

	public static SendRegistrationConfirmationComponent build(Collection<String> languages, String htmlId) {
		// Delegating to build(languages) means this overload also gets a fresh id and default
		// caption.
		SendRegistrationConfirmationComponent sendRegistrationConfirmationComponent = build(languages);
		sendRegistrationConfirmationComponent.htmlId = htmlId;
		return sendRegistrationConfirmationComponent;
	}


	private void setDefaultValues(Collection<String> languages) {
		// "en" is passed as the default language alongside the given language collection.
		final String DEFAULT_LANG = "en";
		buttonLabel = new LanguageString(
			BUTTON_LABEL.getDefault(),
			languages,
			DEFAULT_LANG
		);
	}


	@Override
	public String getDisplayLabel() {
		// Reads the metadata default rather than buttonLabel, so edits to the caption are not
		// reflected here.
		return BUTTON_LABEL.getDefault().toString();
	}


	// - - - - - - - - - - - - - - -  Component Implementation - - - - - - - - - - - - - -

	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public SendRegistrationConfirmationComponent clone() {
		SendRegistrationConfirmationComponent clone = (SendRegistrationConfirmationComponent) super.clone();
		// The clone's caption is taken from LanguageString.cloneIfNotNull, not the reference
		// copied by super.clone.
		clone.buttonLabel = LanguageString.cloneIfNotNull(buttonLabel);
		return clone;
	}


	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		// Prints the class name and htmlId only, e.g. SendRegistrationConfirmationComponent
		// [htmlId=...].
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
		return buttonLabel;
	}


	/**
	 * @param buttonLabel the buttonLabel to set
	 */
	public void setButtonLabel(LanguageString buttonLabel) {
		// Stores the given object as is, including null.
		this.buttonLabel = buttonLabel;
	}

}
