/*
 * Holds the settings of a group member table component: a currency string, eleven flags that
 * switch table columns and row buttons on or off, and seventeen translated texts for column
 * headings, button labels and button descriptions. The static build methods are the usual way to
 * get an instance. They assign a random id, preset every flag and fill every text from one
 * LanguageStringBuilder over the given languages; the three-argument form then adds htmlId and
 * currency. JAXB reads and writes only the fields marked @XmlElement, and each of them has a
 * FieldMetadata constant naming it. clone reassigns every text field on the copy through
 * LanguageString.cloneIfNotNull, and validate passes the whole object to ValidationHelper.
 */
package de.brirotra.portal.component.group;

import com.gallabex.i18n.LanguageString;
import com.gallabex.i18n.LanguageStringBuilder;
import com.gallabex.jaxb.adapter.LanguageStringAdapter;
import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.messeinfo.participant.Participant;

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
public class GroupMemberTableComponent extends Component {

	// **************************************************************************
	// * Constants
	// *

	private static final long serialVersionUID = 1L;

	/**
	 * lookupClass() returns the class that made the lookup, here GroupMemberTableComponent, so
	 * every FieldMetadata below is tied to this class without repeating its literal.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	public static final FieldMetadata FIELD_CURRENCY = new FieldMetadata(CLASS, "currency");

	/**
	 * Six column-visibility flags. build switches all of them on except showHasBookings.
	 */
	public static final FieldMetadata FIELD_SHOW_FIRST_NAME = new FieldMetadata(CLASS, "showFirstName");
	public static final FieldMetadata FIELD_SHOW_EMAIL_1 = new FieldMetadata(CLASS, "showEmail1");
	public static final FieldMetadata FIELD_SHOW_PARTICIPANT_TYPE = new FieldMetadata(CLASS, "showParticipantType");
	public static final FieldMetadata FIELD_SHOW_PARTICIPANT_STATE = new FieldMetadata(CLASS, "showParticipantState");
	public static final FieldMetadata FIELD_SHOW_COUNTRY_1 = new FieldMetadata(CLASS, "showCountry1");
	public static final FieldMetadata FIELD_SHOW_HAS_BOOKINGS = new FieldMetadata(CLASS, "showHasBookings");

	/**
	 * Five button-visibility flags. build sets every one of them to true.
	 */
	public static final FieldMetadata FIELD_SHOW_NEW_GROUP_MEMBER_BUTTON = new FieldMetadata(CLASS, "showNewGroupMemberButton");
	public static final FieldMetadata FIELD_SHOW_EDIT_GROUP_MEMBER_PERSONAL_DATA_BUTTON = new FieldMetadata(CLASS, "showEditGroupMemberPersonalDataButton");
	public static final FieldMetadata FIELD_SHOW_EDIT_GROUP_MEMBER_PROGRAMME_BOOKING_BUTTON = new FieldMetadata(CLASS, "showEditGroupMemberProgrammeBookingButton");
	public static final FieldMetadata FIELD_SHOW_CANCEL_GROUP_MEMBER_BUTTON = new FieldMetadata(CLASS, "showCancelGroupMemberButton");
	public static final FieldMetadata FIELD_SHOW_SEND_CONFIRMATION_EMAIL_BUTTON = new FieldMetadata(CLASS, "showSendConfirmationEmailButton");


	/**
	 * Seven column-heading constants. In build, six headings come from constants on Person,
	 * ContactLabel, Participant and Address; only the has-bookings heading is built from its own
	 * constant's getDefault().
	 */
	public static final FieldMetadata FIELD_LAST_NAME_COLUMN_NAME = new FieldMetadata(CLASS, "lastNameColumnName");
	public static final FieldMetadata FIELD_FIRST_NAME_COLUMN_NAME = new FieldMetadata(CLASS, "firstNameColumnName");
	public static final FieldMetadata FIELD_EMAIL_1_COLUMN_NAME = new FieldMetadata(CLASS, "email1ColumnName");
	/**
	 * This constant and the next carry no FIELD_ prefix, unlike their neighbours, so code that
	 * looks them up must use these exact names.
	 */
	public static final FieldMetadata PARTICIPANT_TYPE_NAME_COLUMN_NAME = new FieldMetadata(CLASS, "participantTypeColumnName");
	public static final FieldMetadata PARTICIPANT_STATE_NAME_COLUMN_NAME = new FieldMetadata(CLASS, "participantStateColumnName");
	public static final FieldMetadata FIELD_COUNTRY_1_COLUMN_NAME = new FieldMetadata(CLASS, "country1ColumnName");
	public static final FieldMetadata FIELD_HAS_BOOKINGS_COLUMN_NAME = new FieldMetadata(CLASS, "hasBookingsColumnName");

	/**
	 * Five label and description pairs, one pair per button flag above. build fills each text from
	 * its constant's getDefault().
	 */
	public static final FieldMetadata FIELD_ADD_GROUP_MEMBER_LABEL = new FieldMetadata(CLASS, "addGroupMemberLabel");
	public static final FieldMetadata FIELD_ADD_GROUP_MEMBER_DESCRIPTION = new FieldMetadata(CLASS, "addGroupMemberDescription");

	public static final FieldMetadata FIELD_EDIT_GROUP_MEMBER_PERSONAL_DATA_LABEL = new FieldMetadata(CLASS, "editGroupMemberPersonalDataLabel");
	public static final FieldMetadata FIELD_EDIT_GROUP_MEMBER_PERSONAL_DATA_DESCRIPTION = new FieldMetadata(CLASS, "editGroupMemberPersonalDataDescription");

	public static final FieldMetadata FIELD_EDIT_GROUP_MEMBER_PROGRAMME_BOOKING_LABEL = new FieldMetadata(CLASS, "editGroupMemberProgrammeBookingLabel");
	public static final FieldMetadata FIELD_EDIT_GROUP_MEMBER_PROGRAMME_BOOKING_DESCRIPTION = new FieldMetadata(CLASS, "editGroupMemberProgrammeBookingDescription");

	public static final FieldMetadata FIELD_CANCEL_GROUP_MEMBER_LABEL = new FieldMetadata(CLASS, "cancelGroupMemberLabel");
	public static final FieldMetadata FIELD_CANCEL_GROUP_MEMBER_DESCRIPTION = new FieldMetadata(CLASS, "cancelGroupMemberDescription");

	public static final FieldMetadata FIELD_SEND_CONFIRMATION_EMAIL_LABEL = new FieldMetadata(CLASS, "sendConfirmationEmailLabel");
	public static final FieldMetadata FIELD_SEND_CONFIRMATION_EMAIL_DESCRIPTION = new FieldMetadata(CLASS, "sendConfirmationEmailDescription");



	// **************************************************************************
	// * Fields
	// *

	@NotNull
	@XmlElement
	protected String currency;

	/**
	 * The flags are primitive booleans. An instance created through the private constructor, or
	 * unmarshalled from XML that lacks the element, holds false here until a setter or build
	 * changes it.
	 */
	@XmlElement
	protected boolean showFirstName;

	@XmlElement
	protected boolean showEmail1;

	@XmlElement
	protected boolean showParticipantType;

	@XmlElement
	protected boolean showParticipantState;

	@XmlElement
	protected boolean showCountry1;

	@XmlElement
	protected boolean showHasBookings;

	@XmlElement
	protected boolean showNewGroupMemberButton;

	@XmlElement
	protected boolean showEditGroupMemberPersonalDataButton;

	@XmlElement
	protected boolean showEditGroupMemberProgrammeBookingButton;

	@XmlElement
	protected boolean showCancelGroupMemberButton;

	@XmlElement
	protected boolean showSendConfirmationEmailButton;


	/**
	 * Each text field passes through LanguageStringAdapter when marshalled or unmarshalled. It
	 * stays null until build or its setter assigns a value.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString lastNameColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString firstNameColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString email1ColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString participantTypeColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString participantStateColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString country1ColumnName;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString hasBookingsColumnName;


	/**
	 * Each button has a label and a description. The two are separate fields and are never derived
	 * from each other.
	 */
	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString addGroupMemberLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString addGroupMemberDescription;


	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString editGroupMemberPersonalDataLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString editGroupMemberPersonalDataDescription;


	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString editGroupMemberProgrammeBookingLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString editGroupMemberProgrammeBookingDescription;


	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString cancelGroupMemberLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString cancelGroupMemberDescription;


	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString sendConfirmationEmailLabel;

	@XmlElement
	@XmlJavaTypeAdapter(LanguageStringAdapter.class)
	protected LanguageString sendConfirmationEmailDescription;


	// **************************************************************************
	// * Constructors
	// *

	private GroupMemberTableComponent() {
	}


	/**
	 * Calls outside the class cannot use the private constructor, so this factory (and the
	 * overload below) is how callers get a preset instance. htmlId and currency stay unset here.
	 * The overload with three arguments fills them after calling this method.
	 */
	public static GroupMemberTableComponent build(Collection<String> languages) {

		// This local value is handed to the LanguageStringBuilder as its first argument, next to
		// the caller's language collection. It is the same for every call.
		String DEFAULT_LANG = "en";

		GroupMemberTableComponent component = new GroupMemberTableComponent();

		// id is declared in Component. Each call draws a new random UUID, so two components built
		// for the same page get different ids.
		component.id = UUID.randomUUID().toString();

		// Every flag is set explicitly even where the field would already be false, so the
		// defaults are readable in one place. showHasBookings is the only flag that starts false.
		component.setShowFirstName(true);
		component.setShowEmail1(true);
		component.setShowParticipantType(true);
		component.setShowParticipantState(true);
		component.setShowCountry1(true);
		component.setShowHasBookings(false);
		component.setShowNewGroupMemberButton(true);
		component.setShowEditGroupMemberPersonalDataButton(true);
		component.setShowEditGroupMemberProgrammeBookingButton(true);
		component.setShowCancelGroupMemberButton(true);
		component.setShowSendConfirmationEmailButton(true);


		// One builder produces all seventeen texts, so every text gets the same default language
		// "en" and the same language collection. If languages is empty or null, the result depends
		// on LanguageStringBuilder alone; nothing here checks it.
		LanguageStringBuilder builder = new LanguageStringBuilder(DEFAULT_LANG, languages);
		component.setLastNameColumnName(builder.build(Person.LAST_NAME));
		component.setFirstNameColumnName(builder.build(Person.FIRST_NAME));
		component.setEmail1ColumnName(builder.build(ContactLabel.email));
		component.setParticipantTypeColumnName(builder.build(Participant.PARTICIPANT_TYPE));
		component.setParticipantStateColumnName(builder.build(Participant.PARTICIPANT_STATE));
		component.setCountry1ColumnName(builder.build(Address.COUNTRY));
		// Unlike the six headings above it, this heading has no domain-class constant and is built
		// from the FieldMetadata default.
		component.setHasBookingsColumnName(builder.build(FIELD_HAS_BOOKINGS_COLUMN_NAME.getDefault()));

		// Each button text is built from its constant's getDefault(). The order of these setter
		// calls does not matter because each one writes a different field.
		component.setAddGroupMemberLabel(builder.build(FIELD_ADD_GROUP_MEMBER_LABEL.getDefault()));
		component.setAddGroupMemberDescription(builder.build(FIELD_ADD_GROUP_MEMBER_DESCRIPTION.getDefault()));

		component.setEditGroupMemberPersonalDataLabel(builder.build(FIELD_EDIT_GROUP_MEMBER_PERSONAL_DATA_LABEL.getDefault()));
		component.setEditGroupMemberPersonalDataDescription(builder.build(FIELD_EDIT_GROUP_MEMBER_PERSONAL_DATA_DESCRIPTION.getDefault()));

		component.setEditGroupMemberProgrammeBookingLabel(builder.build(FIELD_EDIT_GROUP_MEMBER_PROGRAMME_BOOKING_LABEL.getDefault()));
		component.setEditGroupMemberProgrammeBookingDescription(builder.build(FIELD_EDIT_GROUP_MEMBER_PROGRAMME_BOOKING_DESCRIPTION.getDefault()));

		component.setCancelGroupMemberLabel(builder.build(FIELD_CANCEL_GROUP_MEMBER_LABEL.getDefault()));
		component.setCancelGroupMemberDescription(builder.build(FIELD_CANCEL_GROUP_MEMBER_DESCRIPTION.getDefault()));

		component.setSendConfirmationEmailLabel(builder.build(FIELD_SEND_CONFIRMATION_EMAIL_LABEL.getDefault()));
		component.setSendConfirmationEmailDescription(builder.build(FIELD_SEND_CONFIRMATION_EMAIL_DESCRIPTION.getDefault()));

		// At this point every flag and all seventeen texts are set. currency and htmlId are still
		// unassigned.
		return component;
	}


	/**
	 * Runs the one-argument build first, then overwrites htmlId and currency. Neither value is
	 * checked here, so null or an empty string is stored as given.
	 */
	public static GroupMemberTableComponent build(Collection<String> languages, String htmlId, String currency) {
		GroupMemberTableComponent component = build(languages);
		component.htmlId = htmlId;
		component.currency = currency;
		return component;
	}



	// **************************************************************************
	// * Getter Methods
	// *

	@Override
	public String getDisplayLabel() {
		// The display label comes from a fixed PortalI18N entry and does not depend on any field
		// of this instance.
		return PortalI18N.GroupMemberTableComponent.getString();
	}


	// **************************************************************************
	// * Other Methods
	// *

	@Override
	public void validate() throws InvalidValuesException {
		// Hands the whole object to ValidationHelper. Any InvalidValuesException it raises passes
		// straight to the caller, and this method changes no state itself.
		ValidationHelper.validate(this);
	}

	/**
	 * Overrides with the covariant return type, so callers get a GroupMemberTableComponent back
	 * without casting.
	 */
	@Override
	public GroupMemberTableComponent clone() {
		// The cast relies on super.clone() returning an object of this runtime type. currency and
		// the boolean flags are not touched afterwards, so the copy keeps whatever super.clone()
		// put in them.
		GroupMemberTableComponent clone = (GroupMemberTableComponent) super.clone();

		// Each of the seventeen LanguageString fields is reassigned from cloneIfNotNull. A null
		// text stays null on the copy. A new LanguageString field must be added to this list, or
		// the copy keeps whatever reference super.clone() gave it.
		clone.lastNameColumnName = LanguageString.cloneIfNotNull(lastNameColumnName);
		clone.firstNameColumnName = LanguageString.cloneIfNotNull(firstNameColumnName);
		clone.email1ColumnName = LanguageString.cloneIfNotNull(email1ColumnName);
		clone.participantTypeColumnName = LanguageString.cloneIfNotNull(participantTypeColumnName);
		clone.participantStateColumnName = LanguageString.cloneIfNotNull(participantStateColumnName);
		clone.country1ColumnName = LanguageString.cloneIfNotNull(country1ColumnName);
		clone.hasBookingsColumnName = LanguageString.cloneIfNotNull(hasBookingsColumnName);

		clone.addGroupMemberLabel = LanguageString.cloneIfNotNull(addGroupMemberLabel);
		clone.addGroupMemberDescription = LanguageString.cloneIfNotNull(addGroupMemberDescription);

		clone.editGroupMemberPersonalDataLabel = LanguageString.cloneIfNotNull(editGroupMemberPersonalDataLabel);
		clone.editGroupMemberPersonalDataDescription = LanguageString.cloneIfNotNull(editGroupMemberPersonalDataDescription);

		clone.editGroupMemberProgrammeBookingLabel = LanguageString.cloneIfNotNull(editGroupMemberProgrammeBookingLabel);
		clone.editGroupMemberProgrammeBookingDescription = LanguageString.cloneIfNotNull(editGroupMemberProgrammeBookingDescription);

		clone.cancelGroupMemberLabel = LanguageString.cloneIfNotNull(cancelGroupMemberLabel);
		clone.cancelGroupMemberDescription = LanguageString.cloneIfNotNull(cancelGroupMemberDescription);

		clone.sendConfirmationEmailLabel = LanguageString.cloneIfNotNull(sendConfirmationEmailLabel);
		clone.sendConfirmationEmailDescription = LanguageString.cloneIfNotNull(sendConfirmationEmailDescription);


		// The copy keeps the original's id and htmlId as set by super.clone(); no new UUID is
		// drawn here, unlike in build.
		return clone;
	}


	@Override
	public String toString() {
		// Writes only the simple class name and htmlId. For an instance from build(languages)
		// whose getHtmlId() returns null, StringBuilder appends the text null, giving
		// "GroupMemberTableComponent [htmlId=null]".
		return new StringBuilder()
			.append(this.getClass().getSimpleName())
			.append(" [")
			.append("htmlId=")
			.append(this.getHtmlId())
			.append("]")
			.toString();
	}



	// **************************************************************************
	// * Getters & Setters
	// *

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * The boolean getters use the is-prefix, and each returns the stored flag directly.
	 */
	public boolean isShowFirstName() {
		return showFirstName;
	}

	/**
	 * Flag setters only assign the field. They do not touch the matching column name or button
	 * texts, which keep their values while the flag is off.
	 */
	public void setShowFirstName(boolean showFirstName) {
		this.showFirstName = showFirstName;
	}

	public boolean isShowEmail1() {
		return showEmail1;
	}

	public void setShowEmail1(boolean showEmail1) {
		this.showEmail1 = showEmail1;
	}

	public boolean isShowParticipantType() {
		return showParticipantType;
	}

	public void setShowParticipantType(boolean showParticipantType) {
		this.showParticipantType = showParticipantType;
	}
	
	public boolean isShowParticipantState() {
		return showParticipantState;
	}

	public void setShowParticipantState(boolean showParticipantState) {
		this.showParticipantState = showParticipantState;
	}

	public boolean isShowCountry1() {
		return showCountry1;
	}

	public void setShowCountry1(boolean showCountry1) {
		this.showCountry1 = showCountry1;
	}

	/**
	 * The flag for the has-bookings column, the only one that build leaves false.
	 */
	public boolean isShowHasBookings() {
		return showHasBookings;
	}

	public void setShowHasBookings(boolean showHasBookings) {
		this.showHasBookings = showHasBookings;
	}

	public boolean isShowNewGroupMemberButton() {
		return showNewGroupMemberButton;
	}

	public void setShowNewGroupMemberButton(boolean showNewGroupMemberButton) {
		this.showNewGroupMemberButton = showNewGroupMemberButton;
	}

	public boolean isShowEditGroupMemberPersonalDataButton() {
		return showEditGroupMemberPersonalDataButton;
	}

	public void setShowEditGroupMemberPersonalDataButton(boolean showEditGroupMemberPersonalDataButton) {
		this.showEditGroupMemberPersonalDataButton = showEditGroupMemberPersonalDataButton;
	}

	public boolean isShowEditGroupMemberProgrammeBookingButton() {
		return showEditGroupMemberProgrammeBookingButton;
	}

	public void setShowEditGroupMemberProgrammeBookingButton(boolean showEditGroupMemberProgrammeBookingButton) {
		this.showEditGroupMemberProgrammeBookingButton = showEditGroupMemberProgrammeBookingButton;
	}

	public boolean isShowCancelGroupMemberButton() {
		return showCancelGroupMemberButton;
	}

	public void setShowCancelGroupMemberButton(boolean showCancelGroupMemberButton) {
		this.showCancelGroupMemberButton = showCancelGroupMemberButton;
	}

	public boolean isShowSendConfirmationEmailButton() {
		return showSendConfirmationEmailButton;
	}

	public void setShowSendConfirmationEmailButton(boolean showSendConfirmationEmailButton) {
		this.showSendConfirmationEmailButton = showSendConfirmationEmailButton;
	}


	/**
	 * The text getters return the stored LanguageString reference itself, not a copy, so callers
	 * see the same object this component holds.
	 */
	public LanguageString getLastNameColumnName() {
		return lastNameColumnName;
	}

	/**
	 * The text setters keep the caller's reference as given. The caller and this component then
	 * share one object until clone gives the copy its own value through cloneIfNotNull.
	 */
	public void setLastNameColumnName(LanguageString lastNameColumnName) {
		this.lastNameColumnName = lastNameColumnName;
	}

	public LanguageString getFirstNameColumnName() {
		return firstNameColumnName;
	}

	public void setFirstNameColumnName(LanguageString firstNameColumnName) {
		this.firstNameColumnName = firstNameColumnName;
	}

	public LanguageString getEmail1ColumnName() {
		return email1ColumnName;
	}

	public void setEmail1ColumnName(LanguageString email1ColumnName) {
		this.email1ColumnName = email1ColumnName;
	}

	public LanguageString getParticipantTypeColumnName() {
		return participantTypeColumnName;
	}

	public void setParticipantTypeColumnName(LanguageString participantTypeColumnName) {
		this.participantTypeColumnName = participantTypeColumnName;
	}

	public LanguageString getParticipantStateColumnName() {
		return participantStateColumnName;
	}

	public void setParticipantStateColumnName(LanguageString participantStateColumnName) {
		this.participantStateColumnName = participantStateColumnName;
	}

	public LanguageString getCountry1ColumnName() {
		return country1ColumnName;
	}

	public void setCountry1ColumnName(LanguageString country1ColumnName) {
		this.country1ColumnName = country1ColumnName;
	}

	public LanguageString getHasBookingsColumnName() {
		return hasBookingsColumnName;
	}

	public void setHasBookingsColumnName(LanguageString hasBookingsColumnName) {
		this.hasBookingsColumnName = hasBookingsColumnName;
	}


	/**
	 * The add-member texts pair with showNewGroupMemberButton, though nothing in this class links
	 * them.
	 */
	public LanguageString getAddGroupMemberLabel() {
		return addGroupMemberLabel;
	}

	public void setAddGroupMemberLabel(LanguageString addGroupMemberLabel) {
		this.addGroupMemberLabel = addGroupMemberLabel;
	}

	public LanguageString getAddGroupMemberDescription() {
		return addGroupMemberDescription;
	}

	public void setAddGroupMemberDescription(LanguageString addGroupMemberDescription) {
		this.addGroupMemberDescription = addGroupMemberDescription;
	}


	public LanguageString getEditGroupMemberPersonalDataLabel() {
		return editGroupMemberPersonalDataLabel;
	}

	public void setEditGroupMemberPersonalDataLabel(LanguageString editGroupMemberPersonalDataLabel) {
		this.editGroupMemberPersonalDataLabel = editGroupMemberPersonalDataLabel;
	}

	public LanguageString getEditGroupMemberPersonalDataDescription() {
		return editGroupMemberPersonalDataDescription;
	}

	public void setEditGroupMemberPersonalDataDescription(LanguageString editGroupMemberPersonalDataDescription) {
		this.editGroupMemberPersonalDataDescription = editGroupMemberPersonalDataDescription;
	}


	public LanguageString getEditGroupMemberProgrammeBookingLabel() {
		return editGroupMemberProgrammeBookingLabel;
	}

	public void setEditGroupMemberProgrammeBookingLabel(LanguageString editGroupMemberProgrammeBookingLabel) {
		this.editGroupMemberProgrammeBookingLabel = editGroupMemberProgrammeBookingLabel;
	}

	public LanguageString getEditGroupMemberProgrammeBookingDescription() {
		return editGroupMemberProgrammeBookingDescription;
	}

	public void setEditGroupMemberProgrammeBookingDescription(LanguageString editGroupMemberProgrammeBookingDescription) {
		this.editGroupMemberProgrammeBookingDescription = editGroupMemberProgrammeBookingDescription;
	}


	public LanguageString getCancelGroupMemberLabel() {
		return cancelGroupMemberLabel;
	}

	public void setCancelGroupMemberLabel(LanguageString cancelGroupMemberLabel) {
		this.cancelGroupMemberLabel = cancelGroupMemberLabel;
	}
	/**
	 * The cancel description setter below follows the same rule as the other text setters: it
	 * stores the caller's reference unchanged, and null is accepted.
	 */
	public LanguageString getCancelGroupMemberDescription() {
		return cancelGroupMemberDescription;
	}

	public void setCancelGroupMemberDescription(LanguageString cancelGroupMemberDescription) {
		this.cancelGroupMemberDescription = cancelGroupMemberDescription;
	}


	public LanguageString getSendConfirmationEmailLabel() {
		return sendConfirmationEmailLabel;
	}

	public void setSendConfirmationEmailLabel(LanguageString sendConfirmationEmailLabel) {
		this.sendConfirmationEmailLabel = sendConfirmationEmailLabel;
	}
	/**
	 * The last pair of accessors, for the confirmation-email description. Like every text field,
	 * it is reassigned in clone and bound through LanguageStringAdapter.
	 */
	public LanguageString getSendConfirmationEmailDescription() {
		return sendConfirmationEmailDescription;
	}

	public void setSendConfirmationEmailDescription(LanguageString sendConfirmationEmailDescription) {
		this.sendConfirmationEmailDescription = sendConfirmationEmailDescription;
	}

}
