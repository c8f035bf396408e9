/*
 * Holds one event-and-hotel record: two required keys, an optional room credit (limit, amount,
 * currency), a label/text collection, five hotel and five group cancellation slots of date,
 * percentage and note, and a list of reminder objects. Every setter of a validated field clears a
 * private valid flag, and validate() re-runs its checks only while that flag is false. Those
 * checks gather their results into one InvalidValuesException, which is thrown if anything was
 * recorded. The public FIELD_, NULL_ALLOWED_, MIN_, MAX_ and MAX_LENGTH_ constants feed the checks
 * and give callers the field names and limits. clone() copies the record and then gives the copy
 * its own label/text object and reminder list.
 */
package com.gallabex.messeinfo.hotel.data;

import com.gallabex.messeinfo.contact.LabelTextCombinationsVO;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.time.I18NDate;
import com.gallabex.util.CloneHelper;
import com.gallabex.util.CollectionsHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The primary key type is Long, read from id by getPrimaryKey; the audit values newTime, editTime,
 * newUser and editUser are handed to the superclass constructor rather than kept in this class.
 */
public class EventHotelInfoVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;

	/**
	 * Must stay declared above the MAX_PERCENT constants: static fields initialise in textual
	 * order, so if it moved below them every maximum would be captured as null. It is written with
	 * scale 1 as 100.0, and all ten maximum constants share this one instance.
	 */
	private static BigDecimal BD_ONE_HUNDRED = new BigDecimal("100.0");


	/**
	 * Field names passed as labels to the InvalidValue checks in validate(); each NULL_ALLOWED
	 * flag says whether that field may be left null, and the two keys are the only fields in this
	 * class whose flag is false.
	 */
	public static final String FIELD_EVENT_PK = "eventPK";
	public static final boolean NULL_ALLOWED_EVENT_PK = false;
	public static final String FIELD_HOTEL_PK = "hotelPK";
	public static final boolean NULL_ALLOWED_HOTEL_PK = false;
	public static final String FIELD_ROOM_CREDIT_LIMIT = "roomCreditLimit";
	/**
	 * Bounds 1 and 9999 for roomCreditLimit, handed to checkInteger in validate(), where the
	 * maximum is passed before the minimum.
	 */
	public static final int MIN_ROOM_CREDIT_LIMIT = 1;
	public static final int MAX_ROOM_CREDIT_LIMIT = 9999;
	public static final boolean NULL_ALLOWED_ROOM_CREDIT_LIMIT = true;
	public static final String FIELD_ROOM_CREDIT_AMOUNT = "roomCreditAmount";
	public static final boolean NULL_ALLOWED_ROOM_CREDIT_AMOUNT = true;
	public static final String FIELD_ROOM_CREDIT_CURRENCY = "roomCreditCurrency";
	public static final boolean NULL_ALLOWED_ROOM_CREDIT_CURRENCY = true;
	public static final String FIELD_CANCEL_DATE_WITH_HOTEL_1 = "cancelDateWithHotel1";
	public static final boolean NULL_ALLOWED_CANCEL_DATE_WITH_HOTEL_1 = true;
	public static final String FIELD_CANCEL_DATE_WITH_HOTEL_2 = "cancelDateWithHotel2";
	public static final boolean NULL_ALLOWED_CANCEL_DATE_WITH_HOTEL_2 = true;
	public static final String FIELD_CANCEL_DATE_WITH_HOTEL_3 = "cancelDateWithHotel3";
	public static final boolean NULL_ALLOWED_CANCEL_DATE_WITH_HOTEL_3 = true;
	public static final String FIELD_CANCEL_DATE_WITH_HOTEL_4 = "cancelDateWithHotel4";
	public static final boolean NULL_ALLOWED_CANCEL_DATE_WITH_HOTEL_4 = true;
	public static final String FIELD_CANCEL_DATE_WITH_HOTEL_5 = "cancelDateWithHotel5";
	public static final boolean NULL_ALLOWED_CANCEL_DATE_WITH_HOTEL_5 = true;
	/**
	 * Each of the five hotel cancellation slots combines a date, a percentage bounded by 0 and
	 * 100.0, and a note of at most 50 characters; all fifteen values may be null.
	 */
	public static final String FIELD_CANCEL_PERCENT_WITH_HOTEL_1 = "cancelPercentWithHotel1";
	public static final BigDecimal MIN_PERCENT_WITH_HOTEL_1 = BigDecimal.ZERO;
	public static final BigDecimal MAX_PERCENT_WITH_HOTEL_1 = BD_ONE_HUNDRED;
	public static final boolean NULL_ALLOWED_CANCEL_PERCENT_WITH_HOTEL_1 = true;
	public static final String FIELD_CANCEL_PERCENT_WITH_HOTEL_2 = "cancelPercentWithHotel2";
	public static final BigDecimal MIN_PERCENT_WITH_HOTEL_2 = BigDecimal.ZERO;
	public static final BigDecimal MAX_PERCENT_WITH_HOTEL_2 = BD_ONE_HUNDRED;
	public static final boolean NULL_ALLOWED_CANCEL_PERCENT_WITH_HOTEL_2 = true;
	public static final String FIELD_CANCEL_PERCENT_WITH_HOTEL_3 = "cancelPercentWithHotel3";
	public static final BigDecimal MIN_PERCENT_WITH_HOTEL_3 = BigDecimal.ZERO;
	public static final BigDecimal MAX_PERCENT_WITH_HOTEL_3 = BD_ONE_HUNDRED;
	public static final boolean NULL_ALLOWED_CANCEL_PERCENT_WITH_HOTEL_3 = true;
	public static final String FIELD_CANCEL_PERCENT_WITH_HOTEL_4 = "cancelPercentWithHotel4";
	public static final BigDecimal MIN_PERCENT_WITH_HOTEL_4 = BigDecimal.ZERO;
	public static final BigDecimal MAX_PERCENT_WITH_HOTEL_4 = BD_ONE_HUNDRED;
	public static final boolean NULL_ALLOWED_CANCEL_PERCENT_WITH_HOTEL_4 = true;
	public static final String FIELD_CANCEL_PERCENT_WITH_HOTEL_5 = "cancelPercentWithHotel5";
	public static final BigDecimal MIN_PERCENT_WITH_HOTEL_5 = BigDecimal.ZERO;
	public static final BigDecimal MAX_PERCENT_WITH_HOTEL_5 = BD_ONE_HUNDRED;
	public static final boolean NULL_ALLOWED_CANCEL_PERCENT_WITH_HOTEL_5 = true;
	public static final String FIELD_CANCEL_NOTE_WITH_HOTEL_1 = "cancelNoteWithHotel1";
	public static final int MAX_LENGTH_CANCEL_NOTE_WITH_HOTEL_1 = 50;
	public static final boolean NULL_ALLOWED_CANCEL_NOTE_WITH_HOTEL_1 = true;
	public static final String FIELD_CANCEL_NOTE_WITH_HOTEL_2 = "cancelNoteWithHotel2";
	public static final int MAX_LENGTH_CANCEL_NOTE_WITH_HOTEL_2 = 50;
	public static final boolean NULL_ALLOWED_CANCEL_NOTE_WITH_HOTEL_2 = true;
	public static final String FIELD_CANCEL_NOTE_WITH_HOTEL_3 = "cancelNoteWithHotel3";
	public static final int MAX_LENGTH_CANCEL_NOTE_WITH_HOTEL_3 = 50;
	public static final boolean NULL_ALLOWED_CANCEL_NOTE_WITH_HOTEL_3 = true;
	public static final String FIELD_CANCEL_NOTE_WITH_HOTEL_4 = "cancelNoteWithHotel4";
	public static final int MAX_LENGTH_CANCEL_NOTE_WITH_HOTEL_4 = 50;
	public static final boolean NULL_ALLOWED_CANCEL_NOTE_WITH_HOTEL_4 = true;
	public static final String FIELD_CANCEL_NOTE_WITH_HOTEL_5 = "cancelNoteWithHotel5";
	public static final int MAX_LENGTH_CANCEL_NOTE_WITH_HOTEL_5 = 50;
	public static final boolean NULL_ALLOWED_CANCEL_NOTE_WITH_HOTEL_5 = true;
	/**
	 * The group slots mirror the hotel slots: the same 0 to 100.0 percentage bounds, the same
	 * 50-character notes, all nullable. Each slot has its own numbered constant, so changing a
	 * limit for all slots means changing every copy.
	 */
	public static final String FIELD_CANCEL_DATE_WITH_GROUP_1 = "cancelDateWithGroup1";
	public static final boolean NULL_ALLOWED_CANCEL_DATE_WITH_GROUP_1 = true;
	public static final String FIELD_CANCEL_DATE_WITH_GROUP_2 = "cancelDateWithGroup2";
	public static final boolean NULL_ALLOWED_CANCEL_DATE_WITH_GROUP_2 = true;
	public static final String FIELD_CANCEL_DATE_WITH_GROUP_3 = "cancelDateWithGroup3";
	public static final boolean NULL_ALLOWED_CANCEL_DATE_WITH_GROUP_3 = true;
	public static final String FIELD_CANCEL_DATE_WITH_GROUP_4 = "cancelDateWithGroup4";
	public static final boolean NULL_ALLOWED_CANCEL_DATE_WITH_GROUP_4 = true;
	public static final String FIELD_CANCEL_DATE_WITH_GROUP_5 = "cancelDateWithGroup5";
	public static final boolean NULL_ALLOWED_CANCEL_DATE_WITH_GROUP_5 = true;
	public static final String FIELD_CANCEL_PERCENT_WITH_GROUP_1 = "cancelPercentWithGroup1";
	public static final BigDecimal MIN_PERCENT_WITH_GROUP_1 = BigDecimal.ZERO;
	public static final BigDecimal MAX_PERCENT_WITH_GROUP_1 = BD_ONE_HUNDRED;
	public static final boolean NULL_ALLOWED_CANCEL_PERCENT_WITH_GROUP_1 = true;
	public static final String FIELD_CANCEL_PERCENT_WITH_GROUP_2 = "cancelPercentWithGroup2";
	public static final BigDecimal MIN_PERCENT_WITH_GROUP_2 = BigDecimal.ZERO;
	public static final BigDecimal MAX_PERCENT_WITH_GROUP_2 = BD_ONE_HUNDRED;
	public static final boolean NULL_ALLOWED_CANCEL_PERCENT_WITH_GROUP_2 = true;
	public static final String FIELD_CANCEL_PERCENT_WITH_GROUP_3 = "cancelPercentWithGroup3";
	public static final BigDecimal MIN_PERCENT_WITH_GROUP_3 = BigDecimal.ZERO;
	public static final BigDecimal MAX_PERCENT_WITH_GROUP_3 = BD_ONE_HUNDRED;
	public static final boolean NULL_ALLOWED_CANCEL_PERCENT_WITH_GROUP_3 = true;
	public static final String FIELD_CANCEL_PERCENT_WITH_GROUP_4 = "cancelPercentWithGroup4";
	public static final BigDecimal MIN_PERCENT_WITH_GROUP_4 = BigDecimal.ZERO;
	public static final BigDecimal MAX_PERCENT_WITH_GROUP_4 = BD_ONE_HUNDRED;
	public static final boolean NULL_ALLOWED_CANCEL_PERCENT_WITH_GROUP_4 = true;
	public static final String FIELD_CANCEL_PERCENT_WITH_GROUP_5 = "cancelPercentWithGroup5";
	public static final BigDecimal MIN_PERCENT_WITH_GROUP_5 = BigDecimal.ZERO;
	public static final BigDecimal MAX_PERCENT_WITH_GROUP_5 = BD_ONE_HUNDRED;
	public static final boolean NULL_ALLOWED_CANCEL_PERCENT_WITH_GROUP_5 = true;
	public static final String FIELD_CANCEL_NOTE_WITH_GROUP_1 = "cancelNoteWithGroup1";
	public static final int MAX_LENGTH_CANCEL_NOTE_WITH_GROUP_1 = 50;
	public static final boolean NULL_ALLOWED_CANCEL_NOTE_WITH_GROUP_1 = true;
	public static final String FIELD_CANCEL_NOTE_WITH_GROUP_2 = "cancelNoteWithGroup2";
	public static final int MAX_LENGTH_CANCEL_NOTE_WITH_GROUP_2 = 50;
	public static final boolean NULL_ALLOWED_CANCEL_NOTE_WITH_GROUP_2 = true;
	public static final String FIELD_CANCEL_NOTE_WITH_GROUP_3 = "cancelNoteWithGroup3";
	public static final int MAX_LENGTH_CANCEL_NOTE_WITH_GROUP_3 = 50;
	public static final boolean NULL_ALLOWED_CANCEL_NOTE_WITH_GROUP_3 = true;
	public static final String FIELD_CANCEL_NOTE_WITH_GROUP_4 = "cancelNoteWithGroup4";
	public static final int MAX_LENGTH_CANCEL_NOTE_WITH_GROUP_4 = 50;
	public static final boolean NULL_ALLOWED_CANCEL_NOTE_WITH_GROUP_4 = true;
	public static final String FIELD_CANCEL_NOTE_WITH_GROUP_5 = "cancelNoteWithGroup5";
	public static final int MAX_LENGTH_CANCEL_NOTE_WITH_GROUP_5 = 50;
	public static final boolean NULL_ALLOWED_CANCEL_NOTE_WITH_GROUP_5 = true;

	// Attribute

	private boolean valid = false;

	/**
	 * Persisted record id; validate() does not check it, which is why setID does not clear valid.
	 */
	protected Long id;
    protected Long eventPK;
    protected Long hotelPK;
    protected Integer roomCreditLimit;
    protected BigDecimal roomCreditAmount;
    protected String roomCreditCurrency;
    /**
     * May be null until first read; getLabelTextCombinationsVO creates an empty instance on
     * demand, so callers going through the getter never see null.
     */
    protected LabelTextCombinationsVO labelTextCombinationsVO;
    protected I18NDate cancelDateWithHotel1;
    protected BigDecimal cancelPercentWithHotel1;
    protected String cancelNoteWithHotel1;
    protected I18NDate cancelDateWithHotel2;
    protected BigDecimal cancelPercentWithHotel2;
    protected String cancelNoteWithHotel2;
    protected I18NDate cancelDateWithHotel3;
    protected BigDecimal cancelPercentWithHotel3;
    protected String cancelNoteWithHotel3;
    protected I18NDate cancelDateWithHotel4;
    protected BigDecimal cancelPercentWithHotel4;
    protected String cancelNoteWithHotel4;
    protected I18NDate cancelDateWithHotel5;
    protected BigDecimal cancelPercentWithHotel5;
    protected String cancelNoteWithHotel5;
    protected I18NDate cancelDateWithGroup1;
    protected BigDecimal cancelPercentWithGroup1;
    protected String cancelNoteWithGroup1;
    protected I18NDate cancelDateWithGroup2;
    protected BigDecimal cancelPercentWithGroup2;
    protected String cancelNoteWithGroup2;
    protected I18NDate cancelDateWithGroup3;
    protected BigDecimal cancelPercentWithGroup3;
    protected String cancelNoteWithGroup3;
    protected I18NDate cancelDateWithGroup4;
    protected BigDecimal cancelPercentWithGroup4;
    protected String cancelNoteWithGroup4;
    protected I18NDate cancelDateWithGroup5;
    protected BigDecimal cancelPercentWithGroup5;
    protected String cancelNoteWithGroup5;

    /**
     * Starts as an empty ArrayList and is only replaced through setReminderVOList, which swaps
     * null for a fresh list, so along the paths in this class it stays non-null.
     */
    protected List<EventHotelReminderVO> eventHotelReminderVOs = new ArrayList<EventHotelReminderVO>();

	/* ========== Methoden ========== */

	public EventHotelInfoVO() {

	}

	/**
	 * Assigns every value as given, without trimming or checking; valid stays false, so the first
	 * validate() call trims the text fields and runs every check. A null label/text object is kept
	 * here and later replaced lazily by the getter.
	 */
	public EventHotelInfoVO(
			Date newTime, Date editTime, String newUser, String editUser, Long id, Long eventPK, Long hotelPK,
			Integer roomCreditLimit, BigDecimal roomCreditAmount, String roomCreditCurrency,
			LabelTextCombinationsVO labelTextCombinationsVO,
			I18NDate cancelDateWithHotel1,
			BigDecimal cancelPercentWithHotel1, String cancelNoteWithHotel1,
			I18NDate cancelDateWithHotel2,
			BigDecimal cancelPercentWithHotel2, String cancelNoteWithHotel2,
			I18NDate cancelDateWithHotel3,
			BigDecimal cancelPercentWithHotel3, String cancelNoteWithHotel3,
			I18NDate cancelDateWithHotel4,
			BigDecimal cancelPercentWithHotel4, String cancelNoteWithHotel4,
			I18NDate cancelDateWithHotel5,
			BigDecimal cancelPercentWithHotel5, String cancelNoteWithHotel5,
			I18NDate cancelDateWithGroup1,
			BigDecimal cancelPercentWithGroup1, String cancelNoteWithGroup1,
			I18NDate cancelDateWithGroup2,
			BigDecimal cancelPercentWithGroup2, String cancelNoteWithGroup2,
			I18NDate cancelDateWithGroup3,
			BigDecimal cancelPercentWithGroup3, String cancelNoteWithGroup3,
			I18NDate cancelDateWithGroup4,
			BigDecimal cancelPercentWithGroup4, String cancelNoteWithGroup4,
			I18NDate cancelDateWithGroup5,
			BigDecimal cancelPercentWithGroup5, String cancelNoteWithGroup5) {

		// Audit times and users go to AbstractVO; all other state is assigned in this constructor.
		super(newTime, editTime, newUser, editUser);
		this.id = id;
		this.eventPK = eventPK;
		this.hotelPK = hotelPK;
		this.roomCreditLimit = roomCreditLimit;
		this.roomCreditAmount = roomCreditAmount;
		this.roomCreditCurrency = roomCreditCurrency;

		// Uses the setter rather than the field, which also writes valid = false; at construction
		// valid is already false, so the only effect is the assignment.
		this.setLabelTextCombinationVO(labelTextCombinationsVO);

		this.cancelDateWithHotel1 = cancelDateWithHotel1;
		this.cancelPercentWithHotel1 = cancelPercentWithHotel1;
		this.cancelNoteWithHotel1 = cancelNoteWithHotel1;
		this.cancelDateWithHotel2 = cancelDateWithHotel2;
		this.cancelPercentWithHotel2 = cancelPercentWithHotel2;
		this.cancelNoteWithHotel2 = cancelNoteWithHotel2;
		this.cancelDateWithHotel3 = cancelDateWithHotel3;
		this.cancelPercentWithHotel3 = cancelPercentWithHotel3;
		this.cancelNoteWithHotel3 = cancelNoteWithHotel3;
		this.cancelDateWithHotel4 = cancelDateWithHotel4;
		this.cancelPercentWithHotel4 = cancelPercentWithHotel4;
		this.cancelNoteWithHotel4 = cancelNoteWithHotel4;
		this.cancelDateWithHotel5 = cancelDateWithHotel5;
		this.cancelPercentWithHotel5 = cancelPercentWithHotel5;
		this.cancelNoteWithHotel5 = cancelNoteWithHotel5;
		this.cancelDateWithGroup1 = cancelDateWithGroup1;
		this.cancelPercentWithGroup1 = cancelPercentWithGroup1;
		this.cancelNoteWithGroup1 = cancelNoteWithGroup1;
		this.cancelDateWithGroup2 = cancelDateWithGroup2;
		this.cancelPercentWithGroup2 = cancelPercentWithGroup2;
		this.cancelNoteWithGroup2 = cancelNoteWithGroup2;
		this.cancelDateWithGroup3 = cancelDateWithGroup3;
		this.cancelPercentWithGroup3 = cancelPercentWithGroup3;
		this.cancelNoteWithGroup3 = cancelNoteWithGroup3;
		this.cancelDateWithGroup4 = cancelDateWithGroup4;
		this.cancelPercentWithGroup4 = cancelPercentWithGroup4;
		this.cancelNoteWithGroup4 = cancelNoteWithGroup4;
		this.cancelDateWithGroup5 = cancelDateWithGroup5;
		this.cancelPercentWithGroup5 = cancelPercentWithGroup5;
		this.cancelNoteWithGroup5 = cancelNoteWithGroup5;
	}

	/**
	 * Same value as getID; the superclass reads the key through this override.
	 */
	@Override
	public Long getPrimaryKey() {
		return id;
	}

	public Long getID() {
		return id;
	}

	/**
	 * Does not clear valid, since id takes no part in validate().
	 */
	public void setID(Long id) {
		this.id = id;
	}

	public Long getEventPK() {
		return eventPK;
	}

	/**
	 * Every setter of a validated field clears the private valid flag before storing, as here, so
	 * validate() cannot skip a changed value. setID, the reminder methods, direct writes to the
	 * protected fields and changes made inside an object returned by a getter leave the flag as it
	 * was.
	 */
	public void setEventPK(Long eventPK) {
		valid = false;
		this.eventPK = eventPK;
	}

	public Long getHotelPK() {
		return hotelPK;
	}

	public void setHotelPK(Long hotelPK) {
		valid = false;
		this.hotelPK = hotelPK;
	}

	public Integer getRoomCreditLimit() {
		return roomCreditLimit;
	}

	/**
	 * Accepts any Integer here, including 0 or 10000; the 1 to 9999 bounds are applied only when
	 * validate() runs.
	 */
	public void setRoomCreditLimit(Integer roomCreditLimit) {
		valid = false;
		this.roomCreditLimit = roomCreditLimit;
	}

	public BigDecimal getRoomCreditAmount() {
		return roomCreditAmount;
	}

	public void setRoomCreditAmount(BigDecimal roomCreditAmount) {
		valid = false;
		this.roomCreditAmount = roomCreditAmount;
	}

	public String getRoomCreditCurrency() {
		return roomCreditCurrency;
	}

	/**
	 * Stored untrimmed; validate() trims it in place before checking it.
	 */
	public void setRoomCreditCurrency(String roomCreditCurrency) {
		valid = false;
		this.roomCreditCurrency = roomCreditCurrency;
	}

	/**
	 * Lazily creates and stores an empty LabelTextCombinationsVO when none is set, without
	 * clearing valid; validate() reaches the object only through here, so it always has one to
	 * validate.
	 */
	public LabelTextCombinationsVO getLabelTextCombinationsVO() {
		if (this.labelTextCombinationsVO == null) {
			this.labelTextCombinationsVO = new LabelTextCombinationsVO();
		}
		return labelTextCombinationsVO;
	}

	/**
	 * Stores the reference as given, null included; the getter later fills in an empty instance
	 * for null.
	 */
	public void setLabelTextCombinationVO(LabelTextCombinationsVO labelTextCombinationsVO) {
		valid = false;
		this.labelTextCombinationsVO = labelTextCombinationsVO;
	}
	
	public I18NDate getCancelDateWithHotel1() {
		return cancelDateWithHotel1;
	}

	/**
	 * The given I18NDate reference is stored; later changes made to that date object from outside
	 * do not clear valid.
	 */
	public void setCancelDateWithHotel1(I18NDate cancelDateWithHotel1) {

		valid = false;
		this.cancelDateWithHotel1 = cancelDateWithHotel1;
	}

	public BigDecimal getCancelPercentWithHotel1() {
		return cancelPercentWithHotel1;
	}

	/**
	 * Out-of-range values such as -5 or 150 are accepted here and only reported by validate()
	 * against the 0 to 100.0 bounds.
	 */
	public void setCancelPercentWithHotel1(BigDecimal cancelPercentWithHotel1) {
		valid = false;
		this.cancelPercentWithHotel1 = cancelPercentWithHotel1;
	}

	public String getCancelNoteWithHotel1() {
		return cancelNoteWithHotel1;
	}

	/**
	 * Notes longer than 50 characters are accepted here; validate() trims them and then checks the
	 * length.
	 */
	public void setCancelNoteWithHotel1(String cancelNoteWithHotel1) {
		valid = false;
		this.cancelNoteWithHotel1 = cancelNoteWithHotel1;
	}

	public I18NDate getCancelDateWithHotel2() {
		return cancelDateWithHotel2;
	}

	public void setCancelDateWithHotel2(I18NDate cancelDateWithHotel2) {

		valid = false;
		this.cancelDateWithHotel2 = cancelDateWithHotel2;
	}

	public BigDecimal getCancelPercentWithHotel2() {
		return cancelPercentWithHotel2;
	}

	public void setCancelPercentWithHotel2(BigDecimal cancelPercentWithHotel2) {
		valid = false;
		this.cancelPercentWithHotel2 = cancelPercentWithHotel2;
	}

	public String getCancelNoteWithHotel2() {
		return cancelNoteWithHotel2;
	}

	public void setCancelNoteWithHotel2(String cancelNoteWithHotel2) {
		valid = false;
		this.cancelNoteWithHotel2 = cancelNoteWithHotel2;
	}

	public I18NDate getCancelDateWithHotel3() {
		return cancelDateWithHotel3;
	}

	public void setCancelDateWithHotel3(I18NDate cancelDateWithHotel3) {

		valid = false;
		this.cancelDateWithHotel3 = cancelDateWithHotel3;
	}

	public BigDecimal getCancelPercentWithHotel3() {
		return cancelPercentWithHotel3;
	}

	public void setCancelPercentWithHotel3(BigDecimal cancelPercentWithHotel3) {
		valid = false;
		this.cancelPercentWithHotel3 = cancelPercentWithHotel3;
	}

	public String getCancelNoteWithHotel3() {
		return cancelNoteWithHotel3;
	}

	public void setCancelNoteWithHotel3(String cancelNoteWithHotel3) {
		valid = false;
		this.cancelNoteWithHotel3 = cancelNoteWithHotel3;
	}

	public I18NDate getCancelDateWithHotel4() {
		return cancelDateWithHotel4;
	}

	public void setCancelDateWithHotel4(I18NDate cancelDateWithHotel4) {

		valid = false;
		this.cancelDateWithHotel4 = cancelDateWithHotel4;
	}

	public BigDecimal getCancelPercentWithHotel4() {
		return cancelPercentWithHotel4;
	}

	public void setCancelPercentWithHotel4(BigDecimal cancelPercentWithHotel4) {
		valid = false;
		this.cancelPercentWithHotel4 = cancelPercentWithHotel4;
	}

	public String getCancelNoteWithHotel4() {
		return cancelNoteWithHotel4;
	}

	public void setCancelNoteWithHotel4(String cancelNoteWithHotel4) {
		valid = false;
		this.cancelNoteWithHotel4 = cancelNoteWithHotel4;
	}

	public I18NDate getCancelDateWithHotel5() {
		return cancelDateWithHotel5;
	}

	public void setCancelDateWithHotel5(I18NDate cancelDateWithHotel5) {

		valid = false;
		this.cancelDateWithHotel5 = cancelDateWithHotel5;
	}

	public BigDecimal getCancelPercentWithHotel5() {
		return cancelPercentWithHotel5;
	}

	public void setCancelPercentWithHotel5(BigDecimal cancelPercentWithHotel5) {
		valid = false;
		this.cancelPercentWithHotel5 = cancelPercentWithHotel5;
	}

	public String getCancelNoteWithHotel5() {
		return cancelNoteWithHotel5;
	}

	public void setCancelNoteWithHotel5(String cancelNoteWithHotel5) {
		valid = false;
		this.cancelNoteWithHotel5 = cancelNoteWithHotel5;
	}

	/**
	 * Group slot setters repeat the hotel slot pattern: store the value and clear valid.
	 */
	public I18NDate getCancelDateWithGroup1() {
		return cancelDateWithGroup1;
	}

	public void setCancelDateWithGroup1(I18NDate cancelDateWithGroup1) {

		valid = false;
		this.cancelDateWithGroup1 = cancelDateWithGroup1;
	}

	public BigDecimal getCancelPercentWithGroup1() {
		return cancelPercentWithGroup1;
	}

	public void setCancelPercentWithGroup1(BigDecimal cancelPercentWithGroup1) {
		valid = false;
		this.cancelPercentWithGroup1 = cancelPercentWithGroup1;
	}

	public String getCancelNoteWithGroup1() {
		return cancelNoteWithGroup1;
	}

	public void setCancelNoteWithGroup1(String cancelNoteWithGroup1) {
		valid = false;
		this.cancelNoteWithGroup1 = cancelNoteWithGroup1;
	}

	public I18NDate getCancelDateWithGroup2() {
		return cancelDateWithGroup2;
	}

	public void setCancelDateWithGroup2(I18NDate cancelDateWithGroup2) {

		valid = false;
		this.cancelDateWithGroup2 = cancelDateWithGroup2;
	}

	public BigDecimal getCancelPercentWithGroup2() {
		return cancelPercentWithGroup2;
	}

	public void setCancelPercentWithGroup2(BigDecimal cancelPercentWithGroup2) {
		valid = false;
		this.cancelPercentWithGroup2 = cancelPercentWithGroup2;
	}

	public String getCancelNoteWithGroup2() {
		return cancelNoteWithGroup2;
	}

	public void setCancelNoteWithGroup2(String cancelNoteWithGroup2) {
		valid = false;
		this.cancelNoteWithGroup2 = cancelNoteWithGroup2;
	}

	public I18NDate getCancelDateWithGroup3() {
		return cancelDateWithGroup3;
	}

	public void setCancelDateWithGroup3(I18NDate cancelDateWithGroup3) {

		valid = false;
		this.cancelDateWithGroup3 = cancelDateWithGroup3;
	}

	public BigDecimal getCancelPercentWithGroup3() {
		return cancelPercentWithGroup3;
	}

	public void setCancelPercentWithGroup3(BigDecimal cancelPercentWithGroup3) {
		valid = false;
		this.cancelPercentWithGroup3 = cancelPercentWithGroup3;
	}

	public String getCancelNoteWithGroup3() {
		return cancelNoteWithGroup3;
	}

	public void setCancelNoteWithGroup3(String cancelNoteWithGroup3) {
		valid = false;
		this.cancelNoteWithGroup3 = cancelNoteWithGroup3;
	}

	public I18NDate getCancelDateWithGroup4() {
		return cancelDateWithGroup4;
	}

	public void setCancelDateWithGroup4(I18NDate cancelDateWithGroup4) {

		valid = false;
		this.cancelDateWithGroup4 = cancelDateWithGroup4;
	}

	public BigDecimal getCancelPercentWithGroup4() {
		return cancelPercentWithGroup4;
	}

	public void setCancelPercentWithGroup4(BigDecimal cancelPercentWithGroup4) {
		valid = false;
		this.cancelPercentWithGroup4 = cancelPercentWithGroup4;
	}

	public String getCancelNoteWithGroup4() {
		return cancelNoteWithGroup4;
	}

	public void setCancelNoteWithGroup4(String cancelNoteWithGroup4) {
		valid = false;
		this.cancelNoteWithGroup4 = cancelNoteWithGroup4;
	}

	public I18NDate getCancelDateWithGroup5() {
		return cancelDateWithGroup5;
	}

	public void setCancelDateWithGroup5(I18NDate cancelDateWithGroup5) {

		valid = false;
		this.cancelDateWithGroup5 = cancelDateWithGroup5;
	}

	public BigDecimal getCancelPercentWithGroup5() {
		return cancelPercentWithGroup5;
	}

	public void setCancelPercentWithGroup5(BigDecimal cancelPercentWithGroup5) {
		valid = false;
		this.cancelPercentWithGroup5 = cancelPercentWithGroup5;
	}

	public String getCancelNoteWithGroup5() {
		return cancelNoteWithGroup5;
	}

	public void setCancelNoteWithGroup5(String cancelNoteWithGroup5) {
		valid = false;
		this.cancelNoteWithGroup5 = cancelNoteWithGroup5;
	}

	/**
	 * Returns the live list, not a copy, so additions or removals made through it change this
	 * object directly and do not clear valid.
	 */
	public List<EventHotelReminderVO> getEventHotelReminderVOs() {
		return eventHotelReminderVOs;
	}

	/**
	 * Appends to the current list without checking the argument and without clearing valid;
	 * duplicates are kept.
	 */
	public void addEventHotelReminderVO(EventHotelReminderVO eventHotelReminderVO) {
		this.eventHotelReminderVOs.add(eventHotelReminderVO);
	}

	/**
	 * Ignores a null argument; otherwise List.remove drops only the first element equal to the
	 * argument by equals, so one call removes one of several duplicates.
	 */
	public void removeEventHotelReminderVO(EventHotelReminderVO eventHotelReminderVO) {
		// The list test only matters if the protected field was set to null directly, since the
		// methods here never leave it null.
		if (eventHotelReminderVO != null && eventHotelReminderVOs != null) {
			eventHotelReminderVOs.remove(eventHotelReminderVO);
		}
	}

	/**
	 * Keeps the given list itself rather than copying it, so the caller and this object share it
	 * afterwards; null becomes a new empty list from CollectionsHelper.
	 */
	public void setReminderVOList(List<EventHotelReminderVO> eventHotelReminderVOs) {
		if (eventHotelReminderVOs == null) {
			eventHotelReminderVOs = CollectionsHelper.createArrayList();
		}
		this.eventHotelReminderVOs = eventHotelReminderVOs;
	}

	/**
	 * Starts from super.clone() and then replaces the two object-valued parts handled here: the
	 * label/text object and the reminder list. Other references, such as the I18NDate values, are
	 * left as super.clone() set them.
	 */
	@Override
	public EventHotelInfoVO clone() {
		EventHotelInfoVO clone = (EventHotelInfoVO) super.clone();
		// Reads the field directly rather than through the getter, so a null here stays null in
		// the copy instead of creating an empty instance on the original.
		clone.labelTextCombinationsVO = labelTextCombinationsVO != null
				? labelTextCombinationsVO.clone()
				: null;
		// CloneHelper copies the reminders element by element; setReminderVOList then installs the
		// result, substituting an empty list if the helper returned null. Neither this step nor
		// the one above touches valid.
		List<EventHotelReminderVO> clonedReminders = CloneHelper.deepCloneList(getEventHotelReminderVOs());
		clone.setReminderVOList(clonedReminders);
		return clone;
	}

	/**
	 * Reports the flag only and does not run validate(), so false can also mean that validate()
	 * has not been called since the last setter.
	 */
	public boolean isValid() {
		return valid;
	}

	/**
	 * Does its work only while valid is false; otherwise it trims, runs every check into one
	 * shared exception, and either marks the object valid or throws that exception with valid
	 * still false.
	 */
	@Override
	public void validate() throws InvalidValuesException {

		// Created before the valid test, so an already-valid object reaches count() with this
		// empty exception, sees 0 and returns normally.
		InvalidValuesException ive = new InvalidValuesException();
		if (!valid) {
			// Text fields are replaced by what trim returns before any check, so the 50-character
			// limits and the currency check see the trimmed values, and those values remain in the
			// object even when validation then fails.
			roomCreditCurrency = trim(roomCreditCurrency);
			cancelNoteWithHotel1 = trim(cancelNoteWithHotel1);
			cancelNoteWithHotel2 = trim(cancelNoteWithHotel2);
			cancelNoteWithHotel3 = trim(cancelNoteWithHotel3);
			cancelNoteWithHotel4 = trim(cancelNoteWithHotel4);
			cancelNoteWithHotel5 = trim(cancelNoteWithHotel5);
			cancelNoteWithGroup1 = trim(cancelNoteWithGroup1);
			cancelNoteWithGroup2 = trim(cancelNoteWithGroup2);
			cancelNoteWithGroup3 = trim(cancelNoteWithGroup3);
			cancelNoteWithGroup4 = trim(cancelNoteWithGroup4);
			cancelNoteWithGroup5 = trim(cancelNoteWithGroup5);
			
			// Checks accumulate into ive rather than stopping at the first problem, so one thrown
			// exception can carry several fields.
			InvalidValue.checkNull(ive, hotelPK, FIELD_HOTEL_PK, NULL_ALLOWED_HOTEL_PK);
			InvalidValue.checkNull(ive, eventPK, FIELD_EVENT_PK, NULL_ALLOWED_EVENT_PK);
			// Passes the maximum before the minimum, as do all the percentage checks below; keep
			// that argument order when adding a bounded check.
			InvalidValue.checkInteger(ive, roomCreditLimit, FIELD_ROOM_CREDIT_LIMIT,
					NULL_ALLOWED_ROOM_CREDIT_LIMIT, MAX_ROOM_CREDIT_LIMIT, MIN_ROOM_CREDIT_LIMIT);
			// Room credit amount and currency use the shorter overloads that take only the value
			// and field name, with no null flag, bounds or length.
			InvalidValue.checkBigDecimal(ive, roomCreditAmount, FIELD_ROOM_CREDIT_AMOUNT);
			InvalidValue.checkString(ive, roomCreditCurrency, FIELD_ROOM_CREDIT_CURRENCY);
			// Goes through the getter, so an absent label/text object is created empty here and
			// then validated, adding its own problems to the same ive.
			this.getLabelTextCombinationsVO().validate(ive);
			// Date checks pass only the nullable flag, which is true for all ten dates; validate()
			// compares no dates with each other.
			InvalidValue.checkNull(ive, cancelDateWithHotel1, FIELD_CANCEL_DATE_WITH_HOTEL_1,
					NULL_ALLOWED_CANCEL_DATE_WITH_HOTEL_1);
			InvalidValue.checkNull(ive, cancelDateWithHotel2, FIELD_CANCEL_DATE_WITH_HOTEL_2,
					NULL_ALLOWED_CANCEL_DATE_WITH_HOTEL_2);
			InvalidValue.checkNull(ive, cancelDateWithHotel3, FIELD_CANCEL_DATE_WITH_HOTEL_3,
					NULL_ALLOWED_CANCEL_DATE_WITH_HOTEL_3);
			InvalidValue.checkNull(ive, cancelDateWithHotel4, FIELD_CANCEL_DATE_WITH_HOTEL_4,
					NULL_ALLOWED_CANCEL_DATE_WITH_HOTEL_4);
			InvalidValue.checkNull(ive, cancelDateWithHotel5, FIELD_CANCEL_DATE_WITH_HOTEL_5,
					NULL_ALLOWED_CANCEL_DATE_WITH_HOTEL_5);
			// Each hotel percentage is checked against its own 0 and 100.0 bounds.
			InvalidValue.checkBigDecimal(ive, cancelPercentWithHotel1, FIELD_CANCEL_PERCENT_WITH_HOTEL_1,
					NULL_ALLOWED_CANCEL_PERCENT_WITH_HOTEL_1, MAX_PERCENT_WITH_HOTEL_1, MIN_PERCENT_WITH_HOTEL_1);
			InvalidValue.checkBigDecimal(ive, cancelPercentWithHotel2, FIELD_CANCEL_PERCENT_WITH_HOTEL_2,
					NULL_ALLOWED_CANCEL_PERCENT_WITH_HOTEL_2, MAX_PERCENT_WITH_HOTEL_2, MIN_PERCENT_WITH_HOTEL_2);
			InvalidValue.checkBigDecimal(ive, cancelPercentWithHotel3, FIELD_CANCEL_PERCENT_WITH_HOTEL_3,
					NULL_ALLOWED_CANCEL_PERCENT_WITH_HOTEL_3, MAX_PERCENT_WITH_HOTEL_3, MIN_PERCENT_WITH_HOTEL_3);
			InvalidValue.checkBigDecimal(ive, cancelPercentWithHotel4, FIELD_CANCEL_PERCENT_WITH_HOTEL_4,
					NULL_ALLOWED_CANCEL_PERCENT_WITH_HOTEL_4, MAX_PERCENT_WITH_HOTEL_4, MIN_PERCENT_WITH_HOTEL_4);
			InvalidValue.checkBigDecimal(ive, cancelPercentWithHotel5, FIELD_CANCEL_PERCENT_WITH_HOTEL_5,
					NULL_ALLOWED_CANCEL_PERCENT_WITH_HOTEL_5, MAX_PERCENT_WITH_HOTEL_5, MIN_PERCENT_WITH_HOTEL_5);
			// Note checks receive the trimmed string and the 50-character limit of their slot.
			InvalidValue.checkString(ive, cancelNoteWithHotel1, FIELD_CANCEL_NOTE_WITH_HOTEL_1,
					NULL_ALLOWED_CANCEL_NOTE_WITH_HOTEL_1, MAX_LENGTH_CANCEL_NOTE_WITH_HOTEL_1);
			InvalidValue.checkString(ive, cancelNoteWithHotel2, FIELD_CANCEL_NOTE_WITH_HOTEL_2,
					NULL_ALLOWED_CANCEL_NOTE_WITH_HOTEL_2, MAX_LENGTH_CANCEL_NOTE_WITH_HOTEL_2);
			InvalidValue.checkString(ive, cancelNoteWithHotel3, FIELD_CANCEL_NOTE_WITH_HOTEL_3,
					NULL_ALLOWED_CANCEL_NOTE_WITH_HOTEL_3, MAX_LENGTH_CANCEL_NOTE_WITH_HOTEL_3);
			InvalidValue.checkString(ive, cancelNoteWithHotel4, FIELD_CANCEL_NOTE_WITH_HOTEL_4,
					NULL_ALLOWED_CANCEL_NOTE_WITH_HOTEL_4, MAX_LENGTH_CANCEL_NOTE_WITH_HOTEL_4);
			InvalidValue.checkString(ive, cancelNoteWithHotel5, FIELD_CANCEL_NOTE_WITH_HOTEL_5,
					NULL_ALLOWED_CANCEL_NOTE_WITH_HOTEL_5, MAX_LENGTH_CANCEL_NOTE_WITH_HOTEL_5);
			// Group slots are checked in the same date, percentage, note order as the hotel slots;
			// the order only decides the sequence in which problems are added to ive.
			InvalidValue.checkNull(ive, cancelDateWithGroup1, FIELD_CANCEL_DATE_WITH_GROUP_1,
					NULL_ALLOWED_CANCEL_DATE_WITH_GROUP_1);
			InvalidValue.checkNull(ive, cancelDateWithGroup2, FIELD_CANCEL_DATE_WITH_GROUP_2,
					NULL_ALLOWED_CANCEL_DATE_WITH_GROUP_2);
			InvalidValue.checkNull(ive, cancelDateWithGroup3, FIELD_CANCEL_DATE_WITH_GROUP_3,
					NULL_ALLOWED_CANCEL_DATE_WITH_GROUP_3);
			InvalidValue.checkNull(ive, cancelDateWithGroup4, FIELD_CANCEL_DATE_WITH_GROUP_4,
					NULL_ALLOWED_CANCEL_DATE_WITH_GROUP_4);
			InvalidValue.checkNull(ive, cancelDateWithGroup5, FIELD_CANCEL_DATE_WITH_GROUP_5,
					NULL_ALLOWED_CANCEL_DATE_WITH_GROUP_5);
			InvalidValue.checkBigDecimal(ive, cancelPercentWithGroup1, FIELD_CANCEL_PERCENT_WITH_GROUP_1,
					NULL_ALLOWED_CANCEL_PERCENT_WITH_GROUP_1, MAX_PERCENT_WITH_GROUP_1, MIN_PERCENT_WITH_GROUP_1);
			InvalidValue.checkBigDecimal(ive, cancelPercentWithGroup2, FIELD_CANCEL_PERCENT_WITH_GROUP_2,
					NULL_ALLOWED_CANCEL_PERCENT_WITH_GROUP_2, MAX_PERCENT_WITH_GROUP_2, MIN_PERCENT_WITH_GROUP_2);
			InvalidValue.checkBigDecimal(ive, cancelPercentWithGroup3, FIELD_CANCEL_PERCENT_WITH_GROUP_3,
					NULL_ALLOWED_CANCEL_PERCENT_WITH_GROUP_3, MAX_PERCENT_WITH_GROUP_3, MIN_PERCENT_WITH_GROUP_3);
			InvalidValue.checkBigDecimal(ive, cancelPercentWithGroup4, FIELD_CANCEL_PERCENT_WITH_GROUP_4,
					NULL_ALLOWED_CANCEL_PERCENT_WITH_GROUP_4, MAX_PERCENT_WITH_GROUP_4, MIN_PERCENT_WITH_GROUP_4);
			InvalidValue.checkBigDecimal(ive, cancelPercentWithGroup5, FIELD_CANCEL_PERCENT_WITH_GROUP_5,
					NULL_ALLOWED_CANCEL_PERCENT_WITH_GROUP_5, MAX_PERCENT_WITH_GROUP_5, MIN_PERCENT_WITH_GROUP_5);
			InvalidValue.checkString(ive, cancelNoteWithGroup1, FIELD_CANCEL_NOTE_WITH_GROUP_1,
					NULL_ALLOWED_CANCEL_NOTE_WITH_GROUP_1, MAX_LENGTH_CANCEL_NOTE_WITH_GROUP_1);
			InvalidValue.checkString(ive, cancelNoteWithGroup2, FIELD_CANCEL_NOTE_WITH_GROUP_2,
					NULL_ALLOWED_CANCEL_NOTE_WITH_GROUP_2, MAX_LENGTH_CANCEL_NOTE_WITH_GROUP_2);
			InvalidValue.checkString(ive, cancelNoteWithGroup3, FIELD_CANCEL_NOTE_WITH_GROUP_3,
					NULL_ALLOWED_CANCEL_NOTE_WITH_GROUP_3, MAX_LENGTH_CANCEL_NOTE_WITH_GROUP_3);
			InvalidValue.checkString(ive, cancelNoteWithGroup4, FIELD_CANCEL_NOTE_WITH_GROUP_4,
					NULL_ALLOWED_CANCEL_NOTE_WITH_GROUP_4, MAX_LENGTH_CANCEL_NOTE_WITH_GROUP_4);
			InvalidValue.checkString(ive, cancelNoteWithGroup5, FIELD_CANCEL_NOTE_WITH_GROUP_5,
					NULL_ALLOWED_CANCEL_NOTE_WITH_GROUP_5, MAX_LENGTH_CANCEL_NOTE_WITH_GROUP_5);
		}

		// Worked case: if the checks above recorded two problems, count() is 2, ive is thrown and
		// valid remains false, so a corrected object is fully re-checked on the next call; with
		// zero problems valid becomes true, and later calls skip the checks until a setter clears
		// it.
		if (ive.count() == 0) {
			valid = true;
		}
		else {
			// Thrown as one exception holding every recorded problem; nothing done during the
			// checks is rolled back, so trimmed text and any label/text object created during
			// validation stay in place.
			throw ive;
		}

	}

	/**
	 * Prints only the two keys, for example EventHotelInfoVO [eventPK=7, hotelPK=12]; credit,
	 * cancellation and reminder data are left out.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("EventHotelInfoVO [eventPK=");
		builder.append(eventPK);
		builder.append(", hotelPK=");
		builder.append(hotelPK);
		builder.append("]");
		return builder.toString();
	}

}
