/*
 * Assembles the set of SQL fields a participant search can filter on or select, on top of the
 * person fields it inherits. Shared static fields are registered in the constructor, each gated by
 * a visibility flag in the optional ConfigParameterSet; with no configuration, every gate passes.
 * Fields that depend on one event are built per instance by initEventPK: custom fields, address
 * labels, programme points and offerings, invoice, hotel and online-form-link fields. Each
 * event-dependent group is kept in its own list or field, so calling its init method again removes
 * the old fields from the search before putting new ones. The instance's fields then stay
 * consistent with the current event.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.config.parameterset.ConfigParameterSet;
import com.gallabex.messeinfo.config.parameterset.ParticipantConfigParameterSet;
import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.contact.data.Membership;
import com.gallabex.messeinfo.contact.sql.InvoiceAddressLabelSQLField;
import com.gallabex.messeinfo.contact.sql.MainAddressLabelSQLField;
import com.gallabex.messeinfo.contact.sql.PersonSearch;
import com.gallabex.messeinfo.hotel.HotelLabel;
import com.gallabex.messeinfo.hotel.participant.sql.AdditionalHotelGuestsSQLField;
import com.gallabex.messeinfo.hotel.participant.sql.HasAppliedHotelCostCoverageForHotelContingentSQLField;
import com.gallabex.messeinfo.hotel.participant.sql.HasAppliedHotelCostCoverageForHotelSQLField;
import com.gallabex.messeinfo.hotel.participant.sql.HasAppliedHotelCostCoverageSQLField;
import com.gallabex.messeinfo.hotel.participant.sql.HasAvailableHotelCostCoverageForHotelContingentSQLField;
import com.gallabex.messeinfo.hotel.participant.sql.HasAvailableHotelCostCoverageForHotelSQLField;
import com.gallabex.messeinfo.hotel.participant.sql.HasAvailableHotelCostCoverageSQLField;
import com.gallabex.messeinfo.hotel.participant.sql.HasHotelBookingForHotelContingentSQLField;
import com.gallabex.messeinfo.hotel.participant.sql.HasHotelBookingForHotelSQLField;
import com.gallabex.messeinfo.hotel.participant.sql.HasHotelBookingSQLField;
import com.gallabex.messeinfo.hotel.participant.sql.HasHotelInfoSQLField;
import com.gallabex.messeinfo.hotel.participant.sql.HasRoomWithNBedsSQLField;
import com.gallabex.messeinfo.hotel.participant.sql.HotelArrivalDateSQLField;
import com.gallabex.messeinfo.hotel.participant.sql.HotelBookingInfosSQLField;
import com.gallabex.messeinfo.hotel.participant.sql.HotelBookingNewTimeSQLField;
import com.gallabex.messeinfo.hotel.participant.sql.HotelBookingsSQLField;
import com.gallabex.messeinfo.hotel.participant.sql.HotelContingentsSQLField;
import com.gallabex.messeinfo.hotel.participant.sql.HotelDepartureDateSQLField;
import com.gallabex.messeinfo.hotel.participant.sql.HotelNamesSQLField;
import com.gallabex.messeinfo.hotel.participant.sql.HotelOfferingsSQLField;
import com.gallabex.messeinfo.hotel.participant.sql.RoomDefinitionsSQLField;
import com.gallabex.messeinfo.hotel.participant.sql.SmokerInfoSQLField;
import com.gallabex.messeinfo.invoice.sql.AllInvoiceAmountSQLField;
import com.gallabex.messeinfo.invoice.sql.AllInvoiceOpenAmountSQLField;
import com.gallabex.messeinfo.invoice.sql.BalanceAmountSQLField;
import com.gallabex.messeinfo.invoice.sql.HasBalancedAccountSQLField;
import com.gallabex.messeinfo.invoice.sql.HasInvoiceSQLField;
import com.gallabex.messeinfo.invoice.sql.HasLastRemindersAtDateSQLField;
import com.gallabex.messeinfo.invoice.sql.HasPaymentSQLField;
import com.gallabex.messeinfo.invoice.sql.HasPaymentSystemSQLField;
import com.gallabex.messeinfo.invoice.sql.HasReminderStateSQLField;
import com.gallabex.messeinfo.invoice.sql.HasRemindersSQLField;
import com.gallabex.messeinfo.invoice.sql.HasUnbalancedPaymentSQLField;
import com.gallabex.messeinfo.invoice.sql.InvoiceCustomerAccountNoSQLField;
import com.gallabex.messeinfo.invoice.sql.InvoiceDateSQLField;
import com.gallabex.messeinfo.invoice.sql.InvoiceNoSQLField;
import com.gallabex.messeinfo.invoice.sql.MaxReminderStateSQLField;
import com.gallabex.messeinfo.invoice.sql.PaymentAmountSQLField;
import com.gallabex.messeinfo.invoice.sql.PaymentBookingDatesSQLField;
import com.gallabex.messeinfo.invoice.sql.PaymentNewDatesSQLField;
import com.gallabex.messeinfo.invoice.sql.PaymentRefNoSQLField;
import com.gallabex.messeinfo.invoice.sql.TotalPaymentAmountSQLField;
import com.gallabex.messeinfo.invoice.sql.UnbalancedPaymentsAmountSQLField;
import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.messeinfo.kernel.sql.DaySQLField;
import com.gallabex.messeinfo.kernel.sql.IntegerSQLField;
import com.gallabex.messeinfo.kernel.sql.LongIDSQLField;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;
import com.gallabex.messeinfo.participant.Participant;
import com.gallabex.messeinfo.participant.ParticipantCustomField;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldGroupLocation;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldSettings;
import com.gallabex.messeinfo.participant.ParticipantCustomField_Position_Comparator;
import com.gallabex.messeinfo.participant.ParticipantLabel;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.messeinfo.participant.data.ProgrammeOfferingCVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointVO;
import com.gallabex.messeinfo.participant.interfaces.IParticipantCustomFieldManager;
import com.gallabex.messeinfo.participant.interfaces.ProgrammeOfferingCVOSettings;
import com.gallabex.messeinfo.participant.interfaces.ProgrammePointCVOSettings;
import com.gallabex.messeinfo.profile.ProfileCustomField;
import com.gallabex.messeinfo.profile.ProfileCustomFieldSettings;
import com.gallabex.messeinfo.profile.ProfileLabel;
import com.gallabex.messeinfo.profile.interfaces.IProfileCustomFieldManager;
import com.gallabex.messeinfo.brirotra.RegistrationFormConfig;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.exception.ErrorMessageException;

import de.brirotra.LookupService;
import de.brirotra.finance.PaymentSystem;
import de.brirotra.finance.PaymentType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Participant-specific search. Fields are registered with the inherited put and dropped with
 * remove. The static fields below are single objects that every ParticipantSearch instance puts
 * into itself.
 */
public class ParticipantSearch extends PersonSearch {

	/**
	 * Bumped with the serialized shape of the class; both this class and its parent hold SQLFields
	 * that take part in serialization.
	 */
	private static final long serialVersionUID = 2L;

	/**
	 * Root path for event-scoped participant data. The paths below that take PATH_EVENT as first
	 * argument nest under it, which groups their fields beneath the event node.
	 */
	public static final SQLFieldPath PATH_EVENT = new SQLFieldPath(ParticipantLabel.Event);
	public static final SQLFieldPath PATH_ROLE = new SQLFieldPath(PATH_EVENT, ParticipantLabel.ParticipantRole);
	public static final SQLFieldPath PATH_CUSTOM_FIELDS = new SQLFieldPath(PATH_EVENT, ContactLabel.CustomFields);
	public static final SQLFieldPath PATH_CUSTOM_FIELDS_AS_DATE = new SQLFieldPath(PATH_EVENT, ParticipantLabel.CustomFieldAsDateTimeValue);
	public static final SQLFieldPath PATH_PP_QUANTITIES = new SQLFieldPath(PATH_EVENT, ParticipantLabel.ProgrammePointQuantities);
	public static final SQLFieldPath PATH_PP_AMOUNTS = new SQLFieldPath(PATH_EVENT, ParticipantLabel.ProgrammePointAmounts);
	public static final SQLFieldPath PATH_PO_QUANTITIES = new SQLFieldPath(PATH_EVENT, ParticipantLabel.ProgrammeOfferingQuantities);
	public static final SQLFieldPath PATH_PO_AMOUNTS = new SQLFieldPath(PATH_EVENT, ParticipantLabel.ProgrammeOfferingAmounts);
	/**
	 * Hotel and profile paths are roots of their own and are not nested under PATH_EVENT.
	 */
	public static final SQLFieldPath PATH_HOTEL = new SQLFieldPath(HotelLabel.Hotel);
	public static final SQLFieldPath PATH_PROFILE = new SQLFieldPath(ProfileLabel.Profile);
	public static final SQLFieldPath PATH_ONLINE_FORM_LINKS = new SQLFieldPath(PATH_EVENT, ParticipantLabel.OnlineFormLinks);

	/**
	 * The field constructors take a list of paths rather than a single path, so each path is
	 * wrapped once here and the lists are shared by all the fields that use them.
	 */
	public static final List<SQLFieldPath> PATH_LIST_EVENT = SQLFieldPath.buildList(PATH_EVENT);
	public static final List<SQLFieldPath> PATH_LIST_ROLE = SQLFieldPath.buildList(PATH_ROLE);
	public static final List<SQLFieldPath> PATH_LIST_CUSTOM_FIELDS = SQLFieldPath.buildList(PATH_CUSTOM_FIELDS);
	public static final List<SQLFieldPath> PATH_LIST_CUSTOM_FIELDS_AS_DATE = SQLFieldPath.buildList(PATH_CUSTOM_FIELDS_AS_DATE);
	public static final List<SQLFieldPath> PATH_LIST_PP_QUANTITIES = SQLFieldPath.buildList(PATH_PP_QUANTITIES);
	public static final List<SQLFieldPath> PATH_LIST_PP_AMOUNTS = SQLFieldPath.buildList(PATH_PP_AMOUNTS);
	public static final List<SQLFieldPath> PATH_LIST_PO_QUANTITIES = SQLFieldPath.buildList(PATH_PO_QUANTITIES);
	public static final List<SQLFieldPath> PATH_LIST_PO_AMOUNTS = SQLFieldPath.buildList(PATH_PO_AMOUNTS);
	public static final List<SQLFieldPath> PATH_LIST_HOTEL = SQLFieldPath.buildList(PATH_HOTEL);
	public static final List<SQLFieldPath> PATH_LIST_PROFILE = SQLFieldPath.buildList(PATH_PROFILE);
	public static final List<SQLFieldPath> PATH_LIST_ONLINE_FORM_LINKS = SQLFieldPath.buildList(PATH_ONLINE_FORM_LINKS);
	
	
	// event fields
	public static SQLField EDIT_TIME = new ParticipantEditTimeSQLField(PATH_LIST_GENERAL);
	/**
	 * Labelled with the abbreviation of the participant number rather than its full label, as are
	 * the note-time fields further down.
	 */
	public static SQLField NO = new IntegerSQLField("participantNo", "NO", true, true, Participant.NUMBER.getI18NAbbreviation(), PATH_LIST_EVENT);
	public static SQLField VIP = new BooleanSQLField("vip", "VIP", true, true, Participant.VIP, PATH_LIST_EVENT);
	public static SQLField WWW_REGISTRATION = new BooleanSQLField("wwwRegistration", "WWW_REGISTRATION", true, true, Participant.WWW_REGISTRATION, PATH_LIST_EVENT);
	public static SQLField PARTICIPANT_STATE = new ParticipantStateSQLField(PATH_LIST_EVENT);
	public static SQLField REGISTER_DATE = new DaySQLField("registerDate", "REGISTER_DATE", true, true, Participant.REGISTER_DATE, PATH_LIST_EVENT);
	public static SQLField BADGE_NO = new BadgeNoSQLField(PATH_LIST_EVENT);
	public static SQLField BADGE_ID = new BadgeIDSQLField(PATH_LIST_EVENT);
	public static SQLField BADGE_PRINT_TIME = new BadgePrintTimeSQLField(PATH_LIST_EVENT);
	/**
	 * HAS_BADGE and HAS_ENABLED_BADGE are the same field class in different modes, ALL and
	 * ENABLED. Both are registered together whenever badges are visible.
	 */
	public static SQLField HAS_BADGE = new HasBadgeSQLField(PATH_LIST_EVENT, HasBadgeSQLField.Mode.ALL);
	public static SQLField HAS_ENABLED_BADGE = new HasBadgeSQLField(PATH_LIST_EVENT, HasBadgeSQLField.Mode.ENABLED);
	/**
	 * The file-name and correspondence checks sit on the person path, not the event path.
	 */
	public static SQLField HAS_FILE_WITH_NAME = new HasFileWithNameSQLField(PATH_LIST_PERSON);
	public static SQLField HAS_NO_FILE_WITH_NAME = new HasNoFileWithNameSQLField(PATH_LIST_PERSON);
	public static SQLField HAS_CORRESPONDENCE = new HasParticipantCorrespondenceSQLField(PATH_LIST_PERSON);

	public static SQLField ANONYM = new BooleanSQLField("anonym", "ANONYM", true, true, Participant.ANONYM, PATH_LIST_EVENT);

	/**
	 * The event foreign key FK_EVENT is exposed as a plain ID field, so a search can be restricted
	 * to one event by value.
	 */
	public static SQLField EVENT = new LongIDSQLField("eventPK", "FK_EVENT", true, true, Participant.EVENT, PATH_LIST_EVENT);

	// Membership
	public static SQLField MEMBERSHIP_STATUS = new StringSQLField("membershipStatus", "MEMBERSHIP_STATUS", true, true, true, new I18NPattern(Participant.MEMBERSHIP).append(": ").append(Membership.STATUS.getLabel()), PATH_LIST_PERSON);
	/**
	 * The membership labels are built as "<membership label>: <sub label>", for example the
	 * membership label followed by ": " and the status label. They are registered on the person
	 * path.
	 */
	public static SQLField MEMBERSHIP_TYPE = new StringSQLField("membershipType", "MEMBERSHIP_TYPE", true, true, true, new I18NPattern(Participant.MEMBERSHIP).append(": ").append(Membership.TYPE.getLabel()), PATH_LIST_PERSON);
	public static SQLField MEMBERSHIP_BEGIN = new DaySQLField("membershipBegin", "MEMBERSHIP_BEGIN", true, true, new I18NPattern(Participant.MEMBERSHIP).append(": ").append(Membership.BEGIN.getLabel()), PATH_LIST_PERSON);
	public static SQLField MEMBERSHIP_END = new DaySQLField("membershipEnd", "MEMBERSHIP_END", true, true, new I18NPattern(Participant.MEMBERSHIP).append(": ").append(Membership.END.getLabel()), PATH_LIST_PERSON);

	// Booking fields
	public static SQLField PREFERRED_PROGRAMME_PAYMENT_TYPE = new PreferredPaymentTypeSQLField("preferredProgrammePaymentType", "PREFERRED_PROGRAMME_PAYMENT_TYPE", true, true, Participant.PREFERRED_PROGRAMME_PAYMENT_TYPE, PATH_LIST_EVENT);
	/**
	 * The programme and hotel variants share one field class and differ only in column, name and
	 * label. Each is gated separately in the constructor.
	 */
	public static SQLField PREFERRED_HOTEL_PAYMENT_TYPE = new PreferredPaymentTypeSQLField("preferredHotelPaymentType", "PREFERRED_HOTEL_PAYMENT_TYPE", true, true, Participant.PREFERRED_HOTEL_PAYMENT_TYPE, PATH_LIST_EVENT);
	public static SQLField CORRESPONDENCE = new CorrespondenceSQLField(PATH_LIST_EVENT);

	/**
	 * History fields hang under the role path. The first-name variant is registered only when both
	 * history and the first name are visible.
	 */
	public static SQLField FIRST_NAME_HISTORY = new ParticipantHistoryFirstNameSQLField(PATH_LIST_ROLE);
	public static SQLField LAST_NAME_HISTORY = new ParticipantHistoryLastNameSQLField(PATH_LIST_ROLE);

	public static SQLField IS_GROUP_MANAGER = new IsGroupManagerSQLField(PATH_LIST_ROLE);

	/**
	 * Not registered in the constructor; only GROUP_MANAGER_NO and the name and customer-number
	 * fields below are put.
	 */
	public static SQLField GROUP_MANAGER_PK = new LongIDSQLField("groupManagerPK", "FK_GROUP_MANAGER", false, true, Participant.GROUP_MANAGER, PATH_LIST_EVENT);
	public static SQLField GROUP_MANAGER_NO = new GroupManagerNumberSQLField(PATH_LIST_ROLE);
	/**
	 * Each group-manager text field names a column, such as FIRST_NAME, that is looked up for the
	 * group manager rather than for the participant itself.
	 */
	public static SQLField GROUP_MANAGER_FIRST_NAME = new GroupManagerStringSQLField("groupManagerFirstName", "FIRST_NAME", ParticipantLabel.GroupManager_FirstName, PATH_LIST_ROLE);
	public static SQLField GROUP_MANAGER_MIDDLE_NAME = new GroupManagerStringSQLField("groupManagerMiddleName", "MIDDLE_NAME", ParticipantLabel.GroupManager_MiddleNames, PATH_LIST_ROLE);
	public static SQLField GROUP_MANAGER_LAST_NAME = new GroupManagerStringSQLField("groupManagerLastName", "LAST_NAME", ParticipantLabel.GroupManager_LastName, PATH_LIST_ROLE);
	public static SQLField GROUP_MANAGER_CUSTOMER_NO = new GroupManagerStringSQLField("groupManagerCustomerNo", "CUSTOMER_NO", ParticipantLabel.GroupManager_CustomerNo, PATH_LIST_ROLE);

	public static SQLField GROUP_MEMBER_COUNT = new GroupMemberCountSQLField(PATH_LIST_ROLE);

	public static SQLField IS_GROUP_MEMBER = new IsGroupMemberSQLField(PATH_LIST_ROLE);

	public static SQLField IS_COMPANION = new IsCompanionSQLField(PATH_LIST_ROLE);
	public static SQLField HAS_COMPANION = new HasCompanionSQLField(PATH_LIST_ROLE);

	public static SQLField HAS_PHYSICAL_PROGRAMME_POINT = new HasPhysicalProgrammePointSQLField(PATH_LIST_EVENT);
	public static SQLField HAS_VIRTUAL_PROGRAMME_POINT = new HasVirtualProgrammePointSQLField(PATH_LIST_EVENT);
	public static SQLField HAS_REGISTRATION = new HasRegistrationSQLField(PATH_LIST_EVENT);
	public static SQLField HAS_REGISTRATION_FOR_FREE = new HasRegistrationForFreeSQLField(PATH_LIST_EVENT);
	public static SQLField HAS_REGISTRATION_WITH_COSTS = new HasRegistrationWithCostsSQLField(PATH_LIST_EVENT);
	public static SQLField REGISTRATION_AMOUNT = new RegistrationAmountSQLField(PATH_LIST_EVENT);

	public static SQLField HOTEL_NAMES = new HotelNamesSQLField(PATH_LIST_HOTEL);
	public static SQLField ROOM_DEFINITIONS = new RoomDefinitionsSQLField(PATH_LIST_HOTEL);
	public static SQLField HOTEL_CONTINGENTS = new HotelContingentsSQLField(PATH_LIST_HOTEL);
	public static SQLField HOTEL_OFFERINGS = new HotelOfferingsSQLField(PATH_LIST_HOTEL);
	public static SQLField HOTEL_BOOKING_NEW_TIME = new HotelBookingNewTimeSQLField(PATH_LIST_HOTEL);
	public static SQLField HOTEL_ARRIVAL_DATE = new HotelArrivalDateSQLField(PATH_LIST_HOTEL);
	public static SQLField HOTEL_DEPARTURE_DATE = new HotelDepartureDateSQLField(PATH_LIST_HOTEL);
	public static SQLField HOTEL_BOOKING_INFOS = new HotelBookingInfosSQLField(PATH_LIST_HOTEL);
	public static SQLField HOTEL_BOOKINGS = new HotelBookingsSQLField(PATH_LIST_HOTEL);

	// address fields, will be initialised in the constructor
	public static SQLField MAIN_ADDRESS_LABEL = null;
	/**
	 * Both address labels start as null and are reassigned by initEventPK of any instance that has
	 * an EventVO. Being static, they hold whatever the most recently initialised search created.
	 */
	public static SQLField INV_ADDRESS_LABEL = null;

	public static SQLField BOOKING_EDIT_TIME = new BookingEditTimeSQLField(PATH_LIST_EVENT);

	public static SQLField HAS_RECEIVED_NOTE = new HasReceivedNoteSQLField(PATH_LIST_EVENT);
	public static SQLField HAS_RECEIVED_PROGRAMME_NOTE = new HasReceivedProgrammeNoteSQLField(PATH_LIST_EVENT);
	public static SQLField HAS_RECEIVED_HOTEL_NOTE = new HasReceivedHotelNoteSQLField(PATH_LIST_EVENT);
	public static SQLField PROGRAMME_NOTE_TIME = new DaySQLField("programmeNoteTime", "PROGRAMME_NOTE_TIME", true, true, Participant.PROGRAMME_NOTE_TIME.getI18NAbbreviation(), PATH_LIST_EVENT);
	public static SQLField HOTEL_NOTE_TIME = new DaySQLField("hotelNoteTime", "HOTEL_NOTE_TIME", true, true, Participant.HOTEL_NOTE_TIME.getI18NAbbreviation(), PATH_LIST_EVENT);
	public static SQLField SMOKER_INFO = new SmokerInfoSQLField(PATH_LIST_HOTEL, true);
	public static SQLField HAS_HOTEL_INFO = new HasHotelInfoSQLField(PATH_LIST_HOTEL);
	public static SQLField ADDITIONAL_HOTEL_GUESTS = new AdditionalHotelGuestsSQLField(PATH_LIST_HOTEL);
	/**
	 * Single and double room fields come from factory methods on HasRoomWithNBedsSQLField rather
	 * than from constructors.
	 */
	public static SQLField HAS_SINGLE_ROOM = HasRoomWithNBedsSQLField.getHasSingleRoomSQLField(PATH_LIST_HOTEL);
	public static SQLField HAS_DOUBLE_ROOM = HasRoomWithNBedsSQLField.getHasDoubleRoomSQLField(PATH_LIST_HOTEL);

	public static SQLField CERTIFICATE_PRINT = new DaySQLField("certificatePrint", "CERTIFICATE_PRINT", true, true, Participant.CERTIFICATE_PRINT, PATH_LIST_EVENT);

	// payment fields
	public static SQLField HAS_PAYMENT = new HasPaymentSQLField(PATH_LIST_ACCOUNTANCY);
	/**
	 * One has-payment field per PaymentType. The variant above it takes no type, and all of them
	 * are registered only when invoices are visible.
	 */
	public static SQLField HAS_PAYMENT_CARD = new HasPaymentSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.CREDIT_CARD);
	public static SQLField HAS_PAYMENT_CASH = new HasPaymentSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.CASH);
	public static SQLField HAS_PAYMENT_CHEQUE = new HasPaymentSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.CHEQUE);
	public static SQLField HAS_PAYMENT_DEBIT = new HasPaymentSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.DEBIT);
	public static SQLField HAS_PAYMENT_ECMAESTRO = new HasPaymentSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.ECMAESTRO);
	public static SQLField HAS_PAYMENT_TRANSFER = new HasPaymentSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.TRANSFER);
	public static SQLField HAS_PAYMENT_REBOKING = new HasPaymentSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.REBOOKING);
	public static SQLField HAS_PAYMENT_AMAZON_CHECKOUT = new HasPaymentSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.AMAZON_CHECKOUT);
	public static SQLField HAS_PAYMENT_DIRECT_EBANKING = new HasPaymentSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.DIRECT_EBANKING);
	public static SQLField HAS_PAYMENT_GIROPAY = new HasPaymentSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.GIROPAY);
	public static SQLField HAS_PAYMENT_IDEAL = new HasPaymentSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.IDEAL);
	public static SQLField HAS_PAYMENT_PAYPAL = new HasPaymentSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.PAYPAL);
	public static SQLField HAS_PAYMENT_PAYSAFECARD = new HasPaymentSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.PAYSAFECARD);
	public static SQLField HAS_PAYMENT_WALLIE = new HasPaymentSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.WALLIE);
	public static SQLField HAS_PAYMENT_OTHER = new HasPaymentSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.OTHER);

	/**
	 * The null argument stands in place of a PaymentType. It distinguishes this field from the
	 * per-type variants that follow, which pass a concrete type.
	 */
	public static SQLField PAYMENT_AMOUNT = new PaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, null);
	public static SQLField PAYMENT_AMOUNT_CARD = new PaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.CREDIT_CARD);
	public static SQLField PAYMENT_AMOUNT_CASH = new PaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.CASH);
	public static SQLField PAYMENT_AMOUNT_CHEQUE = new PaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.CHEQUE);
	public static SQLField PAYMENT_AMOUNT_DEBIT = new PaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.DEBIT);
	public static SQLField PAYMENT_AMOUNT_ECMAESTRO = new PaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.ECMAESTRO);
	public static SQLField PAYMENT_AMOUNT_TRANSFER = new PaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.TRANSFER);
	public static SQLField PAYMENT_AMOUNT_REBOOKING = new PaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.REBOOKING);
	public static SQLField PAYMENT_AMOUNT_AMAZON_CHECKOUT = new PaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.AMAZON_CHECKOUT);
	public static SQLField PAYMENT_AMOUNT_DIRECT_EBANKING = new PaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.DIRECT_EBANKING);
	public static SQLField PAYMENT_AMOUNT_GIROPAY = new PaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.GIROPAY);
	public static SQLField PAYMENT_AMOUNT_IDEAL = new PaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.IDEAL);
	public static SQLField PAYMENT_AMOUNT_PAYPAL = new PaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.PAYPAL);
	public static SQLField PAYMENT_AMOUNT_PAYSAFECARD = new PaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.PAYSAFECARD);
	public static SQLField PAYMENT_AMOUNT_WALLIE = new PaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.WALLIE);
	public static SQLField PAYMENT_AMOUNT_OTHER = new PaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.OTHER);

	/**
	 * The same null-versus-type pattern as the payment amounts above, applied to the total payment
	 * amounts.
	 */
	public static SQLField TOTAL_PAYMENT_AMOUNT = new TotalPaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, null);
	public static SQLField TOTAL_PAYMENT_AMOUNT_CARD = new TotalPaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.CREDIT_CARD);
	public static SQLField TOTAL_PAYMENT_AMOUNT_CASH = new TotalPaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.CASH);
	public static SQLField TOTAL_PAYMENT_AMOUNT_CHEQUE = new TotalPaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.CHEQUE);
	public static SQLField TOTAL_PAYMENT_AMOUNT_DEBIT = new TotalPaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.DEBIT);
	public static SQLField TOTAL_PAYMENT_AMOUNT_ECMAESTRO = new TotalPaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.ECMAESTRO);
	public static SQLField TOTAL_PAYMENT_AMOUNT_TRANSFER = new TotalPaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.TRANSFER);
	public static SQLField TOTAL_PAYMENT_AMOUNT_REBOOKING = new TotalPaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.REBOOKING);
	public static SQLField TOTAL_PAYMENT_AMOUNT_AMAZON_CHECKOUT = new TotalPaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.AMAZON_CHECKOUT);
	public static SQLField TOTAL_PAYMENT_AMOUNT_DIRECT_EBANKING = new TotalPaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.DIRECT_EBANKING);
	public static SQLField TOTAL_PAYMENT_AMOUNT_GIROPAY = new TotalPaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.GIROPAY);
	public static SQLField TOTAL_PAYMENT_AMOUNT_IDEAL = new TotalPaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.IDEAL);
	public static SQLField TOTAL_PAYMENT_AMOUNT_PAYPAL = new TotalPaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.PAYPAL);
	public static SQLField TOTAL_PAYMENT_AMOUNT_PAYSAFECARD = new TotalPaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.PAYSAFECARD);
	public static SQLField TOTAL_PAYMENT_AMOUNT_WALLIE = new TotalPaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.WALLIE);
	public static SQLField TOTAL_PAYMENT_AMOUNT_OTHER = new TotalPaymentAmountSQLField(PATH_LIST_ACCOUNTANCY, PaymentType.OTHER);

	public static SQLField PAYMENT_NEW_DATES = new PaymentNewDatesSQLField(PATH_LIST_ACCOUNTANCY);
	public static SQLField PAYMENT_BOOKING_DATES = new PaymentBookingDatesSQLField(PATH_LIST_ACCOUNTANCY);
	public static SQLField PAYMENT_REFNO = new PaymentRefNoSQLField(PATH_LIST_ACCOUNTANCY);

	/**
	 * Three payment-system variants plus one without a system. All four are put together in the
	 * invoice block.
	 */
	public static SQLField HAS_PAYMENT_SYSTEM = new HasPaymentSystemSQLField(PATH_LIST_ACCOUNTANCY);
	public static SQLField HAS_PAYMENT_SYSTEM_PAYENGINE = new HasPaymentSystemSQLField(PATH_LIST_ACCOUNTANCY, PaymentSystem.PAYENGINE);
	public static SQLField HAS_PAYMENT_SYSTEM_EASY_CHECK_OUT = new HasPaymentSystemSQLField(PATH_LIST_ACCOUNTANCY, PaymentSystem.EASY_CHECKOUT);
	public static SQLField HAS_PAYMENT_SYSTEM_DATATRANS = new HasPaymentSystemSQLField(PATH_LIST_ACCOUNTANCY, PaymentSystem.DATATRANS);

	/**
	 * Both fields are registered unconditionally, after the invoice block and before the profile
	 * fields.
	 */
	public static SQLField ACCOMPANIED_PARTICIPANT_FIRST_NAME = new AccompaniedParticipantSQLField("accompaniedParticipantFirstName", "FIRST_NAME", ParticipantLabel.AccompaniedParticipant_FirstName, PATH_LIST_ROLE);
	public static SQLField ACCOMPANIED_PARTICIPANT_LAST_NAME = new AccompaniedParticipantSQLField("accompaniedParticipantLastName", "LAST_NAME", ParticipantLabel.AccompaniedParticipant_LastName, PATH_LIST_ROLE);

	public static SQLField INVOICE_NO = new InvoiceNoSQLField(PATH_LIST_ACCOUNTANCY);
	public static SQLField INVOICE_CUSTOMER_ACCOUNT_NO = new InvoiceCustomerAccountNoSQLField(PATH_LIST_ACCOUNTANCY);
	public static SQLField INVOICE_DATE = new InvoiceDateSQLField(PATH_LIST_ACCOUNTANCY);

	public static SQLField HAS_BALANCED_ACCOUNT = new HasBalancedAccountSQLField(PATH_LIST_ACCOUNTANCY);
	public static SQLField HAS_UNBALANCED_PAYMENT = new HasUnbalancedPaymentSQLField(PATH_LIST_ACCOUNTANCY);
	public static SQLField UNBALANCED_PAYMENTS_AMOUNT = new UnbalancedPaymentsAmountSQLField(PATH_LIST_ACCOUNTANCY);
	public static SQLField ALL_INVOICE_OPEN_AMOUNT = new AllInvoiceOpenAmountSQLField(PATH_LIST_ACCOUNTANCY);
	public static SQLField ALL_INVOICE_AMOUNT = new AllInvoiceAmountSQLField(PATH_LIST_ACCOUNTANCY);
	public static SQLField BALANCE_AMOUNT = new BalanceAmountSQLField(PATH_LIST_ACCOUNTANCY);

	/**
	 * An instance field, unlike its static neighbours. It stays null until initInvoiceFields runs
	 * with invoices visible, and then keeps the same object across later calls.
	 */
	public HasRemindersSQLField HAS_REMINDERS;
	public static SQLField HAS_REMINDER_STATE = new HasReminderStateSQLField(PATH_LIST_ACCOUNTANCY);
	public static SQLField MAX_REMINDER_STATE = new MaxReminderStateSQLField(PATH_LIST_ACCOUNTANCY);
	public static SQLField HAS_LAST_REMINDERS_AT_DATE = new HasLastRemindersAtDateSQLField(PATH_LIST_ACCOUNTANCY);

	/**
	 * Registered only when the profile is visible; profile custom fields additionally need their
	 * own visibility flag.
	 */
	public static HasProfileSQLField		HAS_PROFILE								= new HasProfileSQLField(PATH_LIST_PROFILE);

	/**
	 * Fetch settings for custom fields, built once in the static block and passed to the managers
	 * on every lookup.
	 */
	private static final ParticipantCustomFieldSettings  PARTICIPANT_CUSTOM_FIELD_SETTINGS;
	private static final ProfileCustomFieldSettings      PROFILE_CUSTOM_FIELD_SETTINGS;
	static {
		// Participant custom fields are requested with their group.
		// buildSqlFieldsForParticipantCustomFields reads each field's group location and name
		// without a null check.
		PARTICIPANT_CUSTOM_FIELD_SETTINGS = new ParticipantCustomFieldSettings();
		PARTICIPANT_CUSTOM_FIELD_SETTINGS.withParticipantCustomFieldGroup = true;

		PROFILE_CUSTOM_FIELD_SETTINGS = new ProfileCustomFieldSettings();
		PROFILE_CUSTOM_FIELD_SETTINGS.withProfileCustomFieldGroup = true;
	}


	/**
	 * Unlike the other on-demand lists, this one starts non-null, so
	 * initProfileCustomFieldSQLFields can always add to it.
	 */
	protected ArrayList<SQLField> profileCustomSQLFields = new ArrayList<SQLField>();


	// custom SQLFields, created on demand
	protected ArrayList<SQLField> customSQLFields = null;

	// programme SQLFields, created on demand
	protected Collection<SQLField> programmeSQLFields = null;

	// Online form links SQLFields, created on demand
	protected Collection<SQLField> onlineFormLinkSQLFields = null;

	/**
	 * Created lazily by initParticipantTypeFields together with COMPANIONS. Both are per instance
	 * and cleared on each call.
	 */
	protected ParticipantTypeSQLField PARTICIPANT_TYPE = null;

	// proof provided fields
	public static MissingRequiredProofSQLField MISSING_REQUIRED_PROOF = new MissingRequiredProofSQLField(PATH_LIST_EVENT);
	/**
	 * PROOF_PROVIDED and MISSING_REQUIRED_PROOF are registered together when proof is visible.
	 */
	public static SQLField PROOF_PROVIDED = new BooleanSQLField("proofProvided", "PROOF_PROVIDED", true, true, Participant.PROOF_PROVIDED, PATH_LIST_EVENT);

	/**
	 * These programme-related fields are per instance and start null. initProgrammeFields creates
	 * and puts them the first time an eventPK is present, and clears their values on later calls.
	 */
	protected CompanionsSQLField COMPANIONS = null;
	protected HasProgrammePointSQLField HAS_PROGRAMME_POINT = null;
	protected HasProgrammePointOnWaitListSQLField HAS_PROGRAMME_POINT_ON_WAIT_LIST = null;
	protected HasCancelledProgrammePointWithoutFeeSQLField HAS_CANCELLED_PROGRAMME_POINT_WITHOUT_FEE = null;
	protected HasCancelledProgrammePointWithFeeSQLField HAS_CANCELLED_PROGRAMME_POINT_WITH_FEE = null;
	protected HasProgrammeOfferingSQLField HAS_PROGRAMME_OFFERING = null;
	protected HasProgrammeOfferingOnWaitListSQLField HAS_PROGRAMME_OFFERING_ON_WAIT_LIST = null;
	protected HasCancelledProgrammeOfferingWithoutFeeSQLField HAS_CANCELLED_PROGRAMME_OFFERING_WITHOUT_FEE = null;
	protected HasCancelledProgrammeOfferingWithFeeSQLField HAS_CANCELLED_PROGRAMME_OFFERING_WITH_FEE = null;
	protected HasOpenWorkGroupSQLField HAS_OPEN_WORK_GROUP = null;
	/**
	 * Static and created eagerly, unlike the per-instance programme fields around it. It is put in
	 * the constructor whenever the programme is visible, even without an eventPK.
	 */
	public static SQLField HAS_PROGRAMME_BOOKING_ON_WAIT_LIST = new HasProgrammeBookingOnWaitListSQLField(PATH_LIST_EVENT);
	protected HasLeadSQLField HAS_LEAD = null;
	/**
	 * Created eagerly per instance, but put only in the constructor's invoice block when the lead
	 * is also visible.
	 */
	protected HasLeadOnDateSQLField HAS_LEAD_ON_DATE = new HasLeadOnDateSQLField(PATH_LIST_EVENT);

	/**
	 * Seven modes of the same invoice field class. initInvoiceFields creates them lazily and
	 * resets their values on every call.
	 */
	protected HasInvoiceSQLField HAS_INVOICE;
	protected HasInvoiceSQLField HAS_CLOSED_INVOICE;
	protected HasInvoiceSQLField HAS_UNCLOSED_INVOICE;
	protected HasInvoiceSQLField HAS_UNDERPAYED_INVOICE;
	protected HasInvoiceSQLField HAS_OVERPAYED_INVOICE;
	protected HasInvoiceSQLField HAS_UNBALANCED_INVOICE;
	protected HasInvoiceSQLField HAS_CLOSED_UNPRINTED_INVOICE;

	/**
	 * The three general hotel fields need no event. The six ForHotel and ForHotelContingent fields
	 * are created only when an eventPK is set.
	 */
	protected HasHotelBookingSQLField HAS_HOTEL_BOOKING = null;
	protected HasHotelBookingForHotelSQLField HAS_HOTEL_BOOKING_FOR_HOTEL = null;
	protected HasHotelBookingForHotelContingentSQLField HAS_HOTEL_BOOKING_FOR_HOTEL_CONTINGENT = null;
	protected HasAppliedHotelCostCoverageSQLField HAS_APPLIED_HOTEL_COST_COVERAGE = null;
	protected HasAppliedHotelCostCoverageForHotelSQLField HAS_APPLIED_HOTEL_COST_COVERAGE_FOR_HOTEL = null;
	protected HasAppliedHotelCostCoverageForHotelContingentSQLField HAS_APPLIED_HOTEL_COST_COVERAGE_FOR_HOTEL_CONTINGENT = null;
	protected HasAvailableHotelCostCoverageSQLField HAS_AVAILABLE_HOTEL_COST_COVERAGE = null;
	protected HasAvailableHotelCostCoverageForHotelSQLField HAS_AVAILABLE_HOTEL_COST_COVERAGE_FOR_HOTEL = null;
	protected HasAvailableHotelCostCoverageForHotelContingentSQLField HAS_AVAILABLE_HOTEL_COST_COVERAGE_FOR_HOTEL_CONTINGENT = null;

	// EventPK and ConfigParameterSet and EventVO: If one of the constructors is used,
	// the others will be set as well, if given via it or else initialized
	protected Long eventPK = null;
	/**
	 * Loaded lazily by getEventVO from eventPK and then reused. Null whenever eventPK is null.
	 */
	protected EventVO eventVO = null;
	/**
	 * Read by most init methods to decide visibility; a null value makes every gated group
	 * visible.
	 */
	private ConfigParameterSet configParameterSet;


	/**
	 * Builds a search without event or configuration: all gated static fields are registered, but
	 * every event-dependent group that requires an eventPK is skipped.
	 */
	public ParticipantSearch() throws Exception {
		this((Long)null, (ConfigParameterSet)null);
	}


	/**
	 * Initialize this ParticipantSearch to search only for SQLFields that have a meaning for participants of the event given by eventPK.
	 * @param eventPK
	 *            Primary key of the event for which the ParticipantSearch is initialized.
	 * @throws Exception
	 */
	public ParticipantSearch(Long eventPK) throws Exception {
		this(eventPK, (ConfigParameterSet)null);
	}


	/**
	 * Either argument may be null. With a null eventPK no programme, online-form or event custom
	 * fields are created; with a null configuration no visibility check removes anything.
	 */
	public ParticipantSearch(Long eventPK, ConfigParameterSet configParameterSet) throws Exception {
		// The participant sub-configuration is computed inline because no statement may precede
		// the super call; the same value is derived again just below for local use.
		super(configParameterSet != null ? configParameterSet.getEvent().getParticipant() : null);
		// Must be assigned before initEventPK, because every init method it calls reads
		// configParameterSet to decide visibility.
		this.configParameterSet = configParameterSet;
		ParticipantConfigParameterSet participantConfigParameterSet = null;
		if (configParameterSet != null) {
			participantConfigParameterSet = configParameterSet.getEvent().getParticipant();
		}

		// Event-dependent fields are created first, so they are already registered when the static
		// fields are added below.
		initEventPK(eventPK);

		// event fields
		put(EDIT_TIME);
		// EDIT_TIME, NO and EVENT are registered without any visibility check.
		put(NO);

		// The null check comes first, so no getter is called on a missing configuration. The same
		// pattern guards each block below.
		if (participantConfigParameterSet == null || participantConfigParameterSet.getProofProvided().isVisible()) {
			put(PROOF_PROVIDED);
			put(MISSING_REQUIRED_PROOF);
		}

		if (participantConfigParameterSet == null || participantConfigParameterSet.getVIP().isVisible()) {
			put(VIP);
		}

		if (participantConfigParameterSet == null || participantConfigParameterSet.getWWWRegistration().isVisible()) {
			put(WWW_REGISTRATION);
		}

		if (participantConfigParameterSet == null || participantConfigParameterSet.getParticipantState().isVisible()) {
			put(PARTICIPANT_STATE);
		}

		if (participantConfigParameterSet == null || participantConfigParameterSet.getRegisterDate().isVisible()) {
			put(REGISTER_DATE);
		}

		if (participantConfigParameterSet == null || participantConfigParameterSet.getBadge().isVisible()) {
			put(BADGE_NO);
			put(BADGE_ID);
			put(BADGE_PRINT_TIME);
			put(HAS_BADGE);
			put(HAS_ENABLED_BADGE);
		}

		if (participantConfigParameterSet == null || participantConfigParameterSet.getDocument().isVisible()) {
			put(HAS_FILE_WITH_NAME);
			put(HAS_NO_FILE_WITH_NAME);
		}

		if (participantConfigParameterSet == null || participantConfigParameterSet.getAnonym().isVisible()) {
			put(ANONYM);
		}

		put(EVENT);

		// membership
		if (participantConfigParameterSet == null || participantConfigParameterSet.getMembership().getStatus().isVisible()) {
			put(MEMBERSHIP_STATUS);
		}
		if (participantConfigParameterSet == null || participantConfigParameterSet.getMembership().getType().isVisible()) {
			put(MEMBERSHIP_TYPE);
		}
		if (participantConfigParameterSet == null || participantConfigParameterSet.getMembership().getBegin().isVisible()) {
			put(MEMBERSHIP_BEGIN);
		}
		if (participantConfigParameterSet == null || participantConfigParameterSet.getMembership().getEnd().isVisible()) {
			put(MEMBERSHIP_END);
		}

		// payment types
		if (participantConfigParameterSet == null || participantConfigParameterSet.getPreferredPaymentType().getProgrammeBooking().isVisible()) {
			put(PREFERRED_PROGRAMME_PAYMENT_TYPE);
		}
		if (participantConfigParameterSet == null || participantConfigParameterSet.getPreferredPaymentType().getHotelBooking().isVisible()) {
			put(PREFERRED_HOTEL_PAYMENT_TYPE);
		}

		if (participantConfigParameterSet == null || participantConfigParameterSet.getCorrespondence().isVisible()) {
			put(CORRESPONDENCE);
			put(HAS_CORRESPONDENCE);
		}

		// LAST_NAME_HISTORY depends only on history visibility, while FIRST_NAME_HISTORY also
		// needs the first name to be visible.
		if (participantConfigParameterSet == null || participantConfigParameterSet.getHistory().isVisible()) {
			put(LAST_NAME_HISTORY);
			if (participantConfigParameterSet == null || participantConfigParameterSet.getFirstName().isVisible()) {
				put(FIRST_NAME_HISTORY);
			}
		}

		// The group-manager, group-member and companion fields are always registered.
		put(IS_GROUP_MANAGER);
		put(GROUP_MANAGER_NO);
		put(GROUP_MANAGER_FIRST_NAME);
		put(GROUP_MANAGER_MIDDLE_NAME);
		put(GROUP_MANAGER_LAST_NAME);
		put(GROUP_MANAGER_CUSTOMER_NO);
		put(GROUP_MEMBER_COUNT);

		put(IS_GROUP_MEMBER);

		put(IS_COMPANION);
		put(HAS_COMPANION);

		// The programme and hotel checks use the full configuration rather than the participant
		// sub-configuration.
		if (configParameterSet == null || configParameterSet.getEvent().getProgramme().isVisible()) {
			put(HAS_PHYSICAL_PROGRAMME_POINT);
			put(HAS_VIRTUAL_PROGRAMME_POINT);
			put(HAS_REGISTRATION);
			put(HAS_REGISTRATION_FOR_FREE);
			put(HAS_REGISTRATION_WITH_COSTS);
			put(REGISTRATION_AMOUNT);

			put(HAS_PROGRAMME_BOOKING_ON_WAIT_LIST);

			put(HAS_RECEIVED_PROGRAMME_NOTE);
		}

		if (configParameterSet == null || configParameterSet.getEvent().getHotel().isVisible()) {
			put(HOTEL_NAMES);
			put(ROOM_DEFINITIONS);
			put(HOTEL_CONTINGENTS);
			put(HOTEL_OFFERINGS);
			put(HOTEL_BOOKING_NEW_TIME);
			put(HOTEL_ARRIVAL_DATE);
			put(HOTEL_DEPARTURE_DATE);
			put(HOTEL_BOOKING_INFOS);
			put(HOTEL_BOOKINGS);

			put(BOOKING_EDIT_TIME);
			put(PROGRAMME_NOTE_TIME);
			put(HOTEL_NOTE_TIME);
			put(SMOKER_INFO);
			put(HAS_HOTEL_INFO);
			put(ADDITIONAL_HOTEL_GUESTS);
			put(HAS_SINGLE_ROOM);
			put(HAS_DOUBLE_ROOM);

			put(HAS_RECEIVED_HOTEL_NOTE);
		}

		// Because && binds tighter than ||, this reads as "no configuration, or programme and
		// hotel both visible". Hiding either module drops HAS_RECEIVED_NOTE.
		if (configParameterSet == null || configParameterSet.getEvent().getProgramme().isVisible() && configParameterSet.getEvent().getHotel().isVisible()) {
			put(HAS_RECEIVED_NOTE);
		}

		if (participantConfigParameterSet == null || participantConfigParameterSet.getCertificatePrint().isVisible()) {
			put(CERTIFICATE_PRINT);
		}

		// Every invoice, reminder, payment and payment-system field is inside this single gate.
		// Hiding invoices removes all of them at once.
		if (configParameterSet == null || configParameterSet.getEvent().getInvoice().isVisible()) {
			put(INVOICE_NO);
			put(INVOICE_CUSTOMER_ACCOUNT_NO);
			put(INVOICE_DATE);
			put(HAS_BALANCED_ACCOUNT);
			put(HAS_UNBALANCED_PAYMENT);
			put(UNBALANCED_PAYMENTS_AMOUNT);
			put(ALL_INVOICE_OPEN_AMOUNT);
			put(ALL_INVOICE_AMOUNT);
			put(BALANCE_AMOUNT);

			put(HAS_REMINDER_STATE);
			put(MAX_REMINDER_STATE);
			put(HAS_LAST_REMINDERS_AT_DATE);

			put(HAS_PAYMENT);
			put(HAS_PAYMENT_CARD);
			put(HAS_PAYMENT_CASH);
			put(HAS_PAYMENT_CHEQUE);
			put(HAS_PAYMENT_DEBIT);
			put(HAS_PAYMENT_ECMAESTRO);
			put(HAS_PAYMENT_TRANSFER);
			put(HAS_PAYMENT_REBOKING);
			put(HAS_PAYMENT_AMAZON_CHECKOUT);
			put(HAS_PAYMENT_DIRECT_EBANKING);
			put(HAS_PAYMENT_GIROPAY);
			put(HAS_PAYMENT_IDEAL);
			put(HAS_PAYMENT_PAYPAL);
			put(HAS_PAYMENT_PAYSAFECARD);
			put(HAS_PAYMENT_WALLIE);
			put(HAS_PAYMENT_OTHER);

			put(PAYMENT_AMOUNT);
			put(PAYMENT_AMOUNT_CARD);
			put(PAYMENT_AMOUNT_CASH);
			put(PAYMENT_AMOUNT_CHEQUE);
			put(PAYMENT_AMOUNT_DEBIT);
			put(PAYMENT_AMOUNT_ECMAESTRO);
			put(PAYMENT_AMOUNT_TRANSFER);
			put(PAYMENT_AMOUNT_REBOOKING);
			put(PAYMENT_AMOUNT_AMAZON_CHECKOUT);
			put(PAYMENT_AMOUNT_DIRECT_EBANKING);
			put(PAYMENT_AMOUNT_GIROPAY);
			put(PAYMENT_AMOUNT_IDEAL);
			put(PAYMENT_AMOUNT_PAYPAL);
			put(PAYMENT_AMOUNT_PAYSAFECARD);
			put(PAYMENT_AMOUNT_WALLIE);
			put(PAYMENT_AMOUNT_OTHER);

			put(TOTAL_PAYMENT_AMOUNT);
			put(TOTAL_PAYMENT_AMOUNT_CARD);
			put(TOTAL_PAYMENT_AMOUNT_CASH);
			put(TOTAL_PAYMENT_AMOUNT_CHEQUE);
			put(TOTAL_PAYMENT_AMOUNT_DEBIT);
			put(TOTAL_PAYMENT_AMOUNT_ECMAESTRO);
			put(TOTAL_PAYMENT_AMOUNT_TRANSFER);
			put(TOTAL_PAYMENT_AMOUNT_REBOOKING);
			put(TOTAL_PAYMENT_AMOUNT_AMAZON_CHECKOUT);
			put(TOTAL_PAYMENT_AMOUNT_DIRECT_EBANKING);
			put(TOTAL_PAYMENT_AMOUNT_GIROPAY);
			put(TOTAL_PAYMENT_AMOUNT_IDEAL);
			put(TOTAL_PAYMENT_AMOUNT_PAYPAL);
			put(TOTAL_PAYMENT_AMOUNT_PAYSAFECARD);
			put(TOTAL_PAYMENT_AMOUNT_WALLIE);
			put(TOTAL_PAYMENT_AMOUNT_OTHER);

			put(HAS_PAYMENT_SYSTEM);
			put(HAS_PAYMENT_SYSTEM_PAYENGINE);
			put(HAS_PAYMENT_SYSTEM_EASY_CHECK_OUT);
			put(HAS_PAYMENT_SYSTEM_DATATRANS);
			put(PAYMENT_NEW_DATES);
			put(PAYMENT_BOOKING_DATES);
			put(PAYMENT_REFNO);

			// Nested inside the invoice gate, so HAS_LEAD_ON_DATE needs both invoice and lead
			// visibility, whereas HAS_LEAD in initProgrammeFields needs only lead visibility.
			if (configParameterSet == null || configParameterSet.getEvent().getParticipant().getLead().isVisible()) {
				put(HAS_LEAD_ON_DATE);
			}

		}

		put(ACCOMPANIED_PARTICIPANT_FIRST_NAME);
		put(ACCOMPANIED_PARTICIPANT_LAST_NAME);

		// Profile custom fields are loaded only when the profile and its custom fields are both
		// visible.
		if (configParameterSet == null || configParameterSet.getProfile().isVisible()) {
			put(HAS_PROFILE);

			if (configParameterSet == null || configParameterSet.getProfile().getCustomField().isVisible()) {
				initProfileCustomFieldSQLFields();
			}
		}
	}

	public Long getEventPK() {
		return eventPK;
	}

	/**
	 * Runs every event-dependent initialiser in a fixed order. The event and custom fields come
	 * first, because the address labels below need the EventVO that initEvent loads.
	 */
	protected void initEventPK(Long eventPK) throws Exception {
		this.eventPK = eventPK;

		// event fields
		initEvent();

		// Without an EventVO no address label fields are created, and the static label fields keep
		// their previous values.
		if (eventVO != null) {
			SQLField mainAddressLabel = new MainAddressLabelSQLField(PATH_LIST_MAIN_ADDRESS, eventVO.getOrganisationOfficeCountryPK(), eventVO.getLanguage());
			// The static field is overwritten on every call with an event, and the new field is
			// also put into this search. Address formatting takes the event's organisation office
			// country and language.
			MAIN_ADDRESS_LABEL = mainAddressLabel;
			put(mainAddressLabel);
			SQLField invAddressLabel = new InvoiceAddressLabelSQLField(PATH_LIST_INV_ADDRESS, eventVO.getOrganisationOfficeCountryPK(), eventVO.getLanguage());
			INV_ADDRESS_LABEL = invAddressLabel;
			put(invAddressLabel);
		}

		// Participant type and companion fields are set up even without an eventPK.
		initParticipantTypeFields();

		initProgrammeFields();

		initInvoiceFields();

		initHotelFields();

		initPersonalizedLinkSQLSelectFields();
		initEmailFields();
	}


	/**
	 * Loads the EventVO if needed and then rebuilds both kinds of custom fields from it.
	 */
	public void initEvent() throws Exception {
		getEventVO();
		initCustomFieldSQLFields();
	}

	/**
	 * Queries the event manager at most once while eventVO stays non-null. It returns null without
	 * a lookup when no eventPK is set.
	 */
	protected EventVO getEventVO() throws Exception {
		if (eventVO == null && eventPK != null) {
			eventVO = LookupService.getEventMgr().getEventVO(eventPK);
		}
		return eventVO;
	}

	/**
	 * PARTICIPANT_STATE is static and assigned at class load, so the null branch only runs if that
	 * field has been set to null elsewhere. clearValues acts on the one object shared by all
	 * instances.
	 */
	public void initParticipantStateFields() {
		if (PARTICIPANT_STATE == null) {
			PARTICIPANT_STATE = new ParticipantStateSQLField(PATH_LIST_EVENT);
			put(PARTICIPANT_STATE);
		}
		PARTICIPANT_STATE.clearValues();
	}

	/**
	 * Each field is created and put once, then cleared on every call. Re-running this method keeps
	 * the same registered objects but resets their selected values.
	 */
	public void initParticipantTypeFields() {
		if (PARTICIPANT_TYPE == null) {
			PARTICIPANT_TYPE = new ParticipantTypeSQLField(PATH_LIST_EVENT);
			put(PARTICIPANT_TYPE);
		}
		PARTICIPANT_TYPE.clearValues();

		if (COMPANIONS == null) {
			COMPANIONS = new CompanionsSQLField(PATH_LIST_ROLE);
			put(COMPANIONS);
		}
		COMPANIONS.clearValues();
	}


	/**
	 * Nothing happens without an eventPK. Otherwise each programme flag field follows the same
	 * create-once-then-clear pattern, and the dynamic point and offering fields are rebuilt at the
	 * end.
	 */
	public void initProgrammeFields() throws Exception {
		if (eventPK != null) {
			if (HAS_PROGRAMME_POINT == null) {
				HAS_PROGRAMME_POINT = new HasProgrammePointSQLField(PATH_LIST_EVENT);
				put(HAS_PROGRAMME_POINT);
			}
			HAS_PROGRAMME_POINT.clearValues();

			if (HAS_PROGRAMME_POINT_ON_WAIT_LIST == null) {
				HAS_PROGRAMME_POINT_ON_WAIT_LIST = new HasProgrammePointOnWaitListSQLField(PATH_LIST_EVENT);
				put(HAS_PROGRAMME_POINT_ON_WAIT_LIST);
			}
			HAS_PROGRAMME_POINT_ON_WAIT_LIST.clearValues();

			if (HAS_CANCELLED_PROGRAMME_POINT_WITHOUT_FEE == null) {
				HAS_CANCELLED_PROGRAMME_POINT_WITHOUT_FEE = new HasCancelledProgrammePointWithoutFeeSQLField(PATH_LIST_EVENT);
				put(HAS_CANCELLED_PROGRAMME_POINT_WITHOUT_FEE);
			}
			HAS_CANCELLED_PROGRAMME_POINT_WITHOUT_FEE.clearValues();

			if (HAS_CANCELLED_PROGRAMME_POINT_WITH_FEE == null) {
				HAS_CANCELLED_PROGRAMME_POINT_WITH_FEE = new HasCancelledProgrammePointWithFeeSQLField(PATH_LIST_EVENT);
				put(HAS_CANCELLED_PROGRAMME_POINT_WITH_FEE);
			}
			HAS_CANCELLED_PROGRAMME_POINT_WITH_FEE.clearValues();

			if (HAS_PROGRAMME_OFFERING == null) {
				HAS_PROGRAMME_OFFERING = new HasProgrammeOfferingSQLField(PATH_LIST_EVENT);
				put(HAS_PROGRAMME_OFFERING);
			}
			HAS_PROGRAMME_OFFERING.clearValues();

			if (HAS_PROGRAMME_OFFERING_ON_WAIT_LIST == null) {
				HAS_PROGRAMME_OFFERING_ON_WAIT_LIST = new HasProgrammeOfferingOnWaitListSQLField(PATH_LIST_EVENT);
				put(HAS_PROGRAMME_OFFERING_ON_WAIT_LIST);
			}
			HAS_PROGRAMME_OFFERING_ON_WAIT_LIST.clearValues();

			if (HAS_CANCELLED_PROGRAMME_OFFERING_WITHOUT_FEE == null) {
				HAS_CANCELLED_PROGRAMME_OFFERING_WITHOUT_FEE = new HasCancelledProgrammeOfferingWithoutFeeSQLField(PATH_LIST_EVENT);
				put(HAS_CANCELLED_PROGRAMME_OFFERING_WITHOUT_FEE);
			}
			HAS_CANCELLED_PROGRAMME_OFFERING_WITHOUT_FEE.clearValues();

			if (HAS_CANCELLED_PROGRAMME_OFFERING_WITH_FEE == null) {
				HAS_CANCELLED_PROGRAMME_OFFERING_WITH_FEE = new HasCancelledProgrammeOfferingWithFeeSQLField(PATH_LIST_EVENT);
				put(HAS_CANCELLED_PROGRAMME_OFFERING_WITH_FEE);
			}
			HAS_CANCELLED_PROGRAMME_OFFERING_WITH_FEE.clearValues();

			if (HAS_OPEN_WORK_GROUP == null) {
				HAS_OPEN_WORK_GROUP = new HasOpenWorkGroupSQLField(PATH_LIST_EVENT);
				put(HAS_OPEN_WORK_GROUP);
			}
			HAS_OPEN_WORK_GROUP.clearValues();

			// HAS_LEAD is created only when the lead is visible; if it is hidden, an existing
			// HAS_LEAD is left untouched rather than cleared.
			if (configParameterSet == null || configParameterSet.getEvent().getParticipant().getLead().isVisible()) {
				if (HAS_LEAD == null) {
					HAS_LEAD = new HasLeadSQLField(PATH_LIST_EVENT);
					put(HAS_LEAD);
				}
				HAS_LEAD.clearValues();
			}

			// Unlike the flag fields above, the per-point and per-offering fields are recreated
			// from scratch on each call.
			initProgrammeSqlSelectFields();
		}
	}

	/**
	 * Builds a quantity field and an amount field for every distinct programme point and every
	 * programme offering of the event. Old ones are replaced so the set matches the current
	 * programme.
	 */
	protected void initProgrammeSqlSelectFields() throws Exception {
		if ((configParameterSet == null || configParameterSet.getEvent().getProgramme().isVisible()) && eventPK != null) {

			// get programme offering CVOs
			List<ProgrammeOfferingCVO> programmeOfferingCVOs = getProgrammeOfferingCVOsByEventPK();

			// put all programme points in a set
			Set<ProgrammePointVO> programmePointVOs = CollectionsHelper.createHashSet(programmeOfferingCVOs.size());
			// Several offerings may share a point; the set keeps points that compare equal only
			// once, so each point gets one pair of fields.
			for (ProgrammeOfferingCVO programmeOfferingCVO : programmeOfferingCVOs) {
				programmePointVOs.add(programmeOfferingCVO.getProgrammePointCVO().getProgrammePointVO());
			}

			// the first time this methods is called the variable programmeSQLFields is null,
			// all existing ProgrammeFields are removed from programmeSQLFields and from this WhereClause
			// because old SQLFields can not be used anymore
			// programmeSQLFields is initialized, if this method is called several times
			if (programmeSQLFields != null) {
				// On a repeat call the previous fields are removed from the search before the list
				// is cleared. Otherwise the stale fields would stay registered alongside the new
				// ones.
				for (SQLField sqlField : programmeSQLFields) {
					// remove old sqlfield from this WhereClause
					remove(sqlField);
				}
				// clear all programme SQLFields
				programmeSQLFields.clear();
			}
			else {
				// 2 fields per programme point and 2 fields per programme offering
				int initialCapacity = 2 * programmePointVOs.size() + 2 * programmeOfferingCVOs.size();
				// Sized to the exact number of fields built below. For example, 3 offerings on 2
				// distinct points give 2*2 + 2*3 = 10 fields.
				programmeSQLFields = new ArrayList<SQLField>(initialCapacity);
			}



			// create new programme SQL fields

			// put programme point sql fields
			for (ProgrammePointVO programmePointVO : programmePointVOs) {
				// Point fields are keyed by the point ID and labelled with its name. Offering
				// fields below use the offering PK and its label instead.
				SQLField sqlField = new ProgrammePointQuantitySQLField(PATH_LIST_PP_QUANTITIES, programmePointVO.getID(), new I18NPattern(programmePointVO.getName()));
				programmeSQLFields.add(sqlField);
				this.put(sqlField);

				sqlField = new ProgrammePointAmountSQLField(PATH_LIST_PP_AMOUNTS, programmePointVO.getID(), new I18NPattern(programmePointVO.getName()));
				programmeSQLFields.add(sqlField);
				this.put(sqlField);
			}

			// put programme offering sql fields
			for (ProgrammeOfferingCVO programmeOfferingCVO : programmeOfferingCVOs) {
				SQLField sqlField = new ProgrammeOfferingQuantitySQLField(PATH_LIST_PO_QUANTITIES, programmeOfferingCVO.getPK(), programmeOfferingCVO.getLabel());
				programmeSQLFields.add(sqlField);
				put(sqlField);

				sqlField = new ProgrammeOfferingAmountSQLField(PATH_LIST_PO_AMOUNTS, programmeOfferingCVO.getPK(), programmeOfferingCVO.getLabel());
				programmeSQLFields.add(sqlField);
				put(sqlField);
			}
		}
	}

	/**
	 * Returns null when no eventPK is set; the only caller here checks eventPK first.
	 */
	protected List<ProgrammeOfferingCVO> getProgrammeOfferingCVOsByEventPK() throws Exception {
		List<ProgrammeOfferingCVO> programmeOfferingCVOs = null;

		if (eventPK != null) {
			// Requests offerings with participant type names and with default settings for their
			// nested programme point CVOs.
			ProgrammeOfferingCVOSettings programmeOfferingCVOSettings = new ProgrammeOfferingCVOSettings();
			programmeOfferingCVOSettings.withParticipantTypeName = true;
			programmeOfferingCVOSettings.programmePointCVOSettings = new ProgrammePointCVOSettings();

			programmeOfferingCVOs = LookupService.getProgrammeOfferingMgr().getProgrammeOfferingCVOsByEventPK(
					eventPK,
					null,
					null,
					null,
					false,
					false,
					false,
					programmeOfferingCVOSettings);
		}
		return programmeOfferingCVOs;
	}


	/**
	 * Rebuilds one field per registration form of the event, keyed and labelled by the form's web
	 * ID. It runs only when the form editor is visible and an eventPK is set.
	 */
	protected void initPersonalizedLinkSQLSelectFields() throws Exception {
		if ((configParameterSet == null || configParameterSet.getEvent().getFormEditor().isVisible()) && eventPK != null) {
			// Same replace pattern as the programme fields: old link fields are removed from the
			// search and the list is reused, or the list is created on the first call.
			if (onlineFormLinkSQLFields != null) {
				// clear all Online form link SQLFields
				for (SQLField sqlField : onlineFormLinkSQLFields) {
					// remove old sqlfield from this WhereClause
					this.remove(sqlField);
				}
				onlineFormLinkSQLFields.clear();
			}
			else {
				onlineFormLinkSQLFields = CollectionsHelper.createArrayList();
			}

			// create online form links SQL fields
			List<RegistrationFormConfig> formConfigs = LookupService.getRegistrationFormConfigMgr().searchListByEventID(eventPK);
			for (RegistrationFormConfig registrationFormConfig : formConfigs) {
				String webId = registrationFormConfig.getWebId();
				// The web ID serves both as the field's key and, wrapped in an I18NPattern, as its
				// displayed label.
				SQLField sqlField = new OnlineFormLinkSQLField(webId, PATH_LIST_ONLINE_FORM_LINKS, new I18NPattern(webId));

				onlineFormLinkSQLFields.add(sqlField);
				this.put(sqlField);
			}
		}
	}


	/**
	 * The whole method is skipped when hotels are hidden.
	 */
	public void initHotelFields() throws Exception {
		if (configParameterSet == null || configParameterSet.getEvent().getHotel().isVisible()) {
			// The three general hotel fields are created once and are not cleared here, unlike the
			// event-specific ones below.
			if (HAS_HOTEL_BOOKING == null) {
				HAS_HOTEL_BOOKING = new HasHotelBookingSQLField(PATH_LIST_HOTEL);
				this.put(HAS_HOTEL_BOOKING);
			}
			if (HAS_APPLIED_HOTEL_COST_COVERAGE == null) {
				HAS_APPLIED_HOTEL_COST_COVERAGE = new HasAppliedHotelCostCoverageSQLField(PATH_LIST_HOTEL);
				this.put(HAS_APPLIED_HOTEL_COST_COVERAGE);
			}
			if (HAS_AVAILABLE_HOTEL_COST_COVERAGE == null) {
				HAS_AVAILABLE_HOTEL_COST_COVERAGE = new HasAvailableHotelCostCoverageSQLField(PATH_LIST_HOTEL);
				this.put(HAS_AVAILABLE_HOTEL_COST_COVERAGE);
			}

			// The ForHotel and ForHotelContingent variants need an event, so they are created only
			// with an eventPK. Each is reset with clearValues on every call.
			if (eventPK != null) {
				if (HAS_HOTEL_BOOKING_FOR_HOTEL == null) {
					HAS_HOTEL_BOOKING_FOR_HOTEL = new HasHotelBookingForHotelSQLField(PATH_LIST_HOTEL);
					this.put(HAS_HOTEL_BOOKING_FOR_HOTEL);
				}
				HAS_HOTEL_BOOKING_FOR_HOTEL.clearValues();

				if (HAS_HOTEL_BOOKING_FOR_HOTEL_CONTINGENT == null) {
					HAS_HOTEL_BOOKING_FOR_HOTEL_CONTINGENT = new HasHotelBookingForHotelContingentSQLField(PATH_LIST_HOTEL);
					this.put(HAS_HOTEL_BOOKING_FOR_HOTEL_CONTINGENT);
				}
				HAS_HOTEL_BOOKING_FOR_HOTEL_CONTINGENT.clearValues();

				if (HAS_APPLIED_HOTEL_COST_COVERAGE_FOR_HOTEL == null) {
					HAS_APPLIED_HOTEL_COST_COVERAGE_FOR_HOTEL = new HasAppliedHotelCostCoverageForHotelSQLField(PATH_LIST_HOTEL);
					this.put(HAS_APPLIED_HOTEL_COST_COVERAGE_FOR_HOTEL);
				}
				HAS_APPLIED_HOTEL_COST_COVERAGE_FOR_HOTEL.clearValues();

				if (HAS_APPLIED_HOTEL_COST_COVERAGE_FOR_HOTEL_CONTINGENT == null) {
					HAS_APPLIED_HOTEL_COST_COVERAGE_FOR_HOTEL_CONTINGENT = new HasAppliedHotelCostCoverageForHotelContingentSQLField(PATH_LIST_HOTEL);
					this.put(HAS_APPLIED_HOTEL_COST_COVERAGE_FOR_HOTEL_CONTINGENT);
				}
				HAS_APPLIED_HOTEL_COST_COVERAGE_FOR_HOTEL_CONTINGENT.clearValues();

				if (HAS_AVAILABLE_HOTEL_COST_COVERAGE_FOR_HOTEL == null) {
					HAS_AVAILABLE_HOTEL_COST_COVERAGE_FOR_HOTEL = new HasAvailableHotelCostCoverageForHotelSQLField(PATH_LIST_HOTEL);
					this.put(HAS_AVAILABLE_HOTEL_COST_COVERAGE_FOR_HOTEL);
				}
				HAS_AVAILABLE_HOTEL_COST_COVERAGE_FOR_HOTEL.clearValues();

				if (HAS_AVAILABLE_HOTEL_COST_COVERAGE_FOR_HOTEL_CONTINGENT == null) {
					HAS_AVAILABLE_HOTEL_COST_COVERAGE_FOR_HOTEL_CONTINGENT = new HasAvailableHotelCostCoverageForHotelContingentSQLField(PATH_LIST_HOTEL);
					this.put(HAS_AVAILABLE_HOTEL_COST_COVERAGE_FOR_HOTEL_CONTINGENT);
				}
				HAS_AVAILABLE_HOTEL_COST_COVERAGE_FOR_HOTEL_CONTINGENT.clearValues();
			}
		}
	}

	/**
	 * Creates the seven invoice-mode fields and HAS_REMINDERS once each and resets their values on
	 * every call; nothing is done when invoices are hidden.
	 */
	public void initInvoiceFields() {
		if (configParameterSet == null || configParameterSet.getEvent().getInvoice().isVisible()) {

			// The modes are ANY, CLOSED, UNCLOSED, UNDERPAID, OVERPAID, UNBALANCED and
			// CLOSED_UNPRINTED. Each gets its own instance and its own registration.
			if (HAS_INVOICE == null) {
				HAS_INVOICE = new HasInvoiceSQLField(PATH_LIST_ACCOUNTANCY, HasInvoiceSQLField.Mode.ANY);
				this.put(HAS_INVOICE);
			}
			HAS_INVOICE.clearValues();

			if (HAS_CLOSED_INVOICE == null) {
				HAS_CLOSED_INVOICE = new HasInvoiceSQLField(PATH_LIST_ACCOUNTANCY, HasInvoiceSQLField.Mode.CLOSED);
				this.put(HAS_CLOSED_INVOICE);
			}
			HAS_CLOSED_INVOICE.clearValues();

			if (HAS_UNCLOSED_INVOICE == null) {
				HAS_UNCLOSED_INVOICE = new HasInvoiceSQLField(PATH_LIST_ACCOUNTANCY, HasInvoiceSQLField.Mode.UNCLOSED);
				this.put(HAS_UNCLOSED_INVOICE);
			}
			HAS_UNCLOSED_INVOICE.clearValues();

			if (HAS_UNDERPAYED_INVOICE == null) {
				HAS_UNDERPAYED_INVOICE = new HasInvoiceSQLField(PATH_LIST_ACCOUNTANCY, HasInvoiceSQLField.Mode.UNDERPAID);
				this.put(HAS_UNDERPAYED_INVOICE);
			}
			HAS_UNDERPAYED_INVOICE.clearValues();

			if (HAS_OVERPAYED_INVOICE == null) {
				HAS_OVERPAYED_INVOICE = new HasInvoiceSQLField(PATH_LIST_ACCOUNTANCY, HasInvoiceSQLField.Mode.OVERPAID);
				this.put(HAS_OVERPAYED_INVOICE);
			}
			HAS_OVERPAYED_INVOICE.clearValues();

			if (HAS_UNBALANCED_INVOICE == null) {
				HAS_UNBALANCED_INVOICE = new HasInvoiceSQLField(PATH_LIST_ACCOUNTANCY, HasInvoiceSQLField.Mode.UNBALANCED);
				this.put(HAS_UNBALANCED_INVOICE);
			}
			HAS_UNBALANCED_INVOICE.clearValues();

			if (HAS_CLOSED_UNPRINTED_INVOICE == null) {
				HAS_CLOSED_UNPRINTED_INVOICE = new HasInvoiceSQLField(PATH_LIST_ACCOUNTANCY, HasInvoiceSQLField.Mode.CLOSED_UNPRINTED);
				this.put(HAS_CLOSED_UNPRINTED_INVOICE);
			}
			HAS_CLOSED_UNPRINTED_INVOICE.clearValues();

			// Assigns the public instance field; HAS_REMINDERS is the only reminder field here
			// that is not static.
			if (HAS_REMINDERS == null) {
				this.HAS_REMINDERS = new HasRemindersSQLField(PATH_LIST_ACCOUNTANCY);
				this.put(this.HAS_REMINDERS);
			}
			HAS_REMINDERS.clearValues();
		}
	}

	/**
	 * Rebuilds all custom-field SQL fields for the current event. Old-style numbered fields come
	 * first, then participant custom fields, and all of them are put into the search at the end.
	 */
	public void initCustomFieldSQLFields() throws Exception {

		// Remove old custom fields
		clearCustomFields();

		// build new SQLFields for custom fields
		List<SQLField> sqlFields = buildSqlFieldsForOldCustomFields();
		// clearCustomFields guarantees customSQLFields is non-null before this addAll, which is
		// why it has to run first.
		customSQLFields.addAll(sqlFields);

		sqlFields = buildSqlFieldsForParticipantCustomFields();
		customSQLFields.addAll(sqlFields);

		// Add SQLFields to WhereClause
		for (SQLField sqlField : customSQLFields) {
			put(sqlField);
		}
	}


	/**
	 * Removes previously built custom fields from the search and empties the list. On the first
	 * call it creates the list instead, so the method always leaves an empty, non-null list.
	 */
	private void clearCustomFields() {
		if (customSQLFields != null) {
			// remove old custom SQLFields
			for (SQLField sqlField : customSQLFields) {
				// Remove old SQLfield from this WhereClause
				remove(sqlField);
			}
			customSQLFields.clear();
		}
		else {
			customSQLFields = new ArrayList<SQLField>();
		}
	}

	/**
	 * Returns an empty list when simple custom fields are hidden or no EventVO is available.
	 * Otherwise each named slot of the event yields a text field and a date field over the same
	 * column.
	 */
	private List<SQLField> buildSqlFieldsForOldCustomFields() throws Exception {
		List<SQLField> sqlFields = new ArrayList<SQLField>();

		boolean simpleCustomFieldVisible = configParameterSet == null || configParameterSet.getEvent().getParticipant().getSimpleCustomField().isVisible();
		EventVO eventVO = getEventVO();
		if (simpleCustomFieldVisible && eventVO != null) {
			String[] customFieldNames = eventVO.getCustomFieldNames();

			// Slots with a null name are skipped, but numbering follows the array index. If slot 2
			// is unnamed, slot 3 still maps to customField3 and no customField2 is created.
			for (int i = 0; i < customFieldNames.length; i++) {
				if (customFieldNames[i] != null) {
					String dbFieldName = null;
					// Column numbers are one-based and zero-padded to two digits. Index 0 gives
					// CUSTOM_FIELD_01, index 8 gives CUSTOM_FIELD_09, and index 9 gives
					// CUSTOM_FIELD_10.
					if (i < 9) {
						dbFieldName = "CUSTOM_FIELD_0" + String.valueOf(i+1);
					}
					else {
						dbFieldName = "CUSTOM_FIELD_" + String.valueOf(i+1);
					}

					// The slot number suffix, "(<custom field label> n)", is appended to both
					// labels so that equally named slots stay distinguishable.
					String cfNumber = "(" + ContactLabel.CustomField.getString() + " " + (i+1) + ")";

					// The text field is named customFieldN and sits under PATH_LIST_CUSTOM_FIELDS,
					// while its date twin below uses customDateFieldN and the as-date path.
					SQLField customSQLField = new StringSQLField("customField"+(i+1), dbFieldName, true, true, true, new I18NPattern(customFieldNames[i] + " " + cfNumber), PATH_LIST_CUSTOM_FIELDS);

					sqlFields.add(customSQLField);

					// Create custom date SQL field
					I18NPattern label = new I18NPattern();
					label.add(customFieldNames[i]);
					label.add(" ");
					label.add(ParticipantLabel.AsDateTimeValue);
					label.add(" ");
					label.add(cfNumber);

					// Reads the same column as the text field but is listed under the as-date
					// path, with a label that inserts the as-date/time wording between the name
					// and the slot number.
					SQLField customDateSQLField = new CustomDateSQLField("customDateField"+(i+1), dbFieldName, label, PATH_LIST_CUSTOM_FIELDS_AS_DATE);

					sqlFields.add(customDateSQLField);
				}
			}
			return sqlFields;
		}
		// Both return statements return the same list, which is empty when the condition above
		// fails.
		return sqlFields;
	}

	/**
	 * Returns one SQL field per participant custom field of the event, in position order. The list
	 * is empty when custom fields are hidden or no EventVO is loaded.
	 */
	private List<SQLField> buildSqlFieldsForParticipantCustomFields() throws Exception {
		List<SQLField> sqlFields = new ArrayList<SQLField>();

		boolean participantCustomFieldVisible = configParameterSet == null || configParameterSet.getEvent().getParticipant().getCustomField().isVisible();
		EventVO eventVO = getEventVO();
		if (participantCustomFieldVisible && eventVO != null) {
			List<ParticipantCustomField> participantCustomFields = getParticipantCustomFields(getEventPK());
			// Sorts the list returned by the manager in place, so the fields are built and later
			// registered in position order.
			Collections.sort(participantCustomFields, ParticipantCustomField_Position_Comparator.getInstance());

			for (ParticipantCustomField customField : participantCustomFields) {
				// Each field's group must be present, because its location and name are read
				// without a null check. The static settings request the group with every field for
				// this reason.
				ParticipantCustomFieldGroupLocation location = customField.getParticipantCustomFieldGroup().getLocation();
				I18NString groupName = customField.getParticipantCustomFieldGroup().getName();

				// Label of the custom field, or an English label built from the custom field name
				I18NString label = customField.getLabel();
				if (label == null) {
					label = new LanguageString("en", customField.getName());
				}

				// Nests the field under the custom-field path by its group location, then by its
				// group name, so fields of one group share a branch.
				SQLFieldPath path = new SQLFieldPath(PATH_CUSTOM_FIELDS, (I18NString) location, groupName);
				// The factory picks the concrete SQLField type for the custom field and receives
				// the nested path wrapped as a one-element list.
				SQLField sqlField = ParticipantCustomFieldSQLFieldFactory.createSQLField(customField, SQLFieldPath.buildList(path));
				sqlFields.add(sqlField);
			}
			return sqlFields;
		}

		return sqlFields;
	}


	/**
	 * Replaces the profile custom fields with one field per profile custom field returned by the
	 * manager. These fields do not depend on the event.
	 */
	public void initProfileCustomFieldSQLFields() throws Exception {
		// Remove old profile custom fields, if available
		// Yes, profileCustomSQLFields should never be null, so not necessary
		// to test (profileCustomSQLFields == null), it is cleaner to check it anyway.
		if (profileCustomSQLFields != null) {
			// remove old sqlfields
			for (SQLField sqlField : profileCustomSQLFields) {
				// remove old sqlfield from this WhereClause
				this.remove(sqlField);
			}
			profileCustomSQLFields.clear();
		}

		// Fetched without an event key, using the static profile settings that include the field
		// groups.
		Collection<ProfileCustomField> profileCustomFields = getProfileCustomFields();

		// create new SQL fields for all profile custom fields
		for (ProfileCustomField customField : profileCustomFields) {
			// All profile custom fields share PATH_LIST_PROFILE. Each is put into the search and
			// recorded so the next call can remove it again.
			SQLField sqlField = ParticipantsProfileCustomFieldSQLFieldFactory.createSQLField(customField, PATH_LIST_PROFILE);

			this.put(sqlField);
			profileCustomSQLFields.add( sqlField );
		}
	}


	/**
	 * Looks up the event's participant custom fields, including their groups, through the manager
	 * from LookupService.
	 */
	protected List<ParticipantCustomField> getParticipantCustomFields(Long eventID) throws ErrorMessageException {
		IParticipantCustomFieldManager paCFMgr = LookupService.getParticipantCustomFieldMgr();
		List<ParticipantCustomField> participantCustomFields = paCFMgr.getParticipantCustomFieldsByEventPK(eventID, PARTICIPANT_CUSTOM_FIELD_SETTINGS);
		return participantCustomFields;
	}

	/**
	 * Returns the profile custom fields of the whole system through the manager, fetched with
	 * their groups.
	 */
	protected List<ProfileCustomField> getProfileCustomFields() throws Exception {
		IProfileCustomFieldManager prCFMgr = LookupService.getProfileCustomFieldMgr();
		List<ProfileCustomField> customFields = prCFMgr.getProfileCustomFields(PROFILE_CUSTOM_FIELD_SETTINGS);
		return customFields;
	}

}
