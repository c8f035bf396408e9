/*
 * Sanitises a string once, at construction: the constructor drops every character listed in
 * INVALID_CHARACTERS, stops once MAX_LENGTH characters are kept and stores the rest, with equality
 * and hash code based on that stored value.
 */
package de.brirotra.finance.easycheckout.json;

/**
 * Holds the input String without the INVALID_CHARACTERS, cut to at most MAX_LENGTH characters.
 * - If the input is null or nothing remains, then both ValidString.isNull() == true and
 *   ValidString.toString() == null.
 */
public class ValidString {

	public static final int MAX_LENGTH = 128;
	public static final char[] INVALID_CHARACTERS = new char[] {'&', '"', '\\'};


	/**
	 * Null-safe form of toString, so callers can pass an absent ValidString and get null.
	 */
	public static String toString(ValidString validString) {
		if (validString != null) {
			return validString.toString();
		}
		else {
			return null;
		}
	}
	
	
	private String validString;


	public ValidString(String input) {
		if (input != null) {
    		StringBuilder sb = new StringBuilder(MAX_LENGTH);
    
    		for (int i = 0; i < input.length(); i++) {
    			char c = input.charAt(i);
    
    			if ( isValid(c) ) {
    				sb.append(c);
    			}
    
    			// Checked after each append so the loop stops reading input once 128 characters
    			// are kept; for example, 200 plain letters give the first 128, while an input with
    			// 10 ampersands among its first 138 characters still keeps 128.
    			if (sb.length() == MAX_LENGTH) {
    				// Reached maximum length
    				break;
    			}
    		}
    
    		if (sb.length() > 0) {
    			this.validString = sb.toString();
    		}
		}
	}


	private boolean isValid(char c) {
		for (int j = 0; j < INVALID_CHARACTERS.length; j++) {
			if (c == INVALID_CHARACTERS[j]) {
				return false;
			}
		}
		return true;
	}


	public boolean isNull() {
		if (validString == null) {
			return true;
		}
		else {
			return false;
		}
	}


	@Override
	public String toString() {
		return validString;
	}


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((validString == null) ? 0 : validString.hashCode());
		return result;
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The getClass comparison makes a subclass instance unequal to a ValidString holding the
		// same text.
		if (getClass() != obj.getClass())
			return false;
		ValidString other = (ValidString) obj;
		if (validString == null) {
			if (other.validString != null)
				return false;
		}
		else if (!validString.equals(other.validString))
			return false;
		return true;
	}

}
