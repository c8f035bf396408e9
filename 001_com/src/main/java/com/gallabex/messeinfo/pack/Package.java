/*
 * Holds one bookable package of an event as a JPA entity on the PACKAGE table, with its mapping
 * read from the getters. Name and description are kept as LanguageString objects but stored as
 * their data strings through the nameSource and descriptionSource properties. Its programme
 * elements are loaded with it and are saved, merged and deleted along with it. validate() collects
 * every failed check into one InvalidValuesException and keeps a passed result in the valid flag
 * until a clearing setter runs.
 */
package com.gallabex.messeinfo.pack;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.AbstractEntity2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "PACKAGE")
public class Package extends AbstractEntity2<Long> {

	private static final long serialVersionUID = 1L;

    /**
     * Only setters that clear this flag make validate() run its checks again; setID and the
     * setters of eventPK, name, description and maxNumber do so.
     */
    private boolean valid = false;

    protected Long id;
    protected Long eventPK;
    protected Long participantPK;
    protected Long participantTypePK;
    protected LanguageString name;
    protected LanguageString description;
    protected Integer maxNumber;
    protected boolean useOnline;
    
    protected List<ProgrammePackageElement> programmePackageElementList;


    public Package() {

    }

    /**
     * Audit fields go to the superclass. The id comes first here, unlike in PackageBooking's
     * constructor. The programme element list stays unset until it is first read.
     */
    public Package(Long id, Date newTime,
			Date editTime, String newUser, String editUser, Long eventPK,
			Long participantPK, Long participantTypePK, LanguageString name,
			LanguageString description, Integer maxNumber, boolean useOnline) {
		super(newTime, editTime, newUser, editUser);
		this.id = id;
		this.eventPK = eventPK;
		this.participantPK = participantPK;
		this.participantTypePK = participantTypePK;
		this.name = name;
		this.description = description;
		this.maxNumber = maxNumber;
		this.useOnline = useOnline;
	}

	@Transient
    @Override
    public Long getPrimaryKey() {
        return this.id;
    }

	@Id
    @Column(name = "ID", unique = true, nullable = false, scale=16)
    public Long getID() {
        return this.id;
    }

    public void setID(Long id) {
        this.valid = false;
        this.id = id;
    }

    @Column(name = "FK_EVENT", nullable = false, scale=16)
    public Long getEventPK() {
		return eventPK;
	}

	public void setEventPK(Long eventPK) {
		this.valid = false;
		this.eventPK = eventPK;
	}

	@Column(name = "FK_PARTICIPANT", nullable = true, scale=16)
	public Long getParticipantPK() {
		return participantPK;
	}

	public void setParticipantPK(Long participantPK) {
		this.participantPK = participantPK;
	}

	@Column(name = "FK_PARTICIPANT_TYPE", nullable = true, scale=16)
	public Long getParticipantTypePK() {
		return participantTypePK;
	}

	public void setParticipantTypePK(Long participantTypePK) {
		this.participantTypePK = participantTypePK;
	}

	@Column(name = "NAME", nullable = false)
	public String getNameSource() {
		String source = null;
		if(name != null) {
			source = name.getDataString();
		}
		return source;
	}

	/**
	 * A null or empty source leaves name null, and getNameSource() then returns null. Any other
	 * string is wrapped in a new LanguageString.
	 */
	public void setNameSource(String source) {
		this.valid = false;
		if(source != null && source.length() > 0) {
			this.name = new LanguageString(source);
		}
		else {
			this.name = null;
		}
	}

	/**
	 * Transient because the object form is not a column; only its data string is stored, through
	 * getNameSource().
	 */
	@Transient
	public LanguageString getName() {
		return name;
	}

	public void setName(LanguageString name) {
		this.valid = false;
		this.name = name;
	}

	/**
	 * Returns null when no name is set, instead of calling into LanguageString.
	 */
	@Transient
    public String getName(String language) {
		if(name == null) {
			return null;
		}
        return name.getString(language);
    }

	@Column(name = "DESCRIPTION", nullable = true)
	public String getDescriptionSource() {
		String source = null;
		if(description != null) {
			source = description.getDataString();
		}
		return source;
	}

	/**
	 * Follows the same rule as setNameSource: a null or empty source clears the description.
	 */
	public void setDescriptionSource(String source) {
		this.valid = false;
		if(source != null && source.length() > 0) {
			this.description = new LanguageString(source);
		}
		else {
			this.description = null;
		}
	}

	@Transient
	public LanguageString getDescription() {
		return description;
	}

	public void setDescription(LanguageString description) {
		this.valid = false;
		this.description = description;
	}

	@Transient
    public String getDescription(String language) {
		if(description == null) {
			return null;
		}
        return description.getString(language);
    }

	@Column(name = "MAX_NUMBER", nullable = true, scale=9)
	public Integer getMaxNumber() {
		return maxNumber;
	}

	public void setMaxNumber(Integer maxNumber) {
		this.valid = false;
		this.maxNumber = maxNumber;
	}

	@Column(name = "USE_ONLINE", nullable = false, scale=1)
	@NotNull
	public boolean isUseOnline() {
		return useOnline;
	}

	public void setUseOnline(boolean useOnline) {
		this.useOnline = useOnline;
	}

	/**
	 * The element side owns FK_PACKAGE, because mappedBy points at its package property. The list
	 * is fetched eagerly, and DELETE_ORPHAN removes the rows of elements dropped from it.
	 */
	@OneToMany(mappedBy="package", fetch=FetchType.EAGER, cascade=CascadeType.ALL)
	@Cascade({org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.DELETE,
			org.hibernate.annotations.CascadeType.MERGE, org.hibernate.annotations.CascadeType.PERSIST,
			org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
	public List<ProgrammePackageElement> getProgrammePackageElementList() {
		// Created on first read, so callers and addProgrammePackageElement never get null.
		if (programmePackageElementList == null) {
			programmePackageElementList = new ArrayList<>();
		}
		return programmePackageElementList;
	}

	public void setProgrammePackageElementList(List<ProgrammePackageElement> programmePackageElementList) {
		this.programmePackageElementList = programmePackageElementList;
	}

    /**
     * This only appends to the list. The element's own package reference is what the mapping
     * writes to FK_PACKAGE, and it is set through its setPackage.
     */
    public void addProgrammePackageElement(ProgrammePackageElement programmePackageElement) {
		getProgrammePackageElementList().add(programmePackageElement);
	}

    @Transient
    public boolean isValid() {
        return this.valid;
    }

    @Override
    public void validate() throws InvalidValuesException {
        // Once a run has passed, later calls return at once until a clearing setter resets the
        // flag.
        if (!this.isValid()) {
            LanguageString.trim(name);
            LanguageString.trim(description);
            // Checks add their findings to this one exception instead of throwing, so a caller
            // sees every failing property at once.
            InvalidValuesException ive = new InvalidValuesException();

            InvalidValue.checkNull(ive, this, "eventPK");
            InvalidValue.checkNull(ive, this, "participantPK");
            InvalidValue.checkNull(ive, this, "participantTypePK");
            InvalidValue.checkLanguageStringSource(ive, this, "nameSource");
            InvalidValue.checkLanguageStringSource(ive, this, "descriptionSource");
            InvalidValue.checkInteger(ive, this, "maxNumber");

            // Thrown only if at least one check recorded something; otherwise the flag is set and
            // the checks are skipped next time.
            if (ive.count() != 0) {
                throw ive;
            }

            // All ok!
            this.valid = true;
        }
    }


    /**
     * Looks up the field length through the inherited helper, keyed on this class.
     */
    public static int getLength(String fieldName) {
        return getLength(Package.class, fieldName);
    }

	@Override
	public Package clone() {
		// After super.clone(), name and description are replaced by the results of their own
		// clone() calls, and a null stays null.
		Package clone = (Package) super.clone();
		clone.name = this.name != null ? this.name.clone() : null;
		clone.description = this.description != null ? this.description.clone() : null;
		return clone;
	}


}
