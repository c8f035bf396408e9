/*
 * Holds one access rule read from a JDOM rule element: a required rule type (ALLOW, DENY or
 * CONTINUE) plus optional conditions such as badge type, a start and end time, participant type
 * and state, booking demands, programme bookings, work group and a maxAllow count. Objects are
 * built only by the constructor. It looks up each attribute by the names in the public constants
 * and leaves a field null when its attribute is missing or empty. It converts the other values
 * through TypeHelper or LeadPolicy's boolean strings. Setters can later change every condition
 * except the type. equals and hashCode both cover all fourteen fields, so rules behave
 * consistently in hash-based collections.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.TypeHelper;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.jdom2.Element;
import org.jdom2.JDOMException;

public class AccessControlRule implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	
	public static enum RuleType {
		ALLOW,
		DENY,
		CONTINUE
		;
	}
	
	
	/**
	 * XML names that the constructor looks up on the rule element.
	 */
	public static String RULE_ELEMENT = "rule";
	public static String TYPE_ATTRIBUTE = "type";
	public static String BADGE_TYPE_ATTRIBUTE = "badgeType";
	public static String START_TIME_ATTRIBUTE = "startTime";
	public static String END_TIME_ATTRIBUTE = "endTime";
	public static String PARTCIPANT_TYPE_ATTRIBUTE = "participantTypeID";
	public static String PARTCIPANT_STATE_ATTRIBUTE = "participantStateID";
	public static String DEMANDS_BOOKING_ATTRIBUTE = "demandsBooking";
	public static String DEMANDS_PAID_BOOKING_ATTRIBUTE = "demandsPaidBooking";
	public static String PROGRAMME_POINT_BOOKING_ATTRIBUTE = "programmePointBookingID";
	public static String PROGRAMME_OFFERING_BOOKING_ATTRIBUTE = "programmeOfferingBookingID";
	public static String PAID_PROGRAMME_POINT_BOOKING_ATTRIBUTE = "paidProgrammePointBookingID";
	public static String PAID_PROGRAMME_OFFERING_BOOKING_ATTRIBUTE = "paidProgrammeOfferingBookingID";
	public static String WORK_GROUP_ATTRIBUTE = "workGroupID";
	public static String MAX_ALLOW_ATTRIBUTE = "maxAllow";
	
	
	/**
	 * A null condition field means its attribute was absent or empty, or that a setter cleared it;
	 * only ruleType is guaranteed non-null after construction.
	 */
	private RuleType ruleType = null;
	private Integer badgeType = null;
	private Date startTime = null;
	private Date endTime = null;
	private Long participantTypeId = null;
	private Long participantStateId = null;
	private Boolean demandsBooking = null;
	private Boolean demandsPaidBooking = null;
	private Long programmePointBookingId = null;
	private Long programmeOfferingBookingId = null;
	private Long paidProgrammePointBookingId = null;
	private Long paidProgrammeOfferingBookingId = null;
	private Long workGroupId = null;
	private Integer maxAllow = null;
	
	
	/**
	 * Fills the fields in a fixed order and stops at the first value that fails, so the first bad
	 * attribute is the one reported.
	 */
	public AccessControlRule(Element ruleElement) throws JDOMException, InvalidValuesException, ParseException, NumberFormatException {
		String typeValue = ruleElement.getAttributeValue(TYPE_ATTRIBUTE);
		if ( typeValue != null ) {
			// Uppercasing with Locale.ENGLISH keeps the mapping independent of the default locale,
			// so "allow" becomes ALLOW. A value that names no constant makes valueOf throw
			// IllegalArgumentException instead of reaching the check below.
			ruleType = RuleType.valueOf( typeValue.toUpperCase(Locale.ENGLISH) );
		}
		// Reached with a null type only when the attribute is missing. The error carries the raw
		// value and all RuleType values as the allowed options.
		if ( ruleType == null ) {
			String fieldName = "Element: " + RULE_ELEMENT + ", Attribute: " + TYPE_ATTRIBUTE;
			InvalidValue invalidValue = new InvalidValue("invalidOption", fieldName, typeValue, RuleType.values());
			throw new InvalidValuesException(invalidValue);
		}
		// The optional attributes below share one pattern: null or "" leaves the field null, and
		// any other text is converted. A conversion failure propagates out of the constructor.
		String value = null;
		value = ruleElement.getAttributeValue(BADGE_TYPE_ATTRIBUTE);
		if ( value != null  && value.length() > 0 ) {
			badgeType = TypeHelper.toInteger(value);
		}
		value = ruleElement.getAttributeValue(START_TIME_ATTRIBUTE	);
		if ( value != null  && value.length() > 0 ) {
			startTime = TypeHelper.toDate(value);
		}
		value = ruleElement.getAttributeValue(END_TIME_ATTRIBUTE);
		if ( value != null  && value.length() > 0 ) {
			endTime = TypeHelper.toDate(value);
		}
		value = ruleElement.getAttributeValue(PARTCIPANT_TYPE_ATTRIBUTE);
		if ( value != null  && value.length() > 0 ) {
			participantTypeId = TypeHelper.toLong(value);
		}
		value = ruleElement.getAttributeValue(PARTCIPANT_STATE_ATTRIBUTE);
		if ( value != null  && value.length() > 0 ) {
			participantStateId = TypeHelper.toLong(value);
		}
		value = ruleElement.getAttributeValue(DEMANDS_BOOKING_ATTRIBUTE);
		if ( value != null  && value.length() > 0 ) {
			// Matching is an exact, case-sensitive equals against LeadPolicy.TRUE and
			// LeadPolicy.FALSE. Any other non-empty text is rejected, and the allowed boolean
			// strings go into the error.
			if ( LeadPolicy.TRUE.equals(value) ) {
				demandsBooking = Boolean.TRUE;
			} else if ( LeadPolicy.FALSE.equals(value) ) {
				demandsBooking = Boolean.FALSE;
			} else {
				String fieldName = "Element: " + RULE_ELEMENT + ", Attribute: " + DEMANDS_BOOKING_ATTRIBUTE;
				InvalidValue invalidValue = new InvalidValue("invalidOption", fieldName, value, LeadPolicy.BOOLEAN_VALUES);
				throw new InvalidValuesException(invalidValue);
			}
			
		}
		// Same three-way handling as demandsBooking, reported under its own attribute name.
		value = ruleElement.getAttributeValue(DEMANDS_PAID_BOOKING_ATTRIBUTE);
		if ( value != null  && value.length() > 0 ) {
			if ( LeadPolicy.TRUE.equals(value) ) {
				demandsPaidBooking = Boolean.TRUE;
			} else if ( LeadPolicy.FALSE.equals(value) ) {
				demandsPaidBooking = Boolean.FALSE;
			} else {
				String fieldName = "Element: " + RULE_ELEMENT + ", Attribute: " + DEMANDS_PAID_BOOKING_ATTRIBUTE;
				InvalidValue invalidValue = new InvalidValue("invalidOption", fieldName, value, LeadPolicy.BOOLEAN_VALUES);
				throw new InvalidValuesException(invalidValue);
			}
			
		}
		value = ruleElement.getAttributeValue(PROGRAMME_POINT_BOOKING_ATTRIBUTE);
		if ( value != null  && value.length() > 0 ) {
			programmePointBookingId = TypeHelper.toLong(value);
		}
		value = ruleElement.getAttributeValue(PROGRAMME_OFFERING_BOOKING_ATTRIBUTE);
		if ( value != null  && value.length() > 0 ) {
			programmeOfferingBookingId = TypeHelper.toLong(value);
		}
		value = ruleElement.getAttributeValue(PAID_PROGRAMME_POINT_BOOKING_ATTRIBUTE);
		if ( value != null  && value.length() > 0 ) {
			paidProgrammePointBookingId = TypeHelper.toLong(value);
		}
		value = ruleElement.getAttributeValue(PAID_PROGRAMME_OFFERING_BOOKING_ATTRIBUTE);
		if ( value != null  && value.length() > 0 ) {
			paidProgrammeOfferingBookingId = TypeHelper.toLong(value);
		}
		value = ruleElement.getAttributeValue(WORK_GROUP_ATTRIBUTE);
		if ( value != null  && value.length() > 0 ) {
			workGroupId = TypeHelper.toLong(value);
		}
		// Parsed as an Integer, unlike the ID attributes above, which become Long.
		value = ruleElement.getAttributeValue(MAX_ALLOW_ATTRIBUTE);
		if ( value != null  && value.length() > 0 ) {
			maxAllow = TypeHelper.toInteger(value);
		}
	}


	/**
	 * No setter exists, so the type read at construction stays fixed.
	 */
	public RuleType getRuleType() {
		return ruleType;
	}


	public Integer getBadgeType() {
		return badgeType;
	}
	
	
	public void setBadgeType(Integer badgeType) {
		this.badgeType = badgeType;
	}


	public Date getStartTime() {
		return startTime;
	}


	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}


	public Date getEndTime() {
		return endTime;
	}


	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}


	/**
	 * Returns a Boolean rather than a boolean because null means the attribute was not given.
	 * Callers that unbox must check for null first.
	 */
	public Boolean isDemandsBooking() {
		return demandsBooking;
	}
	
	
	public Long getParticipantTypeId() {
		return participantTypeId;
	}
	
	
	public void setParticipantTypeId(Long participantTypeLong) {
		this.participantTypeId = participantTypeLong;
	}
	
	
	public Long getParticipantStateId() {
		return participantStateId;
	}
	
	
	public void setParticipantStateId(Long participantStateId) {
		this.participantStateId = participantStateId;
	}
	
	
	public void setDemandsBooking(Boolean demandsBooking) {
		this.demandsBooking = demandsBooking;
	}


	/**
	 * Null when demandsPaidBooking was absent, as with isDemandsBooking.
	 */
	public Boolean isDemandsPaidBooking() {
		return demandsPaidBooking;
	}


	public void setDemandsPaidBooking(Boolean demandsPaidBooking) {
		this.demandsPaidBooking = demandsPaidBooking;
	}


	public Long getProgrammePointBookingId() {
		return programmePointBookingId;
	}


	public void setProgrammePointBookingId(Long programmePointBookingId) {
		this.programmePointBookingId = programmePointBookingId;
	}


	public Long getProgrammeOfferingBookingId() {
		return programmeOfferingBookingId;
	}


	public void setProgrammeOfferingBookingId(Long programmeOfferingBookingId) {
		this.programmeOfferingBookingId = programmeOfferingBookingId;
	}


	public Long getPaidProgrammePointBookingId() {
		return paidProgrammePointBookingId;
	}


	public void setPaidProgrammePointBookingId(
			Long paidProgrammePointBookingId) {
		this.paidProgrammePointBookingId = paidProgrammePointBookingId;
	}


	public Long getPaidProgrammeOfferingBookingId() {
		return paidProgrammeOfferingBookingId;
	}


	public void setPaidProgrammeOfferingBookingId(
			Long paidProgrammeOfferingBookingId) {
		this.paidProgrammeOfferingBookingId = paidProgrammeOfferingBookingId;
	}


	public Long getWorkGroupId() {
		return workGroupId;
	}


	public void setWorkGroupId(Long workGroupId) {
		this.workGroupId = workGroupId;
	}


	public Integer getMaxAllow() {
		return maxAllow;
	}


	public void setMaxAllow(Integer maxAllow) {
		this.maxAllow = maxAllow;
	}


	@Override
	public boolean equals(Object o) {
		// A null argument fails on other.ruleType and any non-AccessControlRule fails the cast;
		// the catch turns both into false. Subclass instances pass the cast and are compared field
		// by field.
		try {
			AccessControlRule other = (AccessControlRule) o;
			// ruleType uses == because enum constants are singletons. Every other field uses a
			// null-safe equals, so two nulls match and null against a value does not. Dates
			// compare by their millisecond value.
			return (
				this.ruleType == other.ruleType &&
				(this.badgeType == null ? other.badgeType == null : this.badgeType.equals(other.badgeType)) &&
				(this.startTime == null ? other.startTime == null : this.startTime.equals(other.startTime)) &&
				(this.endTime == null ? other.endTime == null : this.endTime.equals(other.endTime)) &&
				(this.participantTypeId == null ? other.participantTypeId == null : this.participantTypeId.equals(other.participantTypeId)) &&
				(this.participantStateId == null ? other.participantStateId == null : this.participantStateId.equals(other.participantStateId)) &&
				(this.demandsBooking == null ? other.demandsBooking == null : this.demandsBooking.equals(other.demandsBooking)) &&
				(this.demandsPaidBooking == null ? other.demandsPaidBooking == null : this.demandsPaidBooking.equals(other.demandsPaidBooking)) &&
				(this.programmePointBookingId == null ? other.programmePointBookingId == null : this.programmePointBookingId.equals(other.programmePointBookingId)) &&
				(this.programmeOfferingBookingId == null ? other.programmeOfferingBookingId == null : this.programmeOfferingBookingId.equals(other.programmeOfferingBookingId)) &&
				(this.paidProgrammePointBookingId == null ? other.paidProgrammePointBookingId == null : this.paidProgrammePointBookingId.equals(other.paidProgrammePointBookingId)) &&
				(this.paidProgrammeOfferingBookingId == null ? other.paidProgrammeOfferingBookingId == null : this.paidProgrammeOfferingBookingId.equals(other.paidProgrammeOfferingBookingId)) &&
				(this.workGroupId == null ? other.workGroupId == null : this.workGroupId.equals(other.workGroupId)) &&
				(this.maxAllow == null ? other.maxAllow == null : this.maxAllow.equals(other.maxAllow))
			);
		} catch (Exception e) {}
		return false;
	}
	
	
	/**
	 * Uses the same fields as equals, so equal rules give equal hash codes.
	 */
	@Override
	public int hashCode() {
		// Arrays.hashCode counts a null element as 0 and depends on element order. Keep this array
		// in step with the fields in equals, or equal rules could hash differently.
		return Arrays.hashCode(new Object[] {
			ruleType, badgeType, startTime, endTime, participantTypeId, participantStateId,
			demandsBooking, demandsPaidBooking, programmePointBookingId, programmeOfferingBookingId,
			paidProgrammePointBookingId, paidProgrammeOfferingBookingId, workGroupId, maxAllow
		});
	}
	
}
