/*
 * Stores a typed link between two profiles. Mapping is on the getters: each foreign key is a
 * writable ID column, plus a read-only lazy association on the same column. So the stored links
 * change only through the ID setters. validate() caches its result in a flag that every ID setter
 * clears. getOtherProfileID and containsAsRole answer role questions from the stored IDs alone,
 * without loading the associated profiles.
 */
package com.gallabex.messeinfo.profile;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.AbstractEntity2;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.BatchSize;

@Entity
@Table(name = "PROFILE_RELATION")
public class ProfileRelation extends AbstractEntity2<Long>
{
	private static final long serialVersionUID = 1L;

	protected ProfileRelationSettings profileRelationSettings;

	/**
	 * Caches the result of validate(). The ID setters clear it.
	 */
	private boolean valid = false;

	protected Long id;
	protected Long profile1ID;
	protected Long profile2ID;
	protected Long profileRelationTypeID;

	protected Profile profile1;
	protected Profile profile2;
	protected ProfileRelationType profileRelationType;

	public ProfileRelation()
	{
	}

	/**
	 * Sets only the keys; the associations stay null until loaded from the database.
	 */
	public ProfileRelation(Long id, Long profile1ID, Long profile2ID, Long profileRelationTypeID)
	{
		this.id = id;
		this.profile1ID = profile1ID;
		this.profile2ID = profile2ID;
		this.profileRelationTypeID = profileRelationTypeID;
	}

	public ProfileRelation(Long profile1ID, Long profile2ID, Long profileRelationTypeID)
	{
		// A null id marks a relation whose key is not yet assigned.
		this(null, profile1ID, profile2ID, profileRelationTypeID);
	}

	@Transient
	public ProfileRelationSettings getProfileRelationSettings()
	{
		return profileRelationSettings;
	}

	public void setProfileRelationSettings(ProfileRelationSettings profileRelationSettings)
	{
		this.profileRelationSettings = profileRelationSettings;
	}

	@Override
	@Transient
	public Long getPrimaryKey()
	{
		return this.id;
	}

	@Id
	@Column(name = "ID", unique = true, nullable = false, scale = 16)
	public Long getID()
	{
		return this.id;
	}

	public void setID(Long id)
	{
		this.valid = false;
		this.id = id;
	}

	@Column(name = "FK_PROFILE1", nullable = false, scale = 16)
	public Long getProfile1ID()
	{
		return profile1ID;
	}

	public void setProfile1ID(Long profileID)
	{
		this.valid = false;
		this.profile1ID = profileID;
	}

	/**
	 * Not insertable or updatable, so FK_PROFILE1 is written only from profile1ID; assigning the
	 * association alone does not change the stored key.
	 */
	@ManyToOne(fetch = FetchType.LAZY, optional = false)
	@JoinColumn(name = "FK_PROFILE1", nullable = false, insertable = false, updatable = false)
	@BatchSize(size = 100)
	public Profile getProfile1()
	{
		return profile1;
	}

	/**
	 * Changes only the association; profile1ID, which is what gets stored, is left as it was.
	 */
	protected void setProfile1(Profile profile1)
	{
		this.profile1 = profile1;
	}

	@Column(name = "FK_PROFILE2", nullable = false, scale = 16)
	public Long getProfile2ID()
	{
		return profile2ID;
	}

	public void setProfile2ID(Long profileID)
	{
		this.valid = false;
		this.profile2ID = profileID;
	}

	@ManyToOne(fetch = FetchType.LAZY, optional = false)
	@JoinColumn(name = "FK_PROFILE2", nullable = false, insertable = false, updatable = false)
	@BatchSize(size = 100)
	public Profile getProfile2()
	{
		return profile2;
	}

	/**
	 * Like setProfile1, this leaves profile2ID unchanged.
	 */
	protected void setProfile2(Profile profile2)
	{
		this.profile2 = profile2;
	}

	@Column(name = "FK_RELATION_TYPE", nullable = false, scale = 16)
	public Long getProfileRelationTypeID()
	{
		return profileRelationTypeID;
	}

	public void setProfileRelationTypeID(Long profileRelationTypeID)
	{
		this.valid = false;
		this.profileRelationTypeID = profileRelationTypeID;
	}

	@ManyToOne(fetch = FetchType.LAZY, optional = false)
	@JoinColumn(name = "FK_RELATION_TYPE", nullable = false, insertable = false, updatable = false)
	@BatchSize(size = 10)
	public ProfileRelationType getProfileRelationType()
	{
		return profileRelationType;
	}

	/**
	 * Leaves profileRelationTypeID unchanged; that ID is the stored value.
	 */
	protected void setProfileRelationType(ProfileRelationType profileRelationType)
	{
		this.profileRelationType = profileRelationType;
	}

	@Override
	public ProfileRelation clone()
	{
		return (ProfileRelation) super.clone();
	}

	@Transient
	public boolean isValid()
	{
		return this.valid;
	}

	@Override
	public void validate() throws InvalidValuesException
	{
		if (!isValid())
		{
			InvalidValuesException ive = new InvalidValuesException();

			if (!this.valid)
			{
				InvalidValue.checkNull(ive, this, "profile1ID");
				InvalidValue.checkNull(ive, this, "profile2ID");
				InvalidValue.checkNull(ive, this, "profileRelationTypeID");

				// The non-null guard makes two null IDs produce only the null-check errors. Two
				// equal IDs, e.g. 5 and 5, add the "must be different" error, attached to
				// profile2ID.
				if (this.profile1ID != null && this.profile1ID.equals(this.profile2ID))
				{
					I18NString msg = new I18NPattern(ProfileMessage.ERROR_PROFILES_OF_PROFILE_RELATION_MUST_BE_DIFFERENT);
					InvalidValue iv = new InvalidValue(msg,
							ProfileMessage.ERROR_PROFILES_OF_PROFILE_RELATION_MUST_BE_DIFFERENT.name(),
							"profile2ID");
					ive.add(iv);
				}
			}

			// All errors are gathered before throwing, so one call reports them together; a throw
			// leaves valid false.
			if (ive.count() != 0)
			{
				throw ive;
			}
			this.valid = true;
		}
	}

	@Override
	public String toString()
	{
		return "ProfileRelation [id=" + id + ", profile1ID=" + profile1ID + ", profile2ID=" + profile2ID
				+ ", profileRelationTypeID=" + profileRelationTypeID + "]";
	}

	/**
	 * With relation 5 to 7, passing 7 gives 5 and passing 5 gives 7. Passing null or an ID in
	 * neither role gives null. If both IDs were equal, profile2ID would be returned.
	 */
	@Transient
	public Long getOtherProfileID(Long profileID)
	{
		Long otherProfileID = null;

		if (profileID != null)
		{
			if (profileID.equals(this.profile1ID))
			{
				otherProfileID = this.profile2ID;
			}
			else if (profileID.equals(this.profile2ID))
			{
				otherProfileID = this.profile1ID;
			}
		}

		return otherProfileID;
	}

	/**
	 * True when the ID fills either role; null is never contained.
	 */
	@Transient
	public boolean containsAsRole(Long profileID)
	{
		if (profileID != null && (profileID.equals(profile1ID) || profileID.equals(profile2ID)))
		{
			return true;
		}

		return false;
	}
}
