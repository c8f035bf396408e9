/*
 * Filters participants by whether a hotel note time is recorded, as a yes/no condition on
 * HOTEL_NOTE_TIME.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;

import java.util.List;

public class HasReceivedHotelNoteSQLField extends BooleanSQLField {

	private static final long serialVersionUID = 1L;
	
	public HasReceivedHotelNoteSQLField(
			List<SQLFieldPath> pathList) {
		super(
				"receivedHotelNote", 	//Key 
				null, 					//Alias
				false, 					//Sorting
				true,					//Visible 
				ParticipantLabel.HasReceivedHotelNote,	//Label
				pathList);				//Reference
	}

	@Override
	protected String getPositiveWhereTerm(List values) {
		// The condition has no placeholders, so the bind list is left untouched; the same constant
		// serves every call.
		return whereTerm;
	}
	
	protected static final String whereTerm = "HOTEL_NOTE_TIME is not null";

}
