/*
 * Models a template membership page component with five localized texts: a membership label,
 * labels for the member and non-member buttons, a non-member hint and an unconfirmed-membership
 * message; unlike the neurosciences component it has no membership-number label. build() assigns a
 * random id and fills each text from its FieldMetadata default, and build(String) adds an HTML id.
 * JAXB binds only the annotated text fields, each through LanguageStringAdapter. clone() runs the
 * superclass copy and then replaces each text reference.
 */
package de.brirotra.portal.component.membership.template;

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
public class TemplateMembershipComponent extends Component {

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to this class without a literal, so the metadata lines read the same as in the
	 * other membership component.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Each FieldMetadata links this class to one text field by name and provides the default that
	 * build() uses.
	 */
	public static final FieldMetadata MEMBERSHIP_LABEL = new FieldMetadata(CLASS, "membershipLabel");

	public static final FieldMetadata MEMBER_BUTTON_LABEL = new FieldMetadata(CLASS, "memberButtonLabel");

	public static final FieldMetadata NON_MEMBER_BUTTON_LABEL = new FieldMetadata(CLASS, "nonMemberButtonLabel");

	public static final FieldMetadata NON_MEMBER_HINT = new FieldMetadata(CLASS, "nonMemberHint");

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
	protected LanguageString unconfimedMembershipMessage;


	/**
	 * Private to route creation through build(); JAXB still uses this no-argument constructor
	 * reflectively when unmarshalling.
	 */
	private TemplateMembershipComponent() {
		// use static method build() instead
	}

	public static TemplateMembershipComponent build() {
		TemplateMembershipComponent component = new TemplateMembershipComponent();
		// A random UUID per call, so each built component gets its own id.
		component.id = UUID.randomUUID().toString();

		// set default texts
		component.membershipLabel = new LanguageString(MEMBERSHIP_LABEL.getDefault());
		component.memberButtonLabel = new LanguageString(MEMBER_BUTTON_LABEL.getDefault());
		component.nonMemberButtonLabel = new LanguageString(NON_MEMBER_BUTTON_LABEL.getDefault());
		component.nonMemberHint = new LanguageString(NON_MEMBER_HINT.getDefault());
		// A new LanguageString is created per field, so no two built components share a text
		// object.
		component.unconfimedMembershipMessage = new LanguageString(UNCONFIRMED_MEMBERSHIP_MESSAGE.getDefault());

		return component;
	}

	public static TemplateMembershipComponent build(String htmlId) {
		// Runs build() first so the id and defaults exist, then stores htmlId unchecked.
		TemplateMembershipComponent component = build();
		component.htmlId = htmlId;
		return component;
	}

	@Override
	public String getDisplayLabel() {
		// A fixed label, not localized like the text fields.
		return "TEMPLATE Membership";
	}

	@Override
    public void validate() throws InvalidValuesException {
        // Delegates validation to ValidationHelper; its InvalidValuesException passes through.
        ValidationHelper.validate(this);
    }

	@Override
	public TemplateMembershipComponent clone() {
		// The superclass copy is shallow, so the text fields still point at this instance's
		// objects until they are reassigned.
		TemplateMembershipComponent clone = (TemplateMembershipComponent) super.clone();

		clone.membershipLabel = LanguageString.cloneIfNotNull(this.membershipLabel);
		clone.memberButtonLabel = LanguageString.cloneIfNotNull(this.memberButtonLabel);
		clone.nonMemberButtonLabel = LanguageString.cloneIfNotNull(this.nonMemberButtonLabel);
		clone.unconfimedMembershipMessage = LanguageString.cloneIfNotNull(this.unconfimedMembershipMessage);
		// The order of these assignments doesn't matter, since each one touches only its own
		// field.
		clone.nonMemberHint = LanguageString.cloneIfNotNull(this.nonMemberHint);

		return clone;
	}

	@Override
	public String toString() {
		// Only the class name and HTML id appear, e.g. TemplateMembershipComponent [htmlId=tpl-1].
		return getClass().getSimpleName() + " [" +
				"htmlId=" + getHtmlId() +
				"]";
	}

	/**
	 * Hands out the stored object itself rather than a copy.
	 */
	public LanguageString getMembershipLabel() {
		return membershipLabel;
	}

	/**
	 * Keeps the given reference without copying it or checking for null.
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

	/**
	 * Accessor names keep the field's spelling unconfimed.
	 */
	public LanguageString getUnconfimedMembershipMessage() {
		return unconfimedMembershipMessage;
	}

	public void setUnconfimedMembershipMessage(LanguageString unconfimedMembershipMessage) {
		this.unconfimedMembershipMessage = unconfimedMembershipMessage;
	}


}
