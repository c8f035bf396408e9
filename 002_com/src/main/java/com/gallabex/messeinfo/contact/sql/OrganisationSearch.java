/*
 * Defines the searchable fields of an organisation: its edit time, its four name columns and a
 * names field spanning all four. The fields are static and shared by every instance, and the
 * constructor registers each one with put. All name fields use the organisation path list built
 * below.
 */
package com.gallabex.messeinfo.contact.sql;

import com.gallabex.messeinfo.contact.Address;
import com.gallabex.messeinfo.contact.ContactLabel;
import com.gallabex.messeinfo.kernel.KernelLabel;
import com.gallabex.messeinfo.kernel.interfaces.SQLField;
import com.gallabex.messeinfo.kernel.interfaces.SQLFieldPath;
import com.gallabex.messeinfo.kernel.sql.SecondSQLField;
import com.gallabex.messeinfo.kernel.sql.StringSQLField;

import java.util.List;

public class OrganisationSearch extends AbstractPersonSearch {

	private static final long serialVersionUID = 1L;

	/**
	 * The path to the organisation of an address. PATH_LIST_ORGANISATION wraps it as the list each
	 * name field takes.
	 */
	public final static SQLFieldPath PATH_ORGANISATION = new SQLFieldPath(Address.ORGANISATION);

	public final static List<SQLFieldPath> PATH_LIST_ORGANISATION = SQLFieldPath.buildList(PATH_ORGANISATION);




	// *************************************************************************
	// * SQL FIELDS
	// *

	public static SQLField EDIT_TIME = new SecondSQLField("editTime", "EDIT_TIME", true, true, KernelLabel.EditTime, PATH_LIST_GENERAL); //$NON-NLS-1$ //$NON-NLS-2$

	//*************************************************************************
	//* NAME FIELDS
	//* 

	public static StringSQLField NAME1 =  new StringSQLField("name1", "NAME1", true, true, true, ContactLabel.Organisation_name1, PATH_LIST_ORGANISATION); //$NON-NLS-1$ //$NON-NLS-2$

	public static StringSQLField NAME2 =  new StringSQLField("name2", "NAME2", true, true, true, ContactLabel.Organisation_name2, PATH_LIST_ORGANISATION);//$NON-NLS-1$ //$NON-NLS-2$

	public static StringSQLField NAME3 =  new StringSQLField("name3", "NAME3", true, true, true, ContactLabel.Organisation_name3, PATH_LIST_ORGANISATION);//$NON-NLS-1$ //$NON-NLS-2$

	public static StringSQLField NAME4 =  new StringSQLField("name4", "NAME4", true, true, true, ContactLabel.Organisation_name4, PATH_LIST_ORGANISATION);//$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Takes a column array instead of one column, covering NAME1 to NAME4 under one field name.
	 */
	public static StringSQLField NAMES =  new StringSQLField("names", new String[] {"NAME1", "NAME2", "NAME3", "NAME4"},
	        true, true, true, ContactLabel.Organisation_names, PATH_LIST_ORGANISATION); //$NON-NLS-1$



	public OrganisationSearch() {
		// No person configuration is passed, and none of the registrations below depends on one.
		super(null);

		put(EDIT_TIME);
		put(NAME1);
		put(NAME2);
		put(NAME3);
		put(NAME4);
		put(NAMES);

	}

}
