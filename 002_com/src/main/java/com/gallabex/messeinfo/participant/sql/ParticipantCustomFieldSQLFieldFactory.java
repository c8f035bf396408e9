/*
 * Maps a participant custom field's type code to the SQL field class that queries its stored
 * values. The field and path list are passed through unchanged. List, checkbox, radio and combo
 * types share one list class, which the boolean third argument tells apart.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.participant.ParticipantCustomField;

import java.util.List;

public class ParticipantCustomFieldSQLFieldFactory {

	public static final String PREFIX_KEY = "ParticipantCustomField_";


	public static SQLField createSQLField(ParticipantCustomField customField, List<SQLFieldPath> pathList) {
		switch (customField.getCustomFieldType()) {
			case SLT :
			case MLT :
				return new ParticipantCustomFieldStringSQLField(customField, pathList);
			case NUM :
				return new ParticipantCustomFieldNumberSQLField(customField, pathList);
			case DTM :
				return new ParticipantCustomFieldDateTimeSQLField(customField, pathList);
			case DAT :
				return new ParticipantCustomFieldDaySQLField(customField, pathList);
			case BSW :
			case BST :
				return new ParticipantCustomFieldBooleanSQLField(customField, pathList);
			case LIS :
			case CHK :
				return new ParticipantCustomFieldListSQLField(customField, pathList, true);
			case RAD :
			case COM :
				return new ParticipantCustomFieldListSQLField(customField, pathList, false);
			// Any type code without a case here yields null, so callers must handle a null field.
			default :
				return null;
		}
	}
}
