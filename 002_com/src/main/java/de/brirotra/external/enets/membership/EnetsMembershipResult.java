package de.brirotra.external.enets.membership;

import java.io.Serializable;

/**
 * Result of an ENETS membership check: either no member, with the membership type left null, or a
 * member with the membership type given. Instances come only from the two build methods.
 */
public class EnetsMembershipResult implements Serializable {

	private static final long serialVersionUID = 1L;


	/**
	 * Builder method for pojos representing a participant who is no member.
	 */
	public static EnetsMembershipResult buildNoMember() {
		EnetsMembershipResult result = new EnetsMembershipResult();
		result.member = false;
		return result;
	}


	/**
	 * Builder method for pojos representing a member.
	 */
	public static EnetsMembershipResult buildMember(String membershipType) {
		EnetsMembershipResult result = new EnetsMembershipResult();
		result.member = true;
		result.membershipType = membershipType;
		return result;
	}


	private EnetsMembershipResult() {
		// use builder methods
	}


	private boolean member;

	private String membershipType;


	// Getter
	public boolean isMember() {
		return member;
	}

	public String getMembershipType() {
		return membershipType;
	}


	@Override
	public String toString() {
		return new StringBuilder(128).append("EnetsMembershipResult [")
				.append("member=").append(member)
				.append(", membershipType=").append(membershipType)
				.append("]").toString();
	}

}
