package com.gallabex.report.od;

import com.gallabex.i18n.I18NString;
import com.gallabex.time.I18NDate;
import com.gallabex.time.I18NMonth;
import com.gallabex.time.I18NTemporal;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.util.Date;
import java.util.Locale;
import java.util.StringJoiner;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Turns the values of report data into the text a document shows, in the document's language:
 * texts in several languages and labels in that language, dates and numbers in its notation,
 * lists joined by ", ". Also gives the typed value that a spreadsheet cell takes for a value.
 */
final class ValueFormatter {

	private final String language;

	private final Locale locale;


	ValueFormatter(String language) {
		this.language = language;
		this.locale = language != null && !language.isEmpty() ? Locale.forLanguageTag(language) : Locale.getDefault();
	}


	/**
	 * The text for the value; "" for null.
	 */
	String format(Object value) {
		if (value == null) {
			return "";
		}
		if (value instanceof String) {
			return (String) value;
		}
		if (value instanceof I18NString) {
			I18NString i18nString = (I18NString) value;
			String s = language != null ? i18nString.getString(language) : i18nString.getString();
			return s != null ? s : "";
		}
		if (value instanceof Date) {
			LocalDateTime dateTime = toLocalDateTime((Date) value);
			return dateTime.toLocalTime().equals(LocalTime.MIDNIGHT) ? formatDate(dateTime.toLocalDate()) : formatDateTime(dateTime);
		}
		if (value instanceof TemporalAccessor) {
			return formatTemporal((TemporalAccessor) value);
		}
		if (value instanceof Integer || value instanceof Long || value instanceof Short
			|| value instanceof Byte || value instanceof BigInteger) {
			return value.toString();
		}
		if (value instanceof Number) {
			return formatNumber((Number) value);
		}
		if (value instanceof Iterable) {
			StringJoiner joiner = new StringJoiner(", ");
			for (Object element : (Iterable<?>) value) {
				joiner.add(format(element));
			}
			return joiner.toString();
		}
		if (value.getClass().isArray()) {
			StringJoiner joiner = new StringJoiner(", ");
			for (int i = 0; i < Array.getLength(value); i++) {
				joiner.add(format(Array.get(value, i)));
			}
			return joiner.toString();
		}
		return value.toString();
	}


	private String formatNumber(Number number) {
		DecimalFormat decimalFormat = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(locale));
		if (number instanceof BigDecimal) {
			int scale = Math.max(0, ((BigDecimal) number).scale());
			decimalFormat.setMinimumFractionDigits(scale);
			decimalFormat.setMaximumFractionDigits(scale);
		}
		else {
			decimalFormat.setMaximumFractionDigits(10);
		}
		return decimalFormat.format(number);
	}


	private String formatTemporal(TemporalAccessor temporal) {
		boolean hasDate = temporal.isSupported(ChronoField.EPOCH_DAY);
		boolean hasTime = temporal.isSupported(ChronoField.NANO_OF_DAY);
		if (hasDate && hasTime) {
			return formatDateTime(toLocalDateTime(temporal));
		}
		if (hasDate) {
			return formatDate(LocalDate.from(temporal));
		}
		if (hasTime) {
			return DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT).withLocale(locale).format(LocalTime.from(temporal));
		}
		return temporal.toString();
	}


	private String formatDate(LocalDate date) {
		return DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(locale).format(date);
	}


	private String formatDateTime(LocalDateTime dateTime) {
		return DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT).withLocale(locale).format(dateTime);
	}


	/**
	 * Gives the cell the value: numbers as "float", booleans as "boolean", dates and times of day
	 * as "date", anything else as its text; null empties the cell.
	 */
	void setCellValue(TableCell cell, Object value) {
		if (value == null) {
			cell.setValue(null);
		}
		else if (value instanceof Number) {
			BigDecimal number = value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(value.toString());
			cell.setTypedValue("float", "value", TableCell.toPlainString(number), format(value));
		}
		else if (value instanceof Boolean) {
			cell.setTypedValue("boolean", "boolean-value", value.toString(), format(value));
		}
		else {
			String dateValue = toDateValue(value);
			if (dateValue != null) {
				cell.setTypedValue("date", "date-value", dateValue, format(value));
			}
			else {
				cell.setValue(format(value));
			}
		}
	}


	/**
	 * The value in the notation of office:date-value, or null if it is no date.
	 */
	private static String toDateValue(Object value) {
		LocalDateTime dateTime = null;
		boolean dateOnly = false;
		if (value instanceof I18NDate || value instanceof I18NMonth) {
			dateTime = ((I18NTemporal) value).toLocalDate().atStartOfDay();
			dateOnly = true;
		}
		else if (value instanceof I18NTemporal) {
			dateTime = ((I18NTemporal) value).toLocalDateTime();
		}
		else if (value instanceof Date) {
			dateTime = toLocalDateTime((Date) value);
			dateOnly = dateTime.toLocalTime().equals(LocalTime.MIDNIGHT);
		}
		else if (value instanceof TemporalAccessor && ((TemporalAccessor) value).isSupported(ChronoField.EPOCH_DAY)) {
			TemporalAccessor temporal = (TemporalAccessor) value;
			dateOnly = !temporal.isSupported(ChronoField.NANO_OF_DAY);
			dateTime = dateOnly ? LocalDate.from(temporal).atStartOfDay() : toLocalDateTime(temporal);
		}
		if (dateTime == null) {
			return null;
		}
		return dateOnly ? dateTime.toLocalDate().toString() : dateTime.withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
	}


	private static LocalDateTime toLocalDateTime(Date date) {
		return LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault());
	}


	private static LocalDateTime toLocalDateTime(TemporalAccessor temporal) {
		if (temporal instanceof ZonedDateTime) {
			return ((ZonedDateTime) temporal).toLocalDateTime();
		}
		if (temporal instanceof OffsetDateTime) {
			return ((OffsetDateTime) temporal).toLocalDateTime();
		}
		if (temporal instanceof Instant) {
			return LocalDateTime.ofInstant((Instant) temporal, ZoneId.systemDefault());
		}
		return LocalDateTime.from(temporal);
	}

}
