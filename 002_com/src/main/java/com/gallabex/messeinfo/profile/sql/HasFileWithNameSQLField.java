/*
 * SQL field that searches profiles by the names of their attached profile files and shows those
 * names as a comma-separated list. Both terms refer to the profile row as ps, so they only work
 * inside a query that defines that alias.
 */
package com.gallabex.messeinfo.profile.sql;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;
import com.gallabex.messeinfo.profile.ProfileLabel;

import java.util.List;

/**
 * SQLField matching profiles that have a file whose name fits the search value;
 * selects the names of all profile files.
 */
public class HasFileWithNameSQLField extends StringSQLField {

    private static final long serialVersionUID = 1L;

    public static final String KEY = "hasFileWithName";

    private static final String SQL_SELECT = "(select string_agg(NAME, ', ') from FILE where FK_FILE_TYPE = 'profile.file' and REF_ID = ps.ID)";

    public HasFileWithNameSQLField(List<SQLFieldPath> pathList) {
        super(KEY, (String) null, true, true, true, ProfileLabel.HasFileWithName, pathList);
    }

    @Override
    public String getSelectTerm(String language) {
        return SQL_SELECT;
    }
    
    @Override
    public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {
		StringBuilder sql = new StringBuilder();
		sql.append("exists (");
		// Parts are joined with tabs instead of spaces; the tabs still separate the SQL tokens as
		// whitespace.
		sql.append("\tselect f.ID");
		sql.append("\tfrom FILE f");
		sql.append("\twhere f.FK_FILE_TYPE = '").append("profile.file").append("'");
		sql.append("\tand f.REF_ID = ps.ID");
		sql.append("\tand (");
		// The superclass builds the string comparison against f.NAME and may add bind values to
		// values, so the match is tested per file.
		sql.append(super.getWhereTerm("f.NAME", value, sqlOperator, values));
		sql.append("))");
		
		return sql.toString();
	}
}
