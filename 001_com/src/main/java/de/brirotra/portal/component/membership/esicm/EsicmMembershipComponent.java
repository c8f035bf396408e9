/*
 * Carries the one configurable, multi-language hint shown to non-members of ESICM, as a
 * JAXB-mapped Component. build() gives it a random UUID id and seeds the hint from the
 * NON_MEMBER_HINT default. build(String) adds the htmlId, and clone() copies the hint so the copy
 * can be changed on its own.
 */
package de.brirotra.portal.component.membership.esicm;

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
public class EsicmMembershipComponent extends Component {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Bound to this class when it is initialized, so NON_MEMBER_HINT names the nonMemberHint field
	 * here. It is separate from same-named constants in other membership components.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	public static final FieldMetadata NON_MEMBER_HINT = new FieldMetadata(CLASS, "nonMemberHint");


	/**
	 * Hint for non-members
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString nonMemberHint;


	/**
	 * Private, so code outside the class must use build(). An instance JAXB creates from XML that
	 * has no nonMemberHint element keeps the hint null.
	 */
	private EsicmMembershipComponent() {
	}

	/**
	 * Each call yields a new UUID id, so two built components never share an id even though their
	 * hint texts start out equal.
	 */
	public static EsicmMembershipComponent build() {
		EsicmMembershipComponent component = new EsicmMembershipComponent();
		component.id = UUID.randomUUID().toString();

		component.nonMemberHint = new LanguageString(NON_MEMBER_HINT.getDefault());

		return component;
	}

	public static EsicmMembershipComponent build(String htmlId) {
		EsicmMembershipComponent component = build();
		component.htmlId = htmlId;
		return component;
	}

	@Override
	public String getDisplayLabel() {
		return "ESICM Membership";
	}

	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}

	@Override
	public EsicmMembershipComponent clone() {
		EsicmMembershipComponent clone = (EsicmMembershipComponent) super.clone();
		clone.nonMemberHint = LanguageString.cloneIfNotNull(this.nonMemberHint);
		return clone;
	}


	/**
	 * Prints only the class name and htmlId, for example "EsicmMembershipComponent [htmlId=null]"
	 * when htmlId is null.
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


	// Get- and Set-Methods

	public LanguageString getNonMemberHint() {
		return nonMemberHint;
	}

	public void setNonMemberHint(LanguageString nonMemberHint) {
		this.nonMemberHint = nonMemberHint;
	}

}
