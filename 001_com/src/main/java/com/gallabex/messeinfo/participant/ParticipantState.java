/*
 * Persistent participant state: a numeric ID, a multilingual name and description, and two boolean
 * flags, all mapped to a table through the getters. The name and description are held as
 * LanguageString objects and are stored as their data strings through the nameSource and
 * descriptionSource properties. A valid flag caches the result of validate. The setters for the
 * ID, name and description clear that flag, and validate checks again only while it is clear.
 * Equality and hashing rest on the ID alone.
 */
package com.gallabex.messeinfo.participant;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.AbstractEntity2;

import java.util.Date;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "PARTICIPANT_STATE")
public class ParticipantState extends AbstractEntity2<Long> implements I18NString {
	/**
	 * Fixed state IDs; VALUES lists them in ascending order.
	 */
	public static final Long PROSPECT      = 0L;
	public static final Long ONLINE        = 1L;
	public static final Long REGISTRATION  = 2L;
	public static final Long CANCEL_PART   = 3L;
	public static final Long CANCEL_ORG    = 4L;
	public static final Long DUPLICATE     = 6L;

	public static final Long[] VALUES = {PROSPECT, ONLINE, REGISTRATION, CANCEL_PART, CANCEL_ORG, DUPLICATE};

	private static final long serialVersionUID = 1L;

	/**
	 * Set only by a validate run that finds no invalid values. It is cleared by the ID, name and
	 * description setters, including the source setters, but not by the two boolean setters.
	 */
	private boolean valid = false;

	protected Long id;
	protected LanguageString name;
	protected LanguageString description;

	protected boolean requiredBySystem;
	protected boolean badgePrint;


	public ParticipantState() {
		super();
	}


	public ParticipantState(Date created, Date modified, String createdBy, String modifiedBy,
			Long id, LanguageString name, LanguageString description,
			boolean requiredBySystem, boolean badgePrint) {

		super(created, modified, createdBy, modifiedBy);
		this.id = id;
		this.name = name;
		this.description = description;
		this.requiredBySystem = requiredBySystem;
		this.badgePrint = badgePrint;
	}


	/**
	 * Marked transient so the key is mapped once, through getID; it returns the same ID.
	 */
	@Transient
	@Override
	public Long getPrimaryKey() {
		return this.id;
	}


	@Id
	@Column(name = "ID", unique = true, nullable = false, scale = 16)
	public Long getID() {
		return this.id;
	}


	public void setID(Long id) {
		this.valid = false;
		this.id = id;
	}


	/**
	 * Persisted form of the name; returns null when no name is set.
	 */
	@Column(name = "NAME", nullable = false)
	public String getNameSource() {
		String result = null;
		if (name != null) {
			result = name.getDataString();
		}
		return result;
	}

	/**
	 * A null or empty string clears the name rather than wrapping an empty LanguageString.
	 */
	public void setNameSource(String value) {
		this.valid = false;

		if (value != null && value.length() > 0) {
			name = new LanguageString(value);
		} else {
			name = null;
		}
	}

	@Transient
	public LanguageString getName() {
		return this.name;
	}


	public void setName(LanguageString value) {
		this.valid = false;
		this.name = value;
	}

	/**
	 * Looks up the name in one language and returns null when no name is set.
	 */
	@Transient
	public String getName(String languageCode) {
		if (this.name == null) {
			return null;
		}

		return name.getString(languageCode);
	}


	@Column(name = "DESCRIPTION", nullable = true)
	public String getDescriptionSource() {
		String result = null;

		if (description != null) {
			result = description.getDataString();
		}

		return result;
	}


	/**
	 * As with the name, null or empty input leaves the description null.
	 */
	public void setDescriptionSource(String value) {
		this.valid = false;
		if (value != null && value.length() > 0) {
			description = new LanguageString(value);
		} else {
			description = null;
		}
	}


	@Transient
	public LanguageString getDescription() {
		return description;
	}


	public void setDescription(LanguageString value) {
		this.valid = false;
		this.description = value;
	}


	@Transient
	public String getDescription(String languageCode) {
		if (this.description == null) {
			return null;
		}

		return description.getString(languageCode);
	}


	@Column(name = "REQUIRED_BY_SYSTEM", nullable = false)
	public boolean isRequiredBySystem() {
		return requiredBySystem;
	}


	public void setRequiredBySystem(boolean value) {
		this.requiredBySystem = value;
	}
	
	
	@Column(name = "BADGE_PRINT", nullable = false)
	public boolean isBadgePrint() {
		return badgePrint;
	}


	public void setBadgePrint(boolean badgePrint) {
		this.badgePrint = badgePrint;
	}


	/**
	 * Short label for copy messages; a null name is appended as the text null.
	 */
	@Transient
	public String getCopyInfo() {
		StringBuilder buf = new StringBuilder(64);
		buf.append("Participant State [id=");
		buf.append(id);
		buf.append(", name=");
		buf.append(name);
		buf.append("]");
		return buf.toString();
	}


	/**
	 * The three I18NString methods below all resolve to the name, never the description, and
	 * return null when no name is set.
	 */
	@Transient
	@Override
	public String getString() {
		if (name != null) {
			return name.getString();
		} else {
			return null;
		}
	}


	@Transient
	@Override
	public String getString(Locale locale) {
		if (name != null) {
			return name.getString(locale);
		} else {
			return null;
		}
	}


	@Override
	@Transient
	public String getString(String languageCode) {
		if (name != null) {
			return name.getString(languageCode);
		} else {
			return null;
		}
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof ParticipantState)) {
			return false;
		}

		final ParticipantState other = (ParticipantState) obj;

		// Two states whose IDs are both null count as equal.
		return this.id == null ? other.getID() == null : this.id.equals(other.getID());
	}


	@Override
	public int hashCode() {
		// gem. effective Java
		final int p = 31;
		int result = p;
		// Folds the 64-bit ID into an int. For ID 5 the result is 29 * 31 + 5 = 904, and a null ID
		// gives 899.
		result = 29 * result + (id != null ? (int) (id ^ (id >>> 32)) : 0);

		return result;
	}


	@Transient
	public boolean isValid() {
		return this.valid;
	}


	/**
	 * Trims the name and description before checking them. Every failed check is collected in one
	 * exception, and valid is set only when none failed.
	 */
	@Override
	public void validate() throws InvalidValuesException {
		if (!this.isValid()) {
			LanguageString.trim(name);
			LanguageString.trim(description);

			InvalidValuesException ive = new InvalidValuesException();

			InvalidValue.checkLanguageStringSource(ive, this, "nameSource");
			InvalidValue.checkLanguageStringSource(ive, this, "descriptionSource");

			if (ive.count() != 0) {
				System.err.println(this.getClass().getSimpleName() + " throws "
						+ InvalidValuesException.class.getSimpleName() + " (PK = " + this.id + ")");
				throw ive;
			} else {
				this.valid = true;
			}
		}
	}


	@Override
	public ParticipantState clone() {
		// Gives the clone its own copies of the name and description, so edits to one object's
		// texts do not reach the other.
		ParticipantState clone = (ParticipantState) super.clone();

		clone.name = (name != null) ? name.clone() : null;
		clone.description = (description != null) ? description.clone() : null;

		return clone;
	}
}
