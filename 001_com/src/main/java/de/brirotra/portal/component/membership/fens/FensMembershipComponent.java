/*
 * Holds the settings of one FENS membership component: an authentication username and password
 * plus four localized texts for two input labels and two error messages. JAXB serializes all six
 * through their @XmlElement fields. build() is the only way to create an instance; it sets a
 * random id and default texts, and build(htmlId) also sets the HTML id. validate() hands off to
 * ValidationHelper, and clone() gives the copy rebuilt text fields.
 */
package de.brirotra.portal.component.membership.fens;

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

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class FensMembershipComponent
extends Component {

	private static final long serialVersionUID = 1L;
	
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	
	/**
	 * Each constant links this class to one field name below. build() reads getDefault() from the
	 * four text constants only, so the two authentication fields start out null.
	 */
	public static final FieldMetadata AUTHENTICATION_USERNAME = new FieldMetadata(CLASS, "authenticationUsername");
	public static final FieldMetadata AUTHENTICATION_PASSWORD = new FieldMetadata(CLASS, "authenticationPassword");
	
	public static final FieldMetadata USER_NAME_LABEL = new FieldMetadata(CLASS, "userNameLabel");
	public static final FieldMetadata PASSWORD_LABEL =  new FieldMetadata(CLASS, "passwordLabel");
	public static final FieldMetadata INVALID_MEMBERSHIP_MESSAGE = new FieldMetadata(CLASS, "invalidMembershipMessage");
	public static final FieldMetadata INVALID_USER_CREDENTIALS_MESSAGE = new FieldMetadata(CLASS, "invalidUserCredentialsMessage");
	
	
	@XmlElement
	protected String authenticationUsername;
	
	@XmlElement
	protected String authenticationPassword;	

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
	 * Private to force creation through build(); JAXB still has the no-argument constructor it
	 * needs to unmarshal.
	 */
	private FensMembershipComponent() {
	}


	/**
	 * Assigns a new random UUID as id, then sets each of the four texts to a new LanguageString
	 * built from its constant's default. The authentication username and password are left for
	 * setters or XML to provide.
	 */
	public static FensMembershipComponent build() {
		FensMembershipComponent component = new FensMembershipComponent();
		component.id = UUID.randomUUID().toString();

		component.userNameLabel = new LanguageString(USER_NAME_LABEL.getDefault());
		component.passwordLabel = new LanguageString(PASSWORD_LABEL.getDefault());
		component.invalidMembershipMessage = new LanguageString(INVALID_MEMBERSHIP_MESSAGE.getDefault());
		component.invalidUserCredentialsMessage = new LanguageString(INVALID_USER_CREDENTIALS_MESSAGE.getDefault());

		return component;
	}


	/**
	 * Delegates to build() before storing htmlId, so a component made here differs from a plain
	 * build() only in its HTML id.
	 */
	public static FensMembershipComponent build(String htmlId) {
		FensMembershipComponent component = build();
		component.htmlId = htmlId;
		return component;
	}


	// ---------------------------------------------------------------------------


	@Override
	public String getDisplayLabel() {
		return "FENS Membership";  // no translation here
	}


	// ---------------------------------------------------------------------------


	@Override
	public void validate() throws InvalidValuesException {
		// ValidationHelper checks the whole component; any failure is thrown as
		// InvalidValuesException.
		ValidationHelper.validate(this);
	}


	@Override
	public FensMembershipComponent clone() {
		// The four text fields of the copy come from LanguageString.cloneIfNotNull. The username
		// and password are not touched and keep the values super.clone() produced.
		FensMembershipComponent clone = (FensMembershipComponent) super.clone();
		clone.userNameLabel = LanguageString.cloneIfNotNull(userNameLabel);
		clone.passwordLabel = LanguageString.cloneIfNotNull(passwordLabel);
		clone.invalidMembershipMessage = LanguageString.cloneIfNotNull(invalidMembershipMessage);
		clone.invalidUserCredentialsMessage = LanguageString.cloneIfNotNull(invalidUserCredentialsMessage);

		return clone;
	}


	@Override
	public String toString() {
		// Only the class name and htmlId go into the result, so the authentication username and
		// password never appear in this output.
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


	public String getAuthenticationUsername() {
		return authenticationUsername;
	}


	public void setAuthenticationUsername(String authenticationUsername) {
		this.authenticationUsername = authenticationUsername;
	}


	public String getAuthenticationPassword() {
		return authenticationPassword;
	}


	/**
	 * Stored without any check or transformation; null is accepted and stays null.
	 */
	public void setAuthenticationPassword(String authenticationPassword) {
		this.authenticationPassword = authenticationPassword;
	}


	public LanguageString getUserNameLabel() {
		return userNameLabel;
	}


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
