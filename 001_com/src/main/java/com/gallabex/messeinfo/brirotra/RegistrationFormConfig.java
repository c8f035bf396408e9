/*
 * Holds the per-event settings of an online registration form as a JPA entity mapped to table
 * REGISTRATION_FORM_CONFIG. Because @Id sits on getId, the provider uses property access, so every
 * mapped value travels through a getter and setter pair rather than the fields. A new instance
 * starts from the field initializers. When it is built from an EventVO, the constructor also fills
 * colors, flags, one language and a registration period derived from the event start. validate
 * trims webId in place and gathers a null check on webId, a consecutive-dates check on the period
 * and a URL check on logoutUrl into one InvalidValuesException. Space-separated strings back the
 * language and hidden-item lists, transient helpers parse or rewrite them, and equals and hashCode
 * rest on id alone.
 */
package com.gallabex.messeinfo.brirotra;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.AbstractEntity2;
import com.gallabex.messeinfo.kernel.IEntity2;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.util.DateHelper;
import com.gallabex.util.StringHelper;
import com.gallabex.util.TypeHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * Configurations needed to present an online registration form
 * belonging to a specific Event.
 */
@Entity
@Table(name = "REGISTRATION_FORM_CONFIG")
public class RegistrationFormConfig extends AbstractEntity2<Long> implements IEntity2<Long> {

	/**
	 * Fixed serialization version: as long as it stays 1, Java serialization does not reject
	 * previously written instances on a version mismatch, even after fields are added.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A single space used both to join and to split the languages string and the hidden-id lists.
	 * String.split treats it as a regular expression matching exactly one space, so two adjacent
	 * spaces produce an empty token; setLanguageAvailable collapses double spaces for that reason.
	 */
	private static final String SEPARATOR = " ";

	/**
	 * Primary key, read and written by the provider through getId and setId. It has no
	 * initializer, so it is null on every new instance until assigned, and equals, hashCode,
	 * toString and the data store paths all read it.
	 */
	protected Long id;

	/**
	 * Event this configuration belongs to. Of the two constructors only the EventVO one fills it,
	 * and its column FK_EVENT accepts null.
	 */
	protected Long eventPK;

	/**
	 * Each Field member below holds one setting per form input and starts from the constant in its
	 * initializer. The initializers only shape newly constructed objects; a row loaded from the
	 * database overwrites them through the setters, so changing a default here does not touch
	 * stored rows.
	 */
	protected Field fieldParticipantGender = Field.OPT;

	protected Field fieldParticipantFirstName = Field.OPT;

	/**
	 * Last name and email are the only participant inputs that start as Field.REQ; every other
	 * participant input begins as OPT or INV.
	 */
	protected Field fieldParticipantLastName = Field.REQ;

	protected Field fieldParticipantDegree = Field.OPT;

	protected Field fieldParticipantFunction = Field.OPT;

	protected Field fieldParticipantBirthDay = Field.OPT;

	/**
	 * Place of birth, nationality, CME, the admin title, mandate and nobility inputs, customer
	 * number and tax id all start as Field.INV.
	 */
	protected Field fieldParticipantPlaceOfBirth = Field.INV;

	protected Field fieldParticipantNationality = Field.INV;
	
	protected Field fieldParticipantCME = Field.INV;

	protected Field fieldParticipantAdminTitle = Field.INV;

	protected Field fieldParticipantMandate = Field.INV;

	protected Field fieldParticipantNobility = Field.INV;

	protected Field fieldParticipantNobilityPrefix = Field.INV;

	protected Field fieldParticipantCustomerNo = Field.INV;

	protected Field fieldParticipantTaxId = Field.INV;

	protected Field fieldParticipantEmail = Field.REQ;

	protected Field fieldParticipantPhone1 = Field.OPT;

	protected Field fieldParticipantPhone2 = Field.OPT;

	/**
	 * Both mobile inputs start as INV, while phone 1, phone 2 and fax start as OPT.
	 */
	protected Field fieldParticipantMobile1 = Field.INV;

	protected Field fieldParticipantMobile2 = Field.INV;

	protected Field fieldParticipantFax = Field.OPT;

	protected Field fieldParticipantOrganisation = Field.OPT;

	protected Field fieldParticipantDepartment = Field.OPT;

	protected Field fieldParticipantAddressee = Field.OPT;

	protected Field fieldParticipantStreet = Field.OPT;

	protected Field fieldParticipantCity = Field.OPT;

	protected Field fieldParticipantZip = Field.OPT;

	/**
	 * State is the one input of the main address block that starts as INV; addressee, street,
	 * city, zip and country start as OPT.
	 */
	protected Field fieldParticipantState = Field.INV;

	protected Field fieldParticipantCountry = Field.OPT;

	/**
	 * The alternative address block, organisation through country, starts entirely as INV, and
	 * each of its inputs has its own FIELD_P_ALT_ column.
	 */
	protected Field fieldParticipantAltOrganisation = Field.INV;

	protected Field fieldParticipantAltDepartment = Field.INV;

	protected Field fieldParticipantAltAddressee = Field.INV;

	protected Field fieldParticipantAltStreet = Field.INV;

	protected Field fieldParticipantAltCity = Field.INV;

	protected Field fieldParticipantAltZip = Field.INV;

	protected Field fieldParticipantAltState = Field.INV;

	protected Field fieldParticipantAltCountry = Field.INV;

	/**
	 * The companion inputs are a smaller set that mirrors the participant ones: gender and first
	 * name start as OPT, last name as REQ, and nationality through mandate as INV.
	 */
	protected Field fieldCompanionGender = Field.OPT;

	protected Field fieldCompanionFirstName = Field.OPT;

	protected Field fieldCompanionLastName = Field.REQ;

	protected Field fieldCompanionNationality = Field.INV;

	protected Field fieldCompanionDegree = Field.INV;

	protected Field fieldCompanionCity = Field.INV;

	protected Field fieldCompanionEmail = Field.INV;

	protected Field fieldCompanionFunction = Field.INV;

	protected Field fieldCompanionAdminTitle = Field.INV;

	protected Field fieldCompanionNobility = Field.INV;

	protected Field fieldCompanionNobilityPrefix = Field.INV;

	protected Field fieldCompanionMandate = Field.INV;

	// style

	protected Integer backgroundColor;            // C: outside div.body

	/**
	 * Colors are nullable Integers. The no-arg constructor leaves every one of them null, and the
	 * EventVO constructor sets only the background and foreground colors.
	 */
	protected Integer foregroundColor;

	protected Integer colorOutside;                 // B

	protected Integer colorGeneratedBanner;         // C

	protected Integer colorFontGeneratedBanner;     // D

	protected Integer colorPanelHeader;             // E: panel header (former cPanelHeader)

	protected Integer colorFontPanelHeader;         // font color of panel header

	protected Integer colorPanel;                   // F: cPanelWell

	protected Integer buttonBackgroundColor;        // G

	protected Integer buttonBorderColor;            // H

	protected Integer buttonFontColor;              // I

	protected Integer linksColor;                   // J

	/**
	 * Font name, limited to 50 characters by its column.
	 */
	protected String fontName;

	/**
	 * The primitive flags below default to false. The EventVO constructor switches
	 * proConfiguration, onlineFormEnabled and bookingEnabled to true and writes several others
	 * explicitly as false.
	 */
	protected boolean proConfiguration;

	protected boolean registrationWithoutLoginEnabled; // if true, we can omit login data input when registering

	protected boolean onlineFormEnabled;

	protected boolean loginUsernamePasswordEnabled;

	protected boolean loginPersonalizedLinkEnabled;

	/**
	 * Web identifier of the form. validate trims it in place and then reports it through
	 * InvalidValue.checkNull when the trimmed value is rejected.
	 */
	protected String webId;

	protected boolean bookingEnabled;

	/**
	 * Negatively named, like noOverlappingCheck and noEmailDispatch: the default false is the
	 * not-disabled state.
	 */
	protected boolean cancellationDisabled;

	protected boolean pricesEnabled;

	protected boolean participantTypeSelectable;

	/**
	 * Participant type selection is spread over three independent flags: selectable, shown at the
	 * bottom, and same type.
	 */
	protected boolean showParticipantTypeSelectionOnBottom;

	protected boolean sameParticipantType;

	// if onlineFormEnabled then the remaining attributes are relevant:

	protected String defaultFromEmailAddress;   // sender of confirmation emails

	protected boolean companionEnabled;

	protected boolean companionBookingsEnabled;

	protected boolean travelEnabled;

	protected boolean hotelEnabled;

	protected boolean confirmationMailCcHotel; // if true, we send CC to each filled hotel address to each email where is something changed in registration

	/**
	 * Registration window bounds. Their getters map them with TemporalType.DATE, so only the
	 * calendar day survives a store and reload, and validate passes both to
	 * InvalidValue.checkDatesConsecutive.
	 */
	protected Date startRegistrationPeriod;

	protected Date endRegistrationPeriod;

	protected boolean redirectToDigitalEvent;

	/**
	 * Alternative domain as a free string. Its column declares no length, and neither constructor
	 * sets it.
	 */
	protected String alternativeDomain;

	// L: default is "C"
	protected String bannerAlignment;

	// M: default is "L" (left)
	protected String logoutButtonAlignment;

	// N: default is "L" (left)
	protected String printButtonAlignment;

	protected boolean multipleCompanionsAllowed;

	/**
	 * Upper limit on companions. It is an Integer so that it can stay null, which both
	 * constructors leave it as.
	 */
	protected Integer maxCountCompanions;

	// generated badge, some adjustments
	protected String badgeRow1Font; // HELVETICA or HELVETICA_BOLD or TIMES_ROMAN

	protected String badgeRow1Content;

	/**
	 * Badge row sizes are Integers and remain null unless set; the bold flags beside them are
	 * primitives defaulting to false.
	 */
	protected Integer badgeRow1Size;

	protected boolean badgeRow1Bold;

	protected String badgeRow2Font;  // HELVETICA or HELVETICA_BOLD or TIMES_ROMAN

	protected String badgeRow2Content;

	protected Integer badgeRow2Size;

	protected boolean badgeRow2Bold;

	// if <> null then we have an explicit setting of the badge strip color
	// otherwise we calculate the color automatically depended of the participant type
	protected Integer badgeStripColor;

	// OUR CONFIGURABLE TEXTS AND THEIR TRANSLATIONS

	protected String languages;               // example: "de en"

	protected String customLabels;            // use this for overwriting the names of the fields in the form

	protected boolean paymentTypePageEnabled;

	/**
	 * The payment method flags from here down are independent booleans, each mapped to its own
	 * non-null column.
	 */
	protected boolean ccPaymentEngineEnabled;

	protected boolean easyCheckoutEnabled;

	protected boolean transferPaymentEnabled;

	protected boolean cashPaymentEnabled;

	protected boolean debitPaymentEnabled;

	protected boolean noInvoiceCloseTransferPayment;

	protected boolean noInvoiceClosePayEnginePayment;

	protected boolean useDynamicPayEngineTemplate;

	// Hide ParticipantTypes and/or custom fields, even if they are chosen by AdminGUI

	protected String hiddenParticipantTypes;  // IDs of ParticipantType: separated by space ' ' (e.g. "1234 2345 3456")

	/**
	 * getHiddenCustomFieldsList parses this into Integers, whereas hiddenParticipantCustomFields
	 * below is parsed into Longs; both are written back joined with SEPARATOR.
	 */
	protected String hiddenCustomFields;      // indexes of hidden custom fields, separated by space ' '

	protected String hiddenParticipantCustomFields;

	// Simple rules for booking requirements, e.g.
	// * "F_PO_2222 MANDATORY F_PO_3333"   //  show message that 2222 must be booked when booking 3333
	// * "F_PO_4444 PROHIBITED F_PO_5555"
	protected String bookingRules;           // IDs of ProgrammeOfferings space ' ' (e.g. "F_PO_1111 MANDATORY F_PO_2222")

	// Google Analytics

	protected boolean gaTrackConversions;
	/**
	 * First conversion-tracking set. Its flag, id and label each have a separate column, and a
	 * parallel second set follows with _2 column names.
	 */
	protected String gaConversionId;
	protected String gaConversionLabel;

	protected boolean gaTrackConversions2;
	protected String gaConversionId2;
	protected String gaConversionLabel2;

	protected boolean gaTrackTransactions;
	/**
	 * Account used together with gaTrackTransactions, limited to 100 characters by its column.
	 */
	protected String gaAccount;

	/**
	 * Unlike most members these are private, so subclasses reach them only through the accessors.
	 */
	private boolean useParticipantNumberInsteadOfVigenereCode;

	private boolean hideBorders;

	// text areas for translations

	protected boolean wsLinkEnabled;
	/**
	 * Base URL for the ws link, capped at 200 characters by its column; the link text next to it
	 * allows 1000.
	 */
	protected String wsLinkBaseUrl;
	protected String wsLinkTextI18n;

	protected boolean hotelPaymentEnabled;

	protected boolean travelAfterBooking;

	protected boolean hideNavbar;

	protected boolean evaluateUseInOnlineForm;

	protected boolean showWebInfoInsteadProgrammePointInfo;

	protected boolean hideConstraintsWhenNoError;

	protected boolean hidePageHeaders;

	protected boolean showLinkNewRegistration;

	protected boolean autocloseLastPage;

	private boolean hideLogout;

	private boolean feedback;

	private boolean paymentForm;

	private boolean lastNameReadonly;

	/**
	 * Stored in the negative sense; isOverlappingCheck exposes the positive reading without a
	 * column of its own.
	 */
	private boolean noOverlappingCheck;

	private boolean showAvailablePlaces;

	private boolean profilePortalEnabled;

	private boolean passwordProtectedFirstPageEnable;

	/**
	 * Stored as a plain string in FIRST_PAGE_PASSWORD next to the flag
	 * passwordProtectedFirstPageEnable, and left out of toString.
	 */
	private String firstPagePassword;

	private boolean newsletterEnabled;

	private boolean uploadFunctionEnabled;

	private boolean agreementForSharedDataEnabled;


	// These are the translations.

	protected String alternativeTextBeforeRegistrationPeriodI18n;

	/**
	 * Each translation text is a nullable String with its own column and no declared length, and
	 * nothing in this class parses their content.
	 */
	protected String alternativeTextAfterRegistrationPeriodI18n;

	protected String headerTextFirstPageI18n;

	protected String headerTextPasswordProtectedFirstPageI18n;

	protected String footerTextFirstPageI18n;

	protected String headerTextPersonalPageI18n;

	protected String footerTextPersonalPageI18n;

	protected String aboveDigitalEventButtonBlockTextPersonalPageI18n;

	protected String belowDigitalEventButtonBlockTextPersonalPageI18n;

	protected String abovePersonalDataBlockTextPersonalPageI18n;

	protected String belowPersonalDataBlockTextPersonalPageI18n;

	protected String aboveAddressBlockTextPersonalPageI18n;

	protected String belowAddressBlockTextPersonalPageI18n;

	protected String aboveCommunicationBlockTextPersonalPageI18n;

	protected String belowCommunicationBlockTextPersonalPageI18n;

	protected String headerTextBookingPageI18n;

	protected String footerTextBookingPageI18n;

	protected String headerTextCompanionPageI18n;

	protected String footerTextCompanionPageI18n;

	protected String headerTextCompanionBookingPageI18n;

	protected String footerTextCompanionBookingPageI18n;

	protected String headerTextTravelPageI18n;

	protected String footerTextTravelPageI18n;

	protected String headerTextHotelSelectionPageI18n;

	protected String footerTextHotelSelectionPageI18n;

	protected String headerTextHotelPageI18n;

	protected String footerTextHotelPageI18n;

	protected String headerTextSummaryPageI18n;

	protected String footerTextSummaryPageI18n;

	/**
	 * Although the name lacks a header prefix, this text is stored in column
	 * HEADER_TEXT_PAYMENT_PAGE_I18N.
	 */
	protected String textPaymentPageI18n;

	protected String footerTextPaymentPageI18n;

	protected String headerTextLastPageI18n;

	protected String footerTextLastPageI18n;

	protected String footerTextAllPagesI18n;

	protected String emailRecommendationTextI18n;

	protected String subscribeNewsletterTextI18n;

	protected String unsubscribeNewsletterTextI18n;

	protected String uploadFileHintTextI18n;

	protected String fileUploadedHintTextI18n;

	protected String agreementForSharedDataTextI18n;


	// Payment Form

	protected String headerTextPaymentFormFirstPageI18n;

	protected String footerTextPaymentFormFirstPageI18n;

	protected String headerTextPaymentFormI18n;

	protected String footerTextPaymentFormI18n;

	protected String textPaymentFormEndPageI18n;

	protected String nothingToPayTextI18n;

	protected String aboveDigitalEventButtonBlockTextEndPageI18n;


	/**
	 * Display toggles for the form pages. All of them start false in both constructors, because
	 * neither constructor touches them.
	 */
	protected boolean showGeneratedBanner;

	protected boolean showProgrammePointDetails;

	protected boolean showSummaryOnEndPage;

	protected boolean showSubtotals;

	protected boolean useProgrammePointTypeNamesAsHeaders;

	protected boolean allowInputOfBookingInfo;

	protected boolean groupProgrammePointsByType;

	protected boolean showInputRequiredHint;

	/**
	 * Negatively named: true stands for no email dispatch, and the default false for the opposite.
	 */
	protected boolean noEmailDispatch;


	// will be used wen new participant via website
	protected Long defaultParticipantTypePK;


	// more flags :-)

	protected boolean confirmationReading;

	protected boolean askForCancellationReason;       // if true then ask for cancellation reason before cancellation

	protected boolean sendCancellationConfirmationMail;

	protected boolean saveParticipantAlsoWhenCancel;

	protected boolean alwaysShowFirstPage;

	protected boolean alwaysShowAttendenceButtons;    // show program even when first visit

	protected boolean showInvoiceAddressBeforePaymentType;

	protected boolean repeatEmailInput;     // repeat email input on registration page (e.g. when booking companion)

	protected boolean printSummaryButton;   // show button for printing summary

	protected boolean emailRecommendationEnabled; // show the "send email recommendation" text on end page

	protected boolean showCustomFieldsAfterBooking;

	protected boolean defineParticipantTypeFromRegistrationPP;

	protected boolean usePOdescriptionWithPPname;


	protected String logoutUrl; // where to redirect the user when he/she clicks on the logout button

	/**
	 * Tax, net and gross visibility are three separate flags, each defaulting to false and each
	 * stored in its own column.
	 */
	protected boolean hideTax;

	protected boolean hideNet;

    protected boolean hideGross;

	protected boolean hideSmokerOption;

	/**
	 * Reference to a programme offering stored in FK_PO_FEE_CC_PAYMENT. Both constructors leave it
	 * null.
	 */
	protected Long creditCardPaymentFeeProgrammeOfferingID;


	// Constructor

	public RegistrationFormConfig() {
	}

	/**
	 * Builds a ready-to-use configuration for the given event: colors, flags, one language and a
	 * registration period derived from the event start. eventVO is dereferenced and its start time
	 * is fed to DateHelper, so a null eventVO fails here. The no-arg constructor above, which JPA
	 * requires, skips all of this.
	 */
	public RegistrationFormConfig(EventVO eventVO) {
		// default colors
		backgroundColor = 16777215; // white
		foregroundColor = 0;        // black

		// flags
		registrationWithoutLoginEnabled = false;
		// proConfiguration and onlineFormEnabled start true here even though their field defaults
		// are false; registrationWithoutLoginEnabled is written as false explicitly.
		proConfiguration = true;
		onlineFormEnabled = true;
		// Every configuration built from an event starts with this sender address until
		// setDefaultFromEmailAddress replaces it.
		defaultFromEmailAddress = "noreply@registration.example";
		bookingEnabled = true;
		companionEnabled = false;
		companionBookingsEnabled = false;
		hotelEnabled = false;

		// languages
		languages = "de";

		// default registration period: yesterday until eventStartDay-1
		startRegistrationPeriod = DateHelper.addDays(new Date(), -1);
		// The end is one day before the event start and the start is yesterday. For an event
		// starting 10 days from now, the window runs from yesterday to 9 days ahead.
		endRegistrationPeriod = DateHelper.addDays(eventVO.getStartTime(), -1);
		// now minus one day is after event start minus one day exactly when the event start lies
		// before the current moment, so this branch handles events that have already begun.
		if (startRegistrationPeriod.after(endRegistrationPeriod)) {
			// The window is then rebuilt as the 30 days before the computed end. For example, an
			// event that began 3 days ago gives an end 4 days ago and a start 34 days ago, so the
			// start precedes the end again.
			startRegistrationPeriod = DateHelper.addDays(endRegistrationPeriod, -30);
		}

		// eventPK is taken from the value object's ID, while id stays null until set.
		eventPK = eventVO.getID();
	}

	/**
	 * @see java.lang.Object#clone()
	 */
	@Override
	public RegistrationFormConfig clone() {
		// No field is adjusted here; the result of the inherited clone is only cast and returned.
		// If that clone keeps id, the copy is equal to the original under equals.
		RegistrationFormConfig clone = (RegistrationFormConfig) super.clone();

		return clone;
	}

	/**
	 * @return id
	 */
	@Override
	@Transient
	public Long getPrimaryKey() {
		// Returns the same value as getId, and is marked @Transient so the provider does not try
		// to map the key a second time under a primaryKey property.
		return id;
	}

	/**
	 * check validity of the registration form config
	 * @throws InvalidValuesException
	 */
	@Override
	public void validate() throws InvalidValuesException {
		// Collects every problem into one exception and throws only at the end, so callers see all
		// invalid values at once.
		InvalidValuesException ive = new InvalidValuesException();
		// Trimming writes back into the field, so it takes effect even when validation then fails.
		webId = StringHelper.trim(webId);

		// The check runs after trimming, so a webId made only of spaces is judged on its trimmed
		// form.
		InvalidValue.checkNull(ive, webId, "webId", false);

		// Both registration dates go through one check, reported under the single name
		// registrationPeriod.
		InvalidValue.checkDatesConsecutive(ive, startRegistrationPeriod, endRegistrationPeriod, "registrationPeriod");

		// The URL check receives the object and the property name rather than the value, so this
		// string has to keep matching the logoutUrl property if that property is renamed.
		InvalidValue.checkURL(ive, this, "logoutUrl");

		// When every check passed nothing is thrown, and the empty exception object is simply
		// dropped.
		if (ive.count() != 0) {
			throw ive;
		}
	}

    // DATABASE MAPPING ///////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * @return id
	 */
	@Id
	@Column(name = "ID", unique = true, nullable = false, scale = 16)
	public Long getId() {
		// @Id on this getter makes the provider use property access for the whole entity. Every
		// mapped column below is read and written through a getter and setter pair, and any getter
		// that is not a column needs @Transient.
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Nullable foreign key column. Besides the EventVO constructor, setEventPK is the way to link
	 * the config to an event.
	 */
	@Column(name = "FK_EVENT", nullable = true, scale = 16)
	public Long getEventPK() {
		return eventPK;
	}

	public void setEventPK(Long eventPK) {
		this.eventPK = eventPK;
	}

	/**
	 * EnumType.STRING stores Field values by constant name, so renaming a Field constant would
	 * make stored rows no longer match. nullable = false means each Field member must be non-null
	 * when written, which the initializers ensure for new objects.
	 */
	@Column(name = "FIELD_P_GENDER", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantGender() {
		return fieldParticipantGender;
	}

	public void setFieldParticipantGender(Field fieldParticipantGender) {
		this.fieldParticipantGender = fieldParticipantGender;
	}

	@Column(name = "FIELD_P_FIRST_NAME", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantFirstName() {
		return fieldParticipantFirstName;
	}

	public void setFieldParticipantFirstName(Field fieldParticipantFirstName) {
		this.fieldParticipantFirstName = fieldParticipantFirstName;
	}

	@Column(name = "FIELD_P_LAST_NAME", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantLastName() {
		return fieldParticipantLastName;
	}

	public void setFieldParticipantLastName(Field fieldParticipantLastName) {
		this.fieldParticipantLastName = fieldParticipantLastName;
	}

	@Column(name = "FIELD_P_DEGREE", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantDegree() {
		return fieldParticipantDegree;
	}

	public void setFieldParticipantDegree(Field fieldParticipantDegree) {
		this.fieldParticipantDegree = fieldParticipantDegree;
	}

	@Column(name = "FIELD_P_FUNCTION", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantFunction() {
		return fieldParticipantFunction;
	}

	public void setFieldParticipantFunction(Field fieldParticipantFunction) {
		this.fieldParticipantFunction = fieldParticipantFunction;
	}

	@Column(name = "FIELD_P_BIRTHDAY", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantBirthDay() {
		return fieldParticipantBirthDay;
	}

	public void setFieldParticipantBirthDay(Field fieldParticipantBirthDay) {
		this.fieldParticipantBirthDay = fieldParticipantBirthDay;
	}

	@Column(name = "FIELD_P_PLACE_OF_BIRTH", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantPlaceOfBirth() {
		return fieldParticipantPlaceOfBirth;
	}

	public void setFieldParticipantPlaceOfBirth(Field fieldParticipantPlaceOfBirth) {
		this.fieldParticipantPlaceOfBirth = fieldParticipantPlaceOfBirth;
	}

	@Column(name = "FIELD_P_EMAIL", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantEmail() {
		return fieldParticipantEmail;
	}

	public void setFieldParticipantEmail(Field fieldParticipantEmail) {
		this.fieldParticipantEmail = fieldParticipantEmail;
	}

	@Column(name = "FIELD_P_PHONE1", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantPhone1() {
		return fieldParticipantPhone1;
	}

	public void setFieldParticipantPhone1(Field fieldParticipantPhone1) {
		this.fieldParticipantPhone1 = fieldParticipantPhone1;
	}

	@Column(name = "FIELD_P_PHONE2", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantPhone2() {
		return fieldParticipantPhone2;
	}

	public void setFieldParticipantPhone2(Field fieldParticipantPhone2) {
		this.fieldParticipantPhone2 = fieldParticipantPhone2;
	}

	@Column(name = "FIELD_P_MOBILE1", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantMobile1() {
		return fieldParticipantMobile1;
	}

	public void setFieldParticipantMobile1(Field fieldParticipantMobile1) {
		this.fieldParticipantMobile1 = fieldParticipantMobile1;
	}

	@Column(name = "FIELD_P_MOBILE2", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantMobile2() {
		return fieldParticipantMobile2;
	}

	public void setFieldParticipantMobile2(Field fieldParticipantMobile2) {
		this.fieldParticipantMobile2 = fieldParticipantMobile2;
	}

	@Column(name = "FIELD_P_FAX", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantFax() {
		return fieldParticipantFax;
	}

	public void setFieldParticipantFax(Field fieldParticipantFax) {
		this.fieldParticipantFax = fieldParticipantFax;
	}

	@Column(name = "FIELD_P_ORGANISATION", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantOrganisation() {
		return fieldParticipantOrganisation;
	}

	public void setFieldParticipantOrganisation(Field fieldParticipantOrganisation) {
		this.fieldParticipantOrganisation = fieldParticipantOrganisation;
	}

	@Column(name = "FIELD_P_DEPARTMENT", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantDepartment() {
		return fieldParticipantDepartment;
	}

	public void setFieldParticipantDepartment(Field fieldParticipantDepartment) {
		this.fieldParticipantDepartment = fieldParticipantDepartment;
	}

	@Column(name = "FIELD_P_ADDRESSEE", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantAddressee() {
		return fieldParticipantAddressee;
	}

	public void setFieldParticipantAddressee(Field fieldParticipantAddressee) {
		this.fieldParticipantAddressee = fieldParticipantAddressee;
	}

	@Column(name = "FIELD_P_STREET", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantStreet() {
		return fieldParticipantStreet;
	}

	public void setFieldParticipantStreet(Field fieldParticipantStreet) {
		this.fieldParticipantStreet = fieldParticipantStreet;
	}

	@Column(name = "FIELD_P_CITY", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantCity() {
		return fieldParticipantCity;
	}

	public void setFieldParticipantCity(Field fieldParticipantCity) {
		this.fieldParticipantCity = fieldParticipantCity;
	}

	@Column(name = "FIELD_P_ZIP", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantZip() {
		return fieldParticipantZip;
	}

	public void setFieldParticipantZip(Field fieldParticipantZip) {
		this.fieldParticipantZip = fieldParticipantZip;
	}

	@Column(name = "FIELD_P_COUNTRY", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantCountry() {
		return fieldParticipantCountry;
	}

	public void setFieldParticipantCountry(Field fieldParticipantCountry) {
		this.fieldParticipantCountry = fieldParticipantCountry;
	}

	/**
	 * Companion Field columns use the FIELD_C_ prefix, where participant ones use FIELD_P_.
	 */
	@Column(name = "FIELD_C_GENDER", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldCompanionGender() {
		return fieldCompanionGender;
	}

	public void setFieldCompanionGender(Field fieldCompanionGender) {
		this.fieldCompanionGender = fieldCompanionGender;
	}

	@Column(name = "FIELD_C_FIRST_NAME", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldCompanionFirstName() {
		return fieldCompanionFirstName;
	}

	public void setFieldCompanionFirstName(Field fieldCompanionFirstName) {
		this.fieldCompanionFirstName = fieldCompanionFirstName;
	}

	@Column(name = "FIELD_C_LAST_NAME", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldCompanionLastName() {
		return fieldCompanionLastName;
	}

	public void setFieldCompanionLastName(Field fieldCompanionLastName) {
		this.fieldCompanionLastName = fieldCompanionLastName;
	}

	/**
	 * Color columns declare no nullable constraint, so the nulls left by the no-arg constructor
	 * are stored as they are. The 16777215 set by the EventVO constructor equals 0xFFFFFF.
	 */
	@Column(name = "BACKGROUND_COLOR")
	public Integer getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(Integer backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	@Column(name = "FOREGROUND_COLOR")
	public Integer getForegroundColor() {
		return foregroundColor;
	}

	public void setForegroundColor(Integer foregroundColor) {
		this.foregroundColor = foregroundColor;
	}

	@Column(name = "FONT_NAME", length = 50)
	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	/**
	 * Like the other flags marked nullable = false, this column receives a primitive boolean,
	 * which always has a value to write.
	 */
	@Column(name = "REGISTRATION_WITHOUT_LOGIN_ENABLED", nullable = false, scale = 1)
	public boolean isRegistrationWithoutLoginEnabled() {
		return registrationWithoutLoginEnabled;
	}

	public void setRegistrationWithoutLoginEnabled(boolean registrationWithoutLoginEnabled) {
		this.registrationWithoutLoginEnabled = registrationWithoutLoginEnabled;
	}

	@Column(name = "COMPANION_ENABLED", nullable = false, scale = 1)
	public boolean isCompanionEnabled() {
		return companionEnabled;
	}

	public void setCompanionEnabled(boolean companionEnabled) {
		this.companionEnabled = companionEnabled;
	}

	@Column(name = "COMPANION_BOOKINGS_ENABLED", nullable = false, scale = 1)
	public boolean isCompanionBookingsEnabled() {
		return companionBookingsEnabled;
	}

	public void setCompanionBookingsEnabled(boolean companionBookingsEnabled) {
		this.companionBookingsEnabled = companionBookingsEnabled;
	}

	@Column(name = "HOTEL_ENABLED", nullable = false, scale = 1)
	public boolean isHotelEnabled() {
		return hotelEnabled;
	}

	public void setHotelEnabled(boolean hotelEnabled) {
		this.hotelEnabled = hotelEnabled;
	}

	/**
	 * TemporalType.DATE keeps only the day, so a start computed by the EventVO constructor from
	 * the current moment loses its time of day once stored and reloaded.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "START_REGISTRATION_PERIOD")
	public Date getStartRegistrationPeriod() {
		return startRegistrationPeriod;
	}

	public void setStartRegistrationPeriod(Date startRegistrationPeriod) {
		this.startRegistrationPeriod = startRegistrationPeriod;
	}

	/**
	 * The end date is truncated to the day in the same way.
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "END_REGISTRATION_PERIOD")
	public Date getEndRegistrationPeriod() {
		return endRegistrationPeriod;
	}

	public void setEndRegistrationPeriod(Date endRegistrationPeriod) {
		this.endRegistrationPeriod = endRegistrationPeriod;
	}


	/**
	 * Mapped without nullable = false, unlike the older flags; the primitive field still always
	 * carries true or false.
	 */
	@Column(name = "REDIRECT_TO_DIGITAL_EVENT")
	public boolean isRedirectToDigitalEvent() {
		return redirectToDigitalEvent;
	}

	public void setRedirectToDigitalEvent(boolean redirectToDigitalEvent) {
		this.redirectToDigitalEvent = redirectToDigitalEvent;
	}


	@Column(name = "ALTERNATIVE_DOMAIN")
	public String getAlternativeDomain() {
		return alternativeDomain;
	}

	public void setAlternativeDomain(String alternativeDomain) {
		this.alternativeDomain = alternativeDomain;
	}


	/**
	 * Alignment codes are single characters because of length 1, and both constructors leave all
	 * three alignments null.
	 */
	@Column(name = "BANNER_ALIGNMENT", length = 1)
	public String getBannerAlignment() {
		return bannerAlignment;
	}

	public void setBannerAlignment(String bannerAlignment) {
		this.bannerAlignment = bannerAlignment;
	}

	@Column(name = "LOGOUT_BUTTON_ALIGNMENT", length = 1)
	public String getLogoutButtonAlignment() {
		return logoutButtonAlignment;
	}

	public void setLogoutButtonAlignment(String logoutButtonAlignment) {
		this.logoutButtonAlignment = logoutButtonAlignment;
	}


	@Column(name = "PRINT_BUTTON_ALIGNMENT", length = 1)
	public String getPrintButtonAlignment() {
		return printButtonAlignment;
	}

	public void setPrintButtonAlignment(String printButtonAlignment) {
		this.printButtonAlignment = printButtonAlignment;
	}

	@Column(name = "TRAVEL_ENABLED", nullable = false, scale = 1)
	public boolean isTravelEnabled() {
		return travelEnabled;
	}

	public void setTravelEnabled(boolean travelEnabled) {
		this.travelEnabled = travelEnabled;
	}

	/**
	 * Badge row font names are free strings; the setter stores whatever it is given.
	 */
	@Column(name = "BADGE_ROW1_FONT")
	public String getBadgeRow1Font() {
		return badgeRow1Font;
	}

	public void setBadgeRow1Font(String badgeRow1Font) {
		this.badgeRow1Font = badgeRow1Font;
	}

	@Column(name = "BADGE_ROW1_CONTENT")
	public String getBadgeRow1Content() {
		return badgeRow1Content;
	}

	public void setBadgeRow1Content(String badgeRow1Content) {
		this.badgeRow1Content = badgeRow1Content;
	}

	@Column(name = "BADGE_ROW1_SIZE")
	public Integer getBadgeRow1Size() {
		return badgeRow1Size;
	}

	public void setBadgeRow1Size(Integer badgeRow1Size) {
		this.badgeRow1Size = badgeRow1Size;
	}

	@Column(name = "BADGE_ROW1_BOLD", nullable = false, scale = 1)
	public boolean isBadgeRow1Bold() {
		return badgeRow1Bold;
	}

	public void setBadgeRow1Bold(boolean badgeRow1Bold) {
		this.badgeRow1Bold = badgeRow1Bold;
	}


	@Column(name = "BADGE_ROW2_FONT")
	public String getBadgeRow2Font() {
		return badgeRow2Font;
	}

	public void setBadgeRow2Font(String badgeRow2Font) {
		this.badgeRow2Font = badgeRow2Font;
	}

	@Column(name = "BADGE_ROW2_CONTENT")
	public String getBadgeRow2Content() {
		return badgeRow2Content;
	}

	public void setBadgeRow2Content(String badgeRow2Content) {
		this.badgeRow2Content = badgeRow2Content;
	}

	@Column(name = "BADGE_ROW2_SIZE")
	public Integer getBadgeRow2Size() {
		return badgeRow2Size;
	}

	public void setBadgeRow2Size(Integer badgeRow2Size) {
		this.badgeRow2Size = badgeRow2Size;
	}

	@Column(name = "BADGE_ROW2_BOLD", nullable = false, scale = 1)
	public boolean isBadgeRow2Bold() {
		return badgeRow2Bold;
	}

	public void setBadgeRow2Bold(boolean badgeRow2Bold) {
		this.badgeRow2Bold = badgeRow2Bold;
	}

	/**
	 * Nullable column: null here selects the automatic strip color described on the field.
	 */
	@Column(name = "BADGE_STRIP_COLOR")
	public Integer getBadgeStripColor() {
		return badgeStripColor;
	}

	public void setBadgeStripColor(Integer badgeStripColor) {
		this.badgeStripColor = badgeStripColor;
	}

	// transient methods

	/**
	 * Check if the given language is available using the languages column.
	 * Don't use the default method "String->getLanguages".
	 * @param languageCode
	 * @return
	 */
	@Transient
	public boolean isLanguageAvailable(String languageCode) {
		// Matches any substring of the whole string, not whole tokens, and a null language list
		// answers false. With languages "de en", both "en" and "e" give true.
		if (languages != null && languages.contains(languageCode)) {
			return true;
		}
		return false;
	}

	/**
	 * Adds or removes a code in the space-separated languages string and leaves it with single
	 * spaces and no leading or trailing blanks.
	 */
	@Transient
	public void setLanguageAvailable(String languageCode, boolean available) {
		if (available) {
			// With no list yet, the code becomes the whole list.
			if (languages == null) {
				languages = languageCode;
			}
			else if (!languages.contains(languageCode)) {
				// Appends with one space, so "de" plus "en" gives "de en"; a code already present
				// is not added twice.
				languages += SEPARATOR + languageCode;
			}
		}
		else if (languages != null && languages.contains(languageCode)) {
			// Removal deletes every occurrence of the code as a substring and leaves a gap;
			// removing "en" from "de en fr" gives "de  fr".
			languages = languages.replace(languageCode, "");
			// what if we have two spaces?
			do {
				// Each pass shrinks runs of spaces, and repeating until no double space remains
				// turns "de  fr" into "de fr". A list that held only the removed code ends up as
				// the empty string, not null.
				languages = languages.replace("  ", SEPARATOR);
			}
			while (languages.contains("  "));
		}
		// Trimming removes a space left at either end; removing "de" from "de en" leaves " en",
		// which becomes "en".
		if (languages != null) {
			languages = languages.trim();
		}
	}

	@Transient
	public int getLanguageCount() {
		// A null or empty list counts as 0, as decided by StringHelper.isEmpty.
		if (StringHelper.isEmpty(languages)) {
			return 0;
		}
		else {
			// Counts the pieces after splitting on single spaces, so "de en fr" gives 3. A string
			// set directly through setLanguages with two adjacent spaces yields an empty piece
			// that is counted as well.
			return languages.split(SEPARATOR).length;
		}
	}

	/**
	 * Convenience method that checks if German is available.
	 * @return {@code isLanguageAvailable("de")}
	 */
	@Transient
	public boolean isGermanAvailable() {
		// The German and English helpers are @Transient, so the provider does not treat
		// germanAvailable or englishAvailable as mapped properties.
		return isLanguageAvailable("de");
	}

	/**
	 * Setter side of the same pseudo-property. It needs no annotation because mapping is declared
	 * on getters.
	 */
	public void setGermanAvailable(boolean germanAvailable) {
		setLanguageAvailable("de", germanAvailable);
	}

	/**
	 * Convenience method that checks if English is available.
	 * @return {@code isLanguageAvailable("en")}
	 */
	@Transient
	public boolean isEnglishAvailable() {
		return isLanguageAvailable("en");
	}

	public void setEnglishAvailable(boolean englishAvailable) {
		setLanguageAvailable("en", englishAvailable);
	}

	@Column(name = "LOGIN_NAME_PASS_ENABLED", nullable = false, scale = 1)
	public boolean isLoginUsernamePasswordEnabled() {
		return loginUsernamePasswordEnabled;
	}

	public void setLoginUsernamePasswordEnabled(boolean loginUsernamePasswordEnabled) {
		this.loginUsernamePasswordEnabled = loginUsernamePasswordEnabled;
	}

	@Column(name = "PRICES_ENABLED", nullable = false, scale = 1)
	public boolean isPricesEnabled() {
		return pricesEnabled;
	}

	public void setPricesEnabled(boolean pricesEnabled) {
		this.pricesEnabled = pricesEnabled;
	}

	/**
	 * The three participant type flags are separate columns, and nothing in this class makes one
	 * depend on another.
	 */
	@Column(name = "PARTICIPANT_TYPE_SELECTABLE", nullable = false, scale = 1)
	public boolean isParticipantTypeSelectable() {
		return participantTypeSelectable;
	}

	public void setParticipantTypeSelectable(boolean participantTypeSelectable) {
		this.participantTypeSelectable = participantTypeSelectable;
	}

	@Column(name = "SHOW_PARTICIPANT_TYPE_SELECTION_ON_BOTTOM", nullable = false, scale = 1)
	public boolean isShowParticipantTypeSelectionOnBottom() {
		return showParticipantTypeSelectionOnBottom;
	}

	public void setShowParticipantTypeSelectionOnBottom(boolean showParticipantTypeSelectionOnBottom) {
		this.showParticipantTypeSelectionOnBottom = showParticipantTypeSelectionOnBottom;
	}

	/**
	 * SAME_PARTICIPANT_TYPE declares no nullable constraint, unlike the two selection flags just
	 * above.
	 */
	@Column(name = "SAME_PARTICIPANT_TYPE")
	public boolean isSameParticipantType() {
		return sameParticipantType;
	}

	public void setSameParticipantType(boolean sameParticipantType) {
		this.sameParticipantType = sameParticipantType;
	}

	/**
	 * The getter and setter of onlineFormEnabled sit apart in the class, and the provider pairs
	 * them by name, not by position.
	 */
	@Column(name = "ONLINE_FORM_ENABLED", nullable = false, scale = 1)
	public boolean isOnlineFormEnabled() {
		return onlineFormEnabled;
	}

	@Column(name = "PRO_CONFIGURATION", nullable = false, scale = 1)
	public boolean isProConfiguration() {
		return proConfiguration;
	}

	public void setProConfiguration(boolean proConfiguration) {
		this.proConfiguration = proConfiguration;
	}

	/**
	 * Personalized-link login and username/password login are separate flags; both default to
	 * false and the EventVO constructor sets neither.
	 */
	@Column(name = "LOGIN_LINK_ENABLED", nullable = false, scale = 1)
	public boolean isLoginPersonalizedLinkEnabled() {
		return loginPersonalizedLinkEnabled;
	}

	public void setLoginPersonalizedLinkEnabled(boolean loginPersonalizedLinkEnabled) {
		this.loginPersonalizedLinkEnabled = loginPersonalizedLinkEnabled;
	}

	/**
	 * The webId column has no length or nullable constraint; its presence is required by validate
	 * instead.
	 */
	@Column(name = "WEB_ID")
	public String getWebId() {
		return webId;
	}

	public void setWebId(String webId) {
		this.webId = webId;
	}

	public void setOnlineFormEnabled(boolean onlineFormEnabled) {
		this.onlineFormEnabled = onlineFormEnabled;
	}

	@Column(name = "DEFAULT_FROM_EMAIL_ADDRESS")
	public String getDefaultFromEmailAddress() {
		return defaultFromEmailAddress;
	}

	/**
	 * Sender address: the EventVO constructor fills it, while the no-arg constructor leaves it
	 * null.
	 */
	public void setDefaultFromEmailAddress(String defaultFromEmailAddress) {
		this.defaultFromEmailAddress = defaultFromEmailAddress;
	}

	@Column(name = "BOOKING_ENABLED", nullable = false, scale = 1)
	public boolean isBookingEnabled() {
		return bookingEnabled;
	}

	public void setBookingEnabled(boolean bookingEnabled) {
		this.bookingEnabled = bookingEnabled;
	}

	@Column(name = "CANCELLATION_DISABLED", nullable = false, scale = 1)
	public boolean isCancellationDisabled() {
		return cancellationDisabled;
	}

	public void setCancellationDisabled(boolean cancellationDisabled) {
		this.cancellationDisabled = cancellationDisabled;
	}

	/**
	 * The payment page flag and the five method flags that follow are independent non-null
	 * columns.
	 */
	@Column(name = "PAYMENT_TYPE_PAGE_ENABLED", nullable = false, scale = 1)
	public boolean isPaymentTypePageEnabled() {
		return paymentTypePageEnabled;
	}

	public void setPaymentTypePageEnabled(boolean paymentTypePageEnabled) {
		this.paymentTypePageEnabled = paymentTypePageEnabled;
	}


	@Column(name = "CC_PAYMENT_ENGINE_ENABLED", nullable = false, scale = 1)
	public boolean isCcPaymentEngineEnabled() {
		return ccPaymentEngineEnabled;
	}

	public void setCcPaymentEngineEnabled(boolean ccPaymentEngineEnabled) {
		this.ccPaymentEngineEnabled = ccPaymentEngineEnabled;
	}


	@Column(name = "EASY_CHECKOUT_ENABLED", nullable = false, scale = 1)
	public boolean isEasyCheckoutEnabled() {
		return easyCheckoutEnabled;
	}

	public void setEasyCheckoutEnabled(boolean easyCheckoutEnabled) {
		this.easyCheckoutEnabled = easyCheckoutEnabled;
	}


	@Column(name = "TRANSFER_PAYMENT_ENABLED", nullable = false, scale = 1)
	public boolean isTransferPaymentEnabled() {
		return transferPaymentEnabled;
	}

	public void setTransferPaymentEnabled(boolean transferPaymentEnabled) {
		this.transferPaymentEnabled = transferPaymentEnabled;
	}



	@Column(name = "CASH_PAYMENT_ENABLED", nullable = false, scale = 1)
	public boolean isCashPaymentEnabled() {
		return cashPaymentEnabled;
	}

	public void setCashPaymentEnabled(boolean cashPaymentEnabled) {
		this.cashPaymentEnabled = cashPaymentEnabled;
	}



	@Column(name = "DEBIT_PAYMENT_ENABLED", nullable = false, scale = 1)
	public boolean isDebitPaymentEnabled() {
		return debitPaymentEnabled;
	}

	public void setDebitPaymentEnabled(boolean debitPaymentEnabled) {
		this.debitPaymentEnabled = debitPaymentEnabled;
	}



	/**
	 * The two no-invoice-close flags apply separately: one to transfer payments, the other to
	 * pay-engine payments.
	 */
	@Column(name = "NO_INV_CLOSE_TRANSFER_PAYMENT", nullable = false, scale = 1)
	public boolean isNoInvoiceCloseTransferPayment() {
		return noInvoiceCloseTransferPayment;
	}

	public void setNoInvoiceCloseTransferPayment(boolean noInvoiceCloseTransferPayment) {
		this.noInvoiceCloseTransferPayment = noInvoiceCloseTransferPayment;
	}


	@Column(name = "NO_INV_CLOSE_PAYENGINE_PAYMENT", nullable = false, scale = 1)
	public boolean isNoInvoiceClosePayEnginePayment() {
		return noInvoiceClosePayEnginePayment;
	}

	public void setNoInvoiceClosePayEnginePayment(boolean noInvoiceClosePayEnginePayment) {
		this.noInvoiceClosePayEnginePayment = noInvoiceClosePayEnginePayment;
	}


	@Column(name = "USE_DYNAMIC_PAYENGINE_TEMPLATE", nullable = false, scale = 1)
	public boolean isUseDynamicPayEngineTemplate() {
		return useDynamicPayEngineTemplate;
	}


	public void setUseDynamicPayEngineTemplate(boolean useDynamicPayEngineTemplate) {
		this.useDynamicPayEngineTemplate = useDynamicPayEngineTemplate;
	}



	/**
	 * Stored as a non-null column; its effect on mails is described on the field.
	 */
	@Column(name = "CONFIRMATION_MAIL_CC_HOTEL", nullable = false, scale = 1)
	public boolean isConfirmationMailCcHotel() {
		return confirmationMailCcHotel;
	}

	public void setConfirmationMailCcHotel(boolean confirmationMailCcHotel) {
		this.confirmationMailCcHotel = confirmationMailCcHotel;
	}

	public void setAlwaysShowFirstPage(boolean alwaysShowFirstPage) {
		this.alwaysShowFirstPage = alwaysShowFirstPage;
	}

	@Column(name = "ALWAYS_SHOW_FIRST_PAGE", nullable = false, scale = 1)
	public boolean isAlwaysShowFirstPage() {
		return alwaysShowFirstPage;
	}

	@Column(name = "FIELD_P_ALT_ORGANISATION", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantAltOrganisation() {
		return fieldParticipantAltOrganisation;
	}

	public void setFieldParticipantAltOrganisation(Field fieldParticipantAltOrganisation) {
		this.fieldParticipantAltOrganisation = fieldParticipantAltOrganisation;
	}

	@Column(name = "FIELD_P_ALT_DEPARTMENT", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantAltDepartment() {
		return fieldParticipantAltDepartment;
	}

	public void setFieldParticipantAltDepartment(Field fieldParticipantAltDepartment) {
		this.fieldParticipantAltDepartment = fieldParticipantAltDepartment;
	}

	@Column(name = "FIELD_P_ALT_ADDRESSEE", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantAltAddressee() {
		return fieldParticipantAltAddressee;
	}

	public void setFieldParticipantAltAddressee(Field fieldParticipantAltAddressee) {
		this.fieldParticipantAltAddressee = fieldParticipantAltAddressee;
	}

	@Column(name = "FIELD_P_ALT_STREET", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantAltStreet() {
		return fieldParticipantAltStreet;
	}

	public void setFieldParticipantAltStreet(Field fieldParticipantAltStreet) {
		this.fieldParticipantAltStreet = fieldParticipantAltStreet;
	}

	@Column(name = "FIELD_P_ALT_CITY", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantAltCity() {
		return fieldParticipantAltCity;
	}

	public void setFieldParticipantAltCity(Field fieldParticipantAltCity) {
		this.fieldParticipantAltCity = fieldParticipantAltCity;
	}

	@Column(name = "FIELD_P_ALT_ZIP", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantAltZip() {
		return fieldParticipantAltZip;
	}

	public void setFieldParticipantAltZip(Field fieldParticipantAltZip) {
		this.fieldParticipantAltZip = fieldParticipantAltZip;
	}

	@Column(name = "FIELD_P_ALT_COUNTRY", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantAltCountry() {
		return fieldParticipantAltCountry;
	}

	public void setFieldParticipantAltCountry(Field fieldParticipantAltCountry) {
		this.fieldParticipantAltCountry = fieldParticipantAltCountry;
	}

	@Column(name = "MULTIPLE_COMPANIONS_ALLOWED", nullable = false, scale = 1)
	public boolean isMultipleCompanionsAllowed() {
		return multipleCompanionsAllowed;
	}

	public void setMultipleCompanionsAllowed(boolean multipleCompanionsAllowed) {
		this.multipleCompanionsAllowed = multipleCompanionsAllowed;
	}

	/**
	 * Raw space-separated string; getHiddenCustomFieldsList and setHiddenCustomFieldsList convert
	 * to and from List<Integer>.
	 */
	@Column(name = "HIDDEN_CUSTOM_FIELDS")
	public String getHiddenCustomFields() {
		return hiddenCustomFields;
	}

	public void setHiddenCustomFields(String hiddenCustomFields) {
		this.hiddenCustomFields = hiddenCustomFields;
	}

	@Column(name = "HIDDEN_PARTICIPANT_TYPES")
	public String getHiddenParticipantTypes() {
		return hiddenParticipantTypes;
	}

	public void setHiddenParticipantTypes(String hiddenParticipantTypes) {
		this.hiddenParticipantTypes = hiddenParticipantTypes;
	}

	/**
	 * Varargs form of the list setter below. Both hand the joining to
	 * TypeHelper.getSeparatedString with SEPARATOR and replace any previous value.
	 */
	public void setHiddenParticipantTypesList(Long... list) {
		hiddenParticipantTypes = TypeHelper.getSeparatedString(Arrays.asList(list), SEPARATOR);
	}

	public void setHiddenParticipantTypesList(List<Long> list) {
		hiddenParticipantTypes = TypeHelper.getSeparatedString(list, SEPARATOR);
	}

	@Transient
	public List<Long> getHiddenParticipantTypesList() {
		// Builds a fresh list on every call, so changing the returned list does not change the
		// stored string; write back through setHiddenParticipantTypesList.
		List<Long> list = new ArrayList<>();

		if (hiddenParticipantTypes != null) {
			// StringTokenizer without a delimiter argument splits on any whitespace, tabs and line
			// breaks included, and skips empty tokens, so "1234  2345" still yields [1234, 2345].
			StringTokenizer st = new StringTokenizer(hiddenParticipantTypes);
			while (st.hasMoreTokens()) {
				String token = st.nextToken();
				// Long.valueOf throws NumberFormatException for a non-numeric token, so one bad
				// entry makes the whole call fail rather than being skipped.
				list.add(Long.valueOf(token));
			}

			return list;
		}

		// A null string gives an empty list, never null.
		return list;
	}

	public void setHiddenCustomFieldsList(List<Integer> list) {
		hiddenCustomFields = TypeHelper.getSeparatedString(list, SEPARATOR);
	}

	@Transient
	public List<Integer> getHiddenCustomFieldsList() {
		// Parsing is left to TypeHelper.toIntegerList, with the same separator used for writing.
		List<Integer> list = TypeHelper.toIntegerList(hiddenCustomFields, SEPARATOR);
		return list;
	}

	@Column(name = "HIDDEN_PARTICIPANT_CUSTOM_FIELDS")
	public String getHiddenParticipantCustomFields() {
		return hiddenParticipantCustomFields;
	}

	public void setHiddenParticipantCustomFields(String hiddenParticipantCustomFields) {
		this.hiddenParticipantCustomFields = hiddenParticipantCustomFields;
	}

	@Transient
	public List<Long> getHiddenParticipantCustomFieldsList() {
		// Custom-field ids here are Longs, unlike the Integer indexes of hiddenCustomFields.
		List<Long> list = TypeHelper.toLongList(hiddenParticipantCustomFields, SEPARATOR);
		return list;
	}

	public void setHiddenParticipantCustomFieldsList(List<Long> list) {
		hiddenParticipantCustomFields = TypeHelper.getSeparatedString(list, SEPARATOR);
	}

	@Column(name = "MAX_COUNT_COMPANIONS")
	public Integer getMaxCountCompanions() {
		return maxCountCompanions;
	}

	public void setMaxCountCompanions(Integer maxCountCompanions) {
		this.maxCountCompanions = maxCountCompanions;
	}

	/**
	 * The display flags from here to hidePageHeaders are non-null boolean columns with no logic
	 * attached.
	 */
	@Column(name = "SHOW_GENERATED_BANNER", nullable = false, scale = 1)
	public boolean isShowGeneratedBanner() {
		return showGeneratedBanner;
	}

	public void setShowGeneratedBanner(boolean showGeneratedBanner) {
		this.showGeneratedBanner = showGeneratedBanner;
	}

	@Column(name = "SHOW_PROGRAMME_POINT_DETAILS", nullable = false, scale = 1)
	public boolean isShowProgrammePointDetails() {
		return showProgrammePointDetails;
	}

	public void setShowProgrammePointDetails(boolean showProgrammePointDetails) {
		this.showProgrammePointDetails = showProgrammePointDetails;
	}

	@Column(name = "SHOW_SUMMARY_ON_END_PAGE", nullable = false, scale = 1)
	public boolean isShowSummaryOnEndPage() {
		return showSummaryOnEndPage;
	}

	public void setShowSummaryOnEndPage(boolean showSummaryOnEndPage) {
		this.showSummaryOnEndPage = showSummaryOnEndPage;
	}

	@Column(name = "SHOW_SUBTOTALS", nullable = false, scale = 1)
	public boolean isShowSubtotals() {
		return showSubtotals;
	}

	public void setShowSubtotals(boolean showSubtotals) {
		this.showSubtotals = showSubtotals;
	}

	@Column(name = "USE_PROGRAMME_POINT_TYPE_NAMES_AS_HEADERS", nullable = false, scale = 1)
	public boolean isUseProgrammePointTypeNamesAsHeaders() {
		return useProgrammePointTypeNamesAsHeaders;
	}

	public void setUseProgrammePointTypeNamesAsHeaders(boolean useProgrammePointTypeNamesAsHeaders) {
		this.useProgrammePointTypeNamesAsHeaders = useProgrammePointTypeNamesAsHeaders;
	}

	@Column(name = "ALLOW_INPUT_OF_BOOKING_INFO", nullable = false, scale = 1)
	public boolean isAllowInputOfBookingInfo() {
		return allowInputOfBookingInfo;
	}

	public void setAllowInputOfBookingInfo(boolean allowInputOfBookingInfo) {
		this.allowInputOfBookingInfo = allowInputOfBookingInfo;
	}

	@Column(name = "HIDE_NAVBAR", nullable = false, scale = 1)
	public boolean isHideNavbar() {
		return hideNavbar;
	}

	public void setHideNavbar(boolean hideNavbar) {
		this.hideNavbar = hideNavbar;
	}

	@Column(name = "EVALUATE_USE_IN_ONLINE_FORM", nullable = false, scale = 1)
	public boolean isEvaluateUseInOnlineForm() {
		return evaluateUseInOnlineForm;
	}

	public void setEvaluateUseInOnlineForm(boolean evaluateUseInOnlineForm) {
		this.evaluateUseInOnlineForm = evaluateUseInOnlineForm;
	}

	@Column(name = "SHOW_WEB_INFO_INSTEAD_PP_INFO", nullable = false, scale = 1)
	public boolean isShowWebInfoInsteadProgrammePointInfo() {
		return showWebInfoInsteadProgrammePointInfo;
	}

	public void setShowWebInfoInsteadProgrammePointInfo(boolean showWebInfoInsteadProgrammePointInfo) {
		this.showWebInfoInsteadProgrammePointInfo = showWebInfoInsteadProgrammePointInfo;
	}

	@Column(name = "HIDE_CONSTRAINTS_WHEN_NO_ERROR", nullable = false, scale = 1)
	public boolean isHideConstraintsWhenNoError() {
		return hideConstraintsWhenNoError;
	}

	public void setHideConstraintsWhenNoError(boolean hideConstraintsWhenNoError) {
		this.hideConstraintsWhenNoError = hideConstraintsWhenNoError;
	}

	@Column(name = "HIDE_PAGE_HEADERS", nullable = false, scale = 1)
	public boolean isHidePageHeaders() {
		return hidePageHeaders;
	}

	public void setHidePageHeaders(boolean hidePageHeaders) {
		this.hidePageHeaders = hidePageHeaders;
	}

	/**
	 * Style colors: one nullable Integer column each, passed through unchanged.
	 */
	@Column(name = "COLOR_OUTSIDE")
	public Integer getColorOutside() {
		return colorOutside;
	}

	public void setColorOutside(Integer colorOutside) {
		this.colorOutside = colorOutside;
	}

	@Column(name = "COLOR_GENERATED_BANNER")
	public Integer getColorGeneratedBanner() {
		return colorGeneratedBanner;
	}

	public void setColorGeneratedBanner(Integer colorGeneratedBanner) {
		this.colorGeneratedBanner = colorGeneratedBanner;
	}

	@Column(name = "COLOR_FONT_GENERATED_BANNER")
	public Integer getColorFontGeneratedBanner() {
		return colorFontGeneratedBanner;
	}

	public void setColorFontGeneratedBanner(Integer colorFontGeneratedBanner) {
		this.colorFontGeneratedBanner = colorFontGeneratedBanner;
	}

	@Column(name = "COLOR_PANEL_HEADER")
	public Integer getColorPanelHeader() {
		return colorPanelHeader;
	}

	public void setColorPanelHeader(Integer colorPanelHeader) {
		this.colorPanelHeader = colorPanelHeader;
	}

	@Column(name = "COLOR_PANEL")
	public Integer getColorPanel() {
		return colorPanel;
	}

	public void setColorPanel(Integer colorPanel) {
		this.colorPanel = colorPanel;
	}

	@Column(name = "BUTTON_BACKGROUND_COLOR")
	public Integer getButtonBackgroundColor() {
		return buttonBackgroundColor;
	}

	public void setButtonBackgroundColor(Integer buttonBackgroundColor) {
		this.buttonBackgroundColor = buttonBackgroundColor;
	}

	@Column(name = "BUTTON_BORDER_COLOR")
	public Integer getButtonBorderColor() {
		return buttonBorderColor;
	}

	public void setButtonBorderColor(Integer buttonBorderColor) {
		this.buttonBorderColor = buttonBorderColor;
	}

	@Column(name = "BUTTON_FONT_COLOR")
	public Integer getButtonFontColor() {
		return buttonFontColor;
	}

	public void setButtonFontColor(Integer buttonFontColor) {
		this.buttonFontColor = buttonFontColor;
	}

	@Column(name = "LINKS_COLOR")
	public Integer getLinksColor() {
		return linksColor;
	}

	public void setLinksColor(Integer linksColor) {
		this.linksColor = linksColor;
	}

	@Column(name = "FIELD_P_NATIONALITY", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantNationality() {
		return fieldParticipantNationality;
	}

	public void setFieldParticipantNationality(Field fieldParticipantNationality) {
		this.fieldParticipantNationality = fieldParticipantNationality;
	}

	@Column(name = "FIELD_C_NATIONALITY", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldCompanionNationality() {
		return fieldCompanionNationality;
	}

	public void setFieldCompanionNationality(Field fieldCompanionNationality) {
		this.fieldCompanionNationality = fieldCompanionNationality;
	}

	@Column(name = "SHOW_LINK_NEW_REGISTRATION", nullable = false, scale = 1)
	public boolean isShowLinkNewRegistration() {
		return showLinkNewRegistration;
	}

	public void setShowLinkNewRegistration(boolean showLinkNewRegistration) {
		this.showLinkNewRegistration = showLinkNewRegistration;
	}

	@Column(name = "AUTOCLOSE_LAST_PAGE", nullable = false, scale = 1)
	public boolean isAutocloseLastPage() {
		return this.autocloseLastPage;
	}

	public void setAutocloseLastPage(boolean autocloseLastPage) {
		this.autocloseLastPage = autocloseLastPage;
	}


	// the match with the text domain will be done manually in the admin gui
	// we expected some kind of HTML code  here

	@Column(name = "ALT_TEXT_BEFORE_REG_PERIOD_I18N")
	public String getAlternativeTextBeforeRegistrationPeriodI18n() {
		// First of the translation text columns. Each getter and setter only moves the String, so
		// nothing in this class interprets the stored text.
		return alternativeTextBeforeRegistrationPeriodI18n;
	}

	public void setAlternativeTextBeforeRegistrationPeriodI18n(String alternativeTextBeforeRegistrationPeriodI18n) {
		this.alternativeTextBeforeRegistrationPeriodI18n = alternativeTextBeforeRegistrationPeriodI18n;
	}

	@Column(name = "ALT_TEXT_AFTER_REG_PERIOD_I18N")
	public String getAlternativeTextAfterRegistrationPeriodI18n() {
		return alternativeTextAfterRegistrationPeriodI18n;
	}

	public void setAlternativeTextAfterRegistrationPeriodI18n(String alternativeTextAfterRegistrationPeriodI18n) {
		this.alternativeTextAfterRegistrationPeriodI18n = alternativeTextAfterRegistrationPeriodI18n;
	}

	@Column(name = "HEADER_TEXT_FIRST_PAGE_I18N")
	public String getHeaderTextFirstPageI18n() {
		return headerTextFirstPageI18n;
	}

	public void setHeaderTextFirstPageI18n(String headerTextFirstPageI18n) {
		this.headerTextFirstPageI18n = headerTextFirstPageI18n;
	}

	@Column(name = "HEADER_TEXT_PASSWORD_PROTECTED_FIRST_PAGE_I18N")
	public String getHeaderTextPasswordProtectedFirstPageI18n() {
		return headerTextPasswordProtectedFirstPageI18n;
	}

	public void setHeaderTextPasswordProtectedFirstPageI18n(String headerTextPasswordProtectedFirstPageI18n) {
		this.headerTextPasswordProtectedFirstPageI18n = headerTextPasswordProtectedFirstPageI18n;
	}

	@Column(name = "FOOTER_TEXT_FIRST_PAGE_I18N")
	public String getFooterTextFirstPageI18n() {
		return footerTextFirstPageI18n;
	}

	public void setFooterTextFirstPageI18n(String footerTextFirstPageI18n) {
		this.footerTextFirstPageI18n = footerTextFirstPageI18n;
	}

	@Column(name = "HEADER_TEXT_PERSONAL_PAGE_I18N")
	public String getHeaderTextPersonalPageI18n() {
		return headerTextPersonalPageI18n;
	}

	public void setHeaderTextPersonalPageI18n(String headerTextPersonalPageI18n) {
		this.headerTextPersonalPageI18n = headerTextPersonalPageI18n;
	}

	@Column(name = "FOOTER_TEXT_PERSONAL_PAGE_I18N")
	public String getFooterTextPersonalPageI18n() {
		return footerTextPersonalPageI18n;
	}

	public void setFooterTextPersonalPageI18n(String footerTextPersonalPageI18n) {
		this.footerTextPersonalPageI18n = footerTextPersonalPageI18n;
	}

	/**
	 * Property and column are linked only through this annotation, so the column string has to
	 * stay exactly as the schema spells it, even where it differs from the property name.
	 */
	@Column(name = "ABOVE_DIGITALL_EVENT_BUTTON_BLOCK_TEXT_PERSONAL_PAGE_I18N")
	public String getAboveDigitalEventButtonBlockTextPersonalPageI18n() {
		return aboveDigitalEventButtonBlockTextPersonalPageI18n;
	}

	public void setAboveDigitalEventButtonBlockTextPersonalPageI18n(String aboveDigitalEventButtonBlockTextPersonalPageI18n) {
		this.aboveDigitalEventButtonBlockTextPersonalPageI18n = aboveDigitalEventButtonBlockTextPersonalPageI18n;
	}

	@Column(name = "BELOW_DIGITALL_EVENT_BUTTON_BLOCK_TEXT_PERSONAL_PAGE_I18N")
	public String getBelowDigitalEventButtonBlockTextPersonalPageI18n() {
		return belowDigitalEventButtonBlockTextPersonalPageI18n;
	}

	public void setBelowDigitalEventButtonBlockTextPersonalPageI18n(String belowDigitalEventButtonBlockTextPersonalPageI18n) {
		this.belowDigitalEventButtonBlockTextPersonalPageI18n = belowDigitalEventButtonBlockTextPersonalPageI18n;
	}

	@Column(name = "ABOVE_PERSONAL_DATA_BLOCK_TEXT_PERSONAL_PAGE_I18N")
	public String getAbovePersonalDataBlockTextPersonalPageI18n() {
		return abovePersonalDataBlockTextPersonalPageI18n;
	}

	public void setAbovePersonalDataBlockTextPersonalPageI18n(String abovePersonalDataBlockTextPersonalPageI18n) {
		this.abovePersonalDataBlockTextPersonalPageI18n = abovePersonalDataBlockTextPersonalPageI18n;
	}

	@Column(name = "BELOW_PERSONAL_DATA_BLOCK_TEXT_PERSONAL_PAGE_I18N")
	public String getBelowPersonalDataBlockTextPersonalPageI18n() {
		return belowPersonalDataBlockTextPersonalPageI18n;
	}

	public void setBelowPersonalDataBlockTextPersonalPageI18n(String afterPersonalDataBlockTextPersonalPageI18n) {
		this.belowPersonalDataBlockTextPersonalPageI18n = afterPersonalDataBlockTextPersonalPageI18n;
	}

	@Column(name = "ABOVE_ADDRESS_BLOCK_TEXT_PERSONAL_PAGE_I18N")
	public String getAboveAddressBlockTextPersonalPageI18n() {
		return aboveAddressBlockTextPersonalPageI18n;
	}

	public void setAboveAddressBlockTextPersonalPageI18n(String aboveAddressBlockTextPersonalPageI18n) {
		this.aboveAddressBlockTextPersonalPageI18n = aboveAddressBlockTextPersonalPageI18n;
	}

	@Column(name = "BELOW_ADDRESS_BLOCK_TEXT_PERSONAL_PAGE_I18N")
	public String getBelowAddressBlockTextPersonalPageI18n() {
		return belowAddressBlockTextPersonalPageI18n;
	}

	public void setBelowAddressBlockTextPersonalPageI18n(String afterAddressBlockTextPersonalPageI18n) {
		this.belowAddressBlockTextPersonalPageI18n = afterAddressBlockTextPersonalPageI18n;
	}

	@Column(name = "ABOVE_COMMUNICATION_BLOCK_TEXT_PERSONAL_PAGE_I18N")
	public String getAboveCommunicationBlockTextPersonalPageI18n() {
		return aboveCommunicationBlockTextPersonalPageI18n;
	}

	public void setAboveCommunicationBlockTextPersonalPageI18n(String aboveCommunicationBlockTextPersonalPageI18n) {
		this.aboveCommunicationBlockTextPersonalPageI18n = aboveCommunicationBlockTextPersonalPageI18n;
	}

	@Column(name = "BELOW_COMMUNICATION_BLOCK_TEXT_PERSONAL_PAGE_I18N")
	public String getBelowCommunicationBlockTextPersonalPageI18n() {
		return belowCommunicationBlockTextPersonalPageI18n;
	}

	public void setBelowCommunicationBlockTextPersonalPageI18n(String afterCommunicationBlockTextPersonalPageI18n) {
		this.belowCommunicationBlockTextPersonalPageI18n = afterCommunicationBlockTextPersonalPageI18n;
	}

	@Column(name = "HEADER_TEXT_BOOKING_PAGE_I18N")
	public String getHeaderTextBookingPageI18n() {
		return headerTextBookingPageI18n;
	}

	public void setHeaderTextBookingPageI18n(String headerTextBookingPageI18n) {
		this.headerTextBookingPageI18n = headerTextBookingPageI18n;
	}

	@Column(name = "FOOTER_TEXT_BOOKING_PAGE_I18N")
	public String getFooterTextBookingPageI18n() {
		return footerTextBookingPageI18n;
	}

	public void setFooterTextBookingPageI18n(String footerTextBookingPageI18n) {
		this.footerTextBookingPageI18n = footerTextBookingPageI18n;
	}

	@Column(name = "HEADER_TEXT_COMPANION_PAGE_I18N")
	public String getHeaderTextCompanionPageI18n() {
		return headerTextCompanionPageI18n;
	}

	public void setHeaderTextCompanionPageI18n(String headerTextCompanionPageI18n) {
		this.headerTextCompanionPageI18n = headerTextCompanionPageI18n;
	}

	@Column(name = "FOOTER_TEXT_COMPANION_PAGE_I18N")
	public String getFooterTextCompanionPageI18n() {
		return footerTextCompanionPageI18n;
	}

	public void setFooterTextCompanionPageI18n(String footerTextCompanionPageI18n) {
		this.footerTextCompanionPageI18n = footerTextCompanionPageI18n;
	}


	@Column(name = "HEADER_TEXT_COMPANION_BOOKING_PAGE_I18N")
	public String getHeaderTextCompanionBookingPageI18n() {
		return headerTextCompanionBookingPageI18n;
	}

	public void setHeaderTextCompanionBookingPageI18n(String headerTextCompanionBookingPageI18n) {
		this.headerTextCompanionBookingPageI18n = headerTextCompanionBookingPageI18n;
	}

	@Column(name = "FOOTER_TEXT_COMPANION_BOOKING_PAGE_I18N")
	public String getFooterTextCompanionBookingPageI18n() {
		return footerTextCompanionBookingPageI18n;
	}

	public void setFooterTextCompanionBookingPageI18n(String footerTextCompanionBookingPageI18n) {
		this.footerTextCompanionBookingPageI18n = footerTextCompanionBookingPageI18n;
	}


	@Column(name = "HEADER_TEXT_TRAVEL_PAGE_I18N")
	public String getHeaderTextTravelPageI18n() {
		return headerTextTravelPageI18n;
	}

	public void setHeaderTextTravelPageI18n(String headerTextTravelPageI18n) {
		this.headerTextTravelPageI18n = headerTextTravelPageI18n;
	}

	@Column(name = "FOOTER_TEXT_TRAVEL_PAGE_I18N")
	public String getFooterTextTravelPageI18n() {
		return footerTextTravelPageI18n;
	}

	public void setFooterTextTravelPageI18n(String footerTextTravelPageI18n) {
		this.footerTextTravelPageI18n = footerTextTravelPageI18n;
	}


	@Column(name = "HEADER_TEXT_HOTEL_SELECTION_PAGE_I18N")
	public String getHeaderTextHotelSelectionPageI18n() {
		return headerTextHotelSelectionPageI18n;
	}

	public void setHeaderTextHotelSelectionPageI18n(String headerTextHotelSelectionPageI18n) {
		this.headerTextHotelSelectionPageI18n = headerTextHotelSelectionPageI18n;
	}

	@Column(name = "FOOTER_TEXT_HOTEL_SELECTION_PAGE_I18N")
	public String getFooterTextHotelSelectionPageI18n() {
		return footerTextHotelSelectionPageI18n;
	}

	public void setFooterTextHotelSelectionPageI18n(String footerTextHotelSelectionPageI18n) {
		this.footerTextHotelSelectionPageI18n = footerTextHotelSelectionPageI18n;
	}

	@Column(name = "HEADER_TEXT_HOTEL_PAGE_I18N")
	public String getHeaderTextHotelPageI18n() {
		return headerTextHotelPageI18n;
	}

	public void setHeaderTextHotelPageI18n(String headerTextHotelPageI18n) {
		this.headerTextHotelPageI18n = headerTextHotelPageI18n;
	}

	@Column(name = "FOOTER_TEXT_HOTEL_PAGE_I18N")
	public String getFooterTextHotelPageI18n() {
		return footerTextHotelPageI18n;
	}

	public void setFooterTextHotelPageI18n(String footerTextHotelPageI18n) {
		this.footerTextHotelPageI18n = footerTextHotelPageI18n;
	}


	@Column(name = "HEADER_TEXT_SUMMARY_PAGE_I18N")
	public String getHeaderTextSummaryPageI18n() {
		return headerTextSummaryPageI18n;
	}

	public void setHeaderTextSummaryPageI18n(String headerTextSummaryPageI18n) {
		this.headerTextSummaryPageI18n = headerTextSummaryPageI18n;
	}

	@Column(name = "FOOTER_TEXT_SUMMARY_PAGE_I18N")
	public String getFooterTextSummaryPageI18n() {
		return footerTextSummaryPageI18n;
	}

	public void setFooterTextSummaryPageI18n(String footerTextSummaryPageI18n) {
		this.footerTextSummaryPageI18n = footerTextSummaryPageI18n;
	}


	/**
	 * The property name comes from the getter and the column from this annotation; here they
	 * differ by the HEADER_ prefix.
	 */
	@Column(name = "HEADER_TEXT_PAYMENT_PAGE_I18N")
	public String getTextPaymentPageI18n() {
		return textPaymentPageI18n;
	}

	public void setTextPaymentPageI18n(String textPaymentPageI18n) {
		this.textPaymentPageI18n = textPaymentPageI18n;
	}

	@Column(name = "FOOTER_TEXT_PAYMENT_PAGE_I18N")
	public String getFooterTextPaymentPageI18n() {
		return footerTextPaymentPageI18n;
	}

	public void setFooterTextPaymentPageI18n(String footerTextPaymentPageI18n) {
		this.footerTextPaymentPageI18n = footerTextPaymentPageI18n;
	}


	@Column(name = "HEADER_TEXT_LAST_PAGE_I18N")
	public String getHeaderTextLastPageI18n() {
		return headerTextLastPageI18n;
	}

	public void setHeaderTextLastPageI18n(String headerTextLastPageI18n) {
		this.headerTextLastPageI18n = headerTextLastPageI18n;
	}

	@Column(name = "FOOTER_TEXT_LAST_PAGE_I18N")
	public String getFooterTextLastPageI18n() {
		return footerTextLastPageI18n;
	}

	public void setFooterTextLastPageI18n(String footerTextLastPageI18n) {
		this.footerTextLastPageI18n = footerTextLastPageI18n;
	}

	@Column(name = "FOOTER_TEXT_ALL_PAGES_I18N")
	public String getFooterTextAllPagesI18n() {
		return footerTextAllPagesI18n;
	}

	public void setFooterTextAllPagesI18n(String footerTextAllPagesI18n) {
		this.footerTextAllPagesI18n = footerTextAllPagesI18n;
	}

	/**
	 * The rule string is stored verbatim; the field comment shows its format, and nothing in this
	 * class parses it.
	 */
	@Column(name = "BOOKING_RULES")
	public String getBookingRules() {
		return bookingRules;
	}

	public void setBookingRules(String bookingRules) {
		this.bookingRules = bookingRules;
	}

	@Column(name = "GROUP_PROGRAMME_POINTS_BY_TYPE", nullable = false, scale = 1)
	public boolean isGroupProgrammePointsByType() {
		return groupProgrammePointsByType;
	}

	public void setGroupProgrammePointsByType(boolean groupProgrammePointsByType) {
		this.groupProgrammePointsByType = groupProgrammePointsByType;
	}

	@Column(name = "COLOR_FONT_PANEL_HEADER")
	public Integer getColorFontPanelHeader() {
		return colorFontPanelHeader;
	}

	/**
	 * The parameter name differs, but the field written is colorFontPanelHeader.
	 */
	public void setColorFontPanelHeader(Integer colorFontPanel) {
		this.colorFontPanelHeader = colorFontPanel;
	}

	/**
	 * SHOW_INPUT_REQUIRED_HINT declares no nullable constraint, unlike the earlier display flags.
	 */
	@Column(name = "SHOW_INPUT_REQUIRED_HINT")
	public boolean isShowInputRequiredHint() {
		return showInputRequiredHint;
	}

	public void setShowInputRequiredHint(boolean showInputRequiredHint) {
		this.showInputRequiredHint = showInputRequiredHint;
	}

	@Column(name = "FIELD_C_DEGREE", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldCompanionDegree() {
		return fieldCompanionDegree;
	}

	public void setFieldCompanionDegree(Field fieldCompanionDegree) {
		this.fieldCompanionDegree = fieldCompanionDegree;
	}

	@Column(name = "FIELD_C_EMAIL", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldCompanionEmail() {
		return fieldCompanionEmail;
	}

	public void setFieldCompanionEmail(Field fieldCompanionEmail) {
		this.fieldCompanionEmail = fieldCompanionEmail;
	}

	/**
	 * Raw language string as stored; getLanguageCodesArray and getLanguageCodesList give the split
	 * form.
	 */
	@Column(name = "LANGUAGES")
	public String getLanguages() {
		return languages;
	}

	/**
	 * Returns an array of the languages for which the form should be showed.
	 * Split the property {@code languages} using space as separator.
	 *
	 * @return
	 */
	@Transient
	public String[] getLanguageCodesArray() {
		// Returns a new empty array for a null or empty string, so callers can iterate without a
		// null check.
		if (StringHelper.isEmpty(languages)) {
			return new String[0];
		}

		// Splits on single spaces, so "de en" gives {"de", "en"}. split drops trailing empty
		// strings, but a leading space would give an empty first element.
		String[] codes = languages.split(SEPARATOR);
		return codes;
	}

	/**
	 * Convenience method that returns a list of the languages for which the
	 * form should be showed.
	 *
	 * @return {@code Arrays.asList(getLanguageCodesArray())}
	 */
	@Transient
	public List<String> getLanguageCodesList() {
		// Arrays.asList returns a fixed-size view of a new array, so add and remove throw
		// UnsupportedOperationException, and changes never reach languages.
		return Arrays.asList(getLanguageCodesArray());
	}

	/**
	 * Stores the string without the normalizing done by setLanguageAvailable, while the
	 * split-based readers expect single spaces.
	 */
	public void setLanguages(String languages) {
		this.languages = languages;
	}

	@Column(name = "FIELD_P_CME", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantCME() {
		return fieldParticipantCME;
	}

	public void setFieldParticipantCME(Field fieldParticipantCME) {
		this.fieldParticipantCME = fieldParticipantCME;
	}

	@Column(name = "FIELD_C_CITY", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldCompanionCity() {
		return fieldCompanionCity;
	}

	public void setFieldCompanionCity(Field fieldCompanionCity) {
		this.fieldCompanionCity = fieldCompanionCity;
	}

	@Column(name = "FIELD_P_MANDATE", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantMandate() {
		return fieldParticipantMandate;
	}

	public void setFieldParticipantMandate(Field fieldParticipantMandate) {
		this.fieldParticipantMandate = fieldParticipantMandate;
	}

	@Column(name = "FIELD_C_MANDATE", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldCompanionMandate() {
		return fieldCompanionMandate;
	}

	public void setFieldCompanionMandate(Field fieldCompanionMandate) {
		this.fieldCompanionMandate = fieldCompanionMandate;
	}

	@Column(name = "NO_EMAIL_DISPATCH")
	public boolean isNoEmailDispatch() {
		return noEmailDispatch;
	}

	public void setNoEmailDispatch(boolean noEMailDispatch) {
		this.noEmailDispatch = noEMailDispatch;
	}


	/**
	 * Nullable link to a participant type, left unset by both constructors.
	 */
	@Column(name = "FK_DEFAULT_PARTICIPANT_TYPE")
	public Long getDefaultParticipantTypePK() {
		return defaultParticipantTypePK;
	}

	public void setDefaultParticipantTypePK(Long defaultParticipantTypePK) {
		this.defaultParticipantTypePK = defaultParticipantTypePK;
	}

	@Column(name = "CONFIRMATION_READING")
	public boolean isConfirmationReading() {
		return confirmationReading;
	}

	public void setConfirmationReading(boolean confirmationReading) {
		this.confirmationReading = confirmationReading;
	}

	/**
	 * askForCancellationReason and the cancellation flags that follow declare no nullable
	 * constraint.
	 */
	@Column(name = "ASK_FOR_CANCELLATION_REASON")
	public boolean isAskForCancellationReason() {
		return askForCancellationReason;
	}

	public void setAskForCancellationReason(boolean askForCancellationReason) {
		this.askForCancellationReason = askForCancellationReason;
	}

	@Column(name = "SEND_CANCELLATION_CONFIRMATION_MAIL")
	public boolean isSendCancellationConfirmationMail() {
		return sendCancellationConfirmationMail;
	}

	public void setSendCancellationConfirmationMail(boolean sendCancellationConfirmationMail) {
		this.sendCancellationConfirmationMail = sendCancellationConfirmationMail;
	}

	@Column(name = "SAVE_PARTICIPANT_ALSO_WHEN_CANCEL")
	public boolean isSaveParticipantAlsoWhenCancel() {
		return saveParticipantAlsoWhenCancel;
	}

	public void setSaveParticipantAlsoWhenCancel(boolean saveParticipantAlsoWhenCancel) {
		this.saveParticipantAlsoWhenCancel = saveParticipantAlsoWhenCancel;
	}

	@Column(name = "ALWAYS_SHOW_ATTENDENCE_BUTTONS")
	public boolean isAlwaysShowAttendenceButtons() {
		return alwaysShowAttendenceButtons;
	}

	public void setAlwaysShowAttendenceButtons(boolean alwaysShowAttendenceButtons) {
		this.alwaysShowAttendenceButtons = alwaysShowAttendenceButtons;
	}


	/**
	 * Transaction tracking uses gaAccount and is stored separately from the two conversion sets.
	 */
	@Column(name = "GA_TRACK_TRANSACTIONS")
	public boolean isGaTrackTransactions() {
		return gaTrackTransactions;
	}

	public void setGaTrackTransactions(boolean gaTrackTransactions) {
		this.gaTrackTransactions = gaTrackTransactions;
	}

	@Column(name = "GA_ACCOUNT", length = 100)
	public String getGaAccount() {
		return gaAccount;
	}

	public void setGaAccount(String gaAccount) {
		this.gaAccount = gaAccount;
	}


	@Column(name = "REPEAT_EMAIL_INPUT")
	public boolean isRepeatEmailInput() {
		return repeatEmailInput;
	}

	public void setRepeatEmailInput(boolean repeatEmailInput) {
		this.repeatEmailInput = repeatEmailInput;
	}


	@Column(name = "PRINT_SUMMARY_BUTTON")
	public boolean isPrintSummaryButton() {
		return printSummaryButton;
	}

	public void setPrintSummaryButton(boolean printSummaryButton) {
		this.printSummaryButton = printSummaryButton;
	}



	/**
	 * First conversion set; the second set, with _2 columns, is mapped further down.
	 */
	@Column(name = "GA_TRACK_CONVERSIONS")
	public boolean isGaTrackConversions() {
		return gaTrackConversions;
	}

	public void setGaTrackConversions(boolean gaTrackConversions) {
		this.gaTrackConversions = gaTrackConversions;
	}

	@Column(name = "GA_CONVERSION_ID")
	public String getGaConversionId() {
		return gaConversionId;
	}


	public void setGaConversionId(String gaConversionId) {
		this.gaConversionId = gaConversionId;
	}

	@Column(name = "GA_CONVERSION_LABEL")
	public String getGaConversionLabel() {
		return gaConversionLabel;
	}


	public void setGaConversionLabel(String gaConversionLabel) {
		this.gaConversionLabel = gaConversionLabel;
	}

	/**
	 * The ws link is configured by three columns: a flag, a base URL and a translatable text.
	 */
	@Column(name = "WS_LINK_ENABLED")
	public boolean isWsLinkEnabled() {
		return wsLinkEnabled;
	}

	public void setWsLinkEnabled(boolean wsLinkEnabled) {
		this.wsLinkEnabled = wsLinkEnabled;
	}

	@Column(name = "WS_LINK_BASE_URL", length = 200)
	public String getWsLinkBaseUrl() {
		return wsLinkBaseUrl;
	}

	public void setWsLinkBaseUrl(String wsLinkBaseUrl) {
		this.wsLinkBaseUrl = wsLinkBaseUrl;
	}

	@Column(name = "WS_LINK_TEXT_I18N", length = 1000)
	public String getWsLinkTextI18n() {
		return wsLinkTextI18n;
	}

	public void setWsLinkTextI18n(String wsLinkTextI18n) {
		this.wsLinkTextI18n = wsLinkTextI18n;
	}

	/**
	 * The hotel payment and travel-after-booking flags are plain columns; no code in this class
	 * ties them to hotelEnabled or travelEnabled.
	 */
	@Column(name = "HOTEL_PAYMENT_ENABLED")
	public boolean isHotelPaymentEnabled() {
		return hotelPaymentEnabled;
	}

	public void setHotelPaymentEnabled(boolean hotelPaymentEnabled) {
		this.hotelPaymentEnabled = hotelPaymentEnabled;
	}

	@Column(name = "TRAVEL_AFTER_BOOKING")
	public boolean isTravelAfterBooking() {
		return travelAfterBooking;
	}

	public void setTravelAfterBooking(boolean travelAfterBooking) {
		this.travelAfterBooking = travelAfterBooking;
	}

	@Column(name = "EMAIL_RECOMMENDATION_ENABLED")
	public boolean isEmailRecommendationEnabled() {
		return emailRecommendationEnabled;
	}

	public void setEmailRecommendationEnabled(boolean emailRecommendationEnabled) {
		this.emailRecommendationEnabled = emailRecommendationEnabled;
	}

	@Column(name = "EMAIL_RECOMMENDATION_TEXT_I18N")
	public String getEmailRecommendationTextI18n() {
		return emailRecommendationTextI18n;
	}

	public void setEmailRecommendationTextI18n(String emailRecommendationTextI18n) {
		this.emailRecommendationTextI18n = emailRecommendationTextI18n;
	}


	@Column(name = "SUBSCRIBE_NEWSLETTER_TEXT_I18N")
	public String getSubscribeNewsletterTextI18n() {
		return subscribeNewsletterTextI18n;
	}

	public void setSubscribeNewsletterTextI18n(String subscribeNewsletterTextI18n) {
		this.subscribeNewsletterTextI18n = subscribeNewsletterTextI18n;
	}


	@Column(name = "UNSUBSCRIBE_NEWSLETTER_TEXT_I18N")
	public String getUnsubscribeNewsletterTextI18n() {
		return unsubscribeNewsletterTextI18n;
	}


	public void setUnsubscribeNewsletterTextI18n(String unsubscribeNewsletterTextI18n) {
		this.unsubscribeNewsletterTextI18n = unsubscribeNewsletterTextI18n;
	}


	@Column(name = "UPLOAD_FILE_HINT_TEXT_I18N")
	public String getUploadFileHintTextI18n() {
		return uploadFileHintTextI18n;
	}


	public void setUploadFileHintTextI18n(String uploadFileHintTextI18n) {
		this.uploadFileHintTextI18n = uploadFileHintTextI18n;
	}


	@Column(name = "FILE_UPLOADED_HINT_TEXT_I18N")
	public String getFileUploadedHintTextI18n() {
		return fileUploadedHintTextI18n;
	}


	public void setFileUploadedHintTextI18n(String fileUploadedHintTextI18n) {
		this.fileUploadedHintTextI18n = fileUploadedHintTextI18n;
	}


	@Column(name = "AGREEMENT_FOR_SHARED_DATA_TEXT_I18N")
	public String getAgreementForSharedDataTextI18n() {
		return agreementForSharedDataTextI18n;
	}


	public void setAgreementForSharedDataTextI18n(String agreementForSharedDataTextI18n) {
		this.agreementForSharedDataTextI18n = agreementForSharedDataTextI18n;
	}


	/**
	 * Texts of the payment form pages, each a nullable column without a declared length.
	 */
	@Column(name = "HEADER_TEXT_PAYMENT_FORM_FIRST_PAGE_I18N")
	public String getHeaderTextPaymentFormFirstPageI18n() {
		return headerTextPaymentFormFirstPageI18n;
	}

	public void setHeaderTextPaymentFormFirstPageI18n(String headerTextPaymentFormFirstPageI18n) {
		this.headerTextPaymentFormFirstPageI18n = headerTextPaymentFormFirstPageI18n;
	}

	@Column(name = "FOOTER_TEXT_PAYMENT_FORM_FIRST_PAGE_I18N")
	public String getFooterTextPaymentFormFirstPageI18n() {
		return footerTextPaymentFormFirstPageI18n;
	}

	public void setFooterTextPaymentFormFirstPageI18n(String footerTextPaymentFormFirstPageI18n) {
		this.footerTextPaymentFormFirstPageI18n = footerTextPaymentFormFirstPageI18n;
	}


	@Column(name = "HEADER_TEXT_PAYMENT_FORM_I18N")
	public String getHeaderTextPaymentFormI18n() {
		return headerTextPaymentFormI18n;
	}

	public void setHeaderTextPaymentFormI18n(String headerTextPaymentFormI18n) {
		this.headerTextPaymentFormI18n = headerTextPaymentFormI18n;
	}

	@Column(name = "FOOTER_TEXT_PAYMENT_FORM_I18N")
	public String getFooterTextPaymentFormI18n() {
		return footerTextPaymentFormI18n;
	}

	public void setFooterTextPaymentFormI18n(String footerTextPaymentFormI18n) {
		this.footerTextPaymentFormI18n = footerTextPaymentFormI18n;
	}



	@Column(name = "TEXT_PAYMENT_FORM_END_PAGE_I18N")
	public String getTextPaymentFormEndPageI18n() {
		return textPaymentFormEndPageI18n;
	}

	public void setTextPaymentFormEndPageI18n(String headerTextPaymentFormEndPageI18n) {
		this.textPaymentFormEndPageI18n = headerTextPaymentFormEndPageI18n;
	}


	@Column(name = "NOTHING_TO_PAY_TEXT_I18N")
	public String getNothingToPayTextI18n() {
		return nothingToPayTextI18n;
	}

	public void setNothingToPayTextI18n(String nothingToPayTextI18n) {
		this.nothingToPayTextI18n = nothingToPayTextI18n;
	}


	@Column(name = "ABOVE_DIGITAL_EVENT_BUTTON_BLOCK_TEXT_END_PAGE_I18N")
	public String getAboveDigitalEventButtonBlockTextEndPageI18n() {
		return aboveDigitalEventButtonBlockTextEndPageI18n;
	}

	public void setAboveDigitalEventButtonBlockTextEndPageI18n(String aboveDigitalEventButtonBlockTextEndPageI18n) {
		this.aboveDigitalEventButtonBlockTextEndPageI18n = aboveDigitalEventButtonBlockTextEndPageI18n;
	}


	@Column(name = "SHOW_CUSTOM_FIELDS_AFTER_BOOKING")
	public boolean isShowCustomFieldsAfterBooking() {
		return showCustomFieldsAfterBooking;
	}

	public void setShowCustomFieldsAfterBooking(boolean showCustomFieldsAfterBooking) {
		this.showCustomFieldsAfterBooking = showCustomFieldsAfterBooking;
	}


	@Column(name = "SHOW_INV_ADDRESS_BEFORE_PAYMENT_TYPE")
	public boolean isShowInvoiceAddressBeforePaymentType() {
		return showInvoiceAddressBeforePaymentType;
	}

	public void setShowInvoiceAddressBeforePaymentType(boolean showInvoiceAddressBeforePaymentType) {
		this.showInvoiceAddressBeforePaymentType = showInvoiceAddressBeforePaymentType;
	}


	@Column(name = "DEFINE_PARTICIPANT_TYPE_FROM_REGISTRATION_PP")
	public boolean isDefineParticipantTypeFromRegistrationPP() {
		return defineParticipantTypeFromRegistrationPP;
	}

	public void setDefineParticipantTypeFromRegistrationPP(boolean defineParticipantTypeFromRegistrationPP) {
		this.defineParticipantTypeFromRegistrationPP = defineParticipantTypeFromRegistrationPP;
	}


	@Column(name = "USE_PO_DESCRIPTION_WITH_PP_NAME")
	public boolean isUsePOdescriptionWithPPname() {
		return usePOdescriptionWithPPname;
	}

	public void setUsePOdescriptionWithPPname(boolean usePOdescriptionWithPPname) {
		this.usePOdescriptionWithPPname = usePOdescriptionWithPPname;
	}




	///////////////
	// new flags //
	///////////////



	@Column(name = "FIELD_P_STATE", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantState() {
		return fieldParticipantState;
	}

	public void setFieldParticipantState(Field fieldParticipantState) {
		this.fieldParticipantState = fieldParticipantState;
	}

	@Column(name = "FIELD_P_ALT_STATE", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantAltState() {
		return fieldParticipantAltState;
	}

	public void setFieldParticipantAltState(Field fieldParticipantAltState) {
		this.fieldParticipantAltState = fieldParticipantAltState;
	}


	@Column(name = "FIELD_P_ADMIN_TITLE", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantAdminTitle() {
		return fieldParticipantAdminTitle;
	}

	public void setFieldParticipantAdminTitle(Field fieldParticipantAdminTitle) {
		this.fieldParticipantAdminTitle = fieldParticipantAdminTitle;
	}


	@Column(name = "FIELD_P_NOBILITY", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantNobility() {
		return fieldParticipantNobility;
	}

	public void setFieldParticipantNobility(Field fieldParticipantNobility) {
		this.fieldParticipantNobility = fieldParticipantNobility;
	}


	@Column(name = "FIELD_P_NOBILITY_PREFIX", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantNobilityPrefix() {
		return fieldParticipantNobilityPrefix;
	}

	public void setFieldParticipantNobilityPrefix(Field fieldParticipantNobilityPrefix) {
		this.fieldParticipantNobilityPrefix = fieldParticipantNobilityPrefix;
	}

	
	@Column(name = "FIELD_P_CUSTOMER_NO", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantCustomerNo() {
		return fieldParticipantCustomerNo;
	}

	public void setFieldParticipantCustomerNo(Field fieldParticipantCustomerNo) {
		this.fieldParticipantCustomerNo = fieldParticipantCustomerNo;
	}	

	@Column(name = "FIELD_P_TAX_ID", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldParticipantTaxId() {
		return fieldParticipantTaxId;
	}

	public void setFieldParticipantTaxId(Field fieldParticipantTaxId) {
		this.fieldParticipantTaxId = fieldParticipantTaxId;
	}


	@Column(name = "FIELD_C_FUNCTION", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldCompanionFunction() {
		return fieldCompanionFunction;
	}

	public void setFieldCompanionFunction(Field fieldCompanionFunction) {
		this.fieldCompanionFunction = fieldCompanionFunction;
	}

	
	@Column(name = "FIELD_C_ADMIN_TITLE", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldCompanionAdminTitle() {
		return fieldCompanionAdminTitle;
	}

	public void setFieldCompanionAdminTitle(Field fieldCompanionAdminTitle) {
		this.fieldCompanionAdminTitle = fieldCompanionAdminTitle;
	}

	@Column(name = "FIELD_C_NOBILITY", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldCompanionNobility() {
		return fieldCompanionNobility;
	}

	public void setFieldCompanionNobility(Field fieldCompanionNobility) {
		this.fieldCompanionNobility = fieldCompanionNobility;
	}

	
	@Column(name = "FIELD_C_NOBILITY_PREFIX", nullable = false)
	@Enumerated(EnumType.STRING)
	public Field getFieldCompanionNobilityPrefix() {
		return fieldCompanionNobilityPrefix;
	}

	public void setFieldCompanionNobilityPrefix(Field fieldCompanionNobilityPrefix) {
		this.fieldCompanionNobilityPrefix = fieldCompanionNobilityPrefix;
	}

	/**
	 * Nullable, with a 200-character limit; validate checks its content through
	 * InvalidValue.checkURL.
	 */
	@Column(name = "LOGOUT_URL", nullable = true, length = 200)
	public String getLogoutUrl() {
		return logoutUrl;
	}

	public void setLogoutUrl(String logoutUrl) {
		this.logoutUrl = logoutUrl;
	}

	@Column(name = "HIDE_TAX")
	public boolean isHideTax() {
		return hideTax;
	}

	public void setHideTax(boolean hideTax) {
		this.hideTax = hideTax;
	}

	@Column(name = "HIDE_NET")
	public boolean isHideNet() {
		return hideNet;
	}

	public void setHideNet(boolean hideNet) {
		this.hideNet = hideNet;
	}

	@Column(name = "HIDE_GROSS") 
	public boolean isHideGross() {
		return hideGross;
	}

	public void setHideGross(boolean hideGross) {
		this.hideGross = hideGross;
	}	


	/**
	 * Second conversion set. The setter parameter names differ from the fields, but the setters
	 * write gaTrackConversions2, gaConversionId2 and gaConversionLabel2.
	 */
	@Column(name = "GA_TRACK_CONVERSIONS_2")
	public  boolean isGaTrackConversions2() {
		return gaTrackConversions2;
	}

	public void setGaTrackConversions2(boolean gaTrackConversionsEn) {
		this.gaTrackConversions2 = gaTrackConversionsEn;
	}

	@Column(name = "GA_CONVERSION_ID_2")
	public String getGaConversionId2() {
		return gaConversionId2;
	}

	public void setGaConversionId2(String gaConversionIdEn) {
		this.gaConversionId2 = gaConversionIdEn;
	}

	@Column(name = "GA_CONVERSION_LABEL_2")
	public String getGaConversionLabel2() {
		return gaConversionLabel2;
	}

	public void setGaConversionLabel2(String gaConversionLabelEn) {
		this.gaConversionLabel2 = gaConversionLabelEn;
	}
	
	
	@Column(name = "FK_PO_FEE_CC_PAYMENT")
	public Long getCreditCardPaymentFeeProgrammeOfferingID() {
		return creditCardPaymentFeeProgrammeOfferingID;
	}

	public void setCreditCardPaymentFeeProgrammeOfferingID(Long creditCardPaymentFeeProgrammeOfferingID) {
		this.creditCardPaymentFeeProgrammeOfferingID = creditCardPaymentFeeProgrammeOfferingID;
	}


	@Column(name = "HIDE_SMOKER_OPTION")
	public boolean isHideSmokerOption() {
		return hideSmokerOption;
	}

	public void setHideSmokerOption(boolean hideSmokerOption) {
		this.hideSmokerOption = hideSmokerOption;
	}

	
	@Column(name = "USE_PNUMBER_INSTEAD_VIGENERE")
	public boolean isUseParticipantNumberInsteadOfVigenereCode() {
		return useParticipantNumberInsteadOfVigenereCode;
	}

	public void setUseParticipantNumberInsteadOfVigenereCode(boolean value) {
		useParticipantNumberInsteadOfVigenereCode = value;
	}
	
	
	/**
	 * The private flags from here on are mapped like the rest, through their accessors.
	 */
	@Column(name = "HIDE_BORDERS")
	public boolean isHideBorders() {
		return hideBorders;
	}

	public void setHideBorders(boolean hideBorders) {
		this.hideBorders = hideBorders;
	}
	
	
	@Column(name = "HIDE_LOGOUT")
	public boolean isHideLogout() {
		return hideLogout;
	}

	public void setHideLogout(boolean value) {
		hideLogout = value;
	}
	

	@Column(name = "FEEDBACK")
	public boolean isFeedback() {
		return feedback;
	}

	public void setFeedback(boolean value) {
		feedback = value;
	}
	

	@Column(name = "PAYMENT_FORM")
	public boolean isPaymentForm() {
		return paymentForm;
	}

	public void setPaymentForm(boolean value) {
		paymentForm = value;
	}
	

	/**
	 * The read-only flag is separate from fieldParticipantLastName, which keeps its REQ default
	 * independently.
	 */
	@Column(name = "LAST_NAME_READONLY")
	public boolean isLastNameReadonly() {
		return lastNameReadonly;
	}

	public void setLastNameReadonly(boolean value) {
		lastNameReadonly = value;
	}
	
	/**
	 * Unmapped positive reading of noOverlappingCheck: true unless the stored flag is set. Callers
	 * can ask in either sense while only one column exists.
	 */
	@Transient
	public boolean isOverlappingCheck() {
		return !noOverlappingCheck;
	}
	

	@Column(name = "NO_OVERLAPPING_CHECK")
	public boolean isNoOverlappingCheck() {
		return noOverlappingCheck;
	}

	public void setNoOverlappingCheck(boolean noOverlappingCheck) {
		this.noOverlappingCheck = noOverlappingCheck;
	}

	
	@Column(name = "SHOW_AVAILABLE_PLACES")
	public boolean isShowAvailablePlaces() {
		return showAvailablePlaces;
	}

	public void setShowAvailablePlaces(boolean showAvailablePlaces) {
		this.showAvailablePlaces = showAvailablePlaces;
	}
		

	@Column(name = "PROFILE_PORTAL_ENABLED")
	public boolean isProfilePortalEnabled() {
		return profilePortalEnabled;
	}

	public void setProfilePortalEnabled(boolean value) {
		this.profilePortalEnabled = value;
	}
	
	
	/**
	 * The getter is spelled ...Enable, so the JavaBeans property is
	 * passwordProtectedFirstPageEnable, while the column says ENABLED.
	 */
	@Column(name = "PASSWORD_PROTECTED_FIRST_PAGE_ENABLED")
	public boolean isPasswordProtectedFirstPageEnable() {
		return passwordProtectedFirstPageEnable;
	}

	public void setPasswordProtectedFirstPageEnable(boolean value) {
		this.passwordProtectedFirstPageEnable = value;
	}
	

	@Column(name = "FIRST_PAGE_PASSWORD")
	public String getFirstPagePassword() {
		return firstPagePassword;
	}

	public void setFirstPagePassword(String password) {
		this.firstPagePassword = password;
	}


	/**
	 * The newsletter flag is stored apart from the subscribe and unsubscribe texts, which have
	 * their own columns.
	 */
	@Column(name = "NEWSLETTER_ENABLED")
	public boolean isNewsletterEnabled() {
		return newsletterEnabled;
	}

	public void setNewsletterEnabled(boolean value) {
		newsletterEnabled = value;
	}
	
	
	/**
	 * The upload flag is stored apart from the two upload hint texts; setting one leaves the
	 * others as they are.
	 */
	@Column(name = "UPLOAD_FUNCTION_ENABLED")
	public boolean isUploadFunctionEnabled() {
		return uploadFunctionEnabled;
	}

	public void setUploadFunctionEnabled(boolean uploadFunctionEnable) {
		this.uploadFunctionEnabled = uploadFunctionEnable;
	}
	
	
	/**
	 * The agreement flag and agreementForSharedDataTextI18n are stored independently, and neither
	 * is checked against the other.
	 */
	@Column(name = "AGREEMENT_FOR_SHARED_DATA_ENABLED")
	public boolean isAgreementForSharedDataEnabled() {
		return agreementForSharedDataEnabled;
	}

	public void setAgreementForSharedDataEnabled(boolean agreementForSharedDataEnabled) {
		this.agreementForSharedDataEnabled = agreementForSharedDataEnabled;
	}
	

	/**
	 * Custom label overrides stored as one string without a declared length, not interpreted in
	 * this class.
	 */
	@Column(name = "CUSTOM_LABELS")
	public String getCustomLabels() {
		return customLabels;
	}

	public void setCustomLabels(String customLabels) {
		this.customLabels = customLabels;
	}


	/**
	 * Instance form of the path builder below, using this entity's own id.
	 */
	@Transient
	public String getDataStorePath(UploadableFileType type, String language) {
		// For example, id 42 and language "de" give "/brirotra/42/" followed by type.name() and
		// "/de". Before the entity has an id, that path segment reads "null". type must not be
		// null.
		return getBaseDataStorePath(id) + "/" + type.name() + "/" + language;
	}
	

	/**
	 * Static twin for callers holding only an id. Both forms build the path through
	 * getBaseDataStorePath, so they return the same path for the same arguments.
	 */
	@Transient
	public static String getDataStorePath(Long id, UploadableFileType type, String language) {
		return getBaseDataStorePath(id) + "/" + type.name() + "/" + language;
	}	


	/**
	 * Root of each data store path for a config: "/brirotra/" followed by the id, so 42 gives
	 * "/brirotra/42", and a null id yields "/brirotra/null" through string concatenation.
	 */
	@Transient
	public static String getBaseDataStorePath(Long id) {
		return "/brirotra/" + id;
	}



	@Override
	public String toString() {
		// Lists only identity, the event link, the login flags and languages, each on its own line
		// after the opening text; all other settings are omitted.
		StringBuffer sb = new StringBuffer("RegistrationFormConfig [");
		sb.append("\nid: ").append(this.id);
		sb.append("\nwebId: ").append(this.webId);
		sb.append("\neventPK: ").append(this.eventPK);
		sb.append("\nproConfiguration: ").append(this.proConfiguration);
		sb.append("\nregistrationWithoutLoginEnabled: ").append(this.registrationWithoutLoginEnabled);
		sb.append("\nloginPersonalizedLinkEnabled: ").append(this.loginPersonalizedLinkEnabled);
		sb.append("\nloginUsernamePasswordEnabled: ").append(this.loginUsernamePasswordEnabled);
		sb.append("\nlanguages: ").append(this.languages);
		sb.append(']');
		return sb.toString();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash depends on id only: null gives 31, and id 42 gives 31 + 42 = 73, because
		// Long.hashCode of a small positive value is the value itself. The hash changes when id is
		// assigned, so assign the id before using an instance as a key in hash-based collections.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Checks identity first, then null, then exact class. Because getClass is used rather than
		// instanceof, an instance of a subclass never equals a plain RegistrationFormConfig.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		RegistrationFormConfig other = (RegistrationFormConfig) obj;
		// Two instances without an id are equal to each other whatever their other settings; once
		// ids are present, Long.equals decides, so only the key matters.
		if (id == null) {
			if (other.id != null)
				return false;
		}
		else if (!id.equals(other.id))
			return false;
		return true;
	}


}
