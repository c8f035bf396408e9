package com.gallabex.time;

import java.time.format.DateTimeFormatter;
import java.util.Date;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Formats dates and I18N time values with a pattern such as "dd.MM.yyyy" (the letters of
 * {@link DateTimeFormatter}, in the default locale). Safe to share between threads.
 */
public class TimeFormatter {

	private final DateTimeFormatter formatter;


	private TimeFormatter(DateTimeFormatter formatter) {
		this.formatter = formatter;
	}


	/**
	 * @throws IllegalArgumentException if the pattern is invalid
	 */
	public static TimeFormatter getInstance(String pattern) {
		return new TimeFormatter(DateTimeFormatter.ofPattern(pattern));
	}


	/**
	 * @return the instant in the default time zone, formatted; null for null
	 */
	public String format(Date date) {
		return date != null ? formatter.format(I18NTemporal.toLocalDateTime(date)) : null;
	}


	/**
	 * @return the value formatted; null for null
	 */
	public String format(I18NTemporal temporal) {
		return temporal != null ? formatter.format(temporal.toLocalDateTime()) : null;
	}

}
