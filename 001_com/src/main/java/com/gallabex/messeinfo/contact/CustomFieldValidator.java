/*
 * Checks a custom field value against the definition of its custom field and, for booleans and
 * dates, rewrites the stored value into standard form. validateCustomFieldValue picks one private
 * check by the field's CustomFieldType, and each check throws an InvalidValuesException at the
 * first failure instead of collecting several. Selection types store their choice as a string: one
 * option value for single selection, or option values joined by commas for multiple selection,
 * each compared exactly with an option's value. checkSingleList is a separate public check that
 * also rejects comma-joined values.
 */
package com.gallabex.messeinfo.contact;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.exception.InvalidValue;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.util.CollectionsHelper;
import com.gallabex.util.StringHelper;
import com.gallabex.util.TypeHelper;

import java.math.BigDecimal;
import java.text.ParseException;
import java.time.LocalDateTime;
import java.util.Set;

public class CustomFieldValidator
{
	/*
	 * 1) validate data types (e.g. numeric value is a number indeed, date is a valid date indeed)
	 * 2) validate limits (e.g. maximum string length, allowed minimum/maximum number etc.)
	 * 3) replace non-standard value representations (e.g. boolean and date values) by their standard form
	 */
	public static void validateCustomFieldValue(CustomField customField, CustomFieldValue customFieldValue) throws InvalidValuesException
	{
		// do nothing on null entries 
		if(customFieldValue != null)
		{
			// The type is read from the field definition, not from the value, so a value is
			// checked by the rules of its field.
			CustomFieldType customFieldType = customField.getCustomFieldType();
			if(customFieldType == null)
			{
				throw new InvalidValuesException("The value of customField.getCustomFieldType() must not ne null.");
			}
			switch (customFieldType)
			{
			case SLT:
			case MLT:
				validateString(customField, customFieldValue);
				break;
			case NUM:
				validateNumber(customField, customFieldValue);
				break;
			case BST:
			case BSW:
				validateBoolean(customField, customFieldValue);
				break;
			case DAT:
			case DTM:
				validateDate(customField, customFieldValue);
				break;
			case COM:
			case RAD:
				validateSingleList(customField, customFieldValue);
				break;
			case LIS:
			case CHK:
				validateMultiList(customField, customFieldValue);
				break;
			// Every current constant has a case above; a constant added later without one falls
			// through here and is not checked.
			default:
				// nothing to validate for other types
				break;
			}
		}
	}

	private static void validateString(CustomField customField, CustomFieldValue customFieldValue) throws InvalidValuesException
	{
		String value = customFieldValue.getValue();
		// Optional fields may be null, getMax() of the field serves as the upper limit, and no
		// lower limit is passed.
		InvalidValue iv = InvalidValue.checkString(value, customField.getName(), !customField.isRequired(), customField.getMax(), null);
		if(iv != null)
		{
			throw new InvalidValuesException(iv);
		}
	}
	
	private static void validateNumber(CustomField customField, CustomFieldValue customFieldValue) throws InvalidValuesException
	{
		String value = customFieldValue.getValue();
		BigDecimal numberValue = null;
		try
		{
			// Any text TypeHelper cannot parse ends up as a CustomFieldInvalidType error that
			// names the field and its localized type.
			numberValue = TypeHelper.toBigDecimal(value);
		}
		catch (ParseException e)
		{
			I18NPattern msg = new I18NPattern(ContactMessage.CustomFieldInvalidType);
			msg.putReplacement("<name>", customField.getName());
			msg.putReplacement("<type>", customField.getCustomFieldType().getString());
			throw new InvalidValuesException(ContactMessage.CustomFieldInvalidType.name(), msg);
		}

		// The field's Integer min and max are converted to BigDecimal; precision also comes from
		// the field, and optional fields accept null.
		InvalidValue iv = InvalidValue.checkBigDecimal(numberValue, customField.getName(), !customField.isRequired(), TypeHelper.toBigDecimal(customField.getMax()),
				TypeHelper.toBigDecimal(customField.getMin()), customField.getPrecision());
		if (iv != null)
		{
			throw new InvalidValuesException(iv);
		}
	}


	private static void validateBoolean(CustomField customField, CustomFieldValue customFieldValue) throws InvalidValuesException
	{
		String value = customFieldValue.getValue();
		// Values StringHelper treats as empty are left unchanged and pass, with no check against
		// isRequired.
		if(StringHelper.isNotEmpty(value) )
		{
			try
			{
				Boolean booleanValue = TypeHelper.toBoolean(value);
				// Writes the parsed Boolean back through setValue, so the accepted input form is
				// replaced by the standard one.
				customFieldValue.setValue(booleanValue);
			}
			catch (ParseException e)
			{
				I18NPattern msg = new I18NPattern(ContactMessage.CustomFieldInvalidType);
				msg.putReplacement("<name>", customField.getName());
				msg.putReplacement("<type>", customField.getCustomFieldType().getString());
				throw new InvalidValuesException(ContactMessage.CustomFieldInvalidType.name(), msg);
			}
		}
	}

	private static void validateDate(CustomField customField, CustomFieldValue customFieldValue) throws InvalidValuesException
	{
		String value = customFieldValue.getValue();
		LocalDateTime localDateTime = null;
		try
		{
			// Parsed into a LocalDateTime first and then reformatted, date only for DAT and date
			// with minutes for DTM; the result replaces the stored string.
			localDateTime = TypeHelper.toLocalDateTime(value);
			String standardDateStr = null;
			CustomFieldType customFieldType = customField.getCustomFieldType();
			if(customFieldType == CustomFieldType.DAT)
			{
				standardDateStr = TypeHelper.toDateString(localDateTime);
			}
			else if(customFieldType == CustomFieldType.DTM)
			{
				standardDateStr = TypeHelper.toDateMinuteString(localDateTime);
			}
			else
			{
				// should be impossible on production code
				throw new RuntimeException("Invalid CustomFieldType");
			}
			customFieldValue.setValue(standardDateStr);
		}
		catch (ParseException e)
		{
			I18NPattern msg = new I18NPattern(ContactMessage.CustomFieldInvalidType);
			msg.putReplacement("<name>", customField.getName());
			msg.putReplacement("<type>", customField.getCustomFieldType().getString());
			throw new InvalidValuesException(ContactMessage.CustomFieldInvalidType.name(), msg);
		}
		// mandatory
		if (localDateTime == null && customField.isRequired() )
		{
			// Reached only when parsing produced no date and the field is required; the null check
			// runs on the original string.
			InvalidValue iv = InvalidValue.checkNull(value, customField.getName());
			if (iv != null)
			{
				throw new InvalidValuesException(iv);
			}
		}
	}

	private static void validateSingleList(CustomField customField, CustomFieldValue customFieldValue) throws InvalidValuesException
	{
		String value = customFieldValue.getValue();
		
		// mandatory, if required
		if(customField.isRequired() && value == null)
		{
			// Only null counts as missing here; an empty string is not null, so it must then match
			// a list option.
			InvalidValue iv = new InvalidValue("nullValue", customField.getName());
			throw new InvalidValuesException(iv);
		}
		
		if(value != null)
		{
			boolean exist = false;
			// Scans the field's options one by one and compares the value with each option's value
			// exactly, so "a" does not match an option "A".
			for (CustomFieldListValue listValue : customField.getCustomFieldListValues())
			{
				if(value.equals(listValue.value))
				{
					exist = true;
					break;
				}
			}
			if(!exist)
			{
				I18NPattern msg = new I18NPattern(ContactMessage.CustomFieldInvalidListValue);
				msg.putReplacement("<name>", customField.getName());
				msg.putReplacement("<listValue>", customFieldValue.getValue());
				throw new InvalidValuesException(ContactMessage.CustomFieldInvalidListValue.name(), msg);
			}
		}
	}

	private static void validateMultiList(CustomField customField, CustomFieldValue customFieldValue) throws InvalidValuesException
	{
		String value = customFieldValue.getValue();
		String[] split = null;
		// Null or empty means no selection. String.split drops trailing empty parts, so "A,B,"
		// yields A and B, while ",A" yields an empty part and A, and the empty part must then
		// match an option.
		if (value != null && value.length() > 0)
		{
			split = value.split(",");
		}
		
		// mandatory, if required
		if(customField.isRequired() && split == null)
		{
			InvalidValue iv = new InvalidValue("nullValue", customField.getName());
			throw new InvalidValuesException(iv);
		}
		
		// minimum entries
		Integer min = customField.getMin();
		// Here min and max count selected entries, not characters or numbers; for example, with
		// min 2 the value "A" has one entry and fails. With no selection, both counts are skipped.
		if (min != null && split != null && split.length < min)
		{
			I18NPattern msg = new I18NPattern(ContactMessage.CustomFieldTooLessListValues);
			msg.putReplacement("<name>", customField.getName());
			throw new InvalidValuesException(ContactMessage.CustomFieldTooLessListValues.name(), msg);
		}
		
		// maximum entries
		Integer max = customField.getMax();
		if (max != null && split != null && split.length > max)
		{
			I18NPattern msg = new I18NPattern(ContactMessage.CustomFieldTooManyListValues);
			msg.putReplacement("<name>", customField.getName());
			throw new InvalidValuesException(ContactMessage.CustomFieldTooManyListValues.name(), msg);
		}
		
		// entry validation
		if(split != null)
		{
			// Holds the entries already seen; add returns false for a repeat.
			Set<String> valueSet = CollectionsHelper.createHashSet(split.length);
			for (int i = 0; i < split.length; i++)
			{
				String eachValue = split[i];
				boolean exist = false;
				for (CustomFieldListValue listValue : customField.getCustomFieldListValues())
				{
					if(eachValue.equals(listValue.getValue()))
					{
						exist = true;
						break;
					}
				}
				if(!exist)
				{
					I18NPattern msg = new I18NPattern(ContactMessage.CustomFieldInvalidListValue);
					msg.putReplacement("<name>", customField.getName());
					msg.putReplacement("<listValue>", customFieldValue.getValue());
					throw new InvalidValuesException(ContactMessage.CustomFieldInvalidListValue.name(), msg);
				}
				// Checked after the option lookup, so in "A,B,A" the second A is first found as an
				// option and then rejected as a duplicate.
				if(!valueSet.add(eachValue))
				{
					I18NPattern msg = new I18NPattern("CustomField '"+customField.getName()+"' contains the value '"+eachValue+"' more than once.");
					throw new InvalidValuesException(ContactMessage.CustomFieldInvalidType.name(), msg);
				}
			}
		}
	}
	
	/**
	 * Check, if the CustomFieldValue fits the a possible Set oder CustomFieldListValues.
	 * 
	 * @param customField
	 *            the CustomField of the CustomFieldValue
	 * @param customFieldValue
	 *            the CustomFieldValue to check
	 * @throws InvalidValuesException
	 *             if the value does not fit
	 */
	public static void checkSingleList(CustomField customField, CustomFieldValue customFieldValue) throws InvalidValuesException
	{
		String value = customFieldValue.getValue();

		// Empty or null passes whether or not the field is required.
		if (StringHelper.isEmpty(value))
		{
			// Empty value always fits
			return;
		}
		
		String[] split = value.split(",");
		// More than one comma-separated part is rejected, as for "A,B"; "A," splits to the single
		// part A and continues.
		if (split.length > 1)
		{
			I18NPattern msg = new I18NPattern(ContactMessage.CustomFieldInvalidListValue);
			msg.putReplacement("<name>", customField.getName());
			msg.putReplacement("<listValue>", customFieldValue.getValue());
			throw new InvalidValuesException(ContactMessage.CustomFieldInvalidListValue.name(), msg);
		}

		// Runs at most once, since split holds exactly one element at this point.
		for (int i = 0; i < split.length; i++)
		{
			String eachValue = split[i];
			boolean exist = false;
			for (CustomFieldListValue listValue : customField.getCustomFieldListValues())
			{
				if (eachValue.equals(listValue.value))
				{
					exist = true;
					break;
				}
			}
			if (!exist)
			{
				I18NPattern msg = new I18NPattern(ContactMessage.CustomFieldInvalidListValue);
				msg.putReplacement("<name>", customField.getName());
				msg.putReplacement("<listValue>", customFieldValue.getValue());
				throw new InvalidValuesException(ContactMessage.CustomFieldInvalidListValue.name(), msg);
			}
		}
	}

}
