package com.gallabex.time;

import java.time.temporal.ChronoUnit;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Ordering of the {@link I18NTemporal} types among each other.
 */
public class DateTimeTypeHelper {

	private DateTimeTypeHelper() {
	}


	/**
	 * Compares two values at the coarser precision of the two: a date equals a date-minute of the
	 * same day, a month equals every date of that month. When one of them is a time of day
	 * ({@link I18NMinute}), only the times of day are compared. Null comes before any value.
	 *
	 * @return negative, zero or positive as a is before, at or after b
	 */
	public static int compare(I18NTemporal a, I18NTemporal b) {
		if (a == b) {
			return 0;
		}
		if (a == null) {
			return -1;
		}
		if (b == null) {
			return 1;
		}
		ChronoUnit unit = coarser(a.getPrecision(), b.getPrecision());
		if (a.isTimeOnly() || b.isTimeOnly()) {
			if (unit.compareTo(ChronoUnit.DAYS) >= 0) {
				unit = ChronoUnit.MINUTES;
			}
			return a.toLocalTime().truncatedTo(unit).compareTo(b.toLocalTime().truncatedTo(unit));
		}
		return a.toLocalDateTime(unit).compareTo(b.toLocalDateTime(unit));
	}


	private static ChronoUnit coarser(ChronoUnit a, ChronoUnit b) {
		return a.compareTo(b) >= 0 ? a : b;
	}

}
