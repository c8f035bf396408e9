/*
 * Builds a short-lived, RS256-signed JSON Web Token that carries a portal user's profile, the
 * event and, optionally, the participant's registration state to the external abstract submission
 * portal. A caller creates the builder with an RSA private key and sets the profile, portal
 * mnemonic, portal host, event and, optionally, the participant through the setters. It then calls
 * buildToken, which starts a fresh claim builder and adds the standard issuer, subject, audience,
 * expiry and issued-at claims. Mandatory and optional custom claims follow, and then the token is
 * signed. Missing mandatory input ends in ErrorMessageException, and blank optional values are
 * left out of the token.
 */
package de.brirotra.portal.react.documedias;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTCreator;
import com.auth0.jwt.algorithms.Algorithm;
import com.gallabex.messeinfo.participant.data.EventVO;
import com.gallabex.messeinfo.participant.data.ParticipantCVO;
import com.gallabex.messeinfo.profile.Profile;
import com.gallabex.util.DateHelper;
import com.gallabex.util.exception.ErrorMessageException;

import java.security.interfaces.RSAPrivateKey;
import java.util.Date;
import java.util.Objects;

import org.apache.http.client.utils.URIBuilder;

/**
 * A builder to create authentication tokens to login into the submission portal for abstracts and/or session creation
 * in the Documedias product family.
 */
public class DocumediasAbstractSubmissionTokenBuilder {

	// standardized claims that we basically use
	
	// need to be defined
	
	/**
	 * URL to redirect to after the token was fully consumed by the receiving program
	 */
	private static final String BACK_URL      = "backURL";

	/**
	 * Name of the mandatory claim that holds the portal link opening the abstract payment page,
	 * built by getPaymentURL.
	 */
	private static final String PAYMENT_URL   = "paymentURL";
	
	
	/**
	 * Gender, as DB key of the profile's gender
	 */
	private static final String GENDER        = "gender";


	// optional 

	private static final String DEGREE         = "degree";
	
	private static final String NOBILITY       = "nobility";
	
	private static final String ADMIN_TITLE    = "adminTitle";

	private static final String FIRST_NAME     = "firstName";
	
	private static final String MIDDLE_NAME    = "middleName";
	
	private static final String NOBILITY_PREFIX = "nobilityPrefix";
	
	private static final String LAST_NAME      = "lastName";

	private static final String MANDATE        = "mandate";

	
	private static final String PHONE_1        = "phone1";
	
	private static final String MOBILE_1       = "mobile1";

	private static final String PHONE_2        = "phone2";
	
	private static final String MOBILE_2       = "mobile2";
	
	private static final String EMAIL_1        = "email1";

	private static final String EMAIL_2        = "email2";

	
	private static final String ORGANISATION   = "organisation";
	
	private static final String DEPARTMENT     = "department";

	private static final String CITY           = "city";
	
	/**
	 * This claim carries the main address's country primary key, not a display name.
	 */
	private static final String COUNTRY_ID     = "countryID";

	/*
	 * *FROM HERE ON COMES INFORMATION OF THE EVENT OPENED* 
	 */

	/**
	 * The ID of the event
	 */
	private static final String EVENT_ID       = "eventID";

	// AND FROM HERE ON, INFORMATION NEEDED IN CASE THE PROFILE IS REGISTERED AT THE MI CON EVENT
	
	private static final String PARTICIPANT_STATE_ID = "participantStateID";

	/**
	 * This claim carries the participant type's text in the event's language.
	 */
	private static final String PARTICIPANT_TYPE     = "participantType";

	/**
	 * Boolean claim that buildToken writes on every token, as true or false.
	 */
	private static final String REGISTERED           = "registered";

	// The portal page to open for the payment of abstracts
    private static final String DOCUMEDIAS_ABSTRACT_PAYMENT_PAGE = "DocumediasAbstractPaymentPage";

	/**
	 * Replaced at the start of each buildToken call, so claims from an earlier token are not
	 * carried into the next one.
	 */
	private JWTCreator.Builder builder;


	/**
	 * Created once in the constructor with only the private key, so it can sign tokens but cannot
	 * verify them.
	 */
	private Algorithm algorithm;

	// Audience of the token
	private static final String AUDIENCE = "documedias.com";
	
	/*
	 * Input
	 */

	private Profile profile;
	
	/**
	 * Mnemonic of the portal, used as issuer of the token
	 */
	private String portalMnemonic;

	/**
	 * Base URL of the portal host
	 */
	private String portalHost;

	/**
	 * The MI CON Event this builder will connect to create an authentication token to Documedias 
	 */
	private EventVO eventVO;

	/**
	 * Optional. When it is null, the participant claims are skipped and registered is written as
	 * false.
	 */
	private ParticipantCVO participantCVO;

	
	

	
	
	/**
	 * Rejects a null key at construction instead of failing later at signing time.
	 */
	public DocumediasAbstractSubmissionTokenBuilder(RSAPrivateKey rsaPrivateKey) {
    	Objects.requireNonNull(rsaPrivateKey);
		this.algorithm = Algorithm.RSA256(null, rsaPrivateKey);
    }


    /**
     * Requires profile, portalMnemonic, portalHost and eventVO to be set first. The standard
     * claims come before the custom ones, so a missing mnemonic or profile ID fails before any URL
     * is built.
     */
    public String buildToken() throws ErrorMessageException {

		// standard claims
		this.builder = JWT.create();
		// getIssuer also trims portalMnemonic in place, and the URL builders read the trimmed
		// field afterwards, so this call has to come before them.
		this.builder.withIssuer(getIssuer());
		this.builder.withSubject(getSubject());
		this.builder.withAudience(getAudience());
		// Expiry and issued-at each read the clock separately, so expiry lands about one minute
		// after issued-at, give or take a few milliseconds.
		this.builder.withExpiresAt(getExpiration());		
		this.builder.withIssuedAt(getIssued());		

		// specialized claims required
		addMandatoryClaim(BACK_URL,       getBackURL());
		addMandatoryClaim(PAYMENT_URL,    getPaymentURL());
		// Gender is mandatory, so a profile whose gender has a null or blank DB key makes the
		// whole build throw.
		addMandatoryClaim(GENDER,         getGender());
		
		// optional claims
		addOptionalClaim( DEGREE,         getDegree());
		addOptionalClaim( NOBILITY,       getNobility());
		addOptionalClaim( ADMIN_TITLE,    getAdminTitle());
		addOptionalClaim( FIRST_NAME,     getFirstName());
		addOptionalClaim( MIDDLE_NAME,    getMiddleName());
		addOptionalClaim( NOBILITY_PREFIX,getNobilityPrefix());
		addOptionalClaim( LAST_NAME,      getLastName());
		addOptionalClaim( MANDATE,        getMandate());
		
		addOptionalClaim( PHONE_1,        getPhone1());
		addOptionalClaim( MOBILE_1,       getMobile1());
		addOptionalClaim( PHONE_2,        getPhone2());
		addOptionalClaim( MOBILE_2,       getMobile2());
		addOptionalClaim( EMAIL_1,        getEmail1());
		addOptionalClaim( EMAIL_2,        getEmail2());
		
		addOptionalClaim( ORGANISATION,   getOrganisation());
		addOptionalClaim( DEPARTMENT,     getDepartment());
		addOptionalClaim( CITY,           getCity());
		addOptionalClaim( COUNTRY_ID,     getCountryID());
		// eventVO must be set, and its ID is added as a number claim through the Long overload.
		addOptionalClaim( EVENT_ID,       eventVO.getId());
		// Participant claims are added only when a participant is set. The state ID goes through
		// the Long overload, and the type is localized in the event's language.
		if (participantCVO != null) {
			addOptionalClaim( PARTICIPANT_STATE_ID, participantCVO.getParticipantStateId());
			addOptionalClaim( PARTICIPANT_TYPE, participantCVO.getParticipantType().getString(eventVO.getLanguage(), true));
			if (participantCVO.hasRegistrationProgrammePoint()) {
				builder.withClaim(REGISTERED, Boolean.TRUE);
			}
		}
		// Writes registered in every case, true only for a participant with a registration
		// programme point, so the receiver can rely on the claim being present.
		addRegisteredClaim();

		// sign the token!
		final String token = builder.sign(algorithm);
		return token;
	}

	
	/**
	 * Trims the value and drops it when it is null or blank, so "  " adds no claim while " Berlin
	 * " is written as "Berlin".
	 */
	private void addOptionalClaim(String claim, String value) throws ErrorMessageException {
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
	 * Skips only null, so a value of 0 is still written as a claim.
	 */
	private void addOptionalClaim(String claim, Long value) {
		Objects.requireNonNull(claim);
		if (value != null) {
			builder.withClaim(claim, value);
		}
	}
	
	/**
	 * The last write of the registered claim decides its value in the token.
	 */
	private void addRegisteredClaim() {
		if (participantCVO != null && participantCVO.hasRegistrationProgrammePoint()) {
			builder.withClaim(REGISTERED, Boolean.TRUE);
		}
		else {
			builder.withClaim(REGISTERED, Boolean.FALSE);
		}
	}

	
	
	/**
	 * Trims the same way as the optional variant, but a null or blank value aborts the whole token
	 * with an ErrorMessageException that names the claim.
	 */
	private void addMandatoryClaim(String claim, String value) throws ErrorMessageException {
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
	 * @return the profile
	 */
	public Profile getProfile() {
		return profile;
	}


	/**
	 * @param profile the profile to set
	 */
	public void setProfile(Profile profile) {
		this.profile = profile;
	}


	/**
	 * @return the portalMnemonic
	 */
	public String getPortalMnemonic() {
		return portalMnemonic;
	}


	/**
	 * @param portalMnemonic the portalMnemonic to set
	 */
	public void setPortalMnemonic(String portalMnemonic) {
		this.portalMnemonic = portalMnemonic;
	}


	/**
	 * @return the portalHost
	 */
	public String getPortalHost() {
		return portalHost;
	}


	/**
	 * @param portalHost the portalHost to set
	 */
	public void setPortalHost(String portalHost) {
		this.portalHost = portalHost;
	}


	/**
	 * @return the eventVO
	 */
	public EventVO getEventVO() {
		return eventVO;
	}


	/**
	 * @param eventVO the eventVO to set
	 */
	public void setEventVO(EventVO eventVO) {
		this.eventVO = eventVO;
	}


	/**
	 * @return the participantCVO
	 */
	public ParticipantCVO getParticipantCVO() {
		return participantCVO;
	}


	/**
	 * @param participantCVO the participantCVO to set
	 */
	public void setParticipantCVO(ParticipantCVO participantCVO) {
		this.participantCVO = participantCVO;
	}


	/**
	 * Trims the mnemonic and stores the result back in the field, so getPortalMnemonic returns the
	 * trimmed value afterwards. A null or blank mnemonic throws.
	 */
	private String getIssuer() throws ErrorMessageException {
		if (portalMnemonic != null) {
			portalMnemonic = portalMnemonic.trim();
			if (portalMnemonic.isEmpty()) {
				portalMnemonic = null;
			}
		}
		if (portalMnemonic == null) {
			throw new ErrorMessageException("The value of portalMnemonic is mandatory.");
		}
		return portalMnemonic;
	}

	
	/**
	 * Uses the string form of the profile ID as the subject. A missing profile or ID throws
	 * ErrorMessageException.
	 */
	private String getSubject() throws ErrorMessageException {
		if (profile == null) {
			throw new ErrorMessageException("The value of profile is mandatory.");
		}
		if (profile.getID() == null) {
			throw new ErrorMessageException("The value of profile.getID() is mandatory.");
		}
		return profile.getID().toString();
	}
	

	private String getAudience() {
		return AUDIENCE;
	}
	
	// the token expires one minute after its creation
	private Date getExpiration() {
		Date now = new Date();
		return DateHelper.addMinutes(now, 1);
	}

	
	private Date getIssued() {
		return new Date();
	}
	

	/**
	 * Parses portalHost, replaces its path with /portal/init and adds the mnemonic and the
	 * profile's code as query parameters. Any exception while doing so is rethrown wrapped in
	 * ErrorMessageException.
	 */
	private String getBackURL() throws ErrorMessageException {
		try {
			URIBuilder uriBuilder = new URIBuilder(getPortalHost());
	        uriBuilder.setPath("/portal/init");
	        uriBuilder.addParameter("mnemonic", getPortalMnemonic());
	        uriBuilder.addParameter("profileCodev1", getProfile().getVigenereCode());
			String url = uriBuilder.build().toString();
			return url;
		} catch (Exception e) {
			throw new ErrorMessageException(e);
		}
	}

	
	/**
	 * Builds the same link as getBackURL, plus a page parameter naming the abstract payment page.
	 */
	private String getPaymentURL() throws ErrorMessageException {
		try {
			URIBuilder uriBuilder = new URIBuilder(getPortalHost());
	        uriBuilder.setPath("/portal/init");
	        uriBuilder.addParameter("mnemonic", getPortalMnemonic());
	        uriBuilder.addParameter("profileCodev1", getProfile().getVigenereCode());
	        uriBuilder.addParameter("page", DOCUMEDIAS_ABSTRACT_PAYMENT_PAGE);
			String url = uriBuilder.build().toString();
			return url;
		} catch (Exception e) {
			throw new ErrorMessageException(e);
		}
	}

	
	/**
	 * Dereferences the gender without a check, so the profile must have a gender set.
	 */
	private String getGender() {
        return profile.getGender().getDbKey();
	}
	

	private String getDegree() {
        return profile.getDegree();
	}
	
	
	private String getNobility() {
        return profile.getNobility();
	}

	
	private String getAdminTitle() {
        return profile.getAdminTitle();
	}

	
	private String getFirstName() {
        return profile.getFirstName();
	}

	
	private String getMiddleName() {
        return profile.getMiddleName();
	}

	
	private String getNobilityPrefix() {
        return profile.getNobilityPrefix();
	}

	
	private String getLastName() {
        return profile.getLastName();
	}
	
	
	private String getMandate() {
        return profile.getMandate();
	}
	

	/**
	 * The contact claims read from the profile's communication object, which must be non-null.
	 */
	private String getPhone1() {
        return profile.getCommunication().getPhone1();
	}
	

	private String getMobile1() {
        return profile.getCommunication().getMobile1();
	}


	private String getPhone2() {
        return profile.getCommunication().getPhone2();
	}
	

	private String getMobile2() {
        return profile.getCommunication().getMobile2();
	}
	

	private String getEmail1() {
        return profile.getCommunication().getEmail1();
	}
	
	
	private String getEmail2() {
        return profile.getCommunication().getEmail2();
	}
	
	
	/**
	 * The address claims read from the profile's main address, which must be non-null.
	 */
	private String getOrganisation() {
        return profile.getMainAddress().getOrganisation();
	}
	

	private String getDepartment() {
        return profile.getMainAddress().getDepartment();
	}
	
	
	private String getCity() {
        return profile.getMainAddress().getCity();
	}

	
	private String getCountryID() {
        return profile.getMainAddress().getCountryPK();
	}
	
	
    
}
