/*
 * Holds ten localized label texts for a hotel booking page component, each a LanguageString that
 * JAXB reads and writes through LanguageStringAdapter. Instances come only from the static build
 * methods, which set a new random UUID as id and fill every label from its FieldMetadata default
 * through one LanguageStringBuilder seeded with "en" and the caller's languages. Every label field
 * is marked @NotNull, and validate() passes the object to ValidationHelper. clone() copies each
 * label so the copy and the source can change independently.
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

/**
 * The UI Component that contains the labels (texts) of the Hotel page component
 *
 */

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class HotelBookingComponent extends Component {

	private static final long serialVersionUID = 1L;
	/**
	 * Resolves to HotelBookingComponent itself, so the FieldMetadata constants below are bound to
	 * this class.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Each constant refers to a field below by its name string, so a renamed field needs its
	 * string changed too; build() reads getDefault() from each to seed that label.
	 */
	public static final FieldMetadata HOTEL_LABEL = new FieldMetadata(CLASS, "hotelLabel");
	public static final FieldMetadata ARRIVAL_LABEL = new FieldMetadata(CLASS, "arrivalLabel");
	public static final FieldMetadata DEPARTURE_LABEL = new FieldMetadata(CLASS, "departureLabel");
	public static final FieldMetadata ROOM_TYPE_LABEL = new FieldMetadata(CLASS, "roomTypeLabel");
	public static final FieldMetadata SPECIAL_REQUEST_LABEL = new FieldMetadata(CLASS, "specialRequestLabel");
	public static final FieldMetadata LATE_ARRIVAL_LABEL = new FieldMetadata(CLASS, "lateArrivalLabel");
	public static final FieldMetadata ARRIVAL_NOTE_LABEL = new FieldMetadata(CLASS, "arrivalNoteLabel");
	public static final FieldMetadata TWIN_ROOM_LABEL = new FieldMetadata(CLASS, "twinRoomLabel");
	public static final FieldMetadata COMMENT_LABEL = new FieldMetadata(CLASS, "commentLabel");
	public static final FieldMetadata ADDITIONAL_GUESTS_LABEL = new FieldMetadata(CLASS, "additionalGuestsLabel");


	@NotNull
    @XmlElement
    @XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString hotelLabel;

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
	protected LanguageString roomTypeLabel;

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
	private HotelBookingComponent() {
	}


	/**
	 * Builds a component whose id is a fresh random UUID and whose ten labels are all set from
	 * their defaults, so none is null on return. One builder serves all labels, so they share the
	 * same language list.
	 */
	public static HotelBookingComponent build(Collection<String> languages) {
		// Local constant handed to the builder along with the requested languages; every component
		// built here starts from "en".
		final String DEFAULT_LANG = "en";

		HotelBookingComponent component = new HotelBookingComponent();
		component.id = UUID.randomUUID().toString();

		LanguageStringBuilder builder = new LanguageStringBuilder(DEFAULT_LANG, languages);
		component.setHotelLabel(builder.build(HOTEL_LABEL.getDefault()));
		component.setArrivalLabel(builder.build(ARRIVAL_LABEL.getDefault()));
		component.setDepartureLabel(builder.build(DEPARTURE_LABEL.getDefault()));
		component.setRoomTypeLabel(builder.build(ROOM_TYPE_LABEL.getDefault()));
		component.setSpecialRequestLabel(builder.build(SPECIAL_REQUEST_LABEL.getDefault()));
		component.setLateArrivalLabel(builder.build(LATE_ARRIVAL_LABEL.getDefault()));
		component.setArrivalNoteLabel(builder.build(ARRIVAL_NOTE_LABEL.getDefault()));
		component.setTwinRoomLabel(builder.build(TWIN_ROOM_LABEL.getDefault()));
		component.setCommentLabel(builder.build(COMMENT_LABEL.getDefault()));
		component.setAdditionalGuestsLabel(builder.build(ADDITIONAL_GUESTS_LABEL.getDefault()));

		return component;
	}


	/**
	 * Delegates to the one-argument build and then stores htmlId, so id and labels come out as in
	 * that method.
	 */
	public static HotelBookingComponent build(Collection<String> languages, String htmlId) {
		HotelBookingComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	}


	@Override
	public String getDisplayLabel() {
		 // Returns a fixed portal string for this component type, independent of the label fields.
		 return PortalI18N.HotelBookingComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public HotelBookingComponent clone() {
		HotelBookingComponent clone = null;
		clone = (HotelBookingComponent) super.clone();
		clone.hotelLabel = LanguageString.cloneIfNotNull(this.hotelLabel);
		clone.arrivalLabel = LanguageString.cloneIfNotNull(this.arrivalLabel);
		clone.departureLabel = LanguageString.cloneIfNotNull(this.departureLabel);
		clone.roomTypeLabel = LanguageString.cloneIfNotNull(this.roomTypeLabel);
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


	public LanguageString getHotelLabel() {
		return hotelLabel;
	}


	/**
	 * Setters keep the reference they are given, without a copy or null check, so the caller and
	 * this component share the same LanguageString.
	 */
	public void setHotelLabel(LanguageString hotelLabel) {
		this.hotelLabel = hotelLabel;
	}


	public LanguageString getArrivalLabel() {
		return arrivalLabel;
	}


	public void setArrivalLabel(LanguageString arrivalLabel) {
		this.arrivalLabel = arrivalLabel;
	}


	public LanguageString getDepartureLabel() {
		return departureLabel;
	}


	public void setDepartureLabel(LanguageString departureLabel) {
		this.departureLabel = departureLabel;
	}


	public LanguageString getRoomTypeLabel() {
		return roomTypeLabel;
	}


	public void setRoomTypeLabel(LanguageString roomTypeLabel) {
		this.roomTypeLabel = roomTypeLabel;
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
