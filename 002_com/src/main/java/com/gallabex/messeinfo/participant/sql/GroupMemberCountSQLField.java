package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.NumberSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;
import com.gallabex.messeinfo.participant.ParticipantState;

import java.util.List;

/**
 * Counts the members of the participant's group, excluding the group manager and cancelled
 * participants.
 */
public class GroupMemberCountSQLField extends NumberSQLField {
	
	private static final long serialVersionUID = 1L;

	public GroupMemberCountSQLField(final List<SQLFieldPath> pathList) {
		super("groupMemberCount",
				"ps.ID",
				true,
				false,
				ParticipantLabel.GroupMemberCount,
				pathList);
	}
	
	@Override
	public String getSelectTerm(final String language) {
		StringBuilder sqlTerm = new StringBuilder();
		// Yields 0, not null, for participants outside a group, since count(*) over no rows is 0.
		sqlTerm.append("select count(*)");
		sqlTerm.append(" from PARTICIPANT gm");
		// optimize for participants which are not part of a group
		sqlTerm.append(" where ps.FK_GROUP_MANAGER is not null");
		// count the members of the participant's group
		sqlTerm.append(" and gm.FK_GROUP_MANAGER = ps.FK_GROUP_MANAGER");
		// do not count the group manager itself
		sqlTerm.append(" and gm.FK_GROUP_MANAGER != gm.ID");
		// do not count cancelled participants
		sqlTerm.append(" and gm.FK_PARTICIPANT_STATE not in (");
		// The state constants are appended as literal SQL, not bound as parameters.
		sqlTerm.append(ParticipantState.CANCEL_ORG);
		sqlTerm.append(", ");
		sqlTerm.append(ParticipantState.CANCEL_PART);
		sqlTerm.append(")");
		
		return sqlTerm.toString();
	}

}
