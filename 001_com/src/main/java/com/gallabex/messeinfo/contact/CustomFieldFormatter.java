package com.gallabex.messeinfo.contact;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.kernel.KernelLabel;
import com.gallabex.time.I18NTemporal;
import com.gallabex.util.StringHelper;

import java.util.Locale;

/**
 * Class to handle the formatting of a customfield
 */
public class CustomFieldFormatter
{
	/**
	 * Returns the value according to the CustomField type in language.
	 *
	 * @param customField      the custom field
	 * @param customFieldValue the custom field value to be formatted
	 * @param language         the language
	 * @param ignoreException  if true, no exception is thrown, but simply the standard value
	 * @return the formatted custom field value
	 * @throws Exception the exception
	 */
	public static String format(CustomField customField, CustomFieldValue customFieldValue, String language, boolean ignoreException) throws Exception
	{
		String valueAsString = "";

		if (language == null) {
			language = Locale.getDefault().getLanguage();
		}
		// This is read outside the try block, so a null customField throws even when
		// ignoreException is true.
		CustomFieldType type = customField.getCustomFieldType();

		try
		{

			Object value = customFieldValue.getValue(type);

			// Types not listed below return "".
			switch (type) {
				case SLT:
				case MLT:
					valueAsString = StringHelper.avoidNull(value);
					break;
				case NUM:
					valueAsString = StringHelper.avoidNull(value);
					break;
				case BST:
				case BSW:
					// A value that is neither TRUE nor FALSE, such as null, leaves the empty
					// string.
					if (Boolean.TRUE.equals(value)) {
						valueAsString = format(true, language);
					}
					else if (Boolean.FALSE.equals(value)) {
						valueAsString = format(false, language);
					}
					break;
				case DAT:
				case DTM:
					// Date types ignore the value read above and format the temporal form instead.
					I18NTemporal i18nTemporal = customFieldValue.getValueAsTemporal();
					valueAsString = i18nTemporal.getString(language);
					break;
				case COM:
				case LIS:
				case RAD:
				case CHK:
					// List types are read again with the field, so stored values can be mapped to
					// their list entries. An I18NString is shown in the requested language.
					value = customFieldValue.getValue(customField);
					if (value instanceof I18NString) {
						valueAsString = ((I18NString) value).getString(language);
					}
					else {
						valueAsString = StringHelper.avoidNull(value);
					}
					break;
			}

		}
		catch (Exception e) {
			// The exception is thrown only, if ignoreException is false. If not we return the standard value.
			if (!ignoreException) {
				throw e;
			}

			// Falls back to the raw stored string without any conversion.
			valueAsString = customFieldValue.getValue();
		}

		return valueAsString;
	}

	/**
	 * Returns the value according to the CustomField type in language.
	 *
	 * @param customField      the custom field
	 * @param customFieldValue the custom field value to be formatted
	 * @param language         the language
	 * @return the formatted custom field value
	 * @throws Exception the exception
	 */
	public static String format(CustomField customField, CustomFieldValue customFieldValue, String language) throws Exception
	{
		return format(customField, customFieldValue, language, false);
	}

	/**
	 * Returns the value according to the CustomField type in the default language.
	 *
	 * @param customField      the custom field
	 * @param customFieldValue the custom field value to be formatted
	 * @param ignoreException  if true, no exception is thrown, but simply the standard value
	 * @return the formatted custom field value
	 * @throws Exception the exception
	 */
	public static String format(CustomField customField, CustomFieldValue customFieldValue, boolean ignoreException) throws Exception
	{
		return format(customField, customFieldValue, null, ignoreException);
	}

	/**
	 * Returns the value according to the CustomField type in the default language.
	 *
	 * @param customField      the custom field
	 * @param customFieldValue the custom field value to be formatted
	 * @return the formatted custom field value
	 * @throws Exception the exception
	 */
	public static String format(CustomField customField, CustomFieldValue customFieldValue) throws Exception
	{
		return format(customField, customFieldValue, null, false);
	}

	/**
	 * Returns a string indicating the boolean value {@code boolValue} in language {@code language}.
	 *
	 * @param boolValue boolean value
	 * @param language  the language. If null, the current default language is taken
	 * @return the string representation of boolValue
	 */
	public static String format(boolean boolValue, String language)
	{
		if (language == null)
		{
			language = Locale.getDefault().getLanguage();
		}

		if (boolValue)
		{
			return KernelLabel.Yes.getString(language);
		}
		else
		{
			return KernelLabel.No.getString(language);
		}
	}

	/**
	 * Returns a string indicating the boolean value {@code boolValue} in the default language.
	 *
	 * @param boolValue boolean value
	 * @return the string representation of boolValue
	 */
	public static String format(boolean boolValue)
	{
		return format(boolValue, null);
	}
}
