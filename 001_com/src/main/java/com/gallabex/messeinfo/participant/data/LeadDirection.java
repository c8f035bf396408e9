/*
 * Lists the five lead directions, each bound to a one-character id. getDirection maps an id back
 * to its constant, returns null for null and throws IllegalArgumentException for any other string.
 * Ids are case-sensitive, so "I" gives PHYSICAL_IN and "i" gives LOGICAL_IN.
 */
package com.gallabex.messeinfo.participant.data;

public enum LeadDirection {

	// values
	PASS("p"), PHYSICAL_IN("I"), PHYSICAL_OUT("O"), LOGICAL_IN("i"), LOGICAL_OUT("o");

	// fields
	private String id;

	// constructor
	private LeadDirection(String id) {
		this.id = id;
	}

	// get method
	public String getId() {
		return id;
	}

	// static get method
	public static LeadDirection getDirection(String id) {
		if (id == null) {
			return null;
		} else if (id.equals("p")) {
			return PASS;
		} else if (id.equals("I")) {
			return PHYSICAL_IN;
		} else if (id.equals("O")) {
			return PHYSICAL_OUT;
		} else if (id.equals("i")) {
			return LOGICAL_IN;
		} else if (id.equals("o")) {
			return LOGICAL_OUT;
		} else {
			throw new IllegalArgumentException("Illegal id for LeadDirection");
		}
	}

}
