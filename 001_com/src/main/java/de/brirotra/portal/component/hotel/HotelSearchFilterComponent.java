/*
 * Holds the translatable headings of a hotel search filter panel (number of rooms, distance to
 * venue, price, stars, facilities and an uncategorized label) as a portal component bound to XML
 * by JAXB. Code creates instances only through the static build methods. They assign a random id
 * and fill all six labels from their FieldMetadata defaults, using one LanguageStringBuilder made
 * from "en" and the requested languages. validate() hands the object to ValidationHelper, whose
 * declared constraints here are the @NotNull marks on every label, and clone() passes each label
 * through LanguageString.cloneIfNotNull after super.clone().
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
@XmlAccessorType(value = XmlAccessType.NONE)
public class HotelSearchFilterComponent extends Component {

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to this class through the lookup's caller class, giving the FieldMetadata constants
	 * their owner without a class literal.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	/**
	 * Each constant pairs this class with the exact name of one label field, and build() reads its
	 * getDefault() for that label, so the string and the field name must change together.
	 */
	public static final FieldMetadata NUMBER_OF_ROOMS_LABEL = new FieldMetadata(CLASS, "numberOfRoomsLabel");

	public static final FieldMetadata DISTANCE_TO_VENUE_LABEL = new FieldMetadata(CLASS, "distanceToVenueLabel");

	public static final FieldMetadata PRICE_LABEL = new FieldMetadata(CLASS, "priceLabel");

	public static final FieldMetadata STARS_LABEL = new FieldMetadata(CLASS, "starsLabel");

	public static final FieldMetadata HOTEL_FACILITIES_LABEL = new FieldMetadata(CLASS, "hotelFacilitiesLabel");

	public static final FieldMetadata NOT_CATEGORIZED_LABEL = new FieldMetadata(CLASS, "notCategorizedLabel");


	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString numberOfRoomsLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString distanceToVenueLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString priceLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString starsLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString hotelFacilitiesLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString notCategorizedLabel;

	/**
	 * Also the no-argument constructor JAXB needs when unmarshalling; such an object gets its
	 * labels only from the XML.
	 */
	private HotelSearchFilterComponent() {
		// private since this component is built with the build() method only
	}

	// *************************************************************************
	// * METHODS
	// *

	public static HotelSearchFilterComponent build(Collection<String> languages) {

		// Default language handed to the builder with the requested languages and shared by all
		// six labels.
		final String DEFAULT_LANG = "en";

		// Create component
		HotelSearchFilterComponent component = new HotelSearchFilterComponent();
		// A new random UUID on each call, so every built filter component has its own id.
		component.id = UUID.randomUUID().toString();

		// Create language string builder
		LanguageStringBuilder builder = new LanguageStringBuilder(DEFAULT_LANG, languages);

		// Initialize all fields with default values
		component.setNumberOfRoomsLabel(builder.build(NUMBER_OF_ROOMS_LABEL.getDefault()));
		// All labels are built by the same builder from their metadata defaults, so they cover the
		// same language set. A new label field needs a line here, one in clone() and an accessor
		// pair.
		component.setDistanceToVenueLabel(builder.build(DISTANCE_TO_VENUE_LABEL.getDefault()));
		component.setPriceLabel(builder.build(PRICE_LABEL.getDefault()));
		component.setStarsLabel(builder.build(STARS_LABEL.getDefault()));
		component.setHotelFacilitiesLabel(builder.build(HOTEL_FACILITIES_LABEL.getDefault()));
		component.setNotCategorizedLabel(builder.build(NOT_CATEGORIZED_LABEL.getDefault()));

		return component;
	}

	/**
	 * Builds first and then sets htmlId, keeping the fresh id. For example, build(langs, "filter")
	 * prints as "HotelSearchFilterComponent [htmlId=filter]".
	 */
	public static HotelSearchFilterComponent build(Collection<String> languages, String htmlId) {
		HotelSearchFilterComponent component = HotelSearchFilterComponent.build(languages);
		component.htmlId = htmlId;
		return component;
	}

	/* (non-Javadoc)
	 * @see de.brirotra.portal.component.Component#getDisplayLabel()
	 */
	@Override
	public String getDisplayLabel() {
		// The display name comes from the portal i18n entry for this component type, not from the
		// label fields.
		return PortalI18N.HotelSearchFilterComponent.getString();
	}


	// *************************************************************************
	// * CHECKS
	// *

	@Override
	public void validate() throws InvalidValuesException {
		// Passes the whole object to ValidationHelper; a failed check surfaces as
		// InvalidValuesException.
		ValidationHelper.validate(this);
	}

	// *************************************************************************
	// * OVERRIDDEN METHODS
	// *

	@Override
	public HotelSearchFilterComponent clone() {
		// After super.clone(), each of the six labels is reassigned from cloneIfNotNull, so the
		// clone holds that helper's result, not the source's references.
		HotelSearchFilterComponent clone = (HotelSearchFilterComponent) super.clone();

		clone.numberOfRoomsLabel = LanguageString.cloneIfNotNull(numberOfRoomsLabel);
		clone.distanceToVenueLabel = LanguageString.cloneIfNotNull(distanceToVenueLabel);
		clone.priceLabel = LanguageString.cloneIfNotNull(priceLabel);
		clone.starsLabel = LanguageString.cloneIfNotNull(starsLabel);
		clone.hotelFacilitiesLabel = LanguageString.cloneIfNotNull(hotelFacilitiesLabel);
		clone.notCategorizedLabel = LanguageString.cloneIfNotNull(notCategorizedLabel);
		return clone;
	}

	@Override
	public String toString() {
		// Only the class name and htmlId are printed; labels are left out, and a missing htmlId
		// shows as "htmlId=null".
		return new StringBuilder()
			.append(getClass().getSimpleName())
			.append(" [")
			.append("htmlId=").append( getHtmlId() )
			.append("]")
			.toString();
	}

	// *************************************************************************
	// * SETTERS / GETTERS
	// *

	public LanguageString getNumberOfRoomsLabel() {
		return numberOfRoomsLabel;
	}

	public void setNumberOfRoomsLabel(LanguageString numberOfRoomsLabel) {
		this.numberOfRoomsLabel = numberOfRoomsLabel;
	}

	public LanguageString getDistanceToVenueLabel() {
		return distanceToVenueLabel;
	}

	public void setDistanceToVenueLabel(LanguageString distanceToVenueLabel) {
		this.distanceToVenueLabel = distanceToVenueLabel;
	}

	public LanguageString getPriceLabel() {
		return priceLabel;
	}

	public void setPriceLabel(LanguageString priceLabel) {
		this.priceLabel = priceLabel;
	}

	public LanguageString getStarsLabel() {
		return starsLabel;
	}

	public void setStarsLabel(LanguageString starsLabel) {
		this.starsLabel = starsLabel;
	}

	public LanguageString getHotelFacilitiesLabel() {
		return hotelFacilitiesLabel;
	}

	public void setHotelFacilitiesLabel(LanguageString hotelFacilitiesLabel) {
		this.hotelFacilitiesLabel = hotelFacilitiesLabel;
	}

	public LanguageString getNotCategorizedLabel() {
		return notCategorizedLabel;
	}

	public void setNotCategorizedLabel(LanguageString notCategorizedLabel) {
		this.notCategorizedLabel = notCategorizedLabel;
	}


 }
