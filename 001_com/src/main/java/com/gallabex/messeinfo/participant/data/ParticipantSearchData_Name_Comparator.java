/*
 * Sorts participant search data by last name, first name, number and key, comparing each key with
 * a locale-bound ObjectComparator. One default-locale instance is created lazily and reused, while
 * a per-language request always builds a new one.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.contact.data.PersonSearchData;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.Locale;

/**
 * Comparator for {@link ParticipantSearchData} wrt. a locale. Compares first by last name, then
 * by first name, then by number and then by id.
 *
 */
public class ParticipantSearchData_Name_Comparator implements Comparator<ParticipantSearchData> {

	private static ParticipantSearchData_Name_Comparator DEFAULT_INSTANCE = null;

	public static ParticipantSearchData_Name_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new ParticipantSearchData_Name_Comparator(Locale.getDefault());
		}
		return DEFAULT_INSTANCE;
	}

	public static ParticipantSearchData_Name_Comparator getInstance(String language) {
		// A null language falls back to the default locale.
		final Locale locale = (language != null) ? new Locale(language) : Locale.getDefault();
		return new ParticipantSearchData_Name_Comparator(locale);
	}

	private ObjectComparator objectComparator;
	private Comparator<ParticipantSearchData> comparator;

	private ParticipantSearchData_Name_Comparator(Locale locale) {
		this.objectComparator = ObjectComparator.getInstance(locale);

		this.comparator = Comparator.comparing(ParticipantSearchData::getLastName, this.objectComparator)
				.thenComparing(PersonSearchData::getFirstName, this.objectComparator)
				.thenComparing(ParticipantSearchData::getNumber, this.objectComparator)
				.thenComparing(PersonSearchData::getPK, this.objectComparator);
		// Wrapping happens after the chain is built so that null participants sort before any
		// non-null one instead of reaching the key getters.
		this.comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(ParticipantSearchData value1, ParticipantSearchData value2) {
		return this.comparator.compare(value1, value2);
	}

}
