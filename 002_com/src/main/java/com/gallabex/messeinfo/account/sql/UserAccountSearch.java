/*
 * Declares the searchable user-account fields and registers each with the AbstractSearch base in
 * the constructor. The user ID, first name, last name and email fields map straight to columns.
 * The group field is an IsUserGroupMemberSQLField, which builds a membership subquery instead of
 * naming a column.
 */
package com.gallabex.messeinfo.account.sql;

import com.gallabex.i18n.I18NString;
import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.contact.Person;
import com.gallabex.messeinfo.kernel.KernelLabel;
import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.AbstractSearch;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;

import java.util.List;

public class UserAccountSearch extends AbstractSearch {
	private static final long serialVersionUID = 1L;

	public final static SQLFieldPath PATH_GENERAL = new SQLFieldPath(
			new I18NString[] {KernelLabel.General}
	);

	public final static List<SQLFieldPath> PATH_LIST_GENERAL = SQLFieldPath.buildList(new SQLFieldPath[] {PATH_GENERAL});


	public static SQLField USER_ID = new StringSQLField(
			"userID", "USER_ID",
			true, true, true,
			KernelLabel.ID,
			PATH_LIST_GENERAL
	);

	/**
	 * Unlike the other fields, this one is per instance, so clearing its values in one search
	 * object leaves other searches untouched.
	 */
	public SQLField GROUP = new IsUserGroupMemberSQLField(PATH_LIST_GENERAL);

	public static SQLField FIRST_NAME = new StringSQLField(
			"firstName", "FIRST_NAME",
			true, true, true,
			Person.FIRST_NAME,
			PATH_LIST_GENERAL
	);

	public static SQLField LAST_NAME = new StringSQLField(
		"lastName", "LAST_NAME",
		true, true, true,
		Person.LAST_NAME,
		PATH_LIST_GENERAL
	);

	public static SQLField EMAIL = new StringSQLField(
		"email", "EMAIL",
		true, true, true,
		ContactLabel.email,
		PATH_LIST_GENERAL
	);


	/**
	 * Konstruktor
	 */
	public UserAccountSearch() {
		super();

		put(USER_ID);
		put(GROUP);
		put(FIRST_NAME);
		put(LAST_NAME);
		put(EMAIL);
	}


	// Methods

	public void initGroupValues() {
		// Resets only the group field's values; the other fields keep whatever they hold.
		GROUP.clearValues();
	}
}
