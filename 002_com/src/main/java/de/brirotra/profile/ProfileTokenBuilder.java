package de.brirotra.profile;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTCreator;
import com.auth0.jwt.algorithms.Algorithm;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVOSettings;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingCVO;
import com.gallabex.messeinfo.participant.interfaces.ProgrammeBookingCVOSettings;
import com.gallabex.messeinfo.participant.interfaces.ProgrammeOfferingCVOSettings;
import com.gallabex.messeinfo.participant.interfaces.ProgrammePointCVOSettings;
import com.gallabex.messeinfo.profile.Profile;
import com.gallabex.util.DateHelper;
import com.gallabex.util.MapHelper;
import com.gallabex.util.StringHelper;
import com.gallabex.util.exception.ErrorMessageException;

import java.security.interfaces.RSAPrivateKey;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Builds a short-lived RS256-signed JWT for a profile. Set the profile before buildToken, because
 * the subject and name are read from it. buildToken reassigns jwtBuilder and language, so one
 * instance must not build two tokens at the same time.
 */
public class ProfileTokenBuilder {
	/**
	 * exp is set this many minutes after the moment buildToken runs.
	 */
	private static final int TOKEN_LIFETIME_MINUTES = 5;

	// Registered claims
	public static final String NONCE = "nonce";



	// Participant Info & Booking Info
	public static final String NAME_KEY = "name";
	public static final String EMAIL_KEY = "email";

	public static final String EVENT_LIST_KEY = "events";
	public static final String EVENT_MNEMONIC_KEY = "mnemonic";
	public static final String PARTICIPANT_TYPE_ID_KEY = "typeID";
	public static final String PARTICIPANT_TYPE_NAME_KEY = "typeName";

	public static final String BOOKING_LIST_KEY = "bookings";
	public static final String PROGRAMME_POINT_ID_KEY = "ppID";
	public static final String PROGRAMME_POINT_NAME_KEY = "ppName";
	public static final String WORK_GROUP_ID_KEY = "wgID";



	private JWTCreator.Builder jwtBuilder;
	private Algorithm algorithm;


	// claims
	private Profile profile;
	private String portalMnemonic;
	private String audience;
	private String nonce;
	private List<ParticipantCVO> participantList;


	/**
	 * getEventList overwrites this for each participant before getBookingList reads it, so neither
	 * method ever uses this initial value.
	 */
	private String language = Locale.getDefault().getLanguage();


	// @formatter:off
	public static final ParticipantCVOSettings PROFILE_TOKEN_PARTICIPANT_SETTINGS;
	static {
		PROFILE_TOKEN_PARTICIPANT_SETTINGS = new ParticipantCVOSettings();
		PROFILE_TOKEN_PARTICIPANT_SETTINGS.withParticipantTypeName = true;
		PROFILE_TOKEN_PARTICIPANT_SETTINGS.withEvent = true;
		
		PROFILE_TOKEN_PARTICIPANT_SETTINGS.programmeBookingCVOSettings = new ProgrammeBookingCVOSettings();
		PROFILE_TOKEN_PARTICIPANT_SETTINGS.programmeBookingCVOSettings.withOpenAmount = true;
		PROFILE_TOKEN_PARTICIPANT_SETTINGS.programmeBookingCVOSettings.programmeOfferingCVOSettings = new ProgrammeOfferingCVOSettings();
		PROFILE_TOKEN_PARTICIPANT_SETTINGS.programmeBookingCVOSettings.programmeOfferingCVOSettings.programmePointCVOSettings = new ProgrammePointCVOSettings();
	}
	// @formatter:on

	public ProfileTokenBuilder(RSAPrivateKey rsaPrivateKey)  {
		Objects.requireNonNull(rsaPrivateKey);
		// The public key is null, so this Algorithm can sign tokens but not verify them.
		this.algorithm = Algorithm.RSA256(null, rsaPrivateKey);
	}


	/**
	 * The profile must be set, since getSubject dereferences it. The events claim is always
	 * written, as an empty list when no participant list is set.
	 */
	public String buildToken() throws ErrorMessageException {
		// A fresh builder per call keeps claims from a previous token out of this one.
		jwtBuilder = JWT.create();

		// Registered Claims -------------------------------------------------------------------------------

		// iss, sub and aud are case sensitive strings
		jwtBuilder.withIssuer( getIssuer() );
		jwtBuilder.withSubject( getSubject() );
		// aud is omitted when blank; otherwise it is sent as a one-element array.
		if ( StringHelper.isNotEmpty(audience) ) {
			jwtBuilder.withAudience( new String[] {audience} );
		}

		// optional
		addOptionalClaim(NONCE, getNonce());


		// exp is computed before iat, each from its own new Date(), so exp minus iat can fall
		// slightly below 5 minutes.
		jwtBuilder.withExpiresAt( getExpiration() );
		jwtBuilder.withIssuedAt( getIssued() );


		// Profile attributes -------------------------------------------------------------------------------
		addMandatoryClaim(NAME_KEY, getName());
		// A blank email is left out, whereas a blank name above aborts the build with
		// ErrorMessageException.
		addOptionalClaim(EMAIL_KEY, getEmail());


		// Events and participants
		jwtBuilder.withClaim(EVENT_LIST_KEY, getEventList());

		// Sign the token
		String token = jwtBuilder.sign(algorithm);
		return token;
	}


	/**
	 * Adds a claim and its value to {@link #jwtBuilder} if the value is not empty.
	 *
	 * @param claim  String. Nonnull.
	 * @param value  String. Null allowed. Gets {@code trim()ed}; empty values are skipped.
	 * @throws NullPointerException If claim is {@code null}.
	 */
	private void addOptionalClaim(String claim, String value) throws ErrorMessageException {
		// NPE if attribute is null
		Objects.requireNonNull(claim);

		// Reformat: trim the string, set it null if the string is empty
		if ( value != null ) {
			// A whitespace-only value such as "  " becomes null and adds no claim.
			value = value.trim();
			if ( value.isEmpty() ) {
				value = null;
			}
		}

		if ( value != null ) {
			jwtBuilder.withClaim(claim, value);
		}
	}


	/**
	 * Adds a claim and its value to {@link #jwtBuilder}.
	 *
	 * @param claim  String. Nonnull.
	 * @param value  String. Not empty. Gets {@code trim()ed}.
	 * @throws ErrorMessageException If value is {@code null} or empty after {@code trim()ing}.
	 * @throws NullPointerException If claim is {@code null}.
	 */
	private void addMandatoryClaim(String claim, String value) throws ErrorMessageException {
		// NPE if attribute is null
		Objects.requireNonNull(claim);

		// Reformat: trim the string, set it null if the string is empty
		if ( value != null ) {
			value = value.trim();
			if ( value.isEmpty() ) {
				value = null;
			}
		}

		// value by rule is null, if attribute is an empty string
		if ( value == null ) {
			throw new ErrorMessageException("The value for the claim '" + claim + "' is mandatory.");
		}

		jwtBuilder.withClaim(claim, value);
	}



	/**
	 * Adds a claim and its value to {@link #jwtBuilder}.
	 *
	 * @param claim  String. Nonnull.
	 * @param value  Long. Nonnull.
	 * @throws ErrorMessageException If value is {@code null}.
	 * @throws NullPointerException If claim is {@code null}.
	 */
	private void addMandatoryClaim(String claim, Long value) throws ErrorMessageException {
		// NPE if attribute is null
		Objects.requireNonNull(claim);

		if ( value == null ) {
			throw new ErrorMessageException("The value for the claim '" + claim + "' is mandatory.");
		}

		jwtBuilder.withClaim(claim, value);
	}



	public Profile getProfile() {
		return profile;
	}


	public void setProfile(Profile profile) {
		this.profile = profile;
	}


	public String getPortalMnemonic() {
		return portalMnemonic;
	}


	public void setPortalMnemonic(String portalMnemonic) {
		this.portalMnemonic = portalMnemonic;
	}


	private String getIssuer() {
		return portalMnemonic;
	}



	private String getSubject() {
		return profile.getID().toString();
	}


	public String getAudience() {
		return audience;
	}



	public void setAudience(String audience) {
		this.audience = audience;
	}


	public String getNonce() {
		return nonce;
	}


	public void setNonce(String nonce) {
		this.nonce = nonce;
	}


	private Date getExpiration() {
		// Get a date of TOKEN_LIFETIME_MINUTES from now
		Date now = new Date();
		return DateHelper.addMinutes(now, TOKEN_LIFETIME_MINUTES);
	}


	private Date getIssued() {
		return new Date();
	}


	private Long getId() {
		return profile.getID();
	}


	private String getName() {
		return profile.getName();
	}


	private String getEmail() {
		return profile.getCommunication().getEmail1();
	}


	public List<ParticipantCVO> getParticipantList() {
		return participantList;
	}


	/**
	 * Sets the participant list to be used.
	 *
	 * @param participantList ParticipantCVO list. The list is stored without copying.
	 */
	public void setParticipantList(List<ParticipantCVO> participantList) {
		this.participantList = participantList;
	}


	// example eventList: [
	//	{
	//		"mnemonic":"hybrid",
	//		"typeID":15,
	//		"typeName":"Participant Badge",
	//		"bookings":[
	//			{
	//				"ppID":15,
	//				"ppName":"Plenary Sessions",
	//				"wgID":789
	//			},{
	//				"ppID":17,
	//				"ppName":"Doktorandentag"
	//			},
	//		]
	//	}, {
	//		"mnemonic":"webevent",
	//		"typeID":15,
	//		"typeName":"Participant Badge",
	//		"bookings":[
	//			{
	//				"ppID":19,
	//				"ppName":"Web event 1"
	//			}
	//		]
	//	}
	// ]
	private List<Map<String, Object>> getEventList() {
		// Capacity is 0 when no list is set; the loop is then skipped and the claim is an empty
		// list.
		List<Map<String, Object>> eventList = new ArrayList<>( participantList != null ? participantList.size() : 0 );

		if (participantList != null) {
			for (ParticipantCVO participant : participantList) {
				Map<String, Object> eventRecord = MapHelper.createHashMap(4); // only 4 entries are added
				eventList.add(eventRecord);


				EventVO event = participant.getEvent();

				// use the language of the event, default is system language
				language = event.getLanguage();
				// An event without a language falls back to the JVM default for type and programme
				// point names.
				if ( language == null ) {
					language = Locale.getDefault().getLanguage();
				}


				// add a map entry to the event
				eventRecord.put(EVENT_MNEMONIC_KEY, event.getMnemonic());
				eventRecord.put(PARTICIPANT_TYPE_ID_KEY, participant.getParticipantTypeId());
				// Type name in the language of this participant's event.
				eventRecord.put(PARTICIPANT_TYPE_NAME_KEY, participant.getParticipantType(language));

				// add bookings to event
				List<Map<String, Object>> bookingList = getBookingList(participant);
				eventRecord.put(BOOKING_LIST_KEY, bookingList);
			}
		}

		return eventList;
	}


	private List<Map<String, Object>> getBookingList(ParticipantCVO participantCVO) {
		List<ProgrammeBookingCVO> programmeBookingCVOs = participantCVO.getProgrammeBookingCVOs();
		// Sized for all bookings, but isValid may drop some, so the list can end up empty.
		List<Map<String, Object>> bookingList = new ArrayList<>( programmeBookingCVOs.size() );


		for (ProgrammeBookingCVO programmeBookingCVO : programmeBookingCVOs) {
			if ( isValid(programmeBookingCVO) ) {
				Map<String, Object> bookingRecord = MapHelper.createHashMap(2);
				bookingList.add(bookingRecord);
				bookingRecord.put(PROGRAMME_POINT_ID_KEY, programmeBookingCVO.getProgrammePoint().getPK());
				String ppName = programmeBookingCVO.getPpName(language);
				bookingRecord.put(PROGRAMME_POINT_NAME_KEY, ppName);

				// wgID is written only when the booking has a work group, as in the ppID 17 entry
				// of the example above.
				Long workGroupId = programmeBookingCVO.getVO().getWorkGroupPK();
				if (workGroupId != null) {
					bookingRecord.put(WORK_GROUP_ID_KEY, workGroupId);
				}
			}
		}

		return bookingList;
	}


	/**
	 * A booking is transferred if it is not canceled and paid.
	 */
	private boolean isValid(ProgrammeBookingCVO booking) {
		// Canceled bookings are excluded even when paid, and unpaid bookings are always excluded.
		if ( ! booking.isCanceled() ) {
			if ( booking.isPaid() ) {
				return true;
			}
		}

		return false;
	}

}
