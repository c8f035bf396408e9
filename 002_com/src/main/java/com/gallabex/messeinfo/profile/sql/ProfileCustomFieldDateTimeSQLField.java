/*
 * Date/time SQL field for one profile custom field, reading its PROFILE_CUSTOM_FIELD_VALUE text
 * cast to timestamp. A null value tests only whether the profile has a non-null value for the
 * field; other values are compared by the superclass.
 */
package com.gallabex.messeinfo.profile.sql;

import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.SecondSQLField;
import com.gallabex.messeinfo.profile.ProfileCustomField;

import java.util.List;
import java.util.Objects;

/**
 * Date/time SQLField for a profile custom field.
 */
public class ProfileCustomFieldDateTimeSQLField extends SecondSQLField {

    private static final long serialVersionUID = 1L;

    private ProfileCustomField customField;
    private static final String sqlValue = "cast(pcfv.VALUE as timestamp)";

    public ProfileCustomFieldDateTimeSQLField(ProfileCustomField customField, List<SQLFieldPath> pathList) {
        super("ProfileCustomField_" + customField.getID(), null, true, true, customField.getSearchLabel(), pathList);
        this.customField = customField;
    }


    @Override
	public String getWhereTerm(Object value, SQLOperator sqlOperator, List values) throws InvalidValuesException {
		Objects.requireNonNull(sqlOperator);

		StringBuilder sql = new StringBuilder();
		// For a null value, NOT_EQUAL finds profiles that have a value, and every other operator
		// finds profiles without one, via not exists.
		if((!sqlOperator.equals(SQLOperator.NOT_EQUAL) && value == null)) {
			sql.append("not ");
		}

		// NOT_EQUAL with a value becomes not exists with EQUAL, so profiles lacking the field also
		// match.
		if((sqlOperator.equals(SQLOperator.NOT_EQUAL) && value != null)) {
			sql.append("not ");
			sqlOperator = SQLOperator.EQUAL;
		}


		sql.append( "exists (select pcfv.ID from PROFILE_CUSTOM_FIELD_VALUE pcfv where pcfv.FK_PROFILE = ps.ID and pcfv.FK_CUSTOM_FIELD = ?");
		// The field ID is bound before the superclass adds its own values, matching the order of
		// the ? placeholders in the SQL.
		values.add(this.customField.getID());

		sql.append(" and (");
		if (value == null) {
			sql.append(sqlValue);
			sql.append(" is not null");
		} else {
			sql.append(super.getWhereTerm(sqlValue, value, sqlOperator, values));
		}
		sql.append("))");

		return sql.toString();
	}

    @Override
	public String getSelectTerm(String language) {
    	String sqlTerm = "select cast(pcfv.VALUE as timestamp) from PROFILE_CUSTOM_FIELD_VALUE pcfv where pcfv.FK_PROFILE = ps.ID and pcfv.FK_CUSTOM_FIELD = " + this.customField.getID();
    	
    	return sqlTerm;
    }
}
