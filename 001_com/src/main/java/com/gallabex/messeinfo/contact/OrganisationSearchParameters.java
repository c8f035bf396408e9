/*
 * Serializable holder for organisation search criteria, carrying only a name, which stays null
 * until it is set.
 */
package com.gallabex.messeinfo.contact;

import java.io.Serializable;

public class OrganisationSearchParameters implements Serializable {
	private static final long serialVersionUID = 1l;

	private String name;

	public OrganisationSearchParameters() {
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getName() {
		return this.name;
	}

}
