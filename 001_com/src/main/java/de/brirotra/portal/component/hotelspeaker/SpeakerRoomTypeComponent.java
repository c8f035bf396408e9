/*
 * Defines a form component with a single localized room type label, built like the other speaker
 * components. build gives it a random UUID id and fills the label from the field's metadata
 * default in English and the given languages, and the second overload also sets the HTML id. JAXB
 * binds only the annotated label, validate hands the object to ValidationHelper, and clone gives
 * the copy its own label.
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
public class SpeakerRoomTypeComponent extends Component {
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	private static final long serialVersionUID = 1L;


	/**
	 * Names the roomTypeLabel field; its getDefault() is the initial label text used in build.
	 */
	public static final FieldMetadata ROOM_TYPE_LABEL	= new FieldMetadata(CLASS, "roomTypeLabel");


	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(value = LanguageStringAdapter.class)
	protected LanguageString roomTypeLabel;


	/**
	 * Private to route creation through build; JAXB can still call it when unmarshalling.
	 */
	private SpeakerRoomTypeComponent() {
	}


	public static SpeakerRoomTypeComponent build(Collection<String> languages) {
		final String DEFAULT_LANG = "en";
		SpeakerRoomTypeComponent component = new SpeakerRoomTypeComponent();
		component.id = UUID.randomUUID().toString();
		// The label gets "en" as the default language plus whatever languages the caller passes.
		LanguageStringBuilder builder = new LanguageStringBuilder(DEFAULT_LANG, languages);
		component.setRoomTypeLabel( builder.build( ROOM_TYPE_LABEL.getDefault() ) );
		return component;
	}


	/**
	 * The htmlId is set after the base build, so id and label are already filled in.
	 */
	public static SpeakerRoomTypeComponent build(Collection<String> languages, String htmlId) {
		SpeakerRoomTypeComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		return PortalI18N.SpeakerRoomTypeComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public SpeakerRoomTypeComponent clone() {
		// Replaces the shallow-copied label reference so edits to the clone's label do not reach
		// this one.
		SpeakerRoomTypeComponent clone = (SpeakerRoomTypeComponent)super.clone();
		clone.roomTypeLabel = LanguageString.cloneIfNotNull(this.roomTypeLabel);
		return clone;
	}


	@Override
	public String toString() {
		// Prints class name and htmlId only, e.g. "SpeakerRoomTypeComponent [htmlId=room]".
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getSimpleName()).append(" [");
		sb.append("htmlId=" ).append( this.getHtmlId() );
		sb.append("]");
		return sb.toString();
	}


	// - - - - - - - - - Room type label - - - - - - - - -

	public LanguageString getRoomTypeLabel() {
		return roomTypeLabel;
	}

	public void setRoomTypeLabel(LanguageString roomTypeLabel) {
		this.roomTypeLabel = roomTypeLabel;
	}

}
