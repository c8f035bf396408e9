package com.gallabex.util;

import com.gallabex.time.I18NDate;
import com.gallabex.time.I18NDateMinute;
import com.gallabex.time.I18NDateSecond;
import com.gallabex.time.I18NMonth;
import com.gallabex.time.I18NTemporal;
import com.gallabex.time.I18NTimestamp;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URI;
import java.net.URL;
import java.text.ParseException;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Conversions between values and their string forms. Each string form written here is read back
 * by the matching to… method.
 * <ul>
 * <li>Boolean: "1" and "0"; read are also "true"/"false" and "yes"/"no" (any case).</li>
 * <li>Numbers: the plain decimal form, e.g. "1234.5".</li>
 * <li>Date, and java.time values passed as TemporalAccessor or Object: the stable forms of the
 * I18N time types, "yyyy-MM-dd", "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss" or
 * "yyyy-MM-dd HH:mm:ss.SSS", the shortest one without loss (the local fields; a Date in the
 * default time zone).</li>
 * <li>java.time values passed as their own type: ISO 8601 without loss, zone and offset
 * included, e.g. "2024-05-17T14:30:15.123+02:00[Europe/Berlin]" (for the Hessian
 * serializers).</li>
 * <li>Lists: the elements joined with a separator, "," by default.</li>
 * </ul>
 * Reading accepts both date forms; a local date-time lies in the default time zone. A text that
 * cannot be read throws {@link ParseException}; null and blank texts give null.
 */
public final class TypeHelper {

	public static final String DEFAULT_SEPARATOR = ",";

	private static final String TRUE_STRING = "1";

	private static final String FALSE_STRING = "0";

	private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ROOT);

	private static final DateTimeFormatter DAY_FORMATTER = DateTimeFormatter.ofPattern("dd.MM.uuuu", Locale.ROOT).withResolverStyle(ResolverStyle.STRICT);

	private static final DateTimeFormatter DATE_MINUTE_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.ROOT);

	private static final DateTimeFormatter DATE_SECOND_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ROOT);

	private static final DateTimeFormatter TIMESTAMP_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSS", Locale.ROOT);

	private static final DateTimeFormatter TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm", Locale.ROOT);

	private static final String[] HIBERNATE_TYPES = {
		"org.hibernate.proxy.HibernateProxy",
		"org.hibernate.collection.spi.PersistentCollection",
		"org.hibernate.collection.internal.AbstractPersistentCollection"
	};


	private TypeHelper() {
	}


	// ---------------------------------------------------------------------------------------------
	// To strings

	/**
	 * The string form of any value, by its runtime type (see the class comment); toString() for
	 * other types, null for null.
	 */
	public static String toString(Object value) {
		if (value == null) {
			return null;
		}
		if (value instanceof String) {
			return (String) value;
		}
		if (value instanceof Boolean) {
			return toString((Boolean) value);
		}
		if (value instanceof Number) {
			return toString((Number) value);
		}
		if (value instanceof Date) {
			return toString((Date) value);
		}
		if (value instanceof I18NTemporal) {
			return ((I18NTemporal) value).formatDefault();
		}
		if (value instanceof TemporalAccessor) {
			return toString((TemporalAccessor) value);
		}
		if (value instanceof Collection) {
			return getSeparatedString((Collection<?>) value, DEFAULT_SEPARATOR);
		}
		if (value instanceof Enum) {
			return ((Enum<?>) value).name();
		}
		return value.toString();
	}


	/**
	 * The string form of the value, trimmed to null if trim is set.
	 */
	public static String toString(Object value, boolean trim) {
		String s = toString(value);
		return trim ? StringHelper.trim(s) : s;
	}


	/**
	 * "1" for true, "0" for false.
	 */
	public static String toString(Boolean value) {
		if (value == null) {
			return null;
		}
		return value ? TRUE_STRING : FALSE_STRING;
	}


	/**
	 * The plain decimal form, e.g. "1234.5" (no exponent).
	 */
	public static String toString(Number value) {
		if (value == null) {
			return null;
		}
		if (value instanceof BigDecimal) {
			return ((BigDecimal) value).toPlainString();
		}
		if (value instanceof Double || value instanceof Float) {
			double d = value.doubleValue();
			if (Double.isNaN(d) || Double.isInfinite(d)) {
				return value.toString();
			}
			return new BigDecimal(value.toString()).toPlainString();
		}
		return value.toString();
	}


	/**
	 * The shortest stable form of the point in time in the default time zone, e.g. "2024-05-17"
	 * at midnight or "2024-05-17 14:30".
	 */
	public static String toString(Date value) {
		if (value == null) {
			return null;
		}
		return toString((TemporalAccessor) toLocalDateTime(value));
	}


	/**
	 * The shortest stable form of the local fields of the value: "yyyy-MM-dd" (date, or midnight),
	 * up to "yyyy-MM-dd HH:mm:ss.SSS" (cut to milliseconds); "HH:mm" for a time of day without
	 * seconds, else its ISO form.
	 */
	public static String toString(TemporalAccessor value) {
		if (value == null) {
			return null;
		}
		if (value instanceof Instant) {
			return toString(Date.from((Instant) value));
		}
		if (!value.isSupported(ChronoField.EPOCH_DAY)) {
			LocalTime time = LocalTime.from(value);
			return time.getSecond() == 0 && time.getNano() == 0 ? TIME_FORMATTER.format(time) : time.toString();
		}
		LocalDate date = LocalDate.from(value);
		if (!value.isSupported(ChronoField.NANO_OF_DAY)) {
			return DATE_FORMATTER.format(date);
		}
		LocalDateTime dateTime = LocalDateTime.of(date, LocalTime.from(value));
		if (dateTime.getNano() != 0) {
			return TIMESTAMP_FORMATTER.format(dateTime);
		}
		if (dateTime.getSecond() != 0) {
			return DATE_SECOND_FORMATTER.format(dateTime);
		}
		if (dateTime.getHour() != 0 || dateTime.getMinute() != 0) {
			return DATE_MINUTE_FORMATTER.format(dateTime);
		}
		return DATE_FORMATTER.format(dateTime);
	}


	/**
	 * ISO form, e.g. "2024-05-17".
	 */
	public static String toString(LocalDate value) {
		return value != null ? DateTimeFormatter.ISO_LOCAL_DATE.format(value) : null;
	}


	/**
	 * ISO form with all digits of the value, e.g. "2024-05-17T14:30:15.123456".
	 */
	public static String toString(LocalDateTime value) {
		return value != null ? DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(value) : null;
	}


	/**
	 * ISO form with all digits of the value, e.g. "14:30:15.5".
	 */
	public static String toString(LocalTime value) {
		return value != null ? DateTimeFormatter.ISO_LOCAL_TIME.format(value) : null;
	}


	/**
	 * ISO form with offset and zone, e.g. "2024-05-17T14:30+02:00[Europe/Berlin]".
	 */
	public static String toString(ZonedDateTime value) {
		return value != null ? DateTimeFormatter.ISO_ZONED_DATE_TIME.format(value) : null;
	}


	/**
	 * ISO form with offset, e.g. "2024-05-17T14:30+02:00".
	 */
	public static String toString(OffsetDateTime value) {
		return value != null ? DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(value) : null;
	}


	public static String toString(URI value) {
		return value != null ? value.toString() : null;
	}


	public static String toString(URL value) {
		return value != null ? value.toExternalForm() : null;
	}


	/**
	 * The date part in the stable form "yyyy-MM-dd".
	 */
	public static String toDateString(TemporalAccessor value) {
		return value != null ? DATE_FORMATTER.format(value) : null;
	}


	/**
	 * The local date and time in the stable form "yyyy-MM-dd HH:mm".
	 */
	public static String toDateMinuteString(TemporalAccessor value) {
		return value != null ? DATE_MINUTE_FORMATTER.format(value) : null;
	}


	/**
	 * The plain decimal form of a number or of a text that is one.
	 *
	 * @throws ParseException if the value is no number
	 */
	public static String toNumberString(Object value) throws ParseException {
		return toString(toBigDecimal(value));
	}


	/**
	 * "1" or "0" for a value that is or reads as a boolean.
	 *
	 * @throws ParseException if the value is no boolean
	 */
	public static String toBooleanString(Object value) throws ParseException {
		return toString(toBoolean(value));
	}


	/**
	 * The elements' string forms joined with the separator, e.g. "1,2,3"; null for null.
	 */
	public static String getSeparatedString(Collection<?> values, String separator) {
		if (values == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (Object value : values) {
			if (sb.length() > 0) {
				sb.append(separator);
			}
			sb.append(toString(value));
		}
		return sb.toString();
	}


	/**
	 * The ids joined with the default separator ",".
	 */
	public static String toStringFromLongColl(Collection<Long> values) {
		return getSeparatedString(values, DEFAULT_SEPARATOR);
	}


	// ---------------------------------------------------------------------------------------------
	// Booleans

	/**
	 * Reads "1", "true", "yes" as true and "0", "false", "no" as false (any case).
	 *
	 * @return null for null or a blank text
	 * @throws ParseException for any other text
	 */
	public static Boolean toBoolean(String value) throws ParseException {
		String s = StringHelper.trim(value);
		if (s == null) {
			return null;
		}
		if (TRUE_STRING.equals(s) || "true".equalsIgnoreCase(s) || "yes".equalsIgnoreCase(s)) {
			return Boolean.TRUE;
		}
		if (FALSE_STRING.equals(s) || "false".equalsIgnoreCase(s) || "no".equalsIgnoreCase(s)) {
			return Boolean.FALSE;
		}
		throw new ParseException("Not a boolean: " + value, 0);
	}


	/**
	 * A Boolean as is, a number as true unless zero, a text as by toBoolean(String).
	 *
	 * @throws ParseException for any other value
	 */
	public static Boolean toBoolean(Object value) throws ParseException {
		if (value == null || value instanceof Boolean) {
			return (Boolean) value;
		}
		if (value instanceof Number) {
			return toBigDecimal((Number) value).signum() != 0;
		}
		if (value instanceof String) {
			return toBoolean((String) value);
		}
		throw new ParseException("Not a boolean: " + value, 0);
	}


	/**
	 * Like toBoolean(String), with the default for null, a blank and an unreadable text.
	 */
	public static boolean toBoolean(String value, boolean defaultValue) {
		try {
			Boolean b = toBoolean(value);
			return b != null ? b : defaultValue;
		}
		catch (ParseException e) {
			return defaultValue;
		}
	}


	// ---------------------------------------------------------------------------------------------
	// Numbers

	/**
	 * Reads a decimal number; a single comma counts as decimal point if there is no dot.
	 *
	 * @return null for null or a blank text
	 * @throws ParseException if the text is no number
	 */
	public static BigDecimal toBigDecimal(String value) throws ParseException {
		String s = StringHelper.trim(value);
		if (s == null) {
			return null;
		}
		if (s.indexOf('.') < 0 && s.indexOf(',') == s.lastIndexOf(',')) {
			s = s.replace(',', '.');
		}
		try {
			return new BigDecimal(s);
		}
		catch (NumberFormatException e) {
			throw parseException("Not a number: " + value, e);
		}
	}


	/**
	 * The exact value of a number (a double by its shortest decimal form).
	 */
	public static BigDecimal toBigDecimal(Number value) {
		if (value == null || value instanceof BigDecimal) {
			return (BigDecimal) value;
		}
		if (value instanceof BigInteger) {
			return new BigDecimal((BigInteger) value);
		}
		if (value instanceof Double || value instanceof Float) {
			return new BigDecimal(value.toString());
		}
		return BigDecimal.valueOf(value.longValue());
	}


	/**
	 * @throws ParseException if the value is neither a number nor a text of one
	 */
	public static BigDecimal toBigDecimal(Object value) throws ParseException {
		if (value == null || value instanceof Number) {
			return toBigDecimal((Number) value);
		}
		if (value instanceof String) {
			return toBigDecimal((String) value);
		}
		throw new ParseException("Not a number: " + value, 0);
	}


	/**
	 * A number as is, a text as BigDecimal.
	 *
	 * @throws ParseException if the value is neither a number nor a text of one
	 */
	public static Number toNumber(Object value) throws ParseException {
		if (value == null || value instanceof Number) {
			return (Number) value;
		}
		return toBigDecimal(value);
	}


	/**
	 * @throws ParseException if the text is no whole number within the range of Long
	 */
	public static Long toLong(String value) throws ParseException {
		BigDecimal bd = toBigDecimal(value);
		if (bd == null) {
			return null;
		}
		try {
			return bd.longValueExact();
		}
		catch (ArithmeticException e) {
			throw parseException("Not a long: " + value, e);
		}
	}


	/**
	 * @throws ParseException if the number is no whole number within the range of Long
	 */
	public static Long toLong(Number value) throws ParseException {
		if (value == null || value instanceof Long) {
			return (Long) value;
		}
		try {
			return toBigDecimal(value).longValueExact();
		}
		catch (ArithmeticException | NumberFormatException e) {
			throw parseException("Not a long: " + value, e);
		}
	}


	/**
	 * @throws ParseException if the value is neither a number nor a text of one
	 */
	public static Long toLong(Object value) throws ParseException {
		if (value == null || value instanceof Number) {
			return toLong((Number) value);
		}
		if (value instanceof String) {
			return toLong((String) value);
		}
		throw new ParseException("Not a long: " + value, 0);
	}


	/**
	 * @throws ParseException if the text is no whole number within the range of Integer
	 */
	public static Integer toInteger(String value) throws ParseException {
		BigDecimal bd = toBigDecimal(value);
		if (bd == null) {
			return null;
		}
		try {
			return bd.intValueExact();
		}
		catch (ArithmeticException e) {
			throw parseException("Not an integer: " + value, e);
		}
	}


	/**
	 * @throws ParseException if the number is no whole number within the range of Integer
	 */
	public static Integer toInteger(Number value) throws ParseException {
		if (value == null || value instanceof Integer) {
			return (Integer) value;
		}
		try {
			return toBigDecimal(value).intValueExact();
		}
		catch (ArithmeticException | NumberFormatException e) {
			throw parseException("Not an integer: " + value, e);
		}
	}


	/**
	 * @throws ParseException if the value is neither a number nor a text of one
	 */
	public static Integer toInteger(Object value) throws ParseException {
		if (value == null || value instanceof Number) {
			return toInteger((Number) value);
		}
		if (value instanceof String) {
			return toInteger((String) value);
		}
		throw new ParseException("Not an integer: " + value, 0);
	}


	// ---------------------------------------------------------------------------------------------
	// Lists

	/**
	 * Reads a list of ids separated by ",".
	 *
	 * @throws ParseException if an element is no whole number
	 */
	public static List<Long> toLongList(String value) throws ParseException {
		try {
			return toLongList(value, DEFAULT_SEPARATOR);
		}
		catch (NumberFormatException e) {
			throw parseException(e.getMessage(), e);
		}
	}


	/**
	 * Reads a list of ids separated by the separator; blanks around the elements and empty
	 * elements are left out.
	 *
	 * @return null for null
	 * @throws NumberFormatException if an element is no whole number
	 */
	public static List<Long> toLongList(String value, String separator) {
		if (value == null) {
			return null;
		}
		List<Long> list = new ArrayList<>();
		for (String element : split(value, separator)) {
			list.add(Long.valueOf(element));
		}
		return list;
	}


	/**
	 * Reads each text as id; null and blank elements are left out.
	 *
	 * @return null for null
	 * @throws ParseException if an element is no whole number
	 */
	public static List<Long> toLongList(Collection<String> values) throws ParseException {
		if (values == null) {
			return null;
		}
		List<Long> list = new ArrayList<>(values.size());
		for (String value : values) {
			Long l = toLong(value);
			if (l != null) {
				list.add(l);
			}
		}
		return list;
	}


	/**
	 * Reads a list of whole numbers separated by the separator, like toLongList.
	 *
	 * @return null for null
	 * @throws NumberFormatException if an element is no whole number
	 */
	public static List<Integer> toIntegerList(String value, String separator) {
		if (value == null) {
			return null;
		}
		List<Integer> list = new ArrayList<>();
		for (String element : split(value, separator)) {
			list.add(Integer.valueOf(element));
		}
		return list;
	}


	private static List<String> split(String value, String separator) {
		List<String> elements = new ArrayList<>();
		int start = 0;
		while (start <= value.length()) {
			int end = value.indexOf(separator, start);
			if (end < 0 || separator.isEmpty()) {
				end = value.length();
			}
			String element = value.substring(start, end).trim();
			if (!element.isEmpty()) {
				elements.add(element);
			}
			start = end + Math.max(separator.length(), 1);
		}
		return elements;
	}


	// ---------------------------------------------------------------------------------------------
	// java.util.Date and java.time

	/**
	 * The point in time of a text in a date form (see the class comment).
	 *
	 * @throws ParseException if the text is no date
	 */
	public static Date toDate(String value) throws ParseException {
		ZonedDateTime zonedDateTime = toZonedDateTime(value);
		return zonedDateTime != null ? Date.from(zonedDateTime.toInstant()) : null;
	}


	/**
	 * The point in time of the value in the default time zone.
	 */
	public static Date toDate(I18NTemporal value) {
		return value != null ? value.toDate() : null;
	}


	/**
	 * The point in time of the value; a local value lies in the default time zone, a date alone
	 * at midnight.
	 */
	private static Date toDate(TemporalAccessor value) {
		ZonedDateTime zonedDateTime = toZonedDateTime(value);
		return zonedDateTime != null ? Date.from(zonedDateTime.toInstant()) : null;
	}


	/**
	 * A Date as is, else as by the other toDate methods.
	 *
	 * @throws ParseException if the value is no date
	 */
	public static Date toDate(Object value) throws ParseException {
		if (value == null || value instanceof Date) {
			return (Date) value;
		}
		if (value instanceof I18NTemporal) {
			return toDate((I18NTemporal) value);
		}
		if (value instanceof TemporalAccessor) {
			return toDate((TemporalAccessor) value);
		}
		if (value instanceof Calendar) {
			return ((Calendar) value).getTime();
		}
		if (value instanceof String) {
			return toDate((String) value);
		}
		throw new ParseException("Not a date: " + value, 0);
	}


	/**
	 * The date-time of a text: ISO with zone or offset, else a local form in the default time
	 * zone.
	 *
	 * @throws ParseException if the text is no date
	 */
	public static ZonedDateTime toZonedDateTime(String value) throws ParseException {
		String s = StringHelper.trim(value);
		if (s == null) {
			return null;
		}
		try {
			return parseZonedDateTime(s);
		}
		catch (DateTimeException e) {
			throw parseException("Not a date: " + value, e);
		}
	}


	/**
	 * The date-time of a point in time in the default time zone.
	 */
	public static ZonedDateTime toZonedDateTime(Date value) {
		return value != null ? ZonedDateTime.ofInstant(value.toInstant(), ZoneId.systemDefault()) : null;
	}


	/**
	 * The date-time of an I18N value in the default time zone.
	 */
	public static ZonedDateTime toZonedDateTime(I18NTemporal value) {
		return value != null ? value.toZonedDateTime() : null;
	}


	/**
	 * The date-time of a java.time value: with its own zone or offset if it has one, an instant
	 * and a local value in the default time zone, a date alone at midnight.
	 *
	 * @throws DateTimeException if the value has no date
	 */
	public static ZonedDateTime toZonedDateTime(TemporalAccessor value) {
		if (value == null) {
			return null;
		}
		if (value instanceof ZonedDateTime) {
			return (ZonedDateTime) value;
		}
		if (value instanceof OffsetDateTime) {
			return ((OffsetDateTime) value).toZonedDateTime();
		}
		if (value instanceof Instant) {
			return ZonedDateTime.ofInstant((Instant) value, ZoneId.systemDefault());
		}
		if (value.isSupported(ChronoField.OFFSET_SECONDS)) {
			return ZonedDateTime.from(value);
		}
		LocalDate date = LocalDate.from(value);
		LocalTime time = value.isSupported(ChronoField.NANO_OF_DAY) ? LocalTime.from(value) : LocalTime.MIDNIGHT;
		return ZonedDateTime.of(date, time, ZoneId.systemDefault());
	}


	/**
	 * As by the other toZonedDateTime methods by the type of the value.
	 *
	 * @throws ParseException if the value is no date
	 */
	public static ZonedDateTime toZonedDateTime(Object value) throws ParseException {
		if (value == null) {
			return null;
		}
		if (value instanceof Date) {
			return toZonedDateTime((Date) value);
		}
		if (value instanceof I18NTemporal) {
			return toZonedDateTime((I18NTemporal) value);
		}
		if (value instanceof Calendar) {
			return toZonedDateTime(((Calendar) value).getTime());
		}
		try {
			if (value instanceof TemporalAccessor) {
				return toZonedDateTime((TemporalAccessor) value);
			}
		}
		catch (DateTimeException e) {
			throw parseException("Not a date: " + value, e);
		}
		if (value instanceof String) {
			return toZonedDateTime((String) value);
		}
		throw new ParseException("Not a date: " + value, 0);
	}


	/**
	 * @throws ParseException if the text is no ISO date-time with offset (or a local date form)
	 */
	public static OffsetDateTime toOffsetDateTime(String value) throws ParseException {
		String s = StringHelper.trim(value);
		if (s == null) {
			return null;
		}
		try {
			if (hasZoneOrOffset(s)) {
				return OffsetDateTime.parse(s, DateTimeFormatter.ISO_OFFSET_DATE_TIME);
			}
			return parseLocalDateTime(s).atZone(ZoneId.systemDefault()).toOffsetDateTime();
		}
		catch (DateTimeException e) {
			throw parseException("Not a date: " + value, e);
		}
	}


	/**
	 * @throws ParseException if the text is no local date-time (ISO or a stable form)
	 */
	public static LocalDateTime toLocalDateTime(String value) throws ParseException {
		String s = StringHelper.trim(value);
		if (s == null) {
			return null;
		}
		try {
			return parseLocalDateTime(s);
		}
		catch (DateTimeException e) {
			throw parseException("Not a date: " + value, e);
		}
	}


	/**
	 * The local date-time of a point in time in the default time zone.
	 */
	private static LocalDateTime toLocalDateTime(Date value) {
		return value != null ? LocalDateTime.ofInstant(value.toInstant(), ZoneId.systemDefault()) : null;
	}


	/**
	 * @throws ParseException if the text is no ISO date "yyyy-MM-dd"
	 */
	public static LocalDate toLocalDate(String value) throws ParseException {
		String s = StringHelper.trim(value);
		if (s == null) {
			return null;
		}
		try {
			return LocalDate.parse(s, DateTimeFormatter.ISO_LOCAL_DATE);
		}
		catch (DateTimeException e) {
			throw parseException("Not a date: " + value, e);
		}
	}


	/**
	 * The day of a point in time in the default time zone.
	 */
	public static LocalDate toLocalDate(Date value) {
		return value != null ? toLocalDateTime(value).toLocalDate() : null;
	}


	/**
	 * @throws ParseException if the text is no ISO time of day
	 */
	public static LocalTime toLocalTime(String value) throws ParseException {
		String s = StringHelper.trim(value);
		if (s == null) {
			return null;
		}
		try {
			return LocalTime.parse(s, DateTimeFormatter.ISO_LOCAL_TIME);
		}
		catch (DateTimeException e) {
			throw parseException("Not a time: " + value, e);
		}
	}


	/**
	 * A java.time value or I18N value as is, anything else (a Date, a text …) as ZonedDateTime by
	 * toZonedDateTime(Object).
	 *
	 * @throws ParseException if the value is no date
	 */
	public static TemporalAccessor toTemporalAccessor(Object value) throws ParseException {
		if (value == null || value instanceof TemporalAccessor) {
			return (TemporalAccessor) value;
		}
		return toZonedDateTime(value);
	}


	// ---------------------------------------------------------------------------------------------
	// I18N time types

	/**
	 * Reads the stable form of any I18N time type (see I18NTemporal), or an ISO date-time, which
	 * gives the type of the shortest stable form of its local fields (in the default time zone
	 * if it has a zone or offset).
	 *
	 * @return null for null or a blank text
	 * @throws DateTimeException if the text is no date or time
	 */
	public static I18NTemporal toI18NTemporal(String value) {
		String s = StringHelper.trim(value);
		if (s == null) {
			return null;
		}
		try {
			return I18NTemporal.parse(s);
		}
		catch (DateTimeException e) {
			// not a stable form: ISO
		}
		ZonedDateTime zonedDateTime = parseZonedDateTime(s);
		LocalDateTime localDateTime = zonedDateTime.withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
		return I18NTemporal.parse(toString((TemporalAccessor) localDateTime));
	}


	/**
	 * An I18N value as is, a Date as I18NTimestamp, a java.time value with a date as I18NTimestamp
	 * of its local fields, a text as by toI18NTemporal(String).
	 *
	 * @throws ParseException if the value is no date or time
	 */
	public static I18NTemporal toI18NTemporal(Object value) throws ParseException {
		if (value == null || value instanceof I18NTemporal) {
			return (I18NTemporal) value;
		}
		if (value instanceof Date) {
			return I18NTimestamp.from((Date) value);
		}
		try {
			if (value instanceof String) {
				return toI18NTemporal((String) value);
			}
			if (value instanceof TemporalAccessor) {
				return I18NTimestamp.from((TemporalAccessor) value);
			}
		}
		catch (DateTimeException e) {
			throw parseException("Not a date: " + value, e);
		}
		throw new ParseException("Not a date: " + value, 0);
	}


	/**
	 * The day of a point in time in the default time zone.
	 */
	public static I18NDate toI18NDate(Date value) {
		return I18NDate.from(value);
	}


	/**
	 * The day of a text of a date form (a time of day is cut off), or of the day form
	 * "dd.MM.yyyy" that the date lists of the search fields hold.
	 *
	 * @throws ParseException if the text is no date
	 */
	public static I18NDate toI18NDate(String value) throws ParseException {
		String s = StringHelper.trim(value);
		if (s != null && s.matches("\\d{2}\\.\\d{2}\\.\\d{4}")) {
			try {
				return I18NDate.of(LocalDate.parse(s, DAY_FORMATTER));
			}
			catch (DateTimeException e) {
				throw parseException("Not a date: " + value, e);
			}
		}
		return I18NDate.from(toI18NTemporal((Object) value));
	}


	/**
	 * The day of a date, I18N value, java.time value or text.
	 *
	 * @throws ParseException if the value is no date
	 */
	public static I18NDate toI18NDate(Object value) throws ParseException {
		if (value == null || value instanceof I18NDate) {
			return (I18NDate) value;
		}
		if (value instanceof Date) {
			return I18NDate.from((Date) value);
		}
		if (value instanceof LocalDate) {
			return I18NDate.of((LocalDate) value);
		}
		return I18NDate.from(toI18NTemporal(value));
	}


	/**
	 * The value cut to the minute, of a date, I18N value, java.time value or text.
	 *
	 * @throws ParseException if the value is no date
	 */
	public static I18NDateMinute toI18NDateMinute(Object value) throws ParseException {
		if (value == null || value instanceof I18NDateMinute) {
			return (I18NDateMinute) value;
		}
		if (value instanceof Date) {
			return I18NDateMinute.from((Date) value);
		}
		return I18NDateMinute.from(toI18NTemporal(value));
	}


	/**
	 * The local fields of the value cut to the second.
	 */
	public static I18NDateSecond toI18NDateSecond(ZonedDateTime value) {
		return I18NDateSecond.from(value);
	}


	/**
	 * The point in time in the default time zone, to the millisecond.
	 */
	public static I18NTimestamp toI18NTimestamp(Date value) {
		return I18NTimestamp.from(value);
	}


	/**
	 * The month of a date, I18N value, java.time value or text ("2024-05" or any date form).
	 *
	 * @throws ParseException if the value is no date
	 */
	public static I18NMonth toI18NMonth(Object value) throws ParseException {
		if (value == null || value instanceof I18NMonth) {
			return (I18NMonth) value;
		}
		if (value instanceof Date) {
			return I18NMonth.from((Date) value);
		}
		return I18NMonth.from(toI18NTemporal(value));
	}


	/**
	 * True for a Hibernate proxy or a Hibernate persistent collection, whose content may not be
	 * loaded yet.
	 */
	public static boolean isHibernateClass(Object object) {
		if (object == null) {
			return false;
		}
		for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
			if (isHibernateType(c.getName())) {
				return true;
			}
			for (Class<?> i : c.getInterfaces()) {
				if (isHibernateType(i.getName())) {
					return true;
				}
			}
		}
		return false;
	}


	private static boolean isHibernateType(String className) {
		for (String hibernateType : HIBERNATE_TYPES) {
			if (hibernateType.equals(className)) {
				return true;
			}
		}
		return false;
	}


	// ---------------------------------------------------------------------------------------------
	// Helpers

	/**
	 * A local date-time of ISO form ("2024-05-17T14:30:15.5") or a stable form ("2024-05-17",
	 * "2024-05-17 14:30" …).
	 */
	private static LocalDateTime parseLocalDateTime(String s) {
		if (s.length() == 10) {
			return LocalDate.parse(s, DateTimeFormatter.ISO_LOCAL_DATE).atStartOfDay();
		}
		if (s.length() > 10 && s.charAt(10) == ' ') {
			s = s.substring(0, 10) + 'T' + s.substring(11);
		}
		return LocalDateTime.parse(s, DateTimeFormatter.ISO_LOCAL_DATE_TIME);
	}


	/**
	 * A date-time of ISO form with zone or offset, else a local form in the default time zone.
	 */
	private static ZonedDateTime parseZonedDateTime(String s) {
		if (hasZoneOrOffset(s)) {
			return ZonedDateTime.parse(s, DateTimeFormatter.ISO_ZONED_DATE_TIME);
		}
		return parseLocalDateTime(s).atZone(ZoneId.systemDefault());
	}


	/**
	 * True if the text of a date-time ends with an offset or zone ("Z", "+02:00", "[Europe/…]").
	 */
	private static boolean hasZoneOrOffset(String s) {
		int timeStart = s.indexOf('T');
		if (timeStart < 0) {
			return false;
		}
		String time = s.substring(timeStart);
		return time.indexOf('Z') >= 0 || time.indexOf('+') >= 0 || time.indexOf('-') >= 0 || time.indexOf('[') >= 0;
	}


	private static ParseException parseException(String message, Exception cause) {
		ParseException parseException = new ParseException(message, 0);
		parseException.initCause(cause);
		return parseException;
	}

}
