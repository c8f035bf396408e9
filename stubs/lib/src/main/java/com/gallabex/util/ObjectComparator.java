package com.gallabex.util;

import com.gallabex.i18n.I18NString;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.Collator;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Null-safe comparator for any objects: null sorts first, strings (and I18NStrings by their text)
 * are compared with the collator of a locale, numbers of different types by value, other
 * Comparables with compareTo and anything else by its String form.
 */
public class ObjectComparator implements Comparator<Object>, Serializable {

	private static final long serialVersionUID = 1L;

	private static ObjectComparator defaultInstance;

	private final Locale locale;

	private transient Collator collator;


	protected ObjectComparator(Locale locale) {
		this.locale = locale != null ? locale : Locale.getDefault();
	}


	/**
	 * The instance for the default locale (of the time of the first call).
	 */
	public static synchronized ObjectComparator getInstance() {
		if (defaultInstance == null) {
			defaultInstance = new ObjectComparator(Locale.getDefault());
		}
		return defaultInstance;
	}


	public static ObjectComparator getInstance(Locale locale) {
		return new ObjectComparator(locale);
	}


	/**
	 * The instance for the language (ISO 639 code); the default locale for null.
	 */
	public static ObjectComparator getInstance(String language) {
		return new ObjectComparator(language != null ? new Locale(language) : null);
	}


	private Collator getCollator() {
		if (collator == null) {
			collator = Collator.getInstance(locale);
		}
		return collator;
	}


	@Override
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public int compare(Object o1, Object o2) {
		if (o1 instanceof I18NString) {
			o1 = ((I18NString) o1).getString(locale.getLanguage());
		}
		if (o2 instanceof I18NString) {
			o2 = ((I18NString) o2).getString(locale.getLanguage());
		}
		if (o1 == o2) {
			return 0;
		}
		if (o1 == null) {
			return -1;
		}
		if (o2 == null) {
			return 1;
		}
		if (o1 instanceof String && o2 instanceof String) {
			return getCollator().compare((String) o1, (String) o2);
		}
		if (o1 instanceof Number && o2 instanceof Number && o1.getClass() != o2.getClass()) {
			return new BigDecimal(o1.toString()).compareTo(new BigDecimal(o2.toString()));
		}
		if (o1 instanceof Date && o2 instanceof Date) {
			return Long.compare(((Date) o1).getTime(), ((Date) o2).getTime());
		}
		if (o1 instanceof Comparable && o1.getClass().isInstance(o2)) {
			return ((Comparable) o1).compareTo(o2);
		}
		if (o2 instanceof Comparable && o2.getClass().isInstance(o1)) {
			return -((Comparable) o2).compareTo(o1);
		}
		return getCollator().compare(o1.toString(), o2.toString());
	}

}
