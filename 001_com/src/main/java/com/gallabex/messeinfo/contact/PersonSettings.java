/*
 * Person settings that extend the shared base with three public flags, all false by default. The
 * copy constructor hands its source to the base and copies the three flags from it.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.messeinfo.contact.data.PersonCVOSettings;

public class PersonSettings extends AbstractPersonSettings {

	private static final long serialVersionUID = 1L;

	public boolean withNationalityName = false;

	public boolean withSalutationGenerator = false;
	public boolean withInvitationCardGenerator = false;

	public PersonSettings() {
		super();
	}

	public PersonSettings(PersonCVOSettings personCVOSettings) {
		super(personCVOSettings);
		// A null source leaves all three flags false, and the base constructor still receives the
		// null.
		if (personCVOSettings != null) {
			withNationalityName = personCVOSettings.withNationalityName;

			withSalutationGenerator = personCVOSettings.withSalutationGenerator;
			withInvitationCardGenerator = personCVOSettings.withInvitationCardGenerator;
		}
	}

}
