/*
 * Carries the one configurable, multi-language text of an ENETS membership field, the label for
 * entering an ENETS ID, as a JAXB-mapped Component. build() assigns a random UUID id and seeds
 * that label from the ENETS_ID_LABEL default. build(String) also sets htmlId, and validate() and
 * clone() work on the same single label.
 */
package de.brirotra.portal.component.membership.enets;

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
public class EnetsMembershipComponent extends Component {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to this class when it is initialized, so ENETS_ID_LABEL refers to the enetsIdLabel
	 * field declared here. The name string has to follow any rename of that field.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	public static final FieldMetadata ENETS_ID_LABEL = new FieldMetadata(CLASS, "enetsIdLabel");


	/**
	 * Label for the field where the user can enter their ENETS ID.
	 */
	@XmlElement
    @XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString enetsIdLabel;


	/**
	 * Reachable only through build() and through JAXB. An instance read from XML without an
	 * enetsIdLabel element keeps a null label.
	 */
	private EnetsMembershipComponent() {
	}

	public static EnetsMembershipComponent build() {
		EnetsMembershipComponent component = new EnetsMembershipComponent();
		component.id = UUID.randomUUID().toString();

		component.enetsIdLabel = new LanguageString(ENETS_ID_LABEL.getDefault());

		return component;
	}

	public static EnetsMembershipComponent build(String htmlId) {
		EnetsMembershipComponent component = build();
		component.htmlId = htmlId;
		return component;
	}

	@Override
	public String getDisplayLabel() {
		return "ENETS Membership";
	}

	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}

	/**
	 * Replaces the label reference that super.clone() shares with a separate copy, or keeps null
	 * when the label is null.
	 */
	@Override
	public EnetsMembershipComponent clone() {
		EnetsMembershipComponent clone = (EnetsMembershipComponent) super.clone();
		clone.enetsIdLabel = LanguageString.cloneIfNotNull(this.enetsIdLabel);
		return clone;
	}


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

	public LanguageString getEnetsIdLabel() {
		return enetsIdLabel;
	}

	/**
	 * The reference is stored as passed, so later changes to that LanguageString show up here.
	 * null is allowed.
	 */
	public void setEnetsIdLabel(LanguageString enetsIdLabel) {
		this.enetsIdLabel = enetsIdLabel;
	}

}
