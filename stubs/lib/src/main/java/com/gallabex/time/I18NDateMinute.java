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
 * A date with the time of day in minutes.
 * Stable string form: <code>uuuu-MM-dd HH:mm</code> (see {@link I18NTemporal}).
 */
public class I18NDateMinute extends I18NTemporal {

	private static final long serialVersionUID = 1L;

	private static final DateTimeFormatter DEFAULT_FORMATTER = strictFormatter("uuuu-MM-dd HH:mm");


	/**
	 * For deserialization.
	 */
	private I18NDateMinute() {
	}


	private I18NDateMinute(LocalDateTime localDateTime) {
		super(localDateTime);
	}


	/**
	 * @param month 1 to 12
	 */
	public static I18NDateMinute of(int year, int month, int dayOfMonth, int hour, int minute) {
		return new I18NDateMinute(LocalDateTime.of(year, month, dayOfMonth, hour, minute));
	}


	/**
	 * @return the current minute in the default time zone
	 */
	public static I18NDateMinute now() {
		return new I18NDateMinute(LocalDateTime.now());
	}


	/**
	 * @return the value of the instant in the default time zone, null for null
	 */
	public static I18NDateMinute from(Date date) {
		return date != null ? new I18NDateMinute(toLocalDateTime(date)) : null;
	}


	/**
	 * @return the value of a java.time value (see {@link I18NTemporal}), null for null
	 */
	public static I18NDateMinute from(TemporalAccessor temporal) {
		return temporal != null ? new I18NDateMinute(toLocalDateTime(temporal)) : null;
	}


	/**
	 * @return the value of another I18NTemporal cut to this precision, null for null
	 */
	public static I18NDateMinute from(I18NTemporal temporal) {
		return temporal != null ? new I18NDateMinute(temporal.toLocalDateTime()) : null;
	}


	/**
	 * Reads the stable string form.
	 *
	 * @return the value, null for null or a blank text
	 * @throws DateTimeParseException if the text is not of that form
	 */
	public static I18NDateMinute parse(String text) {
		String s = trimToNull(text);
		return s != null ? new I18NDateMinute(LocalDateTime.parse(s, DEFAULT_FORMATTER)) : null;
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
		return DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT).withLocale(locale);
	}


	public I18NDateMinute plusDays(long days) {
		return new I18NDateMinute(toLocalDateTime().plusDays(days));
	}


	public I18NDateMinute minusDays(long days) {
		return new I18NDateMinute(toLocalDateTime().minusDays(days));
	}

}
