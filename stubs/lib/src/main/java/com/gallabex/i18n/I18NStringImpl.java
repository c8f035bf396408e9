package com.gallabex.i18n;

import java.io.Serializable;
import java.util.Locale;
import java.util.Objects;

/**
 * Replacement of the maker's helper library, written from its callers in this code base.
 * <p>
 * An {@link I18NString} for one key of a resource bundle, read with the class loader of a given
 * class. A missing key resolves to <code>!key!</code> (see {@link I18NStringHelper}).
 */
public class I18NStringImpl implements I18NString, Serializable {

	private static final long serialVersionUID = 1L;

	private String bundleName;

	private String key;

	private Class<?> resourceClass;


	public I18NStringImpl(String bundleName, String key, Class<?> resourceClass) {
		this.bundleName = bundleName;
		this.key = key;
		this.resourceClass = resourceClass;
	}


	/**
	 * The key, used as error code by {@link I18NMessageException#getErrorCode(I18NString)}.
	 */
	String getKey() {
		return key;
	}


	private ClassLoader getClassLoader() {
		return resourceClass != null ? resourceClass.getClassLoader() : null;
	}


	@Override
	public String getString() {
		return I18NStringHelper.getString(bundleName, key, getClassLoader());
	}


	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(bundleName, key, locale, getClassLoader());
	}


	@Override
	public String getString(String languageID) {
		return I18NStringHelper.getString(bundleName, key, new Locale(languageID), getClassLoader());
	}


	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof I18NStringImpl)) {
			return false;
		}
		I18NStringImpl other = (I18NStringImpl) obj;
		return Objects.equals(bundleName, other.bundleName) && Objects.equals(key, other.key);
	}


	@Override
	public int hashCode() {
		return Objects.hash(bundleName, key);
	}


	/**
	 * The text in the default locale, like the label enums.
	 */
	@Override
	public String toString() {
		return getString();
	}

}
