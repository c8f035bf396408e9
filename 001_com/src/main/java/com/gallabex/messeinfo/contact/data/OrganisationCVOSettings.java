/*
 * Adds no members; it is the type OrganisationCVO casts its settings to.
 */
package com.gallabex.messeinfo.contact.data;

public class OrganisationCVOSettings extends AbstractPersonCVOSettings {
	private static final long serialVersionUID = 1L;

}
