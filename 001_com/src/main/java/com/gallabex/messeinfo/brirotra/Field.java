package com.gallabex.messeinfo.brirotra;

/**
 * Field definition.<br>
 * TODO we should change the states to something more meaningful like:<br>
 * HIDDEN / SHOWN / REQUIRED
 */
public enum Field {
	/**
	 * no inquiry - field remains empty
	 * should be invisible in the web
	 */
	INV,
	/**
	 * optional - queried - optional
	 * field should exist in the web, but does not need to be filled out
	 */
	OPT,
	/**
	 * required - queried - required
	 * field should exist in the web and must be filled out
	 */
	REQ;

	/**
	 * Utility method to determine, if the field should be visible at all, at least in the web.
	 * Otherwise it can either be set programmatically or is not set at all.
	 * <p>
	 * @return if the field should be shown in the web forms
	 */
	public boolean isVisible() {
		// Only INV is hidden. Both OPT and REQ are shown.
		if ( this == OPT || this == REQ )
			return true;	// field is shown in the form
		else	// when this == INV
			return false;	// field should be invisible in the web
	}

	/**
	 * Utility method to determine, if the field is required in the web forms.
	 * Note, that this method does not change, if the inquiry was carried out or not.
	 * <p>
	 * @return if the field will be marked as required in the web forms
	 */
	public boolean isRequired() {
		// Every REQ field is also visible; OPT is visible but never required.
		if ( this == REQ )
			return true;	// filling is required
		else
			return false;	// filling is optional
	}
}
