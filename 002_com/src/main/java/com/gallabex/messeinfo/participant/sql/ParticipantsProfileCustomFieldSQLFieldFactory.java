/*
 * Chooses the SQLField class for a profile custom field from its type and passes the path list on.
 * SLT and MLT map to the string field and NUM to the number field. COM and RAD map to a
 * single-selection list field, while LIS and CHK map to a multi-selection one. Any type not listed
 * yields null, which callers must handle.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.profile.ProfileCustomField;

import java.util.List;

public class ParticipantsProfileCustomFieldSQLFieldFactory {

	/**
	 * Every field built here gets this prefix in its key, followed by the custom field ID.
	 */
	public static final String PREFIX_KEY = "ParticipantsProfileCustomField_";
	
	public static SQLField createSQLField(
			ProfileCustomField customField,
			List<SQLFieldPath> pathList) {
		SQLField field;

		switch (customField.getCustomFieldType()) {
			case SLT :
			case MLT :
				field = new ParticipantsProfileCustomFieldStringSQLField(customField, pathList);
				break;
				
			case NUM :
				field = new ParticipantsProfileCustomFieldNumberSQLField(customField, pathList);
				break;
				
			case BST :
			case BSW :
				field = new ParticipantsProfileCustomFieldBooleanSQLField(customField, pathList);
				break;
				
			case DAT :
				field = new ParticipantsProfileCustomFieldDaySQLField(customField, pathList);
				break;

			case DTM :
				field = new ParticipantsProfileCustomFieldDateTimeSQLField(customField, pathList);
				break;
				
			case COM :
			case RAD :
				// single selection lists
				field = new ParticipantsProfileCustomFieldListSQLField(customField, pathList, false);
				break;

			case LIS :
			case CHK :
				// multi selection lists
				field = new ParticipantsProfileCustomFieldListSQLField(customField, pathList, true);
				break;

			default :
				field = null;
		}

		return field;
	}

}
