/*
 * Holds eleven localized texts, one for each registration status such as open, closed, waitlist,
 * unpaid or duplicate. build assigns a random UUID id and fills every text with its metadata
 * default in the given languages; the two-argument build also sets htmlId. clone replaces each
 * text with a copy. The texts are JAXB elements converted by LanguageStringAdapter, and none is
 * marked @NotNull, so any of them may be null after unmarshalling or a setter call. Adding a
 * status means changing the metadata constant, the field, setDefaultValues, clone and the
 * accessors together.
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
import java.util.Collection;
import java.util.UUID;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class RegistrationStatusTextComponent extends Component {

	/**
	 * For serialization.
	 */
	private static final long serialVersionUID = 1L;
	
	// //////////////////////////////////////////////////
	// Class Fields
	
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// //////////////////////////////////////////////////
	// Field Metadata
	
	public static final FieldMetadata STATUS_OPEN_TEXT = 
		new FieldMetadata(CLASS, "statusOpenText"); 
	
	/**
	 * Each string equals a field name of this class, e.g. "statusClosedText" for statusClosedText;
	 * setDefaultValues reads each constant's default text through getDefault.
	 */
	public static final FieldMetadata STATUS_CLOSED_TEXT = 
		new FieldMetadata(CLASS, "statusClosedText"); 

	public static final FieldMetadata STATUS_REGISTRATION_TEXT = 
		new FieldMetadata(CLASS, "statusRegistrationText"); 

	public static final FieldMetadata STATUS_ONLINE_TEXT = 
		new FieldMetadata(CLASS, "statusOnlineText"); 

	public static final FieldMetadata STATUS_PROSPECT_TEXT = 
		new FieldMetadata(CLASS, "statusProspectText"); 

	public static final FieldMetadata STATUS_WAITLIST_TEXT = 
		new FieldMetadata(CLASS, "statusWaitlistText"); 

	public static final FieldMetadata STATUS_UNPAID_TEXT = 
		new FieldMetadata(CLASS, "statusUnpaidText"); 

	public static final FieldMetadata STATUS_NOT_FULLY_PAID_TEXT = 
		new FieldMetadata(CLASS, "statusNotFullyPaidText"); 

	public static final FieldMetadata STATUS_PROOF_REQUIRED_TEXT = 
		new FieldMetadata(CLASS, "statusProofRequiredText"); 

	public static final FieldMetadata STATUS_CANCELATION_TEXT = 
		new FieldMetadata(CLASS, "statusCancelationText"); 

	/**
	 * The constants and the text fields below correspond one to one, each constant named after its
	 * field.
	 */
	public static final FieldMetadata STATUS_DUPLICATE_TEXT = 
		new FieldMetadata(CLASS, "statusDuplicateText"); 
	
	// //////////////////////////////////////////////////
	// Instance Fields
	
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString statusOpenText;

	/**
	 * As with statusOpenText, the adapter converts between LanguageString and its XML form when
	 * marshalling and when unmarshalling.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString statusClosedText;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString statusRegistrationText;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString statusOnlineText;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString statusProspectText;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString statusWaitlistText;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString statusUnpaidText;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString statusNotFullyPaidText;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString statusProofRequiredText;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString statusCancelationText;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString statusDuplicateText;


	// //////////////////////////////////////////////////
	// Constructors etc.

	private RegistrationStatusTextComponent() {
		// empty
	}

	/**
	 * Build a RegistrationStatusTextComponent with a new ID.
	 * Invokes setDefaultValues(Collection<String>)
	 *
	 * @param languages
	 *            languages of the default texts
	 * @return the new component
	 */
	public static RegistrationStatusTextComponent build(Collection<String> languages) {
		// JAXB can also create instances through the private no-arg constructor; those get no
		// default texts, because setDefaultValues is called only from build.
		RegistrationStatusTextComponent component = new RegistrationStatusTextComponent();
		component.id = UUID.randomUUID().toString();
		// Defaults are set after the id, and the languages collection is handed unchanged to every
		// LanguageString.
		component.setDefaultValues(languages);
		return component;
	}

	/**
	 * Build a RegistrationStatusTextComponent with a new ID.
	 * Invokes setDefaultValues(Collection<String>)
	 *
	 * @param languages
	 *            languages of the default texts
	 * @return the new component
	 */
	public static RegistrationStatusTextComponent build(
		Collection<String> languages,
	   	String htmlId
		) {
		// The id and all eleven default texts come from build(languages) before htmlId is set.
		RegistrationStatusTextComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	}

	/**
	 * Set defaultValues for {@link LanguageString}s.
	 */
	private void setDefaultValues(Collection<String> languages) {
		// create DEFAULT_LANG
		final String DEFAULT_LANG = "en";

		// Every text is built the same way, from the metadata default, the given languages and
		// "en" as the default language; a field left out here would stay null on a built
		// component.
		statusOpenText = new LanguageString(STATUS_OPEN_TEXT.getDefault(), languages, DEFAULT_LANG);
		statusClosedText = new LanguageString(STATUS_CLOSED_TEXT.getDefault(), languages, DEFAULT_LANG);
		statusRegistrationText = new LanguageString(STATUS_REGISTRATION_TEXT.getDefault(), languages, DEFAULT_LANG);
		statusOnlineText = new LanguageString(STATUS_ONLINE_TEXT.getDefault(), languages, DEFAULT_LANG);
		statusProspectText = new LanguageString(STATUS_PROSPECT_TEXT.getDefault(), languages, DEFAULT_LANG);
		statusWaitlistText = new LanguageString(STATUS_WAITLIST_TEXT.getDefault(), languages, DEFAULT_LANG);
		statusUnpaidText = new LanguageString(STATUS_UNPAID_TEXT.getDefault(), languages, DEFAULT_LANG);
		// For instance, statusNotFullyPaidText gets the default of STATUS_NOT_FULLY_PAID_TEXT, so
		// each field pairs with the constant of the matching name.
		statusNotFullyPaidText = new LanguageString(STATUS_NOT_FULLY_PAID_TEXT.getDefault(), languages, DEFAULT_LANG);
		statusProofRequiredText = new LanguageString(STATUS_PROOF_REQUIRED_TEXT.getDefault(), languages, DEFAULT_LANG);
		statusCancelationText = new LanguageString(STATUS_CANCELATION_TEXT.getDefault(), languages, DEFAULT_LANG);
		statusDuplicateText = new LanguageString(STATUS_DUPLICATE_TEXT.getDefault(), languages, DEFAULT_LANG);
	}

	/* (non-Javadoc)
	 * @see de.brirotra.portal.component.Component#getDisplayLabel()
	 */
	@Override
	public String getDisplayLabel() {
		// A fixed label that does not depend on any field.
		StringBuilder displayLabel = new StringBuilder(128);
		displayLabel.append("Registration Status Text");
		return displayLabel.toString();
	}

	@Override
	public void validate() throws InvalidValuesException {
		// All checks are delegated; no field in this class carries a constraint annotation.
		ValidationHelper.validate(this);
	}

	@Override
	public RegistrationStatusTextComponent clone() {
		// The eleven lines below match the eleven text fields; a text missing here would keep
		// whatever reference super.clone gave it instead of a copy from cloneIfNotNull.
		RegistrationStatusTextComponent clone = (RegistrationStatusTextComponent) super.clone();
		clone.statusOpenText = LanguageString.cloneIfNotNull(this.statusOpenText);
		clone.statusClosedText = LanguageString.cloneIfNotNull(this.statusClosedText);
		clone.statusRegistrationText = LanguageString.cloneIfNotNull(this.statusRegistrationText);
		clone.statusOnlineText = LanguageString.cloneIfNotNull(this.statusOnlineText);
		clone.statusProspectText = LanguageString.cloneIfNotNull(this.statusProspectText);
		clone.statusWaitlistText = LanguageString.cloneIfNotNull(this.statusWaitlistText);
		clone.statusUnpaidText = LanguageString.cloneIfNotNull(this.statusUnpaidText);
		clone.statusNotFullyPaidText = LanguageString.cloneIfNotNull(this.statusNotFullyPaidText);
		clone.statusProofRequiredText = LanguageString.cloneIfNotNull(this.statusProofRequiredText);
		clone.statusCancelationText = LanguageString.cloneIfNotNull(this.statusCancelationText);
		clone.statusDuplicateText = LanguageString.cloneIfNotNull(this.statusDuplicateText);
		return clone;
	}

    @Override
    public String toString() {
		// Example: "RegistrationStatusTextComponent [htmlId=status]"; the status texts are left
		// out.
		return new StringBuilder()
			.append(getClass().getSimpleName())
			.append(" [")
			.append("htmlId=")
			.append(this.getHtmlId())
			.append("]")
			.toString();
	}
    
	// //////////////////////////////////////////////////
	// Getter + Setter

	public LanguageString getStatusOpenText() {
		// Getters return the stored LanguageString itself, so changes made through the returned
		// object reach this component.
		return statusOpenText;
	}

	public void setStatusOpenText(LanguageString statusOpenText) {
		// Setters store the given object as is, null included, without copying it.
		this.statusOpenText = statusOpenText;
	}

	public LanguageString getStatusClosedText() {
		return statusClosedText;
	}

	public void setStatusClosedText(LanguageString statusClosedText) {
		this.statusClosedText = statusClosedText;
	}

	public LanguageString getStatusRegistrationText() {
		return statusRegistrationText;
	}

	public void setStatusRegistrationText(LanguageString statusRegistrationText) {
		this.statusRegistrationText = statusRegistrationText;
	}

	public LanguageString getStatusOnlineText() {
		return statusOnlineText;
	}

	public void setStatusOnlineText(LanguageString statusOnlineText) {
		this.statusOnlineText = statusOnlineText;
	}

	public LanguageString getStatusProspectText() {
		return statusProspectText;
	}

	public void setStatusProspectText(LanguageString statusProspectText) {
		this.statusProspectText = statusProspectText;
	}

	public LanguageString getStatusWaitlistText() {
		return statusWaitlistText;
	}

	public void setStatusWaitlistText(LanguageString statusWaitlistText) {
		this.statusWaitlistText = statusWaitlistText;
	}

	public LanguageString getStatusUnpaidText() {
		return statusUnpaidText;
	}

	public void setStatusUnpaidText(LanguageString statusUnpaidText) {
		this.statusUnpaidText = statusUnpaidText;
	}

	public LanguageString getStatusNotFullyPaidText() {
		return statusNotFullyPaidText;
	}

	public void setStatusNotFullyPaidText(LanguageString statusNotFullyPaidText) {
		this.statusNotFullyPaidText = statusNotFullyPaidText;
	}

	public LanguageString getStatusProofRequiredText() {
		return statusProofRequiredText;
	}

	public void setStatusProofRequiredText(LanguageString statusProofRequiredText) {
		this.statusProofRequiredText = statusProofRequiredText;
	}

	public LanguageString getStatusCancelationText() {
		return statusCancelationText;
	}

	public void setStatusCancelationText(LanguageString statusCancelationText) {
		this.statusCancelationText = statusCancelationText;
	}

	public LanguageString getStatusDuplicateText() {
		return statusDuplicateText;
	}

	public void setStatusDuplicateText(LanguageString statusDuplicateText) {
		// No check runs on set; only validate runs the checks.
		this.statusDuplicateText = statusDuplicateText;
	}

	

}
