package com.gallabex.util;

import com.gallabex.time.I18NDate;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Calculations with dates in the default time zone. Months are counted from 1 (January).
 */
public final class DateHelper {

	/**
	 * The forms parseDateStrict reads, the stable string forms of dates and times.
	 */
	private static final String[] STRICT_PATTERNS = {
		"yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"
	};

	/**
	 * The forms of a credit card expiry, month and year.
	 */
	private static final String[] MONTH_YEAR_PATTERNS = { "MM/yyyy", "MM/yy", "MM.yyyy", "MM.yy", "MM-yyyy", "MM-yy", "MMyyyy", "MMyy" };


	private DateHelper() {
	}


	/**
	 * Midnight of the given day; month counted from 1. Out of range values roll over (day 0 is
	 * the last day of the previous month).
	 */
	public static Date getDate(int year, int month, int day) {
		return getDate(year, month, day, 0, 0, 0);
	}


	public static Date getDate(int year, int month, int day, int hour, int minute) {
		return getDate(year, month, day, hour, minute, 0);
	}


	public static Date getDate(int year, int month, int day, int hour, int minute, int second) {
		Calendar calendar = new GregorianCalendar();
		calendar.clear();
		calendar.set(year, month - 1, day, hour, minute, second);
		return calendar.getTime();
	}


	/**
	 * A time of day (on 1970-01-01).
	 */
	public static Date getTime(int hour, int minute) {
		return getDate(1970, 1, 1, hour, minute, 0);
	}


	public static Date addDays(Date date, int days) {
		return add(date, Calendar.DAY_OF_MONTH, days);
	}


	public static Date addHours(Date date, int hours) {
		return add(date, Calendar.HOUR_OF_DAY, hours);
	}


	public static Date addMinutes(Date date, int minutes) {
		return add(date, Calendar.MINUTE, minutes);
	}


	private static Date add(Date date, int field, int amount) {
		if (date == null) {
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(field, amount);
		return calendar.getTime();
	}


	/**
	 * The first millisecond (midnight) of the day of date.
	 */
	public static Date firstMilli(Date date) {
		if (date == null) {
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}


	/**
	 * The last millisecond of the month of date.
	 */
	public static Date lastMilliOfMonth(Date date) {
		if (date == null) {
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(firstMilli(date));
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.add(Calendar.MONTH, 1);
		calendar.add(Calendar.MILLISECOND, -1);
		return calendar.getTime();
	}


	/**
	 * The last millisecond of the month (1 to 12) of the year; a two-digit year means 20xx.
	 *
	 * @throws IllegalArgumentException if the month is not between 1 and 12
	 */
	public static Date lastMilliOfMonth(int month, int year) {
		if (month < 1 || month > 12) {
			throw new IllegalArgumentException("Invalid month: " + month);
		}
		if (year >= 0 && year < 100) {
			year += 2000;
		}
		return lastMilliOfMonth(getDate(year, month, 1));
	}


	/**
	 * The last millisecond of the month given as month and year, e.g. "05/27", "05/2027", "0527".
	 *
	 * @throws ParseException if the text is none of these forms
	 */
	public static Date lastMilliOfMonth(String monthYear) throws ParseException {
		Date date = parseStrict(monthYear, MONTH_YEAR_PATTERNS);
		if (date == null) {
			throw new ParseException("Not a month and year: " + monthYear, 0);
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return lastMilliOfMonth(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR));
	}


	/**
	 * The number of calendar days from date1 to date2 (negative if date2 is earlier).
	 */
	public static int dayDiff(Date date1, Date date2) {
		LocalDate localDate1 = TypeHelper.toLocalDate(date1);
		LocalDate localDate2 = TypeHelper.toLocalDate(date2);
		return (int) ChronoUnit.DAYS.between(localDate1, localDate2);
	}


	/**
	 * The number of days from date1 to date2 (negative if date2 is earlier).
	 */
	public static int dayDiff(I18NDate date1, I18NDate date2) {
		return (int) ChronoUnit.DAYS.between(date1.toLocalDate(), date2.toLocalDate());
	}


	/**
	 * True if date lies between first and last, both included.
	 */
	public static boolean isBetween(I18NDate date, I18NDate first, I18NDate last) {
		return !date.isBefore(first) && !date.isAfter(last);
	}


	/**
	 * All days from first to last, both included; empty if last is before first.
	 */
	public static I18NDate[] getDays(I18NDate first, I18NDate last) {
		List<I18NDate> days = new ArrayList<>();
		for (LocalDate day = first.toLocalDate(); !day.isAfter(last.toLocalDate()); day = day.plusDays(1)) {
			days.add(I18NDate.of(day));
		}
		return days.toArray(new I18NDate[days.size()]);
	}


	/**
	 * True if the two periods overlap. A missing end makes a period a single instant at its
	 * start. Periods that only touch do not overlap, unless one of them is a single instant.
	 */
	public static boolean isOverlapping(Date start1, Date end1, Date start2, Date end2) {
		if (end1 == null) {
			end1 = start1;
		}
		if (end2 == null) {
			end2 = start2;
		}
		long latestStart = Math.max(start1.getTime(), start2.getTime());
		long earliestEnd = Math.min(end1.getTime(), end2.getTime());
		if (start1.equals(end1) || start2.equals(end2)) {
			return latestStart <= earliestEnd;
		}
		return latestStart < earliestEnd;
	}


	/**
	 * The date (medium style) in the default locale.
	 */
	public static String formatDate(Date date) {
		return formatDate(date, Locale.getDefault());
	}


	/**
	 * The date (medium style) in the locale; null for null.
	 */
	public static String formatDate(Date date, Locale locale) {
		if (date == null) {
			return null;
		}
		return DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(date);
	}


	/**
	 * The period "begin - end" of two dates in the default locale, a single date if both are on
	 * the same day.
	 */
	public static String formatDate(Date begin, Date end) {
		String beginStr = formatDate(begin);
		String endStr = formatDate(end);
		if (beginStr == null || endStr == null || beginStr.equals(endStr)) {
			return beginStr != null ? beginStr : endStr;
		}
		return beginStr + " - " + endStr;
	}


	/**
	 * The period of two points in time in the locale, e.g. "May 17, 2024 10:00 AM - 12:00 PM"
	 * within one day and "date time - date time" else. A missing end gives the start alone, a
	 * missing start "- end"; null if both are missing.
	 */
	public static String formatDateTime(Date start, Date end, Locale locale) {
		if (locale == null) {
			locale = Locale.getDefault();
		}
		DateFormat dateTimeFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale);
		if (start == null && end == null) {
			return null;
		}
		if (end == null) {
			return dateTimeFormat.format(start);
		}
		if (start == null) {
			return "- " + dateTimeFormat.format(end);
		}
		if (firstMilli(start).equals(firstMilli(end))) {
			DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT, locale);
			return dateTimeFormat.format(start) + " - " + timeFormat.format(end);
		}
		return dateTimeFormat.format(start) + " - " + dateTimeFormat.format(end);
	}


	/**
	 * Reads a date in one of the stable forms "yyyy-MM-dd", "yyyy-MM-dd HH:mm",
	 * "yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd HH:mm:ss.SSS" (default time zone), rejecting invalid
	 * dates such as "2024-02-30".
	 *
	 * @throws ParseException if the text is none of these forms
	 */
	public static Date parseDateStrict(String text) throws ParseException {
		Date date = parseStrict(text, STRICT_PATTERNS);
		if (date == null) {
			throw new ParseException("Not a date: " + text, 0);
		}
		return date;
	}


	/**
	 * The whole trimmed text read strictly by the first pattern of its length; null if none reads
	 * it.
	 */
	private static Date parseStrict(String text, String[] patterns) {
		String s = StringHelper.trim(text);
		if (s != null) {
			for (String pattern : patterns) {
				if (s.length() != pattern.length()) {
					continue;
				}
				SimpleDateFormat format = new SimpleDateFormat(pattern);
				format.setLenient(false);
				ParsePosition position = new ParsePosition(0);
				Date date = format.parse(s, position);
				if (date != null && position.getIndex() == s.length()) {
					return date;
				}
			}
		}
		return null;
	}

}
