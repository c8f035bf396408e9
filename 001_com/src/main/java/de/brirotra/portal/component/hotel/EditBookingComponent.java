/*
 * Holds a set of twelve localized label texts for a booking-edit page component, stored as
 * LanguageString fields that JAXB reads and writes through LanguageStringAdapter. Instances come
 * only from the static build methods. Each build call assigns a fresh random UUID as id and fills
 * every label from the default text in the matching FieldMetadata constant, using one
 * LanguageStringBuilder seeded with "en" and the caller's language list. validate() hands the
 * whole object to ValidationHelper. clone() copies each label so a copy can be edited apart from
 * its source.
 */
package de.brirotra.portal.component.hotel;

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
public class EditBookingComponent extends Component {

	private static final long serialVersionUID = 1L;
	/**
	 * Resolves to EditBookingComponent itself, so the FieldMetadata constants below are tied to
	 * this class without writing its name again.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	
	/**
	 * Each constant names a field of this class by string; the string must match the field name
	 * below, so rename both together. build() reads each constant's getDefault() to seed the
	 * matching label.
	 */
	public static final FieldMetadata PARTICIPANT_LABEL = new FieldMetadata(CLASS, "participantLabel");
	public static final FieldMetadata HOTEL_LABEL = new FieldMetadata(CLASS, "hotelLabel");
	public static final FieldMetadata ROOM_TYPE_LABEL = new FieldMetadata(CLASS, "roomTypeLabel");
	public static final FieldMetadata CHANGE_HOTEL_LABEL = new FieldMetadata(CLASS, "changeHotelLabel");
	public static final FieldMetadata ARRIVAL_LABEL = new FieldMetadata(CLASS, "arrivalLabel");
	public static final FieldMetadata DEPARTURE_LABEL = new FieldMetadata(CLASS, "departureLabel");
	public static final FieldMetadata SPECIAL_REQUEST_LABEL = new FieldMetadata(CLASS, "specialRequestLabel");
	public static final FieldMetadata LATE_ARRIVAL_LABEL = new FieldMetadata(CLASS, "lateArrivalLabel");
	public static final FieldMetadata ARRIVAL_NOTE_LABEL = new FieldMetadata(CLASS, "arrivalNoteLabel");
	public static final FieldMetadata TWIN_ROOM_LABEL = new FieldMetadata(CLASS, "twinRoomLabel");
	public static final FieldMetadata COMMENT_LABEL = new FieldMetadata(CLASS, "commentLabel");
	public static final FieldMetadata ADDITIONAL_GUESTS_LABEL = new FieldMetadata(CLASS, "additionalGuestsLabel");

	
	@NotNull
    @XmlElement
    @XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString participantLabel;

	@NotNull
    @XmlElement
    @XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString hotelLabel;

	@NotNull
    @XmlElement
    @XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString roomTypeLabel;

    @XmlElement
    @XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString changeHotelLabel;
	
	@NotNull
    @XmlElement
    @XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString arrivalLabel;

	@NotNull
    @XmlElement
    @XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString departureLabel;

	@NotNull
    @XmlElement
    @XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString specialRequestLabel;

	@NotNull
    @XmlElement
    @XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString lateArrivalLabel;

	@NotNull
    @XmlElement
    @XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString arrivalNoteLabel;

	@NotNull
    @XmlElement
    @XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString twinRoomLabel;

	@NotNull
    @XmlElement
    @XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString commentLabel;

	@NotNull
    @XmlElement
    @XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString additionalGuestsLabel;

	
	/**
	 * Private constructor, forces the creation using the static build method,
	 * required by JAXB
	 */
	@SuppressWarnings("unused")
	private EditBookingComponent() {
	}

	
	/**
	 * Creates a component with a new random id and every label set, so no field is null right
	 * after this call. The same builder serves all twelve labels, so all of them are made for the
	 * same language list.
	 */
	public static EditBookingComponent build(Collection<String> languages) {
		// Passed to LanguageStringBuilder together with the requested languages; it is a local
		// constant, so every component built here uses "en".
		final String DEFAULT_LANG = "en";

		EditBookingComponent component = new EditBookingComponent();
		// UUID.randomUUID gives each built component its own id, so two calls with the same
		// languages still produce distinct components.
		component.id = UUID.randomUUID().toString();

		
		LanguageStringBuilder builder = new LanguageStringBuilder(DEFAULT_LANG, languages);
		component.setParticipantLabel(builder.build(PARTICIPANT_LABEL.getDefault()));
		component.setHotelLabel(builder.build(HOTEL_LABEL.getDefault()));
		component.setRoomTypeLabel(builder.build(ROOM_TYPE_LABEL.getDefault()));
		component.setChangeHotelLabel(builder.build(CHANGE_HOTEL_LABEL.getDefault()));
		component.setArrivalLabel(builder.build(ARRIVAL_LABEL.getDefault()));
		component.setDepartureLabel(builder.build(DEPARTURE_LABEL.getDefault()));
		component.setSpecialRequestLabel(builder.build(SPECIAL_REQUEST_LABEL.getDefault()));
		component.setLateArrivalLabel(builder.build(LATE_ARRIVAL_LABEL.getDefault()));
		component.setArrivalNoteLabel(builder.build(ARRIVAL_NOTE_LABEL.getDefault()));
		component.setTwinRoomLabel(builder.build(TWIN_ROOM_LABEL.getDefault()));
		component.setCommentLabel(builder.build(COMMENT_LABEL.getDefault()));
		component.setAdditionalGuestsLabel(builder.build(ADDITIONAL_GUESTS_LABEL.getDefault()));

		return component;
	}


	/**
	 * Runs the one-argument build first, so the id and labels are set exactly as there, and only
	 * then stores the caller's htmlId.
	 */
	public static EditBookingComponent build(Collection<String> languages, String htmlId) {
		EditBookingComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		// Returns a fixed portal string for this component type, not any of the label fields, so
		// it does not change when labels are edited.
		return PortalI18N.EditBookingComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		// Checks this whole object, including the @NotNull markers on the label fields, and
		// reports problems as InvalidValuesException.
		ValidationHelper.validate(this);
	}


	@Override
	public EditBookingComponent clone() {
		EditBookingComponent clone = null;
		clone = (EditBookingComponent) super.clone();
		clone.participantLabel = LanguageString.cloneIfNotNull(this.participantLabel);
		clone.hotelLabel = LanguageString.cloneIfNotNull(this.hotelLabel);
		clone.roomTypeLabel = LanguageString.cloneIfNotNull(this.roomTypeLabel);
		clone.changeHotelLabel = LanguageString.cloneIfNotNull(this.changeHotelLabel);
		clone.arrivalLabel = LanguageString.cloneIfNotNull(this.arrivalLabel);
		clone.departureLabel = LanguageString.cloneIfNotNull(this.departureLabel);
		clone.specialRequestLabel = LanguageString.cloneIfNotNull(this.specialRequestLabel);
		clone.lateArrivalLabel = LanguageString.cloneIfNotNull(this.lateArrivalLabel);
		clone.arrivalNoteLabel = LanguageString.cloneIfNotNull(this.arrivalNoteLabel);
		clone.twinRoomLabel = LanguageString.cloneIfNotNull(this.twinRoomLabel);
		clone.commentLabel = LanguageString.cloneIfNotNull(this.commentLabel);
		clone.additionalGuestsLabel = LanguageString.cloneIfNotNull(this.additionalGuestsLabel);
		return clone;
	}


	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append(this.getClass().getSimpleName()).append(" [");
		sb.append("htmlId=").append(this.getHtmlId());
		sb.append("]");
		return sb.toString();
	}


	public LanguageString getParticipantLabel() {
		return participantLabel;
	}


	/**
	 * Setters store the given reference as is, with no copy and no null check, so later changes to
	 * the passed LanguageString show up in this component.
	 */
	public void setParticipantLabel(LanguageString label) {
		this.participantLabel = label;
	}


	public LanguageString getHotelLabel() {
		return hotelLabel;
	}


	public void setHotelLabel(LanguageString label) {
		this.hotelLabel = label;
	}


	public LanguageString getRoomTypeLabel() {
		return roomTypeLabel;
	}


	public void setRoomTypeLabel(LanguageString label) {
		this.roomTypeLabel = label;
	}


	public LanguageString getChangeHotelLabel() {
		return changeHotelLabel;
	}


	public void setChangeHotelLabel(LanguageString label) {
		// changeHotelLabel has no @NotNull marker, so clearing it with null does not make
		// validate() fail for this field.
		this.changeHotelLabel = label;
	}


	public LanguageString getArrivalLabel() {
		return arrivalLabel;
	}


	public void setArrivalLabel(LanguageString label) {
		this.arrivalLabel = label;
	}


	public LanguageString getDepartureLabel() {
		return departureLabel;
	}


	public void setDepartureLabel(LanguageString label) {
		this.departureLabel = label;
	}


	public LanguageString getSpecialRequestLabel() {
		return specialRequestLabel;
	}


	public void setSpecialRequestLabel(LanguageString specialRequestLabel) {
		this.specialRequestLabel = specialRequestLabel;
	}


	public LanguageString getLateArrivalLabel() {
		return lateArrivalLabel;
	}


	public void setLateArrivalLabel(LanguageString lateArrivalLabel) {
		this.lateArrivalLabel = lateArrivalLabel;
	}


	public LanguageString getArrivalNoteLabel() {
		return arrivalNoteLabel;
	}


	public void setArrivalNoteLabel(LanguageString arrivalNoteLabel) {
		this.arrivalNoteLabel = arrivalNoteLabel;
	}


	public LanguageString getTwinRoomLabel() {
		return twinRoomLabel;
	}


	public void setTwinRoomLabel(LanguageString twinRoomLabel) {
		this.twinRoomLabel = twinRoomLabel;
	}


	public LanguageString getCommentLabel() {
		return commentLabel;
	}


	public void setCommentLabel(LanguageString commentLabel) {
		this.commentLabel = commentLabel;
	}


	public LanguageString getAdditionalGuestsLabel() {
		return additionalGuestsLabel;
	}


	public void setAdditionalGuestsLabel(LanguageString additionalGuestsLabel) {
		this.additionalGuestsLabel = additionalGuestsLabel;
	}

}
