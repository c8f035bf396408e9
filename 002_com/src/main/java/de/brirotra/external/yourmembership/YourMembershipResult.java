/*
 * Value object returned by a membership check. The private constructor means instances come only
 * from the two static builders. The authorized flag starts as true, and only buildUnauthorized
 * sets it to false. buildUnauthorized leaves the type code and dates null, while buildAuthorized
 * fills in all four membership fields. The getters only read fields that the builders set.
 */
package de.brirotra.external.yourmembership;

import com.gallabex.time.I18NDate;

import java.io.Serializable;

public class YourMembershipResult implements Serializable {

	private static final long serialVersionUID = 1L;


	/**
	 * Builder method for pojos representing an unauthorized result.
	 */
	public static YourMembershipResult buildUnauthorized() {
		YourMembershipResult response = new YourMembershipResult();
		// This is the only place authorized becomes false. The other fields keep their defaults:
		// the type code and both dates stay null, and membershipExpires stays false.
		response.authorized = false;
		return response;
	}


	/**
	 * Builder method for pojos representing an authorized result.
	 */
	public static YourMembershipResult buildAuthorized(
			String membershipTypeCode,
			boolean membershipExpires,
			I18NDate membershipStart,
			I18NDate membershipEnd
			) {
		// authorized is not assigned here, so it keeps its field default of true.
		YourMembershipResult response = new YourMembershipResult();
		response.membershipTypeCode = membershipTypeCode;
		response.membershipExpires = membershipExpires;
		response.membershipStart = membershipStart;
		response.membershipEnd = membershipEnd;
		return response;
	}


	private YourMembershipResult() {
		// use builder methods
	}


	/**
	 * Defaults to true so that buildAuthorized needs no assignment, and buildUnauthorized
	 * overrides it.
	 */
	private boolean authorized = true;


	private String membershipTypeCode;
	private boolean membershipExpires;
	private I18NDate membershipStart;
	private I18NDate membershipEnd;

	// Getter
	public boolean isAuthorized() {
		return authorized;
	}

	public String getMembershipTypeCode() {
		return membershipTypeCode;
	}

	public boolean isMembershipExpires() {
		return membershipExpires;
	}

	public I18NDate getMembershipStart() {
		return membershipStart;
	}

	public I18NDate getMembershipEnd() {
		return membershipEnd;
	}


	@Override
	public String toString() {
		return new StringBuilder(512).append("YourMembershipResult [")
				.append("authorized=").append(authorized)
				.append(", membershipTypeCode=").append(membershipTypeCode)
				.append(", membershipExpires=").append(membershipExpires)
				.append(", membershipStart=").append(membershipStart)
				.append(", membershipEnd=").append(membershipEnd)
				.append("]").toString();
	}


}
