/*
 * Callback that turns a JDBC result set into any object; IProfileManager.getProfileList applies
 * one to its result rows.
 */
package com.gallabex.messeinfo.profile.interfaces;

import com.gallabex.util.exception.ErrorMessageException;

import java.sql.ResultSet;
import java.sql.SQLException;

public interface IProfileListConverter {

	Object convert(ResultSet rs) throws SQLException, ErrorMessageException;

}
