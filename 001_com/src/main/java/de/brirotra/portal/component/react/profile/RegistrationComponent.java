/*
 * Holds the settings of a registration button component: an optional online registration URL, a
 * visibility mode and two localized labels, one for a customer without and one for a customer with
 * a registration. build gives a random UUID id, and its three-argument overload also sets htmlId
 * and both labels. The fluent methods return this, so further settings can be chained after build.
 * clone copies both labels, and toString reports only the class name and htmlId. Unlike the other
 * builders in this package, no default texts are seeded from field metadata.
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
import java.util.UUID;

import javax.validation.constraints.NotNull;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class RegistrationComponent extends Component {

	/**
	 * For serialization.
	 */
	private static final long serialVersionUID = 1L;

	// //////////////////////////////////////////////////
	// Class Fields

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// //////////////////////////////////////////////////
	// Field Metadata

	public static final FieldMetadata ONLINE_REGISTRATION_URL =
		new FieldMetadata(CLASS, "onlineRegistrationUrl");

	/**
	 * Each constant pairs this class with a field name written as a string, so a field rename
	 * needs the string changed as well.
	 */
	public static final FieldMetadata BUTTON_VISIBILITY =
		new FieldMetadata(CLASS, "buttonVisibility");

	public static final FieldMetadata BUTTON_LABEL_WITHOUT_REGISTRATION =
		new FieldMetadata(CLASS, "buttonLabelWithoutRegistration");

	public static final FieldMetadata BUTTON_LABEL_WITH_REGISTRATION =
		new FieldMetadata(CLASS, "buttonLabelWithRegistration");


	// //////////////////////////////////////////////////
	// Instance Fields

	@XmlElement
	protected String onlineRegistrationUrl;

	/**
	 * The initializer runs in the constructor, so both build and JAXB unmarshalling start from
	 * ALWAYS, and XML without a buttonVisibility element keeps that value.
	 */
	@NotNull
	@XmlElement
	protected RegistrationComponentButtonVisibility buttonVisibility = RegistrationComponentButtonVisibility.ALWAYS;
	
	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString buttonLabelWithoutRegistration;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString buttonLabelWithRegistration;






	// //////////////////////////////////////////////////
	// Constructors etc.

	private RegistrationComponent() {
		// empty
	}

	/**
	 * Build a RegistrationComponent with a new ID.
	 *
	 * @return the new component
	 */
	public static RegistrationComponent build() {
		// Only the id is set here; htmlId, the URL and both labels stay null, and buttonVisibility
		// stays ALWAYS.
		RegistrationComponent component = new RegistrationComponent();
		component.id = UUID.randomUUID().toString();
		return component;
	}

	/**
	 * Build a RegistrationComponent with a new ID.
	 *
	 * @return the new component
	 */
	public static RegistrationComponent build(
		String htmlId,
		LanguageString buttonLabelWithoutRegistration,
		LanguageString buttonLabelWithRegistration
	) {
		// Reuses build for the id, then stores the given label objects themselves, not copies.
		RegistrationComponent component = build();
		component.htmlId = htmlId;
		component.buttonLabelWithoutRegistration = buttonLabelWithoutRegistration;
		component.buttonLabelWithRegistration = buttonLabelWithRegistration;
		return component;
	}

	/* (non-Javadoc)
	 * @see de.brirotra.portal.component.Component#getDisplayLabel()
	 */
	@Override
	public String getDisplayLabel() {
		// A fixed label that does not depend on any field.
		return "Registration";
	}

	@Override
	public void validate() throws InvalidValuesException {
		// All checks are delegated; this class declares three @NotNull constraints, on
		// buttonVisibility and on the two labels.
		ValidationHelper.validate(this);
	}

	@Override
	public RegistrationComponent clone() {
		RegistrationComponent clone = (RegistrationComponent) super.clone();
		// Only the labels are copied: the URL is an immutable String and buttonVisibility an enum
		// constant, so the clone and this instance can share them without one seeing the other's
		// edits.
		clone.buttonLabelWithoutRegistration = LanguageString.cloneIfNotNull(this.buttonLabelWithoutRegistration);
		clone.buttonLabelWithRegistration = LanguageString.cloneIfNotNull(this.buttonLabelWithRegistration);
		return clone;
	}

    @Override
    public String toString() {
		// Example output: "RegistrationComponent [htmlId=registration]".
		return new StringBuilder()
			.append(getClass().getSimpleName())
			.append(" [")
			.append("htmlId=")
			.append(this.getHtmlId())
			.append("]")
			.toString();
	}

    /**
     * builder method for {@code buttonVisibility}
     * @param buttonVisibility
     * @return {@code this}
     */
    public RegistrationComponent buttonVisibility(RegistrationComponentButtonVisibility buttonVisibility) {
    	// Allows chaining, e.g.
    	// RegistrationComponent.build().buttonVisibility(RegistrationComponentButtonVisibility.WITH_REGISTRATION).buttonLabelWithRegistration(label);
    	// a null value is passed on unchecked.
    	setButtonVisibility( buttonVisibility );
    	return this;
    }

    /**
     * builder method for {@code buttonLabelWithoutRegistration}
     * @param label
     * @return {@code this}
     */
    public RegistrationComponent buttonLabelWithoutRegistration(LanguageString label) {
    	// Goes through the setter, so any change made to the setter also applies to this chaining
    	// method.
    	setButtonLabelWithoutRegistration( label );
    	return this;
    }

    /**
     * builder method for {@code buttonLabelWithRegistration}
     * @param label
     * @return {@code this}
     */
    public RegistrationComponent buttonLabelWithRegistration(LanguageString label) {
    	setButtonLabelWithRegistration( label );
    	return this;
    }


	// //////////////////////////////////////////////////
	// Getter + Setter

	public String getOnlineRegistrationUrl() {
		return onlineRegistrationUrl;
	}

	public void setOnlineRegistrationUrl(String onlineRegistrationUrl) {
		this.onlineRegistrationUrl = onlineRegistrationUrl;
	}

	public LanguageString getButtonLabelWithoutRegistration() {
		return buttonLabelWithoutRegistration;
	}

	public RegistrationComponentButtonVisibility getButtonVisibility() {
		return  buttonVisibility;
	}

	public void setButtonVisibility(RegistrationComponentButtonVisibility buttonVisibility) {
		// There is no null check here, even though the field is marked @NotNull.
		this.buttonVisibility = buttonVisibility;
	}


	public void setButtonLabelWithoutRegistration(LanguageString buttonLabelWithoutRegistration) {
		// Keeps the passed LanguageString object, so later edits to that object change this
		// component's label.
		this.buttonLabelWithoutRegistration = buttonLabelWithoutRegistration;
	}

	public LanguageString getButtonLabelWithRegistration() {
		return buttonLabelWithRegistration;
	}

	public void setButtonLabelWithRegistration(LanguageString buttonLabelWithRegistration) {
		this.buttonLabelWithRegistration = buttonLabelWithRegistration;
	}


}
