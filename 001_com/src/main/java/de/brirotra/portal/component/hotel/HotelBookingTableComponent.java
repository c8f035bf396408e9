/*
 * Holds the settings of a portal hotel booking table: which optional columns and buttons it shows,
 * and the multilingual texts for its column headers and booking buttons. New instances come from
 * the static build methods. These assign a random id, switch all five visibility flags on and fill
 * all eight texts from label defaults for the requested languages. JAXB instead reads stored XML
 * through the private constructor, and only XmlElement-annotated fields take part. clone gives the
 * copy its own text objects, and validate passes the whole object to a shared helper.
 */
package de.brirotra.portal.component.hotel;

import com.gallabex.i18n.LanguageString;
import com.gallabex.i18n.LanguageStringBuilder;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.participant.ParticipantLabel;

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

/**
 * With access type NONE, JAXB binds only the members annotated with XmlElement, so the static
 * metadata constants and the getter and setter pairs never appear in the XML.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class HotelBookingTableComponent extends Component {
	private static final long serialVersionUID = 1L;

	// ----- META -----

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Each constant pairs this class with a field name given as a string; build reads the default
	 * texts of the label and description entries through getDefault.
	 */
	public static final FieldMetadata FIELD_CURRENCY = new FieldMetadata(CLASS, "currency");

	public static final FieldMetadata FIELD_SHOW_ARRIVAL = new FieldMetadata(CLASS, "showArrival");

	public static final FieldMetadata FIELD_SHOW_DEPARTURE = new FieldMetadata(CLASS, "showDeparture");

	public static final FieldMetadata FIELD_SHOW_HOTEL = new FieldMetadata(CLASS, "showHotel");

	public static final FieldMetadata FIELD_SHOW_ADD_BOOKING_BUTTON = new FieldMetadata(CLASS, "showAddBookingButton");

	public static final FieldMetadata FIELD_SHOW_EDIT_BOOKING_BUTTON = new FieldMetadata(CLASS, "showEditBookingButton");

	public static final FieldMetadata FIELD_PARTICIPANT_COLUMN_NAME = new FieldMetadata(CLASS, "participantColumnName");

	public static final FieldMetadata FIELD_ARRIVAL_COLUMN_NAME = new FieldMetadata(CLASS, "arrivalColumnName");

	public static final FieldMetadata FIELD_DEPARTURE_COLUMN_NAME = new FieldMetadata(CLASS, "departureColumnName");

	public static final FieldMetadata FIELD_HOTEL_COLUMN_NAME = new FieldMetadata(CLASS, "hotelColumnName");

	public static final FieldMetadata FIELD_COUNTRY_1_COLUMN_NAME = new FieldMetadata(CLASS, "country1ColumnName");

	public static final FieldMetadata FIELD_ADD_BOOKING_LABEL = new FieldMetadata(CLASS, "addBookingLabel");

	public static final FieldMetadata FIELD_ADD_BOOKING_DESCRIPTION = new FieldMetadata(CLASS, "addBookingDescription");

	public static final FieldMetadata FIELD_EDIT_BOOKING_LABEL = new FieldMetadata(CLASS, "editBookingLabel");

	public static final FieldMetadata FIELD_EDIT_BOOKING_DESCRIPTION = new FieldMetadata(CLASS, "editBookingDescription");

	// ----- FIELDS -----

	@XmlElement
	protected boolean showArrival;

	/**
	 * The visibility flags are primitives, so an element missing from the XML leaves the flag
	 * false rather than null.
	 */
	@XmlElement
	protected boolean showDeparture;

	@XmlElement
	protected boolean showHotel;

	@XmlElement
	protected boolean showAddBookingButton;

	@XmlElement
	protected boolean showEditBookingButton;

	/**
	 * Every LanguageString field is converted to and from XML through LanguageStringAdapter.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString participantColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString arrivalColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString departureColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString hotelColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString addBookingLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString addBookingDescription;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString editBookingLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString editBookingDescription;


	// ----- CONSTRUCTORS -----

	/**
	 * Private constructor for JAXB
	 */
	private HotelBookingTableComponent() {}

	/**
	 * Sets the id inherited from Component to a random UUID, so every built component gets a
	 * distinct id, then passes "en" as the default language with the requested languages to a
	 * single builder that makes every text below.
	 */
	public static HotelBookingTableComponent build(Collection<String> languages) {
		final String DEFAULT_LANG = "en";
		HotelBookingTableComponent component = new HotelBookingTableComponent();

		// default value for Component.id
		component.id = UUID.randomUUID().toString();

		// All five flags start true, so a fresh table shows every optional column and both buttons
		// until a setter turns one off.
		component.setShowArrival(true);
		component.setShowDeparture(true);
		component.setShowHotel(true);
		component.setShowAddBookingButton(true);
		component.setShowEditBookingButton(true);

		LanguageStringBuilder builder = new LanguageStringBuilder(DEFAULT_LANG, languages);
		// The column headers reuse shared participant and hotel labels, while the four button
		// texts come from the defaults held by this class's field metadata.
		component.setParticipantColumnName(builder.build(ParticipantLabel.Participant));
		component.setArrivalColumnName (builder.build(HotelLabel.HotelBooking_Arrival));
		component.setDepartureColumnName(builder.build(HotelLabel.HotelBooking_Departure));
		component.setHotelColumnName(builder.build(HotelLabel.Hotel));
		component.setAddBookingLabel(builder.build(FIELD_ADD_BOOKING_LABEL.getDefault()));
		component.setAddBookingDescription(builder.build(FIELD_ADD_BOOKING_DESCRIPTION.getDefault()));
		component.setEditBookingLabel(builder.build(FIELD_EDIT_BOOKING_LABEL.getDefault()));
		component.setEditBookingDescription(builder.build(FIELD_EDIT_BOOKING_DESCRIPTION.getDefault()));

		return component;
	}


	/**
	 * Runs the one-argument build first, so the random id and all defaults are already in place,
	 * then sets only htmlId; passing null leaves htmlId null.
	 */
	public static HotelBookingTableComponent build(Collection<String> languages, String htmlId) {
		HotelBookingTableComponent component = HotelBookingTableComponent.build(languages);
		component.htmlId = htmlId;
		return component;
	}


	// ----- OVERRIDDEN METHODS -----

	@Override
	public String getDisplayLabel() {
		// The name shown for this component type comes from the portal's message bundle, not from
		// any field of the instance, so every instance returns the same text.
		return PortalI18N.HotelBookingTableComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		// The rules live in the shared helper, which receives the whole component; a failed check
		// surfaces as InvalidValuesException.
		ValidationHelper.validate(this);
	}


	@Override
	public HotelBookingTableComponent clone() {
		// Each LanguageString field is then replaced with a copy made through cloneIfNotNull, so
		// editing a label on the clone leaves the original's texts unchanged. The boolean flags
		// need no extra step because primitives hold no shared references.
		HotelBookingTableComponent clone = (HotelBookingTableComponent) super.clone();

		clone.participantColumnName = LanguageString.cloneIfNotNull(participantColumnName);
		clone.arrivalColumnName = LanguageString.cloneIfNotNull(arrivalColumnName);
		clone.departureColumnName = LanguageString.cloneIfNotNull(departureColumnName);
		clone.hotelColumnName = LanguageString.cloneIfNotNull(hotelColumnName);
		clone.addBookingLabel = LanguageString.cloneIfNotNull(addBookingLabel);
		clone.addBookingDescription = LanguageString.cloneIfNotNull(addBookingDescription);
		clone.editBookingLabel = LanguageString.cloneIfNotNull(editBookingLabel);
		clone.editBookingDescription = LanguageString.cloneIfNotNull(editBookingDescription);

		return clone;
	}

	@Override
	public String toString() {
		// Only the class name and htmlId appear, so an htmlId of "booking" gives
		// "HotelBookingTableComponent [htmlId=booking]".
		return getClass().getSimpleName() + " [htmlId=" + getHtmlId() + "]";
	}


	// ----- BOILERPLATE CODE -----

	public boolean isShowArrival() {
		return showArrival;
	}


	/**
	 * Switching a flag off here hides only that column or button; the matching header or button
	 * text stays stored.
	 */
	public void setShowArrival(boolean showArrival) {
		this.showArrival = showArrival;
	}


	public boolean isShowDeparture() {
		return showDeparture;
	}


	public void setShowDeparture(boolean showDeparture) {
		this.showDeparture = showDeparture;
	}


	public boolean isShowHotel() {
		return showHotel;
	}


	public void setShowHotel(boolean showHotel) {
		this.showHotel = showHotel;
	}

	public boolean isShowAddBookingButton() {
		return showAddBookingButton;
	}


	public void setShowAddBookingButton(boolean showAddBookingButton) {
		this.showAddBookingButton = showAddBookingButton;
	}


	public boolean isShowEditBookingButton() {
		return showEditBookingButton;
	}


	public void setShowEditBookingButton(boolean showEditBookingButton) {
		this.showEditBookingButton = showEditBookingButton;
	}

	/**
	 * Returns the stored object itself, not a copy, so changes made through the result also change
	 * this component.
	 */
	public LanguageString getParticipantColumnName() {
		return participantColumnName;
	}


	/**
	 * Stores the reference as given, without copying it or checking for null, so later changes by
	 * the caller to the same object show up here.
	 */
	public void setParticipantColumnName(LanguageString participantColumnName) {
		this.participantColumnName = participantColumnName;
	}


	public LanguageString getArrivalColumnName() {
		return arrivalColumnName;
	}


	public void setArrivalColumnName(LanguageString arrivalColumnName) {
		this.arrivalColumnName = arrivalColumnName;
	}


	public LanguageString getDepartureColumnName() {
		return departureColumnName;
	}


	public void setDepartureColumnName(LanguageString departureColumnName) {
		this.departureColumnName = departureColumnName;
	}


	public LanguageString getHotelColumnName() {
		return hotelColumnName;
	}


	public void setHotelColumnName(LanguageString hotelColumnName) {
		this.hotelColumnName = hotelColumnName;
	}


	/**
	 * Returns the stored object itself, so changes made through the result also change this
	 * component.
	 */
	public LanguageString getAddBookingLabel() {
		return addBookingLabel;
	}


	/**
	 * The label is kept even while showAddBookingButton is false.
	 */
	public void setAddBookingLabel(LanguageString addBookingLabel) {
		this.addBookingLabel = addBookingLabel;
	}


	public LanguageString getAddBookingDescription() {
		return addBookingDescription;
	}


	public void setAddBookingDescription(LanguageString addBookingDescription) {
		this.addBookingDescription = addBookingDescription;
	}


	public LanguageString getEditBookingLabel() {
		return editBookingLabel;
	}


	/**
	 * The label is kept even while showEditBookingButton is false.
	 */
	public void setEditBookingLabel(LanguageString editBookingLabel) {
		this.editBookingLabel = editBookingLabel;
	}


	public LanguageString getEditBookingDescription() {
		return editBookingDescription;
	}


	/**
	 * As with every text setter, the object is stored as given, without copying or a null check.
	 */
	public void setEditBookingDescription(LanguageString editBookingDescription) {
		this.editBookingDescription = editBookingDescription;
	}

}
