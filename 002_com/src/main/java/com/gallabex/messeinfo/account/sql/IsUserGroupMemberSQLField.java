package com.gallabex.messeinfo.account.sql;

import com.gallabex.i18n.I18NPattern;
import com.gallabex.messeinfo.account.AccountLabel;
import com.gallabex.messeinfo.exception.InvalidValuesException;
import com.gallabex.messeinfo.kernel.KernelMessages;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.interfaces.SQLOperator;
import com.gallabex.messeinfo.kernel.sql.StringIDSQLField;

import java.util.List;

/**
 * This is a search term to find users belonging to a group identified by the user group id.
 */
public class IsUserGroupMemberSQLField extends StringIDSQLField {
	private static final long serialVersionUID = 2L;

	public static final String KEY = "isUserGroupMember";


	public IsUserGroupMemberSQLField(List<SQLFieldPath> pathList) {
		// note that this 'where term' does not exist in the database,
		// hence the DB name has to be set to null here.
		super(KEY, null, false, true, AccountLabel.Group, pathList);
	}


	@Override
	public String getWhereTerm(Object sqlParameterValue, SQLOperator sqlOperator,
		List whereParameterList)
	throws InvalidValuesException {
		if (sqlOperator == null) {
			throw new IllegalArgumentException("sqlOperator == null");
		}

		// Group ID must not be empty
		if (sqlParameterValue != null && sqlParameterValue.equals("")) {
			// An empty group ID is treated like null, so both cases raise the same
			// InvalidValuesException naming this field's key.
			sqlParameterValue = null;
		}

		if (sqlParameterValue == null) {
			String errorCode = KernelMessages.SelectedOperatorDemandsNonEmptyValue.name();

			I18NPattern message = new I18NPattern();
			message.add(KernelMessages.SelectedOperatorDemandsNonEmptyValue);
			message.add(" (");
			message.add(key);
			message.add(")");

			throw new InvalidValuesException(errorCode, message);
		}

		// Exactly one parameter is added, matching the single ? placeholder in the subquery below.
		whereParameterList.add(sqlParameterValue);

		StringBuilder sqlTerm = new StringBuilder(200);
		// Only EQUAL and NOT_EQUAL are accepted. NOT_EQUAL produces "not ua.USER_ID in (...)",
		// which selects users outside the group.
		if (SQLOperator.NOT_EQUAL.equals(sqlOperator)) {
			sqlTerm.append("not ");
		}
		else if (SQLOperator.EQUAL.equals(sqlOperator)) {
			// nothing to do
		}
		else {
			throw new IllegalArgumentException("sqlOperator == " + sqlOperator);
		}

		// Relies on the outer query using the alias ua for the user account table.
		sqlTerm.append(" ua.USER_ID in ");
		sqlTerm.append(" (select FK_USER_ACCOUNT from NM_USER_ACCOUNT_GROUP uag ");
		sqlTerm.append("  where uag.FK_USER_GROUP = ?) ");

		return sqlTerm.toString();
	}

}
