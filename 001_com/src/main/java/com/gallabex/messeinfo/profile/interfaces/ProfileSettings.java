/*
 * Flags choosing which related data to include with a profile, on top of the person settings;
 * every flag starts false and profileRelationSettings starts null.
 */
package com.gallabex.messeinfo.profile.interfaces;

import com.gallabex.messeinfo.contact.PersonSettings;
import com.gallabex.messeinfo.profile.ProfileRelationSettings;

public class ProfileSettings extends PersonSettings {
	private static final long serialVersionUID = 1L;

	public boolean withEvents = false;
	public boolean withParticipantLinks = false;
	public boolean withCustomFieldValues = false;
	public boolean withCustomFields = false;

	public ProfileRelationSettings profileRelationSettings;
	public boolean withSecondPerson = false;
	public boolean withCorrespondences = false;


}
