/*
 * Models a neurosciences membership page component that carries six localized texts: a membership
 * label, labels for the member and non-member buttons, a non-member hint, a membership-number
 * label and a message for an unconfirmed membership. Instances come from build(), which assigns a
 * random id and fills every text from its FieldMetadata default; build(String) then adds an HTML
 * id. Only the annotated text fields take part in JAXB binding, each converted through
 * LanguageStringAdapter. clone() runs the superclass copy and then replaces each text reference.
 */
package de.brirotra.portal.component.membership.neurosciences;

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
public class NeurosciencesMembershipComponent extends Component {

	private static final long serialVersionUID = 1L;

	/**
	 * lookupClass() yields this class itself, so the metadata declarations below name their owner
	 * without a class literal.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Each FieldMetadata pairs this class with the name of one text field and supplies the default
	 * text that build() reads.
	 */
	public static final FieldMetadata MEMBERSHIP_LABEL = new FieldMetadata(CLASS, "membershipLabel");

	public static final FieldMetadata MEMBER_BUTTON_LABEL = new FieldMetadata(CLASS, "memberButtonLabel");

	public static final FieldMetadata NON_MEMBER_BUTTON_LABEL = new FieldMetadata(CLASS, "nonMemberButtonLabel");

	public static final FieldMetadata NON_MEMBER_HINT = new FieldMetadata(CLASS, "nonMemberHint");

	public static final FieldMetadata MEMBERSHIP_NUMBER_LABEL = new FieldMetadata(CLASS, "membershipNumberLabel");

	/**
	 * The name string is spelled unconfimedMembershipMessage, exactly like the field it describes.
	 */
	public static final FieldMetadata UNCONFIRMED_MEMBERSHIP_MESSAGE = new FieldMetadata(CLASS, "unconfimedMembershipMessage");

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString membershipLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString memberButtonLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString nonMemberButtonLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString nonMemberHint;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString membershipNumberLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString unconfimedMembershipMessage;


	/**
	 * Private so that code outside this class goes through build(), which sets the id and default
	 * texts; JAXB can still create instances reflectively through this no-argument constructor.
	 */
	private NeurosciencesMembershipComponent() {
		// use static method build() instead
	}

	public static NeurosciencesMembershipComponent build() {
		NeurosciencesMembershipComponent component = new NeurosciencesMembershipComponent();
		// A new random UUID per call gives each built component its own id.
		component.id = UUID.randomUUID().toString();

		// set default texts
		component.membershipLabel = new LanguageString(MEMBERSHIP_LABEL.getDefault());
		component.memberButtonLabel = new LanguageString(MEMBER_BUTTON_LABEL.getDefault());
		component.nonMemberButtonLabel = new LanguageString(NON_MEMBER_BUTTON_LABEL.getDefault());
		component.nonMemberHint = new LanguageString(NON_MEMBER_HINT.getDefault());
		component.membershipNumberLabel = new LanguageString(MEMBERSHIP_NUMBER_LABEL.getDefault());
		// Each field gets a new LanguageString on every call, so built components don't share text
		// objects.
		component.unconfimedMembershipMessage = new LanguageString(UNCONFIRMED_MEMBERSHIP_MESSAGE.getDefault());

		return component;
	}

	public static NeurosciencesMembershipComponent build(String htmlId) {
		// Calls build() first, so the id and defaults are already set; htmlId is stored as given,
		// with no null check.
		NeurosciencesMembershipComponent component = build();
		component.htmlId = htmlId;
		return component;
	}

	@Override
	public String getDisplayLabel() {
		// A fixed English string, not drawn from the localized fields.
		return "Neurosciences Membership";
	}

    @Override
    public void validate() throws InvalidValuesException {
        // Delegates the checks to ValidationHelper, and an InvalidValuesException from it reaches
        // the caller unchanged.
        ValidationHelper.validate(this);
    }

	@Override
	public NeurosciencesMembershipComponent clone() {
		// super.clone() copies fields shallowly, so until they are reassigned below the clone's
		// text fields point at this instance's objects.
		NeurosciencesMembershipComponent clone = (NeurosciencesMembershipComponent) super.clone();

		// Each text reference is replaced with the result of cloneIfNotNull, so null fields need
		// no separate check here.
		clone.membershipLabel = LanguageString.cloneIfNotNull(this.membershipLabel);
		clone.memberButtonLabel = LanguageString.cloneIfNotNull(this.memberButtonLabel);
		clone.nonMemberButtonLabel = LanguageString.cloneIfNotNull(this.nonMemberButtonLabel);
		clone.nonMemberHint = LanguageString.cloneIfNotNull(this.nonMemberHint);
		clone.membershipNumberLabel = LanguageString.cloneIfNotNull(this.membershipNumberLabel);
		clone.unconfimedMembershipMessage = LanguageString.cloneIfNotNull(this.unconfimedMembershipMessage);

		return clone;
	}

	@Override
	public String toString() {
		// Shows only the class name and HTML id, e.g. NeurosciencesMembershipComponent
		// [htmlId=member-box]; the id and texts are left out.
		return getClass().getSimpleName() + " [" +
				"htmlId=" + getHtmlId() +
				"]";
	}

	/**
	 * Returns the stored object itself, not a copy.
	 */
	public LanguageString getMembershipLabel() {
		return membershipLabel;
	}

	/**
	 * Stores the reference as given, with no copy and no null check.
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

	public LanguageString getMembershipNumberLabel() {
		return membershipNumberLabel;
	}

	public void setMembershipNumberLabel(LanguageString membershipNumberLabel) {
		this.membershipNumberLabel = membershipNumberLabel;
	}

	/**
	 * The getter and setter keep the field's spelling unconfimed.
	 */
	public LanguageString getUnconfimedMembershipMessage() {
		return unconfimedMembershipMessage;
	}

	public void setUnconfimedMembershipMessage(LanguageString unconfimedMembershipMessage) {
		this.unconfimedMembershipMessage = unconfimedMembershipMessage;
	}


}
