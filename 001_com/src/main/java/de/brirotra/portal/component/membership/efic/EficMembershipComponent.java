/*
 * Holds the configurable, multi-language texts of an EFIC membership panel as a Component that
 * JAXB reads and writes as XML. New instances come only from build(). It gives each one a random
 * UUID id and fills every label with the default held by its FieldMetadata constant. build(String)
 * then adds an htmlId. The FieldMetadata constants tie this class to its field names, and
 * validate() hands the whole object to ValidationHelper. clone() copies the labels as well, so a
 * copy can be edited without touching the original.
 */
package de.brirotra.portal.component.membership.efic;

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
public class EficMembershipComponent extends Component {
	
	private static final long serialVersionUID = 1L;

	/**
	 * lookupClass() yields the class whose static initializer runs this line, so the constants
	 * below refer to this class without naming it.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	public static final FieldMetadata MEMBERSHIP_LABEL = new FieldMetadata(CLASS, "membershipLabel");
	public static final FieldMetadata MEMBER_BUTTON_LABEL = new FieldMetadata(CLASS, "memberButtonLabel");
	public static final FieldMetadata NON_MEMBER_BUTTON_LABEL = new FieldMetadata(CLASS, "nonMemberButtonLabel");
	public static final FieldMetadata NON_MEMBER_HINT = new FieldMetadata(CLASS, "nonMemberHint");
	/**
	 * The string must equal the field's declared name letter for letter, so renaming the field
	 * means changing this string too.
	 */
	public static final FieldMetadata UNCONFIRMED_MEMBERSHIP_MESSAGE = new FieldMetadata(CLASS, "unconfimedMembershipMessage");



	/**
	 * Label of the Membership Panel
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString membershipLabel;


	/**
	 * Label of checkbox to say EFIC member
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString memberButtonLabel;


	/**
	 * Label of checkbox to say not EFIC member
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString nonMemberButtonLabel;


	/**
	 * Hint for non-members
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString nonMemberHint;


	/**
	 * Message to tell the user that his membership is not yet confirmed
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString unconfimedMembershipMessage;



	/**
	 * Private and empty, so callers must go through build(). An instance created this way by JAXB
	 * keeps null for every label the XML leaves out.
	 */
	private EficMembershipComponent() {
	}

	/**
	 * Two calls give two components with different UUID ids and equal label texts, each held in
	 * its own LanguageString.
	 */
	public static EficMembershipComponent build() {
		EficMembershipComponent component = new EficMembershipComponent();
		component.id = UUID.randomUUID().toString();

		component.membershipLabel = new LanguageString(MEMBERSHIP_LABEL.getDefault());
		component.memberButtonLabel = new LanguageString(MEMBER_BUTTON_LABEL.getDefault());
		component.nonMemberButtonLabel = new LanguageString(NON_MEMBER_BUTTON_LABEL.getDefault());
		component.nonMemberHint = new LanguageString(NON_MEMBER_HINT.getDefault());
		component.unconfimedMembershipMessage = new LanguageString(UNCONFIRMED_MEMBERSHIP_MESSAGE.getDefault());

		return component;
	}

	/**
	 * Runs the full build() first, so the defaults are already in place. htmlId is stored as
	 * given, null included.
	 */
	public static EficMembershipComponent build(String htmlId) {
		EficMembershipComponent component = build();
		component.htmlId = htmlId;
		return component;
	}

	@Override
	public String getDisplayLabel() {
		return "EFIC Membership";
	}

	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}

	/**
	 * super.clone() shares the label references, so each one is replaced by its own copy here. A
	 * null label stays null through cloneIfNotNull.
	 */
	@Override
	public EficMembershipComponent clone() {
		EficMembershipComponent clone = (EficMembershipComponent) super.clone();
		clone.membershipLabel = LanguageString.cloneIfNotNull(this.membershipLabel);
		clone.memberButtonLabel = LanguageString.cloneIfNotNull(this.memberButtonLabel);
		clone.nonMemberButtonLabel = LanguageString.cloneIfNotNull(this.nonMemberButtonLabel);
		clone.unconfimedMembershipMessage = LanguageString.cloneIfNotNull(this.unconfimedMembershipMessage);
		clone.nonMemberHint = LanguageString.cloneIfNotNull(this.nonMemberHint);
		return clone;
	}


	/**
	 * Only the class name and htmlId appear, for example "EficMembershipComponent
	 * [htmlId=membership]". Label texts are left out.
	 */
	@Override
	public String toString() {
		return new StringBuilder()
			.append(this.getClass().getSimpleName())
			.append(" [")
			.append("htmlId=").append(getHtmlId())
			.append("]")
		.toString();
	}

	public LanguageString getMembershipLabel() {
		return membershipLabel;
	}

	/**
	 * Setters keep the passed reference and getters return the stored one, so changing a returned
	 * LanguageString changes this component. null is accepted.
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
