/*
 * Settings for organisations that add nothing to AbstractPersonSettings; the copy constructor
 * hands an OrganisationCVOSettings to the base.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.messeinfo.contact.data.OrganisationCVOSettings;

public class OrganisationSettings extends AbstractPersonSettings {

	private static final long serialVersionUID = 1L;


	public OrganisationSettings() {
		super();
	}


	public OrganisationSettings( OrganisationCVOSettings personCVOSettings ) {
		super( personCVOSettings );
	}

}
