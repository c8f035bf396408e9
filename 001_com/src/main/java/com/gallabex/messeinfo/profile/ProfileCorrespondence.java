/*
 * JPA entity for a profile's correspondence entries, kept in its own table under table-per-class
 * inheritance and adding no fields to AbstractCorrespondence.
 */
package com.gallabex.messeinfo.profile;

import com.gallabex.messeinfo.contact.AbstractCorrespondence;

import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;

@Entity
@Table(name = "PROFILE_CORRESPONDENCE")
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public class ProfileCorrespondence extends AbstractCorrespondence {

	private static final long serialVersionUID = 2L;

	/**
	 * Only narrows the return type by casting; any copying of state is done by the superclass
	 * clone.
	 */
	@Override
	public ProfileCorrespondence clone() {
		ProfileCorrespondence clone = (ProfileCorrespondence) super.clone();
		return clone;
	}

}
