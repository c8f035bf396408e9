/*
 * Exposes a participant's state as a long-ID field over FK_PARTICIPANT_STATE for filtering. Its
 * select term shows the state's name in the requested language instead of the raw key.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.LongIDSQLField;
import com.gallabex.messeinfo.participant.Participant;

import java.util.List;

public class ParticipantStateSQLField extends LongIDSQLField {

	private static final long serialVersionUID = 1L;

	public final static String KEY = "participantStatePK";

	public ParticipantStateSQLField(List<SQLFieldPath> pathList) {
		super(
			KEY,
			"FK_PARTICIPANT_STATE",
			true,
			true,
			Participant.PARTICIPANT_STATE,
			pathList
		);
	}

	@Override
	public String getSelectTerm(String language) {
		// the multilingual NAME is reduced to the given language by the database string function

		String sql =
			"select PARTICIPANT_STATE.NAME " +
			"from PARTICIPANT_STATE " +
			"where PARTICIPANT_STATE.ID = ps.FK_PARTICIPANT_STATE";

		// Builds function('language',(subquery)) using the function name from
		// DBHelper.getStringFunction(). The language is inserted as a quoted literal, not as a
		// bind value.
		StringBuilder sb = new StringBuilder();
		sb.append(DBHelper.getStringFunction());
		sb.append("('").append(language).append("'");
		sb.append(",(")
			.append(sql)
			.append("))");
		return sb.toString();
	}
}
