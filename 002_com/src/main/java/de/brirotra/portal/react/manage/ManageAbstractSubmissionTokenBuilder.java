/*
 * Builds an RS256-signed JWT for a portal profile and, on request, adds private claims describing
 * the participant behind it. Callers set profileId, portalMnemonic, portalHost and participantCVO
 * through the setters and then call buildToken. The issuer is the mnemonic, the subject is the
 * profile id, the audience is fixed, and the token expires one minute after issue. Each private
 * claim value is read from the participant and trimmed. A blank optional value is skipped, and a
 * blank mandatory value fails with ErrorMessageException. The JWT builder is kept in a field that
 * buildToken recreates and the add helpers write to, so one instance holds the state of only one
 * build at a time.
 */
package de.brirotra.portal.react.manage;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTCreator;
import com.auth0.jwt.algorithms.Algorithm;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.participant.data.ProgrammeBookingCVO;
import com.gallabex.messeinfo.participant.data.ProgrammePointCVO;
import com.gallabex.util.DateHelper;
import com.gallabex.util.Vigenere;
import com.gallabex.util.exception.ErrorMessageException;

import java.security.interfaces.RSAPrivateKey;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.http.client.utils.URIBuilder;

public class ManageAbstractSubmissionTokenBuilder {

	private static final String LANG = "en";
	private static final String BACK_URL = "backURL";
	private static final String PAYMENT_URL = "paymentURL";
	private static final String PARTICIPANT_ID = "participantID";
	private static final String PARTICIPANT_STATE_ID = "participantStateID";
	private static final String PARTICIPANT_STATE_NAME = "participantStateName";
	private static final String PARTICIPANT_TYPE_ID = "participantTypeID";
	private static final String PARTICIPANT_TYPE_NAME = "participantTypeName";
	private static final String VIRTUAL_ONLY = "virtualOnly";

	private static final String GENDER = "gender";
	private static final String DEGREE = "degree";
	private static final String NOBILITY = "nobility";
	private static final String ADMIN_TITLE = "adminTitle";
	private static final String FIRST_NAME = "firstName";
	private static final String MIDDLE_NAME = "middleName";
	private static final String NOBILITY_PREFIX = "nobilityPrefix";
	private static final String LAST_NAME = "lastName";
	private static final String MANDATE = "mandate";
	private static final String PHONE_1 = "phone1";
	private static final String MOBILE_1 = "mobile1";
	private static final String PHONE_2 = "phone2";
	private static final String MOBILE_2 = "mobile2";
	private static final String EMAIL_1 = "email1";
	private static final String EMAIL_2 = "email2";
	private static final String ORGANISATION = "organisation";
	private static final String DEPARTMENT = "department";
	private static final String CITY = "city";
	private static final String COUNTRY_ID = "countryID";

	private static final String MANAGE_ABSTRACT_PAYMENT_PAGE = "ManageAbstractPaymentPage";


	/**
	 * Set only by buildToken; the add*Claim helpers assume it has already been created for the
	 * current build.
	 */
	private JWTCreator.Builder builder;
	private Algorithm algorithm;

	private static final String AUDIENCE = "manage.com";

	private Long profileId;
	private String portalMnemonic;
	private String portalHost;

	private ParticipantCVO participantCVO;


	public ManageAbstractSubmissionTokenBuilder(RSAPrivateKey rsaPrivateKey) {
		Objects.requireNonNull(rsaPrivateKey);

		// Only the private key is supplied and the public key slot is null, so this Algorithm can
		// sign tokens but cannot verify them.
		algorithm = Algorithm.RSA256(null, rsaPrivateKey);
	}


	public String buildToken(boolean withPrivateClaims)
	throws ErrorMessageException {
		// Starting a fresh builder on each call keeps claims from an earlier token out of this
		// one.
		builder = JWT.create();

		builder.withIssuer(getIssuer());
		// getSubject throws if profileId is unset, so the build fails before anything is signed.
		builder.withSubject(getSubject());
		builder.withAudience(getAudience());
		// Expiry and issue time come from separate Date objects, e.g. issued at 10:00:00.000 and
		// expiring at 10:01:00.000, give or take the milliseconds between the two calls.
		builder.withExpiresAt(getExpiration());
		builder.withIssuedAt(getIssued());

		// register all private claims
		if (withPrivateClaims) {
			addMandatoryClaim(BACK_URL, getBackURL());
			addMandatoryClaim(PAYMENT_URL, getPaymentURL());
			addMandatoryClaim(PARTICIPANT_ID, getParticipantID());
			addMandatoryClaim(PARTICIPANT_STATE_ID, getParticipantStateID());
			addMandatoryClaim(PARTICIPANT_STATE_NAME, getParticipantStateName());
			addMandatoryClaim(PARTICIPANT_TYPE_ID, getParticipantTypeID());
			addMandatoryClaim(PARTICIPANT_TYPE_NAME, getParticipantTypeName());
			// Optional, because isVirtualOnly returns null for an empty booking list and the claim
			// is then left out.
			addOptionalClaim(VIRTUAL_ONLY, isVirtualOnly());

			addMandatoryClaim(GENDER, getGender());
			addOptionalClaim(DEGREE, getDegree());
			addOptionalClaim(NOBILITY, getNobility());
			addOptionalClaim(ADMIN_TITLE, getAdminTitle());
			addOptionalClaim(FIRST_NAME, getFirstName());
			addOptionalClaim(MIDDLE_NAME, getMiddleName());
			addOptionalClaim(NOBILITY_PREFIX, getNobilityPrefix());
			addOptionalClaim(LAST_NAME, getLastName());
			addOptionalClaim(MANDATE, getMandate());
			addOptionalClaim(PHONE_1, getPhone1());
			addOptionalClaim(MOBILE_1, getMobile1());
			addOptionalClaim(PHONE_2, getPhone2());
			addOptionalClaim(MOBILE_2, getMobile2());
			addOptionalClaim(EMAIL_1, getEmail1());
			addOptionalClaim(EMAIL_2, getEmail2());
			addOptionalClaim(ORGANISATION, getOrganisation());
			addOptionalClaim(DEPARTMENT, getDepartment());
			addOptionalClaim(CITY, getCity());
			addOptionalClaim(COUNTRY_ID, getCountryID());
		}

		String token = builder.sign(algorithm);

		return token;
	}


	/**
	 * A value of "  " trims to empty and is treated as absent, so no claim is added; only the
	 * claim name must be non-null.
	 */
	private void addOptionalClaim(String claim, String value)
	throws ErrorMessageException {
		Objects.requireNonNull(claim);

		if (value != null) {
			value = value.trim();
			if (value.isEmpty()) {
				value = null;
			}
		}

		if (value != null) {
			builder.withClaim(claim, value);
		}
	}

	/**
	 * A null Boolean simply omits the claim.
	 */
	private void addOptionalClaim(String claim, Boolean value)
	throws ErrorMessageException {
		Objects.requireNonNull(claim);

		if (value != null) {
			builder.withClaim(claim, value);
		}
	}

	/**
	 * "  Smith " is stored as "Smith", while null, "" or "   " throws an error that names the
	 * claim.
	 */
	private void addMandatoryClaim(String claim, String value)
	throws ErrorMessageException {
		Objects.requireNonNull(claim);

		if (value != null) {
			value = value.trim();
			if (value.isEmpty()) {
				value = null;
			}
		}

		if (value == null) {
			throw new ErrorMessageException("The value for the claim '" + claim + "' is mandatory.");
		}

		builder.withClaim(claim, value);
	}

	/**
	 * Long values are not trimmed; only a null value is rejected.
	 */
	private void addMandatoryClaim(String claim, Long value)
	throws ErrorMessageException {
		Objects.requireNonNull(claim);

		if (value == null) {
			throw new ErrorMessageException("The value for the claim '" + claim + "' is mandatory.");
		}

		builder.withClaim(claim, value);
	}

	// ===== Getters/Setters ===============================================================================


	public Long getProfileId() {
		return profileId;
	}

	public void setProfileId(Long profileId) {
		this.profileId = profileId;
	}

	public String getPortalMnemonic() {
		return portalMnemonic;
	}

	public void setPortalMnemonic(String portalMnemonic) {
		this.portalMnemonic = portalMnemonic;
	}

	public String getPortalHost() {
		return portalHost;
	}

	public void setPortalHost(String portalHost) {
		this.portalHost = portalHost;
	}

	public ParticipantCVO getParticipantCVO() {
		return participantCVO;
	}

	public void setParticipantCVO(ParticipantCVO participantCVO) {
		this.participantCVO = participantCVO;
	}

	// ===== Claim Values ===================================================================================

	private String getIssuer() {
		return portalMnemonic;
	}

	private String getSubject()
	throws ErrorMessageException {
		// The subject is the decimal text of profileId, e.g. 42 becomes "42".
		if (profileId == null) {
			throw new ErrorMessageException("The value of profileId is mandatory.");
		}
		return String.valueOf(profileId);
	}

	private String getAudience() {
		return AUDIENCE;
	}

	private Date getExpiration() {
		Date now = new Date();
		return DateHelper.addMinutes(now, 1);
	}

	private Date getIssued() {
		return new Date();
	}

	private String getBackURL()
	throws ErrorMessageException {
		try {
			// The path is replaced by /portal/init. The encoded profile id comes from
			// participantCVO, not from the profileId field. Any failure, including a malformed
			// host or a null participant, is rethrown wrapped in ErrorMessageException.
			URIBuilder uriBuilder = new URIBuilder(getPortalHost());
			uriBuilder.setPath("/portal/init");
			uriBuilder.addParameter("mnemonic", getPortalMnemonic());
			uriBuilder.addParameter("profileCodev1", Vigenere.toVigenereString(participantCVO.getProfileID()));
			return uriBuilder.build().toString();
		}
		catch (Exception e) {
			throw new ErrorMessageException(e);
		}
	}

	private String getPaymentURL()
	throws ErrorMessageException {
		try {
			URIBuilder uriBuilder = new URIBuilder(getPortalHost());
			uriBuilder.setPath("/portal/init");
			uriBuilder.addParameter("mnemonic", getPortalMnemonic());
			uriBuilder.addParameter("profileCodev1", Vigenere.toVigenereString(participantCVO.getProfileID()));
			// The payment URL differs from the back URL only by this page parameter.
			uriBuilder.addParameter("page", MANAGE_ABSTRACT_PAYMENT_PAGE);
			return uriBuilder.build().toString();
		}
		catch (Exception e) {
			throw new ErrorMessageException(e);
		}
	}

	private Long getParticipantID() {
		return participantCVO.getId();
	}

	private Long getParticipantStateID() {
		return participantCVO.getParticipantStateId();
	}

	private String getParticipantStateName() {
		// State and type names are rendered in English through LANG.
		return participantCVO.getParticipantState().getString(LANG, true);
	}

	private Long getParticipantTypeID() {
		return participantCVO.getParticipantTypeId();
	}

	private String getParticipantTypeName() {
		return participantCVO.getParticipantType().getString(LANG, true);
	}

	/**
	 * A null booking list throws, and an empty list yields null. Otherwise the result is true
	 * unless some non-cancelled booking points to a programme point that is physical or not
	 * virtual. For example, a cancelled physical booking plus an active virtual-only one gives
	 * true, and a list in which every booking is cancelled also gives true.
	 */
	private Boolean isVirtualOnly() throws ErrorMessageException {
		Boolean virtualOnly = null;

		List<ProgrammeBookingCVO> programmeBookingList = participantCVO.getProgrammeBookingList();
		if (programmeBookingList != null) {
			if (! programmeBookingList.isEmpty()) {
				virtualOnly = Boolean.TRUE;
				for (ProgrammeBookingCVO programmeBookingCVO : programmeBookingList) {
					if (! programmeBookingCVO.isCanceled()) {
						ProgrammePointCVO programmePointCVO = programmeBookingCVO.getProgrammePoint();
						// A point flagged as both physical and virtual still counts as
						// non-virtual, and the loop stops at the first such booking.
						if (programmePointCVO.isPhysical() || ! programmePointCVO.isVirtual()) {
							virtualOnly = Boolean.FALSE;
							break;
						}
					}
				}
			}
		}
		else {
			throw new ErrorMessageException("ParticipantCVO is missing Programme Bookings");
		}

		return virtualOnly;
	}

	private String getGender() {
		// Gender is a mandatory claim, so a blank database key makes buildToken throw.
		return participantCVO.getGender().getDbKey();
	}

	private String getDegree() {
		return participantCVO.getDegree();
	}

	private String getNobility() {
		return participantCVO.getNobility();
	}

	private String getAdminTitle() {
		return participantCVO.getAdminTitle();
	}

	private String getFirstName() {
		return participantCVO.getFirstName();
	}

	private String getMiddleName() {
		return participantCVO.getMiddleName();
	}

	private String getNobilityPrefix() {
		return participantCVO.getNobilityPrefix();
	}

	private String getLastName() {
		return participantCVO.getLastName();
	}

	private String getMandate() {
		return participantCVO.getMandate();
	}

	private String getPhone1() {
		// The communication object is fetched again for each contact getter and must be non-null
		// whenever private claims are built.
		return participantCVO.getCommunication().getPhone1();
	}

	private String getMobile1() {
		return participantCVO.getCommunication().getMobile1();
	}

	private String getPhone2() {
		return participantCVO.getCommunication().getPhone2();
	}

	private String getMobile2() {
		return participantCVO.getCommunication().getMobile2();
	}

	private String getEmail1() {
		return participantCVO.getCommunication().getEmail1();
	}

	private String getEmail2() {
		return participantCVO.getCommunication().getEmail2();
	}

	private String getOrganisation() {
		// The organisation, department, city and country claims all read from the main address,
		// which must therefore be present.
		return participantCVO.getMainAddress().getOrganisation();
	}

	private String getDepartment() {
		return participantCVO.getMainAddress().getDepartment();
	}

	private String getCity() {
		return participantCVO.getMainAddress().getCity();
	}

	private String getCountryID() {
		// The country claim carries the country's primary key string rather than a display name.
		return participantCVO.getMainAddress().getCountryPK();
	}

}
