/*
 * Defines a form component holding three localized texts: an arrival label, a departure label and
 * a message for invalid input. The static build methods are the way to create one: they assign a
 * fresh random id, fill each text from its field's metadata default in English plus the requested
 * languages, and optionally set the HTML id. With XmlAccessType.NONE, JAXB binds only the
 * annotated label fields, each converted through LanguageStringAdapter. validate passes the whole
 * object to ValidationHelper, and clone gives the copy its own label objects.
 */
package de.brirotra.portal.component.hotelspeaker;

import com.gallabex.i18n.LanguageString;
import com.gallabex.i18n.LanguageStringBuilder;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.PortalI18N;
import de.brirotra.portal.component.Component;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.Collection;
import java.util.UUID;

import javax.validation.constraints.NotNull;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class SpeakerArrivalDepartureComponent extends Component {
	/**
	 * lookupClass() resolves to the class that declares this line, so the metadata below refers to
	 * fields of this class without repeating its name.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	private static final long serialVersionUID = 1L;


	/**
	 * Each constant pairs a field name with metadata; build uses its getDefault() as the starting
	 * text for that label.
	 */
	public static final FieldMetadata ARRIVAL_LABEL		= new FieldMetadata(CLASS, "arrivalLabel");
	public static final FieldMetadata DEPARTURE_LABEL	= new FieldMetadata(CLASS, "departureLabel");
	public static final FieldMetadata INVALID_MESSAGE	= new FieldMetadata(CLASS, "invalidMessage");


	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString arrivalLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString departureLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString invalidMessage;


	/**
	 * Private so code creates instances through build; JAXB can still use this no-arg constructor
	 * when reading XML, and then the fields hold only what was unmarshalled.
	 */
	private SpeakerArrivalDepartureComponent() {
	}


	/**
	 * Every call yields a new random UUID as id, so two built components never share an id in
	 * practice.
	 */
	public static SpeakerArrivalDepartureComponent build(Collection<String> languages) {
		final String DEFAULT_LANG = "en";
		SpeakerArrivalDepartureComponent component = new SpeakerArrivalDepartureComponent();
		component.id = UUID.randomUUID().toString();
		// One builder serves all three labels, so each gets "en" as the default language and the
		// same language set.
		LanguageStringBuilder builder = new LanguageStringBuilder(DEFAULT_LANG, languages);
		component.setArrivalLabel( builder.build( ARRIVAL_LABEL.getDefault() ) );
		component.setDepartureLabel( builder.build( DEPARTURE_LABEL.getDefault() ) );
		component.setInvalidMessage( builder.build( INVALID_MESSAGE.getDefault() ) );
		return component;
	}


	/**
	 * Runs the one-argument build first, so id and labels are set before htmlId is stored.
	 */
	public static SpeakerArrivalDepartureComponent build(Collection<String> languages, String htmlId) {
		SpeakerArrivalDepartureComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.SpeakerArrivalDepartureComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public SpeakerArrivalDepartureComponent clone() {
		// super.clone() copies references only, so each label goes through cloneIfNotNull to avoid
		// the copy sharing LanguageString objects with this one.
		SpeakerArrivalDepartureComponent clone = (SpeakerArrivalDepartureComponent)super.clone();
		clone.arrivalLabel = LanguageString.cloneIfNotNull(this.arrivalLabel);
		clone.departureLabel = LanguageString.cloneIfNotNull(this.departureLabel);
		clone.invalidMessage = LanguageString.cloneIfNotNull(this.invalidMessage);
		return clone;
	}


	@Override
	public String toString() {
		// Only the class name and htmlId are shown, e.g. "SpeakerArrivalDepartureComponent
		// [htmlId=arr]"; labels are left out.
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getSimpleName()).append(" [");
		sb.append("htmlId=" ).append( this.getHtmlId() );
		sb.append("]");
		return sb.toString();
	}


	// - - - - - - - - - Arrival label - - - - - - - - -

	public LanguageString getArrivalLabel() {
		return arrivalLabel;
	}

	public void setArrivalLabel(LanguageString arrivalLabel) {
		this.arrivalLabel = arrivalLabel;
	}


	// - - - - - - - - - Departure label - - - - - - - - -

	public LanguageString getDepartureLabel() {
		return departureLabel;
	}

	public void setDepartureLabel(LanguageString departureLabel) {
		this.departureLabel = departureLabel;
	}


	// - - - - - - - - - Invalid message - - - - - - - - -

	public LanguageString getInvalidMessage() {
		return invalidMessage;
	}

	public void setInvalidMessage(LanguageString invalidMessage) {
		this.invalidMessage = invalidMessage;
	}

}
