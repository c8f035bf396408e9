/*
 * A portal component that carries no settings of its own beyond the inherited id and htmlId. The
 * build factories assign a random UUID id and, optionally, an htmlId. The display label is always
 * the localized Summary text from PortalI18N, and validation is handed to ValidationHelper.
 */
package de.brirotra.portal.component;

import de.brirotra.core.ValidationHelper;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.lang.invoke.MethodHandles;
import java.util.UUID;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class SummaryComponent
extends Component {

	private static final long serialVersionUID = 1L;

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


    /**
     * Private, so instances come from build, and JAXB uses it through reflection.
     */
    private SummaryComponent() {
    }

    public static SummaryComponent build() {
    	SummaryComponent component = new SummaryComponent();
        component.id = UUID.randomUUID().toString();
        return component;
    }

    /**
     * Runs the no-argument build first, so the id is set before htmlId.
     */
    public static SummaryComponent build(String htmlId) {
    	SummaryComponent component = build();
        component.htmlId = htmlId;
        return component;
    }


	@Override
	public String getDisplayLabel() {
		// The builder only ever receives this one string, so the result equals
		// PortalI18N.Summary.getString().
		StringBuilder displayLabel = new StringBuilder(128);
        displayLabel.append(PortalI18N.Summary.getString());
		return displayLabel.toString();
	}

	// -------------------------------------------------------------------------
	// Validation
	// -------------------------------------------------------------------------

	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}

	@Override
	public SummaryComponent clone() {
		// With no fields declared here, the superclass copy is all the clone needs.
		SummaryComponent clone = (SummaryComponent) super.clone();



		return clone;
	}

    @Override
    public String toString() {
        return new StringBuilder(getClass().getSimpleName())
            .append(" [")
            .append("htmlId=").append(getHtmlId())
            .append("]")
            .toString();
    }

}
