/*
 * SQL field that matches profiles without any profile file whose name meets the condition. It
 * builds the same subquery as HasFileWithNameSQLField, negated, and keeps the superclass select
 * term.
 */
package com.gallabex.messeinfo.profile.sql;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;
import com.gallabex.messeinfo.profile.ProfileLabel;

import java.util.List;

/**
 * SQLField matching profiles that have no file whose name fits the search value.
 */
public class HasNoFileWithNameSQLField extends StringSQLField {

    private static final long serialVersionUID = 1L;
    
    public static final String KEY = "hasNoFileWithName";
    
    public HasNoFileWithNameSQLField(List<SQLFieldPath> pathList) {
        // Unlike HasFileWithNameSQLField, the third constructor argument is false.
        super(KEY, (String) null, false, true, true, ProfileLabel.HasFileWithName, pathList);
    }
    
    @Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {
		StringBuilder sql = new StringBuilder();
		// Negating exists also matches profiles with no files at all, since an empty subquery
		// fails the inner test.
		sql.append("not exists (");
		sql.append("\tselect f.ID");
		sql.append("\tfrom FILE f");
		sql.append("\twhere f.FK_FILE_TYPE = '").append("profile.file").append("'");
		sql.append("\tand f.REF_ID = ps.ID");
		sql.append("\tand (");
		sql.append(super.getWhereTerm("f.NAME", value, sqlOperator, values));
		sql.append("))");
		
		return sql.toString();
	}
}
