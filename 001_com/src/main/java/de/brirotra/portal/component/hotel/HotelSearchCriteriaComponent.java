/*
 * Holds the translatable labels of a hotel search form (arrival, departure, minimum room count,
 * sort choices, search) and an optional hotel contingent type, as a portal component that JAXB
 * reads from and writes to XML. Code creates instances only through the static build methods. They
 * assign a fresh random id and fill every label from its FieldMetadata default, using one
 * LanguageStringBuilder made from "en" and the requested languages. Each label field has a public
 * FieldMetadata constant naming it. validate() hands the whole object to ValidationHelper, and
 * clone() runs each label through LanguageString.cloneIfNotNull on top of super.clone().
 */
package de.brirotra.portal.component.hotel;

import com.gallabex.i18n.LanguageString;
import com.gallabex.i18n.LanguageStringBuilder;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.messeinfo.hotel.data.HotelContingentType;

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
public class HotelSearchCriteriaComponent extends Component {

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to this class itself through the lookup's caller class, so the FieldMetadata
	 * constants below name their owner without repeating a class literal.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

    /**
     * Unlike the label constants, this one is not read by build(), which sets the contingent type
     * to null. The string must stay equal to the field name it pairs with.
     */
    public static final FieldMetadata HOTEL_CONTINGENT_TYPE = new FieldMetadata(CLASS, "hotelContingentType");

    /**
     * Each label constant pairs this class with the exact name of one LanguageString field, and
     * build() feeds its getDefault() value to the language string builder, so the string must be
     * renamed together with its field.
     */
    public static final FieldMetadata ARRIVAL_LABEL = new FieldMetadata(CLASS, "arrivalLabel");

	public static final FieldMetadata DEPARTURE_LABEL = new FieldMetadata(CLASS, "departureLabel");

	public static final FieldMetadata MIN_ROOM_COUNT_LABEL = new FieldMetadata(CLASS, "minRoomCountLabel");

    public static final FieldMetadata SORT_OPTIONS_LABEL = new FieldMetadata(CLASS, "sortOptionsLabel");

    public static final FieldMetadata SORT_BY_NAME_ASC_LABEL = new FieldMetadata(CLASS, "sortByNameAscLabel");

	public static final FieldMetadata SORT_BY_NAME_DESC_LABEL = new FieldMetadata(CLASS, "sortByNameDescLabel");

    public static final FieldMetadata SORT_BY_STARS_ASC_LABEL = new FieldMetadata(CLASS, "sortByStarsAscLabel");

	public static final FieldMetadata SORT_BY_STARS_DESC_LABEL = new FieldMetadata(CLASS, "sortByStarsDescLabel");

	public static final FieldMetadata SORT_BY_PRICE_ASC_LABEL = new FieldMetadata(CLASS, "sortByPriceAscLabel");

	public static final FieldMetadata SORT_BY_PRICE_DESC_LABEL = new FieldMetadata(CLASS, "sortByPriceDescLabel");

	public static final FieldMetadata SORT_BY_DISTANCE_ASC_LABEL = new FieldMetadata(CLASS, "sortByDistanceAscLabel");

	public static final FieldMetadata SORT_BY_DISTANCE_DESC_LABEL = new FieldMetadata(CLASS, "sortByDistanceDescLabel");

	public static final FieldMetadata SEARCH_LABEL = new FieldMetadata(CLASS, "searchLabel");


	@XmlElement
	protected HotelContingentType hotelContingentType;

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
	protected LanguageString minRoomCountLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString sortOptionsLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString sortByNameAscLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString sortByNameDescLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString sortByStarsAscLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString sortByStarsDescLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString sortByPriceAscLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString sortByPriceDescLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString sortByDistanceAscLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString sortByDistanceDescLabel;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString searchLabel;

	/**
	 * Also gives JAXB the no-argument constructor it needs to unmarshal; an object made this way
	 * gets no labels from this class until XML supplies them.
	 */
	private HotelSearchCriteriaComponent() {
		// private since this component is built with the build() method only
	}

	// *************************************************************************
	// * METHODS
	// *

	public static HotelSearchCriteriaComponent build(Collection<String> languages) {

		// Default language handed to the builder together with the requested languages, shared by
		// every label built below.
		final String DEFAULT_LANG = "en";

		// Create component
		HotelSearchCriteriaComponent component = new HotelSearchCriteriaComponent();
		// A new random UUID on each call, so two components built with the same languages still
		// get distinct ids.
		component.id = UUID.randomUUID().toString();

		// Create language string builder
		LanguageStringBuilder builder = new LanguageStringBuilder(DEFAULT_LANG, languages);

		// Initialize all fields with default values
		component.setHotelContingentType(null);
		// Every label comes from its FieldMetadata default through the same builder, so all labels
		// are built over the same language set. Adding a label field means adding a line here, one
		// in clone() and an accessor pair.
		component.setArrivalLabel(builder.build(ARRIVAL_LABEL.getDefault()));
		component.setDepartureLabel(builder.build(DEPARTURE_LABEL.getDefault()));
		component.setMinRoomCountLabel(builder.build(MIN_ROOM_COUNT_LABEL.getDefault()));
		component.setSortOptionsLabel(builder.build(SORT_OPTIONS_LABEL.getDefault()));
		component.setSortByNameAscLabel(builder.build(SORT_BY_NAME_ASC_LABEL.getDefault()));
		component.setSortByNameDescLabel(builder.build(SORT_BY_NAME_DESC_LABEL.getDefault()));
		component.setSortByStarsAscLabel(builder.build(SORT_BY_STARS_ASC_LABEL.getDefault()));
		component.setSortByStarsDescLabel(builder.build(SORT_BY_STARS_DESC_LABEL.getDefault()));
		component.setSortByPriceAscLabel(builder.build(SORT_BY_PRICE_ASC_LABEL.getDefault()));
		component.setSortByPriceDescLabel(builder.build(SORT_BY_PRICE_DESC_LABEL.getDefault()));
		component.setSortByDistanceAscLabel(builder.build(SORT_BY_DISTANCE_ASC_LABEL.getDefault()));
		component.setSortByDistanceDescLabel(builder.build(SORT_BY_DISTANCE_DESC_LABEL.getDefault()));
		component.setSearchLabel(builder.build(SEARCH_LABEL.getDefault()));

		return component;
	}

	/**
	 * Runs build(languages) first and only then sets htmlId, so the id is still a fresh UUID. For
	 * example, build(langs, "hotelSearch") gives toString() "HotelSearchCriteriaComponent
	 * [htmlId=hotelSearch]".
	 */
	public static HotelSearchCriteriaComponent build(Collection<String> languages, String htmlId) {
		HotelSearchCriteriaComponent component = HotelSearchCriteriaComponent.build(languages);
		component.htmlId = htmlId;
		return component;
	}

	/* (non-Javadoc)
	 * @see de.brirotra.portal.component.Component#getDisplayLabel()
	 */
	@Override
	public String getDisplayLabel() {
		// The display name comes from the portal's i18n entry for this component type, not from
		// any of the label fields.
		return PortalI18N.HotelSearchCriteriaComponent.getString();
	}


	// *************************************************************************
	// * CHECKS
	// *

	@Override
	public void validate() throws InvalidValuesException {
		// ValidationHelper receives the whole object; the constraints this class declares are the
		// @NotNull marks on its label fields, and a failed check surfaces as
		// InvalidValuesException.
		ValidationHelper.validate(this);
	}

	// *************************************************************************
	// * OVERRIDDEN METHODS
	// *

	@Override
	public HotelSearchCriteriaComponent clone() {
		// super.clone() supplies the base copy. Each label is then reassigned from cloneIfNotNull
		// so the clone holds that helper's result instead of the source's LanguageString
		// references.
		HotelSearchCriteriaComponent clone = (HotelSearchCriteriaComponent) super.clone();

		clone.arrivalLabel = LanguageString.cloneIfNotNull(arrivalLabel);
		clone.departureLabel = LanguageString.cloneIfNotNull(departureLabel);
		clone.minRoomCountLabel = LanguageString.cloneIfNotNull(minRoomCountLabel);
		clone.sortOptionsLabel = LanguageString.cloneIfNotNull(sortOptionsLabel);
		clone.sortByNameAscLabel = LanguageString.cloneIfNotNull(sortByNameAscLabel);
		clone.sortByNameDescLabel = LanguageString.cloneIfNotNull(sortByNameDescLabel);
		clone.sortByStarsAscLabel = LanguageString.cloneIfNotNull(sortByStarsAscLabel);
		clone.sortByStarsDescLabel = LanguageString.cloneIfNotNull(sortByStarsDescLabel);
		clone.sortByPriceAscLabel = LanguageString.cloneIfNotNull(sortByPriceAscLabel);
		clone.sortByPriceDescLabel = LanguageString.cloneIfNotNull(sortByPriceDescLabel);
		clone.sortByDistanceAscLabel = LanguageString.cloneIfNotNull(sortByDistanceAscLabel);
		clone.sortByDistanceDescLabel = LanguageString.cloneIfNotNull(sortByDistanceDescLabel);
		clone.searchLabel = LanguageString.cloneIfNotNull(searchLabel);
		// hotelContingentType is left as super.clone() set it; it is the only field of this class
		// not passed through cloneIfNotNull.
		return clone;
	}

	@Override
	public String toString() {
		// Shows only the class name and htmlId, for example "HotelSearchCriteriaComponent
		// [htmlId=null]" for a component built without an htmlId; labels are left out.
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

	public HotelContingentType getHotelContingentType() {
		return hotelContingentType;
	}

	/**
	 * Accepts null, which build() itself passes.
	 */
	public void setHotelContingentType(HotelContingentType hotelContingentType) {
		this.hotelContingentType = hotelContingentType;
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

	public LanguageString getMinRoomCountLabel() {
		return minRoomCountLabel;
	}

	public void setMinRoomCountLabel(LanguageString minRoomCountLabel) {
		this.minRoomCountLabel = minRoomCountLabel;
	}

	public LanguageString getSortOptionsLabel() {
		return sortOptionsLabel;
	}

	public void setSortOptionsLabel(LanguageString sortOptionsLabel) {
		this.sortOptionsLabel = sortOptionsLabel;
	}

	public LanguageString getSortByNameAscLabel() {
		return sortByNameAscLabel;
	}

	public void setSortByNameAscLabel(LanguageString sortByNameAscLabel) {
		this.sortByNameAscLabel = sortByNameAscLabel;
	}

	public LanguageString getSortByNameDescLabel() {
		return sortByNameDescLabel;
	}

	public void setSortByNameDescLabel(LanguageString sortByNameDescLabel) {
		this.sortByNameDescLabel = sortByNameDescLabel;
	}

	public LanguageString getSortByStarsAscLabel() {
		return sortByStarsAscLabel;
	}

	public void setSortByStarsAscLabel(LanguageString sortByStarsAscLabel) {
		this.sortByStarsAscLabel = sortByStarsAscLabel;
	}

	public LanguageString getSortByStarsDescLabel() {
		return sortByStarsDescLabel;
	}

	public void setSortByStarsDescLabel(LanguageString sortByStarsDescLabel) {
		this.sortByStarsDescLabel = sortByStarsDescLabel;
	}

	public LanguageString getSortByPriceAscLabel() {
		return sortByPriceAscLabel;
	}

	public void setSortByPriceAscLabel(LanguageString sortByPriceAscLabel) {
		this.sortByPriceAscLabel = sortByPriceAscLabel;
	}

	public LanguageString getSortByPriceDescLabel() {
		return sortByPriceDescLabel;
	}

	public void setSortByPriceDescLabel(LanguageString sortByPriceDescLabel) {
		this.sortByPriceDescLabel = sortByPriceDescLabel;
	}

	public LanguageString getSortByDistanceAscLabel() {
		return sortByDistanceAscLabel;
	}

	public void setSortByDistanceAscLabel(LanguageString sortByDistanceAscLabel) {
		this.sortByDistanceAscLabel = sortByDistanceAscLabel;
	}

	public LanguageString getSortByDistanceDescLabel() {
		return sortByDistanceDescLabel;
	}

	public void setSortByDistanceDescLabel(LanguageString sortByDistanceDescLabel) {
		this.sortByDistanceDescLabel = sortByDistanceDescLabel;
	}

	public LanguageString getSearchLabel() {
		return searchLabel;
	}

	public void setSearchLabel(LanguageString searchLabel) {
		this.searchLabel = searchLabel;
	}

}
