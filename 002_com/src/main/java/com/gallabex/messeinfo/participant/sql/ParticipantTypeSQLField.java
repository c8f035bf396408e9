/*
 * Filters participants by FK_PARTICIPANT_TYPE as a long ID but selects the type's NAME column,
 * which is read back as a LanguageString.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.i18n.LanguageString;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.LongIDSQLField;
import com.gallabex.messeinfo.participant.Participant;

import de.brirotra.core.sql.SQLHelper;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class ParticipantTypeSQLField extends LongIDSQLField {

	private static final long serialVersionUID = 4L;

	public final static String KEY = "participantType";

	public ParticipantTypeSQLField(List<SQLFieldPath> pathList) {
		super(
			KEY,
			"FK_PARTICIPANT_TYPE",
			true,
			true,
			Participant.PARTICIPANT_TYPE,
			pathList
		);
	}

	@Override
	public Class<LanguageString> getParameterType() {
		return LanguageString.class;
	}

	/**
	 * Unlike the state field, this ignores the language argument and returns the whole NAME value.
	 */
	@Override
	public String getSelectTerm(String language)
	{
		return
			"select PARTICIPANT_TYPE.NAME " +
			"from PARTICIPANT_TYPE " +
			"where PARTICIPANT_TYPE.ID = ps.FK_PARTICIPANT_TYPE";
	}

	/**
	 * Reads the column through SQLHelper.getLanguageString, matching the LanguageString type that
	 * getParameterType declares.
	 */
	@Override
	public Object getValueFromResultSet(ResultSet rs, int columnIndex) throws SQLException {
		LanguageString value = SQLHelper.getLanguageString(rs, columnIndex);
		return value;
	}

}
