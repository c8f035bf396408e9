package com.gallabex.util;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Formatting for display in a locale.
 */
public class FormatHelper {

	private static final String[] BYTE_UNITS = { "B", "KB", "MB", "GB", "TB", "PB" };

	private final Locale locale;


	protected FormatHelper(Locale locale) {
		this.locale = locale;
	}


	/**
	 * A formatter for the current default locale.
	 */
	public static FormatHelper getDefaultLocaleInstance() {
		return new FormatHelper(Locale.getDefault());
	}


	/**
	 * Date and time (medium style) in the locale of this formatter; null for null.
	 */
	public String formatDateTime(Date date) {
		if (date == null) {
			return null;
		}
		DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale);
		return dateFormat.format(date);
	}


	/**
	 * A readable size in binary units with at most one decimal, e.g. 1073741824 gives "1 GB" and
	 * 1536 gives "1.5 KB" (in the default locale).
	 */
	public static String formatBytes(long bytes) {
		double value = bytes;
		int unit = 0;
		while (Math.abs(value) >= 1024 && unit < BYTE_UNITS.length - 1) {
			value /= 1024;
			unit++;
		}
		NumberFormat numberFormat = NumberFormat.getNumberInstance();
		numberFormat.setMaximumFractionDigits(1);
		numberFormat.setGroupingUsed(false);
		return numberFormat.format(value) + " " + BYTE_UNITS[unit];
	}

}
