/*
 * Holds one lead record: its collect time, source, current and initial direction and response. It
 * also holds the keys of its event, participant, gate, gate device, location, programme point and
 * badge, plus a comment. validate checks each field against its NULL_ALLOWED flag, and the comment
 * also against MAX_LENGTH_COMMENT, collecting all problems before it throws once. A private valid
 * flag caches a successful validation; every setter clears it, so the next validate runs the
 * checks again. Static helpers classify a direction as physical or logical and as in or out.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;

import java.util.Date;

/**
 * Lead value object class. This class defines a single lead.
 */
public class LeadVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;

	// constants and default values
	public static final String FIELD_COLLECT_TIME = "collectTime";
	/**
	 * Each FIELD_ name labels a field in validation errors, and its NULL_ALLOWED_ flag says
	 * whether validate accepts null for it. Gate, gate device, location, badge and comment may be
	 * null; every other checked field must be set.
	 */
	public static final boolean NULL_ALLOWED_COLLECT_TIME = false;

	public static final String FIELD_SOURCE = "source";
	public static final boolean NULL_ALLOWED_SOURCE = false;

	public static final String FIELD_DIRECTION = "direction";
	public static final String FIELD_INIT_DIRECTION = "initDirection";
	public static final boolean NULL_ALLOWED_DIRECTION = false;
	public static final boolean NULL_ALLOWED_INIT_DIRECTION = false;

	public static final String FIELD_RESPONSE = "response";
	public static final boolean NULL_ALLOWED_RESPONSE = false;

	public static final String FIELD_EVENT = "event";
	public static final boolean NULL_ALLOWED_EVENT = false;

	public static final String FIELD_PARTICIPANT = "participant";
	public static final boolean NULL_ALLOWED_PARTICIPANT = false;

	public static final String FIELD_GATE = "gate";
	public static final boolean NULL_ALLOWED_GATE = true;

	public static final String FIELD_GATE_DEVICE = "gateDevice";
	public static final boolean NULL_ALLOWED_GATE_DEVICE = true;

	public static final String FIELD_LOCATION = "location";
	public static final boolean NULL_ALLOWED_LOCATION = true;

	public static final String FIELD_PROGRAMME_POINT = "programePoint";
	public static final boolean NULL_ALLOWED_PROGRAMME_POINT = false;

	public static final String FIELD_BADGE = "badge";
	public static final boolean NULL_ALLOWED_BADGE = true;

	/**
	 * Length limit passed together with the comment to InvalidValue.checkString; the comment
	 * itself may be null.
	 */
	public static final int MAX_LENGTH_COMMENT = 32000;
	public static final String FIELD_COMMENT = "comment";
	public static final boolean NULL_ALLOWED_COMMENT = true;

	// fields
	private boolean valid = false;
	protected Long id;
	protected Date collectTime;
	protected LeadSource source;
	protected LeadDirection direction;
	protected LeadDirection initDirection;
	protected LeadResponse response;
	protected Long eventPK;
	protected Long participantPK;
	protected Long gatePK;
	protected Long gateDevicePK;
	protected Long locationPK;
	protected Long programmePointPK;
	protected Long badgePK;

	protected String comment;

	// constructor
	public LeadVO() {
	}

	/**
	 * Stores every value as given, without any check, so the lead is not valid until validate
	 * succeeds.
	 */
	public LeadVO(Date newTime, Date editTime, String newUser, String editUser, Long id, Date collectTime,
				  LeadSource source, LeadDirection direction, LeadDirection initDirection, LeadResponse response,
				  Long eventPK, Long participantPK, Long gatePK, Long gateDevicePK, Long locationPK,
				  Long programmePointPK, Long badgePK, String comment) {
		super(newTime, editTime, newUser, editUser);
		this.id = id;
		this.collectTime = collectTime;
		this.source = source;
		this.direction = direction;
		this.initDirection = initDirection;
		this.response = response;
		this.eventPK = eventPK;
		this.participantPK = participantPK;
		this.gatePK = gatePK;
		this.gateDevicePK = gateDevicePK;
		this.locationPK = locationPK;
		this.programmePointPK = programmePointPK;
		this.badgePK = badgePK;
		this.comment = comment;
	}

    /**
     * Sets initDirection to the same value as direction and leaves id, audit data and comment
     * null. For example, a lead created with PHYSICAL_IN starts with both directions PHYSICAL_IN.
     */
    public LeadVO(Date collectTime, LeadSource source, LeadDirection direction, LeadResponse response,
				  Long eventPK, Long participantPK,
                  Long gatePK, Long gateDevicePK, Long locationPK, Long programmePointPK,
                  Long badgePK) {
        this(null, null, null, null, null, collectTime, source,
                direction, direction, response, eventPK, participantPK,
                gatePK, gateDevicePK, locationPK, programmePointPK,
                badgePK, null);
    }

    /**
     * Leaves initDirection, gate, gate device and location null, along with id, audit data and
     * comment. validate rejects a null initDirection, so setInitDirection must be called before
     * such a lead can pass.
     */
    public LeadVO(Date collectTime, LeadSource source, LeadDirection direction, LeadResponse response,
                  Long eventPK, Long participantPK,
                  Long programmePointPK,
                  Long badgePK) {
		this(null, null, null, null, null, collectTime, source,
				direction, null, response, eventPK, participantPK,
				null, null, null, programmePointPK,
				badgePK, null);
	}

    // get method
	@Override
	public Long getPrimaryKey() {
		return id;
	}

	@Override
	public LeadVO clone() {
		// The Date is replaced by its own copy so that the clone and the original do not share one
		// mutable Date; a null time stays null.
		LeadVO clone = (LeadVO) super.clone();
		clone.collectTime = collectTime != null ? (Date) collectTime.clone() : null;
		return clone;
	}

	// how to validate
	@Override
	public void validate() throws InvalidValuesException {
		// skip test if lead is already valid
		if (isValid()) {
			return;
		}
		// test if fields are set
		InvalidValuesException ive = new InvalidValuesException();
		InvalidValue.checkNull(ive, collectTime, FIELD_COLLECT_TIME, NULL_ALLOWED_COLLECT_TIME);
		InvalidValue.checkNull(ive, source, FIELD_SOURCE, NULL_ALLOWED_SOURCE);
		InvalidValue.checkNull(ive, direction, FIELD_DIRECTION, NULL_ALLOWED_DIRECTION);
		InvalidValue.checkNull(ive, initDirection, FIELD_INIT_DIRECTION, NULL_ALLOWED_INIT_DIRECTION);
		InvalidValue.checkNull(ive, response, FIELD_RESPONSE, NULL_ALLOWED_RESPONSE);
		InvalidValue.checkNull(ive, eventPK, FIELD_EVENT, NULL_ALLOWED_EVENT);
		InvalidValue.checkNull(ive, participantPK, FIELD_PARTICIPANT, NULL_ALLOWED_PARTICIPANT);
		InvalidValue.checkNull(ive, gatePK, FIELD_GATE, NULL_ALLOWED_GATE);
		InvalidValue.checkNull(ive, gateDevicePK, FIELD_GATE_DEVICE, NULL_ALLOWED_GATE_DEVICE);
		InvalidValue.checkNull(ive, locationPK, FIELD_LOCATION, NULL_ALLOWED_LOCATION);
		InvalidValue.checkNull(ive, programmePointPK, FIELD_PROGRAMME_POINT, NULL_ALLOWED_PROGRAMME_POINT);
		InvalidValue.checkNull(ive, badgePK, FIELD_BADGE, NULL_ALLOWED_BADGE);
		InvalidValue.checkString(ive, comment, FIELD_COMMENT, NULL_ALLOWED_COMMENT, MAX_LENGTH_COMMENT);
		// mark as valid if no invalid values were found
		if (ive.count() == 0) {
			valid = true;
		} else {
			throw ive;
		}
	}

	// check if object has been validated
	public boolean isValid() {
		return valid;
	}

	// get and set methods
	public Long getID() {
		return id;
	}

	/**
	 * Clears valid like the other setters, even though validate does not check id.
	 */
	public void setID(Long pk) {
		valid = false;
		this.id = pk;
	}

    public Date getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(Date collectTime) {
        valid = false;
        this.collectTime = collectTime;
    }

    public LeadSource getSource() {
        return source;
    }

    public void setSource(LeadSource source) {
        valid = false;
        this.source = source;
    }

	/**
	 * True only for PHYSICAL_IN and PHYSICAL_OUT; null and both logical directions give false.
	 */
	public static boolean isPhysicalDirection(LeadDirection direction) {
		if ((direction == null) || ((direction != LeadDirection.PHYSICAL_IN) && (direction != LeadDirection.PHYSICAL_OUT))) {
			return false;
		}
		return true;
	}

	/**
	 * Applies the static test to the current direction, not to initDirection.
	 */
	public boolean hasPhysicalDirection() {
		return isPhysicalDirection(direction);
	}

	/**
	 * True only for LOGICAL_IN and LOGICAL_OUT; null gives false.
	 */
	public static boolean isLogicalDirection(LeadDirection direction) {
		if ((direction == null) || ((direction != LeadDirection.LOGICAL_IN) && (direction != LeadDirection.LOGICAL_OUT))) {
			return false;
		}
		return true;
	}

	public boolean hasLogicalDirection() {
		return isLogicalDirection(direction);
	}

	/**
	 * Checks the in side across both kinds, so LOGICAL_IN and PHYSICAL_IN give true. For example,
	 * LOGICAL_IN is in and logical but not physical.
	 */
	public static boolean isInDirection(LeadDirection direction) {
		if ((direction == null) || ((direction != LeadDirection.LOGICAL_IN) && (direction != LeadDirection.PHYSICAL_IN))) {
			return false;
		}
		return true;
	}

	public boolean hasInDirection() {
		return isInDirection(direction);
	}

	/**
	 * True for LOGICAL_OUT and PHYSICAL_OUT; null and both in directions give false.
	 */
	public static boolean isOutDirection(LeadDirection direction) {
		if ((direction == null) || ((direction != LeadDirection.LOGICAL_OUT) && (direction != LeadDirection.PHYSICAL_OUT))) {
			return false;
		}
		return true;
	}

	public boolean hasOutDirection() {
		return isOutDirection(direction);
	}

	public LeadDirection getDirection() {
		return direction;
	}

	public void setDirection(LeadDirection direction) {
		valid = false;
		this.direction = direction;
	}

	public LeadDirection getInitDirection() {
		return initDirection;
	}

	public void setInitDirection(LeadDirection initDirection) {
		valid = false;
		this.initDirection = initDirection;
	}

    public LeadResponse getResponse() {
        return response;
    }

    public void setResponse(LeadResponse response) {
		valid = false;
		this.response = response;
	}

	public Long getEventPK() {
		return eventPK;
	}

	public void setEventPK(Long eventPK) {
		valid = false;
		this.eventPK = eventPK;
	}

	public Long getParticipantPK() {
	    return participantPK;
	}

    public void setParticipantPK(Long participantPK) {
        valid = false;
        this.participantPK = participantPK;
    }

	public Long getGatePK() {
		return gatePK;
	}

	public void setGatePK(Long gatePK) {
		valid = false;
		this.gatePK = gatePK;
	}

	public Long getGateDevicePK() {
		return gateDevicePK;
	}

	public void setGateDevicePK(Long gateDevicePK) {
		valid = false;
		this.gateDevicePK = gateDevicePK;
	}

	public Long getLocationPK() {
		return locationPK;
	}

	public void setLocationPK(Long locationPK) {
		valid = false;
		this.locationPK = locationPK;
	}

	public Long getProgrammePointPK() {
		return programmePointPK;
	}

	public void setProgrammePointPK(Long programmePointPK) {
		valid = false;
		this.programmePointPK = programmePointPK;
	}

	public Long getBadgePK() {
		return badgePK;
	}

	public void setBadgePK(Long badgePK) {
		valid = false;
		this.badgePK = badgePK;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		valid = false;
		this.comment = comment;
	}

}// end of class
