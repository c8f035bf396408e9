package com.gallabex.messeinfo.participant.report.countryStatistics;

import com.gallabex.util.ObjectComparator;

import java.util.Comparator;
import java.util.Locale;

/**
 * Orders records by country name using a locale-aware ObjectComparator. Null records come first.
 */
public class CountryStatisticsRecordComparator implements Comparator<CountryStatisticsRecord> {

	private ObjectComparator objectComparator;

	private Comparator<CountryStatisticsRecord> comparator;

	/**
	 * Get a {@link CountryStatisticsRecordComparator} which sorts the records by name with an
	 * {@link ObjectComparator} for the specified language.
	 *
	 * @param language
	 */
	public static CountryStatisticsRecordComparator getInstance(String language) {
		// A null language falls back to the JVM default locale instead of failing.
		Locale locale = language != null ? new Locale(language) : Locale.getDefault();
		return new CountryStatisticsRecordComparator(locale);
	}

	public static CountryStatisticsRecordComparator getInstance(Locale locale) {
		return new CountryStatisticsRecordComparator(locale);
	}

	private CountryStatisticsRecordComparator(Locale locale) {
		// compare records by name, null records first
		objectComparator = ObjectComparator.getInstance(locale);
		// The key is getName(), so comparing a non-null record without a country throws
		// NullPointerException. Null names are left to ObjectComparator.
		comparator = Comparator.comparing(CountryStatisticsRecord::getName, objectComparator);
		// The nullsFirst wrapper is applied last so that it catches null records before getName is
		// called on them.
		comparator = Comparator.nullsFirst(comparator);
	}

	@Override
	public int compare(CountryStatisticsRecord value1, CountryStatisticsRecord value2) {
		return comparator.compare(value1, value2);
	}

}
