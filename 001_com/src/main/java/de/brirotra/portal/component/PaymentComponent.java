/*
 * Models a payment component, mapped to XML by JAXB, that holds a currency code and three
 * localized texts: a button label, a success message and an error message intro. Construction goes
 * through build(languages), which assigns a random UUID id and fills the three texts from their
 * FieldMetadata defaults for the given languages. The three-argument overload then sets htmlId and
 * currency on top of that. The display label is a fixed localized text that ignores every field,
 * and clone gives the copy its own LanguageString objects.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.messeinfo.invoice.InvoiceLabel;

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

import javax.validation.constraints.NotNull;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class PaymentComponent extends Component {

	private static final long serialVersionUID = 1L;

	/**
	 * lookupClass() returns PaymentComponent itself, which ties each metadata constant below to
	 * this class.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// **********************************************************************************************
	// * BEAN VALIDATION META DATA
	// **********************************************************************************************

	public static final FieldMetadata CURRENCY = new FieldMetadata(CLASS, "currency");
	public static final FieldMetadata BUTTON_LABEL = new FieldMetadata(CLASS, "buttonLabel");
	public static final FieldMetadata SUCCESS_MESSAGE = new FieldMetadata(CLASS, "successMessage");
	/**
	 * The strings must match the declared field names; setDefaultValues reads getDefault() from
	 * three of these constants, so a mismatch would also affect the default texts.
	 */
	public static final FieldMetadata ERROR_MESSAGE_INTRO = new FieldMetadata(CLASS, "errorMessageIntro");

	// **********************************************************************************************
	// * STATIC "CONSTRUCTORS"
	// **********************************************************************************************

	/**
	 * Creates a PaymentComponent
	 *
	 * @param languages
	 * 		The languages used to provide default {@link LanguageString}s for {@link #buttonLabel}, {@link #successMessage} and {@link #errorMessageIntro}.
	 */
	public static PaymentComponent build(Collection<String> languages) {
		PaymentComponent component = new PaymentComponent();
		// Every build draws a new random UUID, since the private constructor leaves id unset.
		component.id = UUID.randomUUID().toString();

		// The constructor leaves the three LanguageString fields null even though they are
		// @NotNull, so this call is what fills them; currency is not touched here and stays null
		// until setCurrency or the three-argument build sets it.
		component.setDefaultValues(languages);

		return component;
	}


	/**
	 *
	 * @param languages
	 * 		The languages used to provide default {@link LanguageString}s for {@link #buttonLabel}, {@link #successMessage} and {@link #errorMessageIntro}.
	 * @param htmlId
	 * 		Optional.
	 * @param currency
	 * 		The currency code.
	 */
	public static PaymentComponent build(Collection<String> languages, String htmlId, String currency) {
		// Defaults are created first by build(languages), and only afterwards are htmlId and
		// currency written, so these two arguments never alter the default texts.
		PaymentComponent component = build(languages);
		component.htmlId = htmlId;
		component.currency = currency;

		return component;
	}


	/**
	 * Sets some of this component's fields to default values.
	 *
	 * @param languages
	 * 		The languages used to provide default {@link LanguageString}s for some of this component's fields.
	 */
	private void setDefaultValues(Collection<String> languages) {
		// The same "en" value is passed as the third argument to each LanguageString built below.
		String DEFAULT_LANG = "en";

		// Each text starts from the getDefault() value of its metadata constant combined with the
		// given languages, so buttonLabel, successMessage and errorMessageIntro are all non-null
		// after this method.
		buttonLabel = new LanguageString(BUTTON_LABEL.getDefault(), languages, DEFAULT_LANG);
		successMessage = new LanguageString(SUCCESS_MESSAGE.getDefault(), languages, DEFAULT_LANG);
		errorMessageIntro = new LanguageString(ERROR_MESSAGE_INTRO.getDefault(), languages, DEFAULT_LANG);
	}

	// **********************************************************************************************
	// * FIELDS
	// **********************************************************************************************

	@NotNull
	@XmlElement
	protected String currency;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter( LanguageStringAdapter.class )
	protected LanguageString buttonLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter( LanguageStringAdapter.class )
	protected LanguageString successMessage;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter( LanguageStringAdapter.class )
	protected LanguageString errorMessageIntro;

	// **********************************************************************************************
	// * CONSTRUCTORS
	// **********************************************************************************************

	/**
	 * Call build methods to create instances.
	 */
	private PaymentComponent() {}


	// **********************************************************************************************
	// * OVERRIDDEN METHODS
	// **********************************************************************************************

	@Override
	public String getDisplayLabel() {
		StringBuilder displayLabel = new StringBuilder(128);

		// Build label
		displayLabel.append(InvoiceLabel.Payment.getString());

		return displayLabel.toString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		// Checking is handed to ValidationHelper with this instance; an InvalidValuesException
		// from it reaches the caller unchanged.
		ValidationHelper.validate(this);
	}


	@Override
	public PaymentComponent clone() {
		// Each of the three LanguageString references copied over by super.clone() is replaced by
		// LanguageString.cloneIfNotNull, so the copy's texts are separate from the original's.
		PaymentComponent clone = (PaymentComponent) super.clone();
		clone.buttonLabel = LanguageString.cloneIfNotNull(this.buttonLabel);
		clone.successMessage = LanguageString.cloneIfNotNull(this.successMessage);
		clone.errorMessageIntro = LanguageString.cloneIfNotNull(this.errorMessageIntro);

		return clone;
	}


	@Override
	public String toString() {
		// Only htmlId is included, so two components with different texts or currencies can print
		// the same string.
		return new StringBuilder()
			.append(getClass().getSimpleName())
			.append(" [")
			.append("htmlId=")
			.append(getHtmlId())
			.append("]")
			.toString();
	}


	// **********************************************************************************************
	// * GETTERS/SETTERS
	// **********************************************************************************************

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public LanguageString getButtonLabel() {
		return buttonLabel;
	}

	public void setButtonLabel(LanguageString buttonLabel) {
		this.buttonLabel = buttonLabel;
	}

	public LanguageString getSuccessMessage() {
		return successMessage;
	}

	public void setSuccessMessage(LanguageString successMessage) {
		this.successMessage = successMessage;
	}

	public LanguageString getErrorMessageIntro() {
		return errorMessageIntro;
	}

	public void setErrorMessageIntro(LanguageString errorMessageIntro) {
		this.errorMessageIntro = errorMessageIntro;
	}

}
