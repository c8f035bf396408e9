/*
 * Persists a custom-field group tied to one event, adding an event key, a GUI location and a form
 * position to the inherited group data. Validation is cached: a transient flag records that this
 * class's own checks passed, and setEventPK clears it. validate therefore re-runs checks only
 * while this flag or the inherited validity is false. The list of fields is transient, so it is
 * filled by callers through setParticipantCustomFields and is not stored with the row.
 */
package com.gallabex.messeinfo.participant;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.CustomFieldGroup;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;

import java.util.Date;
import java.util.List;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.BatchSize;

@Entity
@Table(name = "PARTICIPANT_CUSTOM_FIELD_GROUP")
@BatchSize(size=100)
@Access(AccessType.FIELD)
public class ParticipantCustomFieldGroup extends CustomFieldGroup {

	private static final long serialVersionUID = 1L;

	/**
	 * The location field is initialized from this constant, so a new group starts in TAB_1 and
	 * already has a non-null location.
	 */
	public static final ParticipantCustomFieldGroupLocation DEFAULT_LOCATION = ParticipantCustomFieldGroupLocation.TAB_1;

	/**
	 * Set only by a successful validate and cleared only by setEventPK; setLocation and
	 * setFormPosition do not clear it.
	 */
	@Transient
	private boolean valid = false;

	/**
	 * FK of the event
	 */
	@Column(name = "FK_EVENT")
	@NotNull
	protected Long eventPK;

	/**
	 * Field representing where in the GUI are to be shown
	 */
	@Column(name = "LOCATION")
	@Enumerated(EnumType.STRING)
	@NotNull
	protected ParticipantCustomFieldGroupLocation location = DEFAULT_LOCATION;

	/**
	 * The position of the form where the group is shown (on Screen or in Reports)
	 */
	@Column(name = "FORM_POSITION")
	@Enumerated(EnumType.STRING)
	protected FormPosition formPosition;

	@Transient
	protected List<ParticipantCustomField> customFields;


	public ParticipantCustomFieldGroup() {
	}

	/**
	 * Audit data, id, name, description and position go to the superclass; location keeps its
	 * default and formPosition stays null until set.
	 */
	public ParticipantCustomFieldGroup(Date newTime, Date editTime, String newUser, String editUser, Long id,
			Long eventPK, LanguageString name, LanguageString description, Integer position) {

		super(newTime, editTime, newUser, editUser, id, name, description, position);
		this.eventPK = eventPK;
	}

	@Override
	public Long getPrimaryKey() {
		return this.id;
	}

	/**
	 * @return the eventPK
	 */
	public Long getEventPK() {
		return eventPK;
	}
	/**
	 * @param eventPK the eventPK to set
	 */
	public void setEventPK(Long eventPK) {
		// Clears the cached result so the next validate checks the new key.
		this.valid = false;
		this.eventPK = eventPK;
	}

	public ParticipantCustomFieldGroupLocation getLocation() {
		return location;
	}
	public void setLocation( ParticipantCustomFieldGroupLocation location ) {
		this.location = location;
	}

	public FormPosition getFormPosition() {
		return formPosition;
	}
	public void setFormPosition( FormPosition formPosition ) {
		this.formPosition = formPosition;
	}


	@Transient
	public List<ParticipantCustomField> getParticipantCustomFields() {
		return customFields;
	}

	public void setParticipantCustomFields( List<ParticipantCustomField> customFields ) {
		this.customFields = customFields;
	}


	/**
	 * True only when both the inherited check and this class's own flag are true.
	 */
	@Override
	public boolean isValid() {
		if (! (super.isValid() && valid)) {
			return false;
		}
		else {
			return true;
		}
	}

	@Override
	public void validate() throws InvalidValuesException {
		if ( ! this.isValid() ) {
			InvalidValuesException ive = new InvalidValuesException();

			// The inherited validate runs only when the superclass reports itself invalid, and its
			// errors are merged rather than thrown so every problem is reported in one exception.
			if ( ! super.isValid() ) {
				try {
					super.validate();
				} catch (InvalidValuesException e) {
					ive.add(e);
				}
			}
			if ( ! valid ) {

				InvalidValue.checkLong( ive, this, "eventPK" );

				InvalidValue.checkNull( ive, this, "location" );
				InvalidValue.checkNull( ive, this, "formPosition" );

			}

			// The flag is set only when no error was collected; on failure a line is printed to
			// standard output before the exception propagates.
			if ( ive.count() != 0 ) {
				System.out.println(this.getClass().getSimpleName() + "[PK=" + id + "] failed validation. " + ive.getMessage() );
				throw ive;
			}
			else {
				valid = true;
			}
		}
	}

	/**
	 * Looks up the length through the inherited static helper, using this class as the entity to
	 * inspect.
	 */
	public static int getLength( String fieldName ) {
		return getLength( ParticipantCustomFieldGroup.class, fieldName );
	}

	@Override
	public ParticipantCustomFieldGroup clone() {
		return (ParticipantCustomFieldGroup) super.clone();
	}

	@Override
	public String toString() {
		return "ParticipantCustomFieldGroup" + "[id=" + id + ", name=" + name + "]";
	}
}
