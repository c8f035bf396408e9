/*
 * Enumerates event validation message keys. Each constant looks up its localized text in one fixed
 * resource bundle through this class's class loader, and the three getString variants differ only
 * in the locale they pass.
 */
package de.brirotra.event.validation;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum EventValidationMessage  implements I18NString {

	ONLINE_WITHOUT_LOGO,
	CLOSED_BUT_ONLINE,
	CLOSED_BUT_ONSITE,
	BeginNotAfterEnd,

	;  // end of enum constant list

	public static final String BUNDLE_NAME = "de.brirotra.blueprint.event.validation.EventValidationMessage";

	// required by I18NString ***********************************************

	private String getKey() {
		// The key is the constant's declared name, so renaming a constant changes the bundle entry
		// it looks up.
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
