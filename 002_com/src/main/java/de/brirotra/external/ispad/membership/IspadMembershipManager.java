/*
 * Declares a membership check and the data it classifies by: six participant type ids that pair
 * member with non-member by name, three arrays of membership type codes, profession marker
 * strings, and status, error and reason texts. checkMembership takes a participant type id, a
 * minimum expiry date, a user name, a password hash and the participant; setParticipantType takes
 * a member flag and the participant. Both return a ParticipantVO or fail with
 * ErrorMessageException.
 */
package de.brirotra.external.ispad.membership;

import com.gallabex.messeinfo.participant.data.ParticipantVO;
import com.gallabex.time.I18NDate;
import com.gallabex.util.exception.ErrorMessageException;

public interface IspadMembershipManager {

	/**
	 * These ids are boxed Long constants; each member id has a non-member id of the same fee group
	 * by name.
	 */
	Long PARTICIPANT_TYPE_MEMBER = 101245384752521L;
	Long PARTICIPANT_TYPE_NON_MEMBER = 101171877794528L;
	Long PARTICIPANT_TYPE_MEMBER_REDUCED_FEE = 101567368029205L;
	Long PARTICIPANT_TYPE_NON_MEMBER_REDUCED_FEE = 101245522068313L;
	Long PARTICIPANT_TYPE_MEMBER_PATIENT_ADVOCATE = 101245648631350L;
	Long PARTICIPANT_TYPE_NON_MEMBER_PATIENT_ADVOCATE = 201642668097762L;

	// Membership type codes

	// FULL
	String[] MEMBERSHIP_TYPE_CODES = {
		"PHY", "PHY LIC", "PHY LMIC", "PHY UMIC", // "Physician",
		"PHY M", "PHY LIC M", "PHY LMIC M", "PHY UMIC M", // "Physician - Medinet",
		"PHY S", "PHY LIC S", "PHY LMIC S", "PHY UMIC S", // "Physician - Spouse",
		"EMR", // "Emertis",
		"EMR FREE", // "Emertis, complimentary",
		"MFR", // "Manufacturer (company admin)",
		"HON", // "Honorary"
	};

	/**
	 * No code appears in more than one of the three arrays, and each entry is an exact string with
	 * inner spaces, such as "PSY LIC S".
	 */
	String[] MEMBERSHIP_TYPE_CODES_REDUCED_FEE = {
		"PSY", "PSY LIC", "PSY LMIC", "PSY UMIC", // "Psychologist",
		"PSY S", "PSY LIC S", "PSY LMIC S", "PSY UMIC S", // "Psychologist - Spouse"
		"NUR", "NUR LIC", "NUR LMIC", "NUR UMIC", // "Nurse",
		"NUR S", "NUR LIC S", "NUR LMIC S", "NUR UMIC S", // "Nurse - Spouse",
		"DIE", "DIE LIC", "DIE LMIC", "DIE UMIC", // "Dietitian",
		"DIE S", "DIE LIC S", "DIE LMIC S", "DIE UMIC S", // "Dietitian - Spouse",
		"STU", "STU LIC", "STU LMIC", "STU UMIC", // "Student",
		"OTH", "OTH LIC", "OTH LMIC", "OTH UMIC", // "Other Non-Physician",
		"OTH S", "OTH LIC S", "OTH LMIC S", "OTH UMIC S", // "Other Non-Physician - Spouse",
	};

	/**
	 * Holds four codes, each starting with "ADV".
	 */
	String[] MEMBERSHIP_TYPE_CODES_PATIENT_ADVOCATE = {
		"ADV", "ADV LIC", "ADV LMIC", "ADV UMIC", // "Patient Advocate",
	};

	String PROFESSION_CUSTOM_FIELD_NAME = "profession";

	String PROFESSION_CUSTOM_FIELD_MARKER_REDUCED_FEE = "ReducedFee";
	String PROFESSION_CUSTOM_FIELD_MARKER_PATIENT_ADVOCATE = "PatientAdvocate";

	String MEMBERSHIP_STATUS_VALID_MEMBERSHIP = "ValidMembership";
	String MEMBERSHIP_STATUS_APPLIED_FOR_MEMBERSHIP = "AppliedForMembership";

	/**
	 * These two codes hold the same texts as the status constants in EsskaMembershipManager.
	 */
	String ERROR_CODE_INVALID_MEMBERSHIP = "InvalidMembership";
	String ERROR_CODE_INVALID_USER_CREDENTIALS = "InvalidUserCredentials";
	/**
	 * The name speaks of a missing field, but the string value is
	 * "CustomFieldValueProfessionIsEmpty"; match on the value, not the name.
	 */
	String ERROR_CODE_CUSTOM_FIELD_PROFESSION_DOES_NOT_EXIST = "CustomFieldValueProfessionIsEmpty";

	/**
	 * These reasons are full English sentences ending in a period, unlike the camel-case codes
	 * above.
	 */
	String REASON_MEMBERSHIP_END_IS_NULL = "End of membership is empty.";
	String REASON_EXPIRATION_IS_NULL = "Minimum membership expiry date is empty.";
	String REASON_MEMBERSHIP_END_BEFORE_EXPIRATION = "End of membership is before minimum membership expiry date.";
	String REASON_MEMBERSHIP_TYPE_NOT_VALID_FOR_MEMBERS = "Type of membership is not a valid for members.";


	// **********************************************************************
	// * Business Methods

	ParticipantVO checkMembership(
		Long participantTypeId,
		I18NDate membershipExpiration,
		String userName,
		String passwordHash,
		ParticipantVO participant
	) throws ErrorMessageException;

	ParticipantVO setParticipantType(boolean isMember, ParticipantVO participant)
	throws ErrorMessageException;

}
