/*
 * Holds the settings of one ESSKA membership component: a client ID, a minimum expiration date and
 * four localized texts, namely two input labels and two error messages. JAXB reads and writes it
 * through its annotated fields. Callers get instances only from build(), which assigns a random id
 * and fills the four texts from their FieldMetadata defaults; build(htmlId) adds the HTML id on
 * top of that. validate() passes the whole object to ValidationHelper, and clone() rebuilds the
 * text fields of the copy.
 */
package de.brirotra.portal.component.membership.esska;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.time.I18NDate;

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

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class EsskaMembershipComponent
extends Component {

	private static final long serialVersionUID = 1L;
	
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	public static final FieldMetadata CLIENT_ID = new FieldMetadata(CLASS,"clientId");
	public static final FieldMetadata MIN_EXPIRATION_DATE = new FieldMetadata(CLASS,"minExpirationDate");
	
	public static final FieldMetadata USER_NAME_LABEL = new FieldMetadata(CLASS, "userNameLabel");
	public static final FieldMetadata PASSWORD_LABEL =  new FieldMetadata(CLASS, "passwordLabel");
	public static final FieldMetadata INVALID_MEMBERSHIP_MESSAGE = new FieldMetadata(CLASS, "invalidMembershipMessage");
	public static final FieldMetadata INVALID_USER_CREDENTIALS_MESSAGE = new FieldMetadata(CLASS, "invalidUserCredentialsMessage");

	
	/**
	 * The Client ID used at ESSKA
	 */
	@XmlElement
	protected String clientId;

	/**
	 * The minimum expiration date of the membership
	 */
	@XmlElement
	protected I18NDate minExpirationDate;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString userNameLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString passwordLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString invalidMembershipMessage;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString invalidUserCredentialsMessage;


	/**
	 * Private so callers must use build(); JAXB can still create instances reflectively through
	 * this no-argument constructor when unmarshalling.
	 */
	private EsskaMembershipComponent() {

	}


	/**
	 * The id is generated first, so each call yields a distinct random UUID string. clientId and
	 * minExpirationDate are not set here and stay null until a setter or unmarshalling fills them.
	 */
	public static EsskaMembershipComponent build() {
		EsskaMembershipComponent component = new EsskaMembershipComponent();
		component.id = UUID.randomUUID().toString();

		component.userNameLabel = new LanguageString(USER_NAME_LABEL.getDefault());
		component.passwordLabel = new LanguageString(PASSWORD_LABEL.getDefault());
		component.invalidMembershipMessage = new LanguageString(INVALID_MEMBERSHIP_MESSAGE.getDefault());
		component.invalidUserCredentialsMessage = new LanguageString(INVALID_USER_CREDENTIALS_MESSAGE.getDefault());

		return component;
	}


	/**
	 * Runs the full build() first, so the result carries a fresh random id and the default texts
	 * plus the given HTML id, which is stored unchecked.
	 */
	public static EsskaMembershipComponent build(String htmlId) {
		EsskaMembershipComponent component = build();
		component.htmlId = htmlId;
		return component;
	}

	// ---------------------------------------------------------------------------
	
	
	@Override
	public String getDisplayLabel() {
		return "ESSKA Membership";  // no translation here
	}


	// ---------------------------------------------------------------------------


	@Override
	public void validate() throws InvalidValuesException {
		// All field checks happen in ValidationHelper; a failure reaches the caller as
		// InvalidValuesException.
		ValidationHelper.validate(this);
	}
	
	
	@Override
	public EsskaMembershipComponent clone() {
		// Only the four LanguageString fields are reassigned, each through
		// LanguageString.cloneIfNotNull on this instance's value. clientId and minExpirationDate
		// keep whatever super.clone() gave them.
		EsskaMembershipComponent clone = (EsskaMembershipComponent) super.clone();
		clone.userNameLabel = LanguageString.cloneIfNotNull(userNameLabel);
		clone.passwordLabel = LanguageString.cloneIfNotNull(passwordLabel);
		clone.invalidMembershipMessage = LanguageString.cloneIfNotNull(invalidMembershipMessage);
		clone.invalidUserCredentialsMessage = LanguageString.cloneIfNotNull(invalidUserCredentialsMessage);
		
		return clone;
	}
	

	@Override
	public String toString() {
		// Prints only the simple class name and getHtmlId(), e.g. an instance with htmlId "login"
		// gives EsskaMembershipComponent [htmlId=login]; id, clientId and the texts are left out.
		StringBuilder sb = new StringBuilder();
		sb.append( getClass().getSimpleName() );
		sb.append(" [");
		sb.append("htmlId=");
		sb.append( getHtmlId() );

		sb.append("]");
		return sb.toString();
	}


	// ---------------------------------------------------------------------------
	// --- Getter / Setter -------------------------------------------------------
	// ---------------------------------------------------------------------------


	public String getClientId() {
		return clientId;
	}


	public void setClientId(String clientId) {
		this.clientId = clientId;
	}


	public I18NDate getMinExpirationDate() {
		return minExpirationDate;
	}


	public void setMinExpirationDate(I18NDate minExpirationDate) {
		this.minExpirationDate = minExpirationDate;
	}


	public LanguageString getUserNameLabel() {
		return userNameLabel;
	}


	/**
	 * Setters store the passed reference as is, with no copy and no check, so the caller and this
	 * component share the same LanguageString object.
	 */
	public void setUserNameLabel(LanguageString userNameLabel) {
		this.userNameLabel = userNameLabel;
	}


	public LanguageString getPasswordLabel() {
		return passwordLabel;
	}


	public void setPasswordLabel(LanguageString passwordLabel) {
		this.passwordLabel = passwordLabel;
	}


	public LanguageString getInvalidMembershipMessage() {
		return invalidMembershipMessage;
	}


	public void setInvalidMembershipMessage(LanguageString invalidMembershipMessage) {
		this.invalidMembershipMessage = invalidMembershipMessage;
	}


	public LanguageString getInvalidUserCredentialsMessage() {
		return invalidUserCredentialsMessage;
	}


	public void setInvalidUserCredentialsMessage(LanguageString invalidUserCredentialsMessage) {
		this.invalidUserCredentialsMessage = invalidUserCredentialsMessage;
	}
	
}
