/*
 * Holds the configurable, multi-language texts of an ESRA membership panel as a JAXB-mapped
 * Component. Besides the member and non-member choices it has labels for sister-society members
 * and trainees. build() gives each instance a random UUID id and fills all seven labels from the
 * defaults of the matching FieldMetadata constants. build(String) adds an htmlId afterwards.
 * validate() passes the object to ValidationHelper, and clone() copies every label so a copy is
 * edited on its own.
 */
package de.brirotra.portal.component.membership.esra;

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
public class EsraMembershipComponent extends Component {
	
	private static final long serialVersionUID = 1L;

	/**
	 * lookupClass() is this class, so these constants are distinct from the same-named ones of
	 * other membership components, even though their field name strings match.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	public static final FieldMetadata MEMBERSHIP_LABEL = new FieldMetadata(CLASS, "membershipLabel");
	public static final FieldMetadata MEMBER_BUTTON_LABEL = new FieldMetadata(CLASS, "memberButtonLabel");
	public static final FieldMetadata NON_MEMBER_BUTTON_LABEL = new FieldMetadata(CLASS, "nonMemberButtonLabel");
	public static final FieldMetadata SISTER_SOCIETY_MEMBER_BUTTON_LABEL = new FieldMetadata(CLASS, "sisterSocietyMemberButtonLabel");
	public static final FieldMetadata SISTER_SOCIETY_TRAINEE_BUTTON_LABEL = new FieldMetadata(CLASS, "sisterSocietyTraineeButtonLabel");
	public static final FieldMetadata NON_MEMBER_HINT = new FieldMetadata(CLASS, "nonMemberHint");
	/**
	 * Each constant's string must equal its field's declared name exactly. The two sister-society
	 * constants follow the same rule, so a field rename needs a matching change here.
	 */
	public static final FieldMetadata UNCONFIRMED_MEMBERSHIP_MESSAGE = new FieldMetadata(CLASS, "unconfimedMembershipMessage");



	/**
	 * Label of the Membership Panel
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString membershipLabel;


	/**
	 * Label of checkbox to say ESRA member
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString memberButtonLabel;


	/**
	 * Label of checkbox to say not ESRA member
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString nonMemberButtonLabel;


	/**
	 * Label of checkbox to say member of an ESRA sister society
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString sisterSocietyMemberButtonLabel;


	/**
	 * Label of checkbox to say trainee of an ESRA sister society
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString sisterSocietyTraineeButtonLabel;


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
	 * Empty and private, so only build() and JAXB create instances. Labels missing from the XML
	 * then stay null, since no defaults are filled in here.
	 */
	private EsraMembershipComponent() {
	}

	/**
	 * Each label is a fresh LanguageString, so changing one component's defaults never affects
	 * another built component.
	 */
	public static EsraMembershipComponent build() {
		EsraMembershipComponent component = new EsraMembershipComponent();
		component.id = UUID.randomUUID().toString();

		component.membershipLabel = new LanguageString(MEMBERSHIP_LABEL.getDefault());
		component.memberButtonLabel = new LanguageString(MEMBER_BUTTON_LABEL.getDefault());
		component.nonMemberButtonLabel = new LanguageString(NON_MEMBER_BUTTON_LABEL.getDefault());
		component.sisterSocietyMemberButtonLabel = new LanguageString(SISTER_SOCIETY_MEMBER_BUTTON_LABEL.getDefault());
		component.sisterSocietyTraineeButtonLabel = new LanguageString(SISTER_SOCIETY_TRAINEE_BUTTON_LABEL.getDefault());
		component.nonMemberHint = new LanguageString(NON_MEMBER_HINT.getDefault());
		component.unconfimedMembershipMessage = new LanguageString(UNCONFIRMED_MEMBERSHIP_MESSAGE.getDefault());

		return component;
	}

	/**
	 * Calls build() first so the id and defaults exist before htmlId is set. The htmlId value is
	 * not checked here.
	 */
	public static EsraMembershipComponent build(String htmlId) {
		EsraMembershipComponent component = build();
		component.htmlId = htmlId;
		return component;
	}

	/**
	 * A fixed literal, not taken from membershipLabel and not translated.
	 */
	@Override
	public String getDisplayLabel() {
		return "ESRA Membership";
	}

	/**
	 * Any InvalidValuesException raised by ValidationHelper reaches the caller unchanged.
	 */
	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}

	/**
	 * All seven labels are copied. A label added later must also be copied here, or the clone
	 * would share it with the original. cloneIfNotNull keeps null labels null.
	 */
	@Override
	public EsraMembershipComponent clone() {
		EsraMembershipComponent clone = (EsraMembershipComponent) super.clone();
		clone.membershipLabel = LanguageString.cloneIfNotNull(this.membershipLabel);
		clone.memberButtonLabel = LanguageString.cloneIfNotNull(this.memberButtonLabel);
		clone.nonMemberButtonLabel = LanguageString.cloneIfNotNull(this.nonMemberButtonLabel);
		clone.sisterSocietyMemberButtonLabel = LanguageString.cloneIfNotNull(this.sisterSocietyMemberButtonLabel);
		clone.sisterSocietyTraineeButtonLabel = LanguageString.cloneIfNotNull(this.sisterSocietyTraineeButtonLabel);
		clone.unconfimedMembershipMessage = LanguageString.cloneIfNotNull(this.unconfimedMembershipMessage);
		clone.nonMemberHint = LanguageString.cloneIfNotNull(this.nonMemberHint);
		return clone;
	}


	/**
	 * Leaves out all label texts, for example "EsraMembershipComponent [htmlId=membership]".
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
	 * Like the other setters, this stores the reference as given without copying it, and accepts
	 * null.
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

	public LanguageString getSisterSocietyMemberButtonLabel() {
		return sisterSocietyMemberButtonLabel;
	}

	/**
	 * Null is allowed here. After such a call, clone() keeps the label null instead of failing.
	 */
	public void setSisterSocietyMemberButtonLabel(LanguageString sisterSocietyMemberButtonLabel) {
		this.sisterSocietyMemberButtonLabel = sisterSocietyMemberButtonLabel;
	}

	public LanguageString getSisterSocietyTraineeButtonLabel() {
		return sisterSocietyTraineeButtonLabel;
	}

	public void setSisterSocietyTraineeButtonLabel(LanguageString sisterSocietyTraineeButtonLabel) {
		this.sisterSocietyTraineeButtonLabel = sisterSocietyTraineeButtonLabel;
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
