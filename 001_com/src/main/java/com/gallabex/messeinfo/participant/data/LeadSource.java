/*
 * Lists the three lead sources, each with a one-letter id. getSource maps "t", "a" or "m" back to
 * its constant, returns null for null and throws IllegalArgumentException otherwise.
 */
package com.gallabex.messeinfo.participant.data;

public enum LeadSource {

	// values
	TAG("t"), AUTO("a"), MANUAL("m");

	// fields
	private String id;

	// constructor
	private LeadSource(String id) {
		this.id = id;
	}

	// get method
	public String getId() {
		return id;
	}

	// static get method
	public static LeadSource getSource(String id) {
		if (id == null)
			return null;
		else if (id.equals("t"))
			return TAG;
		else if (id.equals("a"))
			return AUTO;
		else if (id.equals("m"))
			return MANUAL;
		else
			throw new IllegalArgumentException("Illegal id for LeadSource.");
	}

}
