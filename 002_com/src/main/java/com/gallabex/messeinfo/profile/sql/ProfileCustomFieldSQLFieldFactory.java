/*
 * Chooses which SQL field class represents a profile custom field, based on the field's
 * CustomFieldType. Text, number, boolean, day and date-time types each map to a dedicated class.
 * RAD and COM map to the list field in single-value mode, and LIS and CHK map to it in
 * multi-selection mode. Any other type yields null.
 */
package com.gallabex.messeinfo.profile.sql;

import com.gallabex.messeinfo.contact.CustomFieldType;
import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.profile.ProfileCustomField;

import java.util.List;

/**
 * This class can be used to get a particular ProfileCustomFieldSQLField object
 * for a given ProfileCustomField, depending on the CustomFieldType of the
 * ProfileCustomField.
 */
public class ProfileCustomFieldSQLFieldFactory {

	/**
	 * Matches the key prefix the field classes build from the custom field ID.
	 */
	public static final String PREFIX_KEY = "ProfileCustomField_";

	public static SQLField createSQLField(ProfileCustomField customField,
			List<SQLFieldPath> pathList) {

		// A null customField or a null type throws NullPointerException, since switching on a null
		// enum does so.
		switch (customField.getCustomFieldType()) {
		case SLT:
		case MLT:
			return new ProfileCustomFieldStringSQLField(customField, pathList);
		case NUM:
			return new ProfileCustomFieldNumberSQLField(customField, pathList);
		case BSW:
		case BST:
			return new ProfileCustomFieldBooleanSQLField(customField, pathList);
		case DAT:
			return new ProfileCustomFieldDaySQLField(customField, pathList);
		case DTM:
			return new ProfileCustomFieldDateTimeSQLField(customField, pathList);
		case RAD:
		case COM:
			return new ProfileCustomFieldListSQLField(customField, pathList, false);
		case LIS:
		case CHK:
			return new ProfileCustomFieldListSQLField(customField, pathList, true);
		// Callers receive null for types not listed above and must handle it.
		default:
			return null;
		}
	}
}
