/*
 * Two lookup modes, each carrying a capitalized postfix string returned by getPostfix.
 */
package de.brirotra;

public enum LookupServiceMode {

	LOCAL("Local"),
	REMOTE("Remote");


	private final String postfix;

	LookupServiceMode(String postfix) {
		this.postfix = postfix;
	}


	public String getPostfix() {
		return postfix;
	}

}
