/*
 * Lists the lead responses, each bound to an integer id from -4 to 1. getResponse maps an id back
 * to its constant, returns null for null and throws IllegalArgumentException for any value outside
 * that range.
 */
package com.gallabex.messeinfo.participant.data;

public enum LeadResponse {

	INVALID_LEAD_POLICY(-4), UNKNOWN_UID(-3), DEACTIVATED(-2), DENIED(-1), NOT_REQUIRED(0), ALLOWED(1);

	// fields
	private Integer id;

	// constructor
	private LeadResponse(Integer id) {
		this.id = id;
	}

	// get method
	public Integer getId() {
		return id;
	}

	// static get method
	public static LeadResponse getResponse(Integer id) {
		if (id == null) {
			return null;
		}
		// Here id is unboxed, so each == compares int values, not Integer references; for example,
		// getResponse(-2) returns DEACTIVATED.
		if (id == -4) {
			return INVALID_LEAD_POLICY;
		}
		if (id == -3) {
			return UNKNOWN_UID;
		}
		if (id == -2) {
			return DEACTIVATED;
		}
		if (id == -1) {
			return DENIED;
		}
		if (id == 0) {
			return NOT_REQUIRED;
		}
		if (id == 1) {
			return ALLOWED;
		}
		throw new IllegalArgumentException("Illegal id for LeadSource.");
	}

}
