package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;

import java.util.List;

/**
 * <div class="de">
 * Prüft, ob es sich bei einem Teilnehmer um ein Gruppenmitglied handelt.
 * Dazu wird geprüft, ob die ID in ```FK_GROUP_MANAGER``` gesetzt ist.
 * </div>
 */
public class IsGroupMemberSQLField extends BooleanSQLField {

	private static final long serialVersionUID = 1L;

	protected static final String whereTerm = "FK_GROUP_MANAGER is not null";


	public IsGroupMemberSQLField(List<SQLFieldPath> pathList) {
		super("isGroupMember", null, true, true, ParticipantLabel.IsGroupMember, pathList);
	}


	@Override
	public String getSelectTerm(String language) {
		// A null FK_GROUP_MANAGER becomes 0, meaning not a member. The group manager also has this
		// reference set, to its own ID, so it counts as a member too.
		String sqlTerm = DBHelper.getNullValueSubstitutionFunction() + "(ps.FK_GROUP_MANAGER, 0)";
		sqlTerm = convertBoolNumberToString(sqlTerm, language);
		return sqlTerm;
	}


	@Override
	protected String getPositiveWhereTerm(List values) {
		// The values are ignored, because only the presence of the reference is tested.
		return whereTerm;
	}

}
