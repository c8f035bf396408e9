/*
 * Enumerates localizable kernel labels. Each constant's text comes from the resource bundle named
 * by BUNDLE_NAME, using the constant's own name as the key and this enum's class loader. The three
 * getString overloads differ only in where the locale comes from: none given, a Locale, or a
 * Locale built from a language code.
 */
package com.gallabex.messeinfo.kernel;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.util.Locale;

public enum KernelLabel implements I18NString {

    Amount,
    Authentication,
    Cancel,
    Copy,
    CopyOf,
    Count,
    Date,
    DefaultTemplate,
    Delete,
    Deleted,
    Description,
    Download,
    EditTime,
    EditUser,
    EndTime,
    ErrorCode,
    Field,
    General,
    ID,
    Info,
    Label,
    Less,
    Message,
    Mnemonic,
    Minutes,
    Month,
    More,
    Name,
    NewTime,
    NewUser,
    No,
    Percent,
    Print,
    Quantity,
    Standard,
    StartTime,
    Status,
    Text,
    Time,
    Total_Count,
    Type,
    Year,
    Yes,


    active,
    different,
    empty,
    /**
     * The trailing underscore is needed because new is a reserved word in Java, so the bundle key
     * is "new_".
     */
    new_,
    same,

    Save,
    unknown,
    Upload,
    Value,


    Next,
    Back,

	;

	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.kernel.kernel-label";


	/**
	 * Because the key is the constant name, renaming a constant also renames its bundle key, and
	 * the properties entry must change with it.
	 */
	private String getKey() {
		return this.name();
	}


	@Override
    public String getString() {
    	return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), this.getClass().getClassLoader());
    }


	@Override
    public String getString(Locale locale) {
        return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), locale, this.getClass().getClassLoader());
    }


	@Override
    public String getString(String language) {
        // A code such as "de" becomes a Locale with only the language set.
        return I18NStringHelper.getString(BUNDLE_NAME, this.getKey(), new Locale(language), this.getClass().getClassLoader());
    }



	/**
	 * Implementations of this method is mainly used for debugging purposes.
	 * The localized representation shall not be the name of the constant itself.
	 */
	@Override
    public String toString() {
        // Printing or concatenating a constant therefore shows the default-locale text rather than
        // its name.
        return this.getString();
    }

}
