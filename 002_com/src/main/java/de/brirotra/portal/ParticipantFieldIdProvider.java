/*
 * Adds participant-specific field ids to the inherited person field ids and builds ids for
 * numbered and custom fields.
 */
package de.brirotra.portal;

public class ParticipantFieldIdProvider extends PersonFieldIdProvider {
	public static final String PARTICIPANT_STATE = "participantStatePK";
	public static final String PARTICIPANT_TYPE = "participantTypePK";
	public static final String VIP = "vip";
	public static final String PARTICIPANT_FILE = "participantFile";

	/**
	 * Field id-prefix of participant custom fields.
	 * @see #PARTICIPANT_CUSTOM_FIELD
	 */
	public static final String PARTICIPANT_CUSTOM_FIELD_PREFIX = "cf.";

	/**
	 * Property-prefix of participant custom fields.
	 * @see #PARTICIPANT_CUSTOM_FIELD
	 */
	public static final String PARTICIPANT_CUSTOM_FIELD_PROPERTY_PREFIX = "cf.";
	

	public static final String PREFERRED_PROGRAMME_PAYMENT_TYPE = "preferredProgrammePaymentType";
	public static final String PREFERRED_HOTEL_PAYMENT_TYPE = "preferredHotelPaymentType"; 

	// TODO Rename/ Replace?
	public static String CUSTOM_FIELD(int i) {
		// Appends the index to "customField" with no range check, so CUSTOM_FIELD(3) gives
		// "customField3".
		StringBuilder sb = new StringBuilder(64);
		sb.append("customField");
		sb.append(i);
		return sb.toString();
	}
	
	/**
	 * Joins the property prefix and the key, so 42 gives "cf.42"; the field-id prefix holds the
	 * same text, so the result also starts with PARTICIPANT_CUSTOM_FIELD_PREFIX.
	 */
	public static String PARTICIPANT_CUSTOM_FIELD(long customFieldPK) {
		StringBuilder sb = new StringBuilder(64);
		sb.append(PARTICIPANT_CUSTOM_FIELD_PROPERTY_PREFIX);
		sb.append(customFieldPK);
		return sb.toString();
	}

}
