/*
 * Describes a booking-table component as a JAXB-bound, cloneable settings object. build gives it a
 * random UUID id and seeds the empty-table text in the given languages; the longer build overload
 * then also sets htmlId and currency. clone copies the text and the programme point type list, and
 * the id list is also offered through ProgrammePointTypeIdListProvider.
 */
package de.brirotra.portal.component.react.profile;

import com.gallabex.i18n.LanguageString;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;

import de.brirotra.core.ValidationHelper;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.exception.InvalidValuesException;
import de.brirotra.portal.ProgrammePointTypeIdListProvider;
import de.brirotra.portal.component.Component;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import javax.validation.constraints.NotNull;

@XmlRootElement
@XmlAccessorType(XmlAccessType.NONE)
public class RegistrationBookingTableComponent extends Component implements ProgrammePointTypeIdListProvider {
	
	/**
	 * For serialization.
	 */
	private static final long serialVersionUID = 1L;

	// //////////////////////////////////////////////////
	// Class Fields

	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// //////////////////////////////////////////////////
	// Field Metadata

	public static final FieldMetadata CURRENCY =
		new FieldMetadata(CLASS, "currency");

	/**
	 * Like the other constants, the string repeats a field name of this class; renaming the field
	 * does not change the string, so the two have to be kept in step by hand.
	 */
	public static final FieldMetadata EMPTY_BOOKING_TABLE_TEXT =
		new FieldMetadata(CLASS, "emptyBookingTableText");

	public static final FieldMetadata FIELD_PROGRAMME_POINT_TYPE_LIST = new FieldMetadata(CLASS, "programmePointTypeIdList");

	// //////////////////////////////////////////////////
	// Instance Fields

	@NotNull
	@XmlElement
	protected String currency;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString emptyBookingTableText;

	/**
	 * Marshals as a wrapper with one id child per entry, e.g. the list [3, 7] becomes
	 * <programmePointTypeList><id>3</id><id>7</id></programmePointTypeList>; a null list writes no
	 * wrapper at all.
	 */
	@XmlElement(name = "id")
	@XmlElementWrapper(name = "programmePointTypeList")
	protected List<Long> programmePointTypeIdList;

	// //////////////////////////////////////////////////
	// Constructors etc.

	private RegistrationBookingTableComponent() {
		// empty
	}

	/**
	 * Build a RegistrationBookingTableComponent with a new ID.
	 * Invokes setDefaultValues(Collection<String>)
	 *
	 * @param languages
	 *            languages of the default texts
	 * @return the new component
	 */
	public static RegistrationBookingTableComponent build(Collection<String> languages) {
		// The private no-arg constructor is also the one JAXB can use when unmarshalling, and an
		// unmarshalled instance gets no id or default text from here, only what its XML holds.
		RegistrationBookingTableComponent component = new RegistrationBookingTableComponent();
		component.id = UUID.randomUUID().toString();
		component.setDefaultValues(languages);
		return component;
	}

	/**
	 * Build a RegistrationBookingTableComponent with a new ID.
	 * Invokes setDefaultValues(Collection<String>)
	 *
	 * @param languages
	 *            languages of the default texts
	 * @return the new component
	 */
	public static RegistrationBookingTableComponent build(
		Collection<String> languages,
	   	String htmlId,
		String currency
		) {
		// Runs the one-argument build first so the id and default text exist, then sets htmlId and
		// currency; the one-argument form alone leaves currency null even though it is marked
		// @NotNull.
		RegistrationBookingTableComponent component = build(languages);
		component.htmlId = htmlId;
		component.currency = currency;
		return component;
	}

	/**
	 * Set defaultValues for {@link LanguageString}s.
	 */
	private void setDefaultValues(Collection<String> languages) {
		// create DEFAULT_LANG
		final String DEFAULT_LANG = "en";

		// Builds the text from the metadata default for each given language, passing "en" as the
		// default language.
		emptyBookingTableText = new LanguageString(EMPTY_BOOKING_TABLE_TEXT.getDefault(), languages, DEFAULT_LANG);
	}

	/* (non-Javadoc)
	 * @see de.brirotra.portal.component.Component#getDisplayLabel()
	 */
	@Override
	public String getDisplayLabel() {
		StringBuilder displayLabel = new StringBuilder(128);
		displayLabel.append("Registration Bookings");
		return displayLabel.toString();
	}

	@Override
	public void validate() throws InvalidValuesException {
		// All checks are delegated; the only constraint this class declares is @NotNull on
		// currency.
		ValidationHelper.validate(this);
	}

	@Override
	public RegistrationBookingTableComponent clone() {
		// After super.clone, the text and the id list are replaced by copies, so changing them on
		// the clone leaves this instance alone.
		RegistrationBookingTableComponent clone = (RegistrationBookingTableComponent) super.clone();
		clone.emptyBookingTableText = LanguageString.cloneIfNotNull(this.emptyBookingTableText);
		// A null list stays null; otherwise a new ArrayList holds the same Long values, e.g. [3,
		// 7] becomes a separate list [3, 7].
		clone.programmePointTypeIdList = programmePointTypeIdList != null ? new ArrayList<>(programmePointTypeIdList) : null;
		return clone;
	}

    @Override
    public String toString() {
		// Shows only the class name and htmlId, e.g. "RegistrationBookingTableComponent
		// [htmlId=bookings]"; a null htmlId prints as "null".
		return new StringBuilder()
			.append(getClass().getSimpleName())
			.append(" [")
			.append("htmlId=")
			.append(this.getHtmlId())
			.append("]")
			.toString();
	}

	// //////////////////////////////////////////////////
	// Getter + Setter

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public LanguageString getEmptyBookingTableText() {
		return emptyBookingTableText;
	}

	public void setEmptyBookingTableText(LanguageString emptyBookingTableText) {
		this.emptyBookingTableText = emptyBookingTableText;
	}

	@Override
	public List<Long> getProgrammePointTypeIdList() {
		// Returns the stored list itself, not a copy, so a caller changing it changes this
		// component.
		return programmePointTypeIdList;
	}

	public void setProgrammePointTypeIdList(List<Long> programmePointTypeIdList) {
		// Stores the given reference as is, null included, so later changes to the caller's list
		// show up here.
		this.programmePointTypeIdList = programmePointTypeIdList;
	}

}
