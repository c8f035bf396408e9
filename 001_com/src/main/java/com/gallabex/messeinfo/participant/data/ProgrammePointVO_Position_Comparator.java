/*
 * Orders programme points by position, then name, then id, comparing each key with an
 * `ObjectComparator` for a locale. A null programme point sorts before any non-null one.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.Locale;

public class ProgrammePointVO_Position_Comparator implements Comparator<ProgrammePointVO> {

	private static ProgrammePointVO_Position_Comparator DEFAULT_INSTANCE;


	/**
	 * Created lazily on first call and reused, with the default locale it had at that moment.
	 */
	public static ProgrammePointVO_Position_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			DEFAULT_INSTANCE = new ProgrammePointVO_Position_Comparator( Locale.getDefault() );
		}
		return DEFAULT_INSTANCE;
	}


	/**
	 * Builds a language-only locale, with no country; null falls back to the default locale. A new
	 * comparator is made on each call.
	 */
	public static ProgrammePointVO_Position_Comparator getInstance(String language) {
		Locale locale;
		if (language != null) {
			locale = new Locale(language);
		}
		else {
			locale = Locale.getDefault();
		}
		return getInstance(locale);
	}


	public static ProgrammePointVO_Position_Comparator getInstance(Locale locale) {
		return new ProgrammePointVO_Position_Comparator(locale);
	}


	private ObjectComparator objectComparator;
	private Comparator<ProgrammePointVO> comparator;


	private ProgrammePointVO_Position_Comparator(Locale locale) {
		this.objectComparator = ObjectComparator.getInstance(locale);

		this.comparator = Comparator
			.comparing( ProgrammePointVO::getPosition, objectComparator)
			.thenComparing( ProgrammePointVO::getName, objectComparator)
			.thenComparing( ProgrammePointVO::getId, objectComparator);

		// The null-first wrapper applies to whole programme points, not to the individual keys.
		this.comparator = Comparator.nullsFirst(this.comparator);
	}


	@Override
	public int compare(ProgrammePointVO value1, ProgrammePointVO value2) {
		return comparator.compare(value1, value2);
	}


}
