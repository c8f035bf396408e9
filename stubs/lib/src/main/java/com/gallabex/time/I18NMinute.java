package com.gallabex.time;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.FormatStyle;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAccessor;
import java.util.Locale;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * A time of day in minutes, without date (it lies on 1970-01-01).
 * Stable string form: <code>HH:mm</code> (see {@link I18NTemporal}).
 */
public class I18NMinute extends I18NTemporal {

	private static final long serialVersionUID = 1L;

	private static final DateTimeFormatter DEFAULT_FORMATTER = strictFormatter("HH:mm");


	/**
	 * For deserialization.
	 */
	private I18NMinute() {
	}


	private I18NMinute(LocalDateTime localDateTime) {
		super(localDateTime);
	}


	/**
	 * @return the time of day of a java.time value that has one, null for null
	 */
	public static I18NMinute from(TemporalAccessor temporal) {
		return temporal != null ? new I18NMinute(LocalDateTime.of(LocalDate.EPOCH, LocalTime.from(temporal))) : null;
	}


	/**
	 * Reads the stable string form.
	 *
	 * @return the value, null for null or a blank text
	 * @throws DateTimeParseException if the text is not of that form
	 */
	public static I18NMinute parse(String text) {
		String s = trimToNull(text);
		return s != null ? new I18NMinute(LocalDateTime.of(LocalDate.EPOCH, LocalTime.parse(s, DEFAULT_FORMATTER))) : null;
	}


	@Override
	protected ChronoUnit getPrecision() {
		return ChronoUnit.MINUTES;
	}


	@Override
	protected DateTimeFormatter getDefaultFormatter() {
		return DEFAULT_FORMATTER;
	}


	@Override
	protected DateTimeFormatter getLocalizedFormatter(Locale locale) {
		return DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(locale);
	}


	@Override
	protected boolean isTimeOnly() {
		return true;
	}

}
