/*
 * Holds the settings of a membership form component: an organization client id, a minimum
 * expiration date and twelve multilingual texts for questions, answers, labels and messages, each
 * mapped to an XML element. Every field carries @NotNull. Outside code gets instances from
 * build(), which assigns a random id and fills the texts from their FieldMetadata defaults.
 * build(htmlId) adds the HTML id on top of that. clone() gives the copy its own text objects, and
 * validate() passes the whole object to ValidationHelper, whose check depends on clientId and
 * minExpirationDate having been set first.
 */
package de.brirotra.portal.component.membership.ispad;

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

import javax.validation.constraints.NotNull;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class IspadMembershipComponent extends Component {
	
	private static final long serialVersionUID = 1L;

	/**
	 * lookupClass() yields the class that contains this line, tying the metadata below to this
	 * class without a class literal.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	
	/**
	 * There are fourteen entries, one per annotated field, and each names its field exactly as
	 * declared. build() reads getDefault() only from the twelve text entries, from
	 * MEMBERSHIP_EXISTS_QUESTION down to INVALID_USER_CREDENTIALS_MESSAGE.
	 */
	public static final FieldMetadata CLIENT_ID = new FieldMetadata(CLASS, "clientId");
	public static final FieldMetadata MIN_EXPIRATION_DATE = new FieldMetadata(CLASS, "minExpirationDate");
	public static final FieldMetadata MEMBERSHIP_EXISTS_QUESTION = new FieldMetadata(CLASS, "membershipExistsQuestion");
	public static final FieldMetadata MEMBERSHIP_EXISTS_ANSWER_YES = new FieldMetadata(CLASS, "membershipExistsAnswerYes");
	public static final FieldMetadata MEMBERSHIP_EXISTS_ANSWER_NO = new FieldMetadata(CLASS, "membershipExistsAnswerNo");
	public static final FieldMetadata USER_NAME_PASSWORD_PROMPT = new FieldMetadata(CLASS, "userNamePasswordPrompt");
	public static final FieldMetadata USER_NAME_LABEL = new FieldMetadata(CLASS, "userNameLabel");
	public static final FieldMetadata PASSWORD_LABEL = new FieldMetadata(CLASS, "passwordLabel");
	public static final FieldMetadata MEMBERSHIP_WANTED_QUESTION = new FieldMetadata(CLASS, "membershipWantedQuestion");
	public static final FieldMetadata MEMBERSHIP_WANTED_ANSWER_YES = new FieldMetadata(CLASS, "membershipWantedAnswerYes");
	public static final FieldMetadata MEMBERSHIP_WANTED_ANSWER_NO = new FieldMetadata(CLASS, "membershipWantedAnswerNo");
	public static final FieldMetadata MEMBERSHIP_WANTED_INFO = new FieldMetadata(CLASS, "membershipWantedInfo");
	public static final FieldMetadata INVALID_MEMBERSHIP_MESSAGE = new FieldMetadata(CLASS, "invalidMembershipMessage");
	public static final FieldMetadata INVALID_USER_CREDENTIALS_MESSAGE = new FieldMetadata(CLASS, "invalidUserCredentialsMessage");
	
	
	
	// ************************************************************************************************
	// * Definitions
	
	/** ClientId of the organization. */
	@XmlElement
	@NotNull
	protected String clientId;

	
	/** With the minimum expiration date you can ensure that a member account is valid for a longer period. */ 
	@XmlElement
	@NotNull
	protected I18NDate minExpirationDate;

	
	/** The question, e.g. "Are you existing member of ISPAD?". */
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString membershipExistsQuestion;
	
	
	/** The answer, e.g. "Yes, I'm an existing member of ISPAD." */
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString membershipExistsAnswerYes;

	
	/** The answer, e.g. "No, I'm not an existing member of ISPAD." */
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString membershipExistsAnswerNo;



	/** If a new member has to sign up, he gets this message to announce entering username and password. */
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString userNamePasswordPrompt;

	/** Label for username field. */
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString userNameLabel;

	
	/** Label for password field. */
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString passwordLabel;

	
	/** The question, e.g. "Do you want to signup or renew your membership?". */
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString membershipWantedQuestion;
	
	
	/** The answer, e.g. "Yes, I want to signup or renew." */
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString membershipWantedAnswerYes;


	/** The answer, e.g. "No, do not signup or renew. Continue with registration." */
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString membershipWantedAnswerNo;


	/** Info text regarding membership directly under the question with the two answers. */
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString membershipWantedInfo;


	/** If the user entered an invalid membership number this message will be shown. */
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString invalidMembershipMessage;

	
	/** If the user entered an invalid username or password this message will be shown. */
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString invalidUserCredentialsMessage;
	
	
	// ************************************************************************************************
	// * Create
	
	private IspadMembershipComponent() {
	}
	
	
	public static IspadMembershipComponent build() {
		IspadMembershipComponent component = new IspadMembershipComponent();
		// A random UUID in its 36-character hyphenated form gives each built component an id that
		// is practically unique.
		component.id = UUID.randomUUID().toString();

		// Each text is wrapped in a new LanguageString from its metadata default, so separately
		// built components share no text objects. clientId and minExpirationDate are not set here
		// and stay null until their setters run or XML supplies them.
		component.membershipExistsQuestion = new LanguageString(MEMBERSHIP_EXISTS_QUESTION.getDefault());
		component.membershipExistsAnswerYes = new LanguageString(MEMBERSHIP_EXISTS_ANSWER_YES.getDefault());
		component.membershipExistsAnswerNo = new LanguageString(MEMBERSHIP_EXISTS_ANSWER_NO.getDefault());
		component.userNamePasswordPrompt = new LanguageString(USER_NAME_PASSWORD_PROMPT.getDefault());
		component.userNameLabel = new LanguageString(USER_NAME_LABEL.getDefault());
		component.passwordLabel = new LanguageString(PASSWORD_LABEL.getDefault());
		component.membershipWantedQuestion = new LanguageString(MEMBERSHIP_WANTED_QUESTION.getDefault());
		component.membershipWantedAnswerYes = new LanguageString(MEMBERSHIP_WANTED_ANSWER_YES.getDefault());
		component.membershipWantedAnswerNo = new LanguageString(MEMBERSHIP_WANTED_ANSWER_NO.getDefault());
		component.membershipWantedInfo = new LanguageString(MEMBERSHIP_WANTED_INFO.getDefault());
		component.invalidMembershipMessage = new LanguageString(INVALID_MEMBERSHIP_MESSAGE.getDefault());
		component.invalidUserCredentialsMessage = new LanguageString(INVALID_USER_CREDENTIALS_MESSAGE.getDefault());
		
		return component;
	}
	

	/**
	 * build with htmlId
	 */
	public static IspadMembershipComponent build(String htmlId) {
		IspadMembershipComponent component = build();
		// Everything else comes from build(); htmlId is stored as given, null included, and is the
		// only value toString() reports.
		component.htmlId = htmlId;
		return component;
	}
	

	
	// ************************************************************************************************
	// * Standard Methods

	@Override
	public String getDisplayLabel() {
		// The label is a fixed English string and uses none of the configured texts.
		return "ISPAD Membership";
	}

	
	@Override
	public void validate() throws InvalidValuesException {
		// Every field in this class is marked @NotNull, so a component straight from build()
		// reaches ValidationHelper with clientId and minExpirationDate still null. What gets
		// reported depends on that helper.
		ValidationHelper.validate(this);
	}

	
	@Override
	public IspadMembershipComponent clone() {
		// The twelve LanguageString fields get their own copies through cloneIfNotNull, so editing
		// the clone's texts leaves the original's untouched. clientId and minExpirationDate are
		// not touched here and hold whatever super.clone() carried over.
		IspadMembershipComponent clone = (IspadMembershipComponent) super.clone();

		clone.membershipExistsQuestion = LanguageString.cloneIfNotNull(membershipExistsQuestion);
		clone.membershipExistsAnswerYes = LanguageString.cloneIfNotNull(membershipExistsAnswerYes);
		clone.membershipExistsAnswerNo = LanguageString.cloneIfNotNull(membershipExistsAnswerNo);
		clone.userNamePasswordPrompt = LanguageString.cloneIfNotNull(userNamePasswordPrompt);
		clone.userNameLabel = LanguageString.cloneIfNotNull(userNameLabel);
		clone.passwordLabel = LanguageString.cloneIfNotNull(passwordLabel);
		clone.membershipWantedQuestion = LanguageString.cloneIfNotNull(membershipWantedQuestion);
		clone.membershipWantedAnswerYes = LanguageString.cloneIfNotNull(membershipWantedAnswerYes);
		clone.membershipWantedAnswerNo = LanguageString.cloneIfNotNull(membershipWantedAnswerNo);
		clone.membershipWantedInfo = LanguageString.cloneIfNotNull(membershipWantedInfo);
		clone.invalidMembershipMessage = LanguageString.cloneIfNotNull(invalidMembershipMessage);
		clone.invalidUserCredentialsMessage = LanguageString.cloneIfNotNull(invalidUserCredentialsMessage);
		
		return clone;
	}
	

	@Override
	public String toString() {
		// Only the class name and htmlId appear, e.g. "IspadMembershipComponent [htmlId=box2]";
		// the client id, date and texts are left out.
		return getClass().getSimpleName() + " [" + 
				"htmlId=" + this.getHtmlId() + 
				"]";
	}

	
	// ************************************************************************************************
	// * Getter/Setter

	/**
	 * @return the clientId of organization
	 */
	public String getClientId() {
		// Returns null on a component fresh from build(), because clientId is filled only by
		// setClientId or by unmarshalling.
		return clientId;
	}

	/**
	 * @param clientId the clientId to set
	 */
	public void setClientId(String clientId) {
		// The value is stored as given; null and empty strings are accepted here and left to
		// validate().
		this.clientId = clientId;
	}


	public I18NDate getMinExpirationDate() {
		// Returns null until a date is set, because build() gives no default for it.
		return minExpirationDate;
	}


	public void setMinExpirationDate(I18NDate minExpirationDate) {
		// The date object is stored by reference, so later changes made to it through the caller's
		// reference show up in this component.
		this.minExpirationDate = minExpirationDate;
	}


	public LanguageString getMembershipExistsQuestion() {
		// Like every getter in this class, this returns the stored object itself, so changing it
		// changes this component's text.
		return membershipExistsQuestion;
	}


	/**
	 * Like every setter in this class, this stores the given reference without copying it and
	 * accepts null, which only validate() looks at.
	 */
	public void setMembershipExistsQuestion(LanguageString membershipExistsQuestion) {
		this.membershipExistsQuestion = membershipExistsQuestion;
	}


	public LanguageString getMembershipExistsAnswerYes() {
		return membershipExistsAnswerYes;
	}


	public void setMembershipExistsAnswerYes(LanguageString membershipExistsAnswerYes) {
		this.membershipExistsAnswerYes = membershipExistsAnswerYes;
	}


	public LanguageString getMembershipExistsAnswerNo() {
		return membershipExistsAnswerNo;
	}


	public void setMembershipExistsAnswerNo(LanguageString membershipExistsAnswerNo) {
		this.membershipExistsAnswerNo = membershipExistsAnswerNo;
	}


	public LanguageString getUserNamePasswordPrompt() {
		return userNamePasswordPrompt;
	}


	public void setUserNamePasswordPrompt(LanguageString userNamePasswordPrompt) {
		this.userNamePasswordPrompt = userNamePasswordPrompt;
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


	public LanguageString getMembershipWantedQuestion() {
		return membershipWantedQuestion;
	}


	public void setMembershipWantedQuestion(LanguageString membershipWantedQuestion) {
		this.membershipWantedQuestion = membershipWantedQuestion;
	}


	public LanguageString getMembershipWantedAnswerYes() {
		return membershipWantedAnswerYes;
	}


	public void setMembershipWantedAnswerYes(LanguageString membershipAnswerWantedYes) {
		// The value given is stored in membershipWantedAnswerYes.
		this.membershipWantedAnswerYes = membershipAnswerWantedYes;
	}


	public LanguageString getMembershipWantedAnswerNo() {
		return membershipWantedAnswerNo;
	}


	public void setMembershipWantedAnswerNo(LanguageString membershipWantedAnswerNo) {
		this.membershipWantedAnswerNo = membershipWantedAnswerNo;
	}

	
	public LanguageString getMembershipWantedInfo() {
		return membershipWantedInfo;
	}


	public void setMembershipWantedInfo(LanguageString membershipWantedInfo) {
		this.membershipWantedInfo = membershipWantedInfo;
	}


	public LanguageString getInvalidMembershipMessage() {
		return invalidMembershipMessage;
	}


	public void setInvalidMembershipMessage(LanguageString invalidMembershipMessage) {
		this.invalidMembershipMessage = invalidMembershipMessage;
	}


	public LanguageString getInvalidUserCredentialsMessage() {
		// Returns the default text from build() unless a setter or unmarshalling has replaced it.
		return invalidUserCredentialsMessage;
	}


	public void setInvalidUserCredentialsMessage(LanguageString invalidUserCredentialsMessage) {
		// Replacing the text here affects this component only, not clones made before the call,
		// since each clone holds its own text objects.
		this.invalidUserCredentialsMessage = invalidUserCredentialsMessage;
	}





}
