/*
 * Adds three public flags to the base person settings, all false by default: nationality name,
 * salutation generator and invitation card generator.
 */
package com.gallabex.messeinfo.contact.data;

public class PersonCVOSettings extends AbstractPersonCVOSettings {
	
	private static final long serialVersionUID = 1L;

	public boolean withNationalityName = false;

	public boolean withSalutationGenerator = false;

	public boolean withInvitationCardGenerator = false;
	
}
