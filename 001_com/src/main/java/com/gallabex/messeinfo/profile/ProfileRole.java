package com.gallabex.messeinfo.profile;

import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.AbstractEntity2;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * A role a profile can have, e.g. to grant access in a portal. Profiles are linked to their roles
 * through NM_PROFILE_ROLE. A system role is a technical role that the system itself relies on.
 * Annotations sit on getters, so mapping uses property access.
 *
 * @see Profile#getRoles()
 */
@Entity
@Table(name = "PROFILE_ROLE")
public class ProfileRole extends AbstractEntity2<Long> {

	/**
	 * For correct serialization. Both the class <code>ProfileRole</code> and the value of the field
	 * <code>serialVersionUID</code> must always be available in the client.
	 */
	private static final long serialVersionUID = 1L;


	// *******************************************************************************************
	// *** Constructor
	// *******************************************************************************************

	/**
	 * Default constructor that is necessary for EJB 3.
	 */
	public ProfileRole() {
	}


	// *******************************************************************************************
	// *** Attributes
	// *******************************************************************************************

	protected Long id;

	protected String name;

	protected String description;

	protected boolean systemRole;


	// *******************************************************************************************
	// *** Getter / Setter
	// *******************************************************************************************

	@Transient
	@Override
	public Long getPrimaryKey() {
		// Marked @Transient so JPA does not map the id twice; getID() carries the column.
		return id;
	}


	@Id
	@Column(name = "ID", unique = true, nullable = false, scale = 16)
	public Long getID() {
		return id;
	}

	public void setID(Long id) {
		// Every setter clears isValid so that the next validate() checks the new state again.
		this.isValid = false;
		this.id = id;
	}


	/**
	 * The name, by which Profile.hasRole finds the role.
	 */
	@Column(name = "NAME", nullable = false, length = 100)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.isValid = false;
		this.name = name;
	}


	@Column(name = "DESCRIPTION", length = 1000)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.isValid = false;
		this.description = description;
	}


	@Column(name = "SYSTEM_ROLE", nullable = false)
	public boolean isSystemRole() {
		return systemRole;
	}

	public void setSystemRole(boolean systemRole) {
		this.isValid = false;
		this.systemRole = systemRole;
	}


	// *******************************************************************************************
	// *** clone
	// *******************************************************************************************

	@Override
	public ProfileRole clone() {
		// All fields are immutable values, so the shallow copy is independent of this instance.
		return (ProfileRole) super.clone();
	}


	// *******************************************************************************************
	// *** isValid() / validate()
	// *******************************************************************************************

	/**
	 * Validity flag that is set to true by {@link #validate()}
	 * and is set to false by setter and hence marks the instance
	 * as invalid (not validated).
	 */
	private boolean isValid = false;


	/**
	 * Returns true if the instance has been validated and has not set any properties
	 * after the last validation.
	 */
	@Transient
	public boolean isValid() {
		return isValid;
	}


	/**
	 * Checks, it this instance is valid and stores that fact
	 * in the internal field {@link #isValid}.
	 *
	 * @throws InvalidValuesException
	 */
	@Override
	public void validate() throws InvalidValuesException {
		if ( !isValid() ) {
			InvalidValuesException ive = new InvalidValuesException();

			// name must not be empty; both strings must fit their columns
			InvalidValue.checkString(ive, this, "name");
			InvalidValue.checkString(ive, this, "description");

			if (ive.count() != 0) {
				throw ive;
			}
			this.isValid = true;
		}
	}


	// *******************************************************************************************
	// *** toString
	// *******************************************************************************************

	@Override
	public String toString() {
		return "ProfileRole [id=" + id + ", name=" + name + ", systemRole=" + systemRole + "]";
	}

}
