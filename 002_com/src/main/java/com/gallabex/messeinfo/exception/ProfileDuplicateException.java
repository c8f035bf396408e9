/*
 * Reports that an imported profile matches existing profiles. It keeps the incoming profile and
 * the matches, and renders one comparison line per match.
 */
package com.gallabex.messeinfo.exception;

import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.Communication;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.messeinfo.profile.Profile;

import java.util.Collection;

public class ProfileDuplicateException extends ImportDuplicateException {
	private static final long serialVersionUID = 1L;

	private Profile profile;
	private Collection<Profile> duplicates = null;

	/**
	 * duplicates must not be null, because its size feeds the count in the message before it is
	 * stored.
	 */
	public ProfileDuplicateException(Profile profile, Collection<Profile> duplicates) {
		super(duplicates.size());
		this.duplicates = duplicates;
		this.profile = profile;
	}

	@Override
	public Collection<Profile> getDuplicates() {
		return duplicates;
	}

	/**
	 * Each line compares email, organisation and function of the import with one duplicate, e.g.
	 * "name: field: old (same), ...". Both profiles need a non-null communication.
	 */
	public String getDetails() {
		StringBuilder sb = new StringBuilder();
		for (Profile duplicate : duplicates) {
			sb.append(duplicate.getName() + ": ");
			sb.append(getDetailInfo(Communication.EMAIL1, profile.getCommunication().getEmail1(), duplicate.getCommunication().getEmail1()));
			sb.append(getDetailInfo(Address.ORGANISATION, profile.getOrganisation(), duplicate.getOrganisation()));
			sb.append(getDetailInfo(Person.FUNCTION, profile.getFunction(), duplicate.getFunction()));
			
			// Cuts the last ", " from the line, or the ": " after the name when every fragment was
			// empty.
			sb.deleteCharAt(sb.length() - 1);
			sb.deleteCharAt(sb.length() - 1);
			sb.append("\n");
		}
		// Removes the final newline, so the loop must have added at least one line.
		sb.deleteCharAt(sb.length() - 1);

		return sb.toString();
	}

}
