package com.gallabex.time;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.FormatStyle;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAccessor;
import java.util.Date;
import java.util.Locale;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * A calendar date.
 * Stable string form: <code>uuuu-MM-dd</code> (see {@link I18NTemporal}).
 */
public class I18NDate extends I18NTemporal {

	private static final long serialVersionUID = 1L;

	private static final DateTimeFormatter DEFAULT_FORMATTER = strictFormatter("uuuu-MM-dd");


	/**
	 * For deserialization.
	 */
	private I18NDate() {
	}


	private I18NDate(LocalDateTime localDateTime) {
		super(localDateTime);
	}


	/**
	 * @param month 1 to 12
	 */
	public static I18NDate of(int year, int month, int dayOfMonth) {
		return new I18NDate(LocalDate.of(year, month, dayOfMonth).atStartOfDay());
	}


	public static I18NDate of(LocalDate localDate) {
		return new I18NDate(localDate.atStartOfDay());
	}


	/**
	 * @return today in the default time zone
	 */
	public static I18NDate now() {
		return new I18NDate(LocalDateTime.now());
	}


	/**
	 * @return the value of the instant in the default time zone, null for null
	 */
	public static I18NDate from(Date date) {
		return date != null ? new I18NDate(toLocalDateTime(date)) : null;
	}


	/**
	 * @return the value of a java.time value (see {@link I18NTemporal}), null for null
	 */
	public static I18NDate from(TemporalAccessor temporal) {
		return temporal != null ? new I18NDate(toLocalDateTime(temporal)) : null;
	}


	/**
	 * @return the value of another I18NTemporal cut to this precision, null for null
	 */
	public static I18NDate from(I18NTemporal temporal) {
		return temporal != null ? new I18NDate(temporal.toLocalDateTime()) : null;
	}


	/**
	 * Reads the stable string form.
	 *
	 * @return the value, null for null or a blank text
	 * @throws DateTimeParseException if the text is not of that form
	 */
	public static I18NDate parse(String text) {
		String s = trimToNull(text);
		return s != null ? new I18NDate(LocalDate.parse(s, DEFAULT_FORMATTER).atStartOfDay()) : null;
	}


	@Override
	protected ChronoUnit getPrecision() {
		return ChronoUnit.DAYS;
	}


	@Override
	protected DateTimeFormatter getDefaultFormatter() {
		return DEFAULT_FORMATTER;
	}


	@Override
	protected DateTimeFormatter getLocalizedFormatter(Locale locale) {
		return DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale);
	}


	public I18NDate plusDays(long days) {
		return new I18NDate(toLocalDateTime().plusDays(days));
	}


	public I18NDate minusDays(long days) {
		return new I18NDate(toLocalDateTime().minusDays(days));
	}


	/**
	 * @return the period from this date (inclusive) to the end date (exclusive) in days only, so
	 *         that getDays() is the whole number of days (the callers count nights with it)
	 */
	public Period until(I18NDate endDate) {
		return Period.ofDays((int) ChronoUnit.DAYS.between(toLocalDate(), endDate.toLocalDate()));
	}

}
