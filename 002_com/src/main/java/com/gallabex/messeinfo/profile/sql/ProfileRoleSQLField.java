/*
 * Filters and lists profiles by their roles through the NM_PROFILE_ROLE link table. getWhereTerm
 * accepts only EQUAL and NOT_EQUAL and throws for other operators. With a null value it tests
 * whether any role link exists. With a value it binds the role ID and tests membership of ps.ID in
 * that role's profiles. getSelectTerm lists a profile's role names as one comma-separated string.
 */
package com.gallabex.messeinfo.profile.sql;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.LongIDSQLField;
import com.gallabex.messeinfo.profile.ProfileLabel;

import java.util.List;

/**
 * Signifies the profile role of the searched for profile.
 */
public class ProfileRoleSQLField extends LongIDSQLField {

	private static final long serialVersionUID = 1L;

	private static final String KEY = "profileRole";

	public ProfileRoleSQLField(List<SQLFieldPath> pathList) {
		super(KEY, null, true, true, ProfileLabel.ProfileRole, pathList);
	}

	@Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {

		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}
		StringBuilder sqlTerm = new StringBuilder(200);

		// EQUAL null gives "not exists", meaning profiles without any role. NOT_EQUAL null gives
		// "exists", meaning profiles with at least one role.
		if (value == null) {
			if (SQLOperator.EQUAL.equals(sqlOperator)) {
				sqlTerm.append("not ");
			} else if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
			} else {
				throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
			}
			sqlTerm.append(" exists (select * from NM_PROFILE_ROLE where FK_PROFILE = ps.ID) ");
		} else {
			// Binds the role ID to the single placeholder in the subquery below.
			values.add(value);

			// NOT_EQUAL gives "not ps.ID in (...)". For example, NOT_EQUAL 3 matches profiles
			// lacking role 3, including those with no roles at all.
			if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
				sqlTerm.append("not ");
			} else if (SQLOperator.EQUAL.equals(sqlOperator)) {
			} else {
				throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
			}
			sqlTerm.append(" ps.ID in ");
			sqlTerm.append(" (select FK_PROFILE from NM_PROFILE_ROLE pr ");
			sqlTerm.append("  where pr.FK_PROFILE_ROLE = ?) ");
		}
		return sqlTerm.toString();
	}

	@Override
	public String getSelectTerm(String language) {
		// Distinct names sorted and joined with ", ". A profile with no roles yields null, because
		// the aggregate runs over no rows.
		return "select string_agg(distinct NAME, ', ' order by NAME) from PROFILE_ROLE r join NM_PROFILE_ROLE nm on r.ID = nm.FK_PROFILE_ROLE where nm.FK_PROFILE = ps.ID";
	}
}
