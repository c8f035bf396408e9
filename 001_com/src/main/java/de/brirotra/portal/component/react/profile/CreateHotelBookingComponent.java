/*
 * Holds the settings of a hotel booking button component: an optional booking URL, a visibility
 * mode and two localized button labels, with only annotated fields mapped to XML. build() creates
 * an instance with a random UUID id and ALWAYS visibility, but its labels are null. The
 * three-argument build adds htmlId and both labels. Chainable builder methods route through the
 * setters, validate passes the object to ValidationHelper, and clone replaces the two label
 * references after super.clone.
 */
package de.brirotra.portal.component.react.profile;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.component.Component;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.UUID;

import javax.validation.constraints.NotNull;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class CreateHotelBookingComponent extends Component {

	// ---------------------------------------------
	// Static fields and final constants
	// ---------------------------------------------

	private static final long serialVersionUID = 1L;

	/**
	 * Resolves to this class, so the FieldMetadata constants are keyed by it and by strings equal
	 * to the field names below.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	public static final FieldMetadata HOTEL_BOOKING_URL = new FieldMetadata(CLASS, "hotelBookingUrl");
	public static final FieldMetadata BUTTON_VISIBILITY = new FieldMetadata(CLASS, "buttonVisibility");
	public static final FieldMetadata BUTTON_LABEL_WITHOUT_HOTEL_BOOKING = new FieldMetadata(CLASS, "buttonLabelWithoutHotelBooking");
	public static final FieldMetadata BUTTON_LABEL_WITH_HOTEL_BOOKING = new FieldMetadata(CLASS, "buttonLabelWithHotelBooking");



	// ---------------------------------------------
	// Instance fields and methods
	// ---------------------------------------------

	@XmlElement
	protected String hotelBookingUrl;

	/**
	 * The initializer runs as part of the private constructor, so both build methods produce
	 * instances that start with ALWAYS until a setter or builder method changes it.
	 */
	@NotNull
	@XmlElement
	protected CreateHotelBookingComponentButtonVisibility buttonVisibility = CreateHotelBookingComponentButtonVisibility.ALWAYS;

	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString buttonLabelWithoutHotelBooking;

	/**
	 * Filled only by the three-argument build, setButtonLabelWithHotelBooking or
	 * buttonLabelWithRegistration. Like its counterpart, it is null after build() alone.
	 */
	@NotNull
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString buttonLabelWithHotelBooking;


	private CreateHotelBookingComponent() {}


	public static CreateHotelBookingComponent build() {
		CreateHotelBookingComponent component = new CreateHotelBookingComponent();
		// Only the id is set here. The URL and both labels remain null.
		component.id = UUID.randomUUID().toString();

		return component;
	}

	public static CreateHotelBookingComponent build(
		String htmlId,
		LanguageString buttonLabelWithoutHotelBooking,
		LanguageString buttonLabelWithHotelBooking
		) {

		// Reuses build(), so the id and the ALWAYS visibility are in place before htmlId and the
		// labels are assigned. The labels are stored as passed, null included.
		CreateHotelBookingComponent component = build();

		component.htmlId = htmlId;

		component.buttonLabelWithoutHotelBooking = buttonLabelWithoutHotelBooking;
		component.buttonLabelWithHotelBooking = buttonLabelWithHotelBooking;

		return component;
	}


	@Override
	public String getDisplayLabel() {
		// A fixed English string, unlike the metadata-based labels in other components.
		return "Hotel booking";
	}


	@Override
	public void validate() throws InvalidValuesException {
		ValidationHelper.validate(this);
	}


	@Override
	public CreateHotelBookingComponent clone() {
		// Only the two labels are replaced. buttonVisibility is an enum constant and
		// hotelBookingUrl an immutable String, so the copy can share both with the original.
		CreateHotelBookingComponent clone = (CreateHotelBookingComponent) super.clone();
		clone.buttonLabelWithoutHotelBooking = LanguageString.cloneIfNotNull(buttonLabelWithoutHotelBooking);
		clone.buttonLabelWithHotelBooking    = LanguageString.cloneIfNotNull(buttonLabelWithHotelBooking);
		return clone;
	}


	@Override
	public String toString() {
		return new StringBuilder()
		.append(this.getClass().getSimpleName())
		.append(" [")
		.append("htmlId=").append( getHtmlId() )
		.append("]")
		.toString();
	}



	// ---------------------------------------------
	// Builder methods
	// ---------------------------------------------

	/**
	 * Sets the "button visibility" to the given enumeration value.
	 * @param buttonVisibility    New button visibility
	 * @return                    Returns itself for method chaining
	 */
	public CreateHotelBookingComponent buttonVisibility(CreateHotelBookingComponentButtonVisibility buttonVisibility) {
		// Goes through the setter, so chained calls behave like direct setter calls, e.g.
		// build().buttonVisibility(WITH_HOTEL_BOOKING).buttonLabelWithRegistration(label) yields
		// one configured instance.
		setButtonVisibility(buttonVisibility);
		return this;
	}


	/**
	 * Sets the "button label without hotel booking" to the given label of type <tt>LanguageString</tt>.
	 * @param label    Label
	 * @return         Returns itself for method chaining
	 */
	public CreateHotelBookingComponent buttonLabelWithoutRegistration(LanguageString label) {
		// Stores the label into buttonLabelWithoutHotelBooking through its setter.
		setButtonLabelWithoutHotelBooking(label);
		return this;
	}


	/**
	 * Sets the "button label with hotel booking" to the given label of type <tt>LanguageString</tt>.
	 * @param label    Label
	 * @return         Returns itself for method chaining
	 */
	public CreateHotelBookingComponent buttonLabelWithRegistration(LanguageString label) {
		// Stores the label into buttonLabelWithHotelBooking through its setter.
		setButtonLabelWithHotelBooking(label);
		return this;
	}



	// ---------------------------------------------
	// Getters and setters
	// ---------------------------------------------

	public String getHotelBookingUrl() {
		return hotelBookingUrl;
	}

	public void setHotelBookingUrl(String hotelBookingUrl) {
		this.hotelBookingUrl = hotelBookingUrl;
	}

	public LanguageString getButtonLabelWithoutHotelBooking() {
		return buttonLabelWithoutHotelBooking;
	}


	public CreateHotelBookingComponentButtonVisibility getButtonVisibility() {
		return buttonVisibility;
	}

	public void setButtonVisibility(CreateHotelBookingComponentButtonVisibility buttonVisibility) {
		this.buttonVisibility = buttonVisibility;
	}


	public void setButtonLabelWithoutHotelBooking(LanguageString buttonLabelWithoutHotelBooking) {
		this.buttonLabelWithoutHotelBooking = buttonLabelWithoutHotelBooking;
	}


	public LanguageString getButtonLabelWithHotelBooking() {
		return buttonLabelWithHotelBooking;
	}


	public void setButtonLabelWithHotelBooking(LanguageString buttonLabelWithHotelBooking) {
		this.buttonLabelWithHotelBooking = buttonLabelWithHotelBooking;
	}

}
