package com.gallabex.i18n;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * Reads a text from the {@link ResourceBundle} of a base name with a given class loader. The
 * bundles are .properties files, read as UTF-8 (the Java 9+ default of PropertyResourceBundle).
 * <p>
 * Lookup: the bundle of the requested locale (e.g. name_de_CH, name_de), else the base bundle.
 * Unlike the plain {@link ResourceBundle#getBundle(String, Locale)}, the bundle of the JVM's
 * default locale is never taken for another language, so a request for "en" on a German machine
 * gets the base text rather than the German one.
 * <p>
 * A missing key, or a missing bundle, yields <code>!key!</code> and never null nor an exception,
 * so the gap shows in the output; callers such as FieldMetadata test for that form.
 */
public class I18NStringHelper {

	private static final ResourceBundle.Control CONTROL =
			ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT);


	private I18NStringHelper() {
	}


	/**
	 * The text of the key in the language of the default locale.
	 */
	public static String getString(String bundleName, String key, ClassLoader classLoader) {
		return getString(bundleName, key, Locale.getDefault(), classLoader);
	}


	/**
	 * The text of the key in the given locale (the default locale when null), read with the given
	 * class loader (the one of this class when null).
	 */
	public static String getString(String bundleName, String key, Locale locale, ClassLoader classLoader) {
		if (locale == null) {
			locale = Locale.getDefault();
		}
		if (classLoader == null) {
			classLoader = I18NStringHelper.class.getClassLoader();
		}

		try {
			ResourceBundle bundle = ResourceBundle.getBundle(bundleName, locale, classLoader, CONTROL);
			return bundle.getString(key);
		}
		catch (MissingResourceException e) {
			return "!" + key + "!";
		}
	}

}
