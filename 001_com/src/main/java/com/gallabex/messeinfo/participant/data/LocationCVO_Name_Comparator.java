/*
 * Orders location wrappers by name with a locale-aware ObjectComparator, then by getId to break
 * ties, with null wrappers first. The no-argument getInstance caches one comparator for the
 * default locale. The language and Locale variants build a new comparator on each call.
 */
package com.gallabex.messeinfo.participant.data;

import com.gallabex.messeinfo.kernel.data.AbstractCVO;
import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.Locale;

public class LocationCVO_Name_Comparator implements Comparator<LocationCVO> {

	private static LocationCVO_Name_Comparator DEFAULT_INSTANCE;

	public static LocationCVO_Name_Comparator getInstance() {
		if (DEFAULT_INSTANCE == null) {
			// The cached instance keeps the locale that was the default when it was first built;
			// later changes to the default locale do not affect it.
			DEFAULT_INSTANCE = new LocationCVO_Name_Comparator(Locale.getDefault());
		}
		return DEFAULT_INSTANCE;
	}

	public static LocationCVO_Name_Comparator getInstance(String language) {
		// A null language falls back to the default locale; otherwise the string becomes a Locale,
		// for example "de".
		Locale locale = language != null ? new Locale(language) : Locale.getDefault();
		return new LocationCVO_Name_Comparator(locale);
	}

	public static LocationCVO_Name_Comparator getInstance(Locale locale) {
		return new LocationCVO_Name_Comparator(locale);
	}

	private ObjectComparator objectComparator;

	private Comparator<LocationCVO> comparator;

	/**
	 * The locale is passed only to ObjectComparator, so it governs how both names and ids are
	 * compared.
	 */
	private LocationCVO_Name_Comparator(Locale locale) {
		this.objectComparator = ObjectComparator.getInstance(locale);
		this.comparator = Comparator.comparing(LocationCVO::getName, objectComparator);
		this.comparator = this.comparator.thenComparing(AbstractCVO::getId, objectComparator);
		// order so that the null values come first
		this.comparator = Comparator.nullsFirst(this.comparator);
	}

	@Override
	public int compare(LocationCVO value1, LocationCVO value2) {
		return comparator.compare(value1, value2);
	}
}
