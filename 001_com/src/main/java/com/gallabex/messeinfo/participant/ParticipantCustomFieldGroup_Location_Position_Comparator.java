/*
 * Orders participant custom-field groups by location and then by position, comparing each key
 * through the shared ObjectComparator. A null group sorts before any non-null one. getInstance
 * builds one instance on first call and returns that same instance afterwards.
 */
package com.gallabex.messeinfo.participant;

import com.gallabex.messeinfo.contact.CustomFieldGroup;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

public class ParticipantCustomFieldGroup_Location_Position_Comparator implements Comparator<ParticipantCustomFieldGroup> {

	private static ParticipantCustomFieldGroup_Location_Position_Comparator DEFAULT_INSTANCE;
	
	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	
	private Comparator<ParticipantCustomFieldGroup> comparator = Comparator.comparing(ParticipantCustomFieldGroup::getLocation, objectComparator)
			.thenComparing(CustomFieldGroup::getPosition, objectComparator);

	
	public static ParticipantCustomFieldGroup_Location_Position_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new ParticipantCustomFieldGroup_Location_Position_Comparator();
		}
		return DEFAULT_INSTANCE;
	}

	
	/**
	 * Field initializers run before this body, so the location-then-position chain already exists
	 * when it is wrapped in nullsFirst here.
	 */
	private ParticipantCustomFieldGroup_Location_Position_Comparator() {
		// NULL value at first
		this.comparator = Comparator.nullsFirst(comparator);
	}


	@Override
	public int compare(ParticipantCustomFieldGroup value1, ParticipantCustomFieldGroup value2) {
		return comparator.compare(value1, value2);
	}
}
