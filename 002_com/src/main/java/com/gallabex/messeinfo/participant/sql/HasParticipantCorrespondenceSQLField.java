/*
 * Boolean field that is true when at least one PARTICIPANT_CORRESPONDENCE row references the
 * participant ps. The same exists expression serves as the positive where term and, after
 * convertBooleanSqlTermToString, as the select term.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;

import java.util.List;

public class HasParticipantCorrespondenceSQLField extends BooleanSQLField {

	private static final long serialVersionUID = 1L;

	public static final String KEY = "hasParticipantCorrespondence";

	/**
	 * The subquery is correlated on ps.ID, so the enclosing query must supply the alias ps.
	 */
	private final static String SQL = "exists (select ID from PARTICIPANT_CORRESPONDENCE where FK_PARTICIPANT = ps.ID)";

	public HasParticipantCorrespondenceSQLField(final List<SQLFieldPath> pathList) {
		super(KEY, null, true, true, ParticipantLabel.HasCorrespondence, pathList);
	}

	@Override
	public String getSelectTerm(String language) {
		// Passes the boolean expression through convertBooleanSqlTermToString,
		// like the other boolean fields here.
		return convertBooleanSqlTermToString(SQL, language);
	}

	@Override
	protected String getPositiveWhereTerm(final List values) {
		return SQL;
	}

}
