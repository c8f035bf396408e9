/*
 * Message keys for event-group operations, each resolved from the resource bundle BUNDLE_NAME with
 * the constant's name as key and this enum's class loader. The getString overloads differ only in
 * locale: the default one, a given Locale, or one built from a language code. toString returns the
 * default-locale text.
 */
package de.brirotra.event;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum EventMessage implements I18NString {

	// Event Group
	DELETE_EVENT_GROUP_FAILED_BECAUSE_NOT_EMPTY,
	DEFAULT_EVENT_GROUP_MUST_NOT_BE_DELETED,
	;



	// --- localization ---

	public static final String BUNDLE_NAME = "de.brirotra.event.event-message";

	private String getKey() {
		return name();
	}


	@Override
	public String getString() {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), this.getClass().getClassLoader());
	}


	@Override
	public String getString(Locale locale) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, this.getClass().getClassLoader());
	}


	@Override
	public String getString(String language) {
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), this.getClass().getClassLoader());
	}


	@Override
	public String toString() {
		return getString();
	}
}
