/*
 * Finds participants that have no file of type participant.file whose name satisfies the inherited
 * string comparison. It does this by wrapping that comparison on f.NAME in a not exists subquery
 * over FILE, tied to ps.ID. Only the where term is overridden here.
 */
package com.gallabex.messeinfo.participant.sql;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;
import com.gallabex.messeinfo.participant.ParticipantLabel;

import java.util.List;

public class HasNoFileWithNameSQLField extends StringSQLField {

	private static final long serialVersionUID = 1L;

	public static final String KEY = "hasNoFileWithName";

	public HasNoFileWithNameSQLField(final List<SQLFieldPath> pathList) {
		super(KEY, (String) null, false, true, true, (I18NString) ParticipantLabel.HasNoFileWithName, pathList);
	}

	@Override
	public String getWhereTerm(Object value, final SQLOperator sqlOperator, List values) throws InvalidValuesException {

		final StringBuilder sql = new StringBuilder();
		sql.append("not exists (");
		sql.append("\tselect f.ID");
		sql.append("\tfrom FILE f");
		sql.append("\twhere f.FK_FILE_TYPE = '").append("participant.file").append("'");
		sql.append("\tand f.REF_ID = ps.ID");
		sql.append("\tand (");
		// Because the comparison sits inside not exists, a participant with no files at all also
		// matches.
		sql.append(super.getWhereTerm("f.NAME", value, sqlOperator, values));
		sql.append("))");

		return sql.toString();
	}

}
