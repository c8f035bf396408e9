/*
 * Persists one selectable value of a participant custom field, adding to the inherited list value
 * a not-null key of the field it belongs to. The convenience constructor leaves that key unset, so
 * it stays null until setCustomFieldId is called.
 */
package com.gallabex.messeinfo.participant;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.contact.CustomFieldListValue;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.BatchSize;

@Entity
@Table(name = "PARTICIPANT_CUSTOM_FIELD_LIST_VALUE")
@BatchSize(size=100)
@Access(AccessType.FIELD)
public class ParticipantCustomFieldListValue extends CustomFieldListValue {

	private static final long serialVersionUID = 1L;

	/**
	 * FK of the custom field
	 */
	@Column(name = "FK_CUSTOM_FIELD")
	@NotNull
	protected Long customFieldId;


	public ParticipantCustomFieldListValue() {
	}

	/**
	 * Passes null as the first superclass argument, followed by the value, label and position.
	 */
	public ParticipantCustomFieldListValue(LanguageString label, Integer position, String value ) {
		super(null, value, label, position);
	}


	public Long getCustomFieldId() {
		return customFieldId;
	}

	public void setCustomFieldId( Long customFieldId ) {
		this.customFieldId = customFieldId;
	}

	@Override
	public ParticipantCustomFieldListValue clone() {
		ParticipantCustomFieldListValue clone = (ParticipantCustomFieldListValue) super.clone();
		return clone;
	}

	/**
	 * Looks up the length through the inherited static helper, using this class as the entity to
	 * inspect.
	 */
	public static int getLength( String fieldName ) {
		return getLength( ParticipantCustomFieldListValue.class, fieldName );
	}

	@Override
	public String toString() {
		return "ParticipantCustomFieldListValue [id=" + id + ", value=" + value + "]";
	}

}
