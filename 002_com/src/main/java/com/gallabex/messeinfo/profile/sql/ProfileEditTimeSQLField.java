package com.gallabex.messeinfo.profile.sql;

import com.gallabex.messeinfo.kernel.KernelLabel;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.SecondSQLField;

import java.util.List;

/**
 * This SQL-Field corresponds to the field "editTime" of the Profile-Object.
 * <p>
 * The value is the greatest of the profile's EDIT_TIME, the maximum EDIT_TIME
 * of its custom field values and the maximum DELETE_TIME of its custom field
 * value history.
 */
public class ProfileEditTimeSQLField extends SecondSQLField {

	private static final long serialVersionUID = 1L;

	/**
	 * In PostgreSQL, greatest ignores nulls, so a profile without custom field values or history
	 * still gets its own EDIT_TIME.
	 */
	private static final String DB_FIELD = "(" +
			"select greatest(" +
			"EDIT_TIME," +
			// profile custom field value
			"(select max(EDIT_TIME) from PROFILE_CUSTOM_FIELD_VALUE where FK_PROFILE = p.ID)," +
			// profile custom field value history
			"(select max(DELETE_TIME) from PROFILE_CUSTOM_FIELD_VALUE_HIST where FK_PROFILE = p.ID)" +
			 ")" +
			"from PROFILE p where p.ID = ps.ID" +
			")";
	
	public ProfileEditTimeSQLField(List<SQLFieldPath> pathList) {
		super("editTime", DB_FIELD, true, true, KernelLabel.EditTime, pathList);
	}
	
}
