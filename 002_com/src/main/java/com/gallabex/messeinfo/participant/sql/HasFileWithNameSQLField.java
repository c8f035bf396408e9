/*
 * Filters and displays participants by the names of their attached files of type participant.file.
 * The select term joins all such file names with a comma and a space. The where term wraps the
 * inherited string comparison on f.NAME in an exists subquery over FILE. Both terms use ps.ID, so
 * the enclosing query must supply the alias ps.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;

import java.util.List;

public class HasFileWithNameSQLField extends StringSQLField {

	private static final long serialVersionUID = 1L;

	public static final String KEY = "hasFileWithName";

	private static final String SQL_SELECT =
			  "(select string_agg(NAME, ', ')"
			+ " from FILE"
			+ " where FK_FILE_TYPE = 'participant.file'"
			+ " and REF_ID = ps.ID)";

	public HasFileWithNameSQLField(final List<SQLFieldPath> pathList) {
		super(KEY, (String) null, true, true, true, (I18NString) ParticipantLabel.HasFileWithName, pathList);
	}

	@Override
	public String getSelectTerm(String language) {
		return SQL_SELECT;
	}
	
	@Override
	public String getWhereTerm(Object value, final SQLOperator sqlOperator, List values) throws InvalidValuesException {
		
		final StringBuilder sql = new StringBuilder();
		sql.append("exists (");
		sql.append("\tselect f.ID");
		sql.append("\tfrom FILE f");
		sql.append("\twhere f.FK_FILE_TYPE = '").append("participant.file").append("'");
		sql.append("\tand f.REF_ID = ps.ID");
		sql.append("\tand (");
		// The inherited comparison is built against f.NAME instead of a column of ps, so a
		// participant matches as soon as one of its files satisfies it.
		sql.append(super.getWhereTerm("f.NAME", value, sqlOperator, values));
		sql.append("))");

		return sql.toString();
	}

}
