package com.gallabex.messeinfo.profile;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.AbstractEntity2;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "PROFILE_RELATION_TYPE")
public class ProfileRelationType extends AbstractEntity2<Long> {
	/**
	 * For correct serialization. Both the class <code>ProfileRelationType</code> and the value of the field <code>serialVersionUID</code>
	 * must always be available in the client.
	 */
	private static final long serialVersionUID = 1L;


	// *******************************************************************************************
	// *** Constructor
	// *******************************************************************************************

	/**
	 * Default constructor that is necessary for EJB 3.
	 */
	public ProfileRelationType() {
	}


	/**
	 * Constructs a new {@link ProfileRelationType} with initial values.
	 */
	public ProfileRelationType(final LanguageString name, LanguageString role1, LanguageString role2, LanguageString description12, LanguageString description21, boolean isDirected) {
		// Arguments are stored as given, not copied. The new instance starts unvalidated because
		// isValid defaults to false.
		this.name = name;
		this.role1 = role1;
		this.role2 = role2;
		this.description12 = description12;
		this.description21 = description21;
		this.isDirected = isDirected;
	}


	// *******************************************************************************************
	// *** Attributes
	// *******************************************************************************************

	protected Long id;

	protected LanguageString name;

	protected LanguageString role1;

	protected LanguageString role2;

	protected LanguageString description12;

	protected LanguageString description21;

	protected boolean isDirected;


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


	// NAME

	/**
	 * Returns the serialization to be used by RDBMS.
	 * This method is call by JPA for storing in the data base and must only be called for that purpose.
	 */
	@Column(name = "NAME", nullable = false)
	public String getNameSource() {
		// Returns null when name is unset, although the column is not nullable. Call validate()
		// before persisting.
		String source = null;
		if (name != null) {
			source = name.getDataString();
		}
		return source;
	}


	public void setNameSource(String source) {
		this.isValid = false;
		// An empty string is treated like null, so "" is read back as null and getNameSource()
		// returns null.
		if (source != null && source.length() > 0) {
			this.name = new LanguageString(source);
		}
		else {
			this.name = null;
		}
	}


	@Transient
	public LanguageString getName() {
		return name;
	}


	public void setName(LanguageString name) {
		this.isValid = false;
		this.name = name;
	}


	@Transient
	public String getName(String language) {
		// Returns null when no name is set. Otherwise the lookup for the language is left to
		// LanguageString.
		String s;
		if (name == null) {
			s = null;
		}
		else {
			s = name.getString(language);
		}
		return s;
	}


	// ROLE1

	/**
	 * Returns the serialization to be used by RDBMS.
	 * This method is call by JPA for storing in the data base and must only be called for that purpose.
	 */
	@Column(name = "ROLE1", nullable = false)
	public String getRole1Source() {
		String source = null;
		if (role1 != null) {
			source = role1.getDataString();
		}
		return source;
	}


	public void setRole1Source(String source) {
		this.isValid = false;
		if (source != null && source.length() > 0) {
			this.role1 = new LanguageString(source);
		}
		else {
			this.role1 = null;
		}
	}


	@Transient
	public LanguageString getRole1() {
		return role1;
	}


	public void setRole1(LanguageString role1) {
		this.isValid = false;
		this.role1 = role1;
	}


	@Transient
	public String getRole1(String language) {
		String s;
		if (role1 == null) {
			s = null;
		}
		else {
			s = role1.getString(language);
		}
		return s;
	}


	// ROLE2

	/**
	 * Returns the serialization to be used by RDBMS.
	 * This method is call by JPA for storing in the data base and must only be called for that purpose.
	 */
	@Column(name = "ROLE2", nullable = false)
	public String getRole2Source() {
		String source = null;
		if (role2 != null) {
			source = role2.getDataString();
		}
		return source;
	}


	public void setRole2Source(String source) {
		this.isValid = false;
		if (source != null && source.length() > 0) {
			this.role2 = new LanguageString(source);
		}
		else {
			this.role2 = null;
		}
	}


	@Transient
	public LanguageString getRole2() {
		return role2;
	}


	public void setRole2(LanguageString role2) {
		this.isValid = false;
		this.role2 = role2;
	}


	@Transient
	public String getRole2(String language) {
		String s;
		if (role2 == null) {
			s = null;
		}
		else {
			s = role2.getString(language);
		}
		return s;
	}


	// DESCRIPTION12

	/**
	 * Returns the serialization to be used by RDBMS.
	 * This method is call by JPA for storing in the data base and must only be called for that purpose.
	 */
	@Column(name = "DESC12", nullable = false)
	public String getDescription12Source() {
		String source = null;
		if (description12 != null) {
			source = description12.getDataString();
		}
		return source;
	}


	public void setDescription12Source(String source) {
		this.isValid = false;
		if (source != null && source.length() > 0) {
			this.description12 = new LanguageString(source);
		}
		else {
			this.description12 = null;
		}
	}


	@Transient
	public LanguageString getDescription12() {
		return description12;
	}


	public void setDescription12(LanguageString description) {
		this.isValid = false;
		this.description12 = description;
	}


	@Transient
	public String getDescription12(String language) {
		String s;
		if (description12 == null) {
			s = null;
		}
		else {
			s = description12.getString(language);
		}
		return s;
	}


	// DESCRIPTION21

	/**
	 * Returns the serialization to be used by RDBMS.
	 * This method is call by JPA for storing in the data base and must only be called for that purpose.
	 */
	@Column(name = "DESC21", nullable = false)
	public String getDescription21Source() {
		String source = null;
		if (description21 != null) {
			source = description21.getDataString();
		}
		return source;
	}


	public void setDescription21Source(String source) {
		this.isValid = false;
		if (source != null && source.length() > 0) {
			this.description21 = new LanguageString(source);
		}
		else {
			this.description21 = null;
		}
	}


	@Transient
	public LanguageString getDescription21() {
		return description21;
	}


	public void setDescription21(LanguageString description) {
		this.isValid = false;
		this.description21 = description;
	}


	@Transient
	public String getDescription21(String language) {
		String s;
		if (description21 == null) {
			s = null;
		}
		else {
			s = description21.getString(language);
		}
		return s;
	}


	// IS_DIRECTED

	@Column(name = "IS_DIRECTED", nullable = false)
	public boolean isDirected() {
		return isDirected;
	}

	/**
	 * Unlike the other setters this leaves isValid unchanged; validate() does not check this flag.
	 */
	public void setDirected(boolean isDirected) {
		this.isDirected = isDirected;
	}


	// *******************************************************************************************
	// *** clone
	// *******************************************************************************************

	@Override
	public ProfileRelationType clone() {
		// Each LanguageString is cloned so that editing texts in the copy cannot change this
		// instance. Null stays null.
		ProfileRelationType clone = (ProfileRelationType) super.clone();
		clone.name = this.name != null ? this.name.clone() : null;
		clone.description12 = this.description12 != null ? this.description12.clone() : null;
		clone.description21 = this.description21 != null ? this.description21.clone() : null;
		clone.role1 = this.role1 != null ? this.role1.clone() : null;
		clone.role2 = this.role2 != null ? this.role2.clone() : null;
		return clone;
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
		// Skipped entirely while the instance is still valid. Only a setter call makes it run
		// again.
		if ( !isValid() ) {
			// truncate strings
			LanguageString.trim(this.name);
			LanguageString.trim(this.role1);
			LanguageString.trim(this.role2);
			LanguageString.trim(this.description12);
			LanguageString.trim(this.description21);

			InvalidValuesException ive = new InvalidValuesException();

			// check, if not empty
			InvalidValue.checkLanguageStringSource(ive, this, "nameSource");
			InvalidValue.checkLanguageStringSource(ive, this, "role1Source");
			InvalidValue.checkLanguageStringSource(ive, this, "role2Source");
			InvalidValue.checkLanguageStringSource(ive, this, "description12Source");
			InvalidValue.checkLanguageStringSource(ive, this, "description21Source");
			// All failures are collected before throwing, so the caller sees every empty field at
			// once. On failure isValid stays false.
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
		// Leaves out both descriptions.
		return "ProfileRelationType [id=" + id + ", name=" + name + ", role1=" + role1 + ", role2=" + role2 + ", isDirected=" + isDirected + "]";
	}

}
