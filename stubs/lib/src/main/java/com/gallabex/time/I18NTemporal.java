package com.gallabex.time;

import com.gallabex.i18n.I18NString;

import java.io.Serializable;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.time.temporal.Temporal;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalField;
import java.time.temporal.TemporalUnit;
import java.time.temporal.UnsupportedTemporalTypeException;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Base of the local (zone-less) date and time values of a fixed precision: {@link I18NMonth},
 * {@link I18NDate}, {@link I18NDateMinute}, {@link I18NDateSecond}, {@link I18NTimestamp}
 * (milliseconds) and the time of day {@link I18NMinute}. The parts finer than the precision are
 * zero (the day is 1 for a month); a time of day lies on 1970-01-01.
 * <p>
 * As an {@link I18NString} a value is shown in the style of the language asked for. Its stable
 * string form, {@link #toString()} = {@link #formatDefault()}, is read back by the static
 * <code>parse(String)</code> of its class, or by {@link #parse(String)} here, which tells the type
 * from the form:
 * <ul>
 * <li>I18NMonth <code>2024-05</code></li>
 * <li>I18NDate <code>2024-05-17</code></li>
 * <li>I18NDateMinute <code>2024-05-17 14:30</code></li>
 * <li>I18NDateSecond <code>2024-05-17 14:30:15</code></li>
 * <li>I18NTimestamp <code>2024-05-17 14:30:15.123</code></li>
 * <li>I18NMinute <code>14:30</code></li>
 * </ul>
 * Conversions from and to {@link Date} and instants use the JVM's default time zone.
 * <p>
 * As a {@link Temporal} (the type the date constraints of de.brirotra.core.validation check) it
 * reads and adjusts its local date-time; a time of day has no date fields.
 * <p>
 * In XML bound with JAXB (the portal components) a value is written as its fields.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class I18NTemporal implements I18NString, Comparable<I18NTemporal>, Serializable, Temporal, Cloneable {

	private static final long serialVersionUID = 1L;

	private static final Pattern MONTH_FORM = Pattern.compile("\\d{4}-\\d{2}");
	private static final Pattern DATE_FORM = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");
	private static final Pattern DATE_MINUTE_FORM = Pattern.compile("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}");
	private static final Pattern DATE_SECOND_FORM = Pattern.compile("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}");
	private static final Pattern TIMESTAMP_FORM = Pattern.compile("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\.\\d{3}");
	private static final Pattern MINUTE_FORM = Pattern.compile("\\d{2}:\\d{2}");

	private int year;
	private int month;
	private int day;
	private int hour;
	private int minute;
	private int second;
	private int nano;


	/**
	 * For deserialization, which sets the fields afterwards.
	 */
	protected I18NTemporal() {
	}


	/**
	 * Takes the local date-time cut to the precision of the type.
	 */
	protected I18NTemporal(LocalDateTime localDateTime) {
		assign(localDateTime);
	}


	private void assign(LocalDateTime localDateTime) {
		LocalDateTime value = truncate(Objects.requireNonNull(localDateTime), getPrecision());
		if (isTimeOnly()) {
			value = LocalDateTime.of(LocalDate.EPOCH, value.toLocalTime());
		}
		this.year = value.getYear();
		this.month = value.getMonthValue();
		this.day = value.getDayOfMonth();
		this.hour = value.getHour();
		this.minute = value.getMinute();
		this.second = value.getSecond();
		this.nano = value.getNano();
	}


	/**
	 * @return the precision: MONTHS, DAYS, MINUTES, SECONDS or MILLIS
	 */
	protected abstract ChronoUnit getPrecision();


	/**
	 * @return true for a time of day without date
	 */
	protected boolean isTimeOnly() {
		return false;
	}


	/**
	 * @return the formatter of the stable string form
	 */
	protected abstract DateTimeFormatter getDefaultFormatter();


	/**
	 * @return the formatter that shows the value to a reader of the locale's language
	 */
	protected abstract DateTimeFormatter getLocalizedFormatter(Locale locale);


	// ---------------------------------------------------------------------------------------------
	// Conversions

	public LocalDateTime toLocalDateTime() {
		return LocalDateTime.of(year, month, day, hour, minute, second, nano);
	}


	public LocalDate toLocalDate() {
		return LocalDate.of(year, month, day);
	}


	public LocalTime toLocalTime() {
		return LocalTime.of(hour, minute, second, nano);
	}


	/**
	 * @return the value in the default time zone
	 */
	public ZonedDateTime toZonedDateTime() {
		return toLocalDateTime().atZone(ZoneId.systemDefault());
	}


	/**
	 * @return the value as instant in the default time zone
	 */
	public Date toDate() {
		return Date.from(toZonedDateTime().toInstant());
	}


	// ---------------------------------------------------------------------------------------------
	// Temporal

	@Override
	public boolean isSupported(TemporalField field) {
		if (isTimeOnly() && field != null && field.isDateBased()) {
			return false;
		}
		return toLocalDateTime().isSupported(field);
	}


	@Override
	public long getLong(TemporalField field) {
		if (!isSupported(field)) {
			throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
		}
		return toLocalDateTime().getLong(field);
	}


	@Override
	public boolean isSupported(TemporalUnit unit) {
		return toLocalDateTime().isSupported(unit) && !(isTimeOnly() && unit != null && unit.isDateBased());
	}


	/**
	 * @return a value of the same type, cut to its precision
	 */
	@Override
	public I18NTemporal with(TemporalField field, long newValue) {
		if (!isSupported(field)) {
			throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
		}
		return copyWith(toLocalDateTime().with(field, newValue));
	}


	/**
	 * @return a value of the same type, cut to its precision
	 */
	@Override
	public I18NTemporal plus(long amountToAdd, TemporalUnit unit) {
		if (!isSupported(unit)) {
			throw new UnsupportedTemporalTypeException("Unsupported unit: " + unit);
		}
		return copyWith(toLocalDateTime().plus(amountToAdd, unit));
	}


	@Override
	public long until(Temporal endExclusive, TemporalUnit unit) {
		LocalDateTime end = endExclusive instanceof I18NTemporal ? ((I18NTemporal) endExclusive).toLocalDateTime() : toLocalDateTime(endExclusive);
		return toLocalDateTime().until(end, unit);
	}


	private I18NTemporal copyWith(LocalDateTime localDateTime) {
		try {
			I18NTemporal copy = (I18NTemporal) clone();
			copy.assign(localDateTime);
			return copy;
		}
		catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}


	// ---------------------------------------------------------------------------------------------
	// Comparison

	/**
	 * Compares at the coarser precision of the two, see {@link DateTimeTypeHelper#compare}.
	 */
	@Override
	public int compareTo(I18NTemporal other) {
		return DateTimeTypeHelper.compare(this, other);
	}


	public boolean isBefore(I18NTemporal other) {
		return compareTo(Objects.requireNonNull(other)) < 0;
	}


	public boolean isAfter(I18NTemporal other) {
		return compareTo(Objects.requireNonNull(other)) > 0;
	}


	/**
	 * Equal when of the same type with the same value.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || obj.getClass() != getClass()) {
			return false;
		}
		I18NTemporal other = (I18NTemporal) obj;
		return year == other.year && month == other.month && day == other.day && hour == other.hour
				&& minute == other.minute && second == other.second && nano == other.nano;
	}


	@Override
	public int hashCode() {
		return Objects.hash(getClass().getName(), year, month, day, hour, minute, second, nano);
	}


	// ---------------------------------------------------------------------------------------------
	// Texts

	/**
	 * @return the stable string form (see the class comment)
	 */
	public String formatDefault() {
		return getDefaultFormatter().format(toLocalDateTime());
	}


	/**
	 * @return the stable string form, the same as {@link #formatDefault()}
	 */
	@Override
	public String toString() {
		return formatDefault();
	}


	@Override
	public String getString() {
		return getString(Locale.getDefault());
	}


	@Override
	public String getString(Locale locale) {
		return getLocalizedFormatter(locale != null ? locale : Locale.getDefault()).format(toLocalDateTime());
	}


	@Override
	public String getString(String languageID) {
		return getString(languageID != null ? new Locale(languageID) : null);
	}


	/**
	 * Reads the stable string form of any of the types (see the class comment).
	 *
	 * @return the value, null for null or a blank text
	 * @throws DateTimeParseException if the text has none of the forms or is no valid value
	 */
	public static I18NTemporal parse(String text) {
		if (text == null || text.trim().isEmpty()) {
			return null;
		}
		String s = text.trim();
		if (DATE_FORM.matcher(s).matches()) {
			return I18NDate.parse(s);
		}
		if (DATE_MINUTE_FORM.matcher(s).matches()) {
			return I18NDateMinute.parse(s);
		}
		if (DATE_SECOND_FORM.matcher(s).matches()) {
			return I18NDateSecond.parse(s);
		}
		if (TIMESTAMP_FORM.matcher(s).matches()) {
			return I18NTimestamp.parse(s);
		}
		if (MONTH_FORM.matcher(s).matches()) {
			return I18NMonth.parse(s);
		}
		if (MINUTE_FORM.matcher(s).matches()) {
			return I18NMinute.parse(s);
		}
		throw new DateTimeParseException("Not a date or time: " + text, text, 0);
	}


	// ---------------------------------------------------------------------------------------------
	// Helpers of the subclasses

	/**
	 * @return a strict formatter of a stable form
	 */
	static DateTimeFormatter strictFormatter(String pattern) {
		return DateTimeFormatter.ofPattern(pattern, Locale.ROOT).withResolverStyle(ResolverStyle.STRICT);
	}


	/**
	 * @return the text trimmed, null for null or a blank text
	 */
	static String trimToNull(String text) {
		if (text == null) {
			return null;
		}
		String s = text.trim();
		return s.isEmpty() ? null : s;
	}


	/**
	 * The local date-time of an instant in the default time zone.
	 */
	static LocalDateTime toLocalDateTime(Date date) {
		return LocalDateTime.ofInstant(Instant.ofEpochMilli(date.getTime()), ZoneId.systemDefault());
	}


	/**
	 * The local date-time of a java.time value: an Instant in the default time zone, else its
	 * date fields (required) and its time of day (midnight when it has none). The fields are
	 * taken as they are, without a change of zone.
	 *
	 * @throws DateTimeException if the value has no date
	 */
	static LocalDateTime toLocalDateTime(TemporalAccessor temporal) {
		if (temporal instanceof Instant) {
			return LocalDateTime.ofInstant((Instant) temporal, ZoneId.systemDefault());
		}
		LocalDate date = LocalDate.from(temporal);
		LocalTime time = temporal.isSupported(ChronoField.NANO_OF_DAY) ? LocalTime.from(temporal) : LocalTime.MIDNIGHT;
		return LocalDateTime.of(date, time);
	}


	private static LocalDateTime truncate(LocalDateTime value, ChronoUnit unit) {
		if (unit == ChronoUnit.MONTHS) {
			return value.withDayOfMonth(1).truncatedTo(ChronoUnit.DAYS);
		}
		return value.truncatedTo(unit);
	}


	/**
	 * The value cut to a precision, for comparisons.
	 */
	LocalDateTime toLocalDateTime(ChronoUnit unit) {
		return truncate(toLocalDateTime(), unit);
	}

}
