/*
 * Holds the nine localized captions of a hotel search result component and binds them to XML
 * through JAXB. The static build methods create instances from code. They assign a fresh random id
 * and fill every caption from its field's FieldMetadata default through one shared
 * LanguageStringBuilder. An htmlId can be added afterwards. Every caption field carries @NotNull,
 * validate hands the whole object to ValidationHelper, and clone gives the copy its own caption
 * objects.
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
public class HotelSearchResultComponent extends Component {

	private static final long serialVersionUID = 1L;
	
	/**
	 * lookupClass() yields this class itself, so the line reads the same in every component. It
	 * must stay above the FieldMetadata constants, because static fields initialize in textual
	 * order and those constants would otherwise receive null.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();
	
	/**
	 * Each constant pairs this class with the name of one caption field, and build reads
	 * getDefault() from it as that caption's starting text. Keep the string in step with the field
	 * when renaming.
	 */
	public final static FieldMetadata VIEW_MODE_LABEL = new FieldMetadata(CLASS, "viewModeLabel");
	public final static FieldMetadata TABLE_VIEW_LABEL = new FieldMetadata(CLASS, "tableViewLabel");
	public final static FieldMetadata MAP_VIEW_LABEL = new FieldMetadata(CLASS, "mapViewLabel");
	public final static FieldMetadata TABLE_START_PRICE_LABEL = new FieldMetadata(CLASS, "tableStartPriceLabel");
	public final static FieldMetadata DISTANCE_TO_VENUE_LABEL = new FieldMetadata(CLASS, "distanceToVenueLabel");
	public final static FieldMetadata AVAILABLE_ROOMS_LABEL = new FieldMetadata(CLASS, "availableRoomsLabel");
	public final static FieldMetadata MAP_START_PRICE_LABEL = new FieldMetadata(CLASS, "mapStartPriceLabel");
	public final static FieldMetadata VENUE_LABEL = new FieldMetadata(CLASS, "venueLabel");
	public final static FieldMetadata GO_TO_HOTEL_LABEL = new FieldMetadata(CLASS, "goToHotelLabel");
	
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString viewModeLabel;
	
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString tableViewLabel;
	
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString mapViewLabel;
	
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString tableStartPriceLabel;
	
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString distanceToVenueLabel;
	
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString availableRoomsLabel;
	
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString mapStartPriceLabel;
	
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString venueLabel;
	
	@XmlElement
	@NotNull
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString goToHotelLabel;
	
	/**
	 * JAXB needs a no-argument constructor to create instances when reading XML and can use it
	 * even though it is private. Code elsewhere goes through build.
	 */
	@SuppressWarnings("unused")
	private HotelSearchResultComponent() {
	}
	
	
	/**
	 * Example: build(List.of("en", "de")) returns a component whose id is a new 36-character UUID
	 * string and whose nine captions each come from builder.build on the matching default. One
	 * builder is created and reused for all of them.
	 */
	public static HotelSearchResultComponent build(Collection<String> languages) {
		// Passed to the builder as its default language, next to the requested languages.
		final String DEFAULT_LANG = "en";
		
		HotelSearchResultComponent component = new HotelSearchResultComponent();
		component.id = UUID.randomUUID().toString();
		
		LanguageStringBuilder builder = new LanguageStringBuilder(DEFAULT_LANG, languages);
		
		component.setViewModeLabel(builder.build(VIEW_MODE_LABEL.getDefault()));
		component.setTableViewLabel(builder.build(TABLE_VIEW_LABEL.getDefault()));
		component.setMapViewLabel(builder.build(MAP_VIEW_LABEL.getDefault()));

		component.setTableStartPriceLabel(builder.build(TABLE_START_PRICE_LABEL.getDefault()));
		component.setDistanceToVenueLabel(builder.build(DISTANCE_TO_VENUE_LABEL.getDefault()));
		component.setAvailableRoomsLabel(builder.build(AVAILABLE_ROOMS_LABEL.getDefault()));
		component.setMapStartPriceLabel(builder.build(MAP_START_PRICE_LABEL.getDefault()));
		component.setVenueLabel(builder.build(VENUE_LABEL.getDefault()));
		component.setGoToHotelLabel(builder.build(GO_TO_HOTEL_LABEL.getDefault()));

		return component;
	}
	
	
	/**
	 * Calls the one-argument build first, so each call still gets its own random id. Two
	 * components built with the same htmlId therefore still differ in id.
	 */
	public static HotelSearchResultComponent build(Collection<String> languages, String htmlId) {
		HotelSearchResultComponent component = build(languages);
		component.htmlId = htmlId;
		return component;
	}
	
	
	@Override
	public String getDisplayLabel() {
		// The name shown for this component type comes from the portal's message bundle, not from
		// any caption field.
		return PortalI18N.HotelSearchResultComponent.getString();
	}
	
	
	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}
	
	
	@Override
	public HotelSearchResultComponent clone() {
		// The superclass copy comes first. The lines after it replace each caption with
		// cloneIfNotNull of the original, so the copy holds its own caption objects instead of the
		// ones shared by the superclass copy.
		HotelSearchResultComponent clone = (HotelSearchResultComponent) super.clone();
		
		clone.viewModeLabel = LanguageString.cloneIfNotNull(viewModeLabel);
		clone.tableViewLabel = LanguageString.cloneIfNotNull(tableViewLabel);
		clone.mapViewLabel = LanguageString.cloneIfNotNull(mapViewLabel);
		
		clone.tableStartPriceLabel = LanguageString.cloneIfNotNull(tableStartPriceLabel);
		clone.distanceToVenueLabel = LanguageString.cloneIfNotNull(distanceToVenueLabel);
		clone.availableRoomsLabel = LanguageString.cloneIfNotNull(availableRoomsLabel);
		clone.mapStartPriceLabel = LanguageString.cloneIfNotNull(mapStartPriceLabel);
		clone.venueLabel = LanguageString.cloneIfNotNull(venueLabel);
		clone.goToHotelLabel = LanguageString.cloneIfNotNull(goToHotelLabel);
		
		return clone;
	}
	
	
	@Override
	public String toString() {
		// Only the class name and htmlId are printed, and all captions are left out. Example:
		// "HotelSearchResultComponent [htmlId=results]", or "htmlId=null" when none is set.
		StringBuilder builder = new StringBuilder();
		builder.append(getClass().getSimpleName());
		builder.append(" [");
		builder.append("htmlId=");
		builder.append(getHtmlId());
		builder.append("]");
		return builder.toString();
	}


	public LanguageString getViewModeLabel() {
		return viewModeLabel;
	}


	public void setViewModeLabel(LanguageString viewModeLabel) {
		this.viewModeLabel = viewModeLabel;
	}


	public LanguageString getTableViewLabel() {
		return tableViewLabel;
	}


	public void setTableViewLabel(LanguageString tableViewLabel) {
		this.tableViewLabel = tableViewLabel;
	}


	public LanguageString getMapViewLabel() {
		return mapViewLabel;
	}


	public void setMapViewLabel(LanguageString mapViewLabel) {
		this.mapViewLabel = mapViewLabel;
	}


	public LanguageString getTableStartPriceLabel() {
		return tableStartPriceLabel;
	}


	public void setTableStartPriceLabel(LanguageString tableStartPriceLabel) {
		this.tableStartPriceLabel = tableStartPriceLabel;
	}


	public LanguageString getDistanceToVenueLabel() {
		return distanceToVenueLabel;
	}


	public void setDistanceToVenueLabel(LanguageString distanceToVenueLabel) {
		this.distanceToVenueLabel = distanceToVenueLabel;
	}


	public LanguageString getAvailableRoomsLabel() {
		return availableRoomsLabel;
	}


	public void setAvailableRoomsLabel(LanguageString availableRoomsLabel) {
		this.availableRoomsLabel = availableRoomsLabel;
	}


	public LanguageString getMapStartPriceLabel() {
		return mapStartPriceLabel;
	}


	public void setMapStartPriceLabel(LanguageString mapStartPriceLabel) {
		this.mapStartPriceLabel = mapStartPriceLabel;
	}


	public LanguageString getVenueLabel() {
		return venueLabel;
	}


	public void setVenueLabel(LanguageString venueLabel) {
		this.venueLabel = venueLabel;
	}


	public LanguageString getGoToHotelLabel() {
		return goToHotelLabel;
	}


	public void setGoToHotelLabel(LanguageString goToHotelLabel) {
		this.goToHotelLabel = goToHotelLabel;
	}

	
}
