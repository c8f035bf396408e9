/*
 * Orders participant custom fields by label-or-name and then by id, comparing each key through the
 * shared ObjectComparator and placing a null field first. Because the id is the final key, two
 * distinct fields with the same label compare as unequal, so a sorted set keeps both.
 */
package com.gallabex.messeinfo.participant;

import com.gallabex.messeinfo.contact.CustomField;
import com.gallabex.util.ObjectComparator;

import java.io.Serializable;
import java.util.Comparator;

public class ParticipantCustomField_Label_Comparator implements Serializable, Comparator<ParticipantCustomField> {
	private static final long serialVersionUID = 1L;

	private static ParticipantCustomField_Label_Comparator DEFAULT_INSTANCE;
	
	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	
	/**
	 * Transient, so the chain is left out of serialization; readResolve swaps a deserialized copy
	 * for the shared instance, whose constructor built the full chain.
	 */
	private transient Comparator<ParticipantCustomField> comparator = Comparator.comparing(CustomField::getLabelOrName, objectComparator);

	
	public static ParticipantCustomField_Label_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new ParticipantCustomField_Label_Comparator();
		}
		return DEFAULT_INSTANCE;
	}

	
	/**
	 * The id tie-break is added before nullsFirst, so the null guard wraps the whole chain;
	 * comparing null with any field gives a negative result.
	 */
	private ParticipantCustomField_Label_Comparator() {
		// if two objects are equal do not consider them to be the same in
		// collections
		comparator = comparator.thenComparing(CustomField::getID, objectComparator);
		// NULL value at first
		comparator = Comparator.nullsFirst(comparator);
	}


	/**
	 * Deserialization returns the shared instance instead of a copy whose transient comparator
	 * would be null.
	 */
	private Object readResolve() {
		return getInstance();
	}


	@Override
	public int compare(ParticipantCustomField value1, ParticipantCustomField value2) {
		return comparator.compare(value1, value2);
	}
}
