/*
 * Declares read-only accessors for a person's key, name parts, degree, mandate, organisation, city
 * and zip code.
 */
package com.gallabex.messeinfo.contact.data;

/**
 * This interface should represent persons only.
 */
public interface IPerson {

	public Long getPK();

	public String getName();

	public String getName(boolean firstNameFirst);

	public String getDegree();

	public String getFirstName();

	public String getLastName();

	public String getMiddleName();

	public String getMandate();

	public String getOrganisation();

	public String getCity();

	public String getZip();

}
