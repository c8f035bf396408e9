/*
 * Orders participant custom fields by their group's position, then by the field's own position,
 * label-or-name and id, placing a null field first. Every key is compared through the shared
 * ObjectComparator. getInstance builds one instance on first call, and readResolve returns that
 * same instance after deserialization.
 */
package com.gallabex.messeinfo.participant;

import com.gallabex.messeinfo.contact.CustomField;
import com.gallabex.util.ObjectComparator;

import java.io.Serializable;
import java.util.Comparator;
import java.util.function.Function;

public class ParticipantCustomField_Position_Comparator implements Serializable, Comparator<ParticipantCustomField> {
	private static final long serialVersionUID = 1L;

	private static ParticipantCustomField_Position_Comparator DEFAULT_INSTANCE;
	
	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	
	/**
	 * Transient and built only in the constructor, so a deserialized copy would have none;
	 * readResolve covers that.
	 */
	private transient Comparator<ParticipantCustomField> comparator;
	
	
	public static ParticipantCustomField_Position_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new ParticipantCustomField_Position_Comparator();
		}
		return DEFAULT_INSTANCE;
	}

	
	private ParticipantCustomField_Position_Comparator() {
		// A field without a group yields a null key here; how that null orders against real
		// positions depends on ObjectComparator.
		final Function<ParticipantCustomField, Integer> groupPositionFunction = new Function<ParticipantCustomField, Integer>() {
			@Override
			public Integer apply(ParticipantCustomField customField) {
				final ParticipantCustomFieldGroup group = customField.getParticipantCustomFieldGroup();
				if (group != null) {
					return group.getPosition();
				}
				else {
					return null;
				}
			}
		};

		// Example: a field at position 1 in a group at position 2 sorts after a field at position
		// 5 in a group at position 1, because the group key is compared first.
		this.comparator = Comparator.comparing(groupPositionFunction, objectComparator)
				.thenComparing(CustomField::getPosition, objectComparator)
				.thenComparing(CustomField::getLabelOrName, objectComparator)
				.thenComparing(CustomField::getID, objectComparator)
				;

		// nullsFirst guards only the field itself; a null group position or label is still passed
		// to ObjectComparator.
		this.comparator = Comparator.nullsFirst(this.comparator);
	}


	private Object readResolve() {
		return getInstance();
	}


	@Override
	public int compare(ParticipantCustomField value1, ParticipantCustomField value2) {
		return comparator.compare(value1, value2);
	}
}
