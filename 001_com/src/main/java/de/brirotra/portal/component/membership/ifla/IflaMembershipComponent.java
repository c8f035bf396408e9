/*
 * Holds the settings of one IFLA membership component. It has six localized texts for choosing
 * between member and non-member, entering a membership number and hinting non-members, plus two
 * plain strings for a membership check condition and its description. JAXB maps all eight through
 * @XmlElement. build() gives a random id and default values for the six texts, and build(htmlId)
 * adds the HTML id. validate() defers to ValidationHelper, and clone() rebuilds the six text
 * fields of the copy.
 */
package de.brirotra.portal.component.membership.ifla;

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

/**
 * With XmlAccessType.NONE, JAXB maps only the annotated fields, so the FieldMetadata constants and
 * the CLASS lookup stay out of the XML.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class IflaMembershipComponent 
extends Component {

	// ---------------------------------------------------------------------------
	/**
	 * Serial version UID
	 */
	private static final long serialVersionUID = 1L;
	
	// ---------------------------------------------------------------------------

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	
	/**
	 * Each of the eight constants ties this class to one field name. build() uses getDefault()
	 * only from the six text constants; the two condition constants are not read there, so those
	 * fields start null.
	 */
	public static final FieldMetadata MEMBERSHIP_LABEL = new FieldMetadata(CLASS, "membershipLabel");

	public static final FieldMetadata MEMBER_BUTTON_LABEL = new FieldMetadata(CLASS, "memberButtonLabel");
	
	public static final FieldMetadata NON_MEMBER_BUTTON_LABEL = new FieldMetadata(CLASS, "nonMemberButtonLabel");
	
	public static final FieldMetadata ENTER_MEMBERSHIP_NUMBER_LABEL = new FieldMetadata(
			CLASS, 
			"enterMembershipNumberLabel"
	);
	
	public static final FieldMetadata MEMBERSHIP_NUMBER_LABEL = new FieldMetadata(CLASS, "membershipNumberLabel");
	
	public static final FieldMetadata NON_MEMBER_HINT = new FieldMetadata(CLASS, "nonMemberHint");
	
	public static final FieldMetadata CHECK_MEMBERSHIP_CONDITION = new FieldMetadata(CLASS, "checkMembershipCondition");
	
	public static final FieldMetadata CHECK_MEMBERSHIP_CONDITION_DESCRIPTION = new FieldMetadata(
			CLASS, 
			"checkMembershipConditionDescription"
	);

	// ---------------------------------------------------------------------------
	
	/**
	 * Label of the membership fields
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString membershipLabel;

	/**
	 * Label of the button for members
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString memberButtonLabel;
	
	/**
	 * Label of the button for non-members
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString nonMemberButtonLabel;


	/**
	 * Label asking for the membership number
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString enterMembershipNumberLabel;


	/**
	 * Label of the membership number
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString membershipNumberLabel;


	/**
	 * Hint text for non-members
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString nonMemberHint;

	/**
	 * Condition for checking the membership
	 */
	@XmlElement
	protected String checkMembershipCondition;

	/**
	 * Description of the condition for checking the membership
	 */
	@XmlElement
	protected String checkMembershipConditionDescription;
	
	// ---------------------------------------------------------------------------

	/**
	 * Constructor
	 */
	private IflaMembershipComponent() {
	}
	
	// ---------------------------------------------------------------------------

	/**
	 * Create new IflaMembershipComponent with default values
	 */
	public static IflaMembershipComponent build() {
		// Every call gets a new random UUID string as id. Each of the six texts is set to a new
		// LanguageString wrapping its constant's default, so no two built components share a text
		// object. checkMembershipCondition and its description are left null.
		IflaMembershipComponent component = new IflaMembershipComponent();
		component.id = UUID.randomUUID().toString();

		component.membershipLabel = new LanguageString(MEMBERSHIP_LABEL.getDefault());
		
		component.memberButtonLabel = new LanguageString(MEMBER_BUTTON_LABEL.getDefault());
		
		component.nonMemberButtonLabel = new LanguageString(NON_MEMBER_BUTTON_LABEL.getDefault());
		
		component.enterMembershipNumberLabel = new LanguageString(ENTER_MEMBERSHIP_NUMBER_LABEL.getDefault());
		
		component.membershipNumberLabel = new LanguageString(MEMBERSHIP_NUMBER_LABEL.getDefault());
		
		component.nonMemberHint = new LanguageString(NON_MEMBER_HINT.getDefault());
		
		return component;
	}

	// ---------------------------------------------------------------------------

	public static IflaMembershipComponent build(String htmlId) {
		// Reuses build() so the random id and default texts are already in place, then stores the
		// given HTML id without checking it.
		IflaMembershipComponent component = build();
		component.htmlId = htmlId;
		return component;
	}

	// ---------------------------------------------------------------------------

	@Override
	public String getDisplayLabel() {
		// A fixed English name for this component type that does not depend on any of the
		// configured text fields.
		return "IFLA Membership";  // no translation here
	}

	// ---------------------------------------------------------------------------

	@Override
	public void validate() throws InvalidValuesException {
		// All checks are delegated to ValidationHelper with this object; problems surface as
		// InvalidValuesException.
		ValidationHelper.validate(this);
	}

	// ---------------------------------------------------------------------------

	@Override
	public IflaMembershipComponent clone() {
		// The six LanguageString fields of the copy are replaced through
		// LanguageString.cloneIfNotNull. The two condition strings are not reassigned, so the copy
		// keeps the values super.clone() gave them.
		IflaMembershipComponent clone = (IflaMembershipComponent) super.clone();

		clone.membershipLabel = LanguageString.cloneIfNotNull(membershipLabel);

		clone.memberButtonLabel = LanguageString.cloneIfNotNull(memberButtonLabel);
		
		clone.nonMemberButtonLabel = LanguageString.cloneIfNotNull(nonMemberButtonLabel);
		
		clone.enterMembershipNumberLabel = LanguageString.cloneIfNotNull(enterMembershipNumberLabel);
		
		clone.membershipNumberLabel = LanguageString.cloneIfNotNull(membershipNumberLabel);
		
		clone.nonMemberHint = LanguageString.cloneIfNotNull(nonMemberHint);

		return clone;
	}

	// ---------------------------------------------------------------------------

	@Override
	public String toString() {
		// Output is limited to the simple class name and getHtmlId(), e.g. IflaMembershipComponent
		// [htmlId=member-check] for an instance with that HTML id; the texts and the condition are
		// not included.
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

	public LanguageString getMembershipLabel() {
		return membershipLabel;
	}

	/**
	 * Each setter keeps the passed reference itself, so later changes to that LanguageString
	 * through the caller's reference show up in this component.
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

	public LanguageString getEnterMembershipNumberLabel() {
		return enterMembershipNumberLabel;
	}

	public void setEnterMembershipNumberLabel(LanguageString enterMembershipNumberLabel) {
		this.enterMembershipNumberLabel = enterMembershipNumberLabel;
	}

	public LanguageString getMembershipNumberLabel() {
		return membershipNumberLabel;
	}

	public void setMembershipNumberLabel(LanguageString membershipNumberLabel) {
		this.membershipNumberLabel = membershipNumberLabel;
	}

	public LanguageString getNonMemberHint() {
		return nonMemberHint;
	}

	public void setNonMemberHint(LanguageString nonMemberHint) {
		this.nonMemberHint = nonMemberHint;
	}

	public String getCheckMembershipCondition() {
		return checkMembershipCondition;
	}

	/**
	 * Kept as a raw string; nothing in this class parses or checks the condition, and it is
	 * written to XML exactly as set.
	 */
	public void setCheckMembershipCondition(String checkMembershipCondition) {
		this.checkMembershipCondition = checkMembershipCondition;
	}

	public String getCheckMembershipConditionDescription() {
		return checkMembershipConditionDescription;
	}

	public void setCheckMembershipConditionDescription(String checkMembershipConditionDescription) {
		this.checkMembershipConditionDescription = checkMembershipConditionDescription;
	}

}
