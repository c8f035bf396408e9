/*
 * Holds one programme point of an event as a mutable value object: keys to its event, type and
 * location, multilingual texts, planned and real times, participant limits with a warning e-mail,
 * voucher texts, lead policy XML, credit data and stream settings. validate() trims the string
 * fields, gathers every failed check into one InvalidValuesException and sets a cached valid flag
 * only when nothing failed; most setters clear that flag so the next call checks again. The lead
 * policy is held as stored XML plus a LeadPolicy built from it on demand, and the setters keep the
 * two in step.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.LabelTextCombinationsVO;
import com.gallabex.messeinfo.email.EmailStatus;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.messeinfo.participant.ParticipantMessage;
import com.gallabex.time.I18NDateMinute;
import com.gallabex.util.EmailUtil;
import com.gallabex.util.TypeHelper;
import com.gallabex.xml.XMLContainer;

import de.brirotra.auth.api.DisplayUser;
import de.brirotra.core.validation.Contemporary;
import de.brirotra.core.validation.FieldMetadata;

import java.lang.invoke.MethodHandles;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;

import javax.persistence.Transient;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.Size;

import org.jdom2.JDOMException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The primary key type is Long; getPrimaryKey() and getID() both return the id field.
 */
public class ProgrammePointVO extends AbstractVO<Long> {

	/**
	 * Changing this number makes previously serialized instances fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 2L;

	/* Constants from here on */

	private static final Logger log = LoggerFactory.getLogger( MethodHandles.lookup().lookupClass() );

	/* Attributes from here on */

	// field event
	public static final String FIELD_EVENT = "event";
	/**
	 * Each FIELD_ string is the name validate() reports in an InvalidValue, and each NULL_ALLOWED_
	 * flag is passed to the matching check; false here means a missing eventPK is reported.
	 */
	public static final boolean NULL_ALLOWED_EVENT = false;

	// field externalId
	public static final String FIELD_EXTERNAL_ID = "externalId";
	public static final boolean NULL_ALLOWED_EXTERNAL_ID = true;

	// field name
	public static final String FIELD_NAME = "name";
	/**
	 * The name is passed to checkLanguageString with null not allowed, unlike the other four
	 * multilingual texts.
	 */
	public static final boolean NULL_ALLOWED_NAME = false;

	// field info
	public static final String FIELD_INFO = "info";
	public static final boolean NULL_ALLOWED_INFO = true;

	// field onlineInfo
	public static final String FIELD_ONLINE_INFO = "onlineInfo";
	public static final boolean NULL_ALLOWED_ONLINE_INFO = true;

	// field meeting point
	public static final String FIELD_MEETING_POINT = "meetingPoint";
	public static final boolean NULL_ALLOWED_MEETING_POINT = true;

	// field end point
	public static final String FIELD_END_POINT = "endPoint";
	public static final boolean NULL_ALLOWED_END_POINT = true;

	/**
	 * These flags back primitive boolean fields, so they have no null flag and validate() runs no
	 * check on them.
	 */
	public static final String FIELD_PHYSICAL = "physical";
	public static final String FIELD_VIRTUAL = "virtual";
	public static final String FIELD_OPEN = "open";
	public static final String FIELD_REQUIRED_ALL = "requiredAll";
	public static final String FIELD_REQUIRED_GROUP = "requiredGroup";

	public static final String FIELD_WITH_NOTE = "withNote";

	/**
	 * Matches the five voucherText fields and the cases 1 to 5 handled by getVoucherText(int).
	 */
	public static final int VOUCHER_COUNT = 5;
	public static final String FIELD_WITH_VOUCHER = "withVoucher";
	/**
	 * One null flag is shared by all five voucher texts in validate().
	 */
	public static final boolean NULL_ALLOWED_VOUCHER_TEXT = true;

	public static final String FIELD_VOUCHER_TEXT_1 = "voucherText1";
	public static final String FIELD_VOUCHER_TEXT_2 = "voucherText2";
	public static final String FIELD_VOUCHER_TEXT_3 = "voucherText3";
	public static final String FIELD_VOUCHER_TEXT_4 = "voucherText4";
	public static final String FIELD_VOUCHER_TEXT_5 = "voucherText5";

	// field start time
	public static final String FIELD_START_TIME = "startTime";
	public static final boolean NULL_ALLOWED_START_TIME = true;

	// field end time
	public static final String FIELD_END_TIME = "endTime";
	public static final boolean NULL_ALLOWED_END_TIME = true;

	// field entrance time
	public static final String FIELD_ENTRANCE_TIME = "entranceTime";
	public static final boolean NULL_ALLOWED_ENTRANCE_TIME = true;

	// field exit time
	public static final String FIELD_EXIT_TIME = "exitTime";
	public static final boolean NULL_ALLOWED_EXIT_TIME = true;

	// field real start time
	public static final String FIELD_REAL_START_TIME = "realStartTime";
	public static final boolean NULL_ALLOWED_REAL_START_TIME = true;

	// field real end time
	public static final String FIELD_REAL_END_TIME = "realEndTime";
	public static final boolean NULL_ALLOWED_REAL_END_TIME = true;

	// field minimum Number
	public static final String FIELD_MIN_NUMBER = "minNumber";
	/**
	 * minNumber may be 0, so a point can have no lower limit; validate() passes the maximum before
	 * the minimum to checkInteger.
	 */
	public static final int MIN_MIN_NUMBER = 0;
	public static final int MAX_MIN_NUMBER = 99999999;
	public static final boolean NULL_ALLOWED_MIN_NUMBER = true;


	// field maximum number
	public static final String FIELD_MAX_NUMBER = "maxNumber";
	/**
	 * The lower bound of 1 keeps a capacity of zero from passing validate(); warnNumber uses the
	 * same lower bound.
	 */
	public static final int MIN_MAX_NUMBER = 1;
	public static final int MAX_MAX_NUMBER = 99999999;
	public static final boolean NULL_ALLOWED_MAX_NUMBER = true;

	// field warn number
	public static final String FIELD_WARN_NUMBER = "warnNumber";
	public static final int MIN_WARN_NUMBER = 1;
	public static final int MAX_WARN_NUMBER = 99999999;
	public static final boolean NULL_ALLOWED_WARN_NUMBER = true;


	/**
	 * e-mailaddress to send an e-mail when number of participants is nearly full.
	 */
	public static final String FIELD_WARN_EMAIL = "warnEmail";
	/**
	 * The length limit applies to the whole string, which may hold several addresses, not to each
	 * address.
	 */
	public static final int MAX_LENGTH_WARN_EMAIL = 200;
	public static final boolean NULL_ALLOWED_WARN_EMAIL = true;

	public static final String FIELD_WARN_EMAIL_STATUS = "warnEmailStatus";
	public static final boolean NULL_ALLOWED_WARN_EMAIL_STATUS = false;

	public static final String FIELD_WARN_EMAIL_MESSAGE = "warnEmailMessage";
	/**
	 * Limit applied to the trimmed warnEmailMessage in validate().
	 */
	public static final int MAX_LENGTH_WARN_EMAILMESSAGE = 200;
	public static final boolean NULL_ALLOWED_WARN_EMAIL_MESSAGE = true;

	public static final String FIELD_POSITION = "position";
	/**
	 * position is range-checked 0 to 9999 and may not be null; the no-argument constructor leaves
	 * it null, so validate() reports it until setPosition() is called.
	 */
	public static final int MIN_POSITION = 0;
	public static final int MAX_POSITION = 9999;
	public static final boolean NULL_ALLOWED_POSITION = false;

	/**
	 * The reported field name for typePK; it is checked only for null, which is allowed.
	 */
	public static final String FIELD_TYPE = "programmePointType";
	public static final boolean NULL_ALLOWED_TYPE = true;

	public static final String FIELD_REGISTRATION = "registration";

	public static final String FIELD_DEMANDS_WORK_GROUP = "demandsWorkGroup";

	public static final String FIELD_WAIT_LIST = "waitList";

	public static final String FIELD_AUTO_MOVE_UP = "autoMoveUp";

	public static final String FIELD_LOCATION = "location";
	public static final boolean NULL_ALLOWED_LOCATION = true;

	public static final String FIELD_LEAD_POLICY = "leadPolicy";
	public static final boolean NULL_ALLOWED_LEAD_POLICY = true;

	public static final String FIELD_CREDIT_POINTS = "creditPoints";
	/**
	 * validate() passes these two bounds to checkBigDecimal, maximum first, so credit points
	 * cannot be negative.
	 */
	public static final BigDecimal MIN_CREDIT_POINTS = BigDecimal.ZERO;
	public static final BigDecimal MAX_CREDIT_POINTS = new BigDecimal("9999.99");
	public static final boolean NULL_ALLOWED_CREDIT_POINTS = true;

	public static final String FIELD_CREDIT_DURATION = "creditDuration";
	public static final int MIN_CREDIT_DURATION = 0;
	public static final int MAX_CREDIT_DURATION = 9999;
	public static final boolean NULL_ALLOWED_CREDIT_DURATION = true;

	/**
	 * cmeEventNo is trimmed first and then checked against this length.
	 */
	public static final int MAX_LENGTH_CME_EVENT_NO = 50;
	public static final String FIELD_CME_EVENT_NO = "cmeEventNo";
	public static final boolean NULL_ALLOWED_CME_EVENT_NO = true;

	/**
	 * The class corresponding to this VO
	 */
	private static final Class<?> CLASS = MethodHandles.lookup().lookupClass();

	// FieldInfo from here on


	public static final FieldMetadata LIVE_STREAM_AVAILABLE = new FieldMetadata(CLASS, "liveStreamAvailable");
	public static final FieldMetadata LIVE_STREAM_FREE = new FieldMetadata(CLASS, "liveStreamFree");
	public static final FieldMetadata LIVE_STREAM_PROVIDER = new FieldMetadata(CLASS, "liveStreamProvider");
	/**
	 * For this and the other stream URL and provider entries, validate() reads the property name,
	 * the negated isNotNull() as its null flag and, for URLs, getMaxLength() from the
	 * FieldMetadata object instead of from FIELD_ constants.
	 */
	public static final FieldMetadata LIVE_STREAM_URL = new FieldMetadata(CLASS, "liveStreamUrl");

	/**
	 * The video entries supply property names, nullability and, for the duration, getMin() and
	 * getMax() bounds to validate().
	 */
	public static final FieldMetadata VIDEO_STREAM_AVAILABLE = new FieldMetadata(CLASS, "videoStreamAvailable");
	public static final FieldMetadata VIDEO_STREAM_FREE = new FieldMetadata(CLASS, "videoStreamFree");
	public static final FieldMetadata VIDEO_STREAM_PROVIDER = new FieldMetadata(CLASS, "videoStreamProvider");
	public static final FieldMetadata VIDEO_STREAM_URL = new FieldMetadata(CLASS, "videoStreamUrl");
	public static final FieldMetadata VIDEO_STREAM_AVAILABLE_FROM = new FieldMetadata(CLASS, "videoStreamAvailableFrom");
	public static final FieldMetadata VIDEO_STREAM_AVAILABLE_UNTIL = new FieldMetadata(CLASS, "videoStreamAvailableUntil");
	public static final FieldMetadata VIDEO_STREAM_DURATION = new FieldMetadata(CLASS, "videoStreamDuration");


	/* Members from here on */

	/**
	 * transient attribute
	 */

	private boolean valid = false;

	/**
	 * saved attributes
	 */
	protected Long id;


	/**
	 * A non-null cancelTime alone marks the point as cancelled; isCancelled() does not look at
	 * cancelUser.
	 */
	protected Date cancelTime;


	/**
	 * Stored as a plain string; getCancelDisplayUser() wraps it in a DisplayUser on each call.
	 */
	protected String cancelUser;


	/**
	 * The only key validate() requires; typePK and locationPK may stay null.
	 */
	protected Long eventPK;


	protected String externalId;


	protected LanguageString name;


	protected LanguageString info;


	protected LanguageString onlineInfo;


	protected LanguageString meetingPoint;


	protected LanguageString endPoint;


	/**
	 * May be null here; getLabelTextCombinationsVO() replaces null with an empty instance, so
	 * validate() never sees null.
	 */
	protected LabelTextCombinationsVO labelTextCombinationsVO;


	/**
	 * physical and virtual are independent flags and both may be true at once; validate() does not
	 * check them.
	 */
	protected boolean physical;


	protected boolean virtual;


	protected boolean isOpen;


	protected boolean isRequiredAll;


	protected boolean isRequiredGroup;


	protected boolean withNote;


	/**
	 * validate() checks the five voucher texts whether or not this flag is set; it does not tie
	 * them together.
	 */
	protected boolean withVoucher;


	protected String voucherText1;


	protected String voucherText2;


	protected String voucherText3;


	protected String voucherText4;


	protected String voucherText5;


	/**
	 * Optional; when both start and end are present, validate() checks that they are consecutive.
	 */
	protected Date startTime;


	protected Date endTime;


	protected Date entranceTime;


	protected Date exitTime;


	/**
	 * When set, getRealStartOrStartTime() prefers this over startTime.
	 */
	protected Date realStartTime;


	protected Date realEndTime;


	/**
	 * minNumber, maxNumber and warnNumber are nullable, and their cross checks in validate() run
	 * only when both compared values are present.
	 */
	protected Integer minNumber;


	protected Integer maxNumber;


	protected Integer warnNumber;


	/**
	 * May hold one or more addresses; validate() checks the list as a whole with
	 * EmailUtil.isValidEmailList.
	 */
	protected String warnEmail;


	/**
	 * The no-argument constructor sets OPEN; the full constructor copies its argument, so a null
	 * passed there fails validate().
	 */
	protected EmailStatus warnEmailStatus;


	protected String warnEmailMessage;


	protected Integer position;


	protected Long typePK;


	protected boolean registration;


	protected boolean demandsWorkGroup;


	protected boolean waitList;


	protected boolean autoMoveUp;


	protected Long locationPK;


	/**
	 * The stored form of the lead policy; leadPolicy below is derived from it and cleared whenever
	 * it is replaced.
	 */
	protected XMLContainer leadPolicyXML;

	/**
	 * transient helper object to access leadPolicyXML
	 */

	protected LeadPolicy leadPolicy;

	protected BigDecimal creditPoints;

	protected Integer creditDuration;

	protected String cmeEventNo;

	protected boolean liveStreamAvailable;

	protected boolean liveStreamFree;

	/**
	 * The live stream provider's null check reads its rule from LIVE_STREAM_PROVIDER.
	 */
	protected StreamProvider liveStreamProvider;

	/**
	 * Limits the live stream URL to 1000 characters.
	 */
	@Size(max = 1_000)
	protected String liveStreamUrl;

	protected boolean videoStreamAvailable;

	protected boolean videoStreamFree;

	protected StreamProvider videoStreamProvider;


	@Size(max = 1_000)
	protected String videoStreamUrl;

	/**
	 * videoStreamAvailableFrom and videoStreamAvailableUntil are converted to Date in validate()
	 * so their order can be checked like the other time pairs.
	 */
	@Contemporary
	protected I18NDateMinute videoStreamAvailableFrom;

	@Contemporary
	protected I18NDateMinute videoStreamAvailableUntil;

	/**
	 * Limits the duration to zero or more.
	 */
	@Min(0)
	@Max(Integer.MAX_VALUE)
	protected Integer videoStreamDuration;

	/* Methods from here on */

	public ProgrammePointVO() {
		// All other fields keep their Java defaults, so eventPK, name and position start null and,
		// having null not allowed, are reported by validate() until set.
		super();
		// default warnEmailStatus is OPEN
		this.warnEmailStatus = EmailStatus.OPEN;
	}


	/**
	 * Constructor with all members
	 */
	public ProgrammePointVO(Date newTime, Date editTime, String newUser,
			String editUser, Long id, Long eventPK, String externalId,
			LanguageString name, LanguageString info,
			LanguageString onlineInfo,
			LanguageString meetingPoint,
			LanguageString endPoint,
			LabelTextCombinationsVO labelTextCombinationsVO,
			boolean physical,
			boolean virtual,
			boolean isOpen,
			boolean isRequiredAll,
			boolean isReqiredGroup,
			boolean withNote,
			boolean withVoucher,
			String voucherText1,
			String voucherText2,
			String voucherText3,
			String voucherText4,
			String voucherText5,
			Date startTime, Date endTime, Date entranceTime, Date exitTime,
			Date realStartTime, Date realEndTime, Integer minNumber,
			Integer maxNumber, Integer warnNumber, String warnEmail,
			EmailStatus warnEmailStatus, String warnEmailMessage,
			Integer position, Long typePK, boolean registration,
			boolean demandsWorkGroup, boolean waitList, boolean autoMoveUp,
			Long locationPK, XMLContainer leadPolicyXML,
			BigDecimal creditPoints,
			Integer creditDuration,
			String cmeEventNo) {
		// The stream fields and cancelTime and cancelUser are not parameters here and keep their
		// defaults; the isReqiredGroup parameter fills isRequiredGroup.
		super(newTime, editTime, newUser, editUser);
		this.id = id;
		this.eventPK = eventPK;
		this.externalId = externalId;
		this.name = name;
		this.info = info;
		this.onlineInfo = onlineInfo;
		this.meetingPoint = meetingPoint;
		this.endPoint = endPoint;
		this.physical = physical;
		this.virtual = virtual;
		this.isOpen = isOpen;
		this.isRequiredAll = isRequiredAll;
		this.isRequiredGroup = isReqiredGroup;
		this.withNote = withNote;
		this.withVoucher = withVoucher;
		this.voucherText1 = voucherText1;
		this.voucherText2 = voucherText2;
		this.voucherText3 = voucherText3;
		this.voucherText4 = voucherText4;
		this.voucherText5 = voucherText5;
		this.startTime = startTime;
		this.endTime = endTime;
		this.entranceTime = entranceTime;
		this.exitTime = exitTime;
		this.realStartTime = realStartTime;
		this.realEndTime = realEndTime;
		this.minNumber = minNumber;
		this.maxNumber = maxNumber;
		this.warnNumber = warnNumber;
		this.warnEmail = warnEmail;
		this.warnEmailStatus = warnEmailStatus;
		this.warnEmailMessage = warnEmailMessage;
		// Goes through the setter, which also clears valid; valid is already false in a new
		// object, so the result equals a direct assignment.
		this.setPosition(position);
		this.typePK = typePK;
		this.registration = registration;
		this.demandsWorkGroup = demandsWorkGroup;
		this.waitList = waitList;
		this.autoMoveUp = autoMoveUp;
		this.locationPK = locationPK;
		// Goes through the setter so the cached leadPolicy is cleared; at construction it is
		// already null, so this only stores the XML.
		setLeadPolicyXML( leadPolicyXML );
		this.creditPoints = creditPoints;
		this.creditDuration = creditDuration;
		this.cmeEventNo = cmeEventNo;

		// May be null; the getter creates an empty instance on first access.
		this.labelTextCombinationsVO = labelTextCombinationsVO;
	}


	@Override
	public Long getPrimaryKey() {
		return id;
	}


	/**
	 * Creates a clone of this data object
	 *
	 * @return The cloned object
	 */
	@Override
	public ProgrammePointVO clone() {
		// The language strings, the label/text combinations and the lead policy XML are cloned so
		// edits to the clone do not reach this object. The cached lead policy is dropped so the
		// clone rebuilds it from its own XML. All other fields stay as super.clone() set them.
		ProgrammePointVO clone = (ProgrammePointVO) super.clone();
		clone.name = LanguageString.cloneIfNotNull( this.name );
		clone.onlineInfo = LanguageString.cloneIfNotNull( this.onlineInfo );
		clone.meetingPoint = LanguageString.cloneIfNotNull( this.meetingPoint );
		clone.endPoint = LanguageString.cloneIfNotNull( this.endPoint );
		clone.info = LanguageString.cloneIfNotNull( this.info );
		clone.labelTextCombinationsVO = (labelTextCombinationsVO != null) ? labelTextCombinationsVO.clone() : null;
		clone.leadPolicyXML = (this.leadPolicyXML != null) ? this.leadPolicyXML.clone() : null;
		clone.leadPolicy = null;
		return clone;
	}


	@Override
	public void validate() throws InvalidValuesException {

		// A previous successful run set valid and a later setter call clears it, so repeated calls
		// without changes skip the trimming and all checks.
		if ( isValid() ) {
			return;
		}

		// trim all string fields
		this.externalId = trim( this.externalId );
		LanguageString.trim( this.name );
		LanguageString.trim( this.info );
		LanguageString.trim( this.onlineInfo );
		LanguageString.trim( this.meetingPoint );
		LanguageString.trim( this.endPoint );
		this.voucherText1 = trim( this.voucherText1 );
		this.voucherText2 = trim( this.voucherText2 );
		this.voucherText3 = trim( this.voucherText3 );
		this.voucherText4 = trim( this.voucherText4 );
		this.voucherText5 = trim( this.voucherText5 );
		this.warnEmail = trim( this.warnEmail );
		this.warnEmailMessage = trim( this.warnEmailMessage );
		this.cmeEventNo = trim( this.cmeEventNo );
		this.liveStreamUrl = trim( this.liveStreamUrl );
		this.videoStreamUrl = trim( this.videoStreamUrl );

		// Collection for invalid values
		InvalidValuesException ive = new InvalidValuesException();

		InvalidValue.checkNull(ive, eventPK, FIELD_EVENT, NULL_ALLOWED_EVENT);
		InvalidValue.checkString(ive, externalId, FIELD_EXTERNAL_ID, NULL_ALLOWED_EXTERNAL_ID);
		InvalidValue.checkLanguageString(ive, name, FIELD_NAME, NULL_ALLOWED_NAME);
		InvalidValue.checkLanguageString(ive, info, FIELD_INFO, NULL_ALLOWED_INFO);
		InvalidValue.checkLanguageString(ive, onlineInfo, FIELD_ONLINE_INFO, NULL_ALLOWED_ONLINE_INFO);
		InvalidValue.checkLanguageString(ive, meetingPoint, FIELD_MEETING_POINT, NULL_ALLOWED_MEETING_POINT);
		InvalidValue.checkLanguageString(ive, endPoint, FIELD_END_POINT, NULL_ALLOWED_END_POINT);

		// Validate and add invalid values of composed VO
		getLabelTextCombinationsVO().validate(ive);

		InvalidValue.checkString(ive, voucherText1, FIELD_VOUCHER_TEXT_1, NULL_ALLOWED_VOUCHER_TEXT);
		InvalidValue.checkString(ive, voucherText2, FIELD_VOUCHER_TEXT_2, NULL_ALLOWED_VOUCHER_TEXT);
		InvalidValue.checkString(ive, voucherText3, FIELD_VOUCHER_TEXT_3, NULL_ALLOWED_VOUCHER_TEXT);
		InvalidValue.checkString(ive, voucherText4, FIELD_VOUCHER_TEXT_4, NULL_ALLOWED_VOUCHER_TEXT);
		InvalidValue.checkString(ive, voucherText5, FIELD_VOUCHER_TEXT_5, NULL_ALLOWED_VOUCHER_TEXT);

		InvalidValue.checkNull(ive, startTime, FIELD_START_TIME, NULL_ALLOWED_START_TIME);
		InvalidValue.checkNull(ive, endTime, FIELD_END_TIME, NULL_ALLOWED_END_TIME);
		InvalidValue.checkNull(ive, entranceTime, FIELD_ENTRANCE_TIME, NULL_ALLOWED_ENTRANCE_TIME);
		InvalidValue.checkNull(ive, exitTime, FIELD_EXIT_TIME, NULL_ALLOWED_EXIT_TIME);
		InvalidValue.checkNull(ive, realStartTime, FIELD_REAL_START_TIME, NULL_ALLOWED_REAL_START_TIME);
		InvalidValue.checkNull(ive, realEndTime, FIELD_REAL_END_TIME, NULL_ALLOWED_REAL_END_TIME);
		// checkInteger takes the maximum before the minimum; swapping them would invert the range.
		InvalidValue.checkInteger(ive, minNumber, FIELD_MIN_NUMBER, NULL_ALLOWED_MIN_NUMBER, MAX_MIN_NUMBER, MIN_MIN_NUMBER);
		InvalidValue.checkInteger(ive, maxNumber, FIELD_MAX_NUMBER, NULL_ALLOWED_MAX_NUMBER, MAX_MAX_NUMBER, MIN_MAX_NUMBER);
		InvalidValue.checkInteger(ive, warnNumber, FIELD_WARN_NUMBER, NULL_ALLOWED_WARN_NUMBER, MAX_WARN_NUMBER, MIN_WARN_NUMBER);

		// This overload returns the InvalidValue instead of adding it, so the e-mail format check
		// below runs only when the basic string check passed; a 250-character value gets a length
		// error but no format error.
		InvalidValue invalidValue = InvalidValue.checkString(warnEmail, FIELD_WARN_EMAIL, NULL_ALLOWED_WARN_EMAIL,
			MAX_LENGTH_WARN_EMAIL);
		if (invalidValue != null) {
			ive.add(invalidValue);
		}
		else {
			// one or more e-mail addresses
			if (warnEmail != null && !EmailUtil.isValidEmailList(warnEmail)) {
				ive.add(new InvalidValue(ParticipantMessage.WarnEmailNotValid, ParticipantMessage.WarnEmailNotValid.name(), FIELD_WARN_EMAIL));
			}
		}

		InvalidValue.checkNull(ive, warnEmailStatus, FIELD_WARN_EMAIL_STATUS, NULL_ALLOWED_WARN_EMAIL_STATUS);
		InvalidValue.checkString(ive, warnEmailMessage, FIELD_WARN_EMAIL_MESSAGE, NULL_ALLOWED_WARN_EMAIL_MESSAGE, MAX_LENGTH_WARN_EMAILMESSAGE);

		//minNumber Vs maxNumber
		if (minNumber != null && maxNumber != null) {
			if (minNumber > maxNumber) {
				InvalidValue minNumberInvalid = new InvalidValue(ParticipantMessage.PpMinNumberMustBeSmallerOrEqualThanPpMaxNumber, FIELD_MIN_NUMBER);
				ive.add(minNumberInvalid);
			}
		}

		//warnNumber Vs maxNumber
		if (warnNumber != null && maxNumber != null) {
			if (warnNumber > maxNumber) {
				InvalidValue warnNumberInvalid = new InvalidValue(ParticipantMessage.PpWarnNumberMustBeSmallerOrEqualThanPpMaxNumber, FIELD_WARN_NUMBER);
				ive.add(warnNumberInvalid);
			}

		}

		InvalidValue.checkInteger(ive, position, FIELD_POSITION, NULL_ALLOWED_POSITION, MAX_POSITION, MIN_POSITION);


		InvalidValue.checkNull(ive, typePK, FIELD_TYPE, NULL_ALLOWED_TYPE);
		InvalidValue.checkNull(ive, locationPK, FIELD_LOCATION, NULL_ALLOWED_LOCATION);

		// With no XML the null check runs with null allowed; with XML its source string is checked
		// and a LeadPolicy is built from it.
		if (leadPolicyXML == null) {
			InvalidValue.checkNull(ive, leadPolicyXML, FIELD_LEAD_POLICY,  NULL_ALLOWED_LEAD_POLICY);
		}
		else {
			// check the XML source string
			InvalidValue.checkString(ive, leadPolicyXML.getSource(), FIELD_LEAD_POLICY, NULL_ALLOWED_LEAD_POLICY);

			try {
				// check that the LeadPolicy can be created from the XML
				getLeadPolicy();
			}
			catch (InvalidValuesException e) {
				// Problems found while building the LeadPolicy are merged into the collected
				// exception.
				ive.add(e);
			}
			catch (Exception e) {
				// Any other failure, such as XML parse errors, is logged with the source and
				// reported as an "undefined" problem on the lead policy field.
				log.error("Invalid LeadPolicy: " + leadPolicyXML.getSource(), e);
				InvalidValue leadPolicyInvalid = new InvalidValue("undefined", FIELD_LEAD_POLICY);
				ive.add(leadPolicyInvalid);
			}
		}

		// creditPoints >= 0.0
		InvalidValue.checkBigDecimal(ive, creditPoints, FIELD_CREDIT_POINTS, NULL_ALLOWED_CREDIT_POINTS, MAX_CREDIT_POINTS, MIN_CREDIT_POINTS);
		// creditDuration >= 0
		InvalidValue.checkInteger(ive, creditDuration, FIELD_CREDIT_DURATION, NULL_ALLOWED_CREDIT_DURATION, MAX_CREDIT_DURATION, MIN_CREDIT_DURATION);
		InvalidValue.checkString(ive, cmeEventNo, FIELD_CME_EVENT_NO, NULL_ALLOWED_CME_EVENT_NO, MAX_LENGTH_CME_EVENT_NO);

		// no check for
		// withNote, withVoucher, autoMoveUp, waitList, demandsWorkGroup, registration, isRequiredGroup, isRequiredAll, isOpen

		InvalidValue.checkDatesConsecutive(ive, startTime, endTime, FIELD_START_TIME);
		InvalidValue.checkDatesConsecutive(ive, realStartTime, realEndTime, FIELD_REAL_START_TIME);

		InvalidValue.checkDatesConsecutive(ive, entranceTime, exitTime, FIELD_ENTRANCE_TIME);

		// check online stream fields
		InvalidValue.checkString(ive, this.liveStreamUrl, LIVE_STREAM_URL.getProperty(),
			!LIVE_STREAM_URL.isNotNull(), LIVE_STREAM_URL.getMaxLength());
		InvalidValue.checkNull(ive, this.liveStreamProvider, LIVE_STREAM_PROVIDER.getProperty(), !LIVE_STREAM_PROVIDER.isNotNull());

		InvalidValue.checkString(ive, this.videoStreamUrl, VIDEO_STREAM_URL.getProperty(),
			!VIDEO_STREAM_URL.isNotNull(), VIDEO_STREAM_URL.getMaxLength());
		InvalidValue.checkNull(ive, this.videoStreamProvider, VIDEO_STREAM_PROVIDER.getProperty(),
			!VIDEO_STREAM_PROVIDER.isNotNull());
		InvalidValue.checkNull(ive, this.videoStreamAvailableFrom, VIDEO_STREAM_AVAILABLE_FROM.getProperty(),
			!VIDEO_STREAM_AVAILABLE_FROM.isNotNull());
		InvalidValue.checkNull(ive, this.videoStreamAvailableUntil, VIDEO_STREAM_AVAILABLE_UNTIL.getProperty(),
			!VIDEO_STREAM_AVAILABLE_UNTIL.isNotNull());

		// TypeHelper.toDate converts both I18NDateMinute values so the same consecutive-date check
		// used for the Date pairs applies.
		InvalidValue.checkDatesConsecutive(ive, TypeHelper.toDate(this.videoStreamAvailableFrom), TypeHelper.toDate(this.videoStreamAvailableUntil), VIDEO_STREAM_AVAILABLE_FROM.getProperty());

		// getMax() and getMin() are narrowed with intValue() because checkInteger takes int
		// bounds, maximum first.
		InvalidValue.checkInteger(ive, this.videoStreamDuration, VIDEO_STREAM_DURATION.getProperty(),
			!VIDEO_STREAM_DURATION.isNotNull(), VIDEO_STREAM_DURATION.getMax().intValue(), VIDEO_STREAM_DURATION.getMin().intValue());


		// Only a run with nothing collected marks the object valid; otherwise the flag stays false
		// and all problems are thrown together.
		if (ive.count() == 0) {
			valid = true;
		}
		else {
			throw ive;
		}
	}

	// Getters and Setters


	public boolean isValid() {
		return valid;
	}


	public Long getID() {
		return id;
	}


	/**
	 * Like most setters, clears valid so the next validate() runs all checks again.
	 */
	public void setID(Long argId) {
		valid = false;
		id = argId;
	}


	/**
	 * Depends only on cancelTime; setting cancelUser alone does not cancel.
	 */
	public boolean isCancelled() {
		if (cancelTime != null) {
			return true;
		}
		return false;
	}


	public Date getCancelTime() {
		return cancelTime;
	}


	public void setCancelTime(Date cancelTime) {
		valid = false;
		this.cancelTime = cancelTime;
	}


	public String getCancelUser() {
		return cancelUser;
	}


	public void setCancelUser(String cancelUser) {
		valid = false;
		this.cancelUser = cancelUser;
	}


	/**
	 * Returns null when no cancel user is stored; otherwise a new DisplayUser built from the
	 * stored string on each call.
	 */
	public DisplayUser getCancelDisplayUser() {
		DisplayUser displayUser = null;
		if (cancelUser != null) {
			displayUser = new DisplayUser(cancelUser);
		}
		return displayUser;
	}


	@Transient
	public String getCancelDisplayUserStr() {
		String result = "";
		DisplayUser displayUser = getCancelDisplayUser();
		if (displayUser != null) {
			result = displayUser.getString();
		}
		return result;
	}

	
	public Long getEventPK() {
		return eventPK;
	}


	public void setEventPK(Long argEventPK) {
		valid = false;
		eventPK = argEventPK;
	}


	public String getExternalId() {
		return externalId;
	}


	public void setExternalId(String externalId) {
		valid = false;
		this.externalId = externalId;
	}


	public LanguageString getName() {
		return name;
	}


	/**
	 * Returns null when name is null; otherwise the result of getString for the given language.
	 */
	public String getName(String language) {
		String s = null;
		if (name != null) {
			s = name.getString(language);
		}
		return s;
	}


	public void setName(LanguageString name) {
		valid = false;
		this.name = name;
	}


	public LanguageString getInfo() {
		return info;
	}


	public String getInfo(String language) {
		String s = null;
		if (info != null) {
			s = info.getString(language);
		}
		return s;
	}


	public void setInfo(LanguageString info) {
		valid = false;
		this.info = info;
	}

	public LanguageString getOnlineInfo() {
		return onlineInfo;
	}


	public String getOnlineInfo(String language) {
		String s = null;
		if (onlineInfo != null) {
			s = onlineInfo.getString(language);
		}
		return s;
	}


	public void setOnlineInfo(LanguageString onlineInfo) {
		valid = false;
		this.onlineInfo = onlineInfo;
	}


	public LanguageString getMeetingPoint() {
		return meetingPoint;
	}


	public String getMeetingPoint(String language) {
		String s = null;
		if (meetingPoint != null) {
			s = meetingPoint.getString(language);
		}
		return s;
	}


	public void setMeetingPoint(LanguageString meetingPoint) {
		valid = false;
		this.meetingPoint = meetingPoint;
	}


	public LanguageString getEndPoint() {
		return endPoint;
	}


	public String getEndPoint(String language) {
		String s = null;
		if (endPoint != null) {
			s = endPoint.getString(language);
		}
		return s;
	}


	public void setEndPoint(LanguageString endPoint) {
		valid = false;
		this.endPoint = endPoint;
	}


	/**
	 * Never returns null: a null field is replaced with an empty instance here, without clearing
	 * valid.
	 */
	public LabelTextCombinationsVO getLabelTextCombinationsVO() {
		if (labelTextCombinationsVO == null) {
			labelTextCombinationsVO = new LabelTextCombinationsVO();
		}
		return labelTextCombinationsVO;
	}


	/**
	 * Accepts null; the getter later replaces it with an empty instance.
	 */
	public void setLabelTextCombinationVO(LabelTextCombinationsVO labelTextCombinationsVO) {
		valid = false;
		this.labelTextCombinationsVO = labelTextCombinationsVO;
	}


	public boolean isPhysical() {
		return physical;
	}


	/**
	 * Unlike most setters this does not clear valid; validate() has no check on this flag.
	 */
	public void setPhysical(boolean physical) {
		this.physical = physical;
	}


	public boolean isVirtual() {
		return virtual;
	}


	public void setVirtual(boolean virtual) {
		this.virtual = virtual;
	}


	public boolean isOpen() {
		return isOpen;
	}


	public void setOpen(boolean isOpen) {
		valid = false;
		this.isOpen = isOpen;
	}


	public boolean isRequiredAll() {
		return isRequiredAll;
	}


	public void setRequiredAll(boolean requiredAll) {
		valid = false;
		this.isRequiredAll = requiredAll;
	}


	public boolean isRequiredGroup() {
		return isRequiredGroup;
	}


	public void setRequiredGroup(boolean requiredGroup) {
		valid = false;
		this.isRequiredGroup = requiredGroup;
	}


	public boolean isWithNote() {
		return withNote;
	}


	public void setWithNote(boolean withNote) {
		valid = false;
		this.withNote = withNote;
	}


	public Date getStartTime() {
		return startTime;
	}


	public void setStartTime(Date startTime) {
		valid = false;
		this.startTime = startTime;
	}


	public Date getEndTime() {
		return endTime;
	}


	public void setEndTime(Date endTime) {
		valid = false;
		this.endTime = endTime;
	}


	public Date getEntranceTime() {
		return entranceTime;
	}


	public void setEntranceTime(Date entranceTime) {
		valid = false;
		this.entranceTime = entranceTime;
	}


	public Date getExitTime() {
		return exitTime;
	}


	public void setExitTime(Date exitTime) {
		valid = false;
		this.exitTime = exitTime;
	}


	public Date getRealStartTime() {
		return realStartTime;
	}


	public void setRealStartTime(Date realStartTime) {
		valid = false;
		this.realStartTime = realStartTime;
	}


	public Date getRealEndTime() {
		return realEndTime;
	}


	public void setRealEndTime(Date realEndTime) {
		valid = false;
		this.realEndTime = realEndTime;
	}


	/**
	 * Return the realStartTime if it is set; otherwise return the start time.
	 * @return {@link #getRealStartTime()}, or {@link #getStartTime()} if realStartTime is <code>null</code>.
	 */
	public Date getRealStartOrStartTime() {
		if (realStartTime != null) {
			return realStartTime;
		}
		// When both realStartTime and startTime are null, the result is null.
		return startTime;
	}


	/**
	 * Return the realEndTime if it is set; otherwise return the end time.
	 * @return {@link #getRealEndTime()}, or {@link #getEndTime()} if realEndTime is <code>null</code>.
	 */
	public Date getRealEndOrEndTime() {
		if (realEndTime != null) {
			return realEndTime;
		}
		// When both realEndTime and endTime are null, the result is null.
		return endTime;
	}


	public Integer getMinNumber() {
		return minNumber;
	}


	public void setMinNumber(Integer minNumber) {
		valid = false;
		this.minNumber = minNumber;
	}


	public Integer getMaxNumber() {
		return maxNumber;
	}


	public void setMaxNumber(Integer argMaxNumber) {
		valid = false;
		maxNumber = argMaxNumber;
	}


	public Integer getWarnNumber() {
		return warnNumber;
	}


	public void setWarnNumber(Integer argWarnNumber) {
		valid = false;
		warnNumber = argWarnNumber;
	}


	public String getWarnEmail() {
		return warnEmail;
	}


	public void setWarnEmail(String warnEmail) {
		valid = false;
		this.warnEmail = warnEmail;
	}


	public EmailStatus getWarnEmailStatus() {
		return warnEmailStatus;
	}


	public void setWarnEmailStatus(EmailStatus warnEmailStatus) {
		valid = false;
		this.warnEmailStatus = warnEmailStatus;
	}


	public String getWarnEmailMessage() {
		return warnEmailMessage;
	}


	public void setWarnEmailMessage(String warnEmailMessage) {
		valid = false;
		this.warnEmailMessage = warnEmailMessage;
	}


	public Integer getPosition() {
		return position;
	}


	public void setPosition(Integer position) {
		valid = false;
		this.position = position;
	}


	public Long getTypePK() {
		return typePK;
	}


	public void setTypePK(Long typePK) {
		valid = false;
		this.typePK = typePK;
	}


	public boolean isRegistration() {
		return registration;
	}


	public void setRegistration(boolean registration) {
		valid = false;
		this.registration = registration;
	}


	public boolean isDemandsWorkGroup() {
		return demandsWorkGroup;
	}


	public void setDemandsWorkGroup(boolean demandsWorkGroup) {
		valid = false;
		this.demandsWorkGroup = demandsWorkGroup;
	}


	public boolean isWaitList() {
		return waitList;
	}


	public void setWaitList(boolean waitList) {
		valid = false;
		this.waitList = waitList;
	}


	public boolean isAutoMoveUp() {
		return autoMoveUp;
	}


	public void setAutoMoveUp(boolean autoMoveUp) {
		valid = false;
		this.autoMoveUp = autoMoveUp;
	}


	/**
	 * Numbering is 1-based up to VOUCHER_COUNT; any other number, such as 0 or 6, returns null,
	 * which looks the same as an unset text.
	 */
	public String getVoucherText( int voucherNo ) {
		switch ( voucherNo ) {
			case 1:
				return voucherText1;
			case 2:
				return voucherText2;
			case 3:
				return voucherText3;
			case 4:
				return voucherText4;
			case 5:
				return voucherText5;
		}
		return null;
	}


	public String getVoucherText1() {
		return voucherText1;
	}


	public String getVoucherText2() {
		return voucherText2;
	}


	public String getVoucherText3() {
		return voucherText3;
	}


	public String getVoucherText4() {
		return voucherText4;
	}


	public String getVoucherText5() {
		return voucherText5;
	}


	public boolean isWithVoucher() {
		return withVoucher;
	}


	public void setVoucherText1( String voucherText1 ) {
		valid = false;
		this.voucherText1 = voucherText1;
	}


	public void setVoucherText2( String voucherText2 ) {
		valid = false;
		this.voucherText2 = voucherText2;
	}


	public void setVoucherText3( String voucherText3 ) {
		valid = false;
		this.voucherText3 = voucherText3;
	}


	public void setVoucherText4( String voucherText4 ) {
		valid = false;
		this.voucherText4 = voucherText4;
	}


	public void setVoucherText5( String voucherText5 ) {
		valid = false;
		this.voucherText5 = voucherText5;
	}


	public void setWithVoucher( boolean withVoucher ) {
		valid = false;
		this.withVoucher = withVoucher;
	}


	public Long getLocationPK() {
		return locationPK;
	}


	public void setLocationPK(Long locationPK) {
		valid = false;
		this.locationPK = locationPK;
	}


	public XMLContainer getLeadPolicyXML() {
		return leadPolicyXML;
	}


	/**
	 * @return Raw XML source of the lead policy
	 */
	public String getLeadPolicySource() {
		// Returns null when no lead policy XML is stored.
		if (this.leadPolicyXML != null) {
			return this.leadPolicyXML.getRawSource();
		}
		return null;
	}


	/**
	 * Returns the transient {@link #leadPolicy}, created from {@link #leadPolicyXML} on demand.
	 */
	public LeadPolicy getLeadPolicy() throws InvalidValuesException, JDOMException, ParseException {

		// Built once and cached until setLeadPolicyXML or setLeadPolicy replaces it; if
		// construction throws, the cache stays null and the next call tries again, and with no XML
		// and no policy set the result is null.
		if (this.leadPolicy == null && this.leadPolicyXML != null) {
			this.leadPolicy = new LeadPolicy( this.leadPolicyXML );
		}

		return this.leadPolicy;
	}


	/**
	 * Clears the cached policy so it is rebuilt from the new XML on the next getLeadPolicy() call.
	 */
	public void setLeadPolicyXML(XMLContainer leadPolicyXML) {
		this.valid = false;
		this.leadPolicyXML = leadPolicyXML;
		this.leadPolicy = null;  // force regeneration
	}


	/**
	 * Stores the policy and takes the XML from it, so the stored XML and the cached policy stay in
	 * step; null clears both.
	 */
	public void setLeadPolicy(LeadPolicy leadPolicy) {
		this.valid = false;
		this.leadPolicy = leadPolicy;

		// null checks in order to prevent NullPointer exceptions
		if (leadPolicy == null) {
			leadPolicyXML = null;
		}
		else {
			leadPolicyXML = leadPolicy.getLeadPolicyXML();
		}
	}


	public BigDecimal getCreditPoints() {
		return creditPoints;
	}


	public void setCreditPoints(BigDecimal creditPoints) {
		valid = false;
		this.creditPoints = creditPoints;
	}


	public Integer getCreditDuration() {
		return creditDuration;
	}


	public void setCreditDuration(Integer creditDuration) {
		valid = false;
		this.creditDuration = creditDuration;
	}


	public String getCmeEventNo() {
		return cmeEventNo;
	}


	public void setCmeEventNo(String cmeEventNo) {
		valid = false;
		this.cmeEventNo = cmeEventNo;
	}

	public boolean isLiveStreamAvailable() {
		return liveStreamAvailable;
	}


	public void setLiveStreamAvailable(boolean liveStreamAvailable) {
		valid = false;
		this.liveStreamAvailable = liveStreamAvailable;
	}


	public boolean isLiveStreamFree() {
		return liveStreamFree;
	}


	public void setLiveStreamFree(boolean liveStreamFree) {
		valid = false;
		this.liveStreamFree = liveStreamFree;
	}


	public StreamProvider getLiveStreamProvider() {
		return liveStreamProvider;
	}


	public void setLiveStreamProvider(StreamProvider liveStreamProvider) {
		valid = false;
		this.liveStreamProvider = liveStreamProvider;
	}


	public String getLiveStreamUrl() {
		return liveStreamUrl;
	}


	public void setLiveStreamUrl(String liveStreamUrl) {
		valid = false;
		this.liveStreamUrl = liveStreamUrl;
	}


	public boolean isVideoStreamAvailable() {
		return videoStreamAvailable;
	}


	public void setVideoStreamAvailable(boolean videoStreamAvailable) {
		valid = false;
		this.videoStreamAvailable = videoStreamAvailable;
	}


	public boolean isVideoStreamFree() {
		return videoStreamFree;
	}


	public void setVideoStreamFree(boolean videoStreamFree) {
		valid = false;
		this.videoStreamFree = videoStreamFree;
	}


	public StreamProvider getVideoStreamProvider() {
		return videoStreamProvider;
	}


	public void setVideoStreamProvider(StreamProvider videoStreamProvider) {
		valid = false;
		this.videoStreamProvider = videoStreamProvider;
	}


	public String getVideoStreamUrl() {
		return videoStreamUrl;
	}


	public void setVideoStreamUrl(String videoStreamUrl) {
		valid = false;
		this.videoStreamUrl = videoStreamUrl;
	}


	public I18NDateMinute getVideoStreamAvailableFrom() {
		return videoStreamAvailableFrom;
	}


	public void setVideoStreamAvailableFrom(I18NDateMinute videoStreamAvailableFrom) {
		valid = false;
		this.videoStreamAvailableFrom = videoStreamAvailableFrom;
	}


	public I18NDateMinute getVideoStreamAvailableUntil() {
		return videoStreamAvailableUntil;
	}


	public void setVideoStreamAvailableUntil(I18NDateMinute videoStreamAvailableUntil) {
		valid = false;
		this.videoStreamAvailableUntil = videoStreamAvailableUntil;
	}


	public Integer getVideoStreamDuration() {
		return videoStreamDuration;
	}


	public void setVideoStreamDuration(Integer videoStreamDuration) {
		valid = false;
		this.videoStreamDuration = videoStreamDuration;
	}


	/**
	 * The name is appended via String.valueOf, so a null id or name prints as "null"; an id of 12
	 * gives a string starting with "Programme Point [id=12, name=\"".
	 */
	public String getCopyInfo() {
		return new StringBuilder(128)
			.append("Programme Point [")
			.append("id=").append(this.getID())
			.append(", name=\"").append(this.getName()).append("\"")
			.append("]")
			.toString();
	}


	@Override
	public String toString() {
		// Gives the simple class name with id and name; unlike getCopyInfo() the name is not
		// quoted, and null values print as "null".
		return new StringBuffer(256)
			.append(getClass().getSimpleName())
			.append(" [")
			.append("id=").append(this.id)
			.append(", name=").append(this.name)
			.append("]")
			.toString();
	}
}
