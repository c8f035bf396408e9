/*
 * Describes a portal component, mapped to XML by JAXB, that holds a currency code and a label that
 * may contain HTML. Instances come only from the static build methods, which assign a random UUID
 * id. Callers then change fields through setters, check them with validate and may clone them.
 * getDisplayLabel joins the fixed text from InvoiceLabel.OpenAmount with a shortened plain-text
 * form of the label.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.messeinfo.invoice.InvoiceLabel;
import com.gallabex.util.HtmlHelper;
import com.gallabex.util.StringHelper;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.UUID;

import javax.validation.constraints.NotNull;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class OpenAmountComponent extends Component {

	private static final long serialVersionUID = 1L;

	/**
	 * lookupClass() returns the class that declares this line, so the metadata constants below
	 * refer to OpenAmountComponent without repeating its name.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// **********************************************************************************************
	// * BEAN VALIDATION META DATA
	// **********************************************************************************************

	public static final FieldMetadata CURRENCY = new FieldMetadata(CLASS, "currency");
	/**
	 * Each string names a field declared further down; renaming currency or label without changing
	 * these strings leaves the metadata and the fields out of step.
	 */
	public static final FieldMetadata LABEL = new FieldMetadata(CLASS, "label");

	// **********************************************************************************************
	// * STATIC "CONSTRUCTORS"
	// **********************************************************************************************

	/**
	 * Creates an OpenAmountComponent.
	 */
	public static OpenAmountComponent build() {
		// The private constructor sets nothing, so the id is assigned here, and each call draws a
		// fresh random UUID.
		OpenAmountComponent component = new OpenAmountComponent();
		component.id = UUID.randomUUID().toString();
		return component;
	}


	/**
	 * Creates an OpenAmountComponent and sets the parameter passed to the respective fields of the new instance.
	 */
	public static OpenAmountComponent build(
		String htmlId,
		String currency,
		LanguageString label
	) {
		// Going through build() keeps id creation in one place; the arguments then overwrite the
		// still-empty fields and are stored as given, null included.
		OpenAmountComponent component = build();
		component.htmlId = htmlId;
		component.currency = currency;
		component.label = label;
		return component;
	}


	// **********************************************************************************************
	// * FIELDS
	// **********************************************************************************************

	@NotNull
	@XmlElement
	protected String currency;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter( LanguageStringAdapter.class )
	protected LanguageString label;


	// **********************************************************************************************
	// * CONSTRUCTORS
	// **********************************************************************************************

	/**
	 * Call build methods to create instances.
	 */
	private OpenAmountComponent() {}


	// **********************************************************************************************
	// * OVERRIDDEN METHODS
	// **********************************************************************************************

	@Override
	public String getDisplayLabel() {
		StringBuilder displayLabel = new StringBuilder(128);

		// Take the plain text of the label and shorten it
		String s = null;
		// A null label, or a label whose string is null, leaves s null, and the result is just the
		// fixed heading.
		if (label != null) {
			String html = label.getString();
			if (html != null) {
				s = HtmlHelper.html2Text(html);
				// For example, a 60-character plain text keeps its first 50 characters plus "…",
				// giving 51 characters, while a text of exactly 50 characters is kept whole.
				if (s != null && s.length() > 50) {
					s = s.substring(0, 50) + "…";
				}
			}
		}

		// Build label
		displayLabel.append(InvoiceLabel.OpenAmount.getString());
		// The ": " separator is appended only when StringHelper.isNotEmpty accepts s, so a null s
		// adds nothing after the heading.
		if (StringHelper.isNotEmpty(s)) {
			displayLabel.append(": ").append(s);
		}

		return displayLabel.toString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		// Checking is handed to ValidationHelper with this instance, and any
		// InvalidValuesException it throws reaches the caller unchanged.
		ValidationHelper.validate(this);
	}


	@Override
	public OpenAmountComponent clone() {
		OpenAmountComponent clone = (OpenAmountComponent) super.clone();
		// The label reference carried over by super.clone() is replaced with the result of
		// LanguageString.cloneIfNotNull, so the clone and the original need not share one label
		// object.
		clone.label = LanguageString.cloneIfNotNull(this.label);

		return clone;
	}


	@Override
	public String toString() {
		// Only htmlId and label are reported; id and currency are left out of the text.
		return new StringBuilder()
			.append(getClass().getSimpleName())
			.append(" [")
			.append("htmlId=")
			.append(getHtmlId())
			.append(", label=")
			.append(getLabel())
			.append("]")
			.toString();
	}


	// **********************************************************************************************
	// * GETTERS/SETTERS
	// **********************************************************************************************

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public LanguageString getLabel() {
		return label;
	}

	public void setLabel(LanguageString label) {
		this.label = label;
	}

}
