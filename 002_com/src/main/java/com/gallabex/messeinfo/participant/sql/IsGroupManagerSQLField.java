package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;

import java.util.List;

/**
 * <div class="de">
 * Prüft, ob es sich bei einem Teilnehmer um dessen Gruppenleiter handelt.
 * Dazu wird geschaut, ob die ID in ```FK_GROUP_MANAGER``` und ```ID``` gleich sind.
 * </div>
 */
public class IsGroupManagerSQLField extends BooleanSQLField {

	private static final long serialVersionUID = 1L;

	protected static final String whereTerm = "FK_GROUP_MANAGER is not null and ID = FK_GROUP_MANAGER";


	public IsGroupManagerSQLField(List<SQLFieldPath> pathList) {
		super("isGroupManager", null, true, true, ParticipantLabel.IsGroupManager, pathList);
	}


	@Override
	public String getSelectTerm(String language) {
		// With this argument order, a row where FK_GROUP_MANAGER equals the row's own ID yields
		// "1". Any other reference, or a null one, falls through to "0".
		String sqlTerm = DBHelper.getCaseStatement("ps.FK_GROUP_MANAGER", "ps.ID", "1", "0");
		sqlTerm = convertBoolNumberToString(sqlTerm, language);
		return sqlTerm;
	}


	@Override
	protected String getPositiveWhereTerm(List values) {
		// Only the participant that manages the group matches. Members whose reference points to
		// another participant do not.
		return whereTerm;
	}

}
