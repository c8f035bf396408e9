package com.gallabex.time;

import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAccessor;
import java.util.Date;
import java.util.Locale;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * A month of a year; the day is always 1.
 * Stable string form: <code>uuuu-MM</code> (see {@link I18NTemporal}).
 */
public class I18NMonth extends I18NTemporal {

	private static final long serialVersionUID = 1L;

	private static final DateTimeFormatter DEFAULT_FORMATTER = strictFormatter("uuuu-MM");


	/**
	 * For deserialization.
	 */
	private I18NMonth() {
	}


	private I18NMonth(LocalDateTime localDateTime) {
		super(localDateTime);
	}


	/**
	 * @return the value of the instant in the default time zone, null for null
	 */
	public static I18NMonth from(Date date) {
		return date != null ? new I18NMonth(toLocalDateTime(date)) : null;
	}


	/**
	 * @return the value of a java.time value (see {@link I18NTemporal}), null for null
	 */
	public static I18NMonth from(TemporalAccessor temporal) {
		return temporal != null ? new I18NMonth(YearMonth.from(temporal).atDay(1).atStartOfDay()) : null;
	}


	/**
	 * @return the value of another I18NTemporal cut to this precision, null for null
	 */
	public static I18NMonth from(I18NTemporal temporal) {
		return temporal != null ? new I18NMonth(temporal.toLocalDateTime()) : null;
	}


	/**
	 * Reads the stable string form.
	 *
	 * @return the value, null for null or a blank text
	 * @throws DateTimeParseException if the text is not of that form
	 */
	public static I18NMonth parse(String text) {
		String s = trimToNull(text);
		return s != null ? new I18NMonth(YearMonth.parse(s, DEFAULT_FORMATTER).atDay(1).atStartOfDay()) : null;
	}


	@Override
	protected ChronoUnit getPrecision() {
		return ChronoUnit.MONTHS;
	}


	@Override
	protected DateTimeFormatter getDefaultFormatter() {
		return DEFAULT_FORMATTER;
	}


	@Override
	protected DateTimeFormatter getLocalizedFormatter(Locale locale) {
		return DateTimeFormatter.ofPattern("LLLL uuuu", locale);
	}

}
