/*
 * Holds one badge record: card bytes, number, type, password, hand-out, disable and last-use
 * dates, failed-trial count, a participant key and a note. It also converts between the card bytes
 * and a prefixed barcode string. Each setter clears the cached valid flag. validate runs every
 * field check into one InvalidValuesException and sets the flag only when none failed, so the
 * object counts as unchecked again after its next change. clone copies the dates and the byte
 * array so a copy can be edited apart from its source, and the static helpers turn scanned barcode
 * text back into card bytes without an instance.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.data.AbstractVO;
import com.gallabex.util.BarCodeHelper;

import java.util.Arrays;
import java.util.Date;

/**
 * Modelklasse fuer ContactVO.
 *
 */
public class ContactVO extends AbstractVO<Long> {

	private static final long serialVersionUID = 1L;
	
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
	 * Written as 0 - 99, that is -99, so negative type codes such as TYPE_BAGGAGE (-1) lie inside
	 * the bounds that validate passes to checkInteger.
	 */
	public static final int MIN_TYPE = 0 - 99;
	public static final int MAX_TYPE = 99;
	
	
	/**
	 * Plain int with the same value as TYPE_PERSONAL; isPersonal compares the type against this
	 * constant.
	 */
	public static final int BADGE_TYPE_PERSONAL = 0;


	public static final String FIELD_PASSWORD = "password";
	public static final boolean NULL_ALLOWED_PASSWORD = true;
	/**
	 * Length bound handed to checkString for the password in validate.
	 */
	public static final int MAX_LENGTH_PASSWORD = 20;
	public static final String FIELD_HAND_OUT = "handOut";
	public static final boolean NULL_ALLOWED_HAND_OUT = true;
	public static final String FIELD_DISABLE = "disable";
	public static final boolean NULL_ALLOWED_DISABLE = true;
	public static final String FIELD_LAST_USE = "lastUse";
	public static final boolean NULL_ALLOWED_LAST_USE = true;

	public static final String FIELD_BAD_TRIAL = "badTrial";
	public static final boolean NULL_ALLOWED_BAD_TRIAL = false;
	public static final int MIN_BAD_TRIAL = 0;
	public static final int MAX_BAD_TRIAL = 9;

	/** field participantLong */
	public static final String FIELD_PARTICIPANT_Long = "participantLong";
	/**
	 * false means validate reports a missing participantLong as an error.
	 */
	public static final boolean NULL_ALLOWED_PARTICIPANT_Long = false;

	/** field note */
	public static final String FIELD_NOTE = "note";
	public static final boolean NULL_ALLOWED_NOTE = true;
	public static final int MAX_LENGTH_NOTE = 1000;

	/**
	 * Cached outcome of validate: false after construction and after any setter call, true only
	 * once validate has found no error.
	 */
	private boolean valid = false;

	protected Long			id;
	protected byte[]		badgeID;
	protected Integer badgeNo;
	protected Integer		type;
	protected String		password;
	protected Date			handOut;
	protected Date			disable;
	protected Date			lastUse;
	protected Integer badTrial;
	protected String note;
	protected Long participantLong;
	

	public ContactVO() {
		super();
	}

	public ContactVO(Date newTime, Date editTime, String newUser, String editUser, 
	               Long id, byte[] badgeID,
	               Integer badgeNo,
	               Integer type,
	               String password,
	               Date handOut,
	               Date disable,
	               Date lastUse,
	               Integer badTrial,
	               Long participantLong,
	               String note) {
		// Arguments are stored as given and no check runs, so a new object starts with valid
		// false; the badgeID array reference passed in is kept as is, so it is shared with the
		// caller.
		super(newTime, editTime, newUser, editUser);
		this.id = id;
		this.badgeID = badgeID;
		this.badgeNo = badgeNo;
		this.type = type;
		this.password = password;
		this.handOut = handOut;
		this.disable = disable;
		this.lastUse = lastUse;
		this.badTrial = badTrial;
		this.participantLong = participantLong;
		this.note = note;
	}


	@Override
	public Long getPrimaryKey() {
		return id;
	}


	@Override
	public ContactVO clone() {
		// The lines below replace the Date and byte[] references with fresh copies so that
		// changing the clone's dates or card bytes leaves this object untouched.
		ContactVO clone = (ContactVO) super.clone();
		clone.handOut			= handOut 	!= null ? (Date) handOut.clone() 	: null;
		clone.disable			= disable 	!= null ? (Date) disable.clone() 	: null;
		clone.lastUse			= lastUse 	!= null ? (Date) lastUse.clone() 	: null;
		
		// A null badgeID needs no copy.
		if (badgeID != null) {
			clone.badgeID = new byte[badgeID.length];
			System.arraycopy(badgeID, 0, clone.badgeID, 0, badgeID.length);
		}
		
		return clone;
	}


	/**
	 * Prueft den Gueltigkeitsstatus dieses VO.
	 *
	 * @return {@code true}, wenn dieses VO gueltig ist, andernfalls {@code false}.
	 */
	public boolean isValid() {
		return valid;
	}

	

	/**
	 * Prueft die Gueltigkeit des VO.
	 *
	 * @throws InvalidValuesException
	 *             Das VO ist fehlerhaft.
	 */
	@Override
	public void validate() throws InvalidValuesException {
		// Returns at once when an earlier call succeeded and no setter has run since.
		if (isValid()) {
			return;
		}
		// Each check below adds its finding to ive instead of throwing, so a single call reports
		// every bad field together.
		InvalidValuesException ive = new InvalidValuesException();
		
		InvalidValue.checkNull(ive, badgeID,       FIELD_BADGE_ID,       NULL_ALLOWED_BADGE_ID);
		// The bounds go in as MAX then MIN, the same order used by every checkInteger call in this
		// method.
		InvalidValue.checkInteger(ive, badgeNo,    FIELD_BADGE_NO,       NULL_ALLOWED_BADGE_NO, MAX_BADGE_NO, MIN_BADGE_NO);
		InvalidValue.checkInteger(ive, type,       FIELD_TYPE,           NULL_ALLOWED_TYPE, MAX_TYPE, MIN_TYPE);
		InvalidValue.checkString(ive, password,    FIELD_PASSWORD,       NULL_ALLOWED_PASSWORD, MAX_LENGTH_PASSWORD);
		InvalidValue.checkNull(ive, handOut,       FIELD_HAND_OUT,       NULL_ALLOWED_HAND_OUT);
		InvalidValue.checkNull(ive, disable,       FIELD_DISABLE,        NULL_ALLOWED_DISABLE);
		InvalidValue.checkNull(ive, lastUse,       FIELD_LAST_USE,       NULL_ALLOWED_LAST_USE);
		InvalidValue.checkInteger(ive, badTrial,   FIELD_BAD_TRIAL,      NULL_ALLOWED_BAD_TRIAL, MAX_BAD_TRIAL, MIN_BAD_TRIAL);
		InvalidValue.checkNull(ive, participantLong, FIELD_PARTICIPANT_Long, NULL_ALLOWED_PARTICIPANT_Long);
		InvalidValue.checkString(ive, note,        FIELD_NOTE, NULL_ALLOWED_NOTE, MAX_LENGTH_NOTE);

		// The flag is set only when no check recorded a problem; otherwise the collected exception
		// is thrown and valid stays false.
		if(ive.count() == 0){
			this.valid = true;
		}else{
			throw ive;
		}
	}

	
	public Long getID() {
		return id;
	}

	public byte[] getBadgeID() {
		return badgeID;
	}

	public Integer getBadgeNo() {
		return badgeNo;
	}

	public Integer getType() {
		return type;
	}

	public boolean isPersonal() {
		// A null type gives false; otherwise the numeric value is compared, so type 0 is personal
		// and -1 is not.
		if (this.type != null && this.type.intValue() == BADGE_TYPE_PERSONAL) {
			return true;
		}
		return false;
	}

	public String getPassword() {
		return password;
	}

	public Date getHandOut() {
		return handOut;
	}

	public boolean isDisabled() {
		// Any non-null disable date counts, no matter whether it lies in the past or the future.
		if (this.disable != null) {
			return true;
		}
		
		return false;
	}

	public Date getDisable() {
		return disable;
	}

	public Date getLastUse() {
		return lastUse;
	}

	public Integer getBadTrial() {
		return badTrial;
	}

	public Long getParticipantLong() {
		return participantLong;
	}

	public String getNote() {
		return note;
	}


	public void setID(Long id) {
		this.valid = false;
		this.id = id;
	}

	/**
	 * Same effect as setID, including the reset of the valid flag.
	 */
	public void setPrimaryKey(Long id) {
		this.valid = false;
		this.id = id;
	}

	public void setBadgeID(byte[] cardID) {
		this.valid = false;
		// A null cardID clears the field. Copying keeps later changes to the caller's array out of this
		// VO.
		this.badgeID = cardID != null ? cardID.clone() : null;
	}

	public void setBadgeNo(Integer badgeNo) {
		this.valid = false;
		this.badgeNo = badgeNo;
	}

	public void setType(Integer type) {
		this.valid = false;
		this.type = type;
	}

	public void setPassword(String password) {
		this.valid = false;
		this.password = password;
	}

	public void setHandOut(Date handOut) {
		this.valid = false;
		this.handOut = handOut;
	}

	public void setDisable(Date disable) {
		this.valid = false;
		this.disable = disable;
	}
	
	public void setLastUse(Date lastUse) {
		this.valid = false;
		this.lastUse = lastUse;
	}

	public void setBadTrial(Integer badTrial) {
		this.valid = false;
		this.badTrial = badTrial;
	}

	/**
	 * @param value New value for property participantLong.
	 */
	public void setParticipantLong(Long value) {
		this.valid = false;
		this.participantLong = value;
	}

	public void setNote(String note) {
		this.valid = false;
		this.note = note;
	}


	/**
	 * returns the string represented by the read byte[]
	 */
	public String getBarcode() {

		// Without card bytes there is no barcode. The bytes are decoded with the platform default
		// charset, so the bytes of "1234" give "B1234".
		if (badgeID == null) {
			return null;
		}

		String badgeIdString = new String(badgeID);
		String barcode = BARCODE_PREFIX + badgeIdString;

		return barcode;
	}

	/**
	 * @see BarCodeHelper#getBarcodeCode128BWill
	 */
	public String getBarcodeCode128BWill() {
		// Only a non-null barcode is encoded; a null from getBarcode is passed straight back.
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
	 * <li>er muss min. 2 Zeichen lang sein, also mindestens
	 *     Teilnehmer-Barcode-Prefix und ein Zeich ID
	 * <li>er muss mit dem Standard-Badge-Barcode-Prefix beginnen.
	 * </ul>
	 *  
	 * @param barcode Der Barcode
	 * @return boolean {@code true}, falls es sich um einen Badge-Barcode handelt,
	 *         andernfallse {@code false}
	 */
	public static boolean isBarcode(String barcode) {
		// The length must exceed the one-character prefix, so "B" alone is rejected while "B7"
		// passes.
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
	 *         {@link ContactVO#isBarcode} handelt.
	 */
	public static byte[] getBadgeIDFromBarcode(String barcode) {
		byte[] badgeID = null;
		
		if (isBarcode(barcode)) {
			// Strips the prefix and encodes the rest with the platform default charset, reversing
			// getBarcode: "B1234" yields the bytes of "1234". Anything isBarcode rejects, null
			// included, yields null.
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
		// Prints **** for a set password so its text does not appear in the output; a null
		// password prints as null.
		sb.append("\npassword = ").append(password != null ? "****" : null);
		sb.append("\nhandOut = ").append(handOut);
		sb.append("\ndisable = ").append(disable);
		sb.append("\nlastUse = ").append(lastUse);
		sb.append("\nbadTrial = ").append(badTrial);
		sb.append("\nparticipantLong = ").append(participantLong);
		sb.append("\nnote = ").append(note);
		return sb.toString();
	}
	
	

}
