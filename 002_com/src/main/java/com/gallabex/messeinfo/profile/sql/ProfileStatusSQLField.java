/*
 * Maps a profile's integer status column to the ProfileStatus enum. getValues lazily builds an
 * ordinal-to-label map, and getSelectTerm builds a SQL CASE expression that turns the stored
 * ordinal into a label in a given language, caching the result for the last language asked for.
 */
package com.gallabex.messeinfo.profile.sql;

import com.gallabex.messeinfo.kernel.dao.DBHelper;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.IntegerSQLField;
import com.gallabex.messeinfo.profile.Profile;
import com.gallabex.messeinfo.profile.ProfileStatus;
import com.gallabex.util.MapHelper;

import java.util.List;
import java.util.Map;

/**
 * SQLField for the {@link ProfileStatus} of a Profile.
 */
public class ProfileStatusSQLField extends IntegerSQLField {


	private static final long serialVersionUID = 1L;


	public ProfileStatusSQLField(List<SQLFieldPath> pathList) {
		super("profileStatus", "PROFILE_STATUS", true, true, Profile.PROFILE_STATUS, pathList);
	}


	@Override
	public Map getValues() {
		if (values == null) {
			// Built once and kept. Keys are enum ordinals in declaration order, so the stored
			// column values only make sense while the enum order stays the same.
			values = MapHelper.createLinkedHashMap(ProfileStatus.values().length);
			for (ProfileStatus profileStatus : ProfileStatus.values()) {
				values.put(profileStatus.ordinal(), profileStatus.getString());
			}
		}
		return values;
	}

	private String sqlTerm = null;
	private String language = null;

	@Override
	public String getSelectTerm(String language) {
		// Only one language is cached, so calls that alternate between languages rebuild the term
		// each time.
		if (sqlTerm == null || this.language == null || !this.language.equals(language)) {
			this.language = language;

			String caseExpression = "PROFILE_STATUS";

			String[] whenExpressions = new String[ProfileStatus.values().length];
			String[] thenExpressions = new String[ProfileStatus.values().length];
			// A stored code that matches no status ordinal yields an empty string.
			String elseExpression = "''";

			for (ProfileStatus profileStatus : ProfileStatus.values()) {
				int ordinal = profileStatus.ordinal();
				whenExpressions[ordinal] = String.valueOf(ordinal);
				// Single quotes are doubled to keep the label a valid SQL string literal; for
				// example, it's becomes 'it''s'.
				thenExpressions[ordinal] = '\'' + profileStatus.getString(language).replace("'", "''") + '\'';
			}

			sqlTerm = DBHelper.getCaseStatement(caseExpression, whenExpressions, thenExpressions, elseExpression);
		}

		return sqlTerm;
	}

}
