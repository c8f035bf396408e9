/*
 * Serializable value object holding what belongs to one authorization code. That is the code
 * itself, the client ID, the redirect URI, the granted scopes, the nonce and an expiration
 * timestamp. Either a participant ID or a profile ID identifies the subject, and the portal
 * mnemonic and event group ID add portal context. It only stores and returns values through
 * getters and setters. No validation happens here: nothing enforces that only one of participantId
 * and profileId is set, or that the expiration lies in the future.
 */
package de.brirotra.auth.oidc;

import com.gallabex.time.I18NTimestamp;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

public class AuthorizationCodeData implements Serializable {

	private static final long serialVersionUID = 1L;


	private String code;

	private String clientId;

	private URI redirectUri;

	/**
	 * The setter keeps the list reference it is given, so later changes to that list show through
	 * the getter.
	 */
	private List<OpenIdConnectScope> scopeList;

	private String nonce;

	/**
	 * Point in time after which the code is no longer meant to be accepted; this class never
	 * checks it itself.
	 */
	private I18NTimestamp expiration;

	// the following are mutually exclusive

	private Long participantId;

	/**
	 * Set instead of participantId when the code was issued for a profile.
	 */
	private Long profileId;

	// additional parameters for portal

	private String portalMnemonic;

	/**
	 * Portal context, filled together with portalMnemonic when the code belongs to a portal
	 * profile.
	 */
	private Long eventGroupId;


    // Getters and Setters

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public URI getRedirectUri() {
		return redirectUri;
	}

	public void setRedirectUri(URI redirectUri) {
		this.redirectUri = redirectUri;
	}

	public List<OpenIdConnectScope> getScopeList() {
		return scopeList;
	}

	public void setScopeList(List<OpenIdConnectScope> scopeList) {
		this.scopeList = scopeList;
	}

	public String getNonce() {
		return nonce;
	}

	public void setNonce(String nonce) {
		this.nonce = nonce;
	}

	public I18NTimestamp getExpiration() {
		return expiration;
	}

	public void setExpiration(I18NTimestamp expiration) {
		this.expiration = expiration;
	}

	public Long getParticipantId() {
		return participantId;
	}

	public void setParticipantId(Long participantId) {
		this.participantId = participantId;
	}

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

	public Long getEventGroupId() {
		return eventGroupId;
	}

	public void setEventGroupId(Long eventGroupId) {
		this.eventGroupId = eventGroupId;
	}

}
