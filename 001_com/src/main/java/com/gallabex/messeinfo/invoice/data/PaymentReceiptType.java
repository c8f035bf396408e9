/*
 * Defines two receipt kinds, PAYMENT and REFUND, whose display labels come from the invoice-label
 * resource bundle through I18NStringHelper. The key for each constant is the enum's simple name, a
 * dot and the constant name. toString returns the looked-up label, not name().
 */
package com.gallabex.messeinfo.invoice.data;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

public enum PaymentReceiptType implements I18NString {

    // define the enum constants
	PAYMENT,
	REFUND;
    
    // ------------------------------------------------------------------------
    // I18N methods
    // ------------------------------------------------------------------------
    
    public static final String BUNDLE_NAME = "com.gallabex.messeinfo.invoice.invoice-label";
    
    /**
     * lookupClass() yields this enum, so the prefix is "PaymentReceiptType." and REFUND's key is
     * "PaymentReceiptType.REFUND"; renaming the enum or a constant changes the keys the bundle
     * must contain.
     */
    private static final String KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + '.';
    
    private String getKey() {
        return KEY_PREFIX + name();
    }
    
    
    @Override
    public String getString() {
        return I18NStringHelper.getString(BUNDLE_NAME, getKey(), getClass().getClassLoader());
    }


    @Override
    public String getString(Locale locale) {
    	return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale, getClass().getClassLoader());
    }
    
    @Override
	public String getString(String language) {
		// Builds a Locale from the language code alone, with no country part.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), getClass().getClassLoader());
	}
    
    
    /**
     * Returns the label rather than the constant name, so this text is not what valueOf expects.
     */
    @Override
	public String toString() {
		return getString();
	}
}
