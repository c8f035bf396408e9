/*
 * Holds the ThreeDSecure result nested in CardDetails as four plain strings, acsUrl, the
 * enrollment and authentication statuses and eci, each filled by Jackson from the JSON key
 * matching its field name.
 */
package de.brirotra.finance.easycheckout.json;

import java.io.Serializable;

public class ThreeDSecure implements Serializable {

	private static final long serialVersionUID = 1L;


	/**
	 * Kept as strings, so any status value the JSON sends is stored as given, with no check
	 * against a fixed set.
	 */
	private String acsUrl;
	private String authenticationEnrollmentStatus;
	private String authenticationStatus;
	private String eci;

	public String getAcsUrl() {
		return acsUrl;
	}

	public void setAcsUrl(String acsUrl) {
		this.acsUrl = acsUrl;
	}

	public String getAuthenticationEnrollmentStatus() {
		return authenticationEnrollmentStatus;
	}

	public void setAuthenticationEnrollmentStatus(String authenticationEnrollmentStatus) {
		this.authenticationEnrollmentStatus = authenticationEnrollmentStatus;
	}

	public String getAuthenticationStatus() {
		return authenticationStatus;
	}

	public void setAuthenticationStatus(String authenticationStatus) {
		this.authenticationStatus = authenticationStatus;
	}

	public String getEci() {
		return eci;
	}

	public void setEci(String eci) {
		this.eci = eci;
	}

}
