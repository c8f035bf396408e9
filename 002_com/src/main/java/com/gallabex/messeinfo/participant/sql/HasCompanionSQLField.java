/*
 * Boolean search field that is true when at least one PARTICIPANT row names ps in
 * FK_ACCOMPANIST_OF. The select term converts that test into a string for the given language. The
 * positive where term returns the fixed exists clause held in whereTerm.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;

import java.util.List;

public class HasCompanionSQLField extends BooleanSQLField {
	
	private static final long serialVersionUID = 1L;
	
	protected static final String whereTerm = "exists (select ID from PARTICIPANT pa where pa.FK_ACCOMPANIST_OF = ps.ID)";

	public HasCompanionSQLField(final List<SQLFieldPath> pathList) {
		super("hasCompanion", null, true, true, ParticipantLabel.HasCompanion, pathList);
	}

	@Override
	public String getSelectTerm(final String language) {
		String sqlTerm = "exists( select * from PARTICIPANT p where p.FK_ACCOMPANIST_OF = ps.ID )";
		sqlTerm = BooleanSQLField.convertBooleanSqlTermToString(sqlTerm, language);
		return sqlTerm;
	}

	@Override
	protected String getPositiveWhereTerm(List values) {
		return whereTerm;
	}

}
