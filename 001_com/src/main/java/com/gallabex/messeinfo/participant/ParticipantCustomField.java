/*
 * Defines a custom field of an event's participant data as a persisted entity: the inherited field
 * definition plus the owning event key, the ordered choice values and the group the field belongs
 * to. Field access is used, so persistent state is read from the fields, and the @Transient valid
 * flag and settings are not stored. Validation is layered: isValid() needs both the parent's flag
 * and this class's own flag, and validate() runs the parent's checks only when needed and then
 * checks eventPK. getSearchLabel() combines the label or name with the group name when the runtime
 * settings ask for it.
 */
package com.gallabex.messeinfo.participant;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.CustomField;
import com.gallabex.messeinfo.contact.CustomFieldListValue;
import com.gallabex.messeinfo.contact.CustomFieldType;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.StringHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.BatchSize;

@Entity
@Table(name = "PARTICIPANT_CUSTOM_FIELD")
@Access(AccessType.FIELD)
public class ParticipantCustomField extends CustomField {

    private static final long serialVersionUID = 1L;

    /**
     * Tells whether the {@code CustomField} has been validated (i.e.
     * {@link #validate()} has previously been successfully called and no value has been modified.
     *
     */
    @Transient
    private boolean valid = false;

    // ---------- Fields ----------

    @Column(name = "FK_EVENT")
    @NotNull
    protected Long eventPK; // [not null]

    /**
     * Loaded eagerly with the field in position order, and saved or deleted together with it. A
     * value removed from the list is deleted. FK_CUSTOM_FIELD is not written through this mapping.
     */
    @OneToMany(fetch = FetchType.EAGER, cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "FK_CUSTOM_FIELD", nullable = false, insertable = false, updatable = false)
    @OrderBy("position")
    @BatchSize(size = 100)
    protected List<ParticipantCustomFieldListValue> customFieldListValues;

    /**
     * FK_GROUP is neither inserted nor updated from this association. Assigning another group
     * object here therefore does not change the stored key.
     */
    @ManyToOne(fetch = FetchType.LAZY, optional = false)
    @JoinColumn(name = "FK_GROUP", nullable = false, insertable = false, updatable = false)
    protected ParticipantCustomFieldGroup participantCustomFieldGroup;

    /**
     * Not persisted. It must be set at runtime for getSearchLabel() to be able to append the group
     * name.
     */
    @Transient
    protected ParticipantCustomFieldSettings participantCustomFieldSettings;

    // ---------- Constructors ----------

    /**
     * The default constructor is only needed for JPA and Hibernate.
     */
    public ParticipantCustomField() {
    }


	public ParticipantCustomField(
		final Long groupPK,
		final Integer position,
		final String name,
		final LanguageString label,
		final LanguageString toolTip,
		String description,
		final boolean required,
		final boolean invisible,
		final boolean readOnly,
		final CustomFieldType customFieldType,
		final Integer min,
		final Integer max,
		final Integer precision,
		final boolean withOther,
		final boolean sortByName,
		final String defaultValue,
		final List<ParticipantCustomFieldListValue> customFieldListValues,
		final Long eventPK) {

        // Audit fields and id are passed as null, so this constructor describes a field that has
        // not been stored yet.
        super(null, null, null, null, null, groupPK, position, name, label, toolTip, description, required, invisible, readOnly, customFieldType, min, max, precision, withOther, sortByName, defaultValue);

        // The list is kept by reference, not copied.
        this.customFieldListValues = customFieldListValues;
        this.eventPK = eventPK;
    }

    public ParticipantCustomField(
		Date newTime,
		Date editTime,
		String newUser,
		String editUser,
		Long id,
		final Long groupPK,
		final Integer position,
		final String name,
		final LanguageString label,
		final LanguageString toolTip,
		final String description,
		final boolean required,
		final boolean invisible,
		final boolean readOnly,
		final CustomFieldType customFieldType,
		final Integer min,
		final Integer max,
		final Integer precision,
		final boolean withOther,
		final boolean sortByName,
		final String defaultValue,
		final List<ParticipantCustomFieldListValue> customFieldListValues,
		final Long eventPK) {

        super(newTime, editTime, newUser, editUser, id, groupPK, position, name, label, toolTip, description, required, invisible, readOnly, customFieldType, min, max, precision, withOther, sortByName, defaultValue);

        this.customFieldListValues = customFieldListValues;
        this.eventPK = eventPK;
    }

    // ---------- Methods ----------

    public Long getEventPK() {
        return eventPK;
    }

    public void setEventPK(Long eventPK) {
        // A changed event key clears the own flag, so the next validate() checks eventPK again.
        this.valid = false;

        this.eventPK = eventPK;
    }

    @Override
    public List<ParticipantCustomFieldListValue> getCustomFieldListValues() {
        // Replaces a null list with an empty one, so callers always get the live list and can add
        // to it.
        if (this.customFieldListValues == null) {
            customFieldListValues = new ArrayList<>();
        }

        return customFieldListValues;
    }


    @Override
    public ParticipantCustomFieldListValue getCustomFieldListValue(String value) {

        if (value != null) {

            for (ParticipantCustomFieldListValue customFieldListValue : getCustomFieldListValues()) {
                // Returns the first entry whose value equals the argument. A null argument or no
                // match gives null.
                if (value.equals(customFieldListValue.getValue())) {
                    return customFieldListValue;
                }
            }
        }

        return null;
    }


    @Override
    public void setCustomFieldListValues(List<? extends CustomFieldListValue> customFieldListValues) {

        // Stores the caller's list itself, not a copy.
        this.customFieldListValues = (List<ParticipantCustomFieldListValue>) customFieldListValues;
    }

    public ParticipantCustomFieldGroup getParticipantCustomFieldGroup() {
        return participantCustomFieldGroup;
    }

    public void setParticipantCustomFieldGroup(ParticipantCustomFieldGroup participantCustomFieldGroup) {
        this.participantCustomFieldGroup = participantCustomFieldGroup;
    }

    public ParticipantCustomFieldSettings getParticipantCustomFieldSettings() {
        return participantCustomFieldSettings;
    }

    public void setParticipantCustomFieldSettings(ParticipantCustomFieldSettings participantCustomFieldSettings) {
        this.participantCustomFieldSettings = participantCustomFieldSettings;
    }

	/**
	 * Gets the label which is displayed in fields which can choose among the
	 * available CustomFields.
	 * If a label is available, this is the one used.
	 * Otherwise, the name is used, if available.
	 * The group name is appended in brackets if the {@link ParticipantCustomFieldSettings}
     * field {@code withParticipantCustomFieldGroup} is {@code true}.
	 *
	 * @return the label which should be used to search
	 */
    public I18NString getSearchLabel() {
		I18NPattern searchLabel = new I18NPattern();
		// Always prefer the i18n label
		LanguageString label = getLabel();
		// An empty label counts as missing, so the name is used instead. If both are empty,
		// nothing is added at this point.
		if (label != null && ! label.isEmpty()) {
			searchLabel.add(label);
		} else {
			// if nothing else is available, use the name
			String name = getName();
			if (StringHelper.isNotEmpty(name)) {
				searchLabel.add(name);
			}
		}

		// The suffix needs both the group and the settings to be set, and the settings must enable
		// it. For example, label "Diet" in group "Catering" gives "Diet (Catering)".
		if (participantCustomFieldGroup != null && participantCustomFieldSettings != null) {
            if (participantCustomFieldSettings.withParticipantCustomFieldGroup) {
                searchLabel.add(" (");
                searchLabel.add(participantCustomFieldGroup.getName());
                searchLabel.add(")");
            }
        }

		return searchLabel;
	}

    @Override
    public ParticipantCustomField clone() {
        ParticipantCustomField clone = (ParticipantCustomField) super.clone();

        if (customFieldListValues != null) {
            // Each list value is cloned into a new list, so edits to the clone's values do not
            // reach this field's values.
            clone.customFieldListValues = new ArrayList<>(customFieldListValues.size());

            for (ParticipantCustomFieldListValue value : customFieldListValues) {
                ParticipantCustomFieldListValue cloneValue = value.clone();
                clone.customFieldListValues.add(cloneValue);
            }
        }

        return clone;
    }

    // ---------- Overridden methods ----------

	@Override
	public boolean isValid() {

		// Both the parent's checks and this class's own check must have passed.
		if (super.isValid() && valid) {
			return true;
		}

		return false;
	}

	@Override
	public void validate() throws InvalidValuesException {

		if (isValid()) {
			return;
		}

		InvalidValuesException ive = new InvalidValuesException();

		// first call super.validate()
		if (!super.isValid()) {
			// Parent errors are collected, not thrown, so the eventPK check still runs and all
			// problems are reported together.
			try {
				super.validate();
			} catch (InvalidValuesException e) {
				ive.add(e);
			}
		}

		// validate myself
		if (!valid) {
			// Adds an error to ive when this object's eventPK is null.
			InvalidValue.checkNull(ive, this, "eventPK");
		}

		if (ive.count() != 0) {
			System.err.println("ParticipantCustomField throws InvalidValuesException (PK = " + id + ")");
			throw ive;
		}

		// Reached only when no error was collected.
		this.valid = true;
	}

	public static int getLength(final String fieldName) {
		return getLength(ParticipantCustomField.class, fieldName);
	}

	@Override
	public String toString() {
		// Shows only id and name, leaving out the list values.
		return "ParticipantCustomField[id=" + id + ", name=" + name + "]";
	}
}
