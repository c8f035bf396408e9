/*
 * Lists the supported social media networks, each with a string key that toString returns and
 * getByType matches.
 */
package com.gallabex.messeinfo.contact;

public enum SocialMediaType {

	FACEBOOK("facebook"),
	TWITTER("twitter"),
	LINKED_IN("linkedIn"),
	;

	private String type;

	private SocialMediaType(String type) {
		this.type = type;
	}


	public String getType() {
		return type;
	}

	public String toString() {
		return type;
	}

	public static SocialMediaType getByType(String type) {
		// Matches the key case-insensitively, so "LinkedIn" returns LINKED_IN; an unknown key or
		// null matches no branch and returns null.
		SocialMediaType socialMediaType = null;

		if (SocialMediaType.FACEBOOK.type.equalsIgnoreCase(type)) {
			socialMediaType = SocialMediaType.FACEBOOK;
		} else if (SocialMediaType.TWITTER.type.equalsIgnoreCase(type)) {
			socialMediaType = SocialMediaType.TWITTER;
		} else if (SocialMediaType.LINKED_IN.type.equalsIgnoreCase(type)) {
			socialMediaType = SocialMediaType.LINKED_IN;
		}

		return socialMediaType;
	}

}
