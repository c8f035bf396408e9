package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.BarCodeHelper;

import java.util.Arrays;
import java.util.Date;

/**
 * BadgeVO
 *
 */
public class BadgeVO extends AbstractVO<Long> {

	/**
	 * Value object for a badge of a participant in an event. validate() caches a successful result
	 * in valid, and every setter clears it, so a changed VO is checked again.
	 */
	private static final long serialVersionUID = 3L;
	
	/**
	 * Standard-Prefix for Barcodes
	 */
	public static final String BARCODE_PREFIX = "B";

	/**
	 * Badgetype for personalized Badges
	 */
	public static final Integer TYPE_PERSONAL = 0;

	/**
	 * Badgetype for Baggage-Labels
	 */
	public static final Integer TYPE_BAGGAGE = -1;

	public static final String FIELD_EVENT_PK = "eventPK";
	public static final boolean NULL_ALLOWED_EVENT_PK = false;
	public static final String FIELD_PARTICIPANT_PK = "participantPK";
	public static final boolean NULL_ALLOWED_PARTICIPANT_PK = false;

	public static final String FIELD_BADGE_ID = "badgeID";
	public static final boolean NULL_ALLOWED_BADGE_ID = true;
	public static final int MAX_LENGTH_BADGE_ID = 10;

	public static final String FIELD_BADGE_NO = "badgeNo";
	public static final boolean NULL_ALLOWED_BADGE_NO = false;
	public static final int MIN_BADGE_NO = 0;
	public static final int MAX_BADGE_NO = 99999999;

	public static final String FIELD_TYPE = "type";
	public static final boolean NULL_ALLOWED_TYPE = false;
	/**
	 * Type must lie between -99 and 99, so both TYPE_BAGGAGE (-1) and TYPE_PERSONAL (0) pass
	 * validation.
	 */
	public static final int MIN_TYPE = 0 - 99;
	public static final int MAX_TYPE = 99;
	
	
	public static final int BADGE_TYPE_PERSONAL = 0;


	public static final String FIELD_DISABLE = "disable";
	public static final boolean NULL_ALLOWED_DISABLE = true;

	public static final String FIELD_BAD_TRIAL = "badTrial";
	public static final boolean NULL_ALLOWED_BAD_TRIAL = false;
	public static final int MIN_BAD_TRIAL = 0;
	public static final int MAX_BAD_TRIAL = 9;

	/**
	 * Only a successful validate() sets this flag. New and constructed VOs start out unvalidated.
	 */
	private boolean valid = false;

	protected Long			id;
	protected Long			eventPK;
	protected Long			participantPK;
	protected byte[]		badgeID;
	protected Integer badgeNo;
	protected Integer		type;
	protected Date			disable;
	protected Integer badTrial;
	

	public BadgeVO() {
		super();
	}

	public BadgeVO(Date newTime, Date editTime, String newUser, String editUser, 
	               Long id, Long eventPK, Long participantPK, byte[] badgeID,
	               Integer badgeNo,
	               Integer type,
	               Date disable,
	               Integer badTrial) {
		super(newTime, editTime, newUser, editUser);
		this.id = id;
		this.participantPK = participantPK;
		this.eventPK = eventPK;
		this.badgeID = badgeID;
		this.badgeNo = badgeNo;
		this.type = type;
		this.disable = disable;
		this.badTrial = badTrial;
	}


	@Override
	public Long getPrimaryKey() {
		return id;
	}


	@Override
	public BadgeVO clone() {
		// super.clone() copies field references. The Date and the byte array are copied here so
		// that changing them on the clone leaves this VO untouched.
		BadgeVO clone = (BadgeVO) super.clone();
		clone.disable			= disable != null ? (Date) disable.clone() : null;
		
		if (badgeID != null) {
			clone.badgeID = new byte[badgeID.length];
			System.arraycopy(badgeID, 0, clone.badgeID, 0, badgeID.length);
		}
		
		return clone;
	}


	/**
	 * Prüft den Gültigkeitsstatus dieses VO.
	 *
	 * @return {@code true}, wenn dieses VO gültig ist, andernfalls {@code false}.
	 */
	public boolean isValid() {
		return valid;
	}

	

	/**
	 * Prüft die Gueltigkeit des VO.
	 *
	 * @throws InvalidValuesException
	 *             Das VO ist fehlerhaft.
	 */
	@Override
	public void validate() throws InvalidValuesException {
		// Skips the checks when nothing has changed since the last successful run.
		if (isValid()) {
			return;
		}
		InvalidValuesException ive = new InvalidValuesException();
		
		// Every check runs and adds to one exception, so the caller sees all invalid fields at
		// once, not only the first.
		InvalidValue.checkNull(ive, eventPK,     FIELD_EVENT_PK,       NULL_ALLOWED_EVENT_PK);
		InvalidValue.checkNull(ive, participantPK, FIELD_PARTICIPANT_PK, NULL_ALLOWED_PARTICIPANT_PK);
		InvalidValue.checkNull(ive, badgeID,       FIELD_BADGE_ID,       NULL_ALLOWED_BADGE_ID);
		InvalidValue.checkInteger(ive, badgeNo,    FIELD_BADGE_NO,       NULL_ALLOWED_BADGE_NO, MAX_BADGE_NO, MIN_BADGE_NO);
		InvalidValue.checkInteger(ive, type,       FIELD_TYPE,           NULL_ALLOWED_TYPE, MAX_TYPE, MIN_TYPE);
		InvalidValue.checkNull(ive, disable,       FIELD_DISABLE,        NULL_ALLOWED_DISABLE);
		InvalidValue.checkInteger(ive, badTrial,   FIELD_BAD_TRIAL,      NULL_ALLOWED_BAD_TRIAL, MAX_BAD_TRIAL, MIN_BAD_TRIAL);

		// The flag is set only when no check failed, so a failing VO stays invalid.
		if(ive.count() == 0){
			this.valid = true;
		}else{
			throw ive;
		}
	}

	
	public Long getID() {
		return id;
	}

	public void setID(Long id) {
		this.valid = false;
		this.id = id;
	}



	public Long getEventPK() {
		return eventPK;
	}

	public void setEventPK(Long eventPK) {
		this.valid = false;
		this.eventPK = eventPK;
	}



	/**
	 * Returns the primary key of the participant this badge is assigned to.
	 */
	public Long getParticipantPK() {
		return participantPK;
	}

	/**
	 * Sets the primary key of the participant this badge is assigned to.
	 */
	public void setParticipantPK(Long value) {
		this.valid = false;
		this.participantPK = value;
	}



	public byte[] getBadgeID() {
		return badgeID;
	}

	public void setBadgeID(byte[] cardID) {
		this.valid = false;
		// A null cardID clears the field. The array is copied so that later changes to the caller's array
		// do not alter this badge.
		this.badgeID = cardID != null ? cardID.clone() : null;
	}



	public Integer getBadgeNo() {
		return badgeNo;
	}

	public void setBadgeNo(Integer badgeNo) {
		this.valid = false;
		this.badgeNo = badgeNo;
	}



	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.valid = false;
		this.type = type;
	}

	public boolean isPersonal() {
		// A null type counts as not personal.
		if (this.type != null && this.type == BADGE_TYPE_PERSONAL) {
			return true;
		}
		return false;
	}


	public Date getDisable() {
		return disable;
	}

	public void setDisable(Date disable) {
		this.valid = false;
		this.disable = disable;
	}

	/**
	 * returns true if a disable date is set.
	 */
	public boolean isDisabled() {
		// Any set date counts, whether it lies in the past or the future.
		if (this.disable != null) {
			return true;
		}
		
		return false;
	}


	public Integer getBadTrial() {
		return badTrial;
	}

	public void setBadTrial(Integer badTrial) {
		this.valid = false;
		this.badTrial = badTrial;
	}



	/**
	 * returns the string represented by the read byte[]
	 */
	public String getBarcode() {

		if (badgeID == null) {
			return null;
		}

		// The bytes are decoded with the platform default charset and then prefixed, e.g. the
		// bytes of "1234" give "B1234". getBadgeIDFromBarcode reverses this under the same
		// charset.
		String badgeIdString = new String(badgeID);
		String barcode = BARCODE_PREFIX + badgeIdString;

		return barcode;
	}

	
	/**
	 * @see BarCodeHelper#getBarcodeCode128BWill
	 */
	public String getBarcodeCode128BWill() {
		// Stays null when no badgeID is set.
		String barcode = getBarcode();
		if (barcode != null) {
			barcode = BarCodeHelper.getBarcodeCode128BWill(barcode);
		}
		return barcode;
	}


	/**
	 * Ermittelt, on es sich bei dem gegebenen kompletten Teilnehmer oder 
	 * Brained-Barcode um einen Badge-Barcode handelt, das heist, 
	 * <ul>
	 * <li>er muss mindesten 2 Zeichen lang sein, also mindestens
	 *     Teilnehmer-Barcode-Prefix und ein Zeich ID
	 * <li>er muss mit dem Standard-Badge-Barcode-Prefix beginnen.
	 * </ul>
	 *  
	 * @param barcode Der Barcode
	 * @return boolean {@code true}, falls es sich um einen Badge-Barcode handelt,
	 *         andernfallse {@code false}
	 */
	public static boolean isBarcode(String barcode) {
		// The length test demands at least one character after the prefix: "B" alone is rejected
		// and "B7" is accepted.
		if (barcode != null
			&& barcode.length() > BARCODE_PREFIX.length()
			&& barcode.startsWith(BARCODE_PREFIX)) {
				return true;
		}
		
		return false;
	}


	/**
	 * Ermittelt von dem Badge-Barcode den Badge-Identifier.
	 * 
	 *   
	 * @param barcode Der Barcode
	 * @return byte[] Die Badge-identification-Information ohne Standard-Prefix 
	 *         oder {@code null}, falls es sich bei der Angabe nicht um einen
	 *         Badge-Barcode gemaess den Kriterien der Methode 
	 *         {@link BadgeVO#isBarcode} handelt.
	 */
	public static byte[] getBadgeIDFromBarcode(String barcode) {
		byte[] badgeID = null;
		
		if (isBarcode(barcode)) {
			// Example: "B1234" yields the bytes of "1234" in the platform default charset, and
			// "X1234" yields null.
			String badgeIDString = barcode.substring(BARCODE_PREFIX.length());
			badgeID = badgeIDString.getBytes();
		}
		
		return badgeID;
	}

	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("id = ").append(id);
		sb.append("\nbadgeID = ").append(Arrays.toString(badgeID));
		sb.append("\nbadgeNo = ").append(badgeNo);
		sb.append("\ntype = ").append(type);
		sb.append("\ndisable = ").append(disable);
		sb.append("\nbadTrial = ").append(badTrial);
		sb.append("\nparticipantPK = ").append(participantPK);
		return sb.toString();
	}
}
