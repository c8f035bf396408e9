/*
 * A portal component that renders a print button with a multilingual button label. Instances come
 * from the static build methods, which assign a random id, and JAXB with XmlAccessType.NONE maps
 * only annotated fields, here buttonLabel. getDisplayLabel turns the label into short plain text
 * behind the localized "Print" text. validate checks the constraint annotations, and clone gives
 * the copy its own label reference.
 */
package de.brirotra.portal.component;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.messeinfo.kernel.KernelLabel;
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
@XmlAccessorType( XmlAccessType.NONE )
public class PrintComponent extends Component {

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to PrintComponent itself, so FieldMetadata gets the declaring class without a class
	 * literal.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * The name string must match the buttonLabel field below.
	 */
	public static final FieldMetadata BUTTON_LABEL = new FieldMetadata(CLASS, "buttonLabel");

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	@NotNull
	protected LanguageString buttonLabel;


	/**
	 * Private, so callers must use build, which sets the id.
	 */
	private PrintComponent() {
		// intentionally blank
	}

	public static PrintComponent build() {
		PrintComponent component = new PrintComponent();
		// A random UUID string gives each new component its own id.
		component.id = UUID.randomUUID().toString();
		return component;
	}

	public static PrintComponent build(String htmlId, LanguageString buttonLabel) {
		PrintComponent component = PrintComponent.build();
		component.htmlId = htmlId;
		component.buttonLabel = buttonLabel;
		return component;
	}

	 @Override
	 public String getDisplayLabel() {
	 	StringBuilder displayLabel = new StringBuilder(128);

	 	String shortButtonLabel = null;
	 	if (buttonLabel != null) {
		    String longButtonLabel = buttonLabel.getString();
		    if (longButtonLabel != null) {
		        // Strips any markup from the label, because the display label is plain text.
		        shortButtonLabel = HtmlHelper.html2Text(longButtonLabel);
		        // Text longer than 50 characters is cut to 50 plus an ellipsis, so 60 characters
		        // become 51.
		        if (shortButtonLabel != null && shortButtonLabel.length() > 50) {
		            shortButtonLabel = shortButtonLabel.substring(0, 50) + '\u2026';
		        }
		    }
	    }

	 	displayLabel.append( KernelLabel.Print.getString() );
	 	// A null, missing or empty label leaves just the Print text, without the ": " separator.
	 	if (StringHelper.isNotEmpty(shortButtonLabel)) {
	 		displayLabel.append(": ");
	 		displayLabel.append(shortButtonLabel);
	 	}

	 	return displayLabel.toString();
	 };

	@Override
	public void validate() throws InvalidValuesException {
		// ValidationHelper receives this object, so constraints such as @NotNull on buttonLabel
		// apply.
		ValidationHelper.validate(this);
	}

	@Override
	public PrintComponent clone() {
		PrintComponent clone = (PrintComponent) super.clone();

		// Runs after super.clone and replaces the label reference it copied; a null label stays
		// null.
		clone.buttonLabel = LanguageString.cloneIfNotNull(buttonLabel);

		return clone;
	}


	// ************************************************************************************************
	// ***   toString   ***
	// ************************************************************************************************

	@Override
	public String toString() {
		// Reads the fields through their getters.
		return new StringBuilder()
    		.append( getClass().getSimpleName() )
    		.append( " [" )
			.append( "htmlId=" ).append( getHtmlId() )
			.append( ", buttonLabel=" ).append( getButtonLabel() )
    		.append( "]" )
    		.toString();
	}


	// ************************************************************************************************
	// ***   GETTER & SETTER   ***
	// ************************************************************************************************

	/**
	 * The text of the button
	 */
	public LanguageString getButtonLabel() {
		return buttonLabel;
	}

	public void setButtonLabel(LanguageString buttonLabel) {
		this.buttonLabel = buttonLabel;
	}

}
