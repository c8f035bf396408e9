/*
 * Sorts participant search data by number and then by key through ObjectComparator, with a single
 * lazily created shared instance.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.contact.data.PersonSearchData;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;

/**
 * Comparator for {@link ParticipantSearchData}. Compares first by number and then by id.
 *
 */
public class ParticipantSearchData_Number_Comparator implements Comparator<ParticipantSearchData> {

	private static ParticipantSearchData_Number_Comparator DEFAULT_INSTANCE = null;

	public static ParticipantSearchData_Number_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new ParticipantSearchData_Number_Comparator();
		}
		return DEFAULT_INSTANCE;
	}

	private ObjectComparator objectComparator = ObjectComparator.getInstance();
	/**
	 * Field initializers run before the constructor body, so this chain already exists when the
	 * constructor wraps it.
	 */
	private Comparator<ParticipantSearchData> comparator =
			Comparator.comparing(ParticipantSearchData::getNumber, this.objectComparator)
			.thenComparing(PersonSearchData::getPK, this.objectComparator);

	private ParticipantSearchData_Number_Comparator() {
		// nullsFirst puts null entries ahead of all others, so the key getters are never called on
		// null.
		this.comparator = Comparator.nullsFirst(this.comparator);
	}

	@Override
	public int compare(ParticipantSearchData value1, ParticipantSearchData value2) {
		return this.comparator.compare(value1, value2);
	}

}
