/*
 * Filters participants by whether a programme note time is recorded, as a yes/no condition on
 * PROGRAMME_NOTE_TIME.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;

import java.util.List;

public class HasReceivedProgrammeNoteSQLField extends BooleanSQLField {

	private static final long serialVersionUID = 1L;
	
	public HasReceivedProgrammeNoteSQLField(
			List<SQLFieldPath> pathList) {
		super(
				"receivedProgrammeNote", 	//Key 
				null, 					//Alias
				false, 					//Sorting
				true,					//Visible 
				ParticipantLabel.HasReceivedProgrammeNote,	//Label
				pathList);				//Reference
	}

	@Override
	protected String getPositiveWhereTerm(List values) {
		// Returns the fixed condition and adds nothing to the bind list, since it has no
		// placeholders; hotel note times are ignored.
		return whereTerm;
	}
	
	protected static final String whereTerm = "PROGRAMME_NOTE_TIME is not null";

}
