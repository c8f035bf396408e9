package com.gallabex.time;

import java.time.LocalDateTime;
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
 * A date with the time of day in milliseconds, e.g. the time a record was changed.
 * Stable string form: <code>uuuu-MM-dd HH:mm:ss.SSS</code> (see {@link I18NTemporal}).
 */
public class I18NTimestamp extends I18NTemporal {

	private static final long serialVersionUID = 1L;

	private static final DateTimeFormatter DEFAULT_FORMATTER = strictFormatter("uuuu-MM-dd HH:mm:ss.SSS");


	/**
	 * For deserialization.
	 */
	private I18NTimestamp() {
	}


	private I18NTimestamp(LocalDateTime localDateTime) {
		super(localDateTime);
	}


	/**
	 * @return the current time in the default time zone
	 */
	public static I18NTimestamp now() {
		return new I18NTimestamp(LocalDateTime.now());
	}


	/**
	 * @return the value of the instant in the default time zone, null for null
	 */
	public static I18NTimestamp from(Date date) {
		return date != null ? new I18NTimestamp(toLocalDateTime(date)) : null;
	}


	/**
	 * @return the value of a java.time value (see {@link I18NTemporal}), null for null
	 */
	public static I18NTimestamp from(TemporalAccessor temporal) {
		return temporal != null ? new I18NTimestamp(toLocalDateTime(temporal)) : null;
	}


	/**
	 * Reads the stable string form.
	 *
	 * @return the value, null for null or a blank text
	 * @throws DateTimeParseException if the text is not of that form
	 */
	public static I18NTimestamp parse(String text) {
		String s = trimToNull(text);
		return s != null ? new I18NTimestamp(LocalDateTime.parse(s, DEFAULT_FORMATTER)) : null;
	}


	@Override
	protected ChronoUnit getPrecision() {
		return ChronoUnit.MILLIS;
	}


	@Override
	protected DateTimeFormatter getDefaultFormatter() {
		return DEFAULT_FORMATTER;
	}


	@Override
	protected DateTimeFormatter getLocalizedFormatter(Locale locale) {
		return DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.MEDIUM).withLocale(locale);
	}

}
