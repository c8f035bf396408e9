package de.brirotra.core;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class holds a {@link ResourceBundle} instance for faster access and checked language
 * compatibility for providing the localized - non HTML - string also in other languages.
 */
public class ResourceBundleSupport {

	/**
	 * The {@link ResourceBundle} name that is the basis e.g. for {@link I18NString} enum constants.
	 */
	private final String BUNDLE_NAME;

	/**
	 * The fixed {@link ResourceBundle} is hold for fast and checked {@link #getString(String)} access.
	 */
	private final ResourceBundle RESOURCE_BUNDLE;

	/**
	 * The language of {@link #RESOURCE_BUNDLE}.
	 */
	private final String LANGUAGE;


	public ResourceBundleSupport(String bundleName) {
		this.BUNDLE_NAME = bundleName;
		// Loaded once for the default locale, and reused for every request in its own language.
		this.RESOURCE_BUNDLE = ResourceBundle.getBundle(bundleName);
		// This is the language of the bundle actually found after fallback, not necessarily the
		// default locale's.
		this.LANGUAGE = RESOURCE_BUNDLE.getLocale().getLanguage();
	}


	/**
	 * Return a {@link String} for the given <code>name</code> in language of the {@link ResourceBundle} instance.
	 * @param name The localized {@link String} to return for the given <code>name</code>.
	 * @return the localized {@link String} in the {@link ResourceBundle} instance or <code>!name!</code> of not found.
	 */
	public String getString(String name) {
		String result;
		try {
			result = RESOURCE_BUNDLE.getString(name);
		}
		catch (MissingResourceException e) {
			// A missing key yields !name! instead of an exception, so the gap is visible in the
			// output rather than failing.
			result = "!" + name + "!";
		}
		return result;
	}


	/**
	 * Return a {@link String} for the given <code>name</code> in given <code>language</code>.
	 * @param name The localized {@link String} to return for the given <code>name</code>.
	 * @param language The language in which the {@link String} shall be returned.
	 * @return the localized {@link String} in the given <code>language</code> or <code>!name!</code> of not found.
	 */
	public String getString(String name, String language) {
		// A null language fails this check and then throws NullPointerException from the Locale
		// constructor.
		if (LANGUAGE.equals(language)) {
			return getString(name);
		}
		else {
			String result;
			try {
				Locale locale = new Locale(language);
				// ResourceBundle caches loaded bundles, so repeated calls stay cheap. Its fallback
				// rules may return text from the default locale's bundle for an unknown language.
				ResourceBundle resourceBundle = ResourceBundle.getBundle(BUNDLE_NAME, locale);
				result = resourceBundle.getString(name);
			}
			catch (MissingResourceException e) {
				result = "!" + name + "!";
			}
			return result;
		}
	}

}
