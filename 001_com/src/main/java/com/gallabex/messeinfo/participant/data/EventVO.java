/*
 * Holds the settings of one event (names, dates, numbering counters, location, price defaults,
 * bank and transfer data, certificate, payment, mail and custom-field settings) as a cloneable
 * value object keyed by a Long. Callers fill it through the long constructor or the setters, then
 * call validate(). validate() trims the string fields, runs the fields through InvalidValue checks
 * and the nested objects' own validate methods, and collects all failures into one
 * InvalidValuesException. A private valid flag links these steps: validate() sets it after a clean
 * pass and skips all work while it is set, and most setters clear it. Nested objects such as price
 * defaults, bank, SMTP and approval settings are created empty on first access, so validation and
 * callers can use them without null checks.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.contact.LabelTextCombinationsVO;
import com.gallabex.messeinfo.contact.data.BankVO;
import com.gallabex.messeinfo.email.data.SmtpSettingsVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.invoice.data.PriceDefaultsVO;
import com.gallabex.messeinfo.invoice.data.PriceVO;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.messeinfo.participant.ParticipantCustomFieldGroupLocation;
import com.gallabex.messeinfo.participant.certificate.CertificatePolicy;
import com.gallabex.time.I18NDate;
import com.gallabex.time.I18NDateMinute;
import com.gallabex.time.I18NMinute;
import com.gallabex.util.DateHelper;
import com.gallabex.util.ListSet;
import com.gallabex.util.StringHelper;
import com.gallabex.util.TypeHelper;
import com.gallabex.xml.XMLContainer;

import de.brirotra.common.geo.GeoData;
import de.brirotra.core.validation.FieldMetadata;
import de.brirotra.finance.PaymentSystem;

import java.lang.invoke.MethodHandles;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jdom2.JDOMException;

/** Event value object */
public class EventVO extends AbstractVO<Long> {
	private static final long serialVersionUID = 1L;

	/**
	 * Each FIELD_ constant below is the property name passed to the InvalidValue checks in
	 * validate(), and the NULL_ALLOWED_ flag beside it is passed as that check's null permission;
	 * the event group may stay null.
	 */
	public static final String FIELD_EVENT_GROUP = "eventGroup";
	public static final boolean NULL_ALLOWED_EVENT_GROUP = true;

	public static final String FIELD_EXTERNAL_ID = "externalId";
	public static final boolean NULL_ALLOWED_EXTERNAL_ID = true;

	public static final String FIELD_NAME = "name";
	/**
	 * Name and label are the required LanguageStrings; validate() checks both with
	 * checkLanguageString and null not allowed.
	 */
	public static final boolean NULL_ALLOWED_NAME = false;

	public static final String FIELD_DESCRIPTION = "description";
	public static final boolean NULL_ALLOWED_DESCRIPTION = true;
	/**
	 * Upper bound handed to the checkString call for the description in validate(); that call runs
	 * after trimming, so surrounding whitespace does not count toward the 1000.
	 */
	public static final int MAX_LENGTH_DESCRIPTION = 1000;

	public static final String FIELD_MNEMONIC = "mnemonic";
	public static final boolean NULL_ALLOWED_MNEMONIC = false;
	/**
	 * The mnemonic is required (null not allowed) and is limited to 10 characters, measured on the
	 * trimmed value.
	 */
	public static final int MAX_LENGTH_MNEMONIC = 10;

	public static final String FIELD_LABEL = "label";
	public static final boolean NULL_ALLOWED_LABEL = false;

	public static final String FIELD_EVENT_NO = "eventNo";
	public static final boolean NULL_ALLOWED_EVENT_NO = true;
	public static final int MAX_LENGTH_EVENT_NO = 50;

	public static final String FIELD_BEGIN_DATE = "beginDate";
	public static final boolean NULL_ALLOWED_BEGIN_DATE = false;

	public static final String FIELD_END_DATE = "endDate";
	public static final boolean NULL_ALLOWED_END_DATE = false;

	public static final String FIELD_EXPECTED_NUMBER_PARTICIPANTS = "expectedNoParticipants";
	/**
	 * Bounds passed to checkInteger in validate() together with the null flag below; validate()
	 * passes the maximum before the minimum in each such call.
	 */
	public static final int MIN_EXPECTED_NUMBER_PARTICIPANTS = 0;
	public static final int MAX_EXPECTED_NUMBER_PARTICIPANTS = 99999999;
	public static final boolean NULL_ALLOWED_EXPECTED_NUMBER_PARTICIPANTS = true;

	public static final String FIELD_NEXT_PARTICIPANT_NO = "nextParticipantNo";
	/**
	 * The three next-number counters must all be set; participant numbers are bounded by 1 and
	 * 999999, while booking and badge numbers allow up to 99999999.
	 */
	public static final int MIN_NEXT_PARTICIPANT_NO = 1;
	public static final int MAX_NEXT_PARTICIPANT_NO = 999999;
	public static final boolean NULL_ALLOWED_NEXT_PARTICIPANT_NO = false;

	public static final String FIELD_NEXT_BOOKING_NO = "nextBookingNo";
	public static final int MIN_NEXT_BOOKING_NO = 1;
	public static final int MAX_NEXT_BOOKING_NO = 99999999;
	public static final boolean NULL_ALLOWED_NEXT_BOOKING_NO = false;

	public static final String FIELD_NEXT_BADGE_NO = "nextBadgeNo";
	public static final int MIN_NEXT_BADGE_NO = 1;
	public static final int MAX_NEXT_BADGE_NO = 99999999;
	public static final boolean NULL_ALLOWED_NEXT_BADGE_NO = false;

	public static final String FIELD_LOCATION = "location";
	/**
	 * Location, city and note have length limits of 1000, 100 and 2000, applied to the trimmed
	 * strings.
	 */
	public static final int MAX_LENGTH_LOCATION = 1000;
	public static final boolean NULL_ALLOWED_LOCATION = true;

	public static final String FIELD_CITY = "city";
	public static final int MAX_LENGTH_CITY = 100;
	public static final boolean NULL_ALLOWED_CITY = true;

	public static final String FIELD_NOTE = "note";
	public static final int MAX_LENGTH_NOTE = 2000;
	public static final boolean NULL_ALLOWED_NOTE = true;

	/**
	 * The country, organisation office country and language keys are only passed to checkNull, and
	 * all three have null allowed.
	 */
	public static final String FIELD_COUNTRY = "countryPK";
	public static final boolean NULL_ALLOWED_COUNTRY = true;

	public static final String FIELD_LANGUAGE = "language";
	public static final boolean NULL_ALLOWED_LANGUAGE = true;

	public static final String FIELD_CURRENCY = "currency";
	public static final boolean NULL_ALLOWED_CURRENCY = true;

	public static final String FIELD_TAX_RATE = "taxRate";
	/**
	 * The tax-rate bounds are taken from PriceVO, so both classes share the same limits.
	 */
	public static final java.math.BigDecimal MIN_TAX_RATE = PriceVO.MIN_TAX_RATE;
	public static final BigDecimal MAX_TAX_RATE = PriceVO.MAX_TAX_RATE;
	public static final boolean NULL_ALLOWED_TAX_RATE = true;


	public static final String FIELD_CUSTOMER_ACCOUNT_NO = "customerAccountNo";
	public static final int MAX_LENGTH_CUSTOMER_ACCOUNT_NO = 8;
	public static final boolean NULL_ALLOWED_CUSTOMER_ACCOUNT_NO = true;

	public static final String FIELD_TRANSFER_PATTERN1 = "transferPattern1";
	public static final int MAX_LENGTH_TRANSFER_PATTERN1 = 100;
	public static final boolean NULL_ALLOWED_TRANSFER_PATTERN1 = true;

	public static final String FIELD_TRANSFER_PATTERN2 = "transferPattern2";
	public static final int MAX_LENGTH_TRANSFER_PATTERN2 = 100;
	public static final boolean NULL_ALLOWED_TRANSFER_PATTERN2 = true;

	public static final String FIELD_TRANSFER_PATTERN3 = "transferPattern3";
	public static final int MAX_LENGTH_TRANSFER_PATTERN3 = 100;
	public static final boolean NULL_ALLOWED_TRANSFER_PATTERN3 = true;

	public static final String FIELD_ORGANISATION_OFFICE_COUNTRY = "organisationOfficeCountryPK";
	public static final boolean NULL_ALLOWED_ORGANISATION_OFFICE_COUNTRY = true;

	public static final String FIELD_BADGE_DEMANDS_REGISTRATION = "badgeDemandsRegistration";
	public static final String FIELD_BADGE_DEMANDS_FULL_PAYMENT_BEN_RECIP = "badgeDemandsFullPaymentAsBenefitRecipient";
	public static final String FIELD_BADGE_DEMANDS_FULL_PAYMENT_INV_RECIP = "badgeDemandsFullPaymentAsInvoiceRecipient";
	public static final String FIELD_STREAM_REQUIRES_PAID_REGISTRATION = "streamRequiresPaidRegistration";

	public static final String FIELD_CERTIFICATE_EMAIL_DISPATCH_BEGIN_DATE = "certificateEmailDispatchBeginDate";
	public static final boolean NULL_ALLOWED_CERTIFICATE_EMAIL_DISPATCH_BEGIN_DATE = true;

	public static final String FIELD_CERTIFICATE_EMAIL_DISPATCH_END_DATE = "certificateEmailDispatchEndDate";
	public static final boolean NULL_ALLOWED_CERTIFICATE_EMAIL_DISPATCH_END_DATE = true;

	public static final String FIELD_CERTIFICATE_EMAIL_DISPATCH_TIME = "certificateEmailDispatchTime";
	public static final boolean NULL_ALLOWED_CERTIFICATE_EMAIL_DISPATCH_TIME = true;


	public static final String FIELD_CERTIFICATE_POLICY = "certificatePolicy";
	public static final boolean NULL_ALLOWED_CERTIFICATE_POLICY = true;

	public static final String FIELD_PAYMENT_SYSTEM = "paymentSystem";
	public static final int MAX_LENGTH_PAYMENT_SYSTEM = 1;
	public static final boolean NULL_ALLOWED_PAYMENT_SYSTEM = true;

	public static final String FIELD_DATATRANS_MERCHANT_ID = "datatransMerchantId";
	public static final long MIN_DATATRANS_MERCHANT_ID = 0L;
	/**
	 * These bounds are long values because the upper one, 9999999999, exceeds Integer.MAX_VALUE
	 * (2147483647); validate() checks the merchant id with checkLong.
	 */
	public static final long MAX_DATATRANS_MERCHANT_ID = 9999999999L;
	public static final boolean NULL_ALLOWED_DATATRANS_MERCHANT_ID = true;

	public static final String FIELD_PAYMENT_SYSTEM_SETUP_PK = "paymentSystemSetupPK";
	public static final boolean NULL_ALLOWED_PAYMENT_SYSTEM_SETUP_PK = true;

	public static final String FIELD_PAYMENT_SYSTEM_SETUP_WWW_PK = "paymentSystemSetupWwwPK";
	public static final boolean NULL_ALLOWED_PAYMENT_SYSTEM_SETUP_WWW_PK = true;

	public static final String FIELD_ONSITE_WORKFLOW = "onsiteWorkflow";
	public static final boolean NULL_ALLOWED_ONSITE_WORKFLOW = true;

	public static final String FIELD_PUSH_SERVICE_SETTINGS = "pushServiceSettings";
	public static final boolean NULL_ALLOWED_PUSH_SERVICE_SETTINGS = true;

	String FIELD_ACCOMPANING_PERSON_RELATIONSHIP_TYPE = "accompaning persons relationship type";
	boolean NULL_ALLOWED_ACCOMPANING_PERSON_RELATIONSHIP_TYPE = false;

	public static final String FIELD_CUSTOM_FIELD_LOCATION = "customFieldLocation";
	public static final boolean NULL_ALLOWED_CUSTOM_FIELD_LOCATION = false;

	/**
	 * The three tab-name keys report problems for slots 0, 1 and 2 of customFieldTabNames, and all
	 * three share one null flag.
	 */
	public static final String FIELD_CUSTOM_FIELD_TAB_NAME_1 = "customFieldTabName1";
	public static final String FIELD_CUSTOM_FIELD_TAB_NAME_2 = "customFieldTabName2";
	public static final String FIELD_CUSTOM_FIELD_TAB_NAME_3 = "customFieldTabName3";
	public static final boolean NULL_ALLOWED_CUSTOM_FIELD_TAB_NAME = true;

	public static final String FIELD_SIMPLE_CUSTOM_FIELDS_GROUP_NAME = "simpleCustomFieldsGroupName";
	public static final boolean NULL_ALLOWED_SIMPLE_CUSTOM_FIELDS_GROUP_NAME = true;

	/**
	 * Fixes the length of customFieldNames. The array initializer, the trim and check loops in
	 * validate(), the 1-based accessors and the length test in setCustomFieldNames all rely on
	 * this count.
	 */
	public static final int CUSTOM_FIELD_NAME_COUNT = 100;
	public static final String FIELD_CUSTOM_FIELD_NAME = "customFieldName";
	public static final boolean NULL_ALLOWED_CUSTOM_FIELD_NAME = true;
	public static final int MAX_LENGTH_CUSTOM_FIELD_NAME = 30;


	/**
	 * The declaring class, as reported by MethodHandles.lookup(); each FieldMetadata below is
	 * created with it as owner.
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();


	/**
	 * Unlike the FIELD_ constants, the digital-event and token fields carry their rules in
	 * FieldMetadata. validate() reads the property name, the not-null flag (negated to get the
	 * null permission) and the maximum length from these objects.
	 */
	public static final FieldMetadata DIGITAL_EVENT_PROVIDER =
		new FieldMetadata(CLASS, "digitalEventProvider");

	public static final FieldMetadata DIGITAL_EVENT_URL =
		new FieldMetadata(CLASS, "digitalEventUrl");

	public static final FieldMetadata DIGITAL_EVENT_START_TIME =
		new FieldMetadata(CLASS, "digitalEventStartTime");

	public static final FieldMetadata DIGITAL_EVENT_END_TIME =
		new FieldMetadata(CLASS, "digitalEventEndTime");

	public static final FieldMetadata DIGITAL_EVENT_LEAD_PROGRAMME_POINT =
		new FieldMetadata(CLASS, "digitalEventLeadProgrammePoint");

	public static final FieldMetadata PARTICIPANT_WEB_TOKEN_CLAIMS =
		new FieldMetadata(CLASS, "participantWebTokenClaims");

	/**
	 * Metadata for the certificate dispatch fields. The shown validate() reports the dispatch-date
	 * check under FIELD_CERTIFICATE_EMAIL_DISPATCH_BEGIN_DATE rather than through these objects.
	 */
	public static final FieldMetadata CERTIFICATE_EMAIL_DISPATCH_BEGIN_DATE =
		new FieldMetadata(CLASS, "certificateEmailDispatchBeginDate");

	public static final FieldMetadata CERTIFICATE_EMAIL_DISPATCH_END_DATE =
		new FieldMetadata(CLASS, "certificateEmailDispatchEndDate");

	public static final FieldMetadata CERTIFICATE_EMAIL_DISPATCH_TIME =
		new FieldMetadata(CLASS, "certificateEmailDispatchTime");


	/**
	 * Becomes true only at the end of a validate() call that collected no errors. Every setter
	 * that resets it forces the next validate() to run all trims and checks again.
	 */
	private boolean valid = false;


	/**
	 * Primary key, returned by both getPrimaryKey() and getID().
	 */
	protected Long id;
	protected Long eventGroupPK;
	protected String externalId;
	/**
	 * closed is a primitive and gets no check in validate(), yet setClosed still clears valid.
	 */
	protected boolean closed;
	protected LanguageString name;
	protected String description;
	protected String mnemonic;
	protected LanguageString label;
	protected String eventNo;
	protected I18NDate beginDate;
	protected I18NDate endDate;
	protected Integer expectedNumberParticipants;
	protected Integer nextParticipantNo;
	protected Integer nextBookingNo;
	protected Integer nextBadgeNo;

	protected String location;
	protected String city;
	protected GeoData geoData;
	protected String note;
	protected String countryPK;
	protected String organisationOfficeCountryPK;
	protected String language;

	// Fields for digital event data:
	protected DigitalEventProvider digitalEventProvider;
	protected String digitalEventUrl;
	/**
	 * Start and end of the digital event to the minute; validate() converts both with
	 * TypeHelper.toDate before the consecutiveness check.
	 */
	protected I18NDateMinute digitalEventStart;
	protected I18NDateMinute digitalEventEnd;
	protected Long digitalEventLeadProgrammePointId;
	protected String participantWebTokenClaims;


	/**
	 * Price defaults for programme and hotel items. Each stays null until its getter creates an
	 * empty PriceDefaultsVO, and getDefaultCurrency() reads them in this order.
	 */
	protected PriceDefaultsVO progPriceDefaultsVO;
	protected PriceDefaultsVO hotelLodgePriceDefaultsVO;
	protected PriceDefaultsVO hotelBreakfastPriceDefaultsVO;
	protected PriceDefaultsVO hotelAdd1PriceDefaultsVO;
	protected PriceDefaultsVO hotelAdd2PriceDefaultsVO;

	/**
	 * The customer account number is limited to 8 characters; the bankVO beside it is created
	 * empty on first getBankVO() and is validated with the other nested objects.
	 */
	protected String customerAccountNo;
	protected BankVO bankVO;
	protected String transferPattern1;
	protected String transferPattern2;
	protected String transferPattern3;

	protected boolean badgeDemandsRegistration;
	protected boolean badgeDemandsFullPaymentAsBenefitRecipient;
	protected boolean badgeDemandsFullPaymentAsInvoiceRecipient;

	protected boolean streamRequiresPaidRegistration;

	protected I18NDate certificateEmailDispatchBeginDate;
	protected I18NDate certificateEmailDispatchEndDate;
	protected I18NMinute certificateEmailDispatchTime;
	/**
	 * The policy is kept in two forms: certificatePolicyXML is the stored form, and
	 * certificatePolicy is a parsed copy built on demand by getCertificatePolicy(). The two
	 * setters keep them consistent.
	 */
	protected XMLContainer certificatePolicyXML;
	protected CertificatePolicy certificatePolicy;

	protected de.brirotra.finance.PaymentSystem paymentSystem;
	protected Long datatransMerchantId;
	protected Long paymentSystemSetupPK;
	protected Long paymentSystemSetupWwwPK;

	private String onsiteWorkflow;

	private String pushServiceSettings;

	protected SmtpSettingsVO smtpSettingsVO;
	protected LabelTextCombinationsVO labelTextCombinationsVO;
	protected ApprovalConfig approvalConfig;

	/**
	 * These defaults give a fresh object tab 1 as location, three empty tab-name slots and 100
	 * empty custom-field-name slots, so indexing in validate() and the accessors works before
	 * anything is set.
	 */
	protected ParticipantCustomFieldGroupLocation customFieldLocation = ParticipantCustomFieldGroupLocation.TAB_1;
	protected LanguageString[] customFieldTabNames = new LanguageString[3];
	protected LanguageString simpleCustomFieldsGroupName;
	protected String[] customFieldNames = new String[CUSTOM_FIELD_NAME_COUNT];


	protected XMLContainer participantEditorSettingsXML;



	/*
	 *  Constructors
	 */

	/**
	 * Create an object that has default values for primitive data types.
	 */
	public EventVO() {
	}


	/**
	 * Create an object with the given values.
	 *
	 * @param newTime Creation date of the VO
	 * @param editTime Last modification date of the VO
	 * @param newUser User who created the VO
	 * @param editUser User who last modified the VO
	 */
	public EventVO(
	   Date newTime,
	   Date editTime,
	   String newUser,
	   String editUser,
	   Long primaryKey,
	   Long eventGroupPK,
	   String externalId,
	   boolean closed,
	   LanguageString name,
	   String description,
	   String mnemonic,
	   LanguageString label,
	   String eventNo,
	   I18NDate beginDate,
	   I18NDate endDate,
	   Integer expectedNumberParticipants,
	   Integer nextParticipantNo,
	   Integer nextBookingNo,
	   Integer nextBadgeNo,
	   String location,
	   String city,
	   GeoData geoData,
	   String note,
	   String countryPK,
	   String language,

	   PriceDefaultsVO progPriceDefaultsVO,
	   PriceDefaultsVO hotelLodgePriceDefaultsVO,
	   PriceDefaultsVO hotelBreakfastPriceDefaultsVO,
	   PriceDefaultsVO hotelAdd1PriceDefaultsVO,
	   PriceDefaultsVO hotelAdd2PriceDefaultsVO,

	   String customerAccountNo,
	   BankVO bankVO,
	   String transferPattern1,
	   String transferPattern2,
	   String transferPattern3,
	   String organisationOfficeCountryPK,

	   boolean badgeDemandsRegistration,
	   boolean badgeDemandsFullPaymentAsBenefitRecipient,
	   boolean badgeDemandsFullPaymentAsInvoiceRecipient,
	   boolean streamRequiresPaidRegistration,

	   I18NDate certificateEmailDispatchBeginDate,
	   I18NDate certificateEmailDispatchEndDate,
	   I18NMinute certificateEmailDispatchTime,

	   XMLContainer certificatePolicyXML,
	   PaymentSystem paymentSystem,
	   Long datatransMerchantId,
	   Long paymentSystemSetupPK,
	   Long paymentSystemSetupWwwPK,
	   String onsiteWorkflow,
	   String pushServiceSettings,
	   SmtpSettingsVO smtpSettingsVO,
	   LabelTextCombinationsVO labelTextCombinationsVO,
	   ParticipantCustomFieldGroupLocation customFieldLocation,
	   LanguageString[] customFieldTabNames,
	   LanguageString simpleCustomFieldsGroupName,
	   String[] customFieldNames
	) {
		super(newTime, editTime, newUser, editUser);

		this.id = primaryKey;
		this.eventGroupPK = eventGroupPK;
		this.externalId = externalId;
		this.closed = closed;
		this.name = name;
		this.description = description;
		this.mnemonic = mnemonic;
		this.label = label;
		this.eventNo = eventNo;
		this.beginDate = beginDate;
		this.endDate = endDate;
		this.expectedNumberParticipants = expectedNumberParticipants;

		this.nextParticipantNo = nextParticipantNo;
		this.nextBookingNo = nextBookingNo;
		this.nextBadgeNo = nextBadgeNo;

		this.location = location;
		this.city = city;
		this.geoData = geoData;
		this.note = note;
		this.countryPK = countryPK;
		this.language = language;

		this.progPriceDefaultsVO = progPriceDefaultsVO;
		this.hotelLodgePriceDefaultsVO = hotelLodgePriceDefaultsVO;
		this.hotelBreakfastPriceDefaultsVO = hotelBreakfastPriceDefaultsVO;
		this.hotelAdd1PriceDefaultsVO = hotelAdd1PriceDefaultsVO;
		this.hotelAdd2PriceDefaultsVO = hotelAdd2PriceDefaultsVO;


		this.customerAccountNo = customerAccountNo;
		this.bankVO = bankVO;
		this.transferPattern1 = transferPattern1;
		this.transferPattern2 = transferPattern2;
		this.transferPattern3 = transferPattern3;
		this.organisationOfficeCountryPK = organisationOfficeCountryPK;

		this.badgeDemandsRegistration = badgeDemandsRegistration;
		this.badgeDemandsFullPaymentAsBenefitRecipient = badgeDemandsFullPaymentAsBenefitRecipient;
		this.badgeDemandsFullPaymentAsInvoiceRecipient = badgeDemandsFullPaymentAsInvoiceRecipient;

		this.streamRequiresPaidRegistration = streamRequiresPaidRegistration;

		this.certificateEmailDispatchBeginDate = certificateEmailDispatchBeginDate;
		this.certificateEmailDispatchEndDate = certificateEmailDispatchEndDate;
		this.certificateEmailDispatchTime = certificateEmailDispatchTime;

		// Goes through the setter so the cached parsed policy is cleared together with the XML
		// assignment.
		setCertificatePolicyXML(certificatePolicyXML);
		this.paymentSystem = paymentSystem;
		this.datatransMerchantId = datatransMerchantId;
		this.paymentSystemSetupPK = paymentSystemSetupPK;
		this.paymentSystemSetupWwwPK = paymentSystemSetupWwwPK;

		// Set through setters rather than by plain assignment; besides storing the value they only
		// clear valid, which is already false in a new object.
		setOnsiteWorkflow(onsiteWorkflow);

		setPushServiceSettings(pushServiceSettings);

		this.smtpSettingsVO = smtpSettingsVO;
		this.setLabelTextCombinationVO(labelTextCombinationsVO);

		this.customFieldLocation = customFieldLocation;
		// The caller's tab-name array is stored as it is, without a length check. Custom field
		// names instead go through setCustomFieldNames, which keeps the default 100-slot array
		// when the argument is null or has another length.
		this.customFieldTabNames = customFieldTabNames;
		this.simpleCustomFieldsGroupName = simpleCustomFieldsGroupName;
		this.setCustomFieldNames(customFieldNames);
	}


	@Override
	public EventVO clone() {
		// Starts from the copy made by super.clone(); the lines below replace the listed
		// references with clones of their own, so changing them on the copy does not touch this
		// object. Fields not replaced here, such as the five price-defaults objects and the parsed
		// certificatePolicy, keep what super.clone() put there.
		EventVO clone = (EventVO) super.clone();

		clone.name = (name != null) ? name.clone() : null;
		clone.label = (label != null) ? label.clone() : null;
		clone.geoData = (geoData != null) ? geoData.clone() : null;
		clone.bankVO = (bankVO != null) ? bankVO.clone() : null;
		clone.smtpSettingsVO = (smtpSettingsVO != null) ? smtpSettingsVO.clone() : null;
		clone.participantEditorSettingsXML = (participantEditorSettingsXML != null) ? participantEditorSettingsXML.clone() : null;

		clone.certificatePolicyXML = (certificatePolicyXML != null) ? certificatePolicyXML.clone() : null;
		clone.labelTextCombinationsVO = (labelTextCombinationsVO != null) ? labelTextCombinationsVO.clone() : null;
		clone.approvalConfig = approvalConfig != null ? approvalConfig.clone() : null;

		// Array clones give the copy its own slots. The LanguageString elements inside
		// customFieldTabNames are not cloned, so both objects refer to the same tab-name
		// instances.
		clone.customFieldTabNames = customFieldTabNames.clone();
		clone.customFieldNames = customFieldNames.clone();

		return clone;
	}


	/**
	 * @return <code>true</code> if the <code>validate</code> method has been called and no exception was thrown
	 *         since the last reset of the valid flag.
	 *         <br>
	 *         Most setters reset the flag, so it is <code>false</code> after such a change.
	 *         <br>
	 *         A change of a field in the <code>smtpSettings</code>-object does not influence the return value.
	 */
	public boolean isValid() {
		return valid;
	}


	/**
	 * Trims the String fields and checks all data in this object.
	 *
	 * @throws InvalidValuesException
	 *             When any data in this object is not correct
	 */
	@Override
	public void validate() throws InvalidValuesException {
		// A successful earlier run skips everything, including trimming; only a setter that clears
		// valid makes the checks run again.
		if (isValid()) {
			return;
		}

		// trim Strings
		externalId = trim(externalId);
		description = trim(description);
		mnemonic = trim(mnemonic);
		eventNo = trim(eventNo);
		location = trim(location);
		city = trim(city);
		note = trim(note);
		countryPK = trim(countryPK);
		language = trim(language);

		transferPattern1 = trim(transferPattern1);
		transferPattern2 = trim(transferPattern2);
		transferPattern3 = trim(transferPattern3);
		organisationOfficeCountryPK = trim(organisationOfficeCountryPK);
		onsiteWorkflow = trim(onsiteWorkflow);
		pushServiceSettings = trim(pushServiceSettings);

		// All 100 slots are trimmed, which relies on customFieldNames having exactly
		// CUSTOM_FIELD_NAME_COUNT entries; setCustomFieldNames enforces that length.
		for (int i = 0 ; i < CUSTOM_FIELD_NAME_COUNT ; i++) {
			customFieldNames[i] = trim(customFieldNames[i]);
		}

		// validate
		InvalidValuesException ive = new InvalidValuesException();

		// Each check below adds its failures to ive instead of throwing, so one call reports all
		// invalid fields together.
		InvalidValue.checkNull( ive, eventGroupPK, FIELD_EVENT_GROUP, NULL_ALLOWED_EVENT_GROUP );
		InvalidValue.checkString( ive, externalId, FIELD_EXTERNAL_ID, NULL_ALLOWED_EXTERNAL_ID );
		InvalidValue.checkLanguageString( ive, name, FIELD_NAME, NULL_ALLOWED_NAME );
		InvalidValue.checkString( ive, description, FIELD_DESCRIPTION, NULL_ALLOWED_DESCRIPTION, MAX_LENGTH_DESCRIPTION );
		InvalidValue.checkString( ive, mnemonic, FIELD_MNEMONIC, NULL_ALLOWED_MNEMONIC, MAX_LENGTH_MNEMONIC );
		InvalidValue.checkLanguageString( ive, label, FIELD_LABEL, NULL_ALLOWED_LABEL );
		InvalidValue.checkString( ive, eventNo, FIELD_EVENT_NO, NULL_ALLOWED_EVENT_NO, MAX_LENGTH_EVENT_NO );

		InvalidValue.checkNull( ive, beginDate, FIELD_BEGIN_DATE, NULL_ALLOWED_BEGIN_DATE );
		InvalidValue.checkNull( ive, endDate, FIELD_END_DATE, NULL_ALLOWED_END_DATE );
		// An ordering failure of the event dates is filed under the begin date's field name. The
		// certificate dispatch window on the next line is filed the same way, under its begin
		// date.
		InvalidValue.checkDateBefore( ive, beginDate, endDate, FIELD_BEGIN_DATE );

		InvalidValue.checkDateBefore( ive, certificateEmailDispatchBeginDate, certificateEmailDispatchEndDate, FIELD_CERTIFICATE_EMAIL_DISPATCH_BEGIN_DATE);

		InvalidValue.checkDateAfter1900( ive, beginDate, FIELD_BEGIN_DATE );
		InvalidValue.checkDateAfter1900( ive, endDate, FIELD_END_DATE );

		// checkInteger takes the maximum before the minimum, matching the MAX_/MIN_ order used in
		// each of these calls.
		InvalidValue.checkInteger( ive, expectedNumberParticipants, FIELD_EXPECTED_NUMBER_PARTICIPANTS, NULL_ALLOWED_EXPECTED_NUMBER_PARTICIPANTS, MAX_EXPECTED_NUMBER_PARTICIPANTS, MIN_EXPECTED_NUMBER_PARTICIPANTS );

		InvalidValue.checkInteger( ive, nextParticipantNo, FIELD_NEXT_PARTICIPANT_NO, NULL_ALLOWED_NEXT_PARTICIPANT_NO, MAX_NEXT_PARTICIPANT_NO, MIN_NEXT_PARTICIPANT_NO );
		InvalidValue.checkInteger( ive, nextBookingNo, FIELD_NEXT_BOOKING_NO, NULL_ALLOWED_NEXT_BOOKING_NO, MAX_NEXT_BOOKING_NO, MIN_NEXT_BOOKING_NO );
		InvalidValue.checkInteger( ive, nextBadgeNo, FIELD_NEXT_BADGE_NO, NULL_ALLOWED_NEXT_BADGE_NO, MAX_NEXT_BADGE_NO, MIN_NEXT_BADGE_NO );

		InvalidValue.checkString( ive, location, FIELD_LOCATION, NULL_ALLOWED_LOCATION, MAX_LENGTH_LOCATION );
		InvalidValue.checkString( ive, city, FIELD_CITY, NULL_ALLOWED_CITY, MAX_LENGTH_CITY );

		try {
			// getGeoData() creates an empty GeoData when none is set. Its validate() throws rather
			// than collecting, so the exception is caught here and merged into ive.
			getGeoData().validate();
		}
		catch (InvalidValuesException e) {
			ive.addInvalidValuesException(e);
		}

		InvalidValue.checkString( ive, note, FIELD_NOTE, NULL_ALLOWED_NOTE, MAX_LENGTH_NOTE );
		InvalidValue.checkNull( ive, countryPK, FIELD_COUNTRY, NULL_ALLOWED_COUNTRY );
		InvalidValue.checkNull( ive, language, FIELD_LANGUAGE, NULL_ALLOWED_LANGUAGE );

		// The null permission is the negation of the metadata's isNotNull flag, so a field marked
		// not-null yields false here.
		InvalidValue.checkNull(ive, digitalEventProvider, DIGITAL_EVENT_PROVIDER.getProperty(), !DIGITAL_EVENT_PROVIDER.isNotNull());
		InvalidValue.checkString(ive, digitalEventUrl, DIGITAL_EVENT_URL.getProperty(), !DIGITAL_EVENT_URL.isNotNull(), DIGITAL_EVENT_URL.getMaxLength());
		InvalidValue.checkNull(ive, digitalEventStart, DIGITAL_EVENT_START_TIME.getProperty(), !DIGITAL_EVENT_START_TIME.isNotNull());
		InvalidValue.checkNull(ive, digitalEventEnd, DIGITAL_EVENT_END_TIME.getProperty(), !DIGITAL_EVENT_END_TIME.isNotNull());
		// Both minute values are turned into Date before the consecutiveness check, and failures
		// are reported under the start-time property.
		InvalidValue.checkDatesConsecutive(ive, TypeHelper.toDate(digitalEventStart), TypeHelper.toDate(digitalEventEnd), DIGITAL_EVENT_START_TIME.getProperty());
		InvalidValue.checkNull(ive, digitalEventLeadProgrammePointId, DIGITAL_EVENT_LEAD_PROGRAMME_POINT.getProperty(), ! DIGITAL_EVENT_LEAD_PROGRAMME_POINT.isNotNull());
		InvalidValue.checkString(ive, participantWebTokenClaims, PARTICIPANT_WEB_TOKEN_CLAIMS.getProperty(), !PARTICIPANT_WEB_TOKEN_CLAIMS.isNotNull(), PARTICIPANT_WEB_TOKEN_CLAIMS.getMaxLength());


		// These getters create empty defaults when needed, so each nested validate(ive) has an
		// object to work on and adds its own failures to the same collection.
		getProgPriceDefaultsVO().validate( ive );
		getHotelLodgePriceDefaultsVO().validate( ive );
		getHotelBreakfastPriceDefaultsVO().validate( ive );
		getHotelAdd1PriceDefaultsVO().validate( ive );
		getHotelAdd2PriceDefaultsVO().validate( ive );

		InvalidValue.checkString( ive, customerAccountNo, FIELD_CUSTOMER_ACCOUNT_NO, NULL_ALLOWED_CUSTOMER_ACCOUNT_NO, MAX_LENGTH_CUSTOMER_ACCOUNT_NO );

		getBankVO().validate(ive);

		InvalidValue.checkString( ive, transferPattern1, FIELD_TRANSFER_PATTERN1, NULL_ALLOWED_TRANSFER_PATTERN1, MAX_LENGTH_TRANSFER_PATTERN1 );
		InvalidValue.checkString( ive, transferPattern2, FIELD_TRANSFER_PATTERN2, NULL_ALLOWED_TRANSFER_PATTERN2, MAX_LENGTH_TRANSFER_PATTERN2 );
		InvalidValue.checkString( ive, transferPattern3, FIELD_TRANSFER_PATTERN3, NULL_ALLOWED_TRANSFER_PATTERN3, MAX_LENGTH_TRANSFER_PATTERN3 );

		InvalidValue.checkNull( ive, organisationOfficeCountryPK, FIELD_ORGANISATION_OFFICE_COUNTRY, NULL_ALLOWED_ORGANISATION_OFFICE_COUNTRY );

		// Without XML, only the null check runs. With XML, the source text is checked and then
		// parsed through getCertificatePolicy(), which also caches the parsed policy for later
		// calls.
		if (certificatePolicyXML == null) {
			InvalidValue.checkNull( ive, certificatePolicyXML, FIELD_CERTIFICATE_POLICY, NULL_ALLOWED_CERTIFICATE_POLICY );
		}
		else {
			InvalidValue.checkString( ive, certificatePolicyXML.getSource(), FIELD_CERTIFICATE_POLICY, NULL_ALLOWED_CERTIFICATE_POLICY );
			try {
				getCertificatePolicy();
			}
			catch (InvalidValuesException e) {
				// Validation failures raised while building the policy are added as they are.
				ive.add(e);
			}
			catch (Exception e) {
				// Any other failure while building the policy, such as the declared JDOMException
				// or ParseException, is printed and reported as one generic "undefined" value for
				// the certificate policy field.
				e.printStackTrace();
				InvalidValue invalidValue = new InvalidValue("undefined", FIELD_CERTIFICATE_POLICY);
				ive.add(invalidValue);
			}
		}

		InvalidValue.checkNull( ive, paymentSystem, FIELD_PAYMENT_SYSTEM, NULL_ALLOWED_PAYMENT_SYSTEM );
		InvalidValue.checkLong( ive, datatransMerchantId, FIELD_DATATRANS_MERCHANT_ID, NULL_ALLOWED_DATATRANS_MERCHANT_ID, MAX_DATATRANS_MERCHANT_ID, MIN_DATATRANS_MERCHANT_ID );
		InvalidValue.checkNull( ive, paymentSystemSetupPK, FIELD_PAYMENT_SYSTEM_SETUP_PK, NULL_ALLOWED_PAYMENT_SYSTEM_SETUP_PK );
		InvalidValue.checkNull( ive, paymentSystemSetupWwwPK, FIELD_PAYMENT_SYSTEM_SETUP_WWW_PK, NULL_ALLOWED_PAYMENT_SYSTEM_SETUP_WWW_PK );
		// Workflow and push settings get a string check without a length limit.
		InvalidValue.checkString( ive, onsiteWorkflow, FIELD_ONSITE_WORKFLOW, NULL_ALLOWED_ONSITE_WORKFLOW );
		InvalidValue.checkString( ive, pushServiceSettings, FIELD_PUSH_SERVICE_SETTINGS, NULL_ALLOWED_PUSH_SERVICE_SETTINGS );

		// The SMTP, label-text and approval objects are also reached through their lazy getters,
		// so calling validate() can leave empty instances of them in this object.
		getSmtpSettingsVO().validate(ive);

		getLabelTextCombinationsVO().validate(ive);

		getApprovalConfig().validate(ive);

		InvalidValue.checkNull( ive, customFieldLocation, FIELD_CUSTOM_FIELD_LOCATION, NULL_ALLOWED_CUSTOM_FIELD_LOCATION );

		InvalidValue.checkLanguageString( ive, customFieldTabNames[0], FIELD_CUSTOM_FIELD_TAB_NAME_1, NULL_ALLOWED_CUSTOM_FIELD_TAB_NAME );
		InvalidValue.checkLanguageString( ive, customFieldTabNames[1], FIELD_CUSTOM_FIELD_TAB_NAME_2, NULL_ALLOWED_CUSTOM_FIELD_TAB_NAME );
		InvalidValue.checkLanguageString( ive, customFieldTabNames[2], FIELD_CUSTOM_FIELD_TAB_NAME_3, NULL_ALLOWED_CUSTOM_FIELD_TAB_NAME );

		InvalidValue.checkLanguageString( ive, simpleCustomFieldsGroupName, FIELD_SIMPLE_CUSTOM_FIELDS_GROUP_NAME, NULL_ALLOWED_SIMPLE_CUSTOM_FIELDS_GROUP_NAME );
		// Error keys are built from the 0-based loop index, so the name that getCustomFieldName(1)
		// returns is reported as customFieldName0.
		for (int i = 0 ; i < CUSTOM_FIELD_NAME_COUNT ; i++) {
			InvalidValue.checkString( ive, customFieldNames[i], FIELD_CUSTOM_FIELD_NAME + i, NULL_ALLOWED_CUSTOM_FIELD_NAME, MAX_LENGTH_CUSTOM_FIELD_NAME );
		}

		// valid becomes true only when nothing was collected; otherwise the whole collection is
		// thrown and valid stays false.
		if (ive.count() == 0) {
			valid = true;
		}
		else {
			throw ive;
		}
	}


	/*
	 *  ID methods
	 */

	@Override
    public Long getPrimaryKey() {
		return id;
	}

	/**
	 * Returns the same value as getPrimaryKey().
	 */
	public Long getID() {
		return id;
	}

	public void setID(Long value) {
		this.valid = false;
		this.id = value;
	}

	public Long getEventGroupPK() {
		return eventGroupPK;
	}

	/**
	 * Leaves valid unchanged, as does setExternalId below, so a previous successful validate()
	 * still counts after either change.
	 */
	public void setEventGroupPK(Long eventGroupPK) {
		this.eventGroupPK = eventGroupPK;
	}

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

	public boolean isClosed() {
		return closed;
	}

	public void setClosed(final boolean value) {
		this.valid = false;
		this.closed = value;
	}

	public LanguageString getName() {
		return name;
	}

	/**
	 * Returns null when no name is set; otherwise the lookup for lang is delegated to
	 * LanguageString.getString, with true as its second argument.
	 */
	public String getName(final String lang) {
		String result = null;
		if (this.name != null) {
			result = this.name.getString(lang, true);
		}
		return result;
	}

	/**
	 * A null locale falls back to the JVM default locale, and that locale's language code is used;
	 * for example Locale.GERMANY gives "de".
	 */
	public String getName(final java.util.Locale locale) {
		java.util.Locale l = locale;
		if (locale == null) {
			l = Locale.getDefault();
		}
		return this.getName(l.getLanguage());
	}

	public void setName(final LanguageString value) {
		this.valid = false;
		this.name = value;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(final String value) {
		this.valid = false;
		this.description = value;
	}

	public String getMnemonic() {
		return this.mnemonic;
	}

	public void setMnemonic(final String value) {
		this.valid = false;
		this.mnemonic = value;
	}

	public LanguageString getLabel() {
		return label;
	}

	/**
	 * Same lookup as getName(String), applied to the label.
	 */
	public String getLabel(final String lang) {
		String result = null;
		if (this.label != null) {
			result = this.label.getString(lang, true);
		}
		return result;
	}

	public String getLabel(final java.util.Locale locale) {
		java.util.Locale l = locale;
		if (locale == null) {
			l = Locale.getDefault();
		}
		return getLabel(l.getLanguage());
	}

	public void setLabel(final LanguageString value) {
		this.valid = false;
		label = value;
	}

	public String getEventNo() {
		return eventNo;
	}

	public void setEventNo(final String value) {
		this.valid = false;
		eventNo = value;
	}

	public I18NDate getBeginDate() {
		return this.beginDate;
	}

	/**
	 * Deprecated bridge that converts the begin date to java.util.Date via TypeHelper; getEndTime
	 * below does the same for the end date.
	 */
	@Deprecated
	public Date getStartTime() {
		return TypeHelper.toDate(getBeginDate());
	}

	public void setBeginDate(I18NDate beginDate) {
		this.valid = false;
		this.beginDate = beginDate;
	}

	public I18NDate getEndDate() {
		return this.endDate;
	}

	@Deprecated
	public Date getEndTime() {
		return TypeHelper.toDate(getEndDate());
	}

	public void setEndDate(I18NDate endDate) {
		this.valid = false;
		this.endDate = endDate;
	}


	/** It returns the begin date and end date (without time) of the event
	 * as a String. */
	public String getDatePeriod() {
		// If only one of the dates is set, only that date is formatted.
		Date beginDate = TypeHelper.toDate(this.beginDate);
		Date endDate = TypeHelper.toDate(this.endDate);

		// With both dates set, the two-date formatDate(begin, end) result is returned. With only
		// the end date set, the result is formatDate(end). With neither set, the result is null.
		if (beginDate != null && endDate != null) {
			return DateHelper.formatDate(beginDate, endDate);
		}
		else if (beginDate != null) {
			return DateHelper.formatDate(beginDate);
		}
		else if (endDate != null) {
			return DateHelper.formatDate(endDate);
		}
		else {
			return null;
		}
	}


	public Integer getExpectedNumberParticipants() {
		return this.expectedNumberParticipants;
	}

	public void setExpectedNumberParticipants(final Integer value) {
		this.valid = false;
		this.expectedNumberParticipants = value;
	}

	public Integer getNextParticipantNo() {
		return nextParticipantNo;
	}

	public void setNextParticipantNo(final Integer value) {
		this.valid = false;
		this.nextParticipantNo = value;
	}

	public Integer getNextBookingNo() {
		return nextBookingNo;
	}

	public void setNextBookingNo(final Integer value) {
		this.valid = false;
		this.nextBookingNo = value;
	}

	public Integer getNextBadgeNo() {
		return nextBadgeNo;
	}

	public void setNextBadgeNo(final Integer value) {
		this.valid = false;
		this.nextBadgeNo = value;
	}

	public String getLocation() {
		return this.location;
	}

	public void setLocation(final String value) {
		this.valid = false;
		this.location = value;
	}

	public String getCity() {
		return this.city;
	}

	public void setCity(final String value) {
		this.valid = false;
		this.city = value;
	}

	/**
	 * Creates and keeps an empty GeoData on first access, so this getter never returns null and
	 * validate() can call validate() on the result directly.
	 */
	public GeoData getGeoData() {
		if (geoData == null) {
			geoData = new GeoData();
		}
		return geoData;
	}

	/**
	 * Null is accepted; the next getGeoData() call then replaces it with an empty GeoData.
	 */
	public void setGeoData(final GeoData geoData) {
		this.valid = false;
		this.geoData = geoData;
	}

	public String getNote() {
		return this.note;
	}

	public void setNote(final String value) {
		this.valid = false;
		this.note = value;
	}

	public String getCountryPK() {
		return this.countryPK;
	}

	public void setCountryPK(final String value) {
		this.valid = false;
		this.countryPK = value;
	}

	public String getOrganisationOfficeCountryPK() {
		return organisationOfficeCountryPK;
	}

	public void setOrganisationOfficeCountryPK(String value) {
		this.valid = false;
		this.organisationOfficeCountryPK = value;
	}

	public String getLanguage() {
		return this.language;
	}

	public void setLanguage(final String value) {
		this.valid = false;
		this.language = value;
	}


	/**
	 * Collects language codes in a fixed order: the event's own language first when it is not
	 * empty, then the codes from the name, then those from the label. The ListSet holding them is
	 * returned as the List.
	 */
	public List<String> getLanguages() {
		ListSet<String> languages = new ListSet<>(10);
		if (StringHelper.isNotEmpty(language)) {
			languages.add(language);
		}
		if (name != null) {
			languages.addAll(name.getLanguageCodes());
		}
		if (label != null) {
			languages.addAll(label.getLanguageCodes());
		}
		return languages;
	}






	/** Provider of the digital event. */
	public DigitalEventProvider getDigitalEventProvider() {
		return digitalEventProvider;
	}

	/**
	 * Like the other digital-event setters below, this leaves valid unchanged.
	 */
	public void setDigitalEventProvider(DigitalEventProvider digitalEventProvider) {
		this.digitalEventProvider = digitalEventProvider;
	}


	/** URL of the digital event. */
	public String getDigitalEventUrl() {
		return digitalEventUrl;
	}

	public void setDigitalEventUrl(String digitalEventUrl) {
		this.digitalEventUrl = digitalEventUrl;
	}


	/** Start of the digital event. */
	public I18NDateMinute getDigitalEventStart() {
		return digitalEventStart;
	}

	public void setDigitalEventStart(I18NDateMinute digitalEventStart) {
		this.digitalEventStart = digitalEventStart;
	}


	/** End of the digital event. */
	public I18NDateMinute getDigitalEventEnd() {
		return digitalEventEnd;
	}

	public void setDigitalEventEnd(I18NDateMinute digitalEventEnd) {
		this.digitalEventEnd = digitalEventEnd;
	}


	/** ID of the lead programme point of the digital event. */
	public Long getDigitalEventLeadProgrammePointId() {
		return digitalEventLeadProgrammePointId;
	}

	public void setDigitalEventLeadProgrammePointId(
		Long digitalEventLeadProgrammePointId
	) {
		this.digitalEventLeadProgrammePointId = digitalEventLeadProgrammePointId;
	}


	/** String containing claims for the participant's web token. */
	public String getParticipantWebTokenClaims() {
		return participantWebTokenClaims;
	}

	public void setParticipantWebTokenClaims(String participantWebTokenClaims) {
		this.participantWebTokenClaims = participantWebTokenClaims;
	}



	/**
	 * Creates an empty default on first access; the four hotel getters below follow the same
	 * pattern.
	 */
	public PriceDefaultsVO getProgPriceDefaultsVO() {
		if (progPriceDefaultsVO == null) {
			progPriceDefaultsVO = new PriceDefaultsVO();
		}
		return this.progPriceDefaultsVO;
	}

	public PriceDefaultsVO getHotelLodgePriceDefaultsVO() {
		if (hotelLodgePriceDefaultsVO == null) {
			hotelLodgePriceDefaultsVO = new PriceDefaultsVO();
		}
		return this.hotelLodgePriceDefaultsVO;
	}

	public PriceDefaultsVO getHotelBreakfastPriceDefaultsVO() {
		if (hotelBreakfastPriceDefaultsVO == null) {
			hotelBreakfastPriceDefaultsVO = new PriceDefaultsVO();
		}
		return this.hotelBreakfastPriceDefaultsVO;
	}

	public PriceDefaultsVO getHotelAdd1PriceDefaultsVO() {
		if (hotelAdd1PriceDefaultsVO == null) {
			hotelAdd1PriceDefaultsVO = new PriceDefaultsVO();
		}
		return this.hotelAdd1PriceDefaultsVO;
	}

	public PriceDefaultsVO getHotelAdd2PriceDefaultsVO() {
		if (hotelAdd2PriceDefaultsVO == null) {
			hotelAdd2PriceDefaultsVO = new PriceDefaultsVO();
		}
		return this.hotelAdd2PriceDefaultsVO;
	}

	/**
	 * Takes the first non-null currency in the order programme, lodging, breakfast, additional 1,
	 * additional 2. For example, if only the breakfast defaults have a currency, the first two
	 * lookups give null and the breakfast currency is returned. Calling it creates any missing
	 * price-defaults objects.
	 */
	public String getDefaultCurrency() {
		String defaultCurrency = getProgPriceDefaultsVO().getCurrency();
		if (defaultCurrency == null) {
			defaultCurrency = getHotelLodgePriceDefaultsVO().getCurrency();
		}
		if (defaultCurrency == null) {
			defaultCurrency = getHotelBreakfastPriceDefaultsVO().getCurrency();
		}
		if (defaultCurrency == null) {
			defaultCurrency = getHotelAdd1PriceDefaultsVO().getCurrency();
		}
		if (defaultCurrency == null) {
			defaultCurrency = getHotelAdd2PriceDefaultsVO().getCurrency();
		}
		return defaultCurrency;
	}


	public String getCustomerAccountNo() {
		return customerAccountNo;
	}

	public void setCustomerAccountNo(String customerAccountNo) {
		this.valid = false;
		this.customerAccountNo = customerAccountNo;
	}

	/**
	 * Creates an empty BankVO on first access; getBank() is an alias for this getter.
	 */
	public BankVO getBankVO() {
		if (bankVO == null) {
			bankVO = new BankVO();
		}
		return this.bankVO;
	}

	public BankVO getBank() {
		return getBankVO();
	}

	public void setBankVO(BankVO bankVO) {
		this.valid = false;
		this.bankVO = bankVO;
	}


	public String getTransferPattern1() {
		return transferPattern1;
	}

	public void setTransferPattern1(String value) {
		this.valid = false;
		this.transferPattern1 = value;
	}

	public String getTransferPattern2() {
		return transferPattern2;
	}

	public void setTransferPattern2(String value) {
		this.valid = false;
		this.transferPattern2 = value;
	}

	public String getTransferPattern3() {
		return transferPattern3;
	}

	public void setTransferPattern3(String value) {
		this.valid = false;
		this.transferPattern3 = value;
	}

	public boolean isBadgeDemandsFullPaymentAsBenefitRecipient() {
		return badgeDemandsFullPaymentAsBenefitRecipient;
	}

	public void setBadgeDemandsFullPaymentAsBenefitRecipient( boolean b ) {
		this.valid = false;
		badgeDemandsFullPaymentAsBenefitRecipient = b;
	}

	public boolean isBadgeDemandsFullPaymentAsInvoiceRecipient() {
		return badgeDemandsFullPaymentAsInvoiceRecipient;
	}

	public void setBadgeDemandsFullPaymentAsInvoiceRecipient( boolean b ) {
		this.valid = false;
		badgeDemandsFullPaymentAsInvoiceRecipient = b;
	}

	public boolean isBadgeDemandsRegistration() {
		return badgeDemandsRegistration;
	}

	public void setBadgeDemandsRegistration( boolean b ) {
		this.valid = false;
		badgeDemandsRegistration = b;
	}

	public boolean isStreamRequiresPaidRegistration() {
		return streamRequiresPaidRegistration;
	}

	public void setStreamRequiresPaidRegistration(boolean b) {
		this.valid = false;
		this.streamRequiresPaidRegistration = b;
	}


	public I18NDate getCertificateEmailDispatchBeginDate() {
		return certificateEmailDispatchBeginDate;
	}

	/**
	 * The setters for the certificate dispatch window and time leave valid unchanged.
	 */
	public void setCertificateEmailDispatchBeginDate(I18NDate certificateEmailDispatchBeginDate) {
		this.certificateEmailDispatchBeginDate = certificateEmailDispatchBeginDate;
	}

	public I18NDate getCertificateEmailDispatchEndDate() {
		return certificateEmailDispatchEndDate;
	}

	public void setCertificateEmailDispatchEndDate(I18NDate certificateEmailDispatchEndDate) {
		this.certificateEmailDispatchEndDate = certificateEmailDispatchEndDate;
	}

	public I18NMinute getCertificateEmailDispatchTime() {
		return certificateEmailDispatchTime;
	}

	public void setCertificateEmailDispatchTime(I18NMinute certificateEmailDispatchTime) {
		this.certificateEmailDispatchTime = certificateEmailDispatchTime;
	}


	public XMLContainer getCertificatePolicyXML() {
		return certificatePolicyXML;
	}

	/**
	 * Parses certificatePolicyXML into a CertificatePolicy on the first call and returns the
	 * cached object afterwards; with no XML it returns null. Parse failures propagate as the
	 * declared exceptions and leave the cache empty, so the next call tries again.
	 */
	public CertificatePolicy getCertificatePolicy()
	throws InvalidValuesException, JDOMException, ParseException {
		if (this.certificatePolicy == null && this.certificatePolicyXML != null) {
			this.certificatePolicy = new CertificatePolicy(this.certificatePolicyXML);
		}
		return this.certificatePolicy;
	}


	/**
	 * Clearing the cached policy makes getCertificatePolicy() parse the new XML instead of
	 * returning the previous policy.
	 */
	public void setCertificatePolicyXML(XMLContainer certificatePolicyXML) {
		this.valid = false;
		this.certificatePolicyXML = certificatePolicyXML;
		this.certificatePolicy = null;
	}

	/**
	 * Keeps both forms in step: the XML is taken from the policy's getXMLContainer(), and a null
	 * policy clears the XML too.
	 */
	public void setCertificatePolicy(CertificatePolicy certificatePolicy) {
		this.valid = false;
		this.certificatePolicy = certificatePolicy;
		if (certificatePolicy == null) {
			this.certificatePolicyXML = null;
		}
		else {
			this.certificatePolicyXML = certificatePolicy.getXMLContainer();
		}
	}

	public PaymentSystem getPaymentSystem() {
		return paymentSystem;
	}

	public void setPaymentSystem(PaymentSystem paymentSystem) {
		this.valid = false;
		this.paymentSystem = paymentSystem;
	}

	public Long getDatatransMerchantId() {
		return datatransMerchantId;
	}

	public void setDatatransMerchantId(Long merchantId) {
		this.valid = false;
		datatransMerchantId = merchantId;
	}

	public Long getPaymentSystemSetupPK() {
		return paymentSystemSetupPK;
	}

	public void setPaymentSystemSetupPK(Long paymentSystemSetupPK) {
		this.valid = false;
		this.paymentSystemSetupPK = paymentSystemSetupPK;
	}

	public Long getPaymentSystemSetupWwwPK() {
		return paymentSystemSetupWwwPK;
	}

	public void setPaymentSystemSetupWwwPK(Long paymentSystemSetupWwwPK) {
		this.valid = false;
		this.paymentSystemSetupWwwPK = paymentSystemSetupWwwPK;
	}

	public String getOnsiteWorkflow() {
		return onsiteWorkflow;
	}

	public void setOnsiteWorkflow(String workflow) {
		valid = false;
		this.onsiteWorkflow = workflow;
	}

	public String getPushServiceSettings() {
		return pushServiceSettings;
	}

	public void setPushServiceSettings(String pushServiceSettings) {
		valid = false;
		this.pushServiceSettings = pushServiceSettings;
	}

	/**
	 * @return The <code>SmtpSettingsVO</code> for this <code>eventVO</code>; an empty one is created
	 *         if none is set.
	 */
	public SmtpSettingsVO getSmtpSettingsVO() {
		if (smtpSettingsVO == null) {
			smtpSettingsVO = new SmtpSettingsVO();
		}
		return smtpSettingsVO;
	}

	/**
	 * Set the <code>SmtpSettingsVO</code> for this <code>eventVO</code>.
	 *
	 * @param smtpSettingsVO
	 *            The new <code>SmtpSettingsVO</code>.
	 */
	public void setSmtpSettingsVO(final SmtpSettingsVO smtpSettingsVO) {
		this.valid = false;
		this.smtpSettingsVO = smtpSettingsVO;
	}


	public LabelTextCombinationsVO getLabelTextCombinationsVO() {
		if (labelTextCombinationsVO == null) {
			labelTextCombinationsVO = new LabelTextCombinationsVO();
		}
		return labelTextCombinationsVO;
	}

	/**
	 * A null argument is allowed; getLabelTextCombinationsVO() then supplies a fresh empty object.
	 */
	public void setLabelTextCombinationVO(LabelTextCombinationsVO labelTextCombinationsVO) {
		this.valid = false;
		this.labelTextCombinationsVO = labelTextCombinationsVO;
	}


	/**
	 * Created empty on first access like the other nested settings; validate() relies on this to
	 * call validate(ive) on it.
	 */
	public ApprovalConfig getApprovalConfig() {
		if (approvalConfig == null) {
			approvalConfig = new ApprovalConfig();
		}
		return approvalConfig;
	}

	public void setApprovalConfig(ApprovalConfig approvalConfig) {
		this.valid = false;
		this.approvalConfig = approvalConfig;
	}


	/**
	 * Location where the simple custom fields will be shown. The simple custom fields will be shown
	 * as a group named as in the property {@code simpleCustomFieldsGroupName}.
	 */
	public ParticipantCustomFieldGroupLocation getCustomFieldLocation() {
		return customFieldLocation;
	}

	/**
	 * Leaves valid unchanged, although validate() does not allow a null location; the tab-name and
	 * group-name setters below also leave valid unchanged.
	 */
	public void setCustomFieldLocation(final ParticipantCustomFieldGroupLocation customFieldLocation) {
		this.customFieldLocation = customFieldLocation;
	}

	/**
	 * Title of the first, second or third tab when the simple custom fields are displayed in a tab.
	 * @return a language dependent text string.
	 */
	public LanguageString getCustomFieldTabName1() {
		// Tab names 1 to 3 map to array slots 0 to 2.
		return customFieldTabNames[0];
	}

	public void setCustomFieldTabName1(final LanguageString name) {
		customFieldTabNames[0] = name;
	}

	public LanguageString getCustomFieldTabName2() {
		return customFieldTabNames[1];
	}

	public void setCustomFieldTabName2(final LanguageString name) {
		customFieldTabNames[1] = name;
	}

	public LanguageString getCustomFieldTabName3() {
		return customFieldTabNames[2];
	}

	public void setCustomFieldTabName3(final LanguageString name) {
		customFieldTabNames[2] = name;
	}

	/**
	 * Title of the n-th tab where the simple custom fields are displayed.
	 * @param n index of the tab starting with 1
	 * @return the language string with the title of the tab or null when index is out of range.
	 */
	public LanguageString getCustomFieldTabName(int n) {
		LanguageString tabName = null;
		// The index is 1-based, so n = 1 reads slot 0 and n = 3 reads slot 2. An n of 0, a
		// negative value or anything above the array length returns null instead of throwing.
		if (1 <= n && n <= customFieldTabNames.length) {
			tabName = customFieldTabNames[n-1];
		}
		return tabName;
	}

	/**
	 * Title of the n-th tab where the simple custom fields are displayed.
	 * @param n index of the tab starting with 1
	 * @return a tab title or a default tab title (e.g. "Custom fields 1") when
	 *  the tab title is empty or index is out of range
	 */
	public String getCustomFieldTabName(int n, String language) {
		String tabName = null;
		// When the tab has no title or n is out of range, the result falls back to the
		// CustomFields label plus a space and the number; for n = 2 with no title that is the
		// label followed by " 2". A null language passes a null Locale to getString.
		LanguageString ls = getCustomFieldTabName(n);
		if (ls != null) {
			tabName = ls.getString(language, true);
		}

		if (StringHelper.isEmpty(tabName)) {
			tabName = ContactLabel.CustomFields.getString((language != null) ? new Locale(language) : null)+ " " + n;
		}

		return tabName;
	}


	public LanguageString getSimpleCustomFieldsGroupName() {
		return simpleCustomFieldsGroupName;
	}

	public void setSimpleCustomFieldsGroupName(LanguageString name) {
		simpleCustomFieldsGroupName = name;
	}

	/**
	 * Returns the internal array itself, so writes through it change this object without clearing
	 * valid.
	 */
	public String[] getCustomFieldNames() {
		return customFieldNames;
	}

	/**
	 * Numbers run from 1 to 100 and map to slots 0 to 99; for example 100 reads slot 99, while 0
	 * or 101 return null.
	 */
	public String getCustomFieldName(int customFieldNameNumber) {
		if (customFieldNameNumber >= 1 && customFieldNameNumber <= CUSTOM_FIELD_NAME_COUNT) {
			return customFieldNames[customFieldNameNumber-1];
		}
		return null;
	}

	public void setCustomFieldNames(String[] value) {
		// A null or wrong-length array is ignored without notice, leaving the current names and
		// the valid flag as they were; for example an array of 99 entries changes nothing.
		if (value == null || value.length != CUSTOM_FIELD_NAME_COUNT) {
			return;
		}
		this.valid = false;
		// The caller's array is kept rather than copied, so later writes to it show up here.
		this.customFieldNames = value;
	}

	public void setCustomFieldName(int customFieldNameNumber, String value) {
		// Numbers outside 1 to 100 are ignored, and valid is not reset for them.
		if (customFieldNameNumber >= 1 && customFieldNameNumber <= CUSTOM_FIELD_NAME_COUNT) {
			this.valid = false;
			this.customFieldNames[customFieldNameNumber-1] = value;
		}
	}


	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Only the id, mnemonic and label are printed, the label through its own string form.
		final StringBuffer sb = new StringBuffer();
		sb.append("EventVO[");
		sb.append("id: ").append(this.id);
		sb.append(", mnemonic: ").append(this.mnemonic);
		sb.append(", label: ").append(this.label);
		sb.append("]");
		return sb.toString();
	}
}
