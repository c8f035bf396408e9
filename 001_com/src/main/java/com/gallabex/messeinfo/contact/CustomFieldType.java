package com.gallabex.messeinfo.contact;

import com.gallabex.i18n.I18NString;
import com.gallabex.i18n.I18NStringHelper;

import java.lang.invoke.MethodHandles;
import java.util.Locale;

/**
 * Übersicht über die verfügbaren Datentypen der benutzerdefinierten Felder. Dies
 * bestimmt zum einen Art von Eingabefeldern in der Benutzeroberfläche und
 * zum anderen kann der Wert des benutzerdefinierten Feldes an Hand dieses Typs
 * gecastet werden.
 */
public enum CustomFieldType implements I18NString
{
	/*
	 * Text-Eingabe einzeilig
	 */
	SLT(false),

	/*
	 * Text-Eingabe mehrzeilig
	 */
	MLT(false),

	/*
	 * Numerische Eingabe
	 */
	NUM(false),

	/*
	 * Boolean Eingabe wie z.B. Checkbox ohne Beschriftung 
	 */
	BST(false),

	/*
	 * Boolean Eingabe wie z.B. Checkbox mit Beschriftung "Ja" und "Nein"
	 */
	BSW(false),

	/*
	 * Datums-Eingabe
	 */
	DAT(false),

	/*
	 * Datums- und Zeiteingabe
	 */
	DTM(false),

	/*
	 * Auswahlfeld bei dem ein Element aus einer Liste an Optionen gewählt werden kann. 
	 * Es können keine Mehrfachauswahlen vorgenommen werden. 
	 */
	COM(true),

	/*
	 * Auswahlfeld bei dem mehrere Elemente aus einer Liste an Optionen gewählt werden können.
	 */
	LIS(true),

	/*
	 * Auswahlfeld bei dem ein Element aus einer Liste an Optionen gewählt werden kann. 
	 * Es können keine Mehrfachauswahlen vorgenommen werden.
	 */
	RAD(true),

	/*
	 * Auswahlfeld bei dem mehrere Elemente aus einer Liste an Optionen gewählt werden können.
	 */
	CHK(true);

	/**
	 * Name of the resource file with the translations.
	 */
	public static final String BUNDLE_NAME = "com.gallabex.messeinfo.contact.contact-label";

	/**
	 * True only for the selection types COM, LIS, RAD and CHK. Their values must match entries of
	 * the field's CustomFieldListValues.
	 */
	private boolean withListValues;

	private CustomFieldType(boolean withListValues)
	{
		this.withListValues = withListValues;
	}

	/**
	 * Prefix is the enum's simple class name plus a dot. For example, SLT is looked up under the
	 * bundle key "CustomFieldType.SLT".
	 */
	private static final String KEY_PREFIX;
	static
	{
		KEY_PREFIX = MethodHandles.lookup().lookupClass().getSimpleName() + ".";
	}

	private String getKey()
	{
		return KEY_PREFIX + name();
	}

	/**
	 * Returns the localized string that is stored using the key "this class name/this.getKey()".
	 *
	 * @return the localized string that is stored using the key "this class name/this.getKey()"
	 */
	@Override
	public String getString()
	{
		// The bundle is loaded with this enum's class loader.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), this.getClass().getClassLoader());
	}

	@Override
	public String getString(Locale locale)
	{
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), locale,  this.getClass().getClassLoader());
	}

	@Override
	public String getString(String language)
	{
		// The Locale is built from a language code only, without a country.
		return I18NStringHelper.getString(BUNDLE_NAME, getKey(), new Locale(language), this.getClass().getClassLoader());
	}

	@Override
	public String toString()
	{
		// Returns the localized label, not the constant name. Use getDbKey() or name() wherever a
		// stable key is needed.
		return getString();
	}

	public boolean isWithListValues()
	{
		return this.withListValues;
	}

	/**
	 * Returns the name of the CustomFieldType that is used as a value in the database.
	 *
	 * @return the database value
	 */
	public String getDbKey()
	{
		// The stored value is the constant name, so renaming a constant changes what is written to
		// the database.
		return name();
	}
	
}
