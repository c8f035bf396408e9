/*
 * String search field whose select term reads the column named by the first dbField from the
 * participant that the current row ps accompanies.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;

import java.util.List;

public class AccompaniedParticipantSQLField extends StringSQLField {

	private static final long serialVersionUID = 1L;


	public AccompaniedParticipantSQLField(final String key, final String dbField, final I18NString label, final List<SQLFieldPath> pathList) {
		super(key, dbField, true, false, false, label, pathList);
	}


	@Override
	public String getSelectTerm(final String language) {
		// The inner query yields ps's FK_ACCOMPANIST_OF; when that is null, no row matches and the
		// term yields null. The language argument is not used.
		return "select " + dbFields[0] + " from PARTICIPANT where ID in (select FK_ACCOMPANIST_OF from PARTICIPANT where ID = ps.ID)";
	}

}
