/*
 * Lists the double opt-in states and looks up each one's display text in the contact-label
 * resource bundle, using the enum's own class loader. The lookup key is the enum's simple name, a
 * dot and the constant name, e.g. "DoubleOptInStatus.CONFIRMED". toString returns the localized
 * text from getString(), so use name() wherever the constant name itself is needed.
 */
package com.gallabex.messeinfo.contact.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum DoubleOptInStatus implements I18NString {
    INIT, AGREED, CONFIRMED, REFUSED;

    public static final String BUNDLE_NAME = "com.gallabex.messeinfo.contact.contact-label";
    private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";

    private String getKey() {
        return KEY_PREFIX + name();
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
        return this.getString();
    }
}
