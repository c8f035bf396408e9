package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.DateHelper;

import de.brirotra.auth.api.DisplayUser;

import java.util.Collection;
import java.util.Date;
import java.util.Locale;

import javax.persistence.Transient;

/**
 * Work group belonging to a programme point. validate() caches a successful check in valid, and
 * every setter clears that flag so changed values are checked again.
 */
public class WorkGroupVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;

	public static final int MAX_LENGTH_NAME = 50;
	public static final String FIELD_NAME = "name";
	public static final boolean NULL_ALLOWED_NAME = false;

	public static final String FIELD_PROGRAMME_POINT = "programmePoint";
	public static final boolean NULL_ALLOWED_PROGRAMME_POINT = false;

	public static final String FIELD_START_TIME = "startTime";
	public static final boolean NULL_ALLOWED_START_TIME = true;
	public static final String FIELD_END_TIME = "endTime";
	public static final boolean NULL_ALLOWED_END_TIME = true;

	public static final int MAX_LENGTH_LOCATION = 1000;
	public static final String FIELD_LOCATION = "location";
	public static final boolean NULL_ALLOWED_LOCATION = true;

	public static final String FIELD_CAPACITY = "capacity";
	public static final int MIN_CAPACITY = 0;
	public static final int MAX_CAPACITY = 99999999;
	public static final boolean NULL_ALLOWED_CAPACITY = false;

	public static final int MAX_LENGTH_SPEAKER = 50;
	public static final String FIELD_SPEAKER = "speaker";
	public static final boolean NULL_ALLOWED_SPEAKER = true;
	
	
	/**
	 * True only after validate() has found no error. The constructors leave it false.
	 */
	private boolean valid = false;
	
	/**
	 * ID
	 */
	protected Long id;
	
	/**
	 * shall be set if work group is cancelled
	 */
	protected Date	cancelTime;
	
	/**
	 * shall be set if work group is cancelled
	 */
	protected String	cancelUser;
	
	protected String name;
	
	protected Long programmePointPK;

	/**
	 * Date and time of start of the work group; may be <code>null</code>.
	 */
	protected Date startTime;

	/**
	 * Date and time of end of the work group; may be <code>null</code>.
	 */
	protected Date endTime;

	protected String location;

	/**
	 * Number of participants which can fit to the work group.
	 */
	protected Integer capacity;

	/**
	 * Speaker of the work group; may be <code>null</code>
	 */
	protected String speaker;


	// constructors

	public WorkGroupVO() {
		super();
	}

	/**
	 * Stores the values as given. Nothing is trimmed or checked until validate() is called.
	 */
	public WorkGroupVO(Date newTime, Date editTime, String newUser,
					   String editUser, Long id, String name,
					   Long programmePointPK, Date startTime, Date endTime,
					   String location, Integer capacity, String speaker) {
		super(newTime, editTime, newUser, editUser);
		this.id = id;
		this.name = name;
		this.programmePointPK = programmePointPK;
		this.startTime = startTime;
		this.endTime = endTime;
		this.location = location;
		this.capacity = capacity;
		this.speaker = speaker;
	}

	@Override
	public Long getPrimaryKey() {
		return id;
	}

	@Override
	public WorkGroupVO clone() {
		WorkGroupVO clone = null;
		clone = (WorkGroupVO) super.clone();
		// Date is mutable, so start and end are copied. Changing them through the clone leaves
		// this object unchanged.
		clone.startTime = startTime != null ? (Date) startTime.clone() : null;
		clone.endTime = endTime != null ? (Date) endTime.clone() : null;
		return clone;
	}

	@Override
	public void validate() throws InvalidValuesException {
		// A cached success skips both the trimming and all the checks.
		if (isValid() == true) {
			return;
		}
		// trim Strings
		name = trim(name);
		location = trim(location);
		speaker = trim(speaker);

		// create new Exception, will contain all caught checkExceptions
		InvalidValuesException ive = new InvalidValuesException();

		// check Integer, String fields
		InvalidValue.checkString(ive, name, FIELD_NAME, NULL_ALLOWED_NAME, MAX_LENGTH_NAME);
		InvalidValue.checkNull(ive, programmePointPK, FIELD_PROGRAMME_POINT, NULL_ALLOWED_PROGRAMME_POINT);
		InvalidValue.checkNull(ive, startTime, FIELD_START_TIME, NULL_ALLOWED_START_TIME);
		InvalidValue.checkNull(ive, endTime, FIELD_END_TIME, NULL_ALLOWED_END_TIME);
		InvalidValue.checkString(ive, location, FIELD_LOCATION, NULL_ALLOWED_LOCATION, MAX_LENGTH_LOCATION);
		// Capacity is required and must lie between MIN_CAPACITY and MAX_CAPACITY, which is 0 to
		// 99999999.
		InvalidValue.checkInteger(ive, capacity, FIELD_CAPACITY, NULL_ALLOWED_CAPACITY, MAX_CAPACITY, MIN_CAPACITY);
		InvalidValue.checkString(ive, speaker, FIELD_SPEAKER, NULL_ALLOWED_SPEAKER, MAX_LENGTH_SPEAKER);

		// check Date fields
		InvalidValue.checkDatesConsecutive(ive, startTime, endTime, FIELD_START_TIME);

		// check number of exceptions thrown, if 0 no exceptions were caught
		if (ive.count() == 0) {
			// cache validation
			valid = true;
		} else {
			// All problems found are collected and thrown together, and valid stays false.
			throw ive;
		}
	}

	public boolean isValid() {
		return valid;
	}


	public Long getID() {
		return id;
	}

	public void setID(Long argId) {
		valid = false;
		id = argId;
	}

	/**
	 * Cancellation depends only on cancelTime. A cancelUser alone does not count.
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
		this.valid = false;
		this.cancelTime = cancelTime;
	}

	public String getCancelUser() {
		return cancelUser;
	}

	public void setCancelUser(String cancelUser) {
		this.valid = false;
		this.cancelUser = cancelUser;
	}

	/**
	 * Return the user that cancelled this object.<br/>
	 * Useful, so we don't have to fetch the user dates in the client.
	 */
	public DisplayUser getCancelDisplayUser() {
		DisplayUser displayUser = null;
		if (cancelUser != null) {
			displayUser = new DisplayUser(cancelUser);
		}
		return displayUser;
	}
	/**
	 * Return a String with the {@link DisplayUser} that cancelled this object.<br/>
	 * Useful, so we don't have to fetch the user dates in the client.
	 * 
	 * @return Empty string if no DisplayUser can be returned.
	 */
	@Transient
	public String getCancelDisplayUserStr() {
		// Empty string, not null, when no cancel user is set.
		String result = "";
		DisplayUser displayUser = getCancelDisplayUser();
		if (displayUser != null) {
			result = displayUser.getString();
		}
		return result;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		valid = false;
		name = value;
	}

	public Integer getCapacity() {
		return capacity;
	}

	public Date getEndTime() {
		return endTime;
	}

	public String getLocation() {
		return location;
	}

	public Long getProgrammePointPK() {
		return programmePointPK;
	}

	public String getSpeaker() {
		return speaker;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setCapacity(Integer integer) {
		valid = false;
		this.capacity = integer;
	}

	public void setEndTime(Date date) {
		valid = false;
		this.endTime = date;
	}

	public void setLocation(String string) {
		valid = false;
		this.location = string;
	}

	public void setProgrammePointPK(Long pk) {
		valid = false;
		this.programmePointPK = pk;
	}

	public void setSpeaker(String string) {
		valid = false;
		this.speaker = string;
	}

	public void setStartTime(Date date) {
		valid = false;
		this.startTime = date;
	}

	public String _getLabel() {
		return getLabel(null);
	}

	public String getLabel(Locale locale) {
		if (locale == null) {
			locale = Locale.getDefault();
		}

		// Builds "name (interval, location, speaker)". For example, name "Intro", location "Room
		// 1" and no speaker give "Intro (<interval>, Room 1)".
		StringBuffer sb = new StringBuffer();
		if (name != null) {
			sb.append(name);
		}
		sb.append(" (");
		int labelStart = sb.length();

		String dateTimeInterval = DateHelper.formatDateTime(startTime, endTime, locale);
		if (dateTimeInterval != null) {
			sb.append(dateTimeInterval);
		}

		if (location != null) {
			if (sb.length() > labelStart) {
				sb.append(", ");
			}
			sb.append(location);
		}

		if (speaker != null) {
			if (sb.length() > labelStart) {
				sb.append(", ");
			}
			sb.append(speaker);
		}
		sb.append(")");
		return sb.toString();
	}
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();

		sb.append("id: ");
		sb.append(id);

		sb.append("\nname: ");
		sb.append(name);

		sb.append("\nprogrammePointPK: ");
		sb.append(programmePointPK);

		sb.append("\nstartTime: ");
		sb.append(startTime);

		sb.append("\nendTime: ");
		sb.append(endTime);

		sb.append("\nlocation:\n");
		sb.append(location);

		sb.append("\ncapacity: ");
		sb.append(capacity);

		sb.append("\nspeaker: ");
		sb.append(speaker);

		return sb.toString();
	}

	/**
	 * Check whether this WorkGroupVO overlaps with any of the given WorkGroupVOs.
	 * Return the first WorkGroupVO where there is an overlap.
	 * If the given collection is null or there is no overlap, return null.
	 */
	public WorkGroupVO checkOverlap(Collection<WorkGroupVO> workGroupVOs) {
		// A work group with neither start nor end time cannot overlap anything, so no element is
		// examined.
		if (workGroupVOs == null || (getStartTime() == null && getEndTime() == null)) {
			return null;
		}
		else {
			for (WorkGroupVO workGroupVO : workGroupVOs) {

				// These are read again on every pass, so the substitutions below apply to one
				// comparison only.
				Date 	thisStartTime 		= this.getStartTime();
				Date	thisEndTime 		= this.getEndTime();
				Date	workGroupStartTime	= workGroupVO.getStartTime();
				Date	workGroupEndTime	= workGroupVO.getEndTime();

				// Elements without any time are skipped.
				if (workGroupStartTime == null && workGroupEndTime == null) {
					continue;
				}

				// A missing start becomes one millisecond before the end. For example, an end of
				// 10:00:00.000 gives a start of 09:59:59.999.
				if (thisStartTime == null) {
					// thisEndTime must be != null there was check at the beginning of the method
					thisStartTime = new Date(thisEndTime.getTime() - 1);
				}

				// A missing start becomes the end itself, which is a zero-length interval at that
				// instant.
				if (workGroupStartTime == null) {
					// workGroupEndTime must be != null because of the check above
					workGroupStartTime = workGroupEndTime;
				}

				// Returns the first overlapping element in iteration order.
				if (DateHelper.isOverlapping(thisStartTime, thisEndTime, workGroupStartTime, workGroupEndTime)) {
					return workGroupVO;
				}
			}
			return null;
		}
    }

}
