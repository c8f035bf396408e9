/*
 * Boolean SQL field that tests whether a profile row, aliased ps in the enclosing query, has at
 * least one PROFILE_CORRESPONDENCE entry.
 */
package com.gallabex.messeinfo.profile.sql;

import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.BooleanSQLField;
import com.gallabex.messeinfo.profile.ProfileLabel;

import java.util.List;

/**
 * Boolean SQLField telling whether a profile has any correspondence.
 */
public class HasProfileCorrespondenceSQLField extends BooleanSQLField {

    private static final long serialVersionUID = 1L;

    public static final String KEY = "hasProfileCorrespondence";
    
    private static final String SQL = "exists (select ID from PROFILE_CORRESPONDENCE where FK_PROFILE = ps.ID)";

    public HasProfileCorrespondenceSQLField(List<SQLFieldPath> pathList) {
        super(KEY, null, true, true, ProfileLabel.HasCorrespondence, pathList);
    }

    @Override
	public String getSelectTerm(String language) {
		// The exists expression also serves as the selected column, so its boolean result is shown
		// directly.
		return SQL;
	}

    /**
     * @see BooleanSQLField#getPositiveWhereTerm(List)
     */
    @Override
    protected String getPositiveWhereTerm(List values) {
		// Returns the same exists test; values gets no bind entries because the SQL has no
		// placeholders.
		return SQL;
	}
}
