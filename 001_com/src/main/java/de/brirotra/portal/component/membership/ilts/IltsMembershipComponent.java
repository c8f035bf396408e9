/*
 * Holds the texts of a membership form component: five multilingual labels and messages, each
 * mapped to an XML element through the LanguageString adapter. Outside code gets instances from
 * build(), which assigns a fresh random id and fills every text from its FieldMetadata default.
 * build(htmlId) does the same and then sets the HTML id. clone() copies the inherited state and
 * then gives the copy its own text objects, and validate() passes the whole object to
 * ValidationHelper.
 */
package de.brirotra.portal.component.membership.ilts;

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
public class IltsMembershipComponent extends Component {
	
	private static final long serialVersionUID = 1L;

	/**
	 * lookupClass() yields the class that contains this line, so the metadata below is tied to
	 * this class without writing a class literal.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	
	/**
	 * Each entry pairs this class with a field name that matches the declared field exactly, as
	 * with unconfimedMembershipMessage below; build() reads each field's starting text from
	 * getDefault().
	 */
	public static final FieldMetadata MEMBERSHIP_LABEL = new FieldMetadata(CLASS, "membershipLabel");
	public static final FieldMetadata MEMBER_BUTTON_LABEL = new FieldMetadata(CLASS, "memberButtonLabel");
	public static final FieldMetadata NON_MEMBER_BUTTON_LABEL = new FieldMetadata(CLASS, "nonMemberButtonLabel");
	public static final FieldMetadata NON_MEMBER_HINT = new FieldMetadata(CLASS, "nonMemberHint");
	public static final FieldMetadata UNCONFIRMED_MEMBERSHIP_MESSAGE = new FieldMetadata(CLASS, "unconfimedMembershipMessage");
	
	
	
	// ************************************************************************************************
	// * Definitions
	
	/** Original label of the "Membership" field. */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString membershipLabel;

	
	
	/** Original label of the button which a member has to press. */ 
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString memberButtonLabel;

	
	
	/** Original label of the button which a non member has to press. */ 
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString nonMemberButtonLabel;
	
	
	
	/** Original label of the hint for non members. */ 
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString nonMemberHint;
	
	
	
	/** Original message which tells, that the membership has to be confirmed. */ 
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString unconfimedMembershipMessage;
	

	
	// ************************************************************************************************
	// * Create
	
	private IltsMembershipComponent() {
	}
	
	
	public static IltsMembershipComponent build() {
		IltsMembershipComponent component = new IltsMembershipComponent();
		// A random UUID in its 36-character hyphenated form gives each built component an id that
		// is practically unique.
		component.id = UUID.randomUUID().toString();

		// Each text starts as a new LanguageString built from its metadata default, so components
		// built separately do not share text objects.
		component.membershipLabel = new LanguageString(MEMBERSHIP_LABEL.getDefault());
		component.memberButtonLabel = new LanguageString(MEMBER_BUTTON_LABEL.getDefault());
		component.nonMemberButtonLabel = new LanguageString(NON_MEMBER_BUTTON_LABEL.getDefault());
		component.nonMemberHint = new LanguageString(NON_MEMBER_HINT.getDefault());
		component.unconfimedMembershipMessage = new LanguageString(UNCONFIRMED_MEMBERSHIP_MESSAGE.getDefault());
		return component;
	}
	

	/**
	 * build with htmlId
	 */
	public static IltsMembershipComponent build(String htmlId) {
		IltsMembershipComponent component = build();
		// The id and the default texts come from build(); only htmlId is added here, stored as
		// given, including null.
		component.htmlId = htmlId;
		return component;
	}
	

	
	// ************************************************************************************************
	// * Standard Methods

	@Override
	public String getDisplayLabel() {
		return "ILTS Membership";
	}

	
	@Override
	public void validate() throws InvalidValuesException {
		// None of this class's own fields carries a constraint annotation, so the outcome rests on
		// what ValidationHelper checks for this object.
		ValidationHelper.validate(this);
	}

	
	@Override
	public IltsMembershipComponent clone() {
		// The cast holds when super.clone() returns an object of the runtime class. The five text
		// fields are then replaced so that editing the clone's texts leaves the original's
		// untouched.
		IltsMembershipComponent clone = (IltsMembershipComponent) super.clone();

		clone.membershipLabel = LanguageString.cloneIfNotNull(membershipLabel);
		clone.memberButtonLabel = LanguageString.cloneIfNotNull(memberButtonLabel);
		clone.nonMemberButtonLabel = LanguageString.cloneIfNotNull(nonMemberButtonLabel);
		clone.unconfimedMembershipMessage = LanguageString.cloneIfNotNull(unconfimedMembershipMessage);
		clone.nonMemberHint = LanguageString.cloneIfNotNull(nonMemberHint);
		
		return clone;
	}
	

	@Override
	public String toString() {
		// Only the class name and htmlId appear, e.g. "IltsMembershipComponent [htmlId=box1]"; the
		// texts are left out.
		return getClass().getSimpleName() + " [" + 
				"htmlId=" + this.getHtmlId() + 
				"]";
	}


	// ************************************************************************************************
	// * Getter/Setter

	public LanguageString getMembershipLabel() {
		// The getters return the stored LanguageString itself, so changes made to it show up in
		// this component.
		return membershipLabel;
	}

	/**
	 * The setters store the given reference without copying it, and null is accepted.
	 */
	public void setMembershipLabel(LanguageString membershipLabel) {
		this.membershipLabel = membershipLabel;
	}

	public LanguageString getMemberButtonLabel() {
		return memberButtonLabel;
	}

	public void setMemberButtonLabel(LanguageString memberButtonLabel) {
		this.memberButtonLabel = memberButtonLabel;
	}

	public LanguageString getNonMemberButtonLabel() {
		return nonMemberButtonLabel;
	}

	public void setNonMemberButtonLabel(LanguageString nonMemberButtonLabel) {
		this.nonMemberButtonLabel = nonMemberButtonLabel;
	}


	public LanguageString getNonMemberHint() {
		return nonMemberHint;
	}


	public void setNonMemberHint(LanguageString nonMemberHint) {
		this.nonMemberHint = nonMemberHint;
	}


	public LanguageString getUnconfimedMembershipMessage() {
		return unconfimedMembershipMessage;
	}


	public void setUnconfimedMembershipMessage(LanguageString unconfimedMembershipMessage) {
		this.unconfimedMembershipMessage = unconfimedMembershipMessage;
	}


}
