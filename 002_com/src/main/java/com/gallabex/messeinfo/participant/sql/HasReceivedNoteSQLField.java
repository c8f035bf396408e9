/*
 * Filters participants by whether either a programme note time or a hotel note time is recorded.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;

import java.util.List;

public class HasReceivedNoteSQLField extends BooleanSQLField {

	private static final long serialVersionUID = 1L;
	
	public HasReceivedNoteSQLField(
			List<SQLFieldPath> pathList) {
		super(
				"receivedNote", 	//Key 
				null, 					//Alias
				false, 					//Sorting
				true,					//Visible 
				ParticipantLabel.HasReceivedNote,	//Label
				pathList);				//Reference
	}

	@Override
	protected String getPositiveWhereTerm(List values) {
		// Returns the fixed condition without touching the bind list; a participant with only
		// HOTEL_NOTE_TIME set, for example, matches.
		return whereTerm;
	}
	
	protected static final String whereTerm = "PROGRAMME_NOTE_TIME is not null or HOTEL_NOTE_TIME is not null";

}
