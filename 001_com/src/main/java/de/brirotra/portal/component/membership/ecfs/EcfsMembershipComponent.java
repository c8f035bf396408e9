/*
 * Defines a membership form component with seven localized texts: a section label, intro and label
 * for a membership question, labels for member and non-member buttons, and intro and label for a
 * membership number field. build creates it with a random UUID id and sets each text to a
 * LanguageString made from its field's metadata default; unlike the speaker components, no
 * language list or default language is passed. JAXB binds only the seven annotated fields.
 * validate delegates to ValidationHelper, and clone copies every label so the copy owns its texts.
 */
package de.brirotra.portal.component.membership.ecfs;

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
public class EcfsMembershipComponent extends Component {
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	private static final long serialVersionUID = 1L;

	/**
	 * Each constant ties one field name to metadata whose getDefault() seeds that field in build;
	 * the string must match the field name below.
	 */
	public static final FieldMetadata MEMBERSHIP_LABEL = new FieldMetadata(CLASS, "membershipLabel");
	public static final FieldMetadata MEMBERSHIP_QUESTION_INTRO = new FieldMetadata(CLASS, "membershipQuestionIntro");
	public static final FieldMetadata MEMBERSHIP_QUESTION_LABEL = new FieldMetadata(CLASS, "membershipQuestionLabel");
	public static final FieldMetadata MEMBER_BUTTON_LABEL = new FieldMetadata(CLASS, "memberButtonLabel");
	public static final FieldMetadata NON_MEMBER_BUTTON_LABEL = new FieldMetadata(CLASS, "nonMemberButtonLabel");
	public static final FieldMetadata MEMBERSHIP_NUMBER_INTRO = new FieldMetadata(CLASS, "membershipNumberIntro");
	public static final FieldMetadata MEMBERSHIP_NUMBER_LABEL = new FieldMetadata(CLASS, "membershipNumberLabel");

	@XmlElement
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString membershipLabel;

	@XmlElement
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString membershipQuestionIntro;

	@XmlElement
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString membershipQuestionLabel;

	@XmlElement
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString memberButtonLabel;

	@XmlElement
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString nonMemberButtonLabel;

	@XmlElement
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString membershipNumberIntro;

	@XmlElement
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString membershipNumberLabel;

	/**
	 * Private so callers use build; JAXB can still create instances through it when reading XML.
	 */
	private EcfsMembershipComponent() { }

	/**
	 * Each call creates a new instance with its own random id, so built components do not share
	 * ids.
	 */
	public static EcfsMembershipComponent build() {
		EcfsMembershipComponent component = new EcfsMembershipComponent();
		component.id = UUID.randomUUID().toString();

		// Each label is made directly from the metadata default with the single-argument
		// LanguageString constructor, without a builder or language list.
		component.membershipLabel = new LanguageString(MEMBERSHIP_LABEL.getDefault());
		component.membershipQuestionIntro = new LanguageString(MEMBERSHIP_QUESTION_INTRO.getDefault());
		component.membershipQuestionLabel = new LanguageString(MEMBERSHIP_QUESTION_LABEL.getDefault());
		component.memberButtonLabel = new LanguageString(MEMBER_BUTTON_LABEL.getDefault());
		component.nonMemberButtonLabel = new LanguageString(NON_MEMBER_BUTTON_LABEL.getDefault());
		component.membershipNumberIntro = new LanguageString(MEMBERSHIP_NUMBER_INTRO.getDefault());
		component.membershipNumberLabel = new LanguageString(MEMBERSHIP_NUMBER_LABEL.getDefault());
		return component;
	}

	/**
	 * Calls build() first, so id and all seven labels exist before htmlId is assigned.
	 */
	public static EcfsMembershipComponent build(String htmlId) {
		EcfsMembershipComponent component = build();
		component.htmlId = htmlId;
		return component;
	}

	@Override
	public String getDisplayLabel() {
		// A fixed English text, not looked up through PortalI18N as the speaker components do.
		return "ECFS Membership";
	}

	@Override
	public void validate() throws InvalidValuesException {
		// Without @NotNull on the fields, this call has no annotation that rejects a null label.
		ValidationHelper.validate(this);
	}

	@Override
	public EcfsMembershipComponent clone() {
		// super.clone() copies only the label references; each of the seven is then replaced
		// through cloneIfNotNull, so a field added later must also be copied here or it stays
		// shared.
		EcfsMembershipComponent clone = (EcfsMembershipComponent) super.clone();

		clone.membershipLabel = LanguageString.cloneIfNotNull(this.membershipLabel);
		clone.membershipQuestionIntro = LanguageString.cloneIfNotNull(this.membershipQuestionIntro);
		clone.membershipQuestionLabel = LanguageString.cloneIfNotNull(this.membershipQuestionLabel);
		clone.memberButtonLabel = LanguageString.cloneIfNotNull(this.memberButtonLabel);
		clone.nonMemberButtonLabel = LanguageString.cloneIfNotNull(this.nonMemberButtonLabel);
		clone.membershipNumberIntro = LanguageString.cloneIfNotNull(this.membershipNumberIntro);
		clone.membershipNumberLabel = LanguageString.cloneIfNotNull(this.membershipNumberLabel);

		return clone;
	}

	@Override
	public String toString() {
		// Only class name and htmlId are printed, e.g. "EcfsMembershipComponent [htmlId=ecfs]";
		// none of the seven labels appear.
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getSimpleName()).append(" [");
		sb.append("htmlId=" ).append( this.getHtmlId() );
		sb.append("]");
		return sb.toString();
	}

	// - - - - - - - - - EcfsMembershipComponent - - - - - - - - -

	public LanguageString getMembershipLabel() {
		return membershipLabel;
	}

	/**
	 * Stores the given reference as is, with no null check and no copy, so later changes to the
	 * passed object show up here.
	 */
	public void setMembershipLabel(LanguageString membershipLabel) {
		this.membershipLabel = membershipLabel;
	}

	public LanguageString getMembershipQuestionIntro() {
		return membershipQuestionIntro;
	}

	public void setMembershipQuestionIntro(LanguageString membershipQuestionIntro) {
		this.membershipQuestionIntro = membershipQuestionIntro;
	}

	public LanguageString getMembershipQuestionLabel() {
		return membershipQuestionLabel;
	}

	public void setMembershipQuestionLabel(LanguageString membershipQuestionLabel) {
		this.membershipQuestionLabel = membershipQuestionLabel;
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

	public LanguageString getMembershipNumberIntro() {
		return membershipNumberIntro;
	}

	public void setMembershipNumberIntro(LanguageString membershipNumberIntro) {
		this.membershipNumberIntro = membershipNumberIntro;
	}

	public LanguageString getMembershipNumberLabel() {
		return membershipNumberLabel;
	}

	public void setMembershipNumberLabel(LanguageString membershipNumberLabel) {
		this.membershipNumberLabel = membershipNumberLabel;
	}
}
