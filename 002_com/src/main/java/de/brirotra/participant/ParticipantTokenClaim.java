/*
 * Names the claims that a participant token may carry, defines the default claim set, and converts
 * between a semicolon-joined string of claim names and a set. toString joins names in the order
 * given; fromString splits them into a set, which drops order and duplicates, so a round trip
 * returns the same names but not the same sequence.
 */
package de.brirotra.participant;

import com.gallabex.util.CollectionsHelper;

import java.util.Objects;
import java.util.Set;

public class ParticipantTokenClaim {

	public static final String NONCE = "nonce";

	/* Person info */
	public static final String ID = "id";
	public static final String BARCODE = "barcode";
	public static final String NAME = "name";
	public static final String NAME_1 = "name1";
	public static final String NAME_2 = "name2";
	public static final String NAME_3 = "name3";
	public static final String GENDER = "gender";
	public static final String DEGREE = "degree";
	public static final String NOBILITY = "nobility";
	public static final String ADMIN_TITLE = "adminTitle";
	public static final String FIRST_NAME = "firstName";
	public static final String MIDDLE_NAME = "middleName";
	public static final String NOBILITY_PREFIX = "nobilityPrefix";
	public static final String LAST_NAME = "lastName";
	public static final String MANDATE = "mandate";
	public static final String FUNCTION = "function";

	/** Code of the language */
	public static final String LANGUAGE_CODE = "language";

	/** Code of the nationality */
	public static final String NATIONALITY_CODE = "nationality";

	/** Date of birth */
	public static final String DATE_OF_BIRTH = "dateOfBirth";

	/** Place of birth */
	public static final String PLACE_OF_BIRTH = "placeOfBirth";

	/* Customer No. */
	public static final String CUSTOMER_NO = "customerNo";

	/* CME No.*/
	public static final String CME_NUMBER = "cmeNumber";

	/* Communication */
	public static final String PHONE_1 = "phone1";
	public static final String PHONE_2 = "phone2";
	public static final String PHONE_3 = "phone3";
	public static final String MOBILE_1 = "mobile1";
	public static final String MOBILE_2 = "mobile2";
	public static final String MOBILE_3 = "mobile3";
	public static final String FAX_1 = "fax1";
	public static final String FAX_2 = "fax2";
	public static final String FAX_3 = "fax3";
	public static final String EMAIL = "email";
	public static final String EMAIL_1 = "email1";
	public static final String EMAIL_2 = "email2";
	public static final String EMAIL_3 = "email3";
	public static final String WWW = "www";

	/* Main address */
	public static final String MAIN_ORGANISATION = "mainOrganisation";
	public static final String MAIN_DEPARTMENT = "mainDepartment";
	public static final String MAIN_ADDRESSEE = "mainAddressee";
	public static final String MAIN_FUNCTION = "mainFunction";
	public static final String MAIN_STREET = "mainStreet";
	public static final String MAIN_CITY = "mainCity";
	public static final String MAIN_ZIP = "mainZip";
	public static final String MAIN_STATE = "mainState";
	public static final String MAIN_COUNTRY = "mainCountry";

	/* Invoice address */
	public static final String INVOICE_ORGANISATION = "invOrganisation";
	public static final String INVOICE_DEPARTMENT = "invDepartment";
	public static final String INVOICE_ADDRESSEE = "invAddressee";
	public static final String INVOICE_FUNCTION = "invFunction";
	public static final String INVOICE_STREET = "invStreet";
	public static final String INVOICE_CITY = "invCity";
	public static final String INVOICE_ZIP = "invZip";
	public static final String INVOICE_STATE = "invState";
	public static final String INVOICE_COUNTRY = "invCountry";


	/**
	 * Participant type
	 */
	public static final String PARTICIPANT_TYPE_ID = "typeID";
	public static final String PARTICIPANT_TYPE_NAME = "typeName";


	/**
	 * Participant state
	 */
	public static final String PARTICIPANT_STATE_ID = "stateID";
	public static final String PARTICIPANT_STATE_NAME = "stateName";


	/**
	 * List of bookings of the participant
	 * <p>
	 *   <code>
	 *     [<br>
	 *     &nbsp;&nbsp;{<br>
	 *     &nbsp;&nbsp;"ppID":42,<br>
	 *     &nbsp;&nbsp;"ppName":"Speed Networking",<br>
	 *     &nbsp;&nbsp;"wgID": 19<br>
	 *     &nbsp;&nbsp;},<br>
	 *     &nbsp;&nbsp;{<br>
	 *     &nbsp;&nbsp;"ppID":43,<br>
	 *     &nbsp;&nbsp;"ppName":"Camp fire",<br>
	 *     &nbsp;&nbsp;"wgID": 19<br>
	 *     &nbsp;&nbsp;}<br>
	 *     ]<br>
	 *   </code>
	 * </P>
	 */
	public static final String BOOKING_LIST = "bookings";


	/* Booking */
	public static final String PROGRAMME_POINT_ID = "ppID";
	public static final String PROGRAMME_POINT_NAME = "ppName";
	public static final String WORK_GROUP_ID = "wgID";


	/**
	 * Holds the booking list and also the three keys used inside each booking entry, so the
	 * default set carries bookings together with programme point and work group IDs.
	 */
	public static final Set<String> DEFAULT_CLAIMS = CollectionsHelper.createUnmodifiableSet(
		ParticipantTokenClaim.ID, ParticipantTokenClaim.NAME, ParticipantTokenClaim.EMAIL,
		ParticipantTokenClaim.PARTICIPANT_TYPE_ID, ParticipantTokenClaim.PARTICIPANT_TYPE_NAME,
		ParticipantTokenClaim.PARTICIPANT_STATE_ID, ParticipantTokenClaim.PARTICIPANT_STATE_NAME,
		ParticipantTokenClaim.CME_NUMBER,
		ParticipantTokenClaim.BOOKING_LIST,
		ParticipantTokenClaim.PROGRAMME_POINT_ID,
		ParticipantTokenClaim.PROGRAMME_POINT_NAME,
		ParticipantTokenClaim.WORK_GROUP_ID
	);

	/**
	 * fromString passes this to String.split, which treats it as a regular expression; ";" has no
	 * special meaning there, but a value such as "|" or "." would not split literally.
	 */
	public static final String SEPARATOR = ";";
	public static final String CUSTOM_FIELD_PREFIX = "cf.";


	/**
	 * A null array gives "", and a null element is appended as "null". A separator is written only
	 * once the text is non-empty, so ("", "a") gives "a" rather than ";a", while ("a", "", "b")
	 * gives "a;;b".
	 */
	public static String toString(String... claims) {
		StringBuilder sb = new StringBuilder(256);

		if (claims != null) {
			for (String claim : claims) {
				if (sb.length() > 0) {
					sb.append(SEPARATOR);
				}
				sb.append(claim);
			}
		}

		return sb.toString();
	}


	public static Set<String> fromString(String separatedClaims) {
		// A null argument throws NullPointerException instead of returning an empty set.
		Objects.requireNonNull(separatedClaims);

		// String.split drops trailing empty pieces and trims nothing: "a;" gives ["a"], "a;;b"
		// gives ["a", "", "b"], "a; b" keeps " b" with its space, and "" gives a single empty
		// string.
		String[] claimArray = separatedClaims.split(SEPARATOR);
		Set<String> claimSet = CollectionsHelper.createHashSet(claimArray.length + 5);
		// Duplicate names collapse into one entry, so "id;id;name" yields the two claims id and
		// name.
		for (String claim : claimArray) {
			claimSet.add(claim);
		}

		return claimSet;
	}


}
