/*
 * Holds the multilingual labels for a hotel-details page component, plus one flag about the
 * travel-type choice, and binds them to XML through JAXB. Callers get instances only through the
 * static build methods. These assign a random id and fill every label from its FieldMetadata
 * default, using a LanguageStringBuilder seeded with "en" and the requested languages. Each label
 * is marked @NotNull, and validate hands the whole object to ValidationHelper. clone gives the
 * copy its own LanguageString objects, so the copy's labels can change without touching the
 * original's.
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
public class HotelDetailsComponent extends Component {

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to this class when the class is initialised, and serves as the owner of every
	 * FieldMetadata constant below.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Each constant pairs this class with a field name, and build reads its default text through
	 * getDefault. The name string must match the field it describes.
	 */
	public static final FieldMetadata HIDE_TRAVEL_TYPE = new FieldMetadata(CLASS, "hideTravelType");
	public static final FieldMetadata HOTEL_LABEL = new FieldMetadata(CLASS, "hotelLabel");
	public static final FieldMetadata MAP_LABEL = new FieldMetadata(CLASS, "mapLabel");
	public static final FieldMetadata SATELLITE_LABEL = new FieldMetadata(CLASS, "satelliteLabel");
	public static final FieldMetadata TRAVEL_TYPE_LABEL = new FieldMetadata(CLASS, "travelTypeLabel");
	public static final FieldMetadata TRAVEL_TYPE_DRIVING_LABEL = new FieldMetadata(CLASS, "travelTypeDrivingLabel");
	public static final FieldMetadata TRAVEL_TYPE_TRANSIT_LABEL = new FieldMetadata(CLASS, "travelTypeTransitLabel");
	public static final FieldMetadata TRAVEL_TYPE_WALKING_LABEL = new FieldMetadata(CLASS, "travelTypeWalkingLabel");
	public static final FieldMetadata TRAVEL_TYPE_BICYCLING_LABEL = new FieldMetadata(CLASS, "travelTypeBicyclingLabel");
	/**
	 * Unlike the constant's own name, the string here is "hotelDescription", which is the actual
	 * field name.
	 */
	public static final FieldMetadata HOTEL_DESCRIPTION_LABEL = new FieldMetadata(CLASS, "hotelDescription");
	public static final FieldMetadata HOTEL_FACILITIES_LABEL = new FieldMetadata(CLASS, "hotelFacilitiesLabel");
	public static final FieldMetadata ROOM_FACILITIES_LABEL = new FieldMetadata(CLASS, "roomFacilitiesLabel");
	public static final FieldMetadata ROOM_TYPE_LABEL = new FieldMetadata(CLASS, "roomTypeLabel");
	public static final FieldMetadata RATE_PER_NIGHT_LABEL = new FieldMetadata(CLASS, "ratePerNightLabel");
	public static final FieldMetadata ACTION_LABEL = new FieldMetadata(CLASS, "actionLabel");
	public static final FieldMetadata PROCEED_TO_BOOKING_LABEL = new FieldMetadata(CLASS, "proceedToBookingLabel");


	@XmlElement
	protected boolean hideTravelType;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString hotelLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString mapLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString satelliteLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString travelTypeLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString travelTypeDrivingLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString travelTypeTransitLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString travelTypeWalkingLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString travelTypeBicyclingLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString hotelDescription;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString hotelFacilitiesLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString roomFacilitiesLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString roomTypeLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString ratePerNightLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString actionLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString proceedToBookingLabel;


	// disable default constructor
	private HotelDetailsComponent() {
	}


	/**
	 * Fills all fifteen labels, one setter per field. A label field added later must also be set
	 * here, or a built component will leave it null.
	 */
	public static HotelDetailsComponent build(Collection<String> languages) {
		// The fallback language handed to the builder together with the caller's languages.
		String DEFAULT_LANG = "en";
		HotelDetailsComponent component = new HotelDetailsComponent();
		// The id field is inherited from Component. A random UUID means two components built from
		// the same languages still get different ids.
		component.id = UUID.randomUUID().toString();

		// One builder serves every label, so all of them are built for the same default and
		// language set.
		LanguageStringBuilder builder = new LanguageStringBuilder(DEFAULT_LANG, languages);
		component.setHotelLabel( builder.build(HOTEL_LABEL.getDefault()) );
		component.setMapLabel( builder.build(MAP_LABEL.getDefault()) );
		component.setSatelliteLabel( builder.build(SATELLITE_LABEL.getDefault()) );
		component.setTravelTypeLabel( builder.build(TRAVEL_TYPE_LABEL.getDefault()) );
		component.setTravelTypeDrivingLabel( builder.build(TRAVEL_TYPE_DRIVING_LABEL.getDefault()) );
		component.setTravelTypeTransitLabel( builder.build(TRAVEL_TYPE_TRANSIT_LABEL.getDefault()) );
		component.setTravelTypeWalkingLabel( builder.build(TRAVEL_TYPE_WALKING_LABEL.getDefault()) );
		component.setTravelTypeBicyclingLabel( builder.build(TRAVEL_TYPE_BICYCLING_LABEL.getDefault()) );
		component.setHotelDescription( builder.build(HOTEL_DESCRIPTION_LABEL.getDefault()) );
		component.setHotelFacilitiesLabel( builder.build(HOTEL_FACILITIES_LABEL.getDefault()) );
		component.setRoomFacilitiesLabel( builder.build(ROOM_FACILITIES_LABEL.getDefault()) );
		component.setRoomTypeLabel( builder.build(ROOM_TYPE_LABEL.getDefault()) );
		component.setRatePerNightLabel( builder.build(RATE_PER_NIGHT_LABEL.getDefault()) );
		component.setActionLabel( builder.build(ACTION_LABEL.getDefault()) );
		component.setProceedToBookingLabel( builder.build(PROCEED_TO_BOOKING_LABEL.getDefault()) );
		return component;
	}

	/**
	 * Runs the plain build first, then stores htmlId (also inherited) exactly as given, including
	 * null. For example, build(langs, "hotel") returns a component whose toString shows
	 * htmlId=hotel.
	 */
	public static HotelDetailsComponent build(Collection<String> languages, String htmlId) {
		HotelDetailsComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	}


	// **************************************************************************
	// * Component
	// *

	@Override
	public String getDisplayLabel() {
		// The name comes from PortalI18N alone, so it is the same for every instance whatever its
		// labels hold.
		return PortalI18N.HotelDetailsComponent.getString();
	}


	@Override
	public void validate() throws InvalidValuesException {
		// Passes the whole object, so the @NotNull rules on all fifteen labels apply in one call.
		ValidationHelper.validate(this);
	}


	@Override
	public HotelDetailsComponent clone() {
		// The cast relies on super.clone returning an object of this runtime class. hideTravelType
		// is not reassigned below, so its value comes from super.clone.
		HotelDetailsComponent clone = (HotelDetailsComponent) super.clone();

		// Each label is replaced with its own copy, so edits to the clone's labels do not reach
		// this instance; cloneIfNotNull keeps a null label null. A new label field must get a
		// matching line here too.
		clone.hotelLabel = LanguageString.cloneIfNotNull(this.hotelLabel);
		clone.mapLabel = LanguageString.cloneIfNotNull(this.mapLabel);
		clone.satelliteLabel = LanguageString.cloneIfNotNull(this.satelliteLabel);
		clone.travelTypeLabel = LanguageString.cloneIfNotNull(this.travelTypeLabel);
		clone.travelTypeDrivingLabel = LanguageString.cloneIfNotNull(this.travelTypeDrivingLabel);
		clone.travelTypeTransitLabel = LanguageString.cloneIfNotNull(this.travelTypeTransitLabel);
		clone.travelTypeWalkingLabel = LanguageString.cloneIfNotNull(this.travelTypeWalkingLabel);
		clone.travelTypeBicyclingLabel = LanguageString.cloneIfNotNull(this.travelTypeBicyclingLabel);
		clone.hotelDescription = LanguageString.cloneIfNotNull(this.hotelDescription);
		clone.hotelFacilitiesLabel = LanguageString.cloneIfNotNull(this.hotelFacilitiesLabel);
		clone.roomFacilitiesLabel = LanguageString.cloneIfNotNull(this.roomFacilitiesLabel);
		clone.roomTypeLabel = LanguageString.cloneIfNotNull(this.roomTypeLabel);
		clone.ratePerNightLabel = LanguageString.cloneIfNotNull(this.ratePerNightLabel);
		clone.actionLabel = LanguageString.cloneIfNotNull(this.actionLabel);
		clone.proceedToBookingLabel = LanguageString.cloneIfNotNull(this.proceedToBookingLabel);

		return clone;
	}


	@Override
	public String toString() {
		// Shows only the runtime class's simple name and htmlId, for example
		// "HotelDetailsComponent [htmlId=hotel]". No label text appears, and a subclass prints its
		// own name.
		StringBuilder sb = new StringBuilder();
		sb.append(getClass().getSimpleName());
		sb.append(" [");
		sb.append("htmlId=").append(getHtmlId());
		sb.append("]");
		return sb.toString();
	}


	// **************************************************************************
	// * Getters / Setters
	// *

	public boolean isHideTravelType() {
		return hideTravelType;
	}

	/**
	 * Nothing in this class reads the flag. It is only stored here and bound to XML.
	 */
	public void setHideTravelType(boolean hideTravelType) {
		this.hideTravelType = hideTravelType;
	}

	public LanguageString getHotelLabel() {
		return hotelLabel;
	}

	/**
	 * Like the other label setters, this one keeps the reference it is given without copying it or
	 * checking for null. A null value is caught only when validate runs.
	 */
	public void setHotelLabel(LanguageString hotelLabel) {
		this.hotelLabel = hotelLabel;
	}

	public LanguageString getMapLabel() {
		return mapLabel;
	}

	public void setMapLabel(LanguageString mapLabel) {
		this.mapLabel = mapLabel;
	}

	public LanguageString getSatelliteLabel() {
		return satelliteLabel;
	}

	public void setSatelliteLabel(LanguageString satelliteLabel) {
		this.satelliteLabel = satelliteLabel;
	}

	public LanguageString getTravelTypeLabel() {
		return travelTypeLabel;
	}

	public void setTravelTypeLabel(LanguageString travelTypeLabel) {
		this.travelTypeLabel = travelTypeLabel;
	}

	public LanguageString getTravelTypeDrivingLabel() {
		return travelTypeDrivingLabel;
	}

	public void setTravelTypeDrivingLabel(LanguageString travelTypeDrivingLabel) {
		this.travelTypeDrivingLabel = travelTypeDrivingLabel;
	}

	public LanguageString getTravelTypeTransitLabel() {
		return travelTypeTransitLabel;
	}

	public void setTravelTypeTransitLabel(LanguageString travelTypeTransitLabel) {
		this.travelTypeTransitLabel = travelTypeTransitLabel;
	}

	public LanguageString getTravelTypeWalkingLabel() {
		return travelTypeWalkingLabel;
	}

	public void setTravelTypeWalkingLabel(LanguageString travelTypeWalkingLabel) {
		this.travelTypeWalkingLabel = travelTypeWalkingLabel;
	}

	public LanguageString getTravelTypeBicyclingLabel() {
		return travelTypeBicyclingLabel;
	}

	public void setTravelTypeBicyclingLabel(LanguageString travelTypeBicyclingLabel) {
		this.travelTypeBicyclingLabel = travelTypeBicyclingLabel;
	}

	/**
	 * Although the field is named as text rather than a label, its default comes from the
	 * HOTEL_DESCRIPTION_LABEL metadata in build.
	 */
	public LanguageString getHotelDescription() {
		return hotelDescription;
	}

	public void setHotelDescription(LanguageString hotelDescription) {
		this.hotelDescription = hotelDescription;
	}

	public LanguageString getHotelFacilitiesLabel() {
		return hotelFacilitiesLabel;
	}

	public void setHotelFacilitiesLabel(LanguageString hotelFacilitiesLabel) {
		this.hotelFacilitiesLabel = hotelFacilitiesLabel;
	}

	public LanguageString getRoomFacilitiesLabel() {
		return roomFacilitiesLabel;
	}

	public void setRoomFacilitiesLabel(LanguageString roomFacilitiesLabel) {
		this.roomFacilitiesLabel = roomFacilitiesLabel;
	}

	public LanguageString getRoomTypeLabel() {
		return roomTypeLabel;
	}

	public void setRoomTypeLabel(LanguageString roomTypeLabel) {
		this.roomTypeLabel = roomTypeLabel;
	}

	public LanguageString getRatePerNightLabel() {
		return ratePerNightLabel;
	}

	public void setRatePerNightLabel(LanguageString ratePerNightLabel) {
		this.ratePerNightLabel = ratePerNightLabel;
	}

	public LanguageString getActionLabel() {
		return actionLabel;
	}

	public void setActionLabel(LanguageString actionLabel) {
		this.actionLabel = actionLabel;
	}

	public LanguageString getProceedToBookingLabel() {
		return proceedToBookingLabel;
	}

	/**
	 * Last of the fifteen label setters called by build, in the same order as the field
	 * declarations.
	 */
	public void setProceedToBookingLabel(LanguageString proceedToBookingLabel) {
		this.proceedToBookingLabel = proceedToBookingLabel;
	}

}
