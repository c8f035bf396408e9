/*
 * Defines a participant's filterable, selectable "editTime" column as the latest of three
 * timestamps, so edits to custom field values and deletions recorded in their history count as
 * changes to the participant.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.kernel.KernelLabel;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.SecondSQLField;

import java.util.List;

public class ParticipantEditTimeSQLField extends SecondSQLField {

	private static final long serialVersionUID = 1L;

	/**
	 * Correlated on ps.ID; greatest picks the newest of the row's own EDIT_TIME, the latest value
	 * edit and the latest value deletion.
	 */
	private static final String DB_FIELD =
		"(" +
			"select " +
				"greatest(" +
					"EDIT_TIME," +
					"(select max(EDIT_TIME) from PARTICIPANT_CUSTOM_FIELD_VALUE where FK_PARTICIPANT = p.ID)," +
					"(select max(DELETE_TIME) from PARTICIPANT_CUSTOM_FIELD_VALUE_HIST where FK_PARTICIPANT = p.ID)" +
				")" +
			"from PARTICIPANT p " +
			"where p.ID = ps.ID" +
		")";

	public ParticipantEditTimeSQLField(List<SQLFieldPath> pathList) {
		super(
			"editTime",
			DB_FIELD,
			true,	// selectable
			true,	// filterable
			KernelLabel.EditTime,
			pathList
		);
	}
}
